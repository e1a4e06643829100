/*
 * Drives a blood-pressure measuring screen for one family member. It finds a paired Bluetooth
 * device whose name contains "RBP", connects to it as a client through BTClient, and wraps the
 * link in a Sphygmomanometer whose IBPListener callbacks come back to this activity. Connection
 * statuses arrive through detectedHandler, which builds the Sphygmomanometer and sends connect. A
 * successful connect starts a measurement, and each result updates the readings, dial angle, label
 * and counters and is queued in mResultList. Queued results go to the server one at a time, oldest
 * first, when a new measurement starts or the user leaves. Counts and last readings are cached per
 * member in SpUtil, so the screen fills before getMemberData returns the server's figures.
 */
package com.library.secretary.activity.health;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonSyntaxException;
import com.library.secretary.R;
import com.library.secretary.View.IndexView;
import com.library.secretary.View.PannalView;
import com.library.secretary.activity.CeleryBaseActivity;
import com.library.secretary.base.BaseConfig;
import com.library.secretary.bluetooth.BTClient;
import com.library.secretary.bluetooth.BTItem;
import com.library.secretary.bluetooth.BTManager;
import com.library.secretary.bluetooth.BluetoothMsg;
import com.library.secretary.bluetooth.StatusBlueTooth;
import com.library.secretary.bluetooth.event.ConnectEvent;
import com.library.secretary.bluetooth.event.QueryBatteryEvent;
import com.library.secretary.bluetooth.event.QueryDateEvent;
import com.library.secretary.bluetooth.event.ReceiveDataEvent;
import com.library.secretary.bluetooth.event.ReceiveErrorEvent;
import com.library.secretary.bluetooth.event.ReceiveResultEvent;
import com.library.secretary.bluetooth.event.SetDateEvent;
import com.library.secretary.bluetooth.event.ShutdownEvent;
import com.library.secretary.bluetooth.event.StartEvent;
import com.library.secretary.bluetooth.event.StopEvent;
import com.library.secretary.bluetooth.model.IBPListener;
import com.library.secretary.bluetooth.model.Sphygmomanometer;
import com.library.secretary.entity.health.DeviceMessureData;
import com.library.secretary.entity.health.MeasureResultBean;
import com.library.secretary.net.IResponseParser;
import com.library.secretary.net.RequestManager;
import com.library.secretary.toast.T;
import com.library.secretary.utils.DateUtil;
import com.library.secretary.utils.JsonUtils;
import com.library.secretary.utils.SpUtil;
import com.library.secretary.widget.AbortMeasureDialog;
import com.lidroid.xutils.http.client.HttpRequest;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 血压页面
 */
public class BpMessureActivity extends CeleryBaseActivity implements StatusBlueTooth, IBPListener {
    private ImageView mId_back_btn_iv;
    private ProgressBar mProgress_bar_1;
    /**
     * Member name from the launching intent; mName_tv shows it, or an empty string when the extra
     * is absent.
     */
    private String mCurrentName;
    private TextView mMeasure_tips_tv;
    private ProgressBar mProgress_bar_2;
    private TextView mNum_bp_normal_tv;
    private TextView mSsy_tv;
    private TextView mSzy_tv;
    private TextView mMyc_tv;

    private TextView mXl_tv;
    private TextView mConnect_status_tv;
    private ImageView mConnect_status_iv;
    private Button mConnect_btn;
    private TextView mBlood_pressure_title;
    private TextView mName_tv;
    private TextView mTotal_measure_count_tv;
    private TextView mNormal_measure_count_tv;
    private TextView mInnormal_measure_count_tv;
    private PannalView mPannalView;
    private IndexView mIndexView;
    private TextView mBp_desc_tv;

    //定义蓝牙连接对象
    private BTClient client;
    private static final String TAG = BpMessureActivity.class.getSimpleName();
    /**
     * True while the Bluetooth receiver is registered through BTManager; onResume and onPause
     * toggle it so that registration and unregistration pair up.
     */
    private boolean hasRegister = false;
    /**
     * 血压监听对象
     */
    private IBPListener mIBPListener = this;
    /**
     * 连接蓝牙血压计设备Handler
     */
    private Handler detectedHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // For what 0, obj carries an Integer connection status from the client built in
            // initConnector, which was given this handler; only 5001 acts. For what 1, obj is only
            // logged.
            switch (msg.what) {
                case 0:
                    // The cast unboxes obj, so a message 0 whose obj is not an Integer throws
                    // here.
                    int bpStatusMessage = (int) msg.obj;
                    if (5001 == bpStatusMessage) {
                        //连接成功
                        Log.i(TAG, "handleMessage: 连接蓝牙设备成功");
                        // client is null after disConnect, so a status that arrives after onStop
                        // is ignored.
                        if (client != null) {
                            Log.i(TAG, "handleMessage: 发送连接指令");
                            // Each success status builds a fresh Sphygmomanometer and stores it in
                            // the field that connectBtnClick, showLeaveDialog and onConnected use.
                            // It is given this activity as listener and attached to the client
                            // before connect() is sent.
                            sphygmomanometer = new Sphygmomanometer(client);
                            sphygmomanometer.setIbpListener(mIBPListener);
                            client.setSphygmomanometer(sphygmomanometer);
                            sphygmomanometer.connect();
                            //3秒后仍未连接成功则提示
                            TimerTask timerTask = new TimerTask() {
                                @Override
                                public void run() {
                                    Log.i(TAG, "run: -----mSuccess--" + mSuccess);
                                    if (!mSuccess) {
                                        detectedHandler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                Toast.makeText(getApplicationContext(), "请退出页面,重新进入!", Toast.LENGTH_SHORT).show();
                                            }
                                        });
                                    }
                                }
                            };
                            // The TimerTask is only used as a Runnable: postDelayed runs it on
                            // this handler's thread after 3000 ms. It reads mSuccess, which
                            // onConnected sets, and shows the re-enter toast only when no
                            // successful connect has been reported by then.
                            detectedHandler.postDelayed(timerTask, 3000);
                        }
                    }
                    break;
                case 1:
                    String mBpMessureData = msg.obj.toString();
                    Log.i(TAG, "handleMessage: " + mBpMessureData);
                    break;
            }
        }
    };
    private Sphygmomanometer sphygmomanometer;
    private TextView mCurrent_value_tv;
    private Context mContext;
    private int mPkMember;
    /**
     * Static, so the device list is shared by every instance of this activity and outlives it.
     * initView and BTDeviceSearchStatus clear it and refill it from the paired items, while
     * BTSearchFindItem appends to it.
     */
    private static List<BTItem> mBTItemList;

    static {
        mBTItemList = new ArrayList<BTItem>();
    }

    private BTManager mBtManager;

    /**
     * True from a successful StartEvent until the next result, error or StopEvent. While it is
     * true, both back paths show the leave dialog and the connect button stops the measurement.
     */
    private boolean isBpMessuring = false;

    //测量总次数
    private int totalMessureCount = 0;
    //正常测量次数
    private int normalMessureCount = 0;
    //非正常测量次数
    private int abNormalMessureCount = 0;
    /**
     * Results not yet uploaded, oldest at index 0.
     */
    private ArrayList<MeasureResultBean> mResultList = new ArrayList<MeasureResultBean>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // requestWindowFeature has to run before setContentView; Android rejects it once content
        // is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bp_messure);
        // mContext and mPkMember are assigned before initView because initView builds SpUtil keys
        // from mPkMember using mContext. A missing member extra yields -1, so those keys end in
        // -1.
        mContext = this;
        mCurrentName = getIntent().getStringExtra("KEY_CURRENT_FAMILY_MEMBER_NAME");
        mPkMember = getIntent().getIntExtra("KEY_HEALTH_PKMEMBER", -1);
        //初始化蓝牙状态管理器
        mBtManager = BTManager.getInstance();
        // Registers this activity as BTManager's listener; the StatusBlueTooth methods below
        // receive its callbacks.
        mBtManager.setBlueListner(this);
        // The client mode is set before initView, since initView calls initConnector, which
        // connects only in CILENT mode.
        BluetoothMsg.serviceOrCilent = BluetoothMsg.ServerOrCilent.CILENT;
        initView();
        // getMemberData runs after initView, so its response can overwrite the cached values that
        // initView has already shown.
        getMemberData();
    }

    /**
     * 初始化蓝牙连接器
     */
    private void initConnector() {
        // Does nothing unless the mode is CILENT. disConnect switches the mode to NONE, so after
        // it this method stays inert until onCreate sets CILENT again.
        if (BluetoothMsg.serviceOrCilent == BluetoothMsg.ServerOrCilent.CILENT) {
            //做客户端连接
            String address = BluetoothMsg.BlueToothAddress;
            Log.i(TAG, "initConnecter: address = " + address);
            // An empty address means getBPDeviceAddress found no RBP device. In that case the
            // client field is not assigned and only a toast appears.
            if (!TextUtils.isEmpty(address)) {
                //连接BT服务
                client = new BTClient(BTManager.getInstance().getBtAdapter(), detectedHandler);
                client.connectBTServer(address);
                // isOpen is set right after the connect call, before any status has come back
                // through detectedHandler.
                BluetoothMsg.isOpen = true;
            } else {
                Toast.makeText(getApplicationContext(), "连接设备出错", Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void initView() {
        mProgress_bar_1 = (ProgressBar) findViewById(R.id.progress_bar_1);
        mProgress_bar_2 = (ProgressBar) findViewById(R.id.progress_bar_2);
        mBlood_pressure_title = (TextView) findViewById(R.id.blood_pressure_title);
        String dateStr = DateUtil.getStrByMills(System.currentTimeMillis(), "yyyy年MM月dd日");
        mBlood_pressure_title.setText(dateStr);
        mName_tv = (TextView) findViewById(R.id.name_tv);
        mName_tv.setText(TextUtils.isEmpty(mCurrentName) ? "" : mCurrentName);
        mNum_bp_normal_tv = (TextView) findViewById(R.id.num_bp_normal_tv);
        mTotal_measure_count_tv = (TextView) findViewById(R.id.total_measure_count_tv);
        // Cached counts for this member are read first, so the counters and percentage appear
        // before the server answers. A member with nothing cached shows 0 and 0%.
        totalMessureCount = (int) SpUtil.get(mContext, "KEY_MEASURE_TOTAL_COUNT_" + mPkMember, 0);
        mNormal_measure_count_tv = (TextView) findViewById(R.id.normal_measure_count_tv);
        normalMessureCount = (int) SpUtil.get(mContext, "KEY_NORMAL_COUNT_" + mPkMember, 0);
        mInnormal_measure_count_tv = (TextView) findViewById(R.id.innormal_measure_count_tv);
        abNormalMessureCount = (int) SpUtil.get(mContext, "KEY_DISNORMAL_COUNT_" + mPkMember, 0);
        setMessureCountByData(totalMessureCount, normalMessureCount, abNormalMessureCount);
        setNormalPercent(totalMessureCount, normalMessureCount);
        mBp_desc_tv = (TextView) findViewById(R.id.bp_desc_tv);

        mId_back_btn_iv = (ImageView) findViewById(R.id.id_back_btn_iv);
        mId_back_btn_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isBpMessuring) {
                    showLeaveDialog();
                    return;
                }
                // With a pending result, only the oldest is uploaded, with type 1. Its callback
                // finishes the activity, so finish is not called here in that case.
                if (mResultList.size() > 0) {
                    MeasureResultBean measureResultBean = mResultList.get(0);
                    uploadMeasureData(measureResultBean.getSsyData(), measureResultBean.getSzyData(), measureResultBean.getXlData(), 1);
                } else {
                    mResultList.clear();
                    finish();
                }
            }
        });
        mConnect_btn = (Button) findViewById(R.id.connect_btn);
        mConnect_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                connectBtnClick();
            }
        });
        // The button is enabled only by onStart(StartEvent) or onReceiveResult and is disabled
        // again by BTDeviceDisconnected.
        mConnect_btn.setEnabled(false);
        mSsy_tv = (TextView) findViewById(R.id.ssy_tv);
        mSzy_tv = (TextView) findViewById(R.id.szy_tv);
        mMyc_tv = (TextView) findViewById(R.id.myc_tv);
        mXl_tv = (TextView) findViewById(R.id.xl_tv);
        // Last readings are cached per member; myc is read from its own cache entry rather than
        // recomputed here.
        int ssyValue = (int) SpUtil.get(mContext, "KEY_SSY_VALUE_" + mPkMember, 0);
        mSsy_tv.setText(String.valueOf(ssyValue));

        int szyValue = (int) SpUtil.get(mContext, "KEY_SZY_VALUE_" + mPkMember, 0);
        mSzy_tv.setText(String.valueOf(szyValue));

        int mycValue = (int) SpUtil.get(mContext, "KEY_MYC_VALUE_" + mPkMember, 0);
        mMyc_tv.setText(String.valueOf(mycValue));

        int xlValue = (int) SpUtil.get(mContext, "KEY_XL_VALUE_" + mPkMember, 0);
        mXl_tv.setText(String.valueOf(xlValue));

        // The label and the dial angle use the same ssy/szy thresholds, so both reflect the cached
        // pair. With nothing cached, 0/0 gives the low label and an angle of 0.
        String bpDescriptionText = getBpDescriptionText(ssyValue, szyValue);
        mBp_desc_tv.setText(bpDescriptionText);

        mPannalView = (PannalView) findViewById(R.id.pannalView);
        mIndexView = (IndexView) findViewById(R.id.indexView);
        int angleByBpData = getAngleByBpData(ssyValue, szyValue);
        Log.i(TAG, "initView: angleByBpData == " + angleByBpData);
        mPannalView.setAngle(angleByBpData);
        mIndexView.setAngle(angleByBpData);
        mCurrent_value_tv = (TextView) findViewById(R.id.current_value_tv);
        mConnect_status_iv = (ImageView) findViewById(R.id.connect_status_iv);
        mConnect_status_tv = (TextView) findViewById(R.id.connect_status_tv);
        mMeasure_tips_tv = (TextView) findViewById(R.id.measure_tips_tv);

        // With Bluetooth off, no connect attempt is made here. BTEnableStatus starts a scan once
        // the adapter reports on, and the end of that scan in BTDeviceSearchStatus calls
        // initConnector.
        if (!mBtManager.isBtEnable()) {
            //蓝牙未开启
            Toast.makeText(this, getResources().getString(R.string.bp_bluetooth_unenable), Toast.LENGTH_SHORT).show();
            mConnect_btn.setText(getResources().getString(R.string.bp_no_connect_btn_text));
        } else {
            //蓝牙开启
            mConnect_btn.setText(getResources().getString(R.string.bp_connect_btn_text));
            // Paired items replace the static list only when BTManager returns a non-null list;
            // otherwise items left from an earlier visit are used.
            List<BTItem> lastBTItems = mBtManager.getPairBluetoothItem();
            if (lastBTItems != null) {
                mBTItemList.clear();
                mBTItemList.addAll(lastBTItems);
            }
            String device_address = getBPDeviceAddress(mBTItemList);
            // The chosen address, possibly empty, is stored in the shared BluetoothMsg field that
            // initConnector reads.
            BluetoothMsg.BlueToothAddress = device_address;
            if (BluetoothMsg.lastblueToothAddress != BluetoothMsg.BlueToothAddress) {
                BluetoothMsg.lastblueToothAddress = BluetoothMsg.BlueToothAddress;
            }
            initConnector();
        }
    }

    /**
     * 连接按钮点击事件
     */
    private void connectBtnClick() {
        Log.i(TAG, "connectBtnClick: isBpMessuring == " + isBpMessuring + " \nmResultList.size() == " + mResultList.size());
        // The same button either stops a running measurement or starts a new one, depending on
        // isBpMessuring.
        if (isBpMessuring) {
            //开始-停止测量
            if (sphygmomanometer != null) {
                sphygmomanometer.endMessure();
            }
        } else {
            if (sphygmomanometer != null) {
                sphygmomanometer.startMessure();
            }
            // Starting a new measurement also sends the oldest queued result with type 0. The
            // callback drops that entry only when the server message equals the success text.
            if (mResultList.size() > 0) {
                MeasureResultBean measureResultBean = mResultList.get(0);
                uploadMeasureData(measureResultBean.getSsyData(), measureResultBean.getSzyData(), measureResultBean.getXlData(), 0);
            }
        }
    }

    /**
     * 上传测量数据
     */
    private void uploadMeasureData(int ssy, int szy, int xl, final int type) {
        // All three records share one member, source and timestamp, and differ only in value and
        // item id.
        long currentTimeMillis = System.currentTimeMillis();
        HashMap<String, String> params = new HashMap<>();
        params.put("listsParams[0].member", String.valueOf(mPkMember));
        params.put("listsParams[0].source", "Device");
        params.put("listsParams[0].value", String.valueOf(ssy));
        // Item ids pair 2 with ssy, 4 with szy and 3 with xl. getMemberData reads values back with
        // the same pairing, so the two methods must change together.
        params.put("listsParams[0].examDataItem", String.valueOf(2));
        params.put("listsParams[0].createDate", String.valueOf(currentTimeMillis));
        params.put("listsParams[1].member", String.valueOf(mPkMember));
        params.put("listsParams[1].source", "Device");
        params.put("listsParams[1].value", String.valueOf(szy));
        params.put("listsParams[1].examDataItem", String.valueOf(4));
        params.put("listsParams[1].createDate", String.valueOf(currentTimeMillis));
        params.put("listsParams[2].member", String.valueOf(mPkMember));
        params.put("listsParams[2].source", "Device");
        params.put("listsParams[2].value", String.valueOf(xl));
        params.put("listsParams[2].examDataItem", String.valueOf(3));
        params.put("listsParams[2].createDate", String.valueOf(currentTimeMillis));
        IResponseParser responseParser = new IResponseParser() {
            @Override
            public void onSuccess(String string) {
                // An empty or "[]" body returns before the type check, so a type 1 upload that
                // gets such a reply leaves the activity open.
                if (TextUtils.isEmpty(string) || "[]".equals(string)) {
                    return;
                }
                Log.d(TAG, string);
                // The msg field of the reply is shown in a toast exactly as the server sent it.
                String msg = JsonUtils.getFieldValue(string, "msg");
                T.showMsg(getApplicationContext(), msg);
                // Type 0 comes from connectBtnClick and type 1 from the two back paths; only type
                // 1 finishes the activity.
                if (type == 0) {
                    //添加成功后清除该测量条目
                    if (TextUtils.equals("添加成功!", msg) && !mResultList.isEmpty()) {
                        mResultList.remove(0);
                    }

                } else if (type == 1) {
                    finish();
                }
            }

            @Override
            public void onError(int code, String msg) {
                // On failure the result stays queued, and type 1 still finishes, so leaving never
                // waits for a successful upload.
                T.showMsg(getApplicationContext(), "添加失败!");
                if (type == 1) {
                    finish();
                }
            }
        };
        RequestManager requestManager = new RequestManager();
        String url = BaseConfig.ADD_HEALTH_DATA_URL();
        // The request is sent as GET with the params map.
        requestManager.requestXutils(this, url, params, HttpRequest.HttpMethod.GET, responseParser);
    }


    /**
     * 获取血压设备连接地址
     *
     * @param btItemList
     * @return
     */
    private String getBPDeviceAddress(List<BTItem> btItemList) {
        // Returns the address of the first item whose name contains "RBP", or the empty string
        // when the list is null, empty or has no match.
        String address = "";
        if (btItemList != null && btItemList.size() > 0) {
            for (BTItem btItem : btItemList) {
                String buletoothName = btItem.getBuletoothName();
                if (buletoothName.contains("RBP")) {
                    address = btItem.getBluetoothAddress();
                    break;
                }
            }
        }
        return address;
    }


    /**
     * 断开蓝牙连接
     */
    private void disConnect() {
        Log.i(TAG, "disConnect: 断开蓝牙client");
        // In CILENT mode with no client, it returns early and leaves isOpen and the mode
        // unchanged. Otherwise the client, if any, is closed and the shared flags and fields are
        // reset.
        if (BluetoothMsg.serviceOrCilent == BluetoothMsg.ServerOrCilent.CILENT) {
            if (client == null) {
                return;
            }
            client.closeBTClient();
        }
        BluetoothMsg.isOpen = false;
        BluetoothMsg.serviceOrCilent = BluetoothMsg.ServerOrCilent.NONE;
        if (client != null) {
            client = null;
        }
        if (sphygmomanometer != null) {
            sphygmomanometer = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back mirrors the on-screen back button: confirm while measuring, upload the oldest
        // result with type 1 if one exists, or else finish. After either of the last two branches,
        // the event is still passed to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Log.i(TAG, "返回键被点击");
            if (isBpMessuring) {
                showLeaveDialog();
                return true;
            }
            if (mResultList.size() > 0) {
                MeasureResultBean measureResultBean = mResultList.get(0);
                uploadMeasureData(measureResultBean.getSsyData(), measureResultBean.getSzyData(), measureResultBean.getXlData(), 1);
            } else {
                finish();
            }
            return super.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }

    private void showLeaveDialog() {
        // Cancel does nothing in this listener. Confirm ends the measurement when a device object
        // exists, then finishes without uploading queued results.
        AbortMeasureDialog abortMeasureDialog = new AbortMeasureDialog(BpMessureActivity.this);
        abortMeasureDialog.showDialog();
        abortMeasureDialog.setAlertIcon(R.mipmap.liuyanshibai_bg);
        abortMeasureDialog.setAlertTitleDesc("注意");
        abortMeasureDialog.setAlertDialogTitle("确认离开此页面");
        abortMeasureDialog.setOnDialogButtonClickListener(new AbortMeasureDialog.onDialogButtonClickListener() {
            @Override
            public void onCancelButtonClick() {

            }

            @Override
            public void onConfirmButtonClick() {
                if (sphygmomanometer != null) {
                    sphygmomanometer.endMessure();
                }
                finish();
            }
        });
    }

    //蓝牙设备扫描反馈状态
    @Override
    public void BTDeviceSearchStatus(int status) {
        Log.i(TAG, "BTDeviceSearchStatus: resultCode == " + status);
        // Statuses other than 110 and 112 are only logged.
        switch (status) {
            case 110:
                //扫描到了设备
                mBTItemList.clear();
                // The list is rebuilt from paired items, not from found items, so items appended
                // by BTSearchFindItem before this status are dropped.
                List<BTItem> lastBTItems = mBtManager.getPairBluetoothItem();
                if (lastBTItems != null) {
                    mBTItemList.addAll(lastBTItems);
                }
                Log.i(TAG, "BTDeviceSearchStatus: mBTItemList.size()==" + mBTItemList.size());
                break;
            case 112:
                //扫描结束，取得BT Item列表
                Log.i(TAG, "BTDeviceSearchStatus: scanning end ");
                // When scanning ends, the device is chosen again and a connect is attempted, the
                // same way initView does when Bluetooth is already on.
                String device_address = getBPDeviceAddress(mBTItemList);
                BluetoothMsg.BlueToothAddress = device_address;
                if (BluetoothMsg.lastblueToothAddress != BluetoothMsg.BlueToothAddress) {
                    BluetoothMsg.lastblueToothAddress = BluetoothMsg.BlueToothAddress;
                }
                initConnector();
                break;
        }
    }

    //搜索到的设备
    @Override
    public void BTSearchFindItem(BTItem btItem) {
        // Found items are appended with no duplicate check, so an address can appear twice;
        // getBPDeviceAddress takes the first match.
        mBTItemList.add(btItem);
        Log.i(TAG, "BTSearchFindItem: mBTItemList.size()==" + mBTItemList.size());
    }

    //蓝牙开启反馈状态
    @Override
    public void BTEnableStatus(int btStatus) {
        Log.i(TAG, "state == " + btStatus);
        switch (btStatus) {
            case 10://蓝牙关闭
                Toast.makeText(BpMessureActivity.this, "手机蓝牙关闭", Toast.LENGTH_SHORT).show();
                break;
            case 12://蓝牙开启
                Toast.makeText(BpMessureActivity.this, "手机蓝牙开启", Toast.LENGTH_SHORT).show();
                // Turning Bluetooth on starts a scan, and the end of that scan in
                // BTDeviceSearchStatus leads to initConnector.
                mBtManager.scanDevice();
                break;
        }
    }

    //设备连接状态
    @Override
    public void BTConnectStatus(int connectionState) {
    }

    //设备连接成功后获取到设备地址
    @Override
    public void BTDeviceConnected(String deviceAddress) {
        Log.i(TAG, "BTDeviceConnected: " + deviceAddress + "--connected");
        if (TextUtils.isEmpty(deviceAddress)) {
            return;
        }
        Log.i(TAG, "BTDeviceConnected: 血压仪连接成功");
        detectedHandler.post(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    //设备连接断开后设备的地址
    @Override
    public void BTDeviceDisconnected(String deviceAddress) {
        Log.i(TAG, "BTDeviceDisconnected: " + deviceAddress + "--disconnected");
        if (TextUtils.isEmpty(deviceAddress)) {
            return;
        }
        Log.i(TAG, "BTDeviceDisconnected: 血压仪断开连接");
        // The reset runs through detectedHandler, so views are changed on the thread that created
        // the handler. It hides the tips, disables the button, and returns the status row to its
        // disconnected look.
        detectedHandler.post(new Runnable() {
            @Override
            public void run() {
                mMeasure_tips_tv.setVisibility(View.INVISIBLE);
                mConnect_btn.setText(getResources().getString(R.string.bp_no_connect_btn_text));
                if (mConnect_btn.isEnabled()) {
                    mConnect_btn.setEnabled(false);
                }
                mConnect_status_iv.setBackgroundResource(R.mipmap.bluetooth_icon_ash);
                mConnect_status_tv.setText(getResources().getString(R.string.bp_no_connect_btn_text));
                mConnect_status_tv.setTextColor(getResources().getColor(R.color.hintcolor));
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag keeps a second onResume from registering the receiver again before onPause has
        // undone the first.
        if (!hasRegister) {
            hasRegister = true;
            BTManager.getInstance().registerBluetoothReceiver(getApplicationContext());
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (hasRegister) {
            hasRegister = false;
            // An IllegalStateException from unregistering is caught and printed, so onPause
            // carries on.
            try {
                BTManager.getInstance().unregisterBluetooth(getApplicationContext());
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stopping empties the queue and closes the link, so results not uploaded before this
        // point are not sent later.
        mResultList.clear();
        disConnect();
    }

    /**
     * Set by onConnected and read by the 3-second check in detectedHandler.
     */
    private boolean mSuccess = false;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.i(TAG, "onDestroy: 销毁");
        if (hasRegister) {
            // Only the flag is cleared here; no unregister call is made.
            hasRegister = !hasRegister;
        }
        // A second disConnect after the one in onStop finds the mode NONE, skips the client branch
        // and only resets fields that are already cleared.
        disConnect();
    }

    /**
     * 测量设备是否连接成功
     *
     * @param connectEvent
     */
    @Override
    public void onConnected(ConnectEvent connectEvent) {
        // mSuccess is written before posting, so the delayed check sees the value even if the
        // posted UI update has not run yet.
        mSuccess = connectEvent.isSuccess();
        Log.i(TAG, "onConnected: 血压仪:" + mSuccess);
        detectedHandler.post(new Runnable() {
            @Override
            public void run() {
                // A successful connect starts a measurement straight away; a failed one leaves the
                // screen unchanged.
                if (mSuccess) {
                    mConnect_status_iv.setBackgroundResource(R.mipmap.bluetooth_icon_blue);
                    mConnect_status_tv.setText(getResources().getString(R.string.bp_connect_success_text));
                    mConnect_status_tv.setTextColor(getResources().getColor(R.color.blue_tooth_color));
                    if (sphygmomanometer != null) {
                        sphygmomanometer.startMessure();
                    }
                }
            }
        });

    }

    /**
     * 蓝牙测量数据接受方法
     *
     * @param receiveDataEvent
     */
    @Override
    public void onReceiveData(final ReceiveDataEvent receiveDataEvent) {
        Log.i(TAG, "onReceiveData: 实时压力:" + receiveDataEvent.getP());
        detectedHandler.post(new Runnable() {
            @Override
            public void run() {
                // Live pressure from each data event is shown as-is; it does not affect the
                // counters or the queue.
                mCurrent_value_tv.setText(String.valueOf(receiveDataEvent.getP()));
            }
        });

    }

    /**
     * 接收到检测结果
     *
     * @param receiveResultEvent
     */
    @Override
    public void onReceiveResult(final ReceiveResultEvent receiveResultEvent) {
        Log.i(TAG, "onReceiveResult:   收缩压:" + receiveResultEvent.getSys() + "    舒张压：" + receiveResultEvent.getDia()
                + "    脉搏:" + receiveResultEvent.getPul());
        // The result is applied on detectedHandler's thread, like the other device callbacks.
        detectedHandler.post(new Runnable() {
            @Override
            public void run() {
                mProgress_bar_1.setVisibility(View.VISIBLE);
                mProgress_bar_2.setVisibility(View.GONE);
                if (!mConnect_btn.isEnabled()) {
                    mConnect_btn.setEnabled(true);
                }
                // Counts build on the in-memory counters, which getMemberData may replace with
                // server figures.
                totalMessureCount++;
                mMeasure_tips_tv.setVisibility(View.INVISIBLE);
                isBpMessuring = false;
                mConnect_btn.setText("重新测量");
                int ssyData = receiveResultEvent.getSys();
                mSsy_tv.setText(String.valueOf(ssyData));
                int szyData = receiveResultEvent.getDia();
                mSzy_tv.setText(String.valueOf(szyData));
                int xlData = receiveResultEvent.getPul();
                mXl_tv.setText(String.valueOf(xlData));
                // myc is the absolute gap, so ssy 120 with szy 80 gives 40, and a swapped pair
                // gives the same.
                int mycValue = Math.abs(ssyData - szyData);
                mMyc_tv.setText(String.valueOf(mycValue));

                int angleByBpData = getAngleByBpData(ssyData, szyData);
                mPannalView.setAngle(angleByBpData);
                mIndexView.setAngle(angleByBpData);
                mBp_desc_tv.setText(getBpDescriptionText(ssyData, szyData));

                // Only the normal label counts as normal, and both low and high count as abnormal.
                // Example: 120/80 adds to normal, while 150/80 and 85/70 add to abnormal.
                String bpDescriptionText = getBpDescriptionText(ssyData, szyData);
                if (!TextUtils.isEmpty(bpDescriptionText) && TextUtils.equals("正常", bpDescriptionText)) {
                    normalMessureCount++;
                } else {
                    abNormalMessureCount++;
                }
                // The new counts are shown but not written back to SpUtil here.
                setMessureCountByData(totalMessureCount, normalMessureCount, abNormalMessureCount);
                setNormalPercent(totalMessureCount, normalMessureCount);
                MeasureResultBean measureResultBean = new MeasureResultBean();
                measureResultBean.setSsyData(ssyData);
                measureResultBean.setSzyData(szyData);
                measureResultBean.setXlData(xlData);
                // Results are appended, but only index 0 is uploaded at a time. A successful type 0
                // upload removes that entry, and onStop empties the list.
                mResultList.add(measureResultBean);
            }
        });

    }

    /**
     * 根据数据设置测量次数
     *
     * @param totalCount
     * @param normalCount
     * @param abNormalCount
     */
    private void setMessureCountByData(int totalCount, int normalCount, int abNormalCount) {
        // Each count is formatted into the same string resource, with the count as its only
        // argument.
        mTotal_measure_count_tv.setText(getResources().getString(R.string.bp_messure_unit_text, totalCount));
        mNormal_measure_count_tv.setText(getResources().getString(R.string.bp_messure_unit_text, normalCount));
        mInnormal_measure_count_tv.setText(getResources().getString(R.string.bp_messure_unit_text, abNormalCount));
    }

    /**
     * 设备血压测试错误
     *
     * @param receiveErrorEvent
     */
    @Override
    public void onReceiveError(ReceiveErrorEvent receiveErrorEvent) {
        Log.i(TAG, "onReceiveError: 接收到错误信息:" + receiveErrorEvent.getErrorEnum());
        detectedHandler.post(new Runnable() {
            @Override
            public void run() {
                // An error returns the screen to idle with a re-measure button, but nothing is
                // counted or queued.
                mProgress_bar_1.setVisibility(View.VISIBLE);
                mProgress_bar_2.setVisibility(View.GONE);
                mMeasure_tips_tv.setVisibility(View.INVISIBLE);
                Toast.makeText(getApplicationContext(), "测量出错!", Toast.LENGTH_SHORT).show();
                isBpMessuring = false;
                mConnect_btn.setText("重新测量");
            }
        });

    }

    /**
     * 设置关机是否正确
     *
     * @param shutdownEvent
     */
    @Override
    public void onShutdown(ShutdownEvent shutdownEvent) {
        Log.i(TAG, "onShutdown: 关机是否正确:" + shutdownEvent.isSuccess());
    }

    /**
     * 监听是否开始测试
     *
     * @param startEvent
     */
    @Override
    public void onStart(StartEvent startEvent) {
        // This is the IBPListener overload, not the lifecycle onStart(), which takes no arguments.
        boolean success = startEvent.isSuccess();
        Log.i(TAG, "onStart: 是否开始测量:" + success);
        if (success) {
            detectedHandler.post(new Runnable() {
                @Override
                public void run() {
                    // The idle and busy progress bars swap, the tips show, and the button becomes
                    // the stop control.
                    mProgress_bar_1.setVisibility(View.GONE);
                    mProgress_bar_2.setVisibility(View.VISIBLE);
                    mMeasure_tips_tv.setVisibility(View.VISIBLE);
                    if (!mConnect_btn.isEnabled()) {
                        mConnect_btn.setEnabled(true);
                    }
                    isBpMessuring = true;
                    mConnect_btn.setText("停止测量");
                }
            });
        }
    }

    /**
     * 监听是否停止测试
     *
     * @param stopEvent
     */
    @Override
    public void onStop(StopEvent stopEvent) {
        // This is the IBPListener overload, separate from the lifecycle onStop() that clears
        // results and disconnects.
        Log.i(TAG, "onStop: 是否停止测量:" + stopEvent.isSuccess());
        // A failed stop leaves the screen in its measuring state.
        if (stopEvent.isSuccess()) {
            detectedHandler.post(new Runnable() {
                @Override
                public void run() {
                    mProgress_bar_1.setVisibility(View.VISIBLE);
                    mProgress_bar_2.setVisibility(View.GONE);
                    isBpMessuring = false;
                    mConnect_btn.setText("重新测量");
                }
            });

        }
    }

    /**
     * 监听设置时间是否成功
     *
     * @param setDateEvent
     */
    @Override
    public void onSetDate(SetDateEvent setDateEvent) {
        Log.i(TAG, "onSetDate: 日期设置是否成功:" + setDateEvent.isSuccess());
    }

    /**
     * 监听设备剩余电量
     *
     * @param queryBatteryEvent
     */
    @Override
    public void onQueryBattery(QueryBatteryEvent queryBatteryEvent) {
        Log.i(TAG, "onQueryBattery: 剩余电量：" + queryBatteryEvent.getBattery());
    }

    /**
     * 监听设备内时间
     *
     * @param queryDateEvent
     */
    @Override
    public void onQueryDate(QueryDateEvent queryDateEvent) {
        Log.i(TAG, "onQueryDate: 日期：" + queryDateEvent.getDate());
    }

    /**
     * 获取个人血压数据
     */
    public void getMemberData() {
        HashMap<String, String> params = new HashMap<>();
        // Item ids 3, 2 and 4 are requested, the same ids that uploadMeasureData sends.
        String itemIdIn = "3,2,4";
        params.put("examDataItem.pkExamDataItemIn", itemIdIn);
        params.put("source", "Device");
        params.put("member", String.valueOf(mPkMember));
        params.put("fetchProperties", "totalNum,normalNum,abNormalNum,recentlyDatas.createDate,recentlyDatas.value,recentlyDatas.source,recentlyDatas.member.pkMember,recentlyDatas.examDataItem.pkExamDataItem,recentlyDatas.examDataItem.name");
        IResponseParser responseParser = new IResponseParser() {
            @Override
            public void onSuccess(String string) {
                Log.i(TAG, "onSuccess: string == " + string);
                if (!TextUtils.isEmpty(string)) {
                    try {
                        // Malformed JSON is caught below and leaves the screen on its cached
                        // values; onError only logs.
                        DeviceMessureData deviceMessureData = JsonUtils.getGson().fromJson(string, DeviceMessureData.class);
                        if (deviceMessureData != null) {
                            int totalNum = deviceMessureData.getTotalNum();
                            int normalNum = deviceMessureData.getNormalNum();
                            int abNormalNum = deviceMessureData.getAbNormalNum();
                            // Server counts replace both the in-memory counters and the cache, so
                            // a result counted locally before this reply arrives is overwritten.
                            totalMessureCount = totalNum;
                            normalMessureCount = normalNum;
                            abNormalMessureCount = abNormalNum;
                            SpUtil.put(mContext, "KEY_MEASURE_TOTAL_COUNT_" + mPkMember, totalNum);
                            SpUtil.put(mContext, "KEY_NORMAL_COUNT_" + mPkMember, normalNum);
                            SpUtil.put(mContext, "KEY_DISNORMAL_COUNT_" + mPkMember, abNormalNum);

                            mTotal_measure_count_tv.setText(getResources().getString(R.string.bp_messure_unit_text, totalNum));
                            mNormal_measure_count_tv.setText(getResources().getString(R.string.bp_messure_unit_text, normalNum));
                            mInnormal_measure_count_tv.setText(getResources().getString(R.string.bp_messure_unit_text, abNormalNum));
                            setNormalPercent(totalNum, normalNum);
                            List<DeviceMessureData.RecentlyDatasBean> recentlyDatas = deviceMessureData.getRecentlyDatas();
                            // Without recent data, the readings stay as initView showed them.
                            if (recentlyDatas != null && recentlyDatas.size() > 0) {
                                int ssyValue = 0;
                                int szyValue = 0;
                                int xlValue = 0;
                                // A later item with the same id overwrites an earlier one, so the
                                // last match wins; an id with no entry leaves 0.
                                for (DeviceMessureData.RecentlyDatasBean item : recentlyDatas) {
                                    DeviceMessureData.RecentlyDatasBean.ExamDataItemBean examDataItem = item.getExamDataItem();
                                    if (examDataItem != null) {
                                        int pkExamDataItem = examDataItem.getPkExamDataItem();
                                        if (pkExamDataItem == 3) {
                                            xlValue = item.getValue();
                                        }
                                        if (pkExamDataItem == 2) {
                                            ssyValue = item.getValue();
                                        }
                                        if (pkExamDataItem == 4) {
                                            szyValue = item.getValue();
                                        }
                                    }
                                }
                                int mycValue = Math.abs(ssyValue - szyValue);
                                SpUtil.put(mContext, "KEY_SSY_VALUE_" + mPkMember, ssyValue);
                                SpUtil.put(mContext, "KEY_SZY_VALUE_" + mPkMember, szyValue);
                                SpUtil.put(mContext, "KEY_XL_VALUE_" + mPkMember, xlValue);
                                SpUtil.put(mContext, "KEY_MYC_VALUE_" + mPkMember, mycValue);

                                mSsy_tv.setText(String.valueOf(ssyValue));
                                mSzy_tv.setText(String.valueOf(szyValue));
                                mXl_tv.setText(String.valueOf(xlValue));
                                mMyc_tv.setText(String.valueOf(mycValue));

                                int angleByBpData = getAngleByBpData(ssyValue, szyValue);
                                mPannalView.setAngle(angleByBpData);
                                mIndexView.setAngle(angleByBpData);
                                String bpDescriptionText = getBpDescriptionText(ssyValue, szyValue);
                                mBp_desc_tv.setText(bpDescriptionText);
                            }
                        }
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {
                Log.i(TAG, "onError: code == " + code);
            }
        };
        RequestManager requestManager = new RequestManager();
        String url = BaseConfig.GET_MEMBER_BP_DATA_URL();
        HttpRequest.HttpMethod httpMethod = HttpRequest.HttpMethod.GET;
        requestManager.requestXutils(mContext, url, params, httpMethod, responseParser);
    }

    /**
     * 根据测量次数设置正常百分比
     *
     * @param totalCount
     * @param normalCount
     */
    public void setNormalPercent(int totalCount, int normalCount) {
        String percent = "";
        // A zero total shows 0%, which also keeps the division below from dividing by zero.
        if (totalCount != 0) {
            // Equal counts take the fixed 100% branch, so the formatter, capped at two integer
            // digits, is used only while normalCount is below totalCount.
            if (totalCount == normalCount) {
                //测量总次数 和 正常次数相同时,百分比为 100%
                percent = "100%";
                mNum_bp_normal_tv.setText(percent);
            } else {
                NumberFormat numberInstance = NumberFormat.getInstance();
                numberInstance.setMaximumIntegerDigits(2);
                // The ratio is truncated, not rounded: 5 normal of 7 gives 71.43, shown as 71%,
                // and 2 of 3 gives 66%.
                int normalPer = (int) ((normalCount * 1.0f / totalCount) * 100);

                String format = numberInstance.format(normalPer);
                percent = format + "%";
                mNum_bp_normal_tv.setText(percent);
            }
        } else {
            mNum_bp_normal_tv.setText("0%");
        }

    }

    /**
     * Maps ssy and szy to a dial angle using the thresholds of getBpDescriptionText: the low band
     * gives 0 to 60, the normal band 60 to 100, and the high band 120 upward, all with integer
     * division. Example: 120/80 gives 60 + 30*50/60 = 85. For 150/95, the ssy step gives 131 and
     * the szy step then overwrites it with 123. For 85/50, ssy gives 56 and szy then overwrites it
     * with 50.
     */
    public int getAngleByBpData(int ssy, int szy) {
        int angle = 0;
        if (ssy > 90 && szy > 60) {
            if (ssy < 140 && szy < 90) {
                //正常
                angle = 60 + (ssy - 90) * 50 / 60;
            } else {
                if (ssy >= 140) {
                    angle = 120 + (ssy - 140) * 140 / 120;
                }
                if (szy >= 90) {
                    angle = 120 + (szy - 90) * 90 / 120;
                }
            }
        } else {
            //偏低区间
            if (ssy <= 90) {
                angle = 60 * ssy / 90;
            }
            if (szy <= 60) {
                angle = 60 * szy / 60;
            }
        }
        return angle;
    }

    /**
     * 获取血压描述
     *
     * @param ssy
     * @param szy
     * @return
     */
    public String getBpDescriptionText(int ssy, int szy) {
        String bpDescText = "";
        // Normal needs ssy from 91 to 139 and szy from 61 to 89. Any other pair with both values
        // above the low limits is high, and the rest are low. Example: 90/80 is low because 90 is
        // not above 90, and 130/90 is high.
        if (ssy > 90 && szy > 60) {
            if (ssy < 140 && szy < 90) {
                //正常
                bpDescText = "正常";
            } else {
                //偏高
                bpDescText = "偏高";
            }
        } else {
            //偏低
            bpDescText = "偏低";
        }
        return bpDescText;
    }
}
