/*
 * Alarm prompt for an SOS raised by a smart button. When KEY_SMART_CHAT_TYPE is 1 it copies uid,
 * deviceName, pkMemberDevice, pkMemberDeviceAddress and buttonName from the extras. It then shows
 * the button name and loops an alarm on the ring stream. The sound is paused in onPause, resumed
 * in onResume, and stopped and released in onDestroy. Cancel just closes. The other action either
 * broadcasts the same five values to a running CameraChatActivity, with an action chosen by
 * whether that screen shows the same uid, or starts CameraChatActivity with them.
 */
package com.library.secretary.activity.SmartHelp;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.library.secretary.R;

public class SosReceiveActivity extends FragmentActivity implements View.OnClickListener {
    private TextView tv_look;
    private TextView tv_cancle;
    private TextView tv_button_name;
    private String buttonName;
    private String deviceName;
    private String UID;
    private String pkMemberDevice;
    private String pkMemberDeviceAddress;
    private SoundPool mSoundPool;
    private int mSoundId;
    private int mStreamId;
    private AudioManager mAudioManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        // Applied after super.onCreate but before setContentView, so the transparent style reaches
        // the inflated layout.
        setTheme(R.style.Transparent);
        setContentView(R.layout.activity_sos_receiver);
        mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        Intent intent = getIntent();
        if (intent != null){
            // Only type 1 reads the extras; any other value, or a missing one (default -1), leaves
            // all five fields null.
            if(1 == intent.getIntExtra("KEY_SMART_CHAT_TYPE", -1)){
                Bundle bd = intent.getExtras();
                if (bd != null){
                    UID = bd.getString("uid");
                    deviceName = bd.getString("deviceName");
                    pkMemberDevice =bd.getString("pkMemberDevice");
                    pkMemberDeviceAddress = bd.getString("pkMemberDeviceAddress");
                    buttonName = bd.getString("buttonName");
                }
            }
        }

        initview();
        initPlayVoice();
    }

    private void initPlayVoice() {
        // At most one stream plays at a time, on the ring stream, so the ringer volume and mode
        // govern it.
        mSoundPool = new SoundPool(1, AudioManager.STREAM_RING, 0);
        mSoundId = mSoundPool.load(this, R.raw.alarm, 1);
        // load is asynchronous, so playback starts only from this callback once the sample is
        // ready.
        mSoundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                int maxVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_RING);
                // Scales playback to the current ringer level, e.g. level 5 of max 7 gives 5/7 ≈
                // 0.71 for both channels.
                float volume = (float) mAudioManager.getStreamVolume(AudioManager.STREAM_RING) / maxVolume;
                mAudioManager.setMode(AudioManager.MODE_RINGTONE);
                // Loop -1 repeats indefinitely at normal rate; the returned stream id is what the
                // lifecycle methods pause, resume and stop.
                mStreamId = mSoundPool.play(mSoundId, volume, volume, 1, -1, 1);
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    private void initview() {
        tv_look = ((TextView) findViewById(R.id.tv_look));
        tv_look.setOnClickListener(this);
        tv_button_name = ((TextView) findViewById(R.id.tv_button_name));
        tv_button_name.setText("\"" + buttonName + "\"按钮报警");
        tv_cancle = ((TextView) findViewById(R.id.tv_cancle));
        tv_cancle.setOnClickListener(this);
    }

    /**
     * true adds FLAG_FULLSCREEN and FLAG_LAYOUT_NO_LIMITS to the window; false clears both.
     */
    private void fullscreen(boolean on) {
        if (on) {
            WindowManager.LayoutParams attrs = getWindow().getAttributes();
            attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(attrs);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        } else {
            WindowManager.LayoutParams attrs = getWindow().getAttributes();
            attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setAttributes(attrs);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
    }

    /**
     * Any click that is not cancel is treated as the "look" action.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_cancle){
            finish();
        } else {
          // A non-null static instance means a chat screen already exists, so it is notified by
          // broadcast instead of starting another.
          if (CameraChatActivity.cameraChatActivityInstance != null){
              String cameraChatUid = CameraChatActivity.cameraChatActivityInstance.getUID();
              // Compares the uid from this alarm with the one the open chat screen reports, to
              // pick between the two broadcast actions.
              if (UID.equals(cameraChatUid)){
                  Intent intent = new Intent();
                  intent.putExtra("uid", UID);
                  intent.putExtra("deviceName", deviceName);
                  intent.putExtra("pkMemberDevice", pkMemberDevice);
                  intent.putExtra("buttonName", buttonName);
                  intent.putExtra("pkMemberDeviceAddress", pkMemberDeviceAddress);
                  intent.setAction("SOS_SMART_RECEIVE_SAME");
                  sendBroadcast(intent);
                  finish();
              } else {
                  Intent intent = new Intent();
                  intent.putExtra("uid", UID);
                  intent.putExtra("deviceName", deviceName);
                  intent.putExtra("pkMemberDevice", pkMemberDevice);
                  intent.putExtra("buttonName", buttonName);
                  intent.putExtra("pkMemberDeviceAddress", pkMemberDeviceAddress);
                  intent.setAction("SOS_SMART_RECEIVE");
                  sendBroadcast(intent);
                  finish();
              }
          } else {
              Intent intent = new Intent(this, CameraChatActivity.class);
              intent.putExtra("uid", UID);
              intent.putExtra("deviceName", deviceName);
              intent.putExtra("pkMemberDevice", pkMemberDevice);
              intent.putExtra("buttonName", buttonName);
              intent.putExtra("pkMemberDeviceAddress", pkMemberDeviceAddress);
              // Starts the chat screen with the same type value 1 this screen checks, plus its own
              // action string, alongside the five alarm values.
              intent.putExtra("KEY_SMART_CHAT_TYPE", 1);
              intent.setAction("SOS_SMART_RECEIVE_BUTTON_VISIBLE");
              startActivity(intent);
              finish();
          }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mSoundPool != null){
            // Silences the loop while the prompt is not in the foreground; onResume continues the
            // same stream.
            mSoundPool.pause(mStreamId);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mSoundPool != null){
            mSoundPool.resume(mStreamId);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mSoundPool != null){
            // Stops the loop, then releases the pool; after release it cannot be used again, so
            // this happens only at destroy.
            mSoundPool.stop(mStreamId);
            mSoundPool.release();
        }
    }
}
