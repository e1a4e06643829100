/*
 * Runs a chat screen between the logged-in user and one device member, sending text, recorded
 * voice and picked images through SubmitThread and showing incoming pushed messages. initView
 * loads stored MessageBean rows from the local xUtils database, puts a greeting first, drops
 * adjacent duplicates and fills MsgAdapter. Every send path sets the shared msgType field before
 * calling toSendMsg, and onSuccess reads that field to tell the main-thread handler which bubble
 * to append and save. Voice recording runs as a chain: a touch starts AudioRecordFunc and a
 * one-second UIThread ticker that posts to UIHandler, the first tick starts a volume-polling loop,
 * and release posts CMD_STOP one second later to check the file and send it. Pushed messages
 * arrive through a broadcast receiver registered in onResume, which parses them from JSON, stores
 * them and appends them.
 */
package com.library.secretary.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PersistableBundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.library.secretary.R;
import com.library.secretary.activity.msg.MsgDetailsActivity;
import com.library.secretary.activity.question.FrequentlyQuestionActivity;
import com.library.secretary.application.MyApplication;
import com.library.secretary.base.BaseActivity;
import com.library.secretary.base.BaseConfig;
import com.library.secretary.controller.adapter.MsgAdapter;
import com.library.secretary.entity.MechanismBean;
import com.library.secretary.entity.MessageBean;
import com.library.secretary.entity.MsgBean;
import com.library.secretary.entity.UserBean;
import com.library.secretary.media.AudioRecordClient;
import com.library.secretary.media.AudioRecordFunc;
import com.library.secretary.media.AudioTrackClient;
import com.library.secretary.media.AudioUtils;
import com.library.secretary.media.ErrorCode;
import com.library.secretary.multi_image_selector.MultiImageSelectorActivity;
import com.library.secretary.multi_image_selector.bean.Image;
import com.library.secretary.net.IResponseParser;
import com.library.secretary.net.SubmitThread;
import com.library.secretary.toast.T;
import com.library.secretary.utils.JsonUtils;
import com.library.secretary.utils.PermissionUtils;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Registers the activity with ARouter under this path, so it can be opened with ARouter.build on
 * the same string.
 */
@Route(path = "/library/消息互动")
public class MsgCounnectctivity extends BaseActivity implements View.OnClickListener, IResponseParser {

    /**
     * View fields are bound in initView; addListener dereferences several of them, so it depends
     * on initView having run first.
     */
    EditText editInput;
    ImageButton imagespeak, btntoinput, toaddimage;
    Button speakbutton;
    TextView tvsend,tvquestion;
    RelativeLayout inputlayout, speaklayout;
    ListView listView;

    /**
     * Tracks which input panel is showing, so that the imagespeak button alternates between
     * toSpeak and toEnter.
     */
    private boolean isSpeak = false;
    /**
     * Blocks a second text send while one is in flight; toSend sets it and setDefault clears it
     * after either success or error.
     */
    private boolean isSend = false;
    ImageView volumeImage;

    private MsgAdapter adapter;

    /**
     * Type of the most recently started send; onSuccess reads it when any response arrives to pick
     * handler message 100, 101 or 102.
     */
    private int msgType = 0;// 0：文本；1：语音；2：图片；3：图文;4:自定义类型
    /**
     * Holds the FLAG_ value of the active recording; record refuses to start while it is not -1,
     * and stop resets it.
     */
    private int mState = -1;// 录音状态，-1 表示未在录音

    private final static String TAG = "MsgCounnectctivity";
    /**
     * Values carried under the "cmd" bundle key of messages sent to UIHandler.
     */
    private final static int CMD_RECORDING_TIME = 2000;
    private final static int CMD_RECORDFAIL = 2001;
    private final static int CMD_STOP = 2002;

    /**
     * Recording format flags, stored in mState and returned with CMD_STOP; only FLAG_WAV has a
     * branch in record, stop and the CMD_STOP handling.
     */
    private final static int FLAG_WAV = 0;
    private final static int FLAG_AMR = 1;

    /**
     * Created with the no-argument Handler constructor in initView, so it runs on the looper of
     * the thread that ran initView; record, stop and UIThread all post to it.
     */
    private UIHandler uiHandler;
    private UIThread uiThread;
    SubmitThread thread;
    AudioRecordClient client;
    AudioTrackClient audioTrackClient;
    /**
     * Delay in milliseconds between volume samples; each sample reposts the poll task after 300
     * ms, so the meter updates about three times a second.
     */
    private static final int POLL_INTERVAL = 300;
    UserBean userBean;
    /**
     * Chat partner from the intent; wherever it is null, 0 is used as the partner key.
     */
    MechanismBean.DeviceMemsBean bean;
    /**
     * Set from AudioRecordFunc on CMD_STOP, uploaded by toSendMsg(1), used as the bubble text by
     * handler message 101, then emptied.
     */
    private String sendPath;// 语音地址
    /**
     * Incremented once per timer tick, one per second of recording; five ticks produce
     * messageBody.duration "5". Cleared by toDefault and after a voice bubble is added.
     */
    private int totalTime;// 语音总时间
    private long time;

    // 可以选取的图库最大数
    private int maxNum = 9;

    /**
     * Request code for the image picker, matched in onActivityResult.
     */
    private static final int REQUEST_IMAGE = 2;

    private boolean isContainsHeader = false;

    /**
     * True between onResume and onPause or onDestroy; static, so it can be read without a
     * reference to the activity.
     */
    public static boolean isFireground = false;

    /**
     * Read from the "nomember" extra; "0" or "1" chooses the greeting shown when the partner's
     * name equals msg_bs_xyms. It is set to "0" when reading the extras throws.
     */
    private String noMember;
    public static final String KEY_MESSAGE = "message";

    /**
     * The receiver accepts only this action; the KEY_MESSAGE extra carries the JSON that
     * setCostomMsg parses as MsgBean.
     */
    public static final String MESSAGE_RECEIVED_ACTION = "com.library.secretary.Mssageconnect";
    private MessageReceiver mMessageReceiver;
    private String pkOrg;

    /**
     * Image paths from the latest picker result; emptied at the start of each result and again by
     * handler message 102.
     */
    private List<String> listPhoto = new ArrayList<>();


    /**
     * Android calls this overload only for activities declared to persist across reboots; it only
     * forwards to the superclass.
     */
    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
    }

    @Override
    protected void init() {
        // Supplies only the layout resource, through the inherited layoutId field.
        layoutId = R.layout.activity_msg_counnectctivity;
    }

    @Override
    protected void initView() {
        //找机构号
        SharedPreferences sharedPreferences = getSharedPreferences(BaseConfig.PKORG, MODE_PRIVATE);
        // Organisation key from preferences, with "-1" when it has never been stored.
        pkOrg = sharedPreferences.getString("pkOrg", "-1");//获取指定数据
        //清空消息盒子
        SharedPreferences sharedPreferencess = this.getSharedPreferences("KEY_NEW_MESSAGE", Context.MODE_PRIVATE);
        // Opening the chat removes every entry in the KEY_NEW_MESSAGE preferences file, not one
        // key; commit writes synchronously.
        SharedPreferences.Editor editor = sharedPreferencess.edit();// 获取编辑器
        editor.clear();
        editor.commit();

        // If reading the serializable extras throws, the user falls back to the application's user
        // and noMember to "0"; a missing userbean extra also falls back.
        try {
            userBean = (UserBean) getIntent().getSerializableExtra("userbean");
            if (userBean == null) {
                userBean = MyApplication.getUserBean();
            }
            bean = (MechanismBean.DeviceMemsBean) getIntent().getSerializableExtra("bean");
            noMember = getIntent().getStringExtra("nomember");
        } catch (Exception e) {
            e.printStackTrace();
            userBean = MyApplication.getUserBean();
            noMember = "0";
        }
        setTitle(getString(R.string.message_hd));

        listView = (ListView) findViewById(R.id.msglistview);
        // The adapter gets the key of MyApplication's user, which can differ from userBean when a
        // userbean extra was passed.
        adapter = new MsgAdapter(this, this, MyApplication.getUserBean().getCommonUser().getPkUser());
        isContainsHeader = true;
        // The header is added before setAdapter, which ListView requires on older API levels;
        // header positions count toward ListView positions.
        View headView = LayoutInflater.from(this).inflate(R.layout.layout_msgheaderview, null);
        tvquestion = (TextView) headView.findViewById(R.id.tvquestion);
        ImageView imageView = (ImageView) headView.findViewById(R.id.institutionIcon);
        listView.addHeaderView(headView);
        listView.setAdapter(adapter);

        editInput = (EditText) findViewById(R.id.editinput);
        imagespeak = (ImageButton) findViewById(R.id.imagespeak);
        speakbutton = (Button) findViewById(R.id.speakbutton);
        btntoinput = (ImageButton) findViewById(R.id.btntoinput);
        tvsend = (TextView) findViewById(R.id.tvSend);
        toaddimage = (ImageButton) findViewById(R.id.toaddimage);
        volumeImage = (ImageView) findViewById(R.id.volumeImage);
        inputlayout = (RelativeLayout) findViewById(R.id.inputlayout);
        speaklayout = (RelativeLayout) findViewById(R.id.speaklayout);

        // db

        DbUtils db = DbUtils.create(this);
        // Loads rows matching (pkToUser = partner AND pkFromUser = me) OR pkToUser = me OR
        // pkFromUser = partner. With partner 7 and user 3 this returns messages 3→7, every message
        // to 3 and every message from 7.
        try {
            List<MessageBean> list = db.findAll(Selector.from(MessageBean.class)
                    .where(WhereBuilder.b("pkToUser", "=", bean != null ? bean.getMemberDevice().getPkMemberDevice() : 0))
                    .and("pkFromUser", "=", userBean.getCommonUser().getPkUser())
                    .or(WhereBuilder.b("pkToUser", "=", userBean.getCommonUser().getPkUser()))
                    .or("pkFromUser", "=", bean != null ? bean.getMemberDevice().getPkMemberDevice() : 0));
            // The greeting is built fresh on each open and never saved; its createTime is the
            // current time.
            MessageBean msg = new MessageBean();
            msg.setPkFromUser(bean != null ? bean.getMemberDevice().getPkMemberDevice() : 0);
            // A partner named msg_bs_xyms gets the type "3" welcome when noMember is "0" or a text
            // welcome when it is "1"; any other partner gets a self-introduction built from that
            // same string. Other noMember values leave type and text unset.
            if (bean != null && bean.getMemberDevice().getName().equals(getResources().getString(R.string.msg_bs_xyms))) {
                if (noMember.equals("0")) {
                    msg.setMsgType("3");
                    msg.setText(getString(R.string.wellcome_xyms));// 欢迎语句子
                } else if (noMember.equals("1")) {
                    msg.setMsgType("0");
                    msg.setText(getString(R.string.wellcome_xyms2));
                }
            } else {
                msg.setMsgType("0");
                msg.setText("我是" + getString(R.string.msg_bs_xyms) + ",很高兴为您服务。");
            }

            msg.setCreateTime(System.currentTimeMillis());
            if (list == null) {
                list = new ArrayList<>();
            }

            // Inserting at index 0 makes the greeting the first entry, ahead of every stored row.
            list.add(0, msg);
            // Duplicates are removed only after the greeting is added, so the greeting is always
            // the first element kept.
            List<MessageBean> cList = deleteRepeatData(list);
            adapter.addData(cList);
        } catch (DbException e) {
            e.printStackTrace();
        }

        // ListView positions include the header, so the adapter count equals the position of the
        // last message; with a header and 5 messages, positions run 0 to 5 and count 5 selects the
        // last one.
        listView.setSelection(adapter.getCount());// 将listView自动滑动到满屏最后一条
        // Created at the end of initView, so recording must not start before initView has
        // finished.
        uiHandler = new UIHandler();

    }

    /**
     * Keeps the first element, then drops each element whose text and createTime both equal those
     * of the element just before it in the input. [A@t1, A@t1, A@t1, B] becomes [A, B]. An element
     * after a null entry is also dropped, and null or empty input returns an empty list.
     */
    private List<MessageBean> deleteRepeatData(List<MessageBean> list) {
        List<MessageBean> cList = new ArrayList<>();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                MessageBean bean = list.get(i);
                if (i == 0) {
                    cList.add(bean);
                } else {
                    MessageBean tmp = list.get(i - 1);
                    if (tmp != null) {
                        String tmpText = tmp.getText();
                        long time = tmp.getCreateTime();
                        if (!tmpText.equals(bean.getText()) || time != bean.getCreateTime()) {
                            cList.add(bean);
                        }
                    }
                }
            }
        }
        return cList;
    }

    /**
     * Routes every button to onClick, except the record button, which uses a touch listener so
     * press and release can start and stop recording.
     */
    @Override
    protected void addListener() {
        imagespeak.setOnClickListener(this);
        btntoinput.setOnClickListener(this);
        tvsend.setOnClickListener(this);
        toaddimage.setOnClickListener(this);

        if (tvquestion != null) {
            tvquestion.setOnClickListener(this);
        }

        // A touch listener is used so that press and release are seen separately.
        speakbutton.setOnTouchListener(new MyOnTouchListener());
        editInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty box shows the add-image button and any text shows the send button; the
                // visibility checks make each swap happen only when the state changes.
                if (s.length() == 0) {
                    if (toaddimage.getVisibility() != View.VISIBLE) {
                        tvsend.setVisibility(View.GONE);
                        toaddimage.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (tvsend.getVisibility() != View.VISIBLE) {
                        toaddimage.setVisibility(View.GONE);
                        tvsend.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * 初始化默认语音内容
     */
    private void toDefault() {
        // Called when a recording is too short, so its tick count does not carry into the next
        // voice message's duration.
        totalTime = 0;
    }


    @Override
    protected void onPause() {
        super.onPause();
        isFireground = false;
    }

    @Override
    protected void onResume() {
        // Requests four permissions through PermissionUtils on every resume; the grant callback is
        // empty, so nothing here waits for the outcome.
        PermissionUtils.requestPermission(this, 7,
                mPermissionGrant);
        PermissionUtils.requestPermission(this, 8,
                mPermissionGrant);
        PermissionUtils.requestPermission(this, 4,
                mPermissionGrant);
        PermissionUtils.requestPermission(this, 0,
                mPermissionGrant);
        super.onResume();
        isFireground = true;
        // The receiver is registered on every resume and unregistered only on the next
        // registration or in onDestroy, so it also receives while the activity is paused.
        registerMessageReceiver();

    }

    /**
     * Empty grant callback; granting a permission triggers no action here.
     */
    private PermissionUtils.PermissionGrant mPermissionGrant = new PermissionUtils.PermissionGrant() {
        @Override
        public void onPermissionGranted(int requestCode) {
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isFireground = false;
        // Unregisters the receiver created by the latest registerMessageReceiver call.
        unregisterReceiver(mMessageReceiver);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.imagespeak) {
            // isSpeak is flipped after each switch, so the next tap shows the other panel.
            if (isSpeak) {
                toEnter();
                isSpeak = false;// 输入还是语音
            } else {
                toSpeak();
                isSpeak = true;
            }
        } else if (id == R.id.btntoinput) {
            toEnter();
        } else if (id == R.id.tvSend) {
            toSend();
        } else if (id == R.id.toaddimage) {
            // 上传照片
            toLocal();
        } else if (id == R.id.tvquestion) {
            startActivity(new Intent(this, FrequentlyQuestionActivity.class));
        }
    }

    /**
     * 从本地选择图片
     */
    private void toLocal() {
        // Opens the picker with the camera enabled, at most maxNum (9) images and nothing
        // preselected; the select_count_mode value 1 is passed through unchanged.
        Intent intent = new Intent(this, MultiImageSelectorActivity.class);
        // 是否显示拍摄图片
        intent.putExtra("show_camera", true);
        // 最大可选择图片数量
        intent.putExtra("max_select_count", maxNum);
        // 默认选择
        ArrayList<String> defaultSelectList = new ArrayList<>();
        intent.putStringArrayListExtra("select_over", defaultSelectList);

        // 选择模式
        intent.putExtra("select_count_mode", 1);
        startActivityForResult(intent, REQUEST_IMAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for every request code.
        if (resultCode != RESULT_OK)
            return;
        if (requestCode == REQUEST_IMAGE) {
            // Paths come from both the "photos" Image list and the "select_result" string list,
            // appended in that order.
            listPhoto.clear();
            Bundle bundle = data.getExtras();
            List<Image> sList = (List<Image>) bundle.getSerializable("photos");
            if (sList.size() > 0) {
                for (Image imgSel : sList) {
                    listPhoto.add(imgSel.path);
                }
            }
            ArrayList<String> nList = data
                    .getStringArrayListExtra("select_result");
            listPhoto.addAll(nList);
            // The image bubbles are added and saved right after the upload starts, without waiting
            // for a response, whereas text and voice bubbles appear only in onSuccess.
            msgType = 2;
            toSendMsg(2);

            for (String path : listPhoto) {
                toAddImage(path);
            }

        }
    }

    private void toSend() {
        // The trimmed text must be non-empty and at most 120 characters; 121 characters shows a
        // toast and sends nothing.
        if (TextUtils.isEmpty(editInput.getText().toString().trim())) {
            editInput.requestFocus();
            return;
        } else if (editInput.getText().toString().trim().length() > 120) {
            T.showMsg(this, R.string.prompt_sendmsglength);
            return;
        }
        // A text send is ignored while the previous one has not returned.
        if (isSend)
            return;
        isSend = true;
        msgType = 0;
        toSendMsg(0);
    }

    private void toSpeak() {
        inputlayout.setVisibility(View.GONE);
        tvsend.setVisibility(View.GONE);
        imagespeak.setBackgroundResource(R.mipmap.btn_jianpanxxhdpi);
        speaklayout.setVisibility(View.VISIBLE);
    }

    private void toEnter() {
        speaklayout.setVisibility(View.GONE);
        imagespeak.setBackgroundResource(R.mipmap.btn_yuyinxxhdpi);
        tvsend.setVisibility(View.GONE);
        inputlayout.setVisibility(View.VISIBLE);
        editInput.requestFocus();
    }

    private void toSendMsg(int type) {
        // Builds form fields for the send endpoint: the organisation key from MyApplication's
        // user, or the literal 1053 when it has no organisation, then the sender key from
        // userBean.
        Map<String, String> params = new HashMap<String, String>();
        Map<String, File> mapFile = new HashMap<String, File>();
        // Type 0 sends the trimmed box text, type 1 sends duration plus the sendPath file, and
        // every other type is an image.
        if (MyApplication.getUserBean().getCommonUser().getOrganization() != null)
            params.put("organization.pkOrganization", MyApplication.getUserBean().getCommonUser()
                    .getOrganization().getPkOrganization() + "");
        else
            params.put("organization.pkOrganization", "1053" + "");
        params.put("appUser", userBean.getCommonUser().getPkUser() + "");
        params.put("plantFrom", "Android");
        if (type == 0) {
            params.put("contentType", "Text");
            params.put("messageBody.text", editInput.getText().toString().trim());
        } else if (type == 1) {
            params.put("contentType", "Voice");
            params.put("messageBody.duration", totalTime + "");
            mapFile.put("files", new File(sendPath));
        } else {
            params.put("contentType", "Image");
            params.put("messageBody.format", "png");
            // One photo goes as this request's file; two or more are sent one per request by
            // toSendMsg2 and the method returns. With 3 photos, 3 threads start and the thread
            // field is left holding the last one.
            if (listPhoto.size() == 1) {
                mapFile.put("files", new File(listPhoto.get(0)));
            } else if (listPhoto.size() > 1) {
                // 多张图片逐张单独发送
                for (int i = 0; i < listPhoto.size(); i++) {
                    toSendMsg2(listPhoto.get(i));
                }
                return;
            }
        }
        // With no attachment, such as text or an empty photo list, the file map passed is null.
        if (mapFile.size() == 0) {
            thread = new SubmitThread(this, BaseConfig.SENDMSG(), params, null, this);
        } else {
            thread = new SubmitThread(this, BaseConfig.SENDMSG(), params, mapFile, this);
        }
        if (thread != null) {
            thread.start();
        }
    }

    /**
     * Sends a single image in its own request with the same fields as the image branch of
     * toSendMsg; each call replaces the thread field.
     */
    private void toSendMsg2(String path) {
        Map<String, String> params = new HashMap<String, String>();
        Map<String, File> mapFile = new HashMap<String, File>();
        if (MyApplication.getUserBean().getCommonUser().getOrganization() != null) {
            if (MyApplication.getUserBean().getCommonUser().getOrganization() != null)
                params.put("organization.pkOrganization", MyApplication.getUserBean()
                        .getCommonUser().getOrganization().getPkOrganization()
                        + "");
        } else
                params.put("organization.pkOrganization", "1053" + "");
        params.put("appUser", userBean.getCommonUser().getPkUser() + "");
        params.put("plantFrom", "Android");

        params.put("contentType", "Image");
        params.put("messageBody.format", "png");
        mapFile.put("files", new File(path));
        thread = new SubmitThread(this, BaseConfig.SENDMSG(), params, mapFile, this);
        if (thread != null) {
            thread.start();
        }
    }


    /**
     * Creates a local image bubble that stores the file path as its text, with type "2", scrolls
     * to it and saves it.
     */
    private void toAddImage(String path) {
        MessageBean msg = new MessageBean();
        msg.setText(path);
        msg.setPkFromUser(userBean.getCommonUser().getPkUser());
        msg.setPkToUser(bean != null ? bean.getMemberDevice().getPkMemberDevice() : 0);
        msg.setMsgType("2");
        msg.setCreateTime(System.currentTimeMillis());
        adapter.addItem(msg);
        listView.setSelection(adapter.getCount());
        saveData(msg);
    }

    /**
     * Opens DbUtils on each call; a DbException is printed and swallowed, so the bubble stays on
     * screen even if saving failed.
     */
    private void saveData(MessageBean bean) {
        DbUtils db = DbUtils.create(this);
        try {
            db.save(bean);
        } catch (DbException e) {
            e.printStackTrace();
        }

    }

    /**
     * Used only to schedule mPollTask again after each volume update.
     */
    private Handler mHandler = new Handler();
    /**
     * Runs on the looper of the thread that built the activity and receives the codes posted by
     * onSuccess; it is also passed to AudioTrackClient, whose messages fall through to default.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            MessageBean msgBean = new MessageBean();

            switch (msg.what) {
                case 100:
                    // The bubble uses the box content at the time the response arrives, and the
                    // box is then cleared.
                    msgBean.setText(editInput.getText().toString().trim());
                    msgBean.setPkFromUser(userBean.getCommonUser().getPkUser());
                    msgBean.setPkToUser(bean != null ? bean.getMemberDevice().getPkMemberDevice()
                            : 0);
                    msgBean.setMsgType("0");
                    msgBean.setCreateTime(System.currentTimeMillis());
                    adapter.addItem(msgBean);
                    listView.setSelection(adapter.getCount());
                    editInput.setText("");
                    saveData(msgBean);
                    break;

                case 101:
                    // Stores the recorded file path as text and the tick count in the version
                    // field, then clears both so the next recording starts empty.
                    msgBean.setText(sendPath);
                    msgBean.setPkFromUser(userBean.getCommonUser().getPkUser());
                    msgBean.setPkToUser(bean != null ? bean.getMemberDevice().getPkMemberDevice()
                            : 0);
                    msgBean.setMsgType("1");
                    msgBean.setVersion(totalTime);
                    msgBean.setCreateTime(System.currentTimeMillis());
                    adapter.addItem(msgBean);
                    listView.setSelection(adapter.getCount());
                    sendPath = "";
                    totalTime = 0;
                    saveData(msgBean);
                    break;

                case 102:
                    // Image bubbles were already added in onActivityResult, so success only
                    // empties the path list.
                    listPhoto.clear();
                    break;

                default:
                    break;
            }

        }
    };

    /** 根据输入的控件实例，进行振幅更新 */
    private Handler handlers = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // The message object is a boxed Double from mPollTask and is unboxed here.
            double db = (double) msg.obj;
            /** 获取当前分贝 */
            AudioUtils.updateDisplay(volumeImage, db);
            // This repost makes a loop of mPollTask, handlers, mHandler and mPollTask again, which
            // runs until CMD_RECORDFAIL or CMD_STOP removes the pending task and messages.
            // Returning false also lets the default handleMessage run.
            mHandler.postDelayed(mPollTask, POLL_INTERVAL);
            return false;
        }
    });

    /**
     * The first run happens on a new thread started at the first timer tick; later runs happen on
     * mHandler's looper. Each run reads the recorder volume and hands it to handlers.
     */
    private Runnable mPollTask = new Runnable() {
        @Override
        public void run() {
            double db = AudioRecordFunc.getInstance().getRecordVolume();
            Message msg = new Message();
            msg.obj = db;
            handlers.sendMessage(msg);
        }
    };

    @Override
    public void onSuccess(String response) {
        Log.d(TAG, response);
        // An empty response adds no bubble, but the send state is still reset below.
        if (!response.equals("")) {

            switch (msgType) {
                case 0:
                    handler.sendEmptyMessage(100);
                    break;

                case 1:
                    handler.sendEmptyMessage(101);
                    break;

                case 2:
                    handler.sendEmptyMessage(102);
                    break;

                default:
                    break;
            }
        }
        setDefault();

    }

    /**
     * Interrupts the latest SubmitThread and clears isSend, which allows the next text send;
     * called on both success and error.
     */
    private void setDefault() {
        if (thread != null) {
            thread.interrupt();
        }
        isSend = false;
    }

    /**
     * Resets the send state, then shows a toast chosen by T from the error code.
     */
    @Override
    public void onError(int errorCode, String errorMessage) {
        setDefault();
        T.show(errorCode, this);
    }

    /**
     * 注册广播接受者
     */
    public void registerMessageReceiver() {
        // 避免每次 onResume 重复注册
        if (mMessageReceiver != null) {
            // Unregistering the previous receiver first prevents duplicate registrations across
            // repeated onResume calls.
            unregisterReceiver(mMessageReceiver);
        }
        mMessageReceiver = new MessageReceiver();
        IntentFilter filter = new IntentFilter();
        // The priority affects only ordered broadcasts of this action.
        filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
        filter.addAction(MESSAGE_RECEIVED_ACTION);
        // RECEIVER_NOT_EXPORTED exists from API 33; with it, only broadcasts sent from this app
        // reach the receiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(mMessageReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mMessageReceiver, filter);
        }
    }

    /**
     * 接受
     */
    public class MessageReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the chat action is handled; the extra is passed unchecked to the JSON parser.
            if (MESSAGE_RECEIVED_ACTION.equals(intent.getAction())) {
                String messge = intent.getStringExtra(KEY_MESSAGE);
                setCostomMsg(messge);
            }
        }
    }

    /**
     * 显示自定义消息
     */
    private void setCostomMsg(String msg) {
        // A message body without a URL becomes a text bubble (type "0"); one with a URL becomes
        // type "4" with title, URL and image link. The recipient is always set to the current
        // user.
        MsgBean mMsgBean = JsonUtils.getGson().fromJson(msg, MsgBean.class);
        MessageBean mb = new MessageBean();
        mb.setText(mMsgBean.getMessageBody().getText());
        mb.setPkFromUser(mMsgBean.getPkFromUser());
        mb.setPkMessage(mMsgBean.getPkMessage());
        mb.setCreateTime(mMsgBean.getCreateTime());
        if (mMsgBean.getMessageBody().getUrl() == null) {
            mb.setMsgType("0");
        } else {
            mb.setMsgType("4");
            mb.setTitle(mMsgBean.getMessageBody().getTitle());
            mb.setUrl(mMsgBean.getMessageBody().getUrl());
            mb.setImg_link(mMsgBean.getMessageBody().getImg_link());
        }
        // The row is saved before it is shown, and a failed save still shows the bubble.
        mb.setPkToUser(MyApplication.getUserBean().getCommonUser().getPkUser());
        DbUtils db = DbUtils.create(this);
        try {
            db.save(mb);
        } catch (DbException e) {
            e.printStackTrace();
        }
        adapter.addItem(mb);
        adapter.notifyDataSetChanged();
        listView.setSelection(adapter.getCount());
    }

    /**
     * 显示网页信息
     */
    public void toShowUrl(MessageBean msgBean) {
        // Passes the whole MessageBean as a serializable extra to the detail screen.
        Intent intent = new Intent(this, MsgDetailsActivity.class);
        Bundle bu = new Bundle();
        bu.putSerializable("msgbean", msgBean);
        intent.putExtras(bu);
        startActivity(intent);
    }

    /**
     * 网页中添加家庭成员
     */
    public void toAddMember() {
        ARouter.getInstance().build("/secretarylibrary/AddFamilyMemberActivity").navigation();
    }

    /**
     * 播放录制的语音
     */
    public void toPlayVoice(String path, int time, int position) {
        // Plays only if the file exists, using a new AudioTrackClient for each call, with the item
        // position and the main handler.
        File file = new File(path);
        if (file.exists()) {
            audioTrackClient = new AudioTrackClient();
            audioTrackClient.init(file, position, handler);
            audioTrackClient.start();
        }
    }

    /**
     * Pressing starts a WAV recording, and lifting or cancelling stops it.
     */
    class MyOnTouchListener implements View.OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // ACTION_CANCEL is handled like ACTION_UP, so a gesture taken over by a parent still
            // stops the recording.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    record(FLAG_WAV);
                    speakbutton.setText(R.string.stopspeak);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    speakbutton.setText(R.string.entertospeak);
                    stop();
                    break;

                default:
                    break;
            }
            // Returning false lets the Button's own touch handling run, which keeps the gesture's
            // later events coming to this view.
            return false;
        }

    }

    private void record(int flag) {
        int ret = -1;
        // 判断（录音）状态
        if (mState != -1) {
            // A press during an active recording reports failure code 1002 through UIHandler and
            // starts nothing.
            Message msg = new Message();

            Bundle bundle = new Bundle();
            bundle.putInt("cmd", CMD_RECORDFAIL);
            bundle.putInt("msg", 1002);
            msg.setData(bundle);
            uiHandler.sendMessage(msg);
            return;
        }
        // wav格式
        if (flag == FLAG_WAV) {
            // Only FLAG_WAV calls the recorder; any other flag leaves ret at -1, which the else
            // branch reports as a failure.
            ret = AudioRecordFunc.getInstance().startRecordAndFile();
        }

        // Only a return of 1000 starts the one-second ticker and marks recording active; any other
        // value is passed to ErrorCode through CMD_RECORDFAIL.
        if (ret == 1000) {
            // 启动计时・
            uiThread = new UIThread();
            new Thread(uiThread).start();

            mState = flag;// 录音中
        } else {
            Message msg = new Message();

            Bundle bundle = new Bundle();
            bundle.putInt("cmd", CMD_RECORDFAIL);
            bundle.putInt("msg", ret);
            msg.setData(bundle);
            uiHandler.sendMessage(msg);
        }
    }

    /**
     * 停止录音
     */
    private void stop() {
        // 判断是否在录音
        if (mState != -1) {
            // wav格式
            if (mState == FLAG_WAV) {
                // Runs only while mState shows an active recording, so a second release does
                // nothing.
                AudioRecordFunc.getInstance().stopRecordAndFile();
            }

            if (uiThread != null) {
                // The ticker checks its flag only after sleeping and posting, so one more tick can
                // still arrive after this call.
                uiThread.stopThread();
            }

            if (null != uiHandler) {
                uiHandler.removeCallbacks(uiThread);
            }

            Message msg = new Message();

            Bundle bundle = new Bundle();
            bundle.putInt("cmd", CMD_STOP);
            bundle.putInt("msg", mState);
            msg.setData(bundle);
            // CMD_STOP arrives 1000 ms later carrying the format, because mState is cleared right
            // after this line.
            uiHandler.sendMessageDelayed(msg, 1000);

            // Clearing mState right away lets a new press start recording before CMD_STOP is
            // handled.
            mState = -1;
        }
    }

    @Override
    public void operation() {

    }

    // 计时线程
    class UIThread implements Runnable {
        /**
         * Seconds elapsed, posted as "msg" with each tick; a value of 1 tells UIHandler to start
         * volume polling.
         */
        int mTimeMill = 0;

        /**
         * Loop flag cleared by stopThread; the loop exits at its next check.
         */
        boolean vRun = true;

        public void stopThread() {
            this.vRun = false;
        }

        public void run() {
            // Each pass sleeps one second, counts one tick and posts it to uiHandler; an interrupt
            // is printed and the tick is still counted.
            while (vRun) {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                mTimeMill++;
                Log.d("thread", "mThread........" + mTimeMill);
                Message msg = new Message();

                Bundle bundle = new Bundle();
                bundle.putInt("cmd", CMD_RECORDING_TIME);
                bundle.putInt("msg", mTimeMill);
                msg.setData(bundle);

                uiHandler.sendMessage(msg);
            }
        }
    }

    /**
     * 录音计时handler
     */
    class UIHandler extends Handler {

        /**
         * No looper is passed, so the handler binds to the looper of the thread that creates it in
         * initView.
         */
        public UIHandler() {
        }

        @Override
        public void handleMessage(Message msg) {
            Log.d("MyHandler", "handleMessage......");
            super.handleMessage(msg);
            Bundle bundle = msg.getData();
            // Every message posted to this handler stores its command under "cmd" and its value
            // under "msg".
            int cmd = bundle.getInt("cmd");
            switch (cmd) {
                // Each tick adds one to totalTime and shows the meter; holding for 3.5 s produces
                // ticks 1 to 3, plus possibly one more after release.
                case CMD_RECORDING_TIME:
                    int showtime = bundle.getInt("msg");
                    totalTime++;
                    volumeImage.setVisibility(View.VISIBLE);

                    // Polling starts only on the first tick, so a press shorter than one second
                    // never starts the volume loop.
                    if (showtime == 1) {
                        new Thread(mPollTask).start();
                    }
                    break;

                // Hides the meter, shows the error text for the code, and ends the polling loop by
                // removing its pending task and messages.
                case CMD_RECORDFAIL:
                    volumeImage.setVisibility(View.GONE);
                    int result = bundle.getInt("msg");
                    ErrorCode.getErrorInfo(MsgCounnectctivity.this, result);

                    mHandler.removeCallbacks(mPollTask);
                    handlers.removeCallbacksAndMessages(null);
                    break;

                // Ends the polling loop, then, for WAV, reads the recorded file's path and size.
                case CMD_STOP:
                    volumeImage.setVisibility(View.GONE);
                    mHandler.removeCallbacks(mPollTask);
                    handlers.removeCallbacksAndMessages(null);
                    int flag = bundle.getInt("msg");

                    if (flag == FLAG_WAV) {

                        AudioRecordFunc mRecord = AudioRecordFunc.getInstance();
                        sendPath = mRecord.getPath();
                        // A file size below 10, in the units getRecordFileSize uses, discards the
                        // recording with a "too short" toast; larger files are sent as voice with
                        // msgType 1.
                        if (mRecord.getRecordFileSize() < 10) {
                            toDefault();
                            T.showMsg(MsgCounnectctivity.this, "语音时间太短");
                        } else {
                            msgType = 1;
                            toSendMsg(1);
                        }

                    }
                    break;

                default:
                    break;
            }
        }
    }


}
