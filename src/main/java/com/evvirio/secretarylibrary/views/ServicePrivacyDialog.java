/*
 * Shows a modal service-agreement and privacy-policy consent dialog over an activity and reports
 * the user's choice through OnClickListener. show inflates the layout and fills the body with one
 * SpannableString in which the two bracketed document titles are MyClickText spans. It then wires
 * the decline and agree buttons. Tapping a title opens H5LoadActivity with a title and URL chosen
 * by the span's tag, and declining also finishes the host activity.
 */
package com.evvirio.secretarylibrary.views;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.evvirio.secretarylibrary.R;
import com.evvirio.secretarylibrary.webview.H5LoadActivity;

/**
 * <p>Title: 服务协议隐私政策弹窗 </p>
 */
public class ServicePrivacyDialog {

    public static void show(final Activity context, final OnClickListener onClickListener) {
        final View v = LayoutInflater.from(context).inflate(R.layout.service_privacy_dialog, null);
        final Dialog dialog = new Dialog(context);
        Window window = dialog.getWindow();
        // The feature request must come before the content view is set at the end of show, because
        // Android rejects requestWindowFeature once content exists.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);
        // With both cancel paths off, back presses and outside taps are ignored, so the dialog
        // closes only through the two buttons.
        dialog.setCancelable(false);

        TextView title = (TextView) v.findViewById(R.id.title);
        title.setText("服务协议和隐私政策");

        TextView version = (TextView) v.findViewById(R.id.version);
        version.setVisibility(View.GONE);

        TextView content = (TextView) v.findViewById(R.id.edit);

        TextView cancel = (TextView) v.findViewById(R.id.cancel);
        cancel.setText("暂不使用");

        v.findViewById(R.id.line);

        TextView confirm = (TextView) v.findViewById(R.id.confirm);
        confirm.setText("同意");


        // The body is kept in pieces so the link offsets can be computed from piece lengths, and
        // each link title must stay in its own piece for its span to line up.
        String temp0 = "服务协议和隐私政策请你务必审慎阅读、充分理解”服务协议”和“隐私政策各";
        String temp1 = "条款,包括但不限于:为了向你提供养老资讯、内容分享、护理、活动等服务,我们需要收集你的";
        String temp2 = "设备信息、操作日志等";
        String temp3 = "个人信息。你可以在“设置”中查看、变更、删州除个人信息并管理你的授权，你可阅读";
        String temp4 = "《服务协议》";
        String temp5 = "和";
        String temp6 = "《隐私政策》";
        String temp7 = "了解详细信息。如你同意,请点击”同意”开始接受我们的服务。";
        String str = temp0 + temp1 + temp2 + temp3 + temp4 + temp5 + temp6 + temp7;
        SpannableString span = new SpannableString(str);
        //String含有点击的文字时
        /***点击服务协议****/
        span.setSpan(new MyClickText(context, 1), temp0.length() + temp1.length() + temp2.length() + temp3.length(), temp0.length() + temp1.length() + temp2.length() + temp3.length() + temp4.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        /****点击隐私政策*****/
        span.setSpan(new MyClickText(context, 2), temp0.length() + temp1.length() + temp2.length() + temp3.length() + temp4.length() + temp5.length(), temp0.length() + temp1.length() + temp2.length() + temp3.length() + temp4.length() + temp5.length() + temp6.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The agreement span starts at the summed length of temp0 to temp3 and covers the 6
        // characters of temp4. The privacy span starts 7 characters later, past temp4 and the
        // 1-character temp5, and covers the 6 characters of temp6.
        content.setText(span);
        //在有点击事件时必须给TextView设置MovementMethod才有效果
        content.setMovementMethod(LinkMovementMethod.getInstance());
        //去除点击时出现的高亮背景
        content.setHighlightColor(0x0);
        // Declining calls the listener first, then finishes the activity passed to show, then
        // dismisses the dialog.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.cancel();
                }
                context.finish();
                dialog.dismiss();
            }
        });

        // Agreeing leaves the activity running and only dismisses the dialog after the callback.
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.confirm();
                }
                dialog.dismiss();
            }
        });
        window.setContentView(v);
        dialog.show();
    }

    /**
     * The tag picks the page: 1 is the service agreement and 2 is the privacy policy, while any
     * other tag starts H5LoadActivity with no extras.
     */
    private static class MyClickText extends ClickableSpan {
        private Context context;
        private int tag;

        public MyClickText(Context context, int tag) {
            this.context = context;
            this.tag = tag;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            // Links are drawn blue without an underline, overriding the default link style that
            // super applies.
            ds.setColor(Color.BLUE);
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(View widget) {
            Intent intent = new Intent(context, H5LoadActivity.class);
            if (tag == 1) {
                intent.putExtra("title", "服务协议");
                intent.putExtra("url", context.getString(R.string.serviceaggrement));
            }
            if (tag == 2) {
                intent.putExtra("title", "隐私政策");
                intent.putExtra("url", context.getString(R.string.privacy));
            }
            // The context is the activity passed to show, so the launch needs no new-task flag.
            context.startActivity(intent);
        }
    }

    public interface OnClickListener {
        void confirm();

        void cancel();
    }
}
