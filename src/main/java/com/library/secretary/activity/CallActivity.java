/*
 * Base call screen built on the Hyphenate call SDK. Call actions run on a background
 * HandlerThread, whose handler runs them one at a time: dialing video or voice, answering,
 * rejecting, ending, switching camera and shutting the thread down. Toasts and finish() are posted
 * back with runOnUiThread. onCreate registers a push provider that messages an offline callee, and
 * onDestroy undoes the audio, vibration, listener and push setup before queuing the message that
 * quits the thread. The protected fields ringtone, soundPool, outgoing, callStateListener and the
 * surface views are read here but never assigned in this class.
 */
package com.library.secretary.activity;

import android.content.Context;
import android.media.AudioManager;
import android.media.Ringtone;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.Vibrator;
import android.widget.Toast;

import com.hyphenate.chat.EMCallManager;
import com.hyphenate.chat.EMCallStateChangeListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.exceptions.EMServiceNotReadyException;
import com.hyphenate.media.EMLocalSurfaceView;
import com.hyphenate.media.EMOppositeSurfaceView;
import com.hyphenate.util.EMLog;
import com.hyphenate.util.NetUtils;
import com.library.secretary.R;
import com.library.secretary.base.BaseActivity;

public class CallActivity extends BaseActivity {
    private static final String TAG = "CallActivity";

    /**
     * 呼叫相关参数.
     */
    protected String username;
    protected String membnerName;
    protected boolean isInComingCall;
    protected boolean isAnswered;
    /**
     * Stream id returned by playMakeCallSounds and stopped on MSG_CALL_END; it is -1 until a tone
     * starts, or if playing it failed.
     */
    protected int streamID = -1;
    /**
     * Only the push provider reads this: 0 sends is_voice_call as true, and any other value sends
     * it as false.
     */
    protected int callType = 0;
    protected  String msgid;
    protected  String pkVideoCallRecord;

    protected AudioManager audioManager;
    protected SoundPool soundPool;
    protected Ringtone ringtone;
    /**
     * Sound id inside soundPool for the outgoing tone, passed to SoundPool.play.
     */
    protected  int outgoing;
    protected Vibrator mVibrator;
    /**
     * 语音视频通话surfaceView.
     */
    protected EMLocalSurfaceView localSurface;
    protected EMOppositeSurfaceView oppositeSurface;
    /**
     * 通话监听.
     */
    protected EMCallStateChangeListener callStateListener;
    /**
     * 呼叫广播记录类型.
     */
    enum CallingState {
        CANCELLED, // 已取消
        NORMAL, //普通电话
        REFUSED, // 已拒绝
        BEREFUSED, // 被拒绝
        UNANSWERED, // 未接听
        OFFLINE, // 不在线
        NO_RESPONSE, // 无响应
        BUSY, // 占线
        VERSION_NOT_SAME // 通话双方版本不一致
    }
    /**
     * Starts as CANCELLED; in this class only MSG_CALL_REJECT changes it, to REFUSED.
     */
    protected CallingState callingState = CallingState.CANCELLED;

    /**
     * 消息类型.
     */
    protected final int MSG_CALL_MAKE_VIDEO = 0;
    protected final int MSG_CALL_MAKE_VOICE = 1;
    protected final int MSG_CALL_ANSWER = 2;
    protected final int MSG_CALL_REJECT = 3;
    protected final int MSG_CALL_END = 4;
    protected final int MSG_CALL_RLEASE_HANDLER = 5;
    protected final int MSG_CALL_SWITCH_CAMERA = 6;

    /**
     * 处理消息的handle.
     */
    protected Handler handler;
    HandlerThread callHandlerThread;
    /**
     * When run, it ends the call through MSG_CALL_END on the call thread. Release removes it from
     * the queue, so a pending timeout never fires after shutdown.
     */
    Runnable timeoutHangup = new Runnable() {
        public void run() {
            handler.sendEmptyMessage(MSG_CALL_END);
        }
    };

    /**
     * The base-class hooks do nothing in this class.
     */
    @Override
    protected void init() {

    }

    @Override
    protected void addListener() {

    }

    @Override
    protected void initView() {

    }

    @Override
    public void operation() {

    }

    /**
     * The thread and handler are built in the constructor, so handler can be used as soon as the
     * object exists, even before onCreate. handleMessage always runs on callHandlerThread, not on
     * the UI thread.
     */
    public CallActivity() {
        callHandlerThread = new HandlerThread("callHandlerThread");
        callHandlerThread.start();
        handler = new Handler(callHandlerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                EMLog.d("EMCallManager CallActivity", "handleMessage ---enter--- msg.what:" + msg.what);
                switch (msg.what) {
                    case MSG_CALL_MAKE_VIDEO:
                    case MSG_CALL_MAKE_VOICE:
                        try {
                            // The outgoing tone starts before dialing and its stream id is kept,
                            // so MSG_CALL_END can stop it.
                            streamID = playMakeCallSounds();
                            // 拨打电话
                            if (msg.what == MSG_CALL_MAKE_VIDEO) {
                                EMClient.getInstance().callManager().makeVideoCall(username);
                            } else {
                                EMClient.getInstance().callManager().makeVoiceCall(username);
                            }
                        } catch (final EMServiceNotReadyException e) {
                            e.printStackTrace();
                            // Dial failure is reported on the UI thread. Error codes 802, 201,
                            // 101, 801 and 2 get fixed texts; any other code shows the exception's
                            // own message, and the screen then closes.
                            runOnUiThread(new Runnable() {
                                public void run() {
                                    String st = e.getMessage();
                                    if (e.getErrorCode() == 802) {
                                        st = "对方不在线";
                                    } else if (e.getErrorCode() == 201) {
                                        st = "尚未连接至服务器";
                                    } else if (e.getErrorCode() == 101) {
                                        st = "用户名不合法";
                                    } else if (e.getErrorCode() == 801){
                                        st = "对方正在通话中";
                                    } else if (e.getErrorCode() == 2) {
                                        st = "连接不到聊天服务器";
                                    }
                                    Toast.makeText(CallActivity.this, st, Toast.LENGTH_SHORT).show();
                                    finish();
                                }
                            });
                        }
                        break;
                    case MSG_CALL_ANSWER:
                        if (ringtone != null){
                            ringtone.stop();
                        }
                        // Answering applies only to incoming calls; for an outgoing call this
                        // message just silences the ringtone.
                        if (isInComingCall) {
                            try {
                                if (!NetUtils.hasDataConnection(CallActivity.this)) {
                                    runOnUiThread(new Runnable() {
                                        public void run() {
                                            Toast.makeText(CallActivity.this, "没有连接服务器", Toast.LENGTH_SHORT).show();
                                        }
                                    });
                                    // Throwing sends the no-network case into the same catch as an
                                    // SDK failure: finish and return, which skips the exit log and
                                    // leaves isAnswered false.
                                    throw new Exception();
                                }
                                EMClient.getInstance().callManager().answerCall();
                                isAnswered = true;
                            } catch (Exception e) {
                                e.printStackTrace();
                                finish();
                                return;
                            }
                        }
                        break;
                    case MSG_CALL_REJECT: if (ringtone != null){
                        ringtone.stop();
                    }
                        try {
                            EMClient.getInstance().callManager().rejectCall();
                        } catch (Exception e1) {
                            e1.printStackTrace();
                            finish();
                        }
                        // REFUSED is recorded even when rejectCall throws and the screen is
                        // closing.
                        callingState = CallingState.REFUSED;
                        break;
                    case MSG_CALL_END:
                        // Stops the looping outgoing tone by the id saved when dialing.
                        if (soundPool != null){
                            soundPool.stop(streamID);
                        }
                        try {
                            EMClient.getInstance().callManager().endCall();
                        } catch (Exception e) {
                            // The screen is closed here only when endCall throws.
                            finish();
                        }
                        break;
                    case MSG_CALL_SWITCH_CAMERA:
                        EMClient.getInstance().callManager().switchCamera();
                        break;
                    case MSG_CALL_RLEASE_HANDLER:
                        // Errors from endCall are ignored, so the queue clean-up and thread quit
                        // always run.
                        try {
                            EMClient.getInstance().callManager().endCall();
                        } catch (Exception e) {
                        }
                        handler.removeCallbacks(timeoutHangup);
                        handler.removeMessages(MSG_CALL_MAKE_VIDEO);
                        handler.removeMessages(MSG_CALL_MAKE_VOICE);
                        handler.removeMessages(MSG_CALL_ANSWER);
                        handler.removeMessages(MSG_CALL_REJECT);
                        handler.removeMessages(MSG_CALL_END);
                        // The looper stops after this message returns; later sendEmptyMessage
                        // calls are dropped.
                        callHandlerThread.quit();
                        break;
                    default:
                        break;
                }
                EMLog.d("EMCallManager CallActivity", "handleMessage ---exit--- msg.what:" + msg.what);
            }
        };
    }
    EMCallManager.EMCallPushProvider pushProvider;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        audioManager = ((AudioManager) getSystemService(Context.AUDIO_SERVICE));
        mVibrator = (Vibrator)getSystemService(Context.VIBRATOR_SERVICE);

        // The SDK calls this when the callee is offline. It sends the callee a text with the
        // incoming-call string plus the em_apns_ext and is_voice_call attributes.
        pushProvider = new EMCallManager.EMCallPushProvider() {
            @Override
            public void onRemoteOffline(String to) {
                EMLog.d(TAG, "onRemoteOffline, to:" + to);
                // 自定义发送离线推送内容
                EMMessage message = EMMessage.createTxtSendMessage(getResources().getString(R.string.incoming_call), to);
                    message.setAttribute("em_apns_ext", true);
                    message.setAttribute("is_voice_call", callType == 0);
                    // 发送消息
                    EMClient.getInstance().chatManager().sendMessage(message);
            }
        };
        EMClient.getInstance().callManager().setPushProvider(pushProvider);
    }
    @Override
    protected void onDestroy() {
        // Sound, audio mode, mic and vibration are reset first. audioManager is used without a
        // null check, so onCreate must have run.
        if (soundPool != null)
            soundPool.release();
        if (ringtone != null && ringtone.isPlaying())
            ringtone.stop();

        audioManager.setMode(AudioManager.MODE_NORMAL);
        audioManager.setMicrophoneMute(false);
        stopVibrate();
        if (callStateListener != null) {
            EMClient.getInstance().callManager().removeCallStateChangeListener(callStateListener);
        }
        // Clearing the provider keeps the SDK from calling back into this destroyed activity.
        EMClient.getInstance().callManager().setPushProvider(null);
        pushProvider = null;
        // Release is queued rather than run inline, so call messages already waiting ahead of it
        // still run first, while delayed ones are removed.
        releaseHandler();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // The hang-up is queued on the call thread, while finish takes effect on the UI thread
        // straight away.
        handler.sendEmptyMessage(MSG_CALL_END);
        finish();
        super.onBackPressed();
    }

    void releaseHandler(){
        handler.sendEmptyMessage(MSG_CALL_RLEASE_HANDLER);
    }

    /**
     * Switches to ringtone mode with the speaker off, then plays outgoing at 0.3 volume on both
     * channels, priority 1, rate 1, looping until stopped (-1). Any exception, including a null
     * soundPool, returns -1.
     */
    protected int playMakeCallSounds() {
        try {
            audioManager.setMode(AudioManager.MODE_RINGTONE);
            audioManager.setSpeakerphoneOn(false);
            // 播放去电的铃声
            int id = soundPool.play(outgoing, (float)0.3, (float)0.3, 1, -1, 1);
            return id;
        } catch (Exception e) {
            return -1;
        }
    }
    protected void startVibrate(){
        //手机震动
        long[] pattern = { 200, 100, 200, 100, 200 }; // 停止 开启 停止 开启
        // The pattern alternates off and on in milliseconds, starting with a 200 ms wait. Repeat
        // index 1 loops back to the first 100 ms pulse, so it vibrates until stopVibrate cancels
        // it.
        mVibrator.vibrate(pattern, 1);
    }
    protected void stopVibrate(){
        if (mVibrator != null) {
            mVibrator.cancel();
        }
    }
    /**
     * Turns the speaker on and sets communication mode. closeSpeakerOn differs only in turning the
     * speaker off and in tolerating a null audioManager.
     */
    protected void openSpeakerOn() {
        try {
            if (!audioManager.isSpeakerphoneOn()) {
                audioManager.setSpeakerphoneOn(true);
            }
            audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void closeSpeakerOn() {
        try {
            if (audioManager != null) {
                if (audioManager.isSpeakerphoneOn()) {
                    audioManager.setSpeakerphoneOn(false);
                }
                audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
