/*
 * Searches for nearby buttons through a camera's AV channel and binds a chosen one to a smart
 * monitor. onCreate reads avIndex and pkSmartMonitor, starts a spinning animation, and starts a
 * GetButtonThread that posts lists of button UIDs to handler; onDestroy clears the thread's run
 * flag. handler drops UIDs already bound in this session and shows the rest, replacing the search
 * panels once the first non-empty list arrives. A row's bind button asks for a name; boundButton
 * then POSTs it and, on success, addDev sends a 40-byte packet to the camera and the row is
 * removed.
 */
package com.library.secretary.activity.SmartHelp;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.library.secretary.R;
import com.library.secretary.activity.CeleryBaseActivity;
import com.library.secretary.application.MyApplication;
import com.library.secretary.base.BaseConfig;
import com.library.secretary.net.IResponseParser;
import com.library.secretary.net.RequestManager;
import com.library.secretary.toast.T;
import com.library.secretary.widget.DefineSmartHelpNameDialog;
import com.library.secretary.widget.EvvirioProgressDialog;
import com.lidroid.xutils.http.client.HttpRequest;
import com.tutk.IOTC.AVAPIs;
import com.tutk.sample.AVAPI.GetButtonThread;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ButtonMathActivity extends CeleryBaseActivity implements View.OnClickListener {

    private ImageView iv_rotate_src, iv_back;
    private ListView lv_button_math;
    private RelativeLayout rl_find_device, rl_please_press;
    private Animation operatingAnim;
    private TextView tv_help;
    private GetButtonThread thread;
    /**
     * Rows currently shown, shared by reference with ButtonAdapter, so refilling it and notifying
     * the adapter updates the list view.
     */
    private List<Integer> list = new ArrayList<>();
    private ButtonAdapter adapter = null;
    private CameraChatActivity activity;
    /**
     * UIDs bound during this screen's life; each scan result is filtered against them.
     */
    private List<Integer> listBs = new ArrayList<>();
    private String TAG = ButtonMathActivity.class.getSimpleName();
    private String pkSmartMonitor;
    /**
     * Channel index from the intent, defaulting to -1, used both by the scanning thread and by
     * addDev's send.
     */
    private int avIndex = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_button_math);
        Intent intent = getIntent();
        avIndex = intent.getIntExtra("avIndex", -1);
        pkSmartMonitor = intent.getStringExtra("pkSmartMonitor");

        activity = new CameraChatActivity();

        initView();
        operatingAnim = AnimationUtils.loadAnimation(this, R.anim.buttonmathrotate);
        LinearInterpolator lin = new LinearInterpolator();
        // A linear interpolator keeps the rotation speed constant for the whole turn.
        operatingAnim.setInterpolator(lin);
        if (operatingAnim != null) {
            iv_rotate_src.startAnimation(operatingAnim);
        }
        // The thread is given handler, whose Callback is where each scanned UID list arrives.
        thread = new GetButtonThread(avIndex, handler);
        thread.setThreadrun(true);
        thread.start();

    }

    private void initView() {
        iv_rotate_src = (ImageView) findViewById(R.id.iv_rotate_src);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_back.setOnClickListener(this);
        tv_help = (TextView) findViewById(R.id.tv_help);
        tv_help.setOnClickListener(this);
        rl_find_device = (RelativeLayout) findViewById(R.id.rl_find_device);
        rl_please_press = (RelativeLayout) findViewById(R.id.rl_please_press);
        rl_please_press.setOnClickListener(this);
        lv_button_math = (ListView) findViewById(R.id.lv_button_math);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (thread != null) {
            // Clearing the run flag is the only stop signal given to the scanning thread.
            thread.setThreadrun(false);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_help) {
            startActivity(new Intent(this, HelpActivity.class));
        } else if (id != R.id.rl_please_press && id == R.id.iv_back) {
            finish();
        }
    }

    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Each message replaces the shown rows with the newest scan result.
            list.clear();
            List<Integer> lists = (List<Integer>) msg.obj;

            // drop buttons that are already bound
            for (int i = 0; i < lists.size(); i++) {
                for (int j = 0; j < listBs.size(); j++) {
                    Log.d(TAG, lists.get(i) + "======" + String.valueOf(listBs.get(j)));
                    if ((String.valueOf(lists.get(i)).equals(String.valueOf(listBs.get(j))))) {
                        lists.remove(i);
                        i--;
                        break;
                    }
                }
            }
            list.addAll(lists);
            Log.d("ButtonMathActivity", list.size() + "=======list.size");
            // The adapter is created once, on the first non-empty list, which is also when the
            // search panels are hidden. After that, every message, even an empty one, only
            // notifies it.
            if (list.size() > 0 || adapter != null) {
                if (adapter == null) {
                    lv_button_math.setVisibility(View.VISIBLE);
                    adapter = new ButtonAdapter(list);
                    lv_button_math.setAdapter(adapter);
                    rl_please_press.setVisibility(View.GONE);
                    rl_find_device.setVisibility(View.GONE);
                } else {
                    adapter.notifyDataSetChanged();
                }
            }
            // Returning false lets Handler also call its own handleMessage, which does nothing
            // here.
            return false;
        }
    });

    private class ButtonAdapter extends BaseAdapter {

        private List<Integer> list;

        public ButtonAdapter(List<Integer> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int i) {
            return list.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            // A new row view is inflated on every call, and the passed-in view is not reused.
            View v = LayoutInflater.from(ButtonMathActivity.this).inflate(R.layout.adapter_button_layout, null);
            TextView tv_name = (TextView) v.findViewById(R.id.textView_name);
            Button btn_bd = (Button) v.findViewById(R.id.btn_bd);
            tv_name.setText("" + String.valueOf(list.get(i)));
            final String uidText = "" + String.valueOf(list.get(i));
            btn_bd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    final DefineSmartHelpNameDialog dialog = new DefineSmartHelpNameDialog(ButtonMathActivity.this, true);
                    dialog.showDialog();
                    dialog.setmOnButtonClickListenter(new DefineSmartHelpNameDialog.OnButtonClickListenter() {
                        @Override
                        public void onConfirm() {
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    // The row's UID is captured when the row is built.
                                    // boundButton later removes that UID on success.
                                    boundButton(pkSmartMonitor, uidText, dialog.getAlias(), i);
                                }
                            }).start();
                            // The naming dialog closes right after the bind thread starts; the
                            // thread reads the alias from it.
                            dialog.dismiss();
                        }

                        @Override
                        public void onCancel() {
                            dialog.dismiss();
                        }
                    });
                }
            });
            return v;
        }
    }

    /**
     * On server success, sends the name to the camera, records the UID in listBs so later scans
     * drop it, and removes that UID from list.
     */
    private void boundButton(String smartMonitor, String uid, String name, final int position) {
        final EvvirioProgressDialog dialog = EvvirioProgressDialog.newInstance("绑定中...");
        dialog.displayDialog(getSupportFragmentManager());
        Map<String, String> params = new HashMap();
        params.put("smartMonitor", smartMonitor);
        params.put("uid", uid);
        // The organization is sent only when the user has one.
        if (MyApplication.getUserBean().getCommonUser().getOrganization() != null) {
            params.put("organization", "" + MyApplication.getUserBean().getCommonUser().getOrganization().getPkOrganization());
        }
        params.put("name", name);
        IResponseParser responseParser = new IResponseParser() {

            @Override
            public void onSuccess(String result) {
                dialog.dismiss();
                Log.d(TAG, result);
                // The name goes to the camera before the UID is recorded, and only after the
                // server has accepted the bind.
                addDev(name, uid);
                T.showMsg(ButtonMathActivity.this, "绑定成功");
                // Recording the UID makes the next scan message filter out this button.
                listBs.add(Integer.parseInt(uid));
                // Removal by value, so the row is found even if list changed meanwhile.
                list.remove(Integer.valueOf(uid));
                // Refreshes the rows after the removal above; adapter exists here because a row
                // had to be shown to start a bind.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(int errorCode, String msg) {
                Log.d(TAG, errorCode + "====");
                dialog.dismiss();
                T.showMsg(ButtonMathActivity.this, "绑定失败!");
            }
        };

        RequestManager requestManager = new RequestManager();
        requestManager.requestXutils(this, BaseConfig.BOUND_BUTTON_URL(), params, HttpRequest.HttpMethod.POST, responseParser);
    }

    public void addDev(String name, String uid) {
        // The name bytes use the platform default charset. Bytes 4 to 35 leave room for 32 of them
        // before the UID field.
        byte[] nameByte = name.getBytes();
        Log.d("addDev", "bytes======" + nameByte.length);
        byte[] buffer = new byte[40];
        // The low 24 bits of the UID are written least significant byte first. For example,
        // 1193046 (0x123456) makes bytes 36..38 0x56,0x34,0x12.
        int uid2 = new BigInteger(uid).intValue();
        // Bytes 0 to 3 are sent as zeros in front of the name.
        buffer[0] = 0;
        buffer[1] = 0;
        buffer[2] = 0;
        buffer[3] = 0;
        for (int i = 0; i < nameByte.length; i++) {
            buffer[i + 4] = nameByte[i];
        }
        // uid bytes in reverse order after the name
        buffer[36] = (byte) uid2;
        buffer[37] = (byte) (uid2 >> 8);
        buffer[38] = (byte) (uid2 >> 16);
        buffer[39] = 0;
        // The whole 40-byte buffer is sent as one control message on the channel at avIndex.
        AVAPIs.avSendIOCtrl(avIndex, 24582, buffer, buffer.length);
    }
}
