/*
 * Shows one confirm/cancel dialog that cannot be cancelled by back press or outside touch, with a
 * caller-supplied title and grey hint text, and reports which button was pressed through
 * DialogOnclickListener. The dialog is kept in a static field, so show and dismiss work on the
 * same instance across calls. While it is showing, further show calls leave it and its texts
 * unchanged. Each button first runs its matching callback and then calls dismiss, so the callback
 * runs while the dialog is still open.
 */
package com.evvirio.secretarylibrary.views;

import android.app.Activity;
import android.app.Dialog;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.evvirio.secretarylibrary.R;

public class AreaChangeDialog {

    /**
     * Shared single instance that show replaces with a newly built dialog whenever none is
     * visible; dismiss only hides it and never sets it back to null.
     */
    private static Dialog dialog;

    /**
     * @param activity             应用上下文
     * @param title                标题
     * @param hintSpanableString   灰色提示内容，支持部分文字变色
     * @param content              无富文本时显示的提示内容
     * @param dialogOnclickListener 点击的回调事件
     */
    public static void show(final Activity activity, String title, SpannableStringBuilder hintSpanableString, String content, final DialogOnclickListener dialogOnclickListener) {
        // A new dialog is built only when none exists or the previous one is no longer visible, so
        // repeated calls while it is up never stack dialogs.
        if (dialog == null || !dialog.isShowing()) {
            final View contentView = LayoutInflater.from(activity).inflate(R.layout.service_area_change_dialog, null);
            dialog = new Dialog(activity, R.style.custom_dialog);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // With both flags off, the only ways to close it are the two buttons or an outside
            // call to dismiss.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);

            TextView titleTv = contentView.findViewById(R.id.title_tv);
            TextView hintTv = contentView.findViewById(R.id.hint_tv);
            TextView cancelTv = contentView.findViewById(R.id.cancel_tv);
            TextView confirmTv = contentView.findViewById(R.id.confirm_tv);

            //内容赋值
            if (!TextUtils.isEmpty(title)) {
                titleTv.setText(title);
            }
            // The rich-text hint takes priority, and the plain content is shown only when the span
            // builder is null.
            if (hintSpanableString != null){
                hintTv.setText(hintSpanableString);
            } else {
                hintTv.setText(content);
            }

            Window window = dialog.getWindow();
            window.setContentView(contentView);
            Display d = activity.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
            WindowManager.LayoutParams p = window.getAttributes(); // 获取对话框当前的参数值
            // Example: on a display 1080 pixels wide, the dialog becomes (int)(1080 * 0.9) = 972
            // pixels wide.
            p.width = (int) (d.getWidth() * 0.9); // 宽度设置为屏幕的0.9
            window.setAttributes(p);

            cancelTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dialogOnclickListener != null) {
                        dialogOnclickListener.negativeClick();
                    }
                    dismiss();
                }
            });

            confirmTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dialogOnclickListener != null) {
                        dialogOnclickListener.positiveClick();
                    }
                    dismiss();
                }
            });

            // The dialog is not shown for an activity that is finishing, but it is still stored,
            // so a later dismiss finds it not showing and does nothing.
            if (!activity.isFinishing()) {
                dialog.show();
            }
        } else {
            if (dialog != null && !dialog.isShowing() && !activity.isFinishing()) {
                dialog.show();
            }
        }
    }

    public static void dismiss() {

        // Checking isShowing means calls made before any show, or made twice, do nothing.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public interface DialogOnclickListener {
        void positiveClick();

        void negativeClick();
    }
}
