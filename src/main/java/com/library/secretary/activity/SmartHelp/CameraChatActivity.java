/*
 * Shows a live camera stream next to a list of SOS help records for one device. Device identifiers
 * arrive from the launching intent or, later, from three broadcast actions. The stream starts on
 * the `es` worker pool about 100 ms after `initview`. From then on, the pan pads, mute,
 * push-to-talk and popup-menu actions forward their calls to `gl2jniview` on the same pool.
 * `loadHelp` fetches records by `pkMemberDeviceAddress` and passes the parsed list to `mHandler`,
 * which fills the list or shows an empty state. `setLandscape` and `setPortrait` request the
 * orientation, and `onConfigurationChanged` then resizes the video area from the screen's exact
 * pixel ratio.
 */
package com.library.secretary.activity.SmartHelp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.library.secretary.R;
import com.library.secretary.View.WIFISettingPopupWindow;
import com.library.secretary.activity.CeleryBaseActivity;
import com.library.secretary.activity.IntelligentNursing.GetWifiActivity;
import com.library.secretary.activity.MainActivity;
import com.library.secretary.application.MyApplication;
import com.library.secretary.base.BaseConfig;
import com.library.secretary.controller.adapter.SmartHelpRecordAdapter;
import com.library.secretary.entity.SOSINFOBean;
import com.library.secretary.entity.UnbindSmartHelpBean;
import com.library.secretary.entity.UserBean;
import com.library.secretary.net.IResponseParser;
import com.library.secretary.net.RequestManager;
import com.library.secretary.toast.T;
import com.library.secretary.utils.JsonUtils;
import com.library.secretary.utils.PermissionUtils;
import com.library.secretary.utils.ScreenUtils;
import com.library.secretary.widget.ButtonUnbindDialog;
import com.library.secretary.widget.EvvirioProgressDialog;
import com.lidroid.xutils.http.client.HttpRequest;
import com.player.view.GL2JNIView;
import com.norvoro.netplayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Hosts every camera control on this screen as the single `OnClickListener`, dispatching by view
 * id in `onClick`.
 */
public class CameraChatActivity extends CeleryBaseActivity implements View.OnClickListener {

    //camera
    private static final String TAG = "CameraChatActivity";
    /**
     * Assigned only when `handler` handles its message, about 100 ms after `initview`. Until then
     * it is null, which is why the touch listener, `onPause` and `onDestroy` check it before use.
     */
    private GL2JNIView gl2jniview;
    /**
     * Device id passed first to every `gl2jniview.start` call. It is replaced by the
     * `SOS_SMART_RECEIVE` broadcast before `reload` restarts the stream.
     */
    String UID;
    /**
     * Fixed user name passed with `UID` and `PWD` to each `start` call.
     */
    static final String USER = "admin";
    static final String PWD = "CAMERA_PASSWORD";
    /**
     * Runs every call into `gl2jniview` off the main thread. A cached pool may run two submitted
     * tasks at once on different threads, so their relative order is not fixed.
     */
    private ExecutorService es = Executors.newCachedThreadPool();

    private WIFISettingPopupWindow mWIFISettingPopupWindow;

    //ui
    private TextView tv_sos_time;
    private TextView tv_sos_name;
    private ListView lv_helprecord;
    /**
     * Static handle on the live activity. It is set in `onCreate` and reset to null in
     * `onDestroy`, so it is null whenever no instance is alive.
     */
    public static CameraChatActivity cameraChatActivityInstance = null;
    private RelativeLayout morelayout,back;
    private ButtonUnbindDialog buttonUnbindDialog;
    private TextView tv_online;
    private TextView tv__reloading;

    private ImageButton btn_jingyin;

    private ImageButton ib_rotate_up,ib_rotate_down,ib_rotate_left,ib_rotate_right,ib_rotate;
    private RelativeLayout rl_rotate_up,rl_rotate_down,rl_rotate_left,rl_rotate_right;
    private LinearLayout ll_rotate;
    private RelativeLayout linearlayout_intelgent;
    private LinearLayout ll_state;
    private LinearLayout ll_sos_no_record;
    private TextView tv_loading;
    private AnimationDrawable animationDrawable;
    private ImageButton ib_press_talk;
    private TextView tv_press_talk;
    private ImageButton ib_full_screen;
    private Button bt_press_talk;
    private RelativeLayout rl_loading_container;
    private RelativeLayout rl_gl2jniview;
    private RelativeLayout rl_speak_container_visible;

    /**
     * Volatile because the polling thread in `getButton` reads it while the main thread clears it
     * in `onDestroy`. The poll loop then exits within one 3-second sleep.
     */
    private volatile boolean isToGetBtn = true;

    private TextView tv_press;
    private RelativeLayout rl_press_speak;
    private ImageView animationyuyindonghua;
    private RelativeLayout rl_container;
    private LinearLayout ll_press_speak_container;
    private TextView tv_alias;
    private TextView tv_button;
    private RelativeLayout rl_button_container;
    private TextView tv_no_help_record;


    /**
     * Written only in `onDestroy`, from `gl2jniview.getIsShow()`. `onResume` restarts the stream
     * only when it equals 1, and 0 means no restart.
     */
    private int playerPlayState = 0;
    /**
     * True while the speak panel is collapsed to 50 dp in full-screen mode. Clicking
     * `rl_container` flips it between 50 dp and 100 dp.
     */
    private boolean speakVisible = false;
    private boolean isfirstfullscreenclick = true;
    /**
     * True while the pan pad `ll_rotate` is shown. `onConfigurationChanged` makes the pad
     * invisible again whenever this is true, without resetting the flag.
     */
    private boolean llrotate = false;
    /**
     * Set true by `setLandscape` and false by `setPortrait`. `onConfigurationChanged`, the
     * full-screen button and the back key all branch on it.
     */
    private boolean isfullscreen = false;

    private UserBean bean;
    /**
     * Name of the linked button. When non-null, `initview` shows `rl_button_container` with this
     * text.
     */
    private String buttonName; //链接的设备名

    public String getUID() {
        return UID;
    }

    public void setUID(String UID) {
        this.UID = UID;
    }

    private static final int CMD_RECORDFAIL = 2001;
    private static final int CMD_STOP = 2002;

    /**
     * Key of the device record. It is the `pk` parameter of `loadHelp` and part of the unbind URL.
     * When it is empty, `loadHelp` dismisses its dialog and sends no request.
     */
    private String pkMemberDeviceAddress;
    /**
     * Forwarded to `ButtonMathActivity` when the button-pairing menu item is chosen.
     */
    private String pkSmartMonitor;

    private MyBroadCastReceiver myBroadCastReceiver;
    private String alias;
    private SmartHelpRecordAdapter adapter;
    private ImageButton imageback;
    private ImageButton more;
    /**
     * Rebuilt as a new `ArrayList` on each successful `loadHelp` and passed to `mHandler` as the
     * message object.
     */
    private List<SOSINFOBean> list;
    /**
     * Display size in pixels. It is read in `onCreate` and re-read in `onConfigurationChanged`, so
     * the aspect checks always use the current orientation.
     */
    private int screenWidth;
    private int screenHeight;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before `setContentView`, so this comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera_chat);
        // Publishes this instance through the static field as soon as the view hierarchy exists.
        cameraChatActivityInstance = this;
        screenWidth = getWindowManager().getDefaultDisplay().getWidth();
        screenHeight = getWindowManager().getDefaultDisplay().getHeight();
        Log.e(TAG, "onCreate: "+screenWidth+"...."+screenHeight );
        // One receiver handles all three actions. It is unregistered in `onDestroy`, which keeps
        // registrations balanced for each instance.
        myBroadCastReceiver = new MyBroadCastReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("SOS_SMART_RECEIVE");
        intentFilter.addAction("SOS_SMART_RECEIVE_BUTTON_VISIBLE");
        intentFilter.addAction("SOS_SMART_RECEIVE_SAME");
        // From API 33 the receiver must declare its export state. `RECEIVER_NOT_EXPORTED` limits
        // it to broadcasts from this app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(myBroadCastReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(myBroadCastReceiver,intentFilter);
        }

        mWIFISettingPopupWindow = new WIFISettingPopupWindow(this);

        //获取传递过来的UID
        Intent intent = getIntent();
        // The two launch types use different extra names. Type 1 reads `deviceName` and is the
        // only type that sets `buttonName`, while type 2 reads `alias`. Any other value, including
        // the default -1 when the extra is absent, leaves `UID`, `alias` and the keys null.
        if (intent!=null){
            int key_smart_chat_type = intent.getIntExtra("KEY_SMART_CHAT_TYPE", -1);
            if (1 == key_smart_chat_type) {
                if (intent != null) {
                    UID = intent.getStringExtra("uid");
                    setUID(UID);
                    pkSmartMonitor = intent.getStringExtra("pkMemberDevice");
                    alias = intent.getStringExtra("deviceName");
                    buttonName = intent.getStringExtra("buttonName");
                    pkMemberDeviceAddress = intent.getStringExtra("pkMemberDeviceAddress");
                }
            }else if (2 == key_smart_chat_type) {
                alias = intent.getStringExtra("alias");
                pkSmartMonitor = intent.getStringExtra("pkSmartMonitor");
                UID = intent.getStringExtra("uid");
                setUID(UID);
                pkMemberDeviceAddress = intent.getStringExtra("pkMemberDeviceAddress");
            }

        }
        //初始化控件
        initview();

        // Runs after `initview`, because its result is shown through `mHandler` in
        // `ll_sos_no_record` and `lv_helprecord`, which `initview` looks up.
        loadHelp();
    }

    /**
     * Passed to `PermissionUtils.requestPermission` with code 0 in `onResume`. It reacts only to
     * request code 3, by showing a toast.
     */
    private PermissionUtils.PermissionGrant mPermissionGrant = new PermissionUtils.PermissionGrant() {
        @Override
        public void onPermissionGranted(int requestCode) {
            switch (requestCode) {
                case 3:
                    Toast.makeText(CameraChatActivity.this, "Result Permission Grant CODE_READ_EXTERNAL_STORAGE", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The SOS records' hotline call waits for the phone permission it asked for.
        if (requestCode == PermissionUtils.CODE_CALL_PHONE && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED && adapter != null) {
            adapter.mPermissionGrant.onPermissionGranted(requestCode);
        }
    }

    /**
     * Created on the main thread during field initialisation, so it handles messages on the main
     * looper even when `loadHelp`'s callback posts from elsewhere. It expects `msg.obj` to be a
     * `List<SOSINFOBean>`.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
             List<SOSINFOBean> initlist = (List<SOSINFOBean>) msg.obj;
            // An empty list swaps the list view for the "no record" placeholder. A non-empty list
            // builds a new adapter each time rather than updating the old one.
            if (initlist.size()==0){
                ll_sos_no_record.setVisibility(View.VISIBLE);
                lv_helprecord.setVisibility(View.GONE);
            }else {
                ll_sos_no_record.setVisibility(View.GONE);
                lv_helprecord.setVisibility(View.VISIBLE);
                adapter = new SmartHelpRecordAdapter(CameraChatActivity.this, initlist);
                lv_helprecord.setAdapter(adapter);
            }
        }
    };

    /**
     * Length in milliseconds of each `slideview` animation.
     */
    private long durationMillis = 300;

    /**
     * 滑动动画
     * @param view 要滑动的控件
     * @param fromYDelta 控件Y轴滑动的起点
     * @param toYDelta 控件Y轴滑动的终点
     */
    public void slideview(final View view, float fromYDelta, final float toYDelta) {
        final float startY = fromYDelta;
        TranslateAnimation animation = new TranslateAnimation(0, 0, fromYDelta,
                toYDelta);
        // 设置线性插值器
        LinearInterpolator lir = new LinearInterpolator();
        animation.setInterpolator(lir);
        animation.setDuration(durationMillis);
        animation.setAnimationListener(new Animation.AnimationListener() {

            // Clicks on the video container and the loading overlay are blocked while the slide
            // runs, and re-enabled in `onAnimationEnd`.
            @Override
            public void onAnimationStart(Animation animation) {
                //滑动开始时不可点击
                rl_container.setClickable(false);

                rl_loading_container.setClickable(false);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                int left = view.getLeft();
                int top = view.getTop() + (int) (toYDelta - startY);
                int width = view.getWidth();
                int height = view.getHeight();
                // 滑动完成后清楚动画，否则控件位置不会改变
                view.clearAnimation();
                view.layout(left, top, left + width, top + height);
                //滑动结束后可点击
                rl_container.setClickable(true);
                rl_container.setClickable(true);

                rl_loading_container.setClickable(true);
            }
        });

        view.startAnimation(animation);
    }

    /**
     * Calls `gl2jniview.startScan` on the pool. `onPause` issues the matching `stopScan`.
     */
    private void buttonMatching() {
        es.execute(new Runnable() {
            @Override
            public void run() {
                gl2jniview.startScan();
            }
        });
    }

    /**
     * Starts a plain thread that calls `getScan` every 3 seconds until `isToGetBtn` becomes false
     * in `onDestroy`. Each call starts another thread, so choosing the pairing item twice leaves
     * two pollers running.
     */
    private void getButton() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (isToGetBtn){
                    gl2jniview.getScan();
                    try {
                        Thread.sleep(3000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In landscape, Back only returns to portrait through `setPortrait`. In portrait it
        // finishes the activity. Returning true in both cases keeps the default Back handling from
        // running.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isScreenOriatationPortrait(this)) {
                finish();
            } else {
                setPortrait();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * 初始化控件
     */
    private void initview() {
        rl_speak_container_visible = (RelativeLayout) findViewById(R.id.rl_speak_container_visible);

        tv_loading = (TextView) findViewById(R.id.tv_loading);

        rl_gl2jniview = (RelativeLayout) findViewById(R.id.rl_gl2jniview);

        rl_container = (RelativeLayout) findViewById(R.id.rl_container);

        // The cast assumes `rl_container` sits in a `LinearLayout`. Any other parent type makes it
        // throw `ClassCastException`.
        ViewGroup.LayoutParams layoutParams = rl_gl2jniview.getLayoutParams();
        LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) rl_container.getLayoutParams();

        // The portrait check uses exact integer cross-products, so only these precise pixel ratios
        // match. For example, 1080×1920 gives 1920·9 = 17280 = 1080·16, so the video becomes
        // 1080·9/16 = 607 px high and the container 607 px plus 50 dp. Sizes that match no ratio
        // keep their XML heights.
        if (screenHeight * 9 == screenWidth * 16|| screenHeight * 1080 == screenWidth * 1812||screenHeight * 1080 == screenWidth * 1821||screenWidth*2560==screenHeight*1536||screenHeight* 1080 == screenWidth * 1830){
            //16:9
            layoutParams.height = (int) (screenWidth * 9 / 16.0);
            layoutParams1.height = (int) (screenWidth * 9 / 16.0) +ScreenUtils.dip2px(this,50);
           rl_gl2jniview.setLayoutParams(layoutParams);
            rl_container.setLayoutParams(layoutParams1);

        } else if (screenHeight * 16 == screenWidth * 9||screenHeight * 1812 == screenWidth * 1080||screenWidth*1536==screenHeight*2560||screenWidth* 1830 == screenHeight * 1080) {
            layoutParams.height = screenHeight - ScreenUtils.dip2px(this,50);
            layoutParams.width = (int) (layoutParams.height * 16 / 9.0);
           rl_gl2jniview.setLayoutParams(layoutParams);
        }

        // Each pan pad is clickable as a whole area, and `onClick` animates the matching inner
        // `ImageButton`.
        rl_rotate_up = (RelativeLayout) findViewById(R.id.rl_rotate_up);
        rl_rotate_up.setOnClickListener(this);
        rl_rotate_down = (RelativeLayout) findViewById(R.id.rl_rotate_down);
        rl_rotate_down.setOnClickListener(this);
        rl_rotate_left = (RelativeLayout) findViewById(R.id.rl_rotate_left);
        rl_rotate_left.setOnClickListener(this);
        rl_rotate_right = (RelativeLayout) findViewById(R.id.rl_rotate_right);
        rl_rotate_right.setOnClickListener(this);


        ll_press_speak_container = (LinearLayout) findViewById(R.id.ll_press_speak_container);

        tv_alias = (TextView) findViewById(R.id.tv_alias);
        tv_alias.setText(alias);

        tv_online = (TextView) findViewById(R.id.tv_online);

        ib_rotate = (ImageButton) findViewById(R.id.ib_rotate);
        ib_rotate.setOnClickListener(this);
        ib_full_screen = (ImageButton) findViewById(R.id.ib_full_screen);
        ib_full_screen.setOnClickListener(this);

        ib_rotate_up = (ImageButton) findViewById(R.id.ib_rotate_up);
        ib_rotate_down = (ImageButton) findViewById(R.id.ib_rotate_down);
        ib_rotate_left = (ImageButton) findViewById(R.id.ib_rotate_left);
        ib_rotate_right = (ImageButton) findViewById(R.id.ib_rotate_right);
        imageback = (ImageButton) findViewById(R.id.imageback);
        more = (ImageButton) findViewById(R.id.more);

        back= (RelativeLayout) findViewById(R.id.back);
        back.setOnClickListener(this);

        morelayout = (RelativeLayout) findViewById(R.id.morelayout);
        morelayout.setOnClickListener(this);

        btn_jingyin = (ImageButton) findViewById(R.id.btn_jingyin);
        btn_jingyin.setOnClickListener(this);

        ll_rotate = (LinearLayout) findViewById(R.id.ll_rotate);

        linearlayout_intelgent = (RelativeLayout) findViewById(R.id.linearlayout_intelgent);
        ll_state = (LinearLayout) findViewById(R.id.ll_state);

        ib_press_talk = (ImageButton) findViewById(R.id.ib_press_talk);

        // Push-to-talk works through touch down and up, not clicks. See `MyOnTouchListener`.
        ib_press_talk.setOnTouchListener(new MyOnTouchListener());
        tv_press_talk = (TextView) findViewById(R.id.tv_press_talk);
        animationyuyindonghua = (ImageView) findViewById(R.id.animationyuyindonghua);
        // The background must be an animation-list drawable, because it is read back and cast to
        // `AnimationDrawable` for the talk animation.
        animationyuyindonghua.setBackgroundResource(R.drawable.yuyindonghua);
        animationDrawable = (AnimationDrawable) animationyuyindonghua.getBackground();

        lv_helprecord = (ListView) findViewById(R.id.lv_helprecord);

        rl_container = (RelativeLayout) findViewById(R.id.rl_container);

        tv_button = (TextView) findViewById(R.id.tv_button);

        rl_button_container = (RelativeLayout) findViewById(R.id.rl_button_container);

        ll_sos_no_record = (LinearLayout) findViewById(R.id.ll_sos_no_record);

        rl_loading_container = (RelativeLayout) findViewById(R.id.rl_loading_container);
        // The loading overlay doubles as a retry button, and clicking it calls `reload`.
        // `handler`'s success callback later disables this click.
        rl_loading_container.setOnClickListener(this);

        // The button row starts hidden unless launch type 1 supplied a button name. The broadcasts
        // can show it later.
        if (buttonName!=null){
            rl_button_container.setVisibility(View.VISIBLE);
            tv_button.setText(buttonName);
        }

        // 延迟后通过handler启动视频播放
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                Message message = new Message();
                handler.sendMessage(message);
            }
        }).start();
    }

    /**
     * Android calls this instead of recreating the activity only for changes the manifest declares
     * as handled. The same fields and views therefore survive rotation and are resized here.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        screenWidth = getWindowManager().getDefaultDisplay().getWidth();
        screenHeight = getWindowManager().getDefaultDisplay().getHeight();
        ViewGroup.LayoutParams layoutParams = rl_gl2jniview.getLayoutParams();
        LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) rl_container.getLayoutParams();

        // This branch also catches any portrait screen (height greater than width) and 4:3
        // screens, giving full width at a 16:9 height. For example, 1080×2340 portrait gives a 607
        // px video and a container of 607 px plus 50 dp.
        if (screenHeight * 9 == screenWidth * 16|| screenHeight * 1080 == screenWidth * 1812||screenHeight * 1080 == screenWidth * 1821||screenWidth*2560==screenHeight*1536||screenWidth* 1830 == screenHeight * 1080||screenHeight*3==screenWidth*4||screenHeight > screenWidth) {
            //16:9
            layoutParams.width = screenWidth;
            layoutParams.height = (int) (screenWidth * 9 / 16.0);
            layoutParams1.height = (int) (screenWidth * 9 / 16.0) +ScreenUtils.dip2px(this,50);

        } else if (screenHeight * 16 == screenWidth * 9) {
            layoutParams.height = screenHeight;
            layoutParams.width = (int) (layoutParams.height * 16 / 9.0);
            layoutParams1.height= screenHeight;

        }else if (screenWidth*1536==screenHeight*2560){
            layoutParams.width = screenWidth;
            layoutParams.height = (int) (layoutParams.width * 16 / 9.0);
            layoutParams1.height= screenHeight;
        }else if (screenHeight*1794==screenWidth*1080){
            layoutParams.width = screenWidth;
            layoutParams.height = (int) (layoutParams.width * 16 / 9.0);
            layoutParams1.height= screenHeight;
        }else if (screenHeight*1830==screenWidth*1080){
            layoutParams.width = screenWidth;
            layoutParams.height = (int) (layoutParams.width * 16 / 9.0);
            layoutParams1.height= screenHeight;
        }else {
            layoutParams.width = screenWidth;
            layoutParams.height = (int) (layoutParams.width * 16 / 9.0);
            layoutParams1.height= screenHeight;
        }
        rl_gl2jniview.setLayoutParams(layoutParams);
        rl_container.setLayoutParams(layoutParams1);
        // The speak panel is 100 dp when not in full-screen mode. Full-screen mode shrinks it to
        // 50 dp, makes `rl_container` clickable and attaches the click listener that toggles the
        // panel through `speakVisible`.
        ViewGroup.LayoutParams layoutParams2 = rl_speak_container_visible.getLayoutParams();

        if (!isfullscreen) {
            fullscreen(false);
            ll_press_speak_container.setVisibility(View.VISIBLE);
            rl_container.setClickable(false);

            rl_loading_container.setFocusable(true);
            rl_container.setClickable(false);

            layoutParams2.height = ScreenUtils.dip2px(this, 100);

        } else {
            fullscreen(true);
            rl_container.setClickable(true);
            rl_container.setOnClickListener(this);
            speakVisible = true;
            layoutParams2.height=ScreenUtils.dip2px(this, 50);
        }
        rl_speak_container_visible.setLayoutParams(layoutParams2);

        // Re-hides the pan pad after rotation when it was shown, without clearing `llrotate`. The
        // next `ib_rotate` click therefore hides it rather than showing it.
        if (llrotate) {
            ll_rotate.setVisibility(View.INVISIBLE);
        }
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Adds or clears `FLAG_FULLSCREEN` through the window attributes and toggles
     * `FLAG_LAYOUT_NO_LIMITS`, so content can draw under the status bar only while enabled.
     */
    private void fullscreen(boolean enable) {
        if (enable) {
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(params);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        } else {
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setAttributes(params);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
    }

    /**
     * Reads the current resource configuration, so the result changes only after a rotation has
     * been applied.
     */
    public static boolean isScreenOriatationPortrait(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    /**
     * 加载紧急求助信息列表
     */
    private void loadHelp() {
        EvvirioProgressDialog dialog = EvvirioProgressDialog.newInstance("正在加载中...");
        dialog.displayDialog(getSupportFragmentManager());

        HashMap<String, String> map = new HashMap<>();
        if (TextUtils.isEmpty(pkMemberDeviceAddress)) {
            dialog.dismiss();
            return;
        }
        map.put("pk", pkMemberDeviceAddress);
        map.put("type", "SmartButton");
        map.put("fetchProperties", "type,createDate,content,sosRecord,remindInfo,sosRecord.sosAddress,sosRecord.sosStatus");
        IResponseParser iResponseParser = new IResponseParser() {
            @Override
            public void onSuccess(String response) {
                Log.d(TAG, response);
                try {
                    // Gson parses the response as a JSON array of `SOSINFOBean`. The result is
                    // copied into a new list before being handed to `mHandler` on the main looper.
                    List<SOSINFOBean> result = JsonUtils.getGson().fromJson(response, new TypeToken<List<SOSINFOBean>>() {
                    }.getType());
                    list = new ArrayList<>();
                    list.addAll(result);

                    Message message = Message.obtain();
                    message.obj = list;
                    mHandler.sendMessage(message);

                } catch (JsonSyntaxException e) {
                    Log.e(TAG, "onSuccess: 解析失败");
                    T.showMsg(CameraChatActivity.this, "网络加载失败");
                    e.printStackTrace();
                }

                dialog.dismiss();
            }

            @Override
            public void onError(int errorNo, String strMsg) {
                Log.d(TAG, "loadMember :: onError----------------");
                Log.d(TAG, "errorcode ::" + errorNo);
                T.showMsg(getApplicationContext(), "网络加载失败");
                dialog.dismiss();
            }
        };

        RequestManager requestManager = new RequestManager();
        // Sends the map as parameters of a GET request to the SOS info endpoint. `iResponseParser`
        // receives the outcome.
        requestManager.requestXutils(CameraChatActivity.this, BaseConfig.GETSMARTSOSINFO(), map, HttpRequest.HttpMethod.GET, iResponseParser);

    }

    /**
     * 点击监听事件
     * @param view
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_jingyin) {
            // Toggles audio: if the view exists and `isOpenaudio()` is false, `startAudio` runs on
            // the pool and the icon switches. Any other case runs `stopAudio`, and that branch
            // does nothing while the view is still null.
            if (gl2jniview != null && !gl2jniview.isOpenaudio()) {
                if (gl2jniview != null) {
                    es.execute(new Runnable() {
                        @Override
                        public void run() {
                            gl2jniview.startAudio();
                        }
                    });
                    btn_jingyin.setBackgroundResource(R.drawable.intellectual_btn_mute_dwon);
                }
            } else {
                if (gl2jniview != null) {
                    es.execute(new Runnable() {
                        @Override
                        public void run() {
                            gl2jniview.stopAudio();
                        }
                    });
                    btn_jingyin.setBackgroundResource(R.drawable.intellectual_btn_mute_nor);
                }
            }
        } else if (id == R.id.back) {
            finish();
        } else if (id == R.id.rl_rotate_down) {
            // Each pan pad plays the alpha animation on its icon and sends the matching `shift`
            // call to the pool. `ll_rotate` stops taking clicks while the animation runs and is
            // clickable again at its end.
            Animation alphaAnimation = AnimationUtils.loadAnimation(this, R.anim.alpha);
            ib_rotate_down.startAnimation(alphaAnimation);
            es.execute(new Runnable() {
                @Override
                public void run() {
                    gl2jniview.shiftDown();
                }
            });
            alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    ll_rotate.setClickable(false);
                    ll_rotate.setFocusable(false);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    ll_rotate.setClickable(true);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        } else if (id == R.id.rl_rotate_up) {
            Animation alphaAnimation1 = AnimationUtils.loadAnimation(this, R.anim.alpha);
            ib_rotate_up.startAnimation(alphaAnimation1);
            es.execute(new Runnable() {
                @Override
                public void run() {
                    gl2jniview.shiftUp();
                }
            });
            alphaAnimation1.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    ll_rotate.setClickable(false);
                    ll_rotate.setFocusable(false);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    ll_rotate.setClickable(true);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });

        } else if (id == R.id.rl_rotate_left) {
            Animation alphaAnimation2 = AnimationUtils.loadAnimation(this, R.anim.alpha);
            ib_rotate_left.startAnimation(alphaAnimation2);
            es.execute(new Runnable() {
                @Override
                public void run() {
                    gl2jniview.shiftLeft();
                }
            });
            alphaAnimation2.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    ll_rotate.setClickable(false);
                    ll_rotate.setFocusable(false);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    ll_rotate.setClickable(true);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        } else if (id == R.id.rl_rotate_right) {
            Animation alphaAnimation3 = AnimationUtils.loadAnimation(this, R.anim.alpha);
            ib_rotate_right.startAnimation(alphaAnimation3);

            es.execute(new Runnable() {
                @Override
                public void run() {
                    gl2jniview.shiftRight();
                }
            });
            alphaAnimation3.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    ll_rotate.setClickable(false);
                    ll_rotate.setFocusable(false);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    ll_rotate.setClickable(true);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });

        } else if (id == R.id.morelayout) {
            // Opens the popup anchored under the "more" icon. The chosen item is handled by the
            // listener attached at the end of `onClick`.
            mWIFISettingPopupWindow.showPopupWindow(more);

        } else if (id == R.id.ib_rotate) {
            // Flips the pan pad between visible and invisible. Hiding it also makes it
            // non-focusable and non-clickable.
            if (llrotate) {
                ll_rotate.setVisibility(View.INVISIBLE);
                ll_rotate.setFocusable(false);

                ll_rotate.setClickable(false);
                llrotate = false;
            } else {
                ll_rotate.setVisibility(View.VISIBLE);
                llrotate = true;

            }
        } else if (id == R.id.ib_full_screen) {
            // Switches orientation through `setLandscape` or `setPortrait`. The actual resize
            // happens later in `onConfigurationChanged`.
            if (isfullscreen) {
                    setPortrait();
            } else {
                    setLandscape();
                }

        } else if (id == R.id.rl_container) {
            // Reached only after full-screen mode has attached this listener. Each tap toggles the
            // speak panel between 100 dp and 50 dp.
            ViewGroup.LayoutParams layoutParams2 = rl_speak_container_visible.getLayoutParams();
            if (speakVisible) {
                layoutParams2.height=ScreenUtils.dip2px(this, 100);
                speakVisible=false;
            } else {
                layoutParams2.height=ScreenUtils.dip2px(this, 50);
                speakVisible=true;

            }
            rl_speak_container_visible.setLayoutParams(layoutParams2);

        } else if (id == R.id.rl_loading_container) {
            reload();
        }

        mWIFISettingPopupWindow.setOnPopupWindowItemClickListener(new WIFISettingPopupWindow.OnPopupWindowItemClickListener() {
            @Override
            public void wifisetting() {
                // Passes the view's current `getMavIndex()` to `GetWifiActivity`, so the stream
                // must already have been started.
                Intent intent = new Intent(CameraChatActivity.this, GetWifiActivity.class);
                intent.putExtra("avIndex",gl2jniview.getMavIndex());
                startActivity(intent);

            }

            @Override
            public void buttonmath() {
                // Starts the scan and the 3-second poll loop, then opens the pairing screen with
                // the stream index and `pkSmartMonitor`.
                buttonMatching();
                getButton();


                Intent intent = new Intent(CameraChatActivity.this, ButtonMathActivity.class);
                intent.putExtra("avIndex",gl2jniview.getMavIndex());
                intent.putExtra("pkSmartMonitor",pkSmartMonitor);
                startActivity(intent);
            }

            @Override
            public void buttonUnbind() {
                // Builds a new dialog on each request. Only Confirm leads to `unbindSmartHelp`,
                // and Cancel does nothing.
                showButtonUnbindDialog();
                buttonUnbindDialog.setmOnButtonClickListenter(new ButtonUnbindDialog.OnButtonClickListenter() {
                    @Override
                    public void onConfirm() {
                        unbindSmartHelp();
                    }

                    @Override
                    public void onCancel() {

                    }
                });
            }
        });
    }

    /**
     * 点击重连播放
     */
    private void reload() {
        tv_loading.setText("加载中 请稍候...");
        es.execute(new Runnable() {
            @Override
            public void run() {
                gl2jniview.start(UID, USER, PWD);
            }
        });
        gl2jniview.setOnSuccessStartP2PListener(new GL2JNIView.OnSuccessStartP2PListener() {
            @Override
            public void success() {
                Log.e(TAG, "success: ");
                tv_online.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        tv_online.setText("在线");
                        tv_loading.setVisibility(View.INVISIBLE);
                    }
                }, 2000);
            }

            @Override
            public void failed() {
                Log.e(TAG, "failed: ");
                tv_loading.setText("加载失败 点击刷新");
                tv_online.setText("离线");
            }
        });
    }

    /**
     * Replaces any earlier dialog held in `buttonUnbindDialog`, so the listener set afterwards
     * applies to the dialog just shown.
     */
    public void showButtonUnbindDialog() {
        buttonUnbindDialog = new ButtonUnbindDialog(this);
        buttonUnbindDialog.showDialog();
    }

    /**
     * Records `isfullscreen` together with the orientation request, because
     * `onConfigurationChanged` reads the flag to choose full-screen layout once the rotation
     * arrives. Also hides the status row and the lower panel.
     */
    private void setLandscape() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        isfullscreen = true;


            ll_state.setVisibility(View.GONE);
            linearlayout_intelgent.setVisibility(View.GONE);
            ib_full_screen.setBackgroundResource(R.drawable.small_screen_dwon_selector);

    }

    /**
     * Reverses `setLandscape`: portrait orientation, `isfullscreen` false, both panels visible
     * again and the full-screen icon restored.
     */
    private void setPortrait() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        isfullscreen = false;

        ll_state.setVisibility(View.VISIBLE);
        linearlayout_intelgent.setVisibility(View.VISIBLE);
        ib_full_screen.setBackgroundResource(R.drawable.full_screen_dwon_selector);
    }


    /**
     * Sends a GET to the unbind endpoint built from the base URL, `pkMemberDeviceAddress` and
     * `/unbind`, with no parameters. Success requires the returned `bindStatus` value to equal the
     * literal unbound status string. It then reopens `MainActivity` with the current user bean and
     * `FLAG_ACTIVITY_CLEAR_TOP`, and any other status or a parse error shows the failure toast.
     */
    private void unbindSmartHelp() {
        EvvirioProgressDialog dialog = EvvirioProgressDialog.newInstance("正在加载中...");
        dialog.displayDialog(getSupportFragmentManager());

        HashMap<String, String> map = new HashMap<>();
        IResponseParser iResponseParser = new IResponseParser() {
            @Override
            public void onSuccess(String response) {
                Log.d(TAG, response);
                try {
                    UnbindSmartHelpBean unbindSmartHelpBean = JsonUtils.getGson().fromJson(response, new TypeToken<UnbindSmartHelpBean>() {
                    }.getType());
                    String bindStatus = unbindSmartHelpBean.getBindStatus().getValue();
                    if (bindStatus.equals("未绑定")){
                        Toast.makeText(CameraChatActivity.this, "解绑成功", Toast.LENGTH_LONG).show();
                        bean = MyApplication.getUserBean();
                        Intent intent = new Intent(CameraChatActivity.this, MainActivity.class);
                        intent.putExtra("bean", bean);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    }else {
                        Toast.makeText(CameraChatActivity.this, "解绑失败", Toast.LENGTH_LONG).show();
                    }
                } catch (JsonSyntaxException e) {
                    Toast.makeText(CameraChatActivity.this, "解绑失败", Toast.LENGTH_LONG).show();
                    e.printStackTrace();
                }

                // Dismissed on every response path, whether success, a reported failure or a parse
                // error. `onError` also dismisses it.
                dialog.dismiss();
            }

            @Override
            public void onError(int errorNo, String strMsg) {
                Log.d(TAG, "loadMember :: onError----------------");
                Log.d(TAG, "errorcode ::" + errorNo);
                Toast.makeText(CameraChatActivity.this, "解绑失败", Toast.LENGTH_LONG).show();
                dialog.dismiss();
            }
        };

        RequestManager requestManager = new RequestManager();
        requestManager.requestXutils(CameraChatActivity.this, BaseConfig.UBBINDSMARTHELP() + pkMemberDeviceAddress + "/unbind", map, HttpRequest.HttpMethod.GET, iResponseParser);

    }

    /**
     * 启动视频播放
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            gl2jniview = (GL2JNIView) findViewById(R.id.gl2jniview);

            es.execute(new Runnable() {
                @Override
                public void run() {
                    gl2jniview.start(UID, USER, PWD);

                }
            });

            gl2jniview.setOnSuccessStartP2PListener(new GL2JNIView.OnSuccessStartP2PListener() {
                @Override
                public void success() {
                    Log.e(TAG, "success: ");
                    tv_online.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            tv_online.setText("在线");
                            // After a successful start, the loading overlay stops taking clicks so
                            // taps no longer restart the stream. `failed()` makes it clickable
                            // again for a retry.
                            rl_loading_container.setClickable(false);

                            rl_loading_container.setFocusable(false);
                            tv_loading.setVisibility(View.INVISIBLE);
                        }
                    }, 2000);
                }

                @Override
                public void failed() {
                    Log.e(TAG, "failed: ");
                    tv_loading.setText("加载失败 点击刷新");
                    tv_online.setText("离线");
                    rl_loading_container.setClickable(true);
                }
            });
            return false;
        }
    });

    /**
     * 按住说话触摸监听
     */
    class MyOnTouchListener implements View.OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    animationyuyindonghua.setVisibility(View.VISIBLE);
                    animationDrawable.start();
                    ib_press_talk.setBackgroundResource(R.drawable.songkaijiesu_shape);
                    tv_press_talk.setText("松开  结束");

                    // `startSpeaker` runs on the pool and only if the view exists. A press before
                    // the stream view is assigned changes the UI but sends nothing.
                    es.execute(new Runnable() {
                        @Override
                        public void run() {
                            if (gl2jniview!=null){
                                gl2jniview.startSpeaker();
                            }
                        }
                    });

                    break;

                case MotionEvent.ACTION_UP:
                    animationyuyindonghua.setVisibility(View.GONE);
                    animationDrawable.stop();
                    // Stopping an `AnimationDrawable` leaves it on its current frame, so it is
                    // reset to frame 0 for the next press.
                    animationDrawable.selectDrawable(0);
                    tv_press_talk.setText("按住  说话");

                    ib_press_talk.setBackgroundResource(R.drawable.anzhushuohua_shape);

                    es.execute(new Runnable() {
                        @Override
                        public void run() {
                            if (gl2jniview!=null){
                                gl2jniview.stopSpeaker();
                            }
                        }
                    });
                    break;
            }
            return false;
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the `getButton` poll loop before teardown so it makes no further `getScan` calls.
        isToGetBtn = false;
        netplayer.unInital();
        // Records whether the view reports showing a stream (1). Only then is `stop` sent to the
        // pool.
        playerPlayState = gl2jniview != null ? gl2jniview.getIsShow() : 0;
        if (playerPlayState == 1) {
            es.execute(new Runnable() {
                @Override
                public void run() {
                    if (gl2jniview != null) {
                        gl2jniview.stop();
                    }
                }
            });
        }
        // Unregistering here balances the registration in `onCreate`. The static handle is cleared
        // before `super.onDestroy`.
        unregisterReceiver(myBroadCastReceiver);
        cameraChatActivityInstance = null;
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // Stops any scan started by button pairing each time the activity leaves the foreground.
        // This runs on the pool and is skipped while the view is null.
        es.execute(new Runnable() {
            @Override
            public void run() {
                if (gl2jniview != null) {
                    gl2jniview.stopScan();
                }
            }
        });
        super.onPause();
    }

    @Override
    protected void onResume() {
        // Asks for permission code 0 on every resume. The answer reaches `mPermissionGrant`, which
        // reacts only to code 3.
        PermissionUtils.requestPermission(CameraChatActivity.this, 0, mPermissionGrant);
        if (playerPlayState == 1) {
            es.execute(new Runnable() {
                @Override
                public void run() {
                    gl2jniview.start(UID, USER, PWD);
                }
            });
        }
        super.onResume();
    }

    /**
     * Registered without a handler, so `onReceive` runs on the main thread and may touch views
     * directly.
     */
    class MyBroadCastReceiver extends BroadcastReceiver{

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // A full switch replaces all device identifiers and labels, reloads records on a new
            // thread and restarts the stream with the new `UID` through `reload`.
            if (action.equals("SOS_SMART_RECEIVE")){
                alias = intent.getStringExtra("deviceName");
                pkSmartMonitor = intent.getStringExtra("pkSmartMonitor");
                UID= intent.getStringExtra("uid");
                buttonName=intent.getStringExtra("buttonName");
                pkMemberDeviceAddress=intent.getStringExtra("pkMemberDeviceAddress");

                tv_alias.setText(alias);
                rl_button_container.setVisibility(View.VISIBLE);
                tv_button.setText(buttonName);
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        loadHelp();
                    }
                }).start();

                reload();
            }else if (action.equals("SOS_SMART_RECEIVE_BUTTON_VISIBLE")){
                rl_button_container.setVisibility(View.VISIBLE);
            }else if (action.equals("SOS_SMART_RECEIVE_SAME")){
                // Keeps the stream running and updates just the button name and record address
                // before reloading the record list.
                buttonName=intent.getStringExtra("buttonName");
                tv_button.setText(buttonName);
                pkMemberDeviceAddress=intent.getStringExtra("pkMemberDeviceAddress");
                rl_button_container.setVisibility(View.VISIBLE);
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        loadHelp();
                    }
                }).start();
            }
        }
    }
}
