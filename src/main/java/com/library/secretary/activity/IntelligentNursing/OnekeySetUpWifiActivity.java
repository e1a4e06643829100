/*
 * Sends Wi-Fi credentials to a device in one of two modes picked by the intent action. In one-key
 * mode the name comes from the phone's current Wi-Fi connection, and the button starts a
 * background thread that broadcasts name, password and local IP through Cooee until the screen is
 * destroyed or a newer tap replaces it. In list mode the name comes from the "KEY_INTENT_WIFI"
 * extra, and the button packs name and password into one buffer sent as command 834 over the AV
 * channel. mThread and mDone are shared by the click handler, the sender thread and onDestroy.
 */
package com.library.secretary.activity.IntelligentNursing;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.broadcom.cooee.Cooee;
import com.library.secretary.R;
import com.library.secretary.activity.CeleryBaseActivity;
import com.library.secretary.application.MyApplication;
import com.library.secretary.toast.T;
import com.tutk.IOTC.AVAPIs;

/*
* 一键配置wifi
* */
public class OnekeySetUpWifiActivity extends CeleryBaseActivity {

    private Button btn_lj_wifi;
    private ImageView id_back_btn_setup_wifi;
    private EditText editView_wifi_name;
    private EditText editView_wifi_password;
    private String TAG = OnekeySetUpWifiActivity.class.getSimpleName();
    private Context oContext = this;
    /**
     * Channel index from the intent, 0 when absent; used only by setWifi in list mode.
     */
    private int avIndex;

    /**
     * Phone's Wi-Fi IPv4 address as WifiInfo returns it, read by upDateWifiInfo and passed to each
     * Cooee.send; stays 0 until then.
     */
    private int ipAddress;

    private volatile Thread mThread = null;
    /**
     * Stays true until onDestroy; each sender loop checks it before every send.
     */
    private volatile boolean mDone = true;
    private String stringExtra;
    // 从WIFI列表选择进入时为true,否则一键连接wifi
    private boolean isWifiList = false;
    private String action;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        action = intent.getAction();
        // Only action TWO selects list mode; any other action, including none, means one-key mode.
        if (TextUtils.equals(action, "KEY_INTENT_WIFI_ACTION_TWO")) {
            isWifiList = true;
        }
        if (intent != null) {
            stringExtra = intent.getStringExtra("KEY_INTENT_WIFI");
            avIndex = intent.getIntExtra("avIndex", 0);
        }

        setContentView(R.layout.activity_onekey_set_up_wifi);

        initView();
    }

    private void setUpWifi() {

        final String ssid = editView_wifi_name.getText().toString();
        final String password = editView_wifi_password.getText().toString();
        // An empty name returns with no message; an empty password, or one under 8 characters,
        // shows its own message, so "1234567" is refused and "12345678" passes.
        if (TextUtils.isEmpty(ssid)) {
            return;
        } else if (TextUtils.isEmpty(password)) {
            T.showMsg(oContext, getString(R.string.not_null));
            return;
        } else if (password.length() < 8) {
            T.showMsg(oContext, getString(R.string.not_password));
            return;
        }
        try {
            // The packet interval is set before sending; an UnsatisfiedLinkError from the native
            // library is printed rather than thrown.
            Cooee.SetPacketInterval(20);
        } catch (UnsatisfiedLinkError e) {
            e.printStackTrace();
        }
        // The click handler clears mThread first, so each accepted tap starts another sender
        // thread. An earlier sender stops once mThread no longer refers to it or mDone turns false.
        if (mThread == null) {
            mThread = new Thread() {
                @Override
                public void run() {
                    // ssid and password are the values captured at this tap, so editing the fields
                    // later does not change what a running sender broadcasts.
                    while (mDone && mThread == this) {
                        try {
                            int dwRet = Cooee.send(ssid, password, ipAddress);
                            Log.d(TAG, "send  = " + dwRet);
                        } catch (UnsatisfiedLinkError e) {
                            e.printStackTrace();
                        }
                    }
                }
            };
            mThread.start();
        }
    }

    private void initView() {

        btn_lj_wifi = (Button) findViewById(R.id.btn_lj_wifi);

        id_back_btn_setup_wifi = (ImageView) findViewById(R.id.id_back_btn_setup_wifi);

        editView_wifi_name = (EditText) findViewById(R.id.editView_wifi_name);
        editView_wifi_password = (EditText) findViewById(R.id.editView_wifi_password);

        btn_lj_wifi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isWifiList) {
                    mThread = null;
                    setUpWifi();
                } else {
                    // List mode needs both fields filled and a password of at least 8 characters
                    // before anything is sent; unlike one-key mode, an empty name shows a message.
                    if (!TextUtils.isEmpty(editView_wifi_name.getText().toString()) && !TextUtils.isEmpty(editView_wifi_password.getText().toString())) {
                        if (editView_wifi_password.getText().toString().length() < 8) {

                            T.showMsg(oContext, getString(R.string.not_password));
                        } else {
                            setWifi(editView_wifi_name.getText().toString(), editView_wifi_password.getText().toString());
                        }

                    } else {
                        T.showMsg(oContext, getString(R.string.not_pass));
                    }


                }

            }
        });
        id_back_btn_setup_wifi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        if (!isWifiList) {
            upDateWifiInfo();
        } else {
            editView_wifi_name.setText(stringExtra);
        }
    }


    /**
     * Builds a fixed 76-byte payload: name at offset 0, password at offset 32, the rest zero.
     * "Home"/"12345678" fills bytes 0–3 and 32–39. A name over 32 bytes runs into the password
     * area. A password over 44 bytes is refused with the failure message. getBytes uses the
     * platform default charset.
     */
    public void setWifi(String name,String password) {
        byte[] nameBuffer = name.getBytes();
        byte[] passwdBuffer = password.getBytes();
        byte[] btnBuffer = new byte[76];
        if (32 + passwdBuffer.length > btnBuffer.length) {
            T.showMsg(this, "WIFI设置失败");
            return;
        }
        for (int i = 0 ;i < nameBuffer.length;i++){
            btnBuffer[i] = nameBuffer[i];
        }
        for (int i = 0 ;i < passwdBuffer.length;i++){
            btnBuffer[32 + i] = passwdBuffer[i];
        }
        int ret =  AVAPIs.avSendIOCtrl(avIndex, 834,btnBuffer, btnBuffer.length);
        Log.d(TAG,ret+"  fanhuijieguo");
        // A non-negative send result is treated as success and closes the screen; no reply from
        // the device is awaited.
        if(ret >= 0){

                T.showMsg(this, "WIFI设置成功");
                finish();
        }else {
            T.showMsg(this, "WIFI设置失败");
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen as well as right after onCreate, so in one-key mode
        // the name and IP are read again and any typed name is overwritten.
        if (!isWifiList) {
            upDateWifiInfo();
        } else {
            editView_wifi_name.setText(stringExtra);
        }

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing both ends every sender loop, including ones already replaced by a newer tap.
        mDone = false;
        mThread = null;
    }

    /**
     * One-key mode depends on the phone being on Wi-Fi, because both the name and ipAddress come
     * from that connection; without it the screen shows a message and closes.
     */
    private void upDateWifiInfo() {
        ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifiNetworkInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        Log.d(TAG, "connected: " + wifiNetworkInfo.isConnected());
        if (!wifiNetworkInfo.isConnected()) {
            T.showMsg(oContext, getString(R.string.wifi_no));
            finish();
            return;
        }
        WifiManager wifiManager = (WifiManager) MyApplication.getAppContext().getApplicationContext().getSystemService(WIFI_SERVICE);
        WifiInfo connectionInfo = wifiManager.getConnectionInfo();
        ipAddress = connectionInfo.getIpAddress();
        System.out.println(ipAddress + "==mLocalIp");
        String ssid = connectionInfo.getSSID();
        // getSSID wraps a readable name in double quotes, so "\"Home\"" becomes Home; the last
        // character is cut off whenever the first is a quote.
        if (ssid.startsWith("\"")) {
            ssid = ssid.substring(1, ssid.length() - 1);
        }
        editView_wifi_name.setText(ssid);
        Log.d(TAG, "ssid: " + ssid);
    }
}
