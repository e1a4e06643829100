/*
 * Borderless dialog with try-listen, send and close controls that forward to an
 * OnAudioSuccessDialogListener. A frame animation tracks playback. Try-listen starts it. It stops
 * through the playback-finished callbacks registered on the two assistant activities, or through
 * send and close. Send and close also dismiss the dialog.
 */
package com.library.secretary.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.library.secretary.R;
import com.library.secretary.activity.assistant.ThermodynamicDiagramActivity;
import com.library.secretary.activity.assistant.XiaoYiAssistantActivity;

public class AudioSuccessDialog extends Dialog  implements View.OnClickListener{
    private Context context;
    private TextView tv_try_listen;
    private RelativeLayout iv_close;
    private Button btn_send_audio;
    private ImageView iv_animation;
    private AnimationDrawable animationDrawable;
    public AudioSuccessDialog.OnAudioSuccessDialogListener mOnAudioSuccessDialogListener;

    public void setmOnAudioSuccessDialogListener(AudioSuccessDialog.OnAudioSuccessDialogListener mOnAudioSuccessDialogListener) {
        this.mOnAudioSuccessDialogListener = mOnAudioSuccessDialogListener;
    }

    public AudioSuccessDialog(Context context) {
        super(context);
        // 无标题
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 无边框
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_audio);
        initView();
    }

    private void initView() {
        iv_animation = (ImageView) findViewById(R.id.iv_animation);
        //播放语音的动画
        iv_animation.setBackgroundResource(R.drawable.audioplayanimation);
        // The AnimationDrawable is taken from the background set just above, so this line must
        // follow setBackgroundResource.
        animationDrawable = (AnimationDrawable) iv_animation.getBackground();
        tv_try_listen = (TextView)findViewById(R.id.tv_try_listen);
        iv_close = (RelativeLayout)findViewById(R.id.iv_close);
        btn_send_audio = (Button)findViewById(R.id.btn_send_audio);
        tv_try_listen.setOnClickListener(this);
        btn_send_audio.setOnClickListener(this);
        iv_close.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_try_listen) {
            // The listener is called without a null check, so it has to be set before try-listen
            // or send is tapped.
            mOnAudioSuccessDialogListener.tryListen();
            animationDrawable.start();
            // The stop callback is registered again on each try-listen tap, so finished playback
            // in either activity stops this dialog's animation. The second activity is hooked only
            // while its static instance exists.
            XiaoYiAssistantActivity.instance.setListener(new XiaoYiAssistantActivity.OnAdudioPlayListener() {
                @Override
                public void playFinish() {
                    AudioSuccessDialog.this.animationDrawable.stop();
                }
            });
            if(ThermodynamicDiagramActivity.instance!=null)
            {
                ThermodynamicDiagramActivity.instance.setListener(new ThermodynamicDiagramActivity.OnAdudioPlayListener() {
                    @Override
                    public void playFinish() {
                        AudioSuccessDialog.this.animationDrawable.stop();
                    }
                });
            }
        } else if (id == R.id.btn_send_audio) {
            // Send and close stop the animation themselves, since otherwise only a
            // playback-finished callback would stop it.
            animationDrawable.stop();
            mOnAudioSuccessDialogListener.sendAudio();
            dismiss();
        } else if (id == R.id.iv_close) {
            animationDrawable.stop();
            dismiss();
        }
    }

    public interface OnAudioSuccessDialogListener {
        void tryListen();
        void sendAudio();
    }
    
}
