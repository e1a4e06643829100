/*
 * Shows a map screen for one monitored device that can overlay a heat map of its recorded
 * positions for a chosen period, centre on a location, and record and upload a short voice
 * message. onCreate reads the device data from the launching Intent, builds the views and map,
 * then starts a location client whose callback centres the map on the la/lo fields. Worker
 * threads, timers and network callbacks mostly report back by posting numbered messages to one
 * Handler, which adds heat maps, applies fetched locations and drives the recording progress and
 * dialogs. The heat-map toggle, the period popup and the press-and-hold voice button share fields
 * such as isRLT, progress, isStart, idStop, mPath and countDownTimer.
 */
package com.library.secretary.activity.assistant;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.baidu.mapapi.utils.CoordinateConverter;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.library.secretary.R;
import com.library.secretary.View.DateChoosePopupWindow;
import com.library.secretary.View.RoundProgressBar;
import com.library.secretary.activity.CeleryBaseActivity;
import com.library.secretary.base.BaseConfig;
import com.library.secretary.entity.LocationBean;
import com.library.secretary.entity.LocationDataBean;
import com.library.secretary.entity.MechanismBean;
import com.library.secretary.media.MediaRecorderFunc;
import com.library.secretary.net.IResponseParser;
import com.library.secretary.net.RequestManager;
import com.library.secretary.net.SubmitThread;
import com.library.secretary.toast.T;
import com.library.secretary.utils.DateUtil;
import com.library.secretary.utils.IOUtils;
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
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class ThermodynamicDiagramActivity extends CeleryBaseActivity implements View.OnClickListener {
    private String TAG = ThermodynamicDiagramActivity.class.getSimpleName();
    private MapView mapView_Rlt;
    private BaiduMap baiduMap;
    /**
     * Map centre used by into2. It starts at 0,0, is then set from the Intent extras, and is
     * replaced by converted coordinates in locationData().
     */
    private double la = 0, lo = 0;
    /**
     * Passed as the direction of the location marker in into2. It comes from the "rad" extra, or
     * from the radius string of a fetched LocationBean.
     */
    private int rad = 0;
    private LatLng latLng;
    private HeatMap heatmap = null;
    private boolean isSmartWatch;
    private String uid;
    private RadioButton btn_rlt;
    private RelativeLayout btn_quanping;
    private RelativeLayout btn_tixing;
    private RelativeLayout rl_bushu;
    private RoundProgressBar mRoundProgressBar4;
    private TextView textView_jibu;
    private String steps;
    private TextView title;
    private ImageView imageback;
    private RelativeLayout rl_data_container;
    private LinearLayout ll_start_time;
    private LinearLayout ll_stop_time;
    private LinearLayout ll_date_container;
    private TextView textView_start_time;
    private TextView textView_end_time;
    private TextView textView_time;
    /**
     * Heat-map points built by getLocationData, with one entry per counted visit. It stays null
     * until the first period request returns data that is not an empty JSON array.
     */
    private List<LatLng> locationData;
    /**
     * Start and end days for the heat-map query. getLocationDiagram sets them from the period
     * label and then widens them to whole days when it builds the request.
     */
    private String startTime;
    private String endTime;
    /**
     * Device record from the "mechanismBean" extra. Its uid builds the upload and location URLs,
     * and it supplies the step and reminder screens, so any code path that uses it expects the
     * extra to be present.
     */
    private MechanismBean.DeviceMemsBean mechanismBean;
    private SubmitThread thread;
    /**
     * Path of the latest voice recording. startRecord sets it to a directory plus a millisecond
     * timestamp, with no extension. Playback and upload read it back.
     */
    private String mPath;
    private LinearLayout rl_assistant;
    private ImageButton btn_yuyin;
    private Timer timert;
    private Timer timer;
    private TimerTask timerTask;
    private MyCountDownTimer countDownTimer;
    private TextView textView_starttime;
    private TextView textView_stoptime;
    /**
     * Static handle to the live screen. It is set in onCreate and cleared in onDestroy, so holders
     * must check it for null.
     */
    public static ThermodynamicDiagramActivity instance;
    private LocationBean locationBean;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The no-title feature is requested before super.onCreate and setContentView, because
        // window features can only be requested before the content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_thermodynamic_diagram);
        Intent intent = getIntent();
        instance = this;
        // initView runs before the extras are read, so btn_rlt, textView_time and
        // rl_data_container already exist when the isRLT branch below uses them. It also starts
        // the location client, through initMap.
        initView();
        if (intent != null) {
            isSmartWatch = intent.getBooleanExtra("isSmartWatch", false);
            lo = intent.getDoubleExtra("longitude", 0.0);
            la = intent.getDoubleExtra("latitude", 0.0);
            rad = intent.getIntExtra("rad", 0);
            uid = intent.getStringExtra("uid");
            steps = intent.getStringExtra("steps");
            mechanismBean = (MechanismBean.DeviceMemsBean) intent.getSerializableExtra("mechanismBean");
            isRLT = intent.getBooleanExtra("isRLT", false);
            // Opening with isRLT true behaves like tapping the toggle on. It sends the period
            // query and adds a heat map from any locationData already present, then shows the
            // period selector. The query's own response redraws the map through
            // ThermodynamicDiagram.
            if (isRLT) {
                getLocationDiagram();
                btn_rlt.setChecked(true);
                if (locationData != null && locationData.size() > 0) {
                    int[] colors = {Color.rgb(102, 225, 0), Color.rgb(255, 0, 0)};
                    Gradient gradient = new Gradient(colors, new float[]{0.2f, 1.0f});
                    heatmap = new HeatMap.Builder().data(locationData).gradient(gradient).build();
                    baiduMap.addHeatMap(heatmap);
                }
                rl_data_container.setVisibility(View.VISIBLE);

            } else {
                rl_data_container.setVisibility(View.GONE);
                btn_rlt.setChecked(false);
                if (locationData != null && locationData.size() > 0 && heatmap != null) {
                    heatmap.removeHeatMap();
                    Log.e(TAG, "onClick: 2");
                }
            }
            if (!TextUtils.isEmpty(steps)) {
                textView_jibu.setText(steps);
            }

        }
        // On smart-watch devices both the voice assistant bar and the heat-map toggle are hidden.
        // Only the map, steps and reminder remain.
        if (isSmartWatch) {
            rl_assistant.setVisibility(View.GONE);
            btn_rlt.setVisibility(View.GONE);
        }
        PermissionUtils.requestMultiPermissions(ThermodynamicDiagramActivity.this, mPermissionGrant);

    }


    /**
     * Applies a LocationBean fetched by getPosition. It parses the latitude, longitude and radius
     * strings, converts the point from GPS to map coordinates, and restarts the location client.
     * The client's next callback then centres the map on the new la/lo. A non-numeric string
     * throws NumberFormatException, which handler case 6 turns into an error toast.
     */
    private void locationData(Message message) {
        locationBean = (LocationBean) message.obj;
        la = Double.parseDouble(locationBean.getLatitude());
        lo = Double.parseDouble(locationBean.getLongitude());
        LatLng sourceLatLng = new LatLng(la, lo);
        CoordinateConverter converter = new CoordinateConverter();
        converter.from(CoordinateConverter.CoordType.GPS);
        converter.coord(sourceLatLng);
        LatLng desLatLng = converter.convert();
        la = desLatLng.latitude;
        lo = desLatLng.longitude;
        latLng = new LatLng(la, lo);
        rad = Integer.parseInt(locationBean.getRadius());
        mLocationClient.start();
    }

    /**
     * Receives playFinish when a trial playback of the recording ends. It is set from outside
     * through setListener.
     */
    private OnAdudioPlayListener listener;

    //runtime权限授予后的回调
    private PermissionUtils.PermissionGrant mPermissionGrant = new PermissionUtils.PermissionGrant() {
        @Override
        public void onPermissionGranted(int requestCode) {
        }
    };


    public void setListener(OnAdudioPlayListener listener) {
        this.listener = listener;
    }

    /**
     * Binds the views and click handlers, and finally sets up the map. The step panel opens the
     * steps page using the version, target steps and member-device key of mechanismBean.
     */
    private void initView() {
        mapView_Rlt = (MapView) findViewById(R.id.mapView_Rlt);
        rl_assistant = (LinearLayout) findViewById(R.id.rl_assistant);
        rl_data_container = (RelativeLayout) findViewById(R.id.rl_data_container);
        rl_data_container.setOnClickListener(this);
        // Alpha 255 makes the period selector's background drawable fully opaque.
        rl_data_container.getBackground().setAlpha(255);
        ll_date_container = (LinearLayout) findViewById(R.id.ll_date_container);
        textView_start_time = (TextView) findViewById(R.id.textView_start_time);
        textView_end_time = (TextView) findViewById(R.id.textView_end_time);
        btn_rlt = (RadioButton) findViewById(R.id.btn_rlt);
        btn_rlt.setOnClickListener(this);
        textView_time = (TextView) findViewById(R.id.textView_time);
        btn_yuyin = (ImageButton) findViewById(R.id.btn_yuyin);
        // The voice button uses a touch listener rather than a click, so recording follows how
        // long the finger stays down.
        btn_yuyin.setOnTouchListener(new AssistantTouchListener());
        btn_quanping = (RelativeLayout) findViewById(R.id.btn_quanping);
        btn_quanping.setOnClickListener(this);
        btn_tixing = (RelativeLayout) findViewById(R.id.btn_tixing);
        btn_tixing.setOnClickListener(this);
        mRoundProgressBar4 = (RoundProgressBar) findViewById(R.id.roundProgressBar4);
        textView_jibu = (TextView) findViewById(R.id.textView_jibu);
        rl_bushu = (RelativeLayout) findViewById(R.id.rl_bushu);
        rl_bushu.setOnClickListener (new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ThermodynamicDiagramActivity.this, StepsWebActivity.class);
                intent.putExtra("PK_MEMBER_DEVICE_MEMBER", mechanismBean.getPkMemberDeviceMember());
                intent.putExtra("STEPS_VERSION", mechanismBean.getVersion());
                intent.putExtra("STEPS_TARGET", mechanismBean.getTargetSteps());
                startActivity(intent);
            }
        });
        initMap();
    }


    /**
     * Whether the heat map is currently shown. It is toggled by btn_rlt, read from the Intent in
     * onCreate, and passed back in the full-screen broadcast.
     */
    private boolean isRLT = false;

    @Override
    public void onClick(View v) {
        // Dispatches the toggle, the period selector, the full-screen button and the reminder
        // button.
        int id = v.getId();
        if (id == R.id.btn_rlt) {
            // Turning off hides the period selector and removes the current heat map. Turning on
            // requests data for the period now shown in textView_time. The heatmap and
            // locationData checks skip removal when nothing has been drawn yet.
            if (isRLT) {
                rl_data_container.setVisibility(View.GONE);
                btn_rlt.setChecked(false);
                if (locationData != null && locationData.size() > 0 && heatmap != null) {
                    heatmap.removeHeatMap();
                    Log.e(TAG, "onClick: 2");
                }
                isRLT = false;
            } else {
                getLocationDiagram();
                // This check sees whatever locationData holds when the line runs. Data fetched by
                // the request just sent is drawn separately by ThermodynamicDiagram once its
                // response is parsed.
                if (locationData != null && locationData.size() > 0) {
                    int[] colors = {Color.rgb(102, 225, 0), Color.rgb(255, 0, 0)};
                    Gradient gradient = new Gradient(colors, new float[]{0.2f, 1.0f});
                    heatmap = new HeatMap.Builder().data(locationData).gradient(gradient).build();
                    baiduMap.addHeatMap(heatmap);
                }
                isRLT = true;
                rl_data_container.setVisibility(View.VISIBLE);

            }
        } else if (id == R.id.rl_data_container) {
            // Each popup choice sets the label text that getLocationDiagram matches on, and then
            // re-queries. The four preset periods show the label and hide the date range. confirm
            // shows the range the popup wrote into textView_start_time and textView_end_time, and
            // labels it "other" so those two fields become the query bounds.
            DateChoosePopupWindow dateWindow = new DateChoosePopupWindow(ThermodynamicDiagramActivity.this, rl_data_container, textView_start_time, textView_end_time);
            dateWindow.setOnPopupWindowItemClickListener(new DateChoosePopupWindow.OnPopupWindowItemClickListener() {
                @Override
                public void todayChoose() {
                    textView_time.setText("今天");
                    ll_date_container.setVisibility(View.GONE);
                    textView_time.setVisibility(View.VISIBLE);
                    getLocationDiagram();
                }

                @Override
                public void thisWeekChoose() {
                    textView_time.setText("本周");
                    ll_date_container.setVisibility(View.GONE);
                    textView_time.setVisibility(View.VISIBLE);
                    getLocationDiagram();
                }

                @Override
                public void thisMonthChoose() {
                    textView_time.setText("本月");
                    ll_date_container.setVisibility(View.GONE);
                    textView_time.setVisibility(View.VISIBLE);
                    getLocationDiagram();
                }

                @Override
                public void thisYearChoose() {
                    ll_date_container.setVisibility(View.GONE);
                    textView_time.setVisibility(View.VISIBLE);
                    textView_time.setText("本年");
                    getLocationDiagram();
                }

                @Override
                public void confirm() {
                    ll_date_container.setVisibility(View.VISIBLE);
                    textView_time.setVisibility(View.GONE);
                    textView_time.setText("其他");
                    getLocationDiagram();
                }
            });
            dateWindow.showPopupWindow(rl_data_container);

        } else if (id == R.id.btn_quanping) {
            // Broadcasts the "THERMODYNA" action carrying the current heat-map state, then closes
            // this screen. Any receiver registered for that action gets the toggle state.
            Intent intent = new Intent();
            intent.putExtra("isRLT", isRLT);
            intent.setAction("THERMODYNA");
            sendBroadcast(intent);
            finish();
        } else if (id == R.id.btn_tixing) {
            Intent intent1 = new Intent(this, RemindActivity.class);
            intent1.putExtra("mechanismBean", mechanismBean);
            startActivity(intent1);
        }
    }

    /**
     * One recorder/player instance is shared by recording, timed stop, trial playback and the stop
     * before sending.
     */
    private MediaRecorderFunc mediaRecorderFunc = new MediaRecorderFunc();

    /**
     * True while the voice button is held after recording started. ACTION_UP clears it, which ends
     * the progress loop and triggers stopRecord.
     */
    private boolean isStart = false;
    /**
     * The Handler is created on the main thread with the activity, so every case below runs there.
     * Codes: 0 add the built heat map, 6 apply a fetched location, 7 start recording, 8 hide
     * progress, 1 to 4 upload results, 5 start the 3 s cut-off countdown, 9 and 10 show the
     * recorded-message dialog.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    if (baiduMap != null) {
                        baiduMap.addHeatMap(heatmap);
                    }
                    break;
                case 6:
                    try {
                        locationData(msg);
                    } catch (NumberFormatException e) {
                        T.showMsg(ThermodynamicDiagramActivity.this, getString(R.string.weizhiCuowu));
                    }
                    break;
                case 7:
                    isStart = true;
                    mRoundProgressBar4.setVisibility(View.VISIBLE);
                    // Progress rises by 3 every 100 ms toward 140. From 0 it reaches 141 on the
                    // 47th step, about 4.7 s in, which stops recording automatically. Releasing
                    // the button earlier stops it at the next 100 ms check.
                    int MAX_PROGRESS = 140;
                    mRoundProgressBar4.setMax(MAX_PROGRESS);
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            while (progress <= MAX_PROGRESS) {
                                progress = progress + 3;
                                mRoundProgressBar4.setProgress(progress);
                                try {
                                    Thread.sleep(100);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                                // Both the early release and the full bar end the same way: reset
                                // the bar, post 8 to hide it, then stopRecord, and the loop
                                // breaks.
                                if (!isStart || progress >= MAX_PROGRESS) {
                                    mRoundProgressBar4.setProgress(0);
                                    progress = 0;
                                    Message message = new Message();
                                    message.what = 8;
                                    handler.sendMessage(message);
                                    try {
                                        stopRecord();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                    break;
                                }
                            }
                        }
                    }).start();
                    // The progress animation always starts, but startRecord runs only with the
                    // record-audio permission. Without it, ACTION_UP shows MediaDialog instead.
                    int permission = getPackageManager().checkPermission("android.permission.RECORD_AUDIO", getPackageName());
                    boolean permissionAccess = permission == PackageManager.PERMISSION_GRANTED ? true : false;
                    if (permissionAccess) {
                        startRecord();
                    }
                    break;
                case 8:
                    mRoundProgressBar4.setVisibility(View.GONE);
                    break;
                case 1:
                    T.showMsg(ThermodynamicDiagramActivity.this, getString(R.string.leavemessagesuccsess));
                    break;
                case 2:
                    T.showMsg(ThermodynamicDiagramActivity.this, getString(R.string.leavemessagefailed));
                    break;
                case 3:
                    T.showMsg(ThermodynamicDiagramActivity.this, getString(R.string.leavemessagefailed));
                    break;
                case 4:
                    T.showMsg(ThermodynamicDiagramActivity.this, getString(R.string.leavemessagefailed));
                    break;
                case 5:
                    // Message 5 arrives 4 s after recording starts if it has not been stopped.
                    // This 3000 ms countdown then stops the recorder in onFinish and posts 10.
                    countDownTimer = new MyCountDownTimer(3000, 1);
                    countDownTimer.start();
                    break;
                case 9:
                    showAudioSuccessDialog();
                    break;
                case 10:
                    showAudioSuccessDialog();
                    break;
            }
            return false;
        }
    });
    private AudioSuccessDialog dialog1;

    /**
     * Builds the dialog shown after a recording ends. Trial listening plays mPath and reports the
     * end to the registered listener before releasing the player. Sending stops any playback first
     * and then uploads through getMessage.
     */
    private void showAudioSuccessDialog() {
        dialog1 = new AudioSuccessDialog(ThermodynamicDiagramActivity.this);
        dialog1.setmOnAudioSuccessDialogListener(new AudioSuccessDialog.OnAudioSuccessDialogListener() {
            @Override
            public void tryListen() {
                mediaRecorderFunc.play(ThermodynamicDiagramActivity.this, mPath);
                mediaRecorderFunc.setmListener(new MediaRecorderFunc.OnAudioPlayFinishListener() {
                    @Override
                    public void onAudioPlayError(MediaPlayer mp, String msg) {

                    }

                    @Override
                    public void onAudioPlayFinish(MediaPlayer mp) {
                        listener.playFinish();
                        if (mp != null) {
                            mp.stop();
                            mp.release();
                        }
                    }

                });
            }

            @Override
            public void sendAudio() {
                mediaRecorderFunc.stopPlay();
                try {
                    getMessage();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
        dialog1.show();
    }


    /**
     * Uploads the recording at mPath as a multipart "file" to the device's message endpoint on a
     * SubmitThread. An empty file shows MediaDialog instead of uploading. The "result" field maps
     * to handler codes: "saveSuccess" gives 1, "saveFailure" gives 2, any other value gives 3, and
     * an empty response gives 4. On error the progress dialog is only dismissed.
     */
    private void getMessage() throws IOException {
        final File file = new File(mPath);
        long size = file.length();
        if (size == 0) {
            new MediaDialog(this).show();
        } else {
            final EvvirioProgressDialog dialog = EvvirioProgressDialog.newInstance("留言上传中...");
            dialog.displayDialog(getSupportFragmentManager());
            Map<String, Object> files = new HashMap<String, Object>();
            Log.d(TAG, size + " lllllllll");
            Log.d(TAG, mPath);
            files.put("file", file);
            Log.d(TAG, file.getName());
            Map<String, String> params = new HashMap<String, String>();
            Log.e(TAG, "mPath :" + file.getName() + " File:" + file);
            IResponseParser parser = new IResponseParser() {
                @Override
                public void onSuccess(String response) {
                    Log.e(TAG, response);
                    Message msg = new Message();
                    if (!TextUtils.isEmpty(response)) {
                        String result = JsonUtils.getFieldValue(response, "result");
                        if (TextUtils.equals(result, "saveSuccess")) {
                            msg.what = 1;
                            handler.sendMessage(msg);
                        } else if (TextUtils.equals(result, "saveFailure")) {
                            msg.what = 2;
                            handler.sendMessage(msg);
                        } else {
                            msg.what = 3;
                            handler.sendMessage(msg);
                        }
                    } else {
                        msg.what = 4;
                        handler.sendMessage(msg);
                    }
                    // The progress dialog is dismissed after the message is queued, so the result
                    // toast appears once the handler runs.
                    dialog.dismiss();
                }

                @Override
                public void onError(int errorCode, String errorMsg) {
                    dialog.dismiss();
                    Log.d(TAG, errorCode + "====");
                }
            };
            thread = new SubmitThread(this, BaseConfig.LOCATION() + mechanismBean.getMemberDevice().getUid() + "/message", params, files, parser);
            if (thread != null) {
                thread.start();
            }
        }
    }

    /**
     * Requests the device's latest location with GET. A parsed LocationBean is posted as message 6
     * so that locationData() runs on the main thread. An empty body, malformed JSON or a request
     * error each show the same location-failure toast.
     */
    private void getPosition() {
        IResponseParser parser = new IResponseParser() {
            @Override
            public void onSuccess(String response) {
                Log.e(TAG, response);
                if (!response.equals("")) {
                    try {
                        LocationBean locationBean = JsonUtils.getGson().fromJson(response, new TypeToken<LocationBean>() {
                        }.getType());
                        Message message = new Message();
                        message.what = 6;
                        message.obj = locationBean;
                        handler.sendMessage(message);
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                        T.showMsg(ThermodynamicDiagramActivity.this, getString(R.string.locationF));
                    }
                } else {
                    T.showMsg(ThermodynamicDiagramActivity.this, getString(R.string.locationF));
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                T.showMsg(ThermodynamicDiagramActivity.this, getString(R.string.locationF));
            }
        };
        new RequestManager().requestXutils(this, BaseConfig.LOCATION() + mechanismBean.getMemberDevice().getUid() + "/location", null, HttpRequest.HttpMethod.GET, parser);
    }


    /**
     * Sets up the map and a location client with GPS on, gcj02 results and 1000 ms scans. The
     * client is only a trigger: MyLocationListener ignores the fix it receives, and into2 uses the
     * stored la/lo and then stops the client.
     */
    private void initMap() {
        baiduMap = mapView_Rlt.getMap();
        mapView_Rlt.showZoomControls(false);
        mapView_Rlt.showScaleControl(false);
        //开启定位图层
        baiduMap.setMyLocationEnabled(true);
        mLocationClient = new LocationClient(this);
        mLocationClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setCoorType("gcj02");//设置返回的定位结果坐标系
        option.setScanSpan(1000);//设置发起定位请求的间隔
        mLocationClient.setLocOption(option);
        mLocationClient.start();

    }

    @Override
    protected void onDestroy() {
        // Clean-up order: remove the heat map overlay, stop location updates, disable the location
        // layer and null baiduMap so a late into2 call returns early, then destroy the MapView.
        super.onDestroy();
        instance = null;
        if (heatmap != null) {
            heatmap.removeHeatMap();
        }
        if (mLocationClient != null) {
            mLocationClient.stop();
        }
        if (baiduMap != null) {
            baiduMap.setMyLocationEnabled(false);
            baiduMap = null;
        }
        mapView_Rlt.onDestroy();
    }

    /**
     * Removes the old overlay on the calling thread and builds the new HeatMap on a worker thread.
     * It then posts message 0 so that the overlay is added to the map on the main thread. A null
     * baiduMap by then skips the add.
     */
    private void ThermodynamicDiagram(final List<LatLng> randomList) {
        int[] colors = {Color.rgb(102, 225, 0), Color.rgb(255, 0, 0)};
        // Points at low density take the green colour from the 0.2 start point, shading to red at
        // the densest points (1.0).
        final Gradient gradient = new Gradient(colors, new float[]{0.2f, 1.0f});// 设置渐变map的颜色
        if (heatmap != null) {
            heatmap.removeHeatMap();
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                heatmap = new HeatMap.Builder().data(randomList).gradient(gradient).build();
                Message message = new Message();
                message.what = 0;
                handler.sendMessage(message);
            }
        }).start();


    }

    public LocationClient mLocationClient = null;

    public BDLocationListener myListener = new MyLocationListener();

    public class MyLocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            into2(la, lo);
        }
    }

    /**
     * Chooses query bounds from the label in textView_time, sends them with uid, and on success
     * turns the response into heat-map points and redraws. For the "today" label, start and end
     * are the same day, which becomes that day 00:00:00 to 23:59:59. The "this week" label starts
     * on DateUtil.getMonday. If the label matches none of the five texts, the previous startTime
     * and endTime are reused.
     */
    private void getLocationDiagram() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("uid", uid);
        if (textView_time.getText().toString().equals("今天")) {
            startTime = DateUtil.getThisTime();
            endTime = DateUtil.getThisTime();
        } else if (textView_time.getText().toString().equals("本周")) {
            endTime = DateUtil.getThisTime();
            startTime = DateUtil.getMonday(new Date());
        } else if (textView_time.getText().toString().equals("本月")) {
            startTime = DateUtil.getMonthFirthDay();
            endTime = DateUtil.getThisTime();
        } else if (textView_time.getText().toString().equals("本年")) {
            startTime = DateUtil.getYearFirstDay();
            endTime = DateUtil.getThisTime();
        } else if (textView_time.getText().toString().equals("其他")) {
            startTime = textView_start_time.getText().toString();
            endTime = textView_end_time.getText().toString();
            Log.e(TAG, "getLocationDiagram: " + startTime + "........" + endTime);
        }
        Log.e(TAG, "getLocationDiagram: 1" + startTime + "........" + endTime);
        params.put("startTime", "" + DateUtil.getTime3(startTime + " 00:00:00"));
        params.put("endTime", "" + DateUtil.getTime3(endTime + " 23:59:59"));
        IResponseParser parser = new IResponseParser() {
            @Override
            public void onSuccess(String response) {
                Log.d(TAG, response + "====");
                // A response of exactly "[]" leaves the map and locationData unchanged. Any other
                // body is parsed as a list of LocationDataBean, and malformed JSON is only logged.
                if (!response.equals("[]")) {
                    try {
                        List<LocationDataBean> locationDataList = JsonUtils.getGson().fromJson(response, new TypeToken<List<LocationDataBean>>() {
                        }.getType());
                        locationData = getLocationData(locationDataList);
                        ThermodynamicDiagram(locationData);
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                    }

                }

            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                Log.d(TAG, errorCode + "====");
            }
        };
        new RequestManager().requestXutils(this, BaseConfig.LOCATIONASSIS(), params, HttpRequest.HttpMethod.GET, parser);
    }

    /**
     * Repeats each point once per visit so the heat map weights it by count. For example, an entry
     * at 30.1, 120.2 with count 3 adds three identical LatLng values. A count of 0 or less adds
     * none. An empty input gives an empty list.
     */
    private List<LatLng> getLocationData(List<LocationDataBean> locationDataList) {
        List<LatLng> data = new ArrayList<>();
        for (int i = 0; i < locationDataList.size(); i++) {
            double lat = locationDataList.get(i).getLat();
            double lng = locationDataList.get(i).getLng();
            for (int j = 0; j < locationDataList.get(i).getCount(); j++) {
                LatLng latLng = new LatLng(lat, lng);
                data.add(latLng);
            }
        }
        return data;
    }

    /**
     * Callback for the end of a trial playback of the recording.
     */
    public interface OnAdudioPlayListener {
        void playFinish();
    }


    /**
     * Cut-off timer started by handler case 5. Its ticks only log. onFinish stops the recorder and
     * posts 10 to show the recorded-message dialog. stopRecord also calls onFinish directly when
     * recording is still active.
     */
    class MyCountDownTimer extends CountDownTimer {


        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            Log.d(TAG, "millisInFuture:" + millisUntilFinished);
            @SuppressLint("SimpleDateFormat") SimpleDateFormat formatter = new SimpleDateFormat("ss:SS");
            String time = formatter.format(millisUntilFinished);
        }

        @Override
        public void onFinish() {
            mediaRecorderFunc.mStop();
            Message msg = Message.obtain();

            msg.what = 10;
            handler.sendMessage(msg);
        }
    }

    /**
     * Current value of the round progress bar. It is written by the worker thread that message 7
     * starts, and reset to 0 when that loop ends.
     */
    private int progress = 0;

    /**
     * Press and hold to record. ACTION_DOWN schedules message 7 after 500 ms, so a press released
     * sooner cancels the task and never records. ACTION_UP clears isStart, so a running progress
     * loop stops and calls stopRecord within about 100 ms.
     */
    class AssistantTouchListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View view, MotionEvent event) {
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
                    // Permission is checked on release so that a denied record-audio permission
                    // shows MediaDialog after the press ends.
                    int permission = getPackageManager().checkPermission("android.permission.RECORD_AUDIO", getPackageName());
                    boolean permissionAccess = permission == PackageManager.PERMISSION_GRANTED ? true : false;
                    isStart = false;
                    timerTask.cancel();
                    timert.cancel();
                    if (!permissionAccess) {
                        new MediaDialog(ThermodynamicDiagramActivity.this).show();
                    }


                    break;

            }
            return false;
        }
    }

    /**
     * Set when recording stops. The 4 s timer in startRecord checks it so that it does not start
     * the cut-off countdown after the user has already stopped.
     */
    public boolean idStop = false;

    /**
     * Chooses the output directory, using the external-storage path when media is mounted and
     * IOUtils.getSDPath otherwise. It names the file by the current time in milliseconds, starts
     * recording, and schedules message 5 after 4000 ms unless idStop is set by then.
     */
    private void startRecord() {
        idStop = false;
        Long tsLong = new Date().getTime();
        String path = null;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File f = new File("/sdcard/evvirio/audio/");
            f.mkdirs();
            path = "/sdcard/evvirio/audio/";
        } else {
            path = IOUtils.getSDPath() + "/evvirio/audio/";
            File f = new File(path);
            f.mkdirs();
        }
        mPath = path + tsLong;
        mediaRecorderFunc.mStart(ThermodynamicDiagramActivity.this, mPath);
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (idStop == false) {
                    Message msg = new Message();
                    msg.what = 5;
                    handler.sendMessage(msg);
                }

            }
        }, 4000);

    }


    /**
     * Called from the progress thread. It marks the recording stopped and cancels the 4 s timer.
     * If the countdown exists, it either finishes it early (stopping the recorder and posting 10)
     * while still recording, or just cancels it. With no countdown yet, it stops the recorder and
     * posts 9. Either path opens the same dialog.
     */
    private void stopRecord() throws IOException {
        idStop = true;
        if (timer != null) {
            timer.cancel();
        }
        if (null != countDownTimer) {
            if (mediaRecorderFunc.getisRecording()) {
                countDownTimer.onFinish();
                countDownTimer.cancel();
            } else {
                countDownTimer.cancel();
            }
        } else {
            mediaRecorderFunc.mStop();
            Message msg = Message.obtain();
            msg.what = 9;
            handler.sendMessage(msg);
        }
    }

    /**
     * Shows the marker at the given point, with rad as its direction, and animates the map to it
     * at zoom 18. It then stops the location client, so each start of the client centres the map
     * once. The early return covers callbacks that arrive after onDestroy.
     */
    private void into2(double la, double lo) {
        if (baiduMap == null) {
            return;
        }
        MyLocationData locData = new MyLocationData.Builder().direction(rad).latitude(la).longitude(lo).build();
        baiduMap.setMyLocationData(locData);
        LatLng ll = new LatLng(la, lo);
        MapStatus.Builder builder = new MapStatus.Builder();
        builder.target(ll).zoom(18.0f);
        baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
        mLocationClient.stop();
    }

}
