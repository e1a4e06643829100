/*
 * Shows a full-screen bottom dialog offering online or telephone consultation as soon as an
 * instance is constructed. The constructor inflates the layout, sizes the window to fill the
 * screen and raises the bottom row by a margin taken from CeleryDisplayUtils. It then plays an
 * opening animation that turns the close icon and slides both options upward. One shared click
 * listener routes by view id: online opens an ARouter route, telephone opens the dialer with the
 * hotline number, and the close icon plays a short animation and dismisses.
 */
package com.evvirio.secretarylibrary.views;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnticipateOvershootInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.evvirio.secretarylibrary.R;
import com.example.xsl.corelibrary.utils.CeleryDisplayUtils;

/**
 * <p>Title: 电话弹窗</p>
 */
public class ShowCallDialog {
    public ShowCallDialog(final Activity context) {
        final View outView = LayoutInflater.from(context).inflate(R.layout.call_dialog, null);

        LinearLayout bottomlayout = outView.findViewById(R.id.bottomlayout);
        final TextView onlineconsultation = outView.findViewById(R.id.onlineconsultation);
        final TextView telephoneconsultation = outView.findViewById(R.id.telephoneconsultation);
        ImageView cancel_img = outView.findViewById(R.id.cancel_img);


        final Dialog dialog = new Dialog(context, R.style.bottomDialog);
        dialog.setContentView(outView);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        final Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        // Zero decor padding together with MATCH_PARENT width and height lets the content reach
        // every screen edge instead of keeping the window's default inset.
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setAttributes(lp);
        // The flag exists only from API 21, hence the guard.
        if (Build.VERSION.SDK_INT >= 21) {
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // The bottom margin is getHasVirtualKey minus getNoHasVirtualKey for this activity, so the
        // row is raised by exactly that difference.
        mLayoutParams.setMargins(0, 0, 0, CeleryDisplayUtils.getHasVirtualKey(context) - CeleryDisplayUtils.getNoHasVirtualKey(context));
        bottomlayout.setLayoutParams(mLayoutParams);
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int id = v.getId();
                if (id == R.id.onlineconsultation) {
                    ARouter.getInstance().build("/library/消息互动").navigation();
                    dialog.dismiss();
                } else if (id == R.id.telephoneconsultation) {
                    // ACTION_DIAL only places the number in the dialer, so no call permission is
                    // needed and the user still starts the call.
                    Intent intent = new Intent(Intent.ACTION_DIAL,
                            Uri.parse("tel:" + context.getString(R.string.HOT_LINE)));
                    context.startActivity(intent);
                    dialog.dismiss();
                } else if (id == R.id.cancel_img) {
                    // Both options spring from 100 px below back to rest over 600 ms, and dismiss
                    // is called right after start without waiting for the set to end.
                    ObjectAnimator onlineAnim = ObjectAnimator.ofFloat(onlineconsultation, "translationY",100,0 );
                    onlineAnim.setInterpolator(new AnticipateOvershootInterpolator());
                    onlineAnim.setDuration(600);

                    ObjectAnimator telAnim = ObjectAnimator.ofFloat(telephoneconsultation, "translationY",100,0 );
                    telAnim.setInterpolator(new AnticipateOvershootInterpolator());
                    telAnim.setDuration(600);

                    AnimatorSet clickAnimatorSet = new AnimatorSet();
                    clickAnimatorSet.play(onlineAnim).with(telAnim);
                    clickAnimatorSet.start();
                    dialog.dismiss();
                }
            }
        };
        onlineconsultation.setOnClickListener(clickListener);
        telephoneconsultation.setOnClickListener(clickListener);
        cancel_img.setOnClickListener(clickListener);


        dialog.show();
        // Over 600 ms the close icon turns from 0 to 90 degrees while both options rise by 200 dp
        // converted to pixels, pulling back first and overshooting before settling.
        ObjectAnimator iconAnimator = ObjectAnimator.ofFloat(cancel_img,"rotation",0,90);
        iconAnimator.setDuration(600);

        ObjectAnimator onlineAnimator = ObjectAnimator.ofFloat(onlineconsultation, "translationY",0,-CeleryDisplayUtils.dip2px(context,200) );
        onlineAnimator.setInterpolator(new AnticipateOvershootInterpolator());
        onlineAnimator.setDuration(600);

        ObjectAnimator TelAnimator = ObjectAnimator.ofFloat(telephoneconsultation, "translationY",0,-CeleryDisplayUtils.dip2px(context,200) );
        TelAnimator.setInterpolator(new AnticipateOvershootInterpolator());
        TelAnimator.setDuration(600);

        AnimatorSet animatorSet = new AnimatorSet();
        // All three animators run together because each one is chained with with() onto the icon
        // animator.
        animatorSet.play(iconAnimator).with(onlineAnimator).with(TelAnimator);
        animatorSet.start();

    }
}
