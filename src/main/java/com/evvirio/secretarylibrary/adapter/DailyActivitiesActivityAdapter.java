/*
 * Binds each daily activity to a list row: it loads the activity picture, shows the theme and
 * turns the sign status into a sign-in button. A tap on the button hands the row's item to the
 * SignInCall given through setSignInCall; if none is set, taps do nothing. A null or empty status
 * is normalized to "SignOut" on the item itself, so the callback and later binds see that value.
 */
package com.evvirio.secretarylibrary.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvirio.secretarylibrary.R;
import com.evvirio.secretarylibrary.bean.DailyActivities;
import com.evvirio.secretarylibrary.mvp.presenter.ActivityRiZhaoMainPresenter;
import com.evvirio.secretarylibrary.util.GlideImageLoader;
import com.evvirio.secretarylibrary.util.NoDoubleClickListener;
import com.example.xsl.corelibrary.utils.L;

import java.util.List;

public class DailyActivitiesActivityAdapter extends BaseQuickAdapter<DailyActivities.DataBean, BaseViewHolder> {

    public DailyActivitiesActivityAdapter(@LayoutRes int layoutResId, @Nullable List<DailyActivities.DataBean> data) {
        super(R.layout.activity_daily_activities_list_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final DailyActivities.DataBean item) {
        L.e(ActivityRiZhaoMainPresenter.getImgUrl(item.getImgUrl(), false));
        // The URL built from the image name is logged first. The activity's primary key is then
        // appended to that same string before it goes to the image loader.
        new GlideImageLoader().displayImage(mContext, ActivityRiZhaoMainPresenter.getImgUrl(item.getImgUrl(), false) + item.getPkComActivity(), (ImageView) helper.getView(R.id.activity_photos));
        helper.setText(R.id.activity_name, item.getTheme());
        String signStatus = item.getSignStatus();
        final TextView signInView = helper.getView(R.id.activity_sign_in);
        // The listener is attached on every bind and replaces the one left by a recycled row, so a
        // tap always reports the item that row shows now.
        signInView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (signInCall != null) signInCall.signInCall(item);
            }
        });
        // TextUtils.isEmpty is also true for null, so this step keeps the switch below from ever
        // receiving null.
        if (TextUtils.isEmpty(signStatus)) {
            signStatus = "SignOut";
            item.setSignStatus("SignOut");
        }
        // Both known states use the same background and differ only in label and selected flag.
        // Any other status leaves the button's text, background and selected flag as the previous
        // bind of this view set them.
        switch (signStatus) {
            case "SignOut":
                helper.setText(R.id.activity_sign_in, "签到");
                signInView.setBackgroundResource(R.drawable.activity_daily_activities_list_item_sign_in_select);
                signInView.setSelected(false);
                break;
            case "SignIn":
                helper.setText(R.id.activity_sign_in, "签退");
                signInView.setBackgroundResource(R.drawable.activity_daily_activities_list_item_sign_in_select);
                signInView.setSelected(true);
                break;
        }
    }

    /**
     * Read when the button is tapped, not when the row is bound, so a callback set later also
     * applies to rows already on screen.
     */
    private SignInCall signInCall;

    public void setSignInCall(SignInCall signInCall) {
        this.signInCall = signInCall;
    }

    public interface SignInCall {
        void signInCall(DailyActivities.DataBean item);
    }

}
