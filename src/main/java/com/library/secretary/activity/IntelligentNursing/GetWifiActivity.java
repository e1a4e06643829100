/*
 * Asks a device on an open AV channel, whose index arrives as the "avIndex" extra, for the Wi-Fi
 * networks it can see and lists them. startWifiList sends command 832, and only if that send
 * succeeds does getWifiList start a reader thread that polls for reply type 833, parses it into
 * names and signals mHandler, which rebuilds the list on the main thread. mReader is the reader's
 * stop signal: the loop runs only while it still refers to that thread, so onStop ends it and
 * onRestart asks again when no names arrived. Picking a name or pressing the connect button opens
 * OnekeySetUpWifiActivity.
 */
package com.library.secretary.activity.IntelligentNursing;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.library.secretary.R;
import com.library.secretary.activity.CeleryBaseActivity;
import com.tutk.IOTC.AVAPIs;

import java.util.ArrayList;
import java.util.List;

/**
 * WIFI列表的选择
 */

public class GetWifiActivity extends CeleryBaseActivity implements AdapterView.OnItemClickListener {

    private Button mBtn_lj_wifi;
    private ImageView mBack_btn_setup_wifi;
    private ListView mList_wifi;
    /**
     * Channel index from the intent, -1 when absent; passed unchanged to every AVAPIs call here.
     */
    private int avIndex;
    /**
     * Filled by the reader thread and then shown by the adapter, which keeps this same list
     * object.
     */
    private List<String> mWifis = new ArrayList<>();
    private String TAG = GetWifiActivity.class.getSimpleName();
    private Context mContext;
    private volatile Thread mReader;
    /**
     * Built on the main thread, so handleMessage runs there; message 0 means mWifis holds a fresh
     * set of names, and each one gets a new adapter.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 0) {
                WifiAdapter adapter = new WifiAdapter(mWifis);
                mList_wifi.setAdapter(adapter);
            }
            return false;
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_wifi);
        Intent intent = getIntent();
        avIndex = intent.getIntExtra("avIndex", -1);
        mContext = this;
        initView();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Clearing the reference makes the reader loop exit once its current 1000 ms receive
        // returns.
        mReader = null;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Only asks again when nothing was listed, so names already shown survive a trip to
        // another screen.
        if (mWifis.isEmpty()) {
            startWifiList();
        }
    }

    private void initView() {
        mBtn_lj_wifi = (Button) findViewById(R.id.btn_lj_wifi);
        mBack_btn_setup_wifi = (ImageView) findViewById(R.id.id_back_btn_setup_wifi);

        mBtn_lj_wifi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        mBack_btn_setup_wifi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Action ONE puts the next screen in one-key mode, which reads the phone's current Wi-Fi
        // instead of a listed name; no avIndex is passed.
        mBtn_lj_wifi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, OnekeySetUpWifiActivity.class);
                intent.setAction("KEY_INTENT_WIFI_ACTION_ONE");
                startActivity(intent);
            }
        });
        mList_wifi = (ListView) findViewById(R.id.id_list_wifi);
        mList_wifi.setOnItemClickListener(this);
        startWifiList();
    }

    //开始wifi列表监听
    public void startWifiList()
    {
        byte[] btnBuffer = {0x0e};
        // Sends the one-byte command 832 on the channel; a negative result is only logged, so no
        // reader starts and the list stays empty until onRestart retries.
        int ret = AVAPIs.avSendIOCtrl(avIndex, 832,btnBuffer, 1);
        Log.d(TAG,ret+"  fanhuijieguo");
        if(ret >= 0)
        {
            getWifiList();
        }
        return;
    }

    /**
     * Sends the one-byte command 836 and only logs the return value; the reader logs replies of
     * type 837 without acting on them.
     */
    public void getWifi()
    {
        byte[] btnBuffer = {0x10};
        int ret = AVAPIs.avSendIOCtrl(avIndex, 836,btnBuffer, 1);
        Log.d(TAG,ret+"  getWifi");
    }

    private void getWifiList(){

        // Polls with a 1000 ms timeout. The loop ends after a reply of type 833, on an error other
        // than a timeout, or when the screen stops. Timeouts and other types are logged and polling continues.
        mReader = new Thread( new Runnable() {
            @Override
            public void run() {
                Log.d(TAG,"=======avIndex "+avIndex);
                // One-element array that avRecvIOCtrl fills with the type of the received reply;
                // the 1024-byte buffer is reused for every poll.
                int[] serviceType = new int[1];
                int ret;
                byte[] btnBuffer = new byte[1024];
                while(mReader == Thread.currentThread()) {
                    ret = AVAPIs.avRecvIOCtrl(avIndex, serviceType,btnBuffer, btnBuffer.length, 1000);
                    if(ret >= 0) {
                        if(serviceType[0] == 833) {
                            List<String> listStr = new ArrayList<>();
                            StringBuilder builder = new StringBuilder();
                            // Bytes 0, 2 and 4 split the buffer into names, so "Home\0\0Office\0"
                            // gives ["Home", "Office"]. Runs of separators add no empty entries.
                            // Text still open at the end of the reply is dropped. Each byte is
                            // cast straight to char, so only single-byte characters survive.
                            for (int i = 0;i< ret && i < btnBuffer.length;i++){
                                Log.d(TAG,((char)btnBuffer[i])+"======"+btnBuffer[i]);
                                if (btnBuffer[i] != 0 && btnBuffer[i] != 2 && btnBuffer[i] != 4) {
                                    builder.append((char) btnBuffer[i]);
                                } else {
                                    if(!TextUtils.isEmpty(builder.toString())) {
                                        listStr.add(builder.toString());
                                        builder.delete(0, builder.toString().length());
                                    }
                                }
                            }
                            Log.d(TAG,listStr.size()+"=====listStr.size");
                            // The list is cleared and refilled here on the reader thread; names of
                            // three characters or fewer are dropped, so "abc" is skipped and
                            // "Home" kept.
                            mWifis.clear();
                            for (int i = 0; i < listStr.size(); i++) {
                                if (listStr.get(i).length() > 3) {
                                    mWifis.add(listStr.get(i));
                                }
                            }
                            Message msg = new Message();
                            msg.what = 0;
                            mHandler.sendMessage(msg);
                            // Returns after the first list, so a later change on the device needs
                            // a new startWifiList.
                            return;
                        } else if(serviceType[0] == 837) {//获取Wifi状态
                            Log.d(TAG,btnBuffer[0]+"=====btnBuffer.0");
                        }
                        Log.d(TAG,ret+"   ==  ret "+serviceType[0]+"======= "+btnBuffer[0]);
                    } else{
                        Log.d(TAG,"=======无返回值!! "+ret);
                        if (ret != AVAPIs.AV_ER_TIMEOUT) {
                            return;
                        }
                    }
                }
            }
        });
        mReader.start();
    }

    /**
     * Action TWO with the chosen name and the same avIndex lets the next screen prefill the name
     * and send the credentials over this channel.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(mContext, OnekeySetUpWifiActivity.class);
        intent.setAction("KEY_INTENT_WIFI_ACTION_TWO");
        intent.putExtra("KEY_INTENT_WIFI",mWifis.get(position));
        intent.putExtra("avIndex",avIndex);
        startActivity(intent);
    }

    private class WifiAdapter extends BaseAdapter{
        private  List<String> mList;
        private LayoutInflater inflater;

        public WifiAdapter( List<String> mList) {
            this.mList = mList;
            this.inflater = LayoutInflater.from(mContext);
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Inflates a new row on every call instead of reusing convertView; the holder only stores
         * the text view as the row's tag.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.adapter_wifi, null);
            viewHolder.id_tv_wifi = (TextView) convertView.findViewById(R.id.id_tv_wifi);
            convertView.setTag(viewHolder);
            viewHolder.id_tv_wifi.setText(mList.get(position));
            return convertView;
        }

        class ViewHolder{
            TextView  id_tv_wifi;
        }
    }
}
