/*
 * Lets the user create a new reminder or edit an existing one. A reminder has a title, up to three
 * "HH:mm" time slots, a set of weekdays and, for new reminders, a recorded audio file. A
 * serialized "RemindBean" extra on the launch intent puts the screen in edit mode: the fields are
 * prefilled, audio playback is blocked and the delete button is shown. Without it the screen is in
 * new mode. The time pickers write to the slot text views and the mTimeOne..mTimeThree fields only
 * after setTime accepts the spacing, and the weekday toggles keep mCheckTextViews in sync. On save
 * the input is validated, then uploadRemind or updateRemind sends the data and, on a "success"
 * msg, returns to RemindActivity.
 */
package com.library.secretary.activity.assistant;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.library.secretary.R;
import com.library.secretary.activity.CeleryBaseActivity;
import com.library.secretary.base.BaseConfig;
import com.library.secretary.entity.MechanismBean;
import com.library.secretary.entity.RemindListBean;
import com.library.secretary.media.ElingMediaPlayer;
import com.library.secretary.net.IResponseParser;
import com.library.secretary.net.RequestManager;
import com.library.secretary.net.SubmitThread;
import com.library.secretary.toast.T;
import com.library.secretary.utils.DateUtil;
import com.library.secretary.utils.JsonUtils;
import com.library.secretary.utils.LogUtil;
import com.library.secretary.widget.CustomTimePickerDialog;
import com.library.secretary.widget.EvvirioProgressDialog;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 新增/修改提醒
 */
public class NewRemindActivity extends CeleryBaseActivity implements View.OnClickListener {
    private static final String TAG = "NewRemindActivity";
    private TextView mDateOne;
    private TextView mDateTwo;
    private EditText mRemindTitle;
    private CheckedTextView mCheckRepeatCtv;
    /**
     * Local path of the recorded audio, read from the "KEY_NEW_REMIND" extra; it is both played
     * back and uploaded as the multipart file in uploadRemind.
     */
    private String audioPlayUri;
    private RelativeLayout date_one_ll, date_two_ll, date_three_ll;
    ElingMediaPlayer mPlayer;
    /**
     * Set in startPlay and cleared in playFinish; playAudioRemind refuses to start a second
     * playback while it is true.
     */
    boolean isPlayingAudio = false;
    MyAudioFinishListenerListener mFinishListener;
    private CustomTimePickerDialog mTimeOnedialog;
    private CustomTimePickerDialog mTimeThreeDialog;
    private CustomTimePickerDialog mTimeTwoDialog;
    /**
     * Accepted picks in "HH:mm" form, null until the matching picker is confirmed in this session;
     * setTime compares each new pick only against these fields, not against times loaded from
     * remindBean.
     */
    private String mTimeOne;
    private String mTimeTwo;
    private String mTimeThree;
    private TextView mDateThree;
    /**
     * Passed back to RemindActivity on success, and its member device uid forms the upload URL in
     * uploadRemind.
     */
    private MechanismBean.DeviceMemsBean mechanismBean;
    private SubmitThread thread;
    private TextView id_new_remind_save;
    private TextView id_back_btn_iv;
    private Context mContext;//上下文

    private CheckedTextView mSevenCtv;
    private CheckedTextView mOneCtv;
    private CheckedTextView mTwoCtv;
    private CheckedTextView mThreeCtv;
    private CheckedTextView mFourCtv;
    private CheckedTextView mFiveCtv;
    private CheckedTextView mSixCtv;
    private RemindListBean remindBean;

    /**
     * Weekday views currently selected; the order of insertion is the order of digits that getWeek
     * produces, so it is not sorted by day.
     */
    private List<CheckedTextView> mCheckTextViews = new ArrayList<>();
    /**
     * Overwritten with mCheckTextViews.size() in setCheckToogle, so the list size is what counts.
     */
    private int mSelectNum;
    private CheckedTextView mRepeatCtv;
    private TextView delete_remind_tv;
    private ImageView mAudioPlayIv; //播放语音

    /**
     * Both modes apply the same checks in this order: non-empty title, at least one slot that is
     * not "无", at least one weekday. Then remindBean decides between updateRemind (edit) and
     * uploadRemind (new). Each failure shows a toast and sends nothing.
     */
    public void save() {
        if (remindBean != null) {
            if (!TextUtils.isEmpty(mRemindTitle.getText().toString())) {
                if (mDateOne.getText().toString().equals("无") && mDateTwo.getText().toString().equals("无") && mDateThree.getText().toString().equals("无")) {
                    T.showMsg(NewRemindActivity.this, "时间不能为空");
                } else {
                    if (mCheckTextViews.size() > 0) {//修改提醒
                        updateRemind();
                    } else {
                        T.showMsg(NewRemindActivity.this, "周重复不能为空");
                    }
                }
            } else {
                T.showMsg(NewRemindActivity.this, "标题不能为空");
            }
        } else {
            if (!TextUtils.isEmpty(mRemindTitle.getText().toString())) {
                if (mDateOne.getText().toString().equals("无") && mDateTwo.getText().toString().equals("无") && mDateThree.getText().toString().equals("无")) {
                    T.showMsg(NewRemindActivity.this, "时间不能为空");
                } else {
                    if (mCheckTextViews.size() > 0) {//新增提醒
                        uploadRemind();
                    } else {
                        T.showMsg(NewRemindActivity.this, "周重复不能为空");
                    }
                }
            } else {
                T.showMsg(NewRemindActivity.this, "标题不能为空");
            }
        }
    }

    /**
     * Checks that the title is non-empty and at least 2 characters long, showing a toast on
     * failure; it returns without sending anything in every case.
     */
    private void saveRemingInfo() {
        String title = mRemindTitle.getText().toString();
        if (TextUtils.isEmpty(title)) {
            T.showMsg(getApplicationContext(), "请输入标题");
            return;
        }
        if (title.length() < 2) {
            T.showMsg(getApplicationContext(), "标题至少为2个字");
            return;
        }
    }

    /**
     * In edit mode remindBean is non-null, so only a toast is shown and the audio is never played.
     */
    public void play() {
        // 修改已有提醒时不能修改语音
        if (remindBean != null) {
            T.showMsg(this, "不能修改语音");
        } else {
            playAudioRemind();
        }
    }

    // 播放录音提醒
    private void playAudioRemind() {
        if (isPlayingAudio) {
            T.showMsg(getApplicationContext(), "正在播放录音提醒！");
        } else {
            // Switches the icon to the playing state; MyAudioFinishListenerListener switches it
            // back on finish or error.
            mAudioPlayIv.setBackgroundResource(R.mipmap.audio_playing_bg);
            startPlay(audioPlayUri);
        }
    }

    // 开始播放
    private void startPlay(String playUri) {
        Log.d(TAG, "开始放录音---playAudioUri-" + playUri);
        // A new player and listener are created on every call; the flag is set before playAudio so
        // a quick second tap is rejected by playAudioRemind.
        mPlayer = new ElingMediaPlayer(mContext, playUri);
        //完成音频播放
        mFinishListener = new MyAudioFinishListenerListener();
        mPlayer.setOnAudioFinishListener(mFinishListener);
        //开始播放
        isPlayingAudio = true;
        mPlayer.playAudio();
    }

    @Override
    public void onClick(View view) {
        // Dispatches by view id: the seven weekday views toggle, the three slot rows open pickers,
        // and the repeat box selects or clears all days.
        int id = view.getId();
        if (id == R.id.week_one_ctv) {
            setCheckToogle(mOneCtv);
        } else if (id == R.id.week_two_ctv) {
            setCheckToogle(mTwoCtv);
        } else if (id == R.id.week_three_ctv) {
            setCheckToogle(mThreeCtv);
        } else if (id == R.id.week_four_ctv) {
            setCheckToogle(mFourCtv);
        } else if (id == R.id.week_five_ctv) {
            setCheckToogle(mFiveCtv);
        } else if (id == R.id.week_six_ctv) {
            setCheckToogle(mSixCtv);
        } else if (id == R.id.week_seven_ctv) {
            setCheckToogle(mSevenCtv);
        } else if (id == R.id.id_back_btn_iv) {
            finish();
        } else if (id == R.id.id_new_remind_save) {
            save();
        } else if (id == R.id.play_audio_iv) {
            play();
        } else if (id == R.id.date_one_ll) {
            dateOne();
        } else if (id == R.id.date_two_ll) {
            dateTwo();
        } else if (id == R.id.date_three_ll) {
            dateThree();
        } else if (id == R.id.week_check_repeat_ctv) {
            repeatEveryWeek();
        } else if (id == R.id.delete_remind_tv) {
            // The delete view is hidden in new mode (see onCreate), so this path is only taken
            // while editing, where remindBean is non-null.
            backRemindListActivity();
        }

    }

    /**
     * The null guard makes repeated calls harmless; the finish and error callbacks both end here
     * to release the player and clear isPlayingAudio.
     */
    public void playFinish() {
        if (mPlayer == null) {
            return;
        }
        mPlayer.finishPlayAudio();
        mPlayer = null;
        isPlayingAudio = false;
        mPlayer = null;
    }

    /**
     * Opens the picker at the slot's current time, or at 08:00 when the slot reads "无". The picked
     * value is stored in mTimeOne only if setTime accepts it.
     */
    public void dateOne() {
        mTimeOnedialog = new CustomTimePickerDialog(mContext, R.style.MyDialog);//时间选择器
        String defaultTime = mDateOne.getText().toString();
        if ("无".equals(defaultTime)) {
            mTimeOnedialog.setDefaultTime(8, 0);
        } else {
            int[] time = getTimeNumber(defaultTime);
            Integer hour = (Integer) time[0];
            Integer minute = (Integer) time[1];
            mTimeOnedialog.setDefaultTime(hour, minute);
        }
        mTimeOnedialog.setOnTimePickerFinishListener(new CustomTimePickerDialog.OnTimePickerFinishListener() {
            public void onTimePickFinish(int hour, int minute) {
                String time = getSelectedTimer(hour, minute);// 获取选择的时间
                // The other two slots are passed for the spacing check; mTimeOne is only updated
                // if setTime actually wrote the text view with the picked value.
                setTime(mContext, mTimeOnedialog, mDateOne, time, mTimeTwo, mTimeThree);
                if (time.equals(mDateOne.getText().toString())) {
                    mTimeOne = time;
                }
            }
        });
        mTimeOnedialog.show();
    }

    /**
     * Writes the picked time to dateText unless it is within 30 minutes of an already picked slot,
     * in which case a toast is shown and the dialog dismissed. For example, with mTimeTwo "08:00"
     * and mTimeThree empty, a pick of "08:20" is 20 minutes apart, fails isBeyondHalfHour and is
     * rejected. A pick of "09:00" passes and reaches the final setText. Note that the parameter
     * named mTimeOne holds the new pick, not the field of the same name.
     */
    public void setTime(Context context, CustomTimePickerDialog dialog, TextView dateText, String mTimeOne, String mTimeTwo, String mTimeThree) {
        // With no other slot picked there is nothing to compare, so the text is set here; none of
        // the later branches fire and the final setText writes the same value again.
        if (TextUtils.isEmpty(mTimeTwo) && TextUtils.isEmpty(mTimeThree)) {
            dateText.setText(mTimeOne);
        }
        if (TextUtils.isEmpty(mTimeTwo) && !TextUtils.isEmpty(mTimeThree)) {
            boolean isBeyondHalfHour = isBeyondHalfHour(mTimeOne, mTimeThree);
            if (!isBeyondHalfHour) {
                T.showMsg(context, "提醒时间段超过半个小时");
                dialog.dismiss();
                return;
            }

        }
        if (TextUtils.isEmpty(mTimeThree) && !TextUtils.isEmpty(mTimeTwo)) {
            boolean isBeyondHalfHour = isBeyondHalfHour(mTimeOne, mTimeTwo);
            if (!isBeyondHalfHour) {
                T.showMsg(context, "提醒时间段超过半个小时");
                dialog.dismiss();
                return;
            }

        }
        // With both other slots set, the pick must be more than 30 minutes from each of them.
        if (!TextUtils.isEmpty(mTimeThree) && !TextUtils.isEmpty(mTimeTwo)) {
            boolean isOne = isBeyondHalfHour(mTimeOne, mTimeTwo);
            boolean isTwo = isBeyondHalfHour(mTimeOne, mTimeThree);
            if (!isOne || !isTwo) {
                T.showMsg(context, "提醒时间段超过半个小时");
                dialog.dismiss();
                return;
            }
        }
        dateText.setText(mTimeOne);

    }

    /**
     * Both strings are parsed as "HH:mm" on the same epoch day, so the absolute difference is
     * taken without wrapping past midnight. Only a gap strictly over 30 minutes returns true:
     * "08:00" and "08:30" give 30, so false; "08:00" and "08:31" give 31, so true. "23:50" and
     * "00:10" give 1420 minutes, so true. A parse failure returns false, which setTime treats as a
     * rejection.
     */
    public boolean isBeyondHalfHour(String date1, String date2) {
        SimpleDateFormat df = new SimpleDateFormat("HH:mm");
        Date d1 = null;
        Date d2 = null;
        try {
            d1 = df.parse(date1);
            d2 = df.parse(date2);
            long diff = Math.abs(d1.getTime() - d2.getTime());
            long diffMinutes = diff / (60 * 1000);
            int timerDifference = (int) diffMinutes;
            if (timerDifference > 30) {
                return true;
            } else {
                return false;
            }
        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }

    }

    public void dateTwo() {
        mTimeTwoDialog = new CustomTimePickerDialog(mContext, R.style.MyDialog);//时间选择器
        String defaultTime = mDateTwo.getText().toString();
        // With no first slot picked, the picker opens at the slot's current text, or at 08:00 when
        // it reads "无"; otherwise it opens half an hour after mTimeOne, e.g. "08:45" gives 09:15.
        if (TextUtils.isEmpty(mTimeOne)) {
            Integer hour = 0;
            Integer minute = 0;
            if ("无".equals(defaultTime)) {
                hour = 8;
                minute = 0;
            } else {
                int[] time = getTimeNumber(defaultTime);
                hour = (Integer) time[0];
                minute = (Integer) time[1];
            }
            mTimeTwoDialog.setDefaultTime(hour, minute);
        } else {
            int[] time = getTimeNumber(delayHalfHour(mTimeOne));
            Integer hour = (Integer) time[0];
            Integer minute = (Integer) time[1];
            mTimeTwoDialog.setDefaultTime(hour, minute);
        }


        mTimeTwoDialog.setOnTimePickerFinishListener(new CustomTimePickerDialog.OnTimePickerFinishListener() {
            public void onTimePickFinish(int hour, int minute) {
                String time = getSelectedTimer(hour, minute);// 获取选择的时间
                setTime(mContext, mTimeTwoDialog, mDateTwo, time, mTimeOne, mTimeThree);
                if (time.equals(mDateTwo.getText().toString())) {
                    mTimeTwo = time;
                }
            }
        });
        mTimeTwoDialog.show();
    }

    public void dateThree() {
        mTimeThreeDialog = new CustomTimePickerDialog(mContext, R.style.MyDialog);//时间选择器
        String defaultTime = mDateThree.getText().toString();
        // Same defaulting as dateTwo, but anchored on mTimeTwo: if slot two is picked, slot three
        // opens 30 minutes after it.
        if (TextUtils.isEmpty(mTimeTwo)) {
            Integer hour = 0;
            Integer minute = 0;
            if ("无".equals(defaultTime)) {
                hour = 8;
                minute = 0;
            } else {
                int[] time = getTimeNumber(defaultTime);
                hour = (Integer) time[0];
                minute = (Integer) time[1];
            }
            mTimeThreeDialog.setDefaultTime(hour, minute);
        } else {
            int[] time = getTimeNumber(delayHalfHour(mTimeTwo));
            Integer hour = (Integer) time[0];
            Integer minute = (Integer) time[1];
            mTimeThreeDialog.setDefaultTime(hour, minute);
        }


        mTimeThreeDialog.setOnTimePickerFinishListener(new CustomTimePickerDialog.OnTimePickerFinishListener() {
            public void onTimePickFinish(int hour, int minute) {
                String time = getSelectedTimer(hour, minute);// 获取选择的时间
                setTime(mContext, mTimeThreeDialog, mDateThree, time, mTimeOne, mTimeTwo);
                if (time.equals(mDateThree.getText().toString())) {
                    mTimeThree = time;
                }
            }
        });
        mTimeThreeDialog.show();
    }


    /**
     * Acts as select all or clear all. When the box is checked, every day is unchecked and the
     * list emptied. Otherwise the list is refilled with all seven days in initList order and each
     * is checked, so getWeek then yields "7123456".
     */
    public void repeatEveryWeek() {
        if (mRepeatCtv.isChecked()) {
            for (CheckedTextView checkTextView : mCheckTextViews) {
                if (checkTextView.isChecked()) {
                    checkTextView.setChecked(false);
                }
            }
            // removeAll with the list itself as argument empties it.
            mCheckTextViews.removeAll(mCheckTextViews);
            mRepeatCtv.setChecked(false);
        } else {
            mCheckTextViews.removeAll(mCheckTextViews);
            initList();
            mRepeatCtv.setChecked(true);
            if (mCheckTextViews != null) {
                for (CheckedTextView checkTextView : mCheckTextViews) {
                    if (!checkTextView.isChecked()) {
                        checkTextView.setChecked(true);
                    }
                }
            }
        }
    }

    /**
     * 删除提醒，成功后返回到提醒列表
     */
    private void backRemindListActivity() {
        deleteRemind();
    }

    private void deleteRemind() {
        // The dialog is dismissed in both callbacks; on an empty success result nothing else
        // happens.
        EvvirioProgressDialog dialog = EvvirioProgressDialog.newInstance("正在删除...");
        dialog.displayDialog(getSupportFragmentManager());
        final Map<String, String> map = new HashMap<String, String>();
        IResponseParser responseReceiver = new IResponseParser() {
            @Override
            public void onSuccess(String result) {
                Log.d("RemindActivity", result);
                if (TextUtils.isEmpty(result)) {
                } else {
                    String msg = JsonUtils.getFieldValue(result, "msg");
                    // Only a "msg" field equal to "success" counts as deleted; CLEAR_TOP brings
                    // back an existing RemindActivity instance instead of stacking a new one.
                    if (msg.equals("success")) {
                        Intent intent = new Intent(mContext, RemindActivity.class);
                        intent.putExtra("mechanismBean", mechanismBean);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    } else {
                        T.showMsg(NewRemindActivity.this, "删除失败");
                    }

                }
                dialog.dismiss();
            }

            @Override
            public void onError(int code, String msg) {
                T.showMsg(NewRemindActivity.this, "删除失败");
                dialog.dismiss();
            }

        };
        // The primary key of the reminder is appended to the delete endpoint, and the request has
        // an empty parameter map.
        new RequestManager().requestXutils(NewRemindActivity.this, BaseConfig.DELETEREMIND() + remindBean.getPkMemberDeviceRemind(), map, HttpRequest.HttpMethod.DELETE, responseReceiver);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window feature must be requested before setContentView, so this stays ahead of the
        // layout call.
        requestWindowFeature(Window.FEATURE_NO_TITLE);//隐藏标题栏
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(R.layout.activity_new_remind);
        initView();
        Intent intent = getIntent();
        // The presence of this extra is what selects edit mode for save, play and the delete
        // button.
        remindBean = (RemindListBean) intent.getSerializableExtra("RemindBean");

        if (remindBean != null) {

            String str = remindBean.getWeek() + "";
            // The numeric week value is split into single characters; each piece "1" to "7" checks
            // the matching day box and adds it to mCheckTextViews in the order the digits appear,
            // and any other piece is ignored.
            String[] weekSplit = str.split("");
            if (weekSplit.length >= 8) {
                mRepeatCtv.setChecked(true);
            }
            for (int i = 0; i < weekSplit.length; i++) {
                String s1 = weekSplit[i];
                if (s1.equals("1")) {
                    mCheckTextViews.add(mOneCtv);
                    mOneCtv.setChecked(true);
                } else if (s1.equals("2")) {
                    mCheckTextViews.add(mTwoCtv);
                    mTwoCtv.setChecked(true);
                } else if (s1.equals("3")) {
                    mCheckTextViews.add(mThreeCtv);
                    mThreeCtv.setChecked(true);
                } else if (s1.equals("4")) {
                    mCheckTextViews.add(mFourCtv);
                    mFourCtv.setChecked(true);
                } else if (s1.equals("5")) {
                    mCheckTextViews.add(mFiveCtv);
                    mFiveCtv.setChecked(true);
                } else if (s1.equals("6")) {
                    mCheckTextViews.add(mSixCtv);
                    mSixCtv.setChecked(true);
                } else if (s1.equals("7")) {
                    mCheckTextViews.add(mSevenCtv);
                    mSevenCtv.setChecked(true);
                }
            }
            String remindTimeStr = remindBean.getRemindTime().toString();
            // Stored times are comma separated, with either an ASCII or a full-width comma. Each
            // piece is epoch milliseconds that DateUtil.getDateHm turns into display text for
            // slots one to three, and slots beyond the count keep their layout default.
            String[] remindTimeStrs = remindTimeStr.split("[,，]");
            mRemindTitle.setText(remindBean.getTitle());
            if (remindTimeStrs.length >= 3) {
                String dateHm = DateUtil.getDateHm(Long.parseLong(remindTimeStrs[0]));
                mDateOne.setText(dateHm);
                String dateHm1 = DateUtil.getDateHm(Long.parseLong(remindTimeStrs[1]));
                mDateTwo.setText(dateHm1);
                String dateHm2 = DateUtil.getDateHm(Long.parseLong(remindTimeStrs[2]));
                mDateThree.setText(dateHm2);

            } else if (remindTimeStrs.length == 2) {
                String dateHm = DateUtil.getDateHm(Long.parseLong(remindTimeStrs[0]));
                mDateOne.setText(dateHm);
                String dateHm1 = DateUtil.getDateHm(Long.parseLong(remindTimeStrs[1]));
                mDateTwo.setText(dateHm1);
            } else if (remindTimeStrs.length == 1) {
                String dateHm = DateUtil.getDateHm(Long.parseLong(remindTimeStrs[0]));
                mDateOne.setText(dateHm);
            }

        } else {
            // A new reminder has nothing to delete, so the delete view is removed from the layout.
            delete_remind_tv.setVisibility(View.GONE);
        }
        if (intent != null) {
            // Read in both modes; uploadRemind needs the audio path and the uploads need
            // mechanismBean for the URL and the return intent.
            audioPlayUri = intent.getStringExtra("KEY_NEW_REMIND");
            mechanismBean = (MechanismBean.DeviceMemsBean) intent.getSerializableExtra("MechanismBean");
        }


    }


    private void initView() {
        mRemindTitle = (EditText) findViewById(R.id.id_remind_title);
        mDateOne = (TextView) findViewById(R.id.date_one_time_tv);
        id_new_remind_save = (TextView) findViewById(R.id.id_new_remind_save);
        id_back_btn_iv = (TextView) findViewById(R.id.id_back_btn_iv);
        delete_remind_tv = (TextView) findViewById(R.id.delete_remind_tv);
        delete_remind_tv.setOnClickListener(this);
        mDateTwo = (TextView) findViewById(R.id.date_two_text_tv);
        mDateThree = (TextView) findViewById(R.id.date_three_time_tv);
        mSevenCtv = (CheckedTextView) findViewById(R.id.week_seven_ctv);
        mOneCtv = (CheckedTextView) findViewById(R.id.week_one_ctv);
        mThreeCtv = (CheckedTextView) findViewById(R.id.week_three_ctv);
        mFourCtv = (CheckedTextView) findViewById(R.id.week_four_ctv);
        mFiveCtv = (CheckedTextView) findViewById(R.id.week_five_ctv);
        mSixCtv = (CheckedTextView) findViewById(R.id.week_six_ctv);
        mTwoCtv = (CheckedTextView) findViewById(R.id.week_two_ctv);
        // mRepeatCtv and mCheckRepeatCtv (below) are looked up by the same id and so refer to the
        // same view.
        mRepeatCtv = (CheckedTextView) findViewById(R.id.week_check_repeat_ctv);
        mAudioPlayIv = (ImageView) findViewById(R.id.play_audio_iv);
        date_one_ll = (RelativeLayout) findViewById(R.id.date_one_ll);
        date_two_ll = (RelativeLayout) findViewById(R.id.date_two_ll);
        date_three_ll = (RelativeLayout) findViewById(R.id.date_three_ll);
        mCheckRepeatCtv = (CheckedTextView) findViewById(R.id.week_check_repeat_ctv);
        id_back_btn_iv.setOnClickListener(this);
        id_new_remind_save.setOnClickListener(this);
        mSevenCtv.setOnClickListener(this);
        date_one_ll.setOnClickListener(this);
        date_two_ll.setOnClickListener(this);
        date_three_ll.setOnClickListener(this);
        mOneCtv.setOnClickListener(this);
        mThreeCtv.setOnClickListener(this);
        mFourCtv.setOnClickListener(this);
        mFiveCtv.setOnClickListener(this);
        mAudioPlayIv.setOnClickListener(this);
        mSixCtv.setOnClickListener(this);
        mTwoCtv.setOnClickListener(this);
        mCheckRepeatCtv.setOnClickListener(this);

    }

    /**
     * Adds all seven day views in a fixed order, starting with the seventh day, which is the order
     * getWeek encodes after select all.
     */
    private void initList() {
        if (mCheckTextViews != null) {
            mCheckTextViews.add(mSevenCtv);
            mCheckTextViews.add(mOneCtv);
            mCheckTextViews.add(mTwoCtv);
            mCheckTextViews.add(mThreeCtv);
            mCheckTextViews.add(mFourCtv);
            mCheckTextViews.add(mFiveCtv);
            mCheckTextViews.add(mSixCtv);
        }
    }

    /**
     * Toggles one day and keeps mCheckTextViews in step with its checked state. The repeat box
     * ends up checked only when all seven days are selected, e.g. unchecking one day of seven
     * leaves 6 and clears it.
     */
    public void setCheckToogle(CheckedTextView checkedTextView) {
        if (checkedTextView != null) {
            if (checkedTextView.isChecked()) {
                checkedTextView.setChecked(false);
                mCheckTextViews.remove(checkedTextView);
                mSelectNum--;

            } else {
                mCheckTextViews.add(checkedTextView);
                checkedTextView.setChecked(true);
                mSelectNum++;
            }
            // The count is recomputed from the list, so the increments above have no lasting
            // effect.
            mSelectNum = mCheckTextViews.size();
            Log.d(TAG, "checkNum===" + mSelectNum);
            if (mSelectNum < 7) {
                mCheckRepeatCtv.setChecked(false);
            } else {
                mCheckRepeatCtv.setChecked(true);
            }
        }

    }

    // 获取时间
    public String getSelectedTimer(int hour, int minuit) {

        String hourStr = "";
        if (hour < 10) {
            hourStr = "0" + String.valueOf(hour);
        } else {
            hourStr = String.valueOf(hour);
        }
        String minuitStr = "";
        if (minuit < 10) {
            minuitStr = "0" + String.valueOf(minuit);
        } else {
            minuitStr = String.valueOf(minuit);
        }
        StringBuilder builder = new StringBuilder();
        builder.append(String.valueOf(hourStr));
        builder.append(":");
        builder.append(String.valueOf(minuitStr));

        return builder.toString();
    }

    /**
     * Splits an "H:mm" string on the colon, e.g. "09:15" gives [9, 15]; an empty or null string
     * gives [0, 0].
     */
    public int[] getTimeNumber(String time) {
        int[] timeArr = new int[2];
        if (!TextUtils.isEmpty(time)) {
            String[] split = time.split(":");
            String hour = split[0];
            String muinte = split[1];
            timeArr[0] = Integer.parseInt(split[0]);
            timeArr[1] = Integer.parseInt(split[1]);
        }
        return timeArr;
    }


    /**
     * Turns a slot text into epoch milliseconds as a decimal string by joining today's date,
     * formatted "yyyy-MM-dd", with the "HH:mm" text and parsing that through DateUtil. A slot
     * reading "无" yields null, which the upload and update methods skip.
     */
    public String getTimeString(String time) {
        String timeStr = null;
        if (time.equals("无") || time == null) {

        } else {
            String strByMills = DateUtil.getStrByMills(System.currentTimeMillis(), "yyyy-MM-dd");
            LogUtil.i("strByMills ==" + strByMills + " " + time);
            timeStr = strByMills + " " + time;
            timeStr = timeStr + "";
            long timeMills = DateUtil.strToLongTime(timeStr, "yyyy-MM-dd HH:mm");
            timeStr = timeMills + "";
        }

        return timeStr;

    }

    /**
     * Adds 30 minutes through Calendar, whose default lenient mode carries minute overflow into
     * the hour: "08:45" gives minute 75, formatted as "09:15", and "23:40" gives "00:10".
     */
    public String delayHalfHour(String date1) {
        SimpleDateFormat df = new SimpleDateFormat("HH:mm");
        Date d1 = null;
        try {
            d1 = df.parse(date1);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(d1);
        int minute = calendar.get(Calendar.MINUTE);
        calendar.set(Calendar.MINUTE, minute + 30);
        return df.format(calendar.getTime());
    }

    /**
     * Builds the week string from the selected views in list order, one digit per day, e.g.
     * picking Wednesday then Monday gives "31". An empty list gives an empty string, which save
     * prevents by requiring at least one day.
     */
    private String getWeek() {
        String week = "";
        if (mCheckTextViews.size() >= 0 && mCheckTextViews != null) {
            for (int i = 0; i < mCheckTextViews.size(); i++) {
                if (mCheckTextViews.get(i).getId() == R.id.week_one_ctv) {
                    week = week + "1";
                }
                if (mCheckTextViews.get(i).getId() == R.id.week_two_ctv) {
                    week = week + "2";
                }
                if (mCheckTextViews.get(i).getId() == R.id.week_three_ctv) {
                    week = week + "3";
                }
                if (mCheckTextViews.get(i).getId() == R.id.week_four_ctv) {
                    week = week + "4";
                }
                if (mCheckTextViews.get(i).getId() == R.id.week_five_ctv) {
                    week = week + "5";
                }
                if (mCheckTextViews.get(i).getId() == R.id.week_six_ctv) {
                    week = week + "6";
                }
                if (mCheckTextViews.get(i).getId() == R.id.week_seven_ctv) {
                    week = week + "7";
                }
            }
        }

        return week;
    }


    /**
     * 上传提醒
     */
    private void uploadRemind() {
        final EvvirioProgressDialog dialog = EvvirioProgressDialog.newInstance("上传提醒中...");
        dialog.displayDialog(getSupportFragmentManager());
        // Joins the converted slots with commas and skips "无" slots without leaving empty entries,
        // so with only slots one and three set the value is "<ms1>,<ms3>".
        StringBuilder remindStr = new StringBuilder();
        String dateOne = mDateOne.getText().toString();
        String dateTwo = mDateTwo.getText().toString();
        String dateThree = mDateThree.getText().toString();
        String timeOne = getTimeString(dateOne);
        String timeTwo = getTimeString(dateTwo);
        String timeThree = getTimeString(dateThree);
        if (timeOne != null) {
            remindStr.append(timeOne);
        }
        if (timeTwo != null) {
            if (TextUtils.isEmpty(remindStr.toString())) {
                remindStr.append(timeTwo);
            } else {
                remindStr.append(",").append(timeTwo);
            }
        }

        if (timeThree != null) {
            if (TextUtils.isEmpty(remindStr.toString())) {
                remindStr.append(timeThree);
            } else {
                remindStr.append(",").append(timeThree);
            }
        }
        String week = getWeek();
        Log.d(TAG, "week:" + week);
        Map<String, String> map = new HashMap<>();
        map.put("week", week);
        Log.d(TAG, remindStr.toString());
        map.put("remindTime", remindStr.toString());
        map.put("title", mRemindTitle.getText().toString());
        // The recording is sent as the multipart part named "file" together with the week,
        // remindTime and title fields.
        final File file = new File(audioPlayUri);
        Map<String, File> fileMap = new HashMap<String, File>();
        fileMap.put("file", file);
        IResponseParser iResponseParser = new IResponseParser() {
            @Override
            public void onSuccess(String result) {
                Log.d(TAG, result);
                if (!TextUtils.isEmpty(result)) {
                    // Only a "msg" of "success" returns to RemindActivity; an empty result, a
                    // different msg or onError each show the same failure toast, and the dialog is
                    // dismissed in every path.
                    if (JsonUtils.getFieldValue(result, "msg").equals("success")) {
                        Intent intent = new Intent(NewRemindActivity.this, RemindActivity.class);
                        intent.putExtra("mechanismBean", mechanismBean);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    } else {
                        T.showMsg(NewRemindActivity.this, "添加失败");
                    }
                } else {
                    T.showMsg(NewRemindActivity.this, "添加失败");
                }
                dialog.dismiss();
            }

            @Override
            public void onError(int code, String msg) {
                T.showMsg(NewRemindActivity.this, "添加失败");
                dialog.dismiss();
            }
        };
        // The upload runs on its own SubmitThread, and the target URL is built from the device uid
        // of mechanismBean plus "/remind".
        thread = new SubmitThread(NewRemindActivity.this, BaseConfig.NEWREMIND() + mechanismBean.getMemberDevice().getUid() + "/remind", map, fileMap, iResponseParser);
        if (thread != null) {
            thread.start();
        }
    }

    /**
     * 修改提醒
     */
    private void updateRemind() {
        final EvvirioProgressDialog dialog = EvvirioProgressDialog.newInstance("修改提醒中...");
        dialog.displayDialog(getSupportFragmentManager());
        // Builds remindTime the same way as uploadRemind: comma-joined epoch milliseconds for
        // today, skipping "无" slots.
        StringBuilder remindStr = new StringBuilder();
        String dateOne = mDateOne.getText().toString();
        String dateTwo = mDateTwo.getText().toString();
        String dateThree = mDateThree.getText().toString();
        String timeOne = getTimeString(dateOne);
        String timeTwo = getTimeString(dateTwo);
        String timeThree = getTimeString(dateThree);
        if (timeOne != null) {
            remindStr.append(timeOne);
        }
        if (timeTwo != null) {
            if (TextUtils.isEmpty(remindStr.toString())) {
                remindStr.append(timeTwo);
            } else {
                remindStr.append(",").append(timeTwo);
            }
        }

        if (timeThree != null) {
            if (TextUtils.isEmpty(remindStr.toString())) {
                remindStr.append(timeThree);
            } else {
                remindStr.append(",").append(timeThree);
            }
        }
        String week = getWeek();
        Map<String, String> map = new HashMap<>();
        map.put("week", week);
        Log.d(TAG, remindStr.toString());
        map.put("remindTime", remindStr.toString());
        map.put("title", mRemindTitle.getText().toString());
        IResponseParser iResponseParser = new IResponseParser() {
            @Override
            public void onSuccess(String result) {
                Log.d(TAG, result);
                if (!TextUtils.isEmpty(result)) {
                    if (JsonUtils.getFieldValue(result, "msg").equals("success")) {
                        Intent intent = new Intent(NewRemindActivity.this, RemindActivity.class);
                        intent.putExtra("mechanismBean", mechanismBean);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    } else {
                        T.showMsg(NewRemindActivity.this, "修改失败");
                    }
                } else {
                    T.showMsg(NewRemindActivity.this, "修改失败");
                }
                dialog.dismiss();
            }

            @Override
            public void onError(int code, String msg) {
                T.showMsg(NewRemindActivity.this, "修改失败");
                dialog.dismiss();
            }
        };
        // Edit mode sends only the form fields, with no audio file, as a POST to the reminder's
        // primary key plus "/updateremind".
        new RequestManager().requestXutils(NewRemindActivity.this, BaseConfig.NEWREMIND() + remindBean.getPkMemberDeviceRemind() + "/updateremind", map, HttpRequest.HttpMethod.POST, iResponseParser);
    }

    // 播放完成监听
    class MyAudioFinishListenerListener implements ElingMediaPlayer.OnAudioPlayFinishListener {

        @Override
        public void onAudioPlayError(MediaPlayer mediaPlayer, String what) {
            T.showMsg(getApplicationContext(), "错误：" + what);
            mAudioPlayIv.setBackgroundResource(R.mipmap.audio_play_click_bg);
            playFinish();
        }

        @Override
        public void onAudioPlayFinish(MediaPlayer mediaPlayer) {
            T.showMsg(getApplicationContext(), "播放完成");
            mAudioPlayIv.setBackgroundResource(R.mipmap.audio_play_click_bg);
            playFinish();
        }
    }
}
