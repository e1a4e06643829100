/*
 * Binds one charity fund row: cover image from the subsidy-project attachment path, title, money,
 * applicant count, and a status badge whose text and background follow the project's status key.
 */
package com.evvirio.secretarylibrary.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvirio.secretarylibrary.R;
import com.evvirio.secretarylibrary.bean.CharityFund;
import com.example.xsl.corelibrary.imageloader.ImageLoader;

import java.util.List;

/**
 * 公益基金列表页面公益列表适配器
 */
public class CharityFundListActivityAdapter extends BaseQuickAdapter<CharityFund, BaseViewHolder> {

    public CharityFundListActivityAdapter(@LayoutRes int layoutResId, @Nullable List<CharityFund> data) {
        super(R.layout.activity_charity_fund_list_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CharityFund item) {
        // The cover URL is SERVER_PATH, then "/api/attachment/subsidyproject/", then the project
        // key.
        ImageLoader.with(mContext).load(mContext.getResources().getString(R.string.SERVER_PATH) + "/api/attachment/subsidyproject/" + item.getPkSubsidyProject()).into((ImageView) helper.getView(R.id.image));
        helper.setText(R.id.title, item.getName());
        // Appending "" turns the money value into a string for setText.
        helper.setText(R.id.price, item.getMoney() + "");
        // For example, 12 applicants shows "12人已申请".
        helper.setText(R.id.apply_count_tv, item.getApplyNum() + "人已申请");
        CharityFund.SubsidyProjectStatusBean subsidyProjectStatus = item.getSubsidyProjectStatus();
        TextView case_status_tv = helper.getView(R.id.apply_status_tv);
        // A missing status is shown like NoStart, as "未开始" on the grey badge; the return skips the
        // key checks.
        if (subsidyProjectStatus == null) {
            helper.setText(R.id.apply_status_tv, "未开始");
            case_status_tv.setBackgroundResource(R.drawable.drawable_textview_grey_90_bg);
            return;
        }
        // The four keys are checked separately; only OnGoing uses the red badge, and the other
        // three use grey. A key matching none of them leaves the badge text and background as they
        // were.
        if (subsidyProjectStatus.getKey().equals("NoStart")) {
            helper.setText(R.id.apply_status_tv, "未开始");
            case_status_tv.setBackgroundResource(R.drawable.drawable_textview_grey_90_bg);
        }
        if (subsidyProjectStatus.getKey().equals("OnGoing")) {
            helper.setText(R.id.apply_status_tv, "申请中");
            case_status_tv.setBackgroundResource(R.drawable.drawable_textview_red_90_bg);
        }
        if (subsidyProjectStatus.getKey().equals("Full")) {
            helper.setText(R.id.apply_status_tv, "已满额");
            case_status_tv.setBackgroundResource(R.drawable.drawable_textview_grey_90_bg);
        }
        if (subsidyProjectStatus.getKey().equals("Finish")) {
            helper.setText(R.id.apply_status_tv, "已结束");
            case_status_tv.setBackgroundResource(R.drawable.drawable_textview_grey_90_bg);
        }

    }
}
