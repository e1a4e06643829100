/*
 * Runs one video call, outgoing or incoming, on top of CallActivity, whose fields and handler
 * messages carry out the call operations. onCreate reads the peer and the call direction from the
 * intent, wires up the buttons and registers a call state listener with the Hyphenate call
 * manager. An outgoing call sends MSG_CALL_MAKE_VIDEO and arms a 50-second timeout; an incoming
 * call rings until it is answered or refused. State changes from the SDK update the status text
 * and buttons. On a disconnect, callingState records why the call ended and the screen finishes.
 */
package com.library.secretary.activity;

import android.media.RingtoneManager;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.hyphenate.chat.EMCallStateChangeListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.media.EMLocalSurfaceView;
import com.hyphenate.media.EMOppositeSurfaceView;
import com.library.secretary.R;

/**
 * 与小壹平板的视频通话（呼出和呼入）
 */
public class VideoCallActivity extends CallActivity {

    private TextView mCallStateTv;
    private Button mAnswerBtn;
    private Button mRefuseBtn;
    private Button mHangupBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_call);
        username = getIntent().getStringExtra("username");
        isInComingCall = getIntent().getBooleanExtra("isComingCall", false);
        membnerName = getIntent().getStringExtra("membnerName");
        pkVideoCallRecord = getIntent().getStringExtra("pkVideoCallRecord");

        ((TextView) findViewById(R.id.tv_nick)).setText(membnerName == null ? username : membnerName);
        mCallStateTv = (TextView) findViewById(R.id.tv_call_state);
        localSurface = (EMLocalSurfaceView) findViewById(R.id.local_surface);
        oppositeSurface = (EMOppositeSurfaceView) findViewById(R.id.opposite_surface);
        mAnswerBtn = (Button) findViewById(R.id.btn_answer_call);
        mRefuseBtn = (Button) findViewById(R.id.btn_refuse_call);
        mHangupBtn = (Button) findViewById(R.id.btn_hangup_call);
        mAnswerBtn.setOnClickListener(this);
        mRefuseBtn.setOnClickListener(this);
        mHangupBtn.setOnClickListener(this);
        findViewById(R.id.btn_switch_camera).setOnClickListener(this);

        addCallStateListener();
        if (!isInComingCall) {
            // 呼出
            mAnswerBtn.setVisibility(View.GONE);
            mRefuseBtn.setVisibility(View.GONE);
            mCallStateTv.setText("正在连接对方...");
            // The call is placed through the handler; timeoutHangup is scheduled 50000 ms (50 s)
            // later and is cancelled on ACCEPTED or DISCONNECTED.
            handler.sendEmptyMessage(MSG_CALL_MAKE_VIDEO);
            handler.postDelayed(timeoutHangup, 50000);
        } else {
            // 呼入：响铃，等待接听或拒绝
            mHangupBtn.setVisibility(View.GONE);
            mCallStateTv.setText(membnerName == null ? "视频来电" : membnerName + "邀请您视频通话");
            ringtone = RingtoneManager.getRingtone(this, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE));
            // The null check skips playing when no ringtone could be obtained for the default
            // ringtone URI.
            if (ringtone != null) {
                ringtone.play();
            }
        }
    }

    private void addCallStateListener() {
        callStateListener = new EMCallStateChangeListener() {
            @Override
            public void onCallStateChanged(final CallState callState, final CallError error) {
                // The views below may only be changed on the UI thread, so the callback's work is
                // posted there.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        switch (callState) {
                            case CONNECTING:
                                mCallStateTv.setText("正在连接对方...");
                                break;
                            case CONNECTED:
                                mCallStateTv.setText("已经和对方建立连接，等待对方接受...");
                                break;
                            case ACCEPTED:
                                handler.removeCallbacks(timeoutHangup);
                                // Stops the stream started through soundPool, if there is one.
                                if (soundPool != null) {
                                    soundPool.stop(streamID);
                                }
                                openSpeakerOn();
                                // isAnswered later decides whether a disconnect is shown as an
                                // ended call or a cancelled one.
                                isAnswered = true;
                                callingState = CallingState.NORMAL;
                                mCallStateTv.setText("通话中...");
                                mAnswerBtn.setVisibility(View.GONE);
                                mRefuseBtn.setVisibility(View.GONE);
                                mHangupBtn.setVisibility(View.VISIBLE);
                                break;
                            case DISCONNECTED:
                                handler.removeCallbacks(timeoutHangup);
                                if (error == CallError.REJECTED) {
                                    // REJECTED on an incoming call means this side refused; on an
                                    // outgoing call it means the other side refused.
                                    callingState = isInComingCall ? CallingState.REFUSED : CallingState.BEREFUSED;
                                    mCallStateTv.setText(isInComingCall ? "已拒绝" : "对方拒绝接受！");
                                } else if (error == CallError.ERROR_UNAVAILABLE) {
                                    callingState = CallingState.OFFLINE;
                                    mCallStateTv.setText("对方不在线，请稍后再拨...");
                                    Toast.makeText(VideoCallActivity.this, mCallStateTv.getText(), Toast.LENGTH_SHORT).show();
                                } else {
                                    // Any other disconnect reason reads as an ended call once
                                    // answered, and as cancelled otherwise.
                                    mCallStateTv.setText(isAnswered ? "通话已结束" : "已取消");
                                }
                                // Every DISCONNECTED state closes the screen, whatever the error.
                                finish();
                                break;
                        }
                    }
                });
            }
        };
        EMClient.getInstance().callManager().addCallStateChangeListener(callStateListener);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_answer_call) {
            // Each call button is disabled before its message is sent so repeated taps cannot
            // queue the same request twice; the camera switch button stays enabled and can be
            // tapped again.
            mAnswerBtn.setEnabled(false);
            handler.sendEmptyMessage(MSG_CALL_ANSWER);
        } else if (id == R.id.btn_refuse_call) {
            mRefuseBtn.setEnabled(false);
            handler.sendEmptyMessage(MSG_CALL_REJECT);
        } else if (id == R.id.btn_hangup_call) {
            mHangupBtn.setEnabled(false);
            handler.sendEmptyMessage(MSG_CALL_END);
        } else if (id == R.id.btn_switch_camera) {
            handler.sendEmptyMessage(MSG_CALL_SWITCH_CAMERA);
        }
    }
}
