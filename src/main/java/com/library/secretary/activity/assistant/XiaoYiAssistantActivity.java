/*
 * Shows one monitored member's device on a map, either an assistant unit or a ZTEGA360 watch,
 * chosen from the MechanismBean passed in the "Position" extra. A background loop polls the device
 * position every 120 seconds. The shared handler converts each GPS reply to map coordinates and
 * starts the location client, whose listener centres the map and reverse-geocodes the address;
 * every position reply, good or bad, then reloads the SOS list through getMemdvc. Today's location
 * points are fetched separately and drawn as a heat map when the toggle or a "THERMODYNA"
 * broadcast asks for it. Holding the voice key records a short message that can be played back and
 * uploaded, with timers and callbacks reporting to the UI thread through handler codes 1 to 9.
 */
package com.library.secretary.activity.assistant;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Gradient;
import com.baidu.mapapi.map.HeatMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.library.secretary.R;
import com.library.secretary.View.RoundProgressBar;
import com.library.secretary.activity.CeleryBaseActivity;
import com.library.secretary.base.BaseConfig;
import com.library.secretary.controller.adapter.AlarmRecordAdapter;
import com.library.secretary.entity.LocationBean;
import com.library.secretary.entity.LocationDataBean;
import com.library.secretary.entity.MechanismBean;
import com.library.secretary.entity.MessageIOBean;
import com.library.secretary.entity.SosAdapter;
import com.library.secretary.entity.WatchLocationBean;
import com.library.secretary.media.MediaRecorderFunc;
import com.library.secretary.net.IResponseParser;
import com.library.secretary.net.RequestManager;
import com.library.secretary.net.SubmitThread;
import com.library.secretary.toast.T;
import com.library.secretary.utils.DateUtil;
import com.library.secretary.utils.JsonUtils;
import com.library.secretary.utils.PermissionUtils;
import com.library.secretary.widget.AudioSuccessDialog;
import com.library.secretary.widget.EvvirioProgressDialog;
import com.library.secretary.widget.MediaDialog;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 小怡助手
 */

public class XiaoYiAssistantActivity extends CeleryBaseActivity {

    private static final String TAG = XiaoYiAssistantActivity.class.getSimpleName();

    /**
     * Map from mapView, set in initMap; into2 checks it for null, and onDestroy clears it after
     * turning the location layer off.
     */
    private BaiduMap baiduMap;
    /**
     * Last device position after conversion to map coordinates; the location listener rebuilds it
     * from la and lo before reverse-geocoding.
     */
    private LatLng latLng;

    private AudioSuccessDialog dialog;

    private MapView mapView;

    private RoundProgressBar mRoundProgressBar4;

    /**
     * Created in initMap but started only in handler case 9 and locationData, after a device
     * position is converted, so each start re-centres the map on the device.
     */
    public LocationClient mLocationClient = null;
    public BDLocationListener myListener = new MyLocationListener();
    /**
     * Only one GeoCoder is kept: reverseGeoCode destroys the previous instance before creating a
     * new one, and onDestroy destroys the last.
     */
    private GeoCoder geoCoder = null;

    /**
     * la and lo first hold the raw device position from the server and are then overwritten with
     * the converted value; they stay 0.0 until the first reply arrives.
     */
    private double la = 0.0d;
    private double lo = 0.0d;
    /**
     * Advances by 3 every 100 ms while recording, up to 140, and is reset to 0 whenever the
     * progress loop ends.
     */
    private int progress = 0;       // 进度条进度
    private boolean isStart = false;    // 是否开始录音
    /**
     * Parsed from the assistant's radius string; it stays -1 until the first reply, is passed as
     * the marker direction in into2, and goes to the diagram screen.
     */
    private int rad = -1;               // 精确半径

    private RelativeLayout btn_quanping, btn_quanping_2, btn_tixing, mRl_btn;
    private LinearLayout ll_bs_sos, rl_assistant;
    private RelativeLayout rl_bushu, relativeLayout_title, rl_mapAndAssistant;
    private Button back, btn_setup, btn_shuaxin;    // 返回、详情、刷新

    private ImageButton mBtn_yuyin;         // 留言键
    private TextView mRecordTimerTv;        // 录音时间
    private ImageView mAssisitant_volumeImage;  // 语音动画
    /**
     * timer caps a recording at 7 seconds; timert delays the start of recording 500 ms after the
     * key is pressed.
     */
    private Timer timer, timert;
    /**
     * Kept so that releasing the key can cancel a recording start that has not fired yet.
     */
    private TimerTask timerTask;
    private AnimationDrawable animationDrawable;
    /**
     * Holds the last upload thread, which posts the multipart voice file.
     */
    private SubmitThread thread;   // 提交语音文件的线程
    /**
     * Absolute path of the last recording; set by startRecord and read by playback and getMessage.
     */
    private String mPath;

    private TextView textView, textView_date, textView_jibu, tv_dizhi, textView_SosTime;
    private ListView listView;      // 列表

    private RadioButton btn_rlt;             // 热力图按钮
    /**
     * True while the map is enlarged; the back key and btn_quanping_2 both restore the normal
     * layout and clear it.
     */
    private boolean isQuan = false;     // 判断是否全屏显示该界面状态
    /**
     * Cleared by startRecord and set by stopRecord; the 7-second timer checks it so that a
     * recording already stopped does not open the dialog a second time.
     */
    public boolean idStop = false;

    private MechanismBean.DeviceMemsBean mechanismBean;
    private LocationBean locationBean;
    private AlarmRecordAdapter adapter;

    /**
     * Static handle to the live screen, set in onCreate and cleared in onDestroy.
     */
    public static XiaoYiAssistantActivity instance = null;

    /**
     * Whether the heat map is meant to be shown; btn_rlt toggles it, the broadcast sets it, and it
     * is forwarded to ThermodynamicDiagramActivity.
     */
    private boolean isRLT = false;  // 热力图是否显示
    /**
     * Today's points with each location repeated by its count, so denser places weigh more in the
     * heat map; null until the first non-empty reply.
     */
    private List<LatLng> locationData;
    /**
     * Current heat map overlay, if one was added; removed before it is replaced or hidden.
     */
    private HeatMap heatmap = null;

    private MyBroadCastReceiver mMyBroadCastReceiver;

    // 语音操作对象
    private MediaRecorderFunc mediaRecorderFunc = new MediaRecorderFunc();
    /**
     * Decided in onCreate from the device type before initView runs, since initView and every
     * request branch on it.
     */
    private boolean isSmartWatch;   // 判断是否是智能手表

    // 回调接口
    private OnAdudioPlayListener listener;

    /**
     * The listener is called when try-listen playback finishes.
     */
    public void setListener(OnAdudioPlayListener listener) {
        this.listener = listener;
    }

    public interface OnAdudioPlayListener {
        void playFinish();//播放完毕
    }

    /**
     * Passed to requestMultiPermissions; it does nothing when a permission is granted.
     */
    private PermissionUtils.PermissionGrant mPermissionGrant = new PermissionUtils.PermissionGrant() {
        @Override
        public void onPermissionGranted(int requestCode) {

        }
    };

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Lets the base class see the result first, then forwards a granted phone-call result to
        // the SOS adapter, whose call action waits on that grant.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The SOS list's hotline call waits for the phone permission it asked for.
        if (requestCode == PermissionUtils.CODE_CALL_PHONE && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED && listView.getAdapter() instanceof SosAdapter) {
            ((SosAdapter) listView.getAdapter()).mPermissionGrant.onPermissionGranted(requestCode);
        }
    }

    /**
     * Folder created under external storage to hold recordings.
     */
    private String AUDIO_RECORDER_FOLDER = "Evvirio";

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back from the enlarged map restores the normal sizes; back from the normal layout closes
        // the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Log.d(TAG, "onKeyDown=====");
            if (isQuan == true) {
                // Sizes come from the assistant panel height: with a 200 px panel the map area
                // becomes 1200 px high and the map itself 1000 px, both at full screen width.
                int dimen = rl_assistant.getHeight();
                btn_quanping_2.setVisibility(View.GONE);
                btn_quanping.setVisibility(View.VISIBLE);
                DisplayMetrics dm = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(dm);
                int screenWidth = dm.widthPixels;
                relativeLayout_title.setVisibility(View.VISIBLE);
                rl_mapAndAssistant.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth, dimen * 6));
                mapView.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth, dimen * 5));
                isQuan = false;
            } else {
                finish();
                Log.d(TAG, "onKeyDown=====");
            }
        }
        return false;
    }

    /**
     * Reached from handler case 5 (the 7-second cap) or case 8 (key released or progress ended);
     * the recording is stopped first so the file is complete before it is played back or sent.
     */
    private void showAudioSuccessDialog() throws IOException {
        stopRecord();
        dialog = new AudioSuccessDialog(this);
        dialog.setmOnAudioSuccessDialogListener(new AudioSuccessDialog.OnAudioSuccessDialogListener() {
            @Override
            public void tryListen() {
                // Plays the file at mPath; the finish listener is set after playback starts.
                mediaRecorderFunc.play(XiaoYiAssistantActivity.this, mPath);
                mediaRecorderFunc.setmListener(new MediaRecorderFunc.OnAudioPlayFinishListener() {
                    @Override
                    public void onAudioPlayFinish(MediaPlayer mp) {
                        // The outside listener is told first, then the finished player is stopped
                        // and released.
                        listener.playFinish();
                        if (mp != null) {
                            mp.stop();
                            mp.release();
                        }

                    }

                    @Override
                    public void onAudioPlayError(MediaPlayer mp, String what) {

                    }
                });
            }

            @Override
            public void sendAudio() {
                try {
                    getMessage();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
        dialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The title feature must be requested before content is set, so this and the full-screen
        // flag come before super.onCreate and setContentView.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        instance = this;
        setContentView(R.layout.activity_xiao_yi_assistant);
        Intent intent = getIntent();
        if (intent != null) {
            // The device bean from the extra is used without a null check of its own, here and in
            // almost every method; its device type selects the mode.
            mechanismBean = (MechanismBean.DeviceMemsBean) intent.getSerializableExtra("Position");
            if (TextUtils.equals(mechanismBean.getMemberDevice().getDeviceType(), "Assistant")) {       // 小怡助手
                isSmartWatch = false;
                // Polls the assistant position at once and then every 120000 ms (2 minutes) until
                // onDestroy clears isGetPosition; the request result is delivered through its own
                // callback.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        while (isGetPosition) {
                            getPosition();
                            try {
                                Thread.sleep(120000);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }).start();
            } else if (TextUtils.equals(mechanismBean.getMemberDevice().getDeviceType(), "ZTEGA360")) {
                // 智能手表
                isSmartWatch = true;
                // Same polling loop for the watch, keyed by the member-device primary key.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        while (isGetPosition) {
                            getWatchPosition(mechanismBean.getPkMemberDeviceMember());
                            try {
                                Thread.sleep(120000);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }).start();
            }
        }
        // initView runs after isSmartWatch is set because it hides or shows controls by mode.
        initView();
        // initMap needs the mapView found in initView.
        initMap();
        // The receiver lets the diagram screen switch the heat map here through "THERMODYNA"
        // broadcasts that carry isRLT.
        mMyBroadCastReceiver = new MyBroadCastReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("THERMODYNA");
        registerReceiver(mMyBroadCastReceiver, filter);

        // First load of today's points so the heat map toggle has data when it is pressed.
        getLocationDiagram();

        PermissionUtils.requestMultiPermissions(this, mPermissionGrant);
    }

    /**
     * Mirrors the heat map state chosen elsewhere: it checks or unchecks btn_rlt and adds or
     * removes the overlay.
     */
    class MyBroadCastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("THERMODYNA")) {
                isRLT = intent.getBooleanExtra("isRLT", false);
                if (isRLT) {
                    btn_rlt.setChecked(true);
                    // Starts a fresh load of points, but the heat map drawn below uses the list
                    // held at this moment; the new data lands in locationData only when that
                    // request's callback runs.
                    getLocationDiagram();
                    if (locationData != null && locationData.size() > 0) {
                        // Colours run from green at 20% intensity to red at full intensity.
                        float[] f = {0.2f, 1f};
                        int[] color = {Color.rgb(102, 225, 0), Color.rgb(255, 0, 0)};
                        Gradient gradient = new Gradient(color, f);

                        // The old overlay is removed before the new one is added, so at most one
                        // heat map built here is on the map.
                        if (heatmap != null) {
                            heatmap.removeHeatMap();
                        }
                        heatmap = new HeatMap.Builder().data(locationData).gradient(gradient).build();
                        baiduMap.addHeatMap(heatmap);
                    }
                } else {
                    btn_rlt.setChecked(false);
                    // With no loaded points, nothing is removed even if an overlay exists.
                    if (locationData != null && locationData.size() > 0) {
                        if (heatmap != null) {
                            heatmap.removeHeatMap();
                            Log.e(TAG, "onClick: 2");
                        }
                    }
                }
            }
        }
    }

    /***
     * 获取智能手表当前位置
     */

    private void getWatchPosition(int pkMemberDeviceMember) {
        // Requests the watch position from WATCH_LOCATION plus the device uid plus "/location". A
        // parsed reply goes to the handler as code 9; an empty body, bad JSON or an error shows a
        // toast. Every outcome then reloads the SOS list.
        HashMap<String, String> params = new HashMap<>();
        params.put("pkMemberDeviceMember", String.valueOf(pkMemberDeviceMember));
        IResponseParser parser = new IResponseParser() {
            @Override
            public void onSuccess(String msg) {
                Log.e(TAG, msg);
                if (!msg.equals("")) {
                    try {
                        WatchLocationBean watchLocationBean = JsonUtils.getGson().fromJson(msg, new TypeToken<WatchLocationBean>() {
                        }.getType());
                        Message message = new Message();
                        message.what = 9;
                        message.obj = watchLocationBean;
                        handler.sendMessage(message);

                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                        T.showMsg(XiaoYiAssistantActivity.this, "获取位置信息失败");
                    }
                } else {
                    T.showMsg(XiaoYiAssistantActivity.this, "获取位置信息失败");
                }

                // Runs after each reply, so with polling the SOS list also refreshes every 2
                // minutes.
                getMemdvc();
            }

            @Override
            public void onError(int statusCode, String msg) {
                T.showMsg(XiaoYiAssistantActivity.this, "获取位置信息失败");
                getMemdvc();
            }
        };

        RequestManager requestManager = new RequestManager();
        requestManager.requestXutils(this, BaseConfig.WATCH_LOCATION() + mechanismBean.getMemberDevice().getUid() + "/location", params, HttpRequest.HttpMethod.GET, parser);
    }

    /***
     * 初始化控件
     */

    private void initView() {
        // Finds the views and wires the buttons; it reads isSmartWatch and the device bean, so
        // onCreate must set both first.
        relativeLayout_title = (RelativeLayout) findViewById(R.id.relativeLayout_title);
        back = (Button) findViewById(R.id.btn_back);
        btn_rlt = (RadioButton) findViewById(R.id.btn_rlt);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mapView = (MapView) findViewById(R.id.bmapView);
        mRoundProgressBar4 = (RoundProgressBar) findViewById(R.id.roundProgressBar4);
        btn_quanping = (RelativeLayout) findViewById(R.id.btn_quanping);
        rl_assistant = (LinearLayout) findViewById(R.id.rl_assistant);
        ll_bs_sos = (LinearLayout) findViewById(R.id.ll_bs_sos);
        rl_mapAndAssistant = (RelativeLayout) findViewById(R.id.rl_mapAndAssistant);

        mAssisitant_volumeImage = (ImageView) findViewById(R.id.assisitant_volumeImage);
        mAssisitant_volumeImage.setBackgroundResource(R.drawable.yuyindonghua);
        animationDrawable = (AnimationDrawable) mAssisitant_volumeImage.getBackground();
        mBtn_yuyin = (ImageButton) findViewById(R.id.btn_yuyin);
        mRecordTimerTv = (TextView) findViewById(R.id.record_timer_tv);

        textView = (TextView) findViewById(R.id.textView);
        textView_SosTime = (TextView) findViewById(R.id.textView_SosTime);

        textView_date = (TextView) findViewById(R.id.textView_date);
        // Shows the member's name until a position reply adds the online or offline suffix.
        textView.setText(mechanismBean.getMember().getPersonalInfo().getName());

        mBtn_yuyin.setOnTouchListener(new AssistantTouchListener());
        btn_tixing = (RelativeLayout) findViewById(R.id.btn_tixing);
        btn_quanping_2 = (RelativeLayout) findViewById(R.id.btn_quanping_2);
        btn_setup = (Button) findViewById(R.id.btn_setup);
        tv_dizhi = (TextView) findViewById(R.id.tv_dizhi);
        textView_jibu = (TextView) findViewById(R.id.textView_jibu);
        listView = (ListView) findViewById(R.id.listview_bjjl);
        rl_bushu = (RelativeLayout) findViewById(R.id.rl_bushu);
        btn_shuaxin = (Button) findViewById(R.id.btn_shuaxin);
        mRl_btn = (RelativeLayout) findViewById(R.id.id_rl_btn);

        // The watch mode hides the heat map toggle and the voice panel, and shows a button that
        // opens the diagram screen with the same extras as btn_quanping.
        if (isSmartWatch) {
            btn_rlt.setVisibility(View.GONE);
            rl_assistant.setVisibility(View.GONE);
            mRl_btn.setVisibility(View.VISIBLE);
            mRl_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(XiaoYiAssistantActivity.this, ThermodynamicDiagramActivity.class);
                    intent.putExtra("isSmartWatch", isSmartWatch);
                    intent.putExtra("longitude", lo);
                    intent.putExtra("latitude", la);
                    intent.putExtra("rad", rad);
                    intent.putExtra("mechanismBean", mechanismBean);
                    intent.putExtra("uid", mechanismBean.getMemberDevice().getUid());
                    intent.putExtra("isRLT", isRLT);
                    intent.putExtra("steps", textView_jibu.getText().toString());
                    startActivity(intent);
                }
            });
        }

        // 刷新
        btn_shuaxin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Refresh repeats the poll for the current mode; only the assistant mode shows a
                // loading text first.
                if (isSmartWatch) {
                    getWatchPosition(mechanismBean.getPkMemberDeviceMember());
                } else {
                    tv_dizhi.setText("位置加载中...");
                    getPosition();
                }
            }
        });
        rl_bushu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(XiaoYiAssistantActivity.this, StepsWebActivity.class);
                // The steps page gets the member-device key, the device version and the target
                // step count.
                intent.putExtra("PK_MEMBER_DEVICE_MEMBER", mechanismBean.getPkMemberDeviceMember());
                intent.putExtra("STEPS_VERSION", mechanismBean.getVersion());
                intent.putExtra("STEPS_TARGET", mechanismBean.getTargetSteps());
                startActivity(intent);

            }
        });
        btn_setup.setOnClickListener(new View.OnClickListener() {
            @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
            @Override
            public void onClick(View v) {
                if (!isSmartWatch) {
                    Intent intent = new Intent(XiaoYiAssistantActivity.this, SetUpActivity.class);
                    // The assistant settings screen gets the last known status, or null if no
                    // position reply has arrived yet; the watch screen always gets "onLine".
                    intent.putExtra("Status", locationBean != null ? locationBean.getStatus() : null);
                    intent.putExtra("Bean", mechanismBean);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(XiaoYiAssistantActivity.this, WatchSetUpActivity.class);
                    intent.putExtra("Status", "onLine");
                    intent.putExtra("Bean", mechanismBean);
                    startActivity(intent);
                }
            }
        });
        btn_tixing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(XiaoYiAssistantActivity.this, RemindActivity.class);
                intent.putExtra("mechanismBean", mechanismBean);
                startActivity(intent);
            }
        });
        btn_quanping.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the diagram screen with the current converted position, radius, heat map
                // state and step text, so it can show what this screen shows.
                Intent intent = new Intent(XiaoYiAssistantActivity.this, ThermodynamicDiagramActivity.class);
                intent.putExtra("isSmartWatch", isSmartWatch);
                intent.putExtra("longitude", lo);
                intent.putExtra("latitude", la);
                intent.putExtra("rad", rad);
                intent.putExtra("mechanismBean", mechanismBean);
                intent.putExtra("uid", mechanismBean.getMemberDevice().getUid());
                intent.putExtra("isRLT", isRLT);
                intent.putExtra("steps", textView_jibu.getText().toString());
                startActivity(intent);
            }
        });
        btn_quanping_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same layout restore as the back key, with the container six and the map five
                // panel heights high.
                int dimen = rl_assistant.getHeight();
                btn_quanping_2.setVisibility(View.GONE);
                btn_quanping.setVisibility(View.VISIBLE);

                relativeLayout_title.setVisibility(View.VISIBLE);
                DisplayMetrics dm = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(dm);

                int screenWidth = dm.widthPixels;
                rl_mapAndAssistant.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth, dimen * 6));
                mapView.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth, dimen * 5));
                isQuan = false;
            }
        });
    }

    /****
     * 获取定位点图形
     */

    private void getLocationDiagram() {
        // Loads today's location points from LOCATIONASSIS for the device uid. The day runs from
        // 00:00:00 to 23:59:59 of DateUtil.getThisTime, converted by DateUtil.getTime3. A "[]"
        // reply or bad JSON leaves the previous locationData in place.
        HashMap<String, String> params = new HashMap<>();
        params.put("uid", mechanismBean.getMemberDevice().getUid());
        String thisTime = DateUtil.getThisTime();
        params.put("startTime", DateUtil.getTime3(thisTime + " 00:00:00") + "");
        params.put("endTime", DateUtil.getTime3(thisTime + " 23:59:59") + "");
        IResponseParser parser = new IResponseParser() {
            @Override
            public void onSuccess(String msg) {
                Log.d(TAG, msg + "====");
                if (!msg.equals("[]")) {
                    try {
                        List<LocationDataBean> locationDataBeen = JsonUtils.getGson().fromJson(msg, new TypeToken<List<LocationDataBean>>() {
                        }.getType());
                        locationData = getLocationData(locationDataBeen);
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(int statusCode, String msg) {
                Log.d(TAG, statusCode + "====");
            }
        };

        RequestManager requestManager = new RequestManager();
        requestManager.requestXutils(this, BaseConfig.LOCATIONASSIS(), params, HttpRequest.HttpMethod.GET, parser);
    }

    /****
     * 获取定位点的经纬度
     *
     * @param locationDataBeen
     * @return
     */

    private List<LatLng> getLocationData(List<LocationDataBean> locationDataBeen) {
        // Repeats each point as many times as its count: two points with counts 3 and 0 give three
        // equal entries, all for the first point. A count of 0 or less adds nothing.
        List<LatLng> list = new ArrayList<>();
        for (int i = 0; i < locationDataBeen.size(); i++) {
            double lat = locationDataBeen.get(i).getLat();
            double lng = locationDataBeen.get(i).getLng();
            for (int j = 0; j < locationDataBeen.get(i).getCount(); j++) {
                list.add(new LatLng(lat, lng));
            }
        }
        return list;
    }

    /***
     * 显示热力图
     */

    private void ThermodynamicDiagram() {
        // btn_rlt flips isRLT on each click. Turning it on draws the heat map only if points are
        // loaded, yet still marks it shown; turning it off unchecks the button and removes the
        // overlay.
        btn_rlt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isRLT) {
                    if (locationData != null && locationData.size() > 0) {
                        float[] f = {0.2f, 1f};
                        int[] color = {Color.rgb(102, 225, 0), Color.rgb(255, 0, 0)};
                        Gradient gradient = new Gradient(color, f);
                        heatmap = new HeatMap.Builder().data(locationData).gradient(gradient).build();
                        baiduMap.addHeatMap(heatmap);
                    }
                    isRLT = true;
                } else {
                    btn_rlt.setChecked(false);
                    if (locationData != null && locationData.size() > 0 && heatmap != null) {
                        heatmap.removeHeatMap();
                    }
                    isRLT = false;
                }
            }
        });
    }


    /***
     * 初始化地图
     */

    private void initMap() {
        // Sets up the map and the location client without starting the client. The phone's GPS is
        // opened and coordinates are requested in gcj02 with a 1000 ms scan span.
        baiduMap = mapView.getMap();
        mapView.showZoomControls(false); //隐藏缩放控件
        mapView.showScaleControl(false); //隐藏比例尺
        baiduMap.setMyLocationEnabled(true);
        // 定位初始化
        mLocationClient = new LocationClient(this);
        mLocationClient.registerLocationListener(myListener);
        //通过LocationClientOption设置LocationClient相关参数
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);            // 打开gps
        option.setCoorType("gcj02");        // 设置坐标类型
        option.setScanSpan(1000);
        //设置locationClientOption
        mLocationClient.setLocOption(option);
        // Attaches the heat map toggle once the map exists.
        ThermodynamicDiagram();
    }

    /****
     * 获取百度地图经纬度
     */

    public class MyLocationListener implements BDLocationListener {
        /**
         * Ignores the fix the client delivers and instead centres the map on the device position
         * held in la and lo, then looks up its address.
         */
        @Override
        public void onReceiveLocation(BDLocation location) {
            into2(la, lo);
            latLng = new LatLng(la, lo);
            reverseGeoCode(latLng);
        }
    }

    /***
     * 加载数据显示经纬度
     */

    private void into2(double lat, double lng) {
        // Places the location marker at the given point with zero accuracy and rad as direction,
        // zooms to level 18 and stops the client. Each start therefore produces one re-centring.
        if (baiduMap == null) {
            return;
        }
        MyLocationData locData = new MyLocationData.Builder()
                .accuracy(0)
                .direction(rad).latitude(lat)
                .longitude(lng).build();
        baiduMap.setMyLocationData(locData);

        LatLng point = new LatLng(lat, lng);
        // 对地图状态进行构建
        MapStatus.Builder builder = new MapStatus.Builder();
        // 设置地图中心
        builder.target(point).zoom(18);
        this.baiduMap.animateMapStatus(
                MapStatusUpdateFactory.newMapStatus(builder.build()));
        mLocationClient.stop();
    }

    /***
     * 地址反编译
     */

    private void reverseGeoCode(LatLng latLng) {
        // Replaces any previous GeoCoder and looks up the address of the point. A null or failed
        // result shows a toast; any non-null result, even a failed one, has its address written to
        // tv_dizhi.
        if (geoCoder != null) {
            geoCoder.destroy();
        }
        geoCoder = GeoCoder.newInstance();
        OnGetGeoCoderResultListener listener = new OnGetGeoCoderResultListener() {
            // 反地理编码查询结果回调函数
            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                if (result == null
                        || result.error != SearchResult.ERRORNO.NO_ERROR) {
                    // 详情见对应类的注释说明
                    Toast.makeText(XiaoYiAssistantActivity.this, "抱歉，未能找到结果", Toast.LENGTH_LONG).show();

                }
                if (result != null) {
                    tv_dizhi.setText(result.getAddress());
                }
            }

            // 地理编码查询结果回调函数
            @Override
            public void onGetGeoCodeResult(GeoCodeResult result) {
                if (result == null
                        || result.error != SearchResult.ERRORNO.NO_ERROR) {
                    // 详情见对应类的注释说明
                }
            }
        };
        geoCoder.setOnGetGeoCodeResultListener(listener);
        ReverseGeoCodeOption reverLatLng = new ReverseGeoCodeOption().location(latLng);
        Log.e(TAG, "LaTLng:" + reverLatLng);
        geoCoder.reverseGeoCode(reverLatLng);
    }


    /***
     * 获取当前经纬度
     */

    private void getPosition() {
        // Requests the assistant position from LOCATION plus the device uid plus "/location" with
        // no parameters. A parsed reply goes to the handler as code 6; an empty body, bad JSON or
        // an error shows the location failure text. Every outcome then reloads the SOS list.
        IResponseParser parser = new IResponseParser() {
            @Override
            public void onSuccess(String msg) {
                Log.e(TAG, msg);
                if (!msg.equals("")) {
                    try {
                        LocationBean mExampleBean = JsonUtils.getGson().fromJson(msg, new TypeToken<LocationBean>() {
                        }.getType());
                        Message message = new Message();
                        message.what = 6;
                        message.obj = mExampleBean;
                        handler.sendMessage(message);

                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                        T.showMsg(XiaoYiAssistantActivity.this, getString(R.string.locationF));
                    }
                } else {
                    T.showMsg(XiaoYiAssistantActivity.this, getString(R.string.locationF));
                }

                getMemdvc();
            }

            @Override
            public void onError(int statusCode, String msg) {
                T.showMsg(XiaoYiAssistantActivity.this, getString(R.string.locationF));
                getMemdvc();
            }
        };

        RequestManager requestManager = new RequestManager();
        String url = BaseConfig.LOCATION() + mechanismBean.getMemberDevice().getUid() + "/location";
        requestManager.requestXutils(this, url, null, HttpRequest.HttpMethod.GET, parser);
    }

    /**
     * Runs on the thread that built the screen. Codes 1 to 4 report upload results, 5 and 8 end a
     * recording, 7 starts one, 6 and 9 apply assistant and watch positions.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                // Upload saved. Codes 2, 3 and 4 (saveFailure, another result, empty body) all
                // show the failure text.
                case 1:
                    T.showMsg(XiaoYiAssistantActivity.this, getString(R.string.leavemessagesuccsess));
                    break;
                case 2:
                    T.showMsg(XiaoYiAssistantActivity.this, getString(R.string.leavemessagefailed));
                    break;
                case 3:
                    T.showMsg(XiaoYiAssistantActivity.this, getString(R.string.leavemessagefailed));
                    break;
                case 4:
                    T.showMsg(XiaoYiAssistantActivity.this, getString(R.string.leavemessagefailed));
                    break;
                case 5:
                    try {
                        showAudioSuccessDialog();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    break;
                // Shows the step count, then applies the position; missing or non-numeric
                // coordinates or radius end in the position error toast.
                case 6:
                    LocationBean obj = (LocationBean) msg.obj;
                    textView_jibu.setText(obj.getSteps() + " 步");
                    try {
                        locationData(msg);
                    } catch (NumberFormatException e) {
                        T.showMsg(XiaoYiAssistantActivity.this, getString(R.string.weizhiCuowu));
                    }
                    break;
                // Fired 500 ms after the key is pressed. A helper thread adds 3 every 100 ms, so
                // the bar reaches 141 after 47 steps (about 4.7 s) and posts code 8; releasing the
                // key clears isStart and posts code 8 within about 100 ms.
                case 7:
                    isStart = true;
                    mRoundProgressBar4.setVisibility(View.VISIBLE);
                    // 录音
                    mRoundProgressBar4.setMax(140);
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            while (progress <= 140) {

                                progress += 3;
                                mRoundProgressBar4.setProgress(progress);
                                try {
                                    Thread.sleep(100);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }

                                if (isStart) {
                                    if (progress < 140) {
                                    } else {
                                        mRoundProgressBar4.setProgress(0);
                                        progress = 0;
                                        Message message = new Message();
                                        message.what = 8;
                                        handler.sendMessage(message);
                                        break;
                                    }
                                } else {
                                    mRoundProgressBar4.setProgress(0);
                                    progress = 0;
                                    Message message = new Message();
                                    message.what = 8;
                                    handler.sendMessage(message);
                                    break;
                                }
                            }
                        }
                    }).start();
                    // Recording starts only with the audio permission; without it the progress
                    // loop still runs and the release handler shows the permission dialog.
                    int result = getPackageManager().checkPermission(Manifest.permission.RECORD_AUDIO, getPackageName());
                    boolean audioPermission = (result == PackageManager.PERMISSION_GRANTED);
                    if (audioPermission) {
                        startRecord();
                    }
                    break;
                case 8:
                    // Hides the bar and stops the recording through the dialog method; since that
                    // sets idStop, the 7-second timer posts nothing afterwards.
                    mRoundProgressBar4.setVisibility(View.GONE);
                    try {
                        showAudioSuccessDialog();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    break;
                case 9:
                    WatchLocationBean watchLocationBean = (WatchLocationBean) msg.obj;
                    try {
                        textView_date.setText(DateUtil.getDate(watchLocationBean.getDate()));
                        // The watch's position is treated as GPS and converted to map coordinates
                        // before the client is started; its date is shown through
                        // DateUtil.getDate.
                        la = watchLocationBean.getLatitude();
                        lo = watchLocationBean.getLongitude();
                        latLng = new LatLng(la, lo);
                        CoordinateConverter converter = new CoordinateConverter();
                        converter.from(CoordinateConverter.CoordType.GPS);
                        converter.coord(latLng);
                        LatLng desLatLng = converter.convert();
                        la = desLatLng.latitude;
                        lo = desLatLng.longitude;
                        latLng = new LatLng(la, lo);
                        mLocationClient.start();
                    } catch (NumberFormatException e) {
                        T.showMsg(XiaoYiAssistantActivity.this, getString(R.string.weizhiCuowu));
                    }
                    break;
                default:
            }
            return false;
        }
    });

    /**
     * Keeps both polling loops alive; onDestroy clears it, and each loop stops after its current
     * 2-minute sleep.
     */
    private boolean isGetPosition = true;

    @Override
    protected void onDestroy() {
        // Stops polling, unregisters the receiver, clears the static handle and releases the
        // location client, geocoder and map layer.
        super.onDestroy();
        mapView.onDestroy();
        isGetPosition = false;
        if (mMyBroadCastReceiver != null) {
            unregisterReceiver(mMyBroadCastReceiver);
            mMyBroadCastReceiver = null;
        }
        instance = null;
        if (mLocationClient != null) {
            mLocationClient.stop();
            mLocationClient = null;
        }
        if (geoCoder != null) {
            geoCoder.destroy();
        }
        if (baiduMap != null) {
            baiduMap.setMyLocationEnabled(false);
            baiduMap = null;
        }
    }

    /**
     * Applies an assistant reply: time, online state, converted position and radius. A
     * 12-character time shows as year-month-day hour:minute from digits 1–4, 5–6, 7–8, 9–10 and
     * 11–12, an 8-character one as date only, other lengths leave the field unchanged, and an
     * empty one shows "--".
     */
    private void locationData(Message msg) {
        locationBean = (LocationBean) msg.obj;
        if (!TextUtils.isEmpty(locationBean.getTime())) {
            String time = locationBean.getTime();
            if (locationBean.getTime().length() == 12) {
                textView_date.setText(time.substring(0, 4) + "-" + time.substring(4, 6) + "-" + time.substring(6, 8) + " " + time.substring(8, 10) + ":" + time.substring(10, 12));
            } else if (locationBean.getTime().length() == 8) {
                textView_date.setText(time.substring(0, 4) + "-" + time.substring(4, 6) + "-" + time.substring(6, 8));
            }
        } else {
            textView_date.setText("--");
        }
        if (!TextUtils.isEmpty(locationBean.getStatus())) {
            // Only the exact status "Offline" gets the offline suffix; any other non-empty status
            // counts as online.
            if (locationBean.getStatus().equals("Offline")) {
                String username = mechanismBean.getMember().getPersonalInfo().getName();
                textView.setText(username + "(离线)");
            } else {
                String username = mechanismBean.getMember().getPersonalInfo().getName();
                textView.setText(username + "(在线)");
            }
        } else {
            // With no status, the member's name is shown with the offline suffix.
            String username = mechanismBean.getMember().getPersonalInfo().getName();
            textView.setText(username + "(离线)");
        }

        String latStr = locationBean.getLatitude();
        String lngStr = locationBean.getLongitude();
        // Missing coordinates are raised as NumberFormatException so case 6 shows the same error
        // as unparsable numbers.
        if (latStr == null || lngStr == null) {
            throw new NumberFormatException();
        }
        la = Double.parseDouble(latStr);
        lo = Double.parseDouble(lngStr);

        latLng = new LatLng(la, lo);
        // 位置转换
        CoordinateConverter converter = new CoordinateConverter();
        // The server position is treated as GPS and converted to map coordinates; la, lo and
        // latLng all end up holding the converted value.
        converter.from(CoordinateConverter.CoordType.GPS);
        converter.coord(latLng);
        LatLng desLatLng = converter.convert();
        la = desLatLng.latitude;
        lo = desLatLng.longitude;
        latLng = new LatLng(la, lo);
        String str = locationBean.getRadius();
        // A missing or non-numeric radius throws here, after the position fields are already
        // updated, so the client is not started for that reply.
        rad = Integer.parseInt(str);
        if (mLocationClient != null) {
            mLocationClient.start();
        }
    }

    /***
     * 按住留言
     */

    class AssistantTouchListener implements View.OnTouchListener {

        /**
         * A press schedules code 7 after 500 ms, so a shorter tap records nothing. Release clears
         * isStart, cancels a pending start and shows the permission dialog if audio is not
         * allowed. Returning false leaves the touch to the button's own handling.
         */
        @Override
        public boolean onTouch(View v, MotionEvent event) {

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    timert = new Timer();
                    timerTask = new TimerTask() {
                        @Override
                        public void run() {
                            Message message = new Message();
                            message.what = 7;
                            handler.sendMessage(message);
                        }
                    };
                    timert.schedule(timerTask, 500);
                    break;

                case MotionEvent.ACTION_UP:
                    // 录音权限判断
                    int result = getPackageManager().checkPermission(Manifest.permission.RECORD_AUDIO, getPackageName());
                    boolean audioPermission = (result == PackageManager.PERMISSION_GRANTED);
                    isStart = false;
                    // The task and timer from the matching press are cancelled; a start already
                    // fired keeps recording until the progress thread sees isStart cleared.
                    timerTask.cancel();
                    timert.cancel();
                    if (audioPermission != true) {
                        new MediaDialog(XiaoYiAssistantActivity.this).show();
                    }

                    break;
            }
            return false;
        }
    }


    /***
     * 开始录音
     */

    private void startRecord() {
        // Starts recording to a new file, creating the folder if needed, and arms the 7-second cap
        // that posts code 5 unless stopRecord has run by then.
        idStop = false;
        Long tsLong = new Date().getTime();
        String ts = tsLong.toString();
        String root = Environment.getExternalStorageDirectory().getAbsolutePath();
        File file = new File(root, AUDIO_RECORDER_FOLDER);
        if (!file.exists())
            file.mkdirs();
        // File name is the current epoch milliseconds with no extension, inside the "Evvirio" folder
        // of external storage.
        mPath = file.getAbsolutePath() + "/" + ts;
        mediaRecorderFunc.mStart(this, mPath);
        timer = new Timer();
        // 7秒之后停止
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (!idStop) {
                    Message msg = new Message();
                    msg.what = 5;
                    handler.sendMessage(msg);
                }
            }
        }, 7000);
    }

    /***
     * 停止录音
     */

    private void stopRecord() throws IOException {
        // Marks the recording stopped for the 7-second timer, stops any playback and the recorder,
        // and cancels the cap timer if one was armed.
        idStop = true;
        mediaRecorderFunc.stopPlay();
        mediaRecorderFunc.mStop();
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * An empty file means nothing was recorded, so the permission dialog is shown and nothing is
     * sent. Otherwise the file is posted as multipart field "file" to LOCATION plus uid plus
     * "/message" on a SubmitThread. The "result" field chooses handler code 1, 2 or 3, an empty
     * body code 4, and both callbacks dismiss the progress dialog.
     */
    private void getMessage() throws IOException {
        File mp3 = new File(mPath);
        long length = mp3.length();
        if (length == 0) {
            new MediaDialog(XiaoYiAssistantActivity.this).show();
            return;
        }

        final EvvirioProgressDialog evvirioProgressDialog = EvvirioProgressDialog.newInstance("留言上传中...");
        evvirioProgressDialog.displayDialog(getSupportFragmentManager());

        HashMap<String, Object> params_up = new HashMap<>();
        Log.d(TAG, length + " lllllllll");
        Log.d(TAG, mPath);
        params_up.put("file", mp3);
        Log.d(TAG, mp3.getName());

        HashMap<String, String> params = new HashMap<>();
        Log.e(TAG, "mPath :" + mp3.getName() + " File:" + mp3);
        IResponseParser parser = new IResponseParser() {
            @Override
            public void onSuccess(String msg) {
                Log.e(TAG, msg);
                Message message = new Message();
                if (!TextUtils.isEmpty(msg)) {
                    // 获取返回状态码
                    String resurlt = JsonUtils.getFieldValue(msg, "result");
                    if (TextUtils.equals(resurlt, "saveSuccess")) {
                        message.what = 1;
                        handler.sendMessage(message);

                    } else if (TextUtils.equals(resurlt, "saveFailure")) {
                        message.what = 2;
                        handler.sendMessage(message);
                    } else {
                        message.what = 3;
                        handler.sendMessage(message);
                    }
                } else {
                    message.what = 4;
                    handler.sendMessage(message);
                }
                evvirioProgressDialog.dismiss();

            }

            @Override
            public void onError(int statusCode, String msg) {
                evvirioProgressDialog.dismiss();
                Log.d(TAG, statusCode + "====");
            }
        };
        String url = BaseConfig.LOCATION() + mechanismBean.getMemberDevice().getUid() + "/message";

        //使用自定义上传完的线程加载
        thread = new SubmitThread(this, url, params, params_up, parser);
        if (thread != null) {
            thread.start();
        }
    }

    /***
     * 获取sos记录
     */

    private void getMemdvc() {
        // Loads the member's SOS and reminder records from MEMDVC, typed "ZTEWatch" for the watch
        // and "Assistant" otherwise, with the listed fetch properties and the member-device key. A
        // non-empty list becomes a new SosAdapter. An empty reply, "[]", bad JSON or an error
        // instead shows the no-SOS panel stamped with the current time as yyyy/MM/dd HH:mm:ss, and
        // leaves any earlier adapter in place.
        final EvvirioProgressDialog dialog = EvvirioProgressDialog.newInstance("数据加载中...");
        // A new progress dialog is shown on each call, including every 2-minute poll, and is
        // dismissed as soon as either callback runs.
        dialog.displayDialog(getSupportFragmentManager());
        HashMap<String, String> params = new HashMap<>();
        if (isSmartWatch) {
            params.put("type", "ZTEWatch");
        } else {
            params.put("type", "Assistant");
        }
        params.put("fetchProperties", "type,createDate,content,sosRecord,remindInfo,sosRecord.sosAddress,sosRecord.sosStatus");
        params.put("pk", mechanismBean.getPkMemberDeviceMember() + "");
        IResponseParser parser = new IResponseParser() {
            @Override
            public void onSuccess(String msg) {

                Log.d(TAG, msg + "===");
                dialog.dismiss();
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
                Date date = new Date(System.currentTimeMillis());
                String sosTime = sdf.format(date);
                if (!TextUtils.isEmpty(msg) && !msg.equals("[]")) {
                    try {
                        List<MessageIOBean> beanList = JsonUtils.getGson().fromJson(msg, new TypeToken<List<MessageIOBean>>() {
                        }.getType());
                        if (beanList != null && beanList.size() > 0) {
                            SosAdapter adapter = new SosAdapter(XiaoYiAssistantActivity.this, beanList);
                            listView.setAdapter(adapter);
                        } else {
                            ll_bs_sos.setVisibility(View.VISIBLE);
                            textView_SosTime.setText(sosTime);
                        }
                    } catch (JsonSyntaxException e) {
                        ll_bs_sos.setVisibility(View.VISIBLE);
                        textView_SosTime.setText(sosTime);
                        e.printStackTrace();
                    }

                } else {
                    ll_bs_sos.setVisibility(View.VISIBLE);
                    textView_SosTime.setText(sosTime);
                }

            }

            @Override
            public void onError(int statusCode, String msg) {
                dialog.dismiss();
                ll_bs_sos.setVisibility(View.VISIBLE);
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
                Date date = new Date(System.currentTimeMillis());
                String sosTime = sdf.format(date);
                textView_SosTime.setText(sosTime);
                Log.d(TAG, statusCode + "===");
            }
        };

        RequestManager requestManager = new RequestManager();
        requestManager.requestXutils(this, BaseConfig.MEMDVC(), params, HttpRequest.HttpMethod.GET, parser);
    }
}
