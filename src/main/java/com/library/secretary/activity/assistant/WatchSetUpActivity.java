/*
 * Shows the settings screen for one bound watch: a list of setting rows plus a one-row list for
 * the wearer, with row subtitles taken from a WatchSetUpBean fetched from the server. onCreate
 * reads the device bean and online status from the intent and builds both lists before any data
 * exists. onStart requests the watch settings each time the screen becomes visible, and the parsed
 * bean goes through a Handler message that rebuilds both adapters. Row clicks open the matching
 * edit screen with the device bean and the latest fetched settings, and the unbind button posts a
 * removal request and returns to the device list on a non-empty reply.
 */
package com.library.secretary.activity.assistant;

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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.library.secretary.R;
import com.library.secretary.activity.CeleryBaseActivity;
import com.library.secretary.activity.home.DeviceActivity;
import com.library.secretary.base.BaseConfig;
import com.library.secretary.entity.MechanismBean;
import com.library.secretary.entity.WatchSetUpBean;
import com.library.secretary.net.IResponseParser;
import com.library.secretary.net.RequestManager;
import com.library.secretary.toast.T;
import com.library.secretary.utils.JsonUtils;
import com.library.secretary.widget.EvvirioProgressDialog;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class WatchSetUpActivity extends CeleryBaseActivity implements AdapterView.OnItemClickListener {
    private ListView listview_setup, lv_syr;
    private TextView title;
    private ImageView back;
    private Button btn_jcbd;
    /**
     * Row labels for the settings list; their order fixes the positions that onItemClick and
     * getView branch on.
     */
    private List<String> listSet = new ArrayList<>();
    private List<String> listSyr = new ArrayList<>();
    private SetUpAdapter adapter, adapter2;
    /**
     * Stays null until the first fetch completes, so onItemClick and the child screens can receive
     * null on an early tap.
     */
    private WatchSetUpBean setUpBean = null;
    private MechanismBean.DeviceMemsBean bean;
    /**
     * Online status from the intent; rows 3 and 4 open only when it is non-empty and not
     * "Offline".
     */
    private String mStatus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is set, so this runs ahead of
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_up);
        Intent intent = getIntent();
        if (intent != null) {
            // Reads the extras "Bean" and "Status"; if there is no intent, bean stays null and
            // later calls on it throw.
            bean = (MechanismBean.DeviceMemsBean) intent.getSerializableExtra("Bean");
            mStatus = intent.getStringExtra("Status");
        }
        // The list views are looked up inside initializationUI, so the listeners can only be
        // attached after it returns.
        initializationUI();
        listview_setup.setOnItemClickListener(this);
        lv_syr.setOnItemClickListener(this);
    }

    /**
     * Built in a field initializer while the activity is created on the main thread, so
     * handleMessage runs on that thread and can touch the list views whatever thread the network
     * reply arrives on.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            setUpBean = (WatchSetUpBean) msg.obj;
            // New adapters are built instead of updating the old ones because each SetUpAdapter
            // keeps its own copy of the bean reference.
            adapter = new SetUpAdapter(setUpBean, listSet, WatchSetUpActivity.this);
            adapter2 = new SetUpAdapter(setUpBean, listSyr, WatchSetUpActivity.this);
            listview_setup.setAdapter(adapter);
            lv_syr.setAdapter(adapter2);
            return false;
        }
    });

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every onStart, so changes saved in a child screen appear once the user comes
        // back.
        getWatchData();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Both lists share this listener, and the id of the list that was tapped tells them apart.
        int parentId = parent.getId();
        if (parentId == R.id.lv_setup) {
            if (position == 0) {
                Intent intent1 = new Intent(WatchSetUpActivity.this, DeviceNameActivity.class);
                intent1.putExtra("MechanismBean", bean);
                intent1.putExtra("Sources", getString(R.string.smartWatch));
                // The "assistant" extra carries the current value for the edit screen; it is null
                // while no settings have been fetched.
                intent1.putExtra("assistant", setUpBean != null && setUpBean.getZteWatch() != null
                        ? setUpBean.getZteWatch().getName() : null);
                startActivity(intent1);
            } else if (position == 1) {
                Intent intent1 = new Intent(WatchSetUpActivity.this, HardwareSetupActivity.class);
                intent1.putExtra("Uid", bean.getMemberDevice().getUid());
                startActivity(intent1);
            } else if (position == 2) {
                Intent intent1 = new Intent(WatchSetUpActivity.this, WatchPhoneActivity.class);
                intent1.putExtra("MechanismBean", bean);
                intent1.putExtra("WatchSetUpBean", setUpBean);
                startActivity(intent1);
            } else if (position == 3) {
                if (!TextUtils.isEmpty(mStatus) && (!TextUtils.equals(mStatus, "Offline"))) {
                    Intent intent1 = new Intent(WatchSetUpActivity.this, DeviceNameActivity.class);
                    intent1.setAction("com.evvirio.secretary.watch");
                    intent1.putExtra("MechanismBean", bean);
                    // Passes the row's own label as "Sources", so the edit screen receives the
                    // text shown on the tapped row.
                    intent1.putExtra("Sources", listSet.get(position));
                    intent1.putExtra("assistant", setUpBean != null && setUpBean.getZteWatch() != null
                            ? setUpBean.getZteWatch().getSosMobile() : null);
                    startActivity(intent1);
                } else {
                    T.showMsg(WatchSetUpActivity.this,"请确认设备是否在线");
                }
            } else if (position == 4) {
                if (!TextUtils.isEmpty(mStatus) && (!TextUtils.equals(mStatus, "Offline"))) {
                    Intent intent1 = new Intent(WatchSetUpActivity.this, DeviceNameActivity.class);
                    intent1.putExtra("MechanismBean", bean);
                    intent1.putExtra("Sources", listSet.get(position));
                    intent1.putExtra("assistant", setUpBean.getZteWatch().getName());
                    startActivity(intent1);
                } else {
                    T.showMsg(WatchSetUpActivity.this,"请确认设备是否在线");
                }
            } else if (position == 5) {
                Intent intent = new Intent(WatchSetUpActivity.this, PhoneAssistantActivity.class);
                startActivity(intent);
            }
        } else if (parentId == R.id.lv_syr) {
            // The wearer list has one row, so any tap there opens the wearer choice screen with
            // the fetched settings.
            Intent intent = new Intent(this, WatchChoiceActivity.class);
            intent.putExtra("MechanismBean", bean);
            intent.putExtra("setUpBean", setUpBean);
            startActivity(intent);
        }
    }

    private void initializationUI() {
        title = (TextView) findViewById(R.id.title);
        back = (ImageView) findViewById(R.id.imageback);
        listview_setup = (ListView) findViewById(R.id.lv_setup);
        btn_jcbd = (Button) findViewById(R.id.btn_jcbd);
        btn_jcbd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RemoveWatch();
            }
        });
        lv_syr = (ListView) findViewById(R.id.lv_syr);
        title.setText("设置");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Positions 0 to 3 follow this order; reordering these adds breaks the position checks in
        // onItemClick and getView.
        listSet.add("设备名称");
        listSet.add("硬件信息");
        listSet.add("亲情电话");
        listSet.add(getString(R.string.jj_sos_phone));

        listSyr.add("使用人");
        // Built with a null bean so the labels show at once; getView catches the resulting
        // NullPointerException and leaves the subtitles as the layout defines them.
        adapter = new SetUpAdapter(setUpBean, listSet, this);
        adapter2 = new SetUpAdapter(setUpBean, listSyr, this);
        listview_setup.setAdapter(adapter);
        lv_syr.setAdapter(adapter2);
    }

    private void getWatchData() {
        final EvvirioProgressDialog ep = EvvirioProgressDialog.newInstance("正在加载中...");
        ep.displayDialog(getSupportFragmentManager());
        HashMap<String, String> params = new HashMap<>();
        params.put("pkMemberDeviceMember", String.valueOf(bean.getPkMemberDeviceMember()));
        // Names the fields the server should fill in, covering the member's personal info and the
        // watch's name, SOS number and user names.
        params.put("fetchProperties", "memberDeviceMember.pkMemberDeviceMember,memberDeviceMember.member.personalInfo.*," +
                "zteWatch.uid,zteWatch.pkMemberDevice,zteWatch.uid,zteWatch.name," +
                "zteWatch.sosMobile,zteWatch.userName1,zteWatch.userName2,zteWatch.userName3,zteWatch.userName4");
        IResponseParser responseParser = new IResponseParser() {
            @Override
            public void onSuccess(String response) {
                ep.dismiss();
                Log.e("SetUpActivity", response);
                try {
                    // On a JsonSyntaxException nothing is posted, so the lists keep the adapters
                    // they already had.
                    WatchSetUpBean setUpBean = JsonUtils.getGson().fromJson(response, new TypeToken<WatchSetUpBean>() {
                    }.getType());
                    // The bean goes through the handler so the adapters are replaced on the main
                    // thread.
                    Message message = new Message();
                    message.obj = setUpBean;
                    handler.sendMessage(message);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
                // On error only the dialog is closed; the lists keep showing the previous data or
                // the bare labels.
                ep.dismiss();
                Log.e("SetUpActivity", errorCode + "");
            }
        };
        RequestManager manager = new RequestManager();
        manager.requestXutils(this, BaseConfig.WATCH_SETUP(), params, HttpRequest.HttpMethod.GET, responseParser);
    }

    private void RemoveWatch() {
        final EvvirioProgressDialog ep = EvvirioProgressDialog.newInstance("数据加载中...");
        ep.displayDialog(getSupportFragmentManager());
        HashMap map = new HashMap();
        map.put("pkMemberDeviceMember", bean.getPkMemberDeviceMember() + "");
        Log.d("pkMemberDeviceMember", bean.getPkMemberDeviceMember() + "");
        IResponseParser responseParser = new IResponseParser() {
            @Override
            public void onSuccess(String response) {
                Log.e("SetUpActivity", response);
                ep.dismiss();
                // Any non-empty reply counts as success; CLEAR_TOP removes the activities above an
                // existing DeviceActivity in the task, this screen included.
                if (!TextUtils.isEmpty(response)) {
                    Intent intent = new Intent(WatchSetUpActivity.this, DeviceActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
                Log.e("SetUpActivity", errorCode + "code");
                ep.dismiss();
            }
        };
        RequestManager request = new RequestManager();
        request.requestXutils(this, BaseConfig.REMOVEWATCH(), map, HttpRequest.HttpMethod.POST, responseParser);
    }

    /**
     * Shared by both lists: the items list decides which rows appear, and the bean held at
     * construction supplies the subtitles.
     */
    private class SetUpAdapter extends BaseAdapter {
        private Context context;
        private List<String> items;
        private LayoutInflater inflater;
        private WatchSetUpBean setUpBean;

        public SetUpAdapter(WatchSetUpBean setUpBean, List<String> items, Context context) {
            inflater = LayoutInflater.from(context);
            this.setUpBean = setUpBean;
            this.items = items;
            this.context = context;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates a new row on every call and ignores convertView, so no views are reused.
            convertView = inflater.inflate(R.layout.adapter_setup, null);
            LinearLayout linearLayout = (LinearLayout) convertView.findViewById(R.id.linearLayout_setUp);
            TextView tv_setup_adapter = (TextView) convertView.findViewById(R.id.tv_setup_adapter);
            ImageView imv_click = (ImageView) convertView.findViewById(R.id.imv_click);
            TextView tv2 = (TextView) convertView.findViewById(R.id.tv2);
            tv_setup_adapter.setText(items.get(position));
            try {
                // Position 0 exists in both lists, so the first label tells the device-name row
                // apart from the wearer row.
                if (position == 0 && items.get(0).equals("设备名称")) {
                    // An empty watch name falls back to the default smart-watch string.
                    if (TextUtils.isEmpty(setUpBean.getZteWatch().getName())) {
                        tv2.setText(context.getString(R.string.smartWatch));
                    } else {
                        tv2.setText(setUpBean.getZteWatch().getName());
                    }
                } else if (position == 0 && items.get(0).equals("使用人")) {
                    tv2.setText(setUpBean.getMemberDeviceMember().getMember().getPersonalInfo().getName());
                } else if (position == 1) {
                    tv2.setText("");
                } else if (position == 2) {
                    tv2.setText("");
                } else if (position == 3) {
                    tv2.setEnabled(true);
                    // The SOS row's label uses its own colour, and its subtitle is filled only
                    // when a non-empty SOS number exists.
                    tv_setup_adapter.setTextColor(context.getResources().getColor(R.color.rad_sos));
                    if (setUpBean.getZteWatch() != null) {
                        if (!TextUtils.isEmpty(setUpBean.getZteWatch().getSosMobile())) {
                            tv2.setText(setUpBean.getZteWatch().getSosMobile());
                        }
                    }
                } else if (position == 4) {

                } else if (position == 5) {
                    tv2.setText("已设置1");
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
            return convertView;
        }
    }
}
