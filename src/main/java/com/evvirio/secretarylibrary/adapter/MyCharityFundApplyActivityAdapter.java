/*
 * Binds each MyCharityFundApply to a row showing the subsidy project's image and name, the apply
 * date and a colored review-status label. The image comes from the server path, then
 * /api/attachment/subsidyproject/, then the project key. The label text is first set from the
 * status value. The status key then overrides both text and background for OnGoing, for Pass, and
 * for Fail or Cancel.
 */
package com.evvirio.secretarylibrary.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvirio.secretarylibrary.R;
import com.evvirio.secretarylibrary.bean.MyCharityFundApply;
import com.example.xsl.corelibrary.imageloader.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class MyCharityFundApplyActivityAdapter extends BaseQuickAdapter<MyCharityFundApply, BaseViewHolder> {

    public MyCharityFundApplyActivityAdapter(@LayoutRes int layoutResId, @Nullable List<MyCharityFundApply> data) {
        super(R.layout.activity_my_charity_fund_apply_item, data);

    }


    @Override
    protected void convert(BaseViewHolder viewHolder, MyCharityFundApply bean) {
        ImageLoader.with(mContext).
                load(mContext.getResources().getString(R.string.SERVER_PATH)+
                        "/api/attachment/subsidyproject/"+
                        bean.getSubsidyProject().getPkSubsidyProject()).
                into((ImageView) viewHolder.getView(R.id.image));
        // getApplyDate is treated as epoch milliseconds by getDateToString below.
        viewHolder.setText(R.id.time,getDateToString(bean.getApplyDate()));
        viewHolder.setText(R.id.name,bean.getSubsidyProject().getName());
        // This default text remains only for keys not handled below; such rows also keep whatever
        // background their recycled view last had.
        viewHolder.setText(R.id.status_tv,bean.getApplyStatus().getValue());
        TextView statusLabel = (TextView) viewHolder.getView(R.id.status_tv);
        if (bean.getApplyStatus().getKey().equals("OnGoing")) {
            statusLabel.setBackgroundResource(R.drawable.drawable_textview_orange_bg);
            viewHolder.setText(R.id.status_tv, "审核中");
        }
        if (bean.getApplyStatus().getKey().equals("Pass")) {
            statusLabel.setBackgroundResource(R.drawable.drawable_textview_green_bg);
            viewHolder.setText(R.id.status_tv, "审核通过");
        }
        // Fail and Cancel share one gray background and the same failure text.
        if (bean.getApplyStatus().getKey().equals("Fail")|| bean.getApplyStatus().getKey().equals("Cancel")) {
            statusLabel.setBackgroundResource(R.drawable.drawable_textview_gray_bg);
            viewHolder.setText(R.id.status_tv, "审核失败");
        }
    }

    /**
     * Formats epoch milliseconds as yyyy-MM-dd HH:mm in the device's default time zone. For
     * example, 0 becomes 1970-01-01 08:00 on a UTC+8 device. A new SimpleDateFormat is created on
     * each call.
     */
    public static String getDateToString(long time) {
        Date d = new Date(time);
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return sf.format(d);
    }
}
