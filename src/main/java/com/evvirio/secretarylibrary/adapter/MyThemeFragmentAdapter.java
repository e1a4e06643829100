/*
 * Binds the user's theme activities into list rows. Each row shows a picture, the theme, the
 * organization as the address, an MM.dd HH:mm start-end range, a registration count with the
 * current number highlighted, and a triangle label with the activity type. Rows flagged
 * isShowAppraise show a button whose click goes to the EvaluateCall set through setEvaluateCall;
 * other rows hide it.
 */
package com.evvirio.secretarylibrary.adapter;

import android.graphics.Color;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvirio.secretarylibrary.R;
import com.evvirio.secretarylibrary.bean.MyThemeActivities;
import com.evvirio.secretarylibrary.mvp.presenter.ActivityRiZhaoMainPresenter;
import com.evvirio.secretarylibrary.util.GlideImageLoader;
import com.evvirio.secretarylibrary.util.NoDoubleClickListener;
import com.evvirio.secretarylibrary.util.StringSpanutils;
import com.evvirio.secretarylibrary.util.ToolsUtil;

import java.util.List;

import jp.shts.android.library.TriangleLabelView;

public class MyThemeFragmentAdapter extends BaseQuickAdapter<MyThemeActivities.DataBean, BaseViewHolder> {
    /**
     * Host callback; it is null until setEvaluateCall, and clicks are ignored while it is null.
     */
    private EvaluateCall evaluateCall;

    public MyThemeFragmentAdapter(@LayoutRes int layoutResId,
                                  @Nullable List<MyThemeActivities.DataBean> data) {
        super(R.layout.fragment_my_theme_list_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyThemeActivities.DataBean item) {
        // getImgUrl builds the address to load from the stored picUrl, called with true.
        new GlideImageLoader().displayImage(
                mContext, ActivityRiZhaoMainPresenter.getImgUrl(item.getPicUrl(), true),
                (ImageView) helper.getView(R.id.myTheme_photos));
        helper.setText(R.id.myTheme_name, item.getTheme());
        helper.setText(R.id.myTheme_address, "地址：" + item.getOrganizationName());
        helper.setText(R.id.myTheme_time, "时间：" + ToolsUtil.getTime(item.getStartTime(), "MM.dd HH:mm") + " - " + ToolsUtil.getTime(item.getEndTime(), "MM.dd HH:mm"));
        // The span starts at 4, the length of 已报名：, and covers only the signed-up count. E.g. 12
        // of 30 gives 已报名：12/30 with characters 4 to 6, the 12, in #F7550D.
        SpannableString style = StringSpanutils.addForeColorSpan("已报名：" + item.getActivityNumber() + "/" + item.getMostActivityNumber(), 4, item.getActivityNumber().length() + 4, Color.parseColor("#F7550D"));
        helper.setText(R.id.myTheme_registration_number, style);
        TextView registration_status = helper.getView(R.id.registration_status);
        TriangleLabelView labelView = helper.getView(R.id.labelView);
        labelView.setPrimaryText(item.getActivityType());
        // GONE removes the button's space, so rows without an evaluate action collapse.
        registration_status.setVisibility(item.isShowAppraise() ? View.VISIBLE : View.GONE);
        // Set again on every bind so the click passes this row's current item to the callback.
        registration_status.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (evaluateCall != null) {
                    evaluateCall.cancelReservationCall(item);
                }
            }
        });

    }

    public void setEvaluateCall(EvaluateCall evaluateCall) {
        this.evaluateCall = evaluateCall;
    }

    public interface EvaluateCall {
        void cancelReservationCall(MyThemeActivities.DataBean data);
    }
}
