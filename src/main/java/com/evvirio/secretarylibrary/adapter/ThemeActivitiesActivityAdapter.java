/*
 * Binds each theme activity to a card. The card shows a picture, theme, organization as address, a
 * start-to-end time range, a registration count and a corner label with the activity type. A
 * status text reads "报名中" in orange while registration is open, and "已截止" in gray otherwise. The
 * picture URL comes from ActivityRiZhaoMainPresenter.getImgUrl and is displayed through a
 * GlideImageLoader.
 */
package com.evvirio.secretarylibrary.adapter;

import android.graphics.Color;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvirio.secretarylibrary.R;
import com.evvirio.secretarylibrary.bean.ThemeActivities;
import com.evvirio.secretarylibrary.mvp.presenter.ActivityRiZhaoMainPresenter;
import com.evvirio.secretarylibrary.util.GlideImageLoader;
import com.evvirio.secretarylibrary.util.StringSpanutils;
import com.evvirio.secretarylibrary.util.ToolsUtil;

import java.util.List;

import jp.shts.android.library.TriangleLabelView;

public class ThemeActivitiesActivityAdapter extends BaseQuickAdapter<ThemeActivities.DataBean, BaseViewHolder> {

    public ThemeActivitiesActivityAdapter(@LayoutRes int layoutResId, @Nullable List<ThemeActivities.DataBean> data) {
        super(R.layout.activity_theme_activities_adapter_list_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ThemeActivities.DataBean item) {
        // A new loader is created on every bind.
        GlideImageLoader imageLoader = new GlideImageLoader();
        imageLoader.displayImage(mContext, ActivityRiZhaoMainPresenter.getImgUrl(item.getPicUrl(), true), (ImageView) helper.getView(R.id.myTheme_photos));
        helper.setText(R.id.myTheme_name, item.getTheme());
        helper.setText(R.id.myTheme_address, "地址：" + item.getOrganizationName());
        // Both times use the pattern "MM.dd HH:mm" and are joined by " - ".
        helper.setText(R.id.myTheme_time, "时间：" + ToolsUtil.getTime(item.getStartTime(), "MM.dd HH:mm") + " - " + ToolsUtil.getTime(item.getEndTime(), "MM.dd HH:mm"));
        // For example, 5 joined out of 20 gives "已报名：5/20".
        String str = "已报名：" + item.getActivityNumber() + "/" + item.getMostActivityNumber();
        // The span starts at index 4 because the prefix "已报名：" is four characters long. It runs
        // for the length of the current count, so only "5" in "已报名：5/20" (indices 4 to 5) turns
        // orange.
        SpannableString spannableString = StringSpanutils.addForeColorSpan(str, 4, 4 + item.getActivityNumber().length(), Color.parseColor("#F7550D"));
        helper.setText(R.id.myTheme_registration_number, spannableString);
        TextView registrationStatus = helper.getView(R.id.registration_status);
        TriangleLabelView labelView = helper.getView(R.id.labelView);
        labelView.setPrimaryText(item.getActivityType());        //设置三角角标对应文字
        // The constant is compared first, so a null status does not throw. Null and every status
        // other than RegistrationOpen show the closed text.
        if ("RegistrationOpen".equals(item.getActivityStatus())) {
            registrationStatus.setText("报名中");
            registrationStatus.setTextColor(Color.parseColor("#F7550D"));
        } else {
            registrationStatus.setText("已截止");
            registrationStatus.setTextColor(Color.parseColor("#999999"));
        }
    }
}
