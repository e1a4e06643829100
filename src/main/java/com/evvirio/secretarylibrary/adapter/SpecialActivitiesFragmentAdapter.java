/*
 * Binds each special activity row: the picture loaded from the server path plus its picUrl, a
 * status badge, a corner label for the activity type, the theme, the place name, the time range,
 * the price and the sign-up count. initAtyType turns the type code into the label text, or hides
 * the label.
 */
package com.evvirio.secretarylibrary.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvirio.secretarylibrary.R;
import com.evvirio.secretarylibrary.bean.SpecialActivities;
import com.example.xsl.corelibrary.imageloader.ImageLoader;
import com.example.xsl.corelibrary.utils.CeleryToolsUtils;

import java.util.List;

import jp.shts.android.library.TriangleLabelView;

public class SpecialActivitiesFragmentAdapter extends BaseQuickAdapter<SpecialActivities, BaseViewHolder> {
    public SpecialActivitiesFragmentAdapter(int layoutResId, @Nullable List<SpecialActivities> data) {
        super(R.layout.fragment_special_activities_fragment_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SpecialActivities item) {
        ImageLoader.with(mContext).load(mContext.getResources().getString(R.string.SERVER_PATH)+item.getPicUrl()).into((ImageView) helper.getView(R.id.imageView));
        TextView statusTv = (TextView) helper.getView(R.id.status_tv);
        // UnStart shows the active button background with the open-for-signup text. OnGoing and
        // Finished both get the grey background with the closed text.
        if(item.getActivityStatus().equals("UnStart")){
            statusTv.setBackgroundResource(R.drawable.drawable_button_login_bg);
            statusTv.setText("报名中");
        }
        if(item.getActivityStatus().equals("OnGoing")){
            statusTv.setBackgroundResource(R.drawable.drawable_button_grey_bg);
            statusTv.setText("已截止");
        }
        if(item.getActivityStatus().equals("Finished")){
            statusTv.setBackgroundResource(R.drawable.drawable_button_grey_bg);
            statusTv.setText("已截止");
        }
        TriangleLabelView labelView = (TriangleLabelView) helper.getView(R.id.labelView);
        initAtyType(item.getActivityType(),labelView);
        helper.setText(R.id.title_tv,item.getTheme());
        helper.setText(R.id.address_tv,item.getName());
        // The "yyy" pattern yields the year, so the start year is compared with the current year.
        // When they match, both ends are shown as month-day hour:minute; otherwise both ends also
        // carry the year. The year of the end time is not checked.
        if(CeleryToolsUtils.getDateToString(item.getStartTime(),"yyy").equals(CeleryToolsUtils.getDateToString(System.currentTimeMillis(),"yyy"))){
            helper.setText(R.id.time_tv,CeleryToolsUtils.getDateToString(item.getStartTime(),"MM-dd HH:mm")+"~"+CeleryToolsUtils.getDateToString(item.getEndTime(),"MM-dd HH:mm"));
        }else {
            helper.setText(R.id.time_tv,CeleryToolsUtils.getDateToString(item.getStartTime(),"yyy-MM-dd HH:mm")+"~"+CeleryToolsUtils.getDateToString(item.getEndTime(),"yyy-MM-dd HH:mm"));
        }
        // A null or empty money string shows the free text; any other value gets a ¥ prefix.
        helper.setText(R.id.price_tv, TextUtils.isEmpty(item.getMoney())?"免费":"¥"+item.getMoney());
        // Shows the signed-up count over the maximum; for example, 3 and 20 give 已报名3/20人.
        helper.setText(R.id.count_tv,"已报名"+item.getActivityNumber()+"/"+item.getMostActivityNumber()+"人");

    }

    /**
     * Each known code sets the label's primary text, while an unknown non-empty code makes the
     * label visible and leaves its text as it was. A null or empty type uses INVISIBLE, so the
     * label keeps its space in the layout.
     */
    private void initAtyType(String type, TriangleLabelView labelView) {
        if (!TextUtils.isEmpty(type)) {
            labelView.setVisibility(View.VISIBLE);
            if (type.equals("Instrument"))
                labelView.setPrimaryText("乐器");

            if (type.equals("Regimen"))
                labelView.setPrimaryText("养生");

            if (type.equals("Sing"))
                labelView.setPrimaryText("唱歌");

            if (type.equals("Handwork"))
                labelView.setPrimaryText("手工");

            if (type.equals("Photograph"))
                labelView.setPrimaryText("摄影");

            if (type.equals("Game"))
                labelView.setPrimaryText("游戏");

            if (type.equals("Flower"))
                labelView.setPrimaryText("花卉");

            if (type.equals("Environmental"))
                labelView.setPrimaryText("环保");

            if (type.equals("Ba11"))
                labelView.setPrimaryText("球类");

            if (type.equals("Eancing"))
                labelView.setPrimaryText("舞蹈");

            if (type.equals("English"))
                labelView.setPrimaryText("英语");

            if (type.equals("Read"))
                labelView.setPrimaryText("读书");

            if (type.equals("Angling"))
                labelView.setPrimaryText("钓鱼");

            if (type.equals("Other"))
                labelView.setPrimaryText("其他");
        } else {
            labelView.setVisibility(View.INVISIBLE);
        }
    }
}
