/*
 * Records a voice reminder to a file named by the current time, lets the user play it back, and
 * passes its path on to NewRemindActivity. record() toggles recording. Starting a take launches
 * the recorder and a java.util.Timer whose 4 s task posts to the UI handler. The handler starts a
 * 3 s MyCountDownTimer, and its onFinish stops the recorder, so a take lasts about 7 s unless the
 * user stops it. isRecording, idStop, mPath and both timers are shared by the click handlers, the
 * timer thread, the countdown and the lifecycle callbacks.
 */
package com.library.secretary.activity.assistant;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.library.secretary.R;
import com.library.secretary.activity.CeleryBaseActivity;
import com.library.secretary.entity.MechanismBean;
import com.library.secretary.media.ElingMediaPlayer;
import com.library.secretary.media.MediaRecorderFunc;
import com.library.secretary.toast.T;
import com.library.secretary.utils.IOUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

/**
 *
 * 功能：
 * - 功能：录制语音提醒，录音时不能同时播放录音
 * - 根据麦克风和TextView变换图片，显示录音时长
 * - 录音时显示左侧时间提醒
 * - 显示录音时长TextVIew
 *
 */
public class NewRecordActivity extends CeleryBaseActivity implements View.OnClickListener{

    private static final String TAG = "NewRecordActivity";
    private TextView mCancleTv;//取消按钮
    private ImageButton mAudioLPlayIb;//播放录音
    private ImageButton mAudioRecordIb;//开始录音
    private ImageView mRecordVolumeIv;//录音时音量大小
    private TextView mRecordTimerTv;//录音时的时间倒计时
    private LinearLayout mLeftTime;//录音时左侧时间布局
    private TextView mFinishTv;//录音完成

    /**
     * isRecording gates the cancel button, the back key and the finish button, and both record()
     * and MyCountDownTimer.onFinish clear it.
     */
    private boolean isRecording = false;//是否正在录音
    private boolean isPlaying = false;//用于开关本地录音
    /**
     * The Timer thread reads this before it posts message 1; stopping and onDestroy set it so a
     * pending 4 s task posts nothing.
     */
    public boolean idStop = false;//录音结束
    private MyAudioFinishListenerListener mFinishListener;
    private ElingMediaPlayer mPlayer;

    /**
     * Empty until the first recording starts; the finish button uses this to tell whether anything
     * was recorded.
     */
    private String mPath = "";//录音保存地址
    /**
     * Created anew for each countdown and never set back to null, so record() combines its null
     * check with the recorder's state to decide how to stop.
     */
    private MyCountDownTimer countDownTimer; //声明 倒计时
    private MechanismBean.DeviceMemsBean mechanismBean;//传给提醒页面的设备信息

    private MediaRecorderFunc mediaRecorderFunc = new MediaRecorderFunc();
    private Timer timer;
    /**
     * The handler is created with the activity on the UI thread, so the Timer thread hands message
     * 1 over here to touch views and start the countdown.
     */
    private Handler handler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            if(msg.what == 1){
                //隐藏音量图片，显示倒计时
                mRecordVolumeIv.setVisibility(View.GONE);
                mRecordTimerTv.setVisibility(View.VISIBLE);
                // The 1 ms interval makes onTick fire as often as the countdown allows, which
                // keeps the seconds and milliseconds display moving during the last 3 s.
                countDownTimer = new MyCountDownTimer(3000, 1); //开启倒计时
                countDownTimer.start();
            }
            return false;
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must run before super.onCreate and setContentView, because window features cannot be
        // requested once content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_record);
        // The device bean is not used here except to be forwarded unchanged to NewRemindActivity.
        mechanismBean = (MechanismBean.DeviceMemsBean) getIntent().getSerializableExtra("MechanismBean");
        initView();
    }

    private void initView() {
        mLeftTime = (LinearLayout) findViewById(R.id.left_time_ll);
        mCancleTv = (TextView) findViewById(R.id.id_back_btn_iv);
        mCancleTv.setOnClickListener(this);
        mRecordTimerTv = (TextView) findViewById(R.id.new_record_timer_tv);//录音时长
        mRecordVolumeIv = (ImageView) findViewById(R.id.new_record_volume_iv);//音量显示

        mAudioLPlayIb = (ImageButton) findViewById(R.id.audio_play_ib);
        mAudioLPlayIb.setOnClickListener(this);
        mAudioRecordIb = (ImageButton) findViewById(R.id.audio_record_ib);
        mAudioRecordIb.setOnClickListener(this);
        mFinishTv = (TextView) findViewById(R.id.audio_record_finish_tv);
        mFinishTv.setOnClickListener(this);
        // Playback starts disabled because mPath is still empty; it is enabled only when a
        // recording stops.
        mAudioLPlayIb.setBackgroundResource(R.drawable.record_play_disable_bg);
        mAudioLPlayIb.setClickable(false);

    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.id_back_btn_iv) {//取消录音
            if(isRecording){
                T.showMsg(getApplicationContext(), "正在录音，不能取消");
                return;
            }else{
                this.finish();
            }
        } else if (id == R.id.audio_play_ib) {//播放功能
            playAudio();
        } else if (id == R.id.audio_record_ib) {//录音功能：
            record();
        } else if (id == R.id.audio_record_finish_tv) {
            // Pressing finish during a take first stops it through record(), so the recorder is
            // stopped before its path is handed on.
            if(isRecording){
                record();
            }
            // mPath becomes non-empty as soon as recording starts, so an empty path here means
            // nothing was ever recorded.
            if(TextUtils.isEmpty(mPath)){
                T.showMsg(getApplicationContext(), "请先录制语音提醒！");
                return;
            }else{
                Intent i = new Intent(this, NewRemindActivity.class);
                i.putExtra("MechanismBean", mechanismBean);
                i.putExtra("KEY_NEW_REMIND", mPath);
                this.startActivity(i);
            }
        }
    }

    // 播放录音
    private void playAudio(){

        // isPlaying is flipped after the branch, so a press while playing stops and drops the
        // player, and a press while idle builds a new one.
        if(isPlaying){
            mAudioLPlayIb.setBackgroundResource(R.drawable.selector_play_record_bg);
            pauseAudio();
        }else{
            startPlay();
            mAudioLPlayIb.setBackgroundResource(R.mipmap.record_play_pause_bg);
        }
        isPlaying = !isPlaying;
    }

    /**
     * pauseAudio:暂停播放，释放内存空间
     */
    private void pauseAudio() {
        // mPath is null after a finish callback or an earlier stop, so repeated calls do nothing.
        if(mPlayer != null){
            mPlayer.finishPlayAudio();
            mPlayer = null;
        }
    }

    /**
     * startPlay:开始播放录音
     */
    private void startPlay() {
        Log.d(TAG, "开始放录音---playAudioUri-" + mPath);
        // A fresh player is built on each start because pauseAudio and playFinish drop the
        // previous one.
        mPlayer = new ElingMediaPlayer(NewRecordActivity.this, mPath);
        /*播放完毕监听*/
        mFinishListener = new MyAudioFinishListenerListener();
        mPlayer.setOnAudioFinishListener(mFinishListener);
        mPlayer.playAudio();//播放音频
    }
    //音频播放完毕监听器
    class MyAudioFinishListenerListener implements ElingMediaPlayer.OnAudioPlayFinishListener{
        @Override
        public void onAudioPlayFinish(MediaPlayer mp) {
            mAudioLPlayIb.setBackgroundResource(R.drawable.selector_play_record_bg);
            playFinish();
        }

        @Override
        public void onAudioPlayError(MediaPlayer mp, String error) {
            T.showMsg(getApplicationContext(), "错误：" + error);
            mAudioLPlayIb.setBackgroundResource(R.drawable.selector_play_record_bg);
            playFinish();
        }
    };

    /**
     * Called from the play callbacks, from record() before a new take, and from onStop and
     * onDestroy; the null check makes extra calls harmless.
     */
    public void playFinish(){
        if(mPlayer==null){return;}
        mPlayer.finishPlayAudio();
        isPlaying = false;
        mPlayer = null;
    }

    /**
     * record:录音
     */
    private void record() {
        Log.d(TAG, "" + isRecording);
        // The record button and the finish button both route through here, and isRecording decides
        // which way the toggle goes.
        if (isRecording) {
            /*由正在录音状态转为开始录音状态*/
            mAudioRecordIb.setBackgroundResource(R.mipmap.record_start_bg);
            isRecording = false;
            idStop = true;
            // Cancelling the Timer drops the 4 s task if it has not run yet, so a take stopped
            // early never starts the countdown.
            timer.cancel();
            mRecordVolumeIv.setVisibility(View.GONE);//隐藏柱状的图片
            // There are three cases. If the countdown exists and the recorder is still live,
            // onFinish is called by hand to stop it and reset the views, then the countdown is
            // cancelled. If the countdown has already finished, it is only cancelled. If no
            // countdown was ever created, the recorder is stopped directly.
            if(countDownTimer!=null){
                if(mediaRecorderFunc.getisRecording()){
                    countDownTimer.onFinish();
                    countDownTimer.cancel();//仍在录音时调用onFinish停止录音
                }else{
                    countDownTimer.cancel();
                }
            }else{
                mediaRecorderFunc.mStop();
                mRecordTimerTv.setVisibility(View.GONE);//录音时间倒计时，关闭
            }
            mAudioLPlayIb.setBackgroundResource(R.drawable.record_play_enable_bg);
            mAudioLPlayIb.setClickable(true);
            mFinishTv.setTextColor(getResources().getColor(R.color.service_bg));//更改 完成 颜色
        } else {

            // Recording and playback never overlap, because any playback is ended before the
            // recorder starts.
            if(isPlaying){
                playFinish();
            }
            /*由开始录音状态转为正在录音状态*/
            mAudioRecordIb.setBackgroundResource(R.mipmap.record_stop_bg);
            mAudioLPlayIb.setBackgroundResource(R.drawable.record_play_disable_bg);
            mAudioLPlayIb.setClickable(false);
            idStop = false;
            isRecording = true;
            Long tsLong = new Date().getTime();//获取当前时间

            mRecordVolumeIv.setVisibility(View.VISIBLE);//录音时,显示柱状的图片

            String path = "" ;
            // With external storage mounted, the fixed /sdcard folder is created with mkdirs,
            // which also makes parents. Otherwise the folder under IOUtils.getSDPath() is created
            // with mkdir, which makes only the last directory.
            if (Environment.getExternalStorageState().equals(Environment.
                    MEDIA_MOUNTED)) { // 初始路径
                File dir = new File("/sdcard/evvirio/audio/");//创建sd卡路径
                dir.mkdirs();  //创建文件夹
                path = "/sdcard/evvirio/audio/";
            } else {
                path = IOUtils.getSDPath() + "/evvirio/audio/";
                File file = new File(path);
                file.mkdir();
            }
            // The file name is the current time in milliseconds with no extension, so each take
            // gets a new file and mPath points at the latest one.
            mPath = path + tsLong;
            mediaRecorderFunc.mStart(this,mPath);
            timer = new Timer();
            TimerTask tt = new TimerTask() {
                @Override
                public void run() {
                    if(!idStop)//如果没停止
                    {
                        Message msg = new Message();//到时执行这里
                        msg.what = 1;
                        handler.sendMessage(msg);
                    }
                }
            };
            // After 4000 ms of recording the task posts message 1, unless idStop has been set, and
            // that message starts the 3 s countdown.
            timer.schedule(tt , 4000);//这里指多久后执行，单位是毫秒
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning false without calling super keeps the activity's default back handling from
        // running while recording.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            if(isRecording){
                T.showMsg(getApplicationContext(), "正在录音，不能取消");
                return false;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    class MyCountDownTimer extends CountDownTimer {
        /**
         * @param millisInFuture
         *            表示以「 毫秒为单位 」倒计时的总数,例如 millisInFuture = 10000 表示 10S
         *
         *            <p>
         * @param countDownInterval
         *            表示 间隔 多少毫秒 调用一次 onTick
         *
         *            <p>
         * 例如: countDownInterval =1000 ; 表示每 1000 毫秒调用一次 onTick
         */
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            Log.d(TAG, "millisInFuture:" + millisUntilFinished);

            // isRecording can already be false here if record() stopped the take before the
            // countdown was cancelled; in that case the left time panel is hidden.
            if (isRecording) {
                mLeftTime.setVisibility(View.VISIBLE);//显示左侧时间提醒

                // The remaining milliseconds are formatted as if they were a time of day: with
                // 2345 ms left the text is "02:345".
                SimpleDateFormat sdf = new SimpleDateFormat("ss:SS");
                String text = sdf.format(millisUntilFinished);
                mRecordTimerTv.setText(text);

            } else {
                mLeftTime.setVisibility(View.INVISIBLE);//录音结束时时间提醒，关闭
            }
        }

        @Override
        public void onFinish() {
            mLeftTime.setVisibility(View.INVISIBLE);//录音结束时时间提醒，关闭
            isRecording = false;
            mediaRecorderFunc.mStop();
            mRecordTimerTv.setVisibility(View.GONE);//录音时间倒计时，关闭

            mAudioLPlayIb.setClickable(true);//播放的点击事件
            mAudioRecordIb.setBackgroundResource(R.mipmap.record_start_bg);//更改录音按钮的背景图片
            mAudioLPlayIb.setBackgroundResource(R.drawable.record_play_enable_bg);//更改播放按钮的背景图片
            mFinishTv.setTextColor(getResources().getColor(R.color.service_bg));//更改 完成 颜色
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.d(TAG, "onStop:----");
        // Playback stops whenever the activity leaves the screen; recording is not stopped here.
        playFinish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "onDestroy:----");
        playFinish();
        // Set before cancelling so a Timer task that is already running does not post message 1
        // after destruction.
        idStop = true;
        if(timer!=null){
            timer.cancel();
        }
        if(countDownTimer!=null){
            countDownTimer.cancel();
        }
        // Stops a recorder that is still running, as when the activity is destroyed in the middle
        // of a take.
        if(mediaRecorderFunc.getisRecording()){
            mediaRecorderFunc.mStop();
        }
    }
}
