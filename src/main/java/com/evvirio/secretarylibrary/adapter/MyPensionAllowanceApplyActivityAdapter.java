/*
 * Binds each allowance application into a list row. It loads the subsidy project's picture from
 * the server, shows the apply date and project name, and derives a colored status badge from the
 * apply status plus the optional review status. The three status checks in convert run one after
 * another, so when more than one matches, the last one decides the badge. getDateToString is a
 * public static helper that formats the apply date here.
 */
package com.evvirio.secretarylibrary.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvirio.secretarylibrary.R;
import com.evvirio.secretarylibrary.bean.MyPensionAllowanceApply;
import com.example.xsl.corelibrary.imageloader.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class MyPensionAllowanceApplyActivityAdapter extends BaseQuickAdapter<MyPensionAllowanceApply, BaseViewHolder> {

    public MyPensionAllowanceApplyActivityAdapter(@LayoutRes int layoutResId,
                                                  @Nullable List<MyPensionAllowanceApply> data) {
        // Rows use the fixed layout activity_my_charity_fund_apply_item.
        super(R.layout.activity_my_charity_fund_apply_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyPensionAllowanceApply item) {
        // The image URL is SERVER_PATH, then the subsidy project attachment path, then the
        // project's primary key.
        ImageLoader.with(mContext)
                .load(mContext.getResources().getString(R.string.SERVER_PATH) +
                        "/api/attachment/subsidyproject/" + item.getSubsidyProject().getPkSubsidyProject())
                .into((ImageView) helper.getView(R.id.image));
        helper.setText(R.id.time, getDateToString(item.getApplyDate()));
        helper.setText(R.id.name, item.getSubsidyProject().getName());
        TextView status_tv = helper.getView(R.id.status_tv);
        //申请状态  待处理 - OnGoing  通过 - Pass  取消 - Cancel  失败 - Fail
        if (item.getApplyStatus().getKey().equals("OnGoing") || (item.getApplyStatus().getKey().equals("Pass") && (item.getApplyReviewStatus() == null || item.getApplyReviewStatus().getKey().equals("OnGoing")))) {
            status_tv.setBackgroundResource(R.drawable.drawable_textview_orange_bg);
            helper.setText(R.id.status_tv, "审核中");
        }
        // Green badge only when both the apply and the review are Pass; a null review never
        // reaches the key check because of the null test.
        if (item.getApplyStatus().getKey().equals("Pass") && item.getApplyReviewStatus() != null && item.getApplyReviewStatus().getKey().equals("Pass")) {
            status_tv.setBackgroundResource(R.drawable.drawable_textview_green_bg);
            helper.setText(R.id.status_tv, "审核通过");
        }
        // Gray badge when either status is Fail or Cancel. Because it runs last it overrides the
        // orange case, e.g. apply OnGoing with review Fail ends gray.
        if (item.getApplyStatus().getKey().equals("Fail") || item.getApplyStatus().getKey().equals("Cancel") || (item.getApplyReviewStatus() != null && (item.getApplyReviewStatus().getKey().equals("Fail") || item.getApplyReviewStatus().getKey().equals("Cancel")))) {
            status_tv.setBackgroundResource(R.drawable.drawable_textview_gray_bg);
            helper.setText(R.id.status_tv, "审核失败");
        }
    }

    /**
     * Formats epoch milliseconds as yyyy-MM-dd HH:mm in the device's default time zone, with a new
     * formatter per call, e.g. 0 in a UTC zone gives 1970-01-01 00:00.
     */
    public static String getDateToString(long milSecond) {
        Date date = new Date(milSecond);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return format.format(date);
    }
}
