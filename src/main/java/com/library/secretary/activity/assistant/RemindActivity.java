/*
 * Lists the reminders of one device in a swipe list and lets the user add, open or delete them.
 * onCreate reads the device bean and calls getRemindList, which fetches the reminders with a GET
 * request. Its success callback builds remindlist and adapter and wires the swipe-delete listener.
 * deleteRemind and onItemClick both read remindlist, so they rely on that first load having
 * succeeded. The list is fetched only in onCreate, so a reminder added or edited in another screen
 * shows here only after the activity is created again.
 */
package com.library.secretary.activity.assistant;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.library.secretary.R;
import com.library.secretary.activity.CeleryBaseActivity;
import com.library.secretary.base.BaseConfig;
import com.library.secretary.controller.adapter.RemindAdapter;
import com.library.secretary.entity.MechanismBean;
import com.library.secretary.entity.RemindListBean;
import com.library.secretary.net.IResponseParser;
import com.library.secretary.net.RequestManager;
import com.library.secretary.swipelistview.SwipeListView;
import com.library.secretary.toast.T;
import com.library.secretary.utils.JsonUtils;
import com.library.secretary.widget.EvvirioProgressDialog;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.HashMap;
import java.util.List;

/**
 * Function：智能助理——提醒
 */

public class RemindActivity extends CeleryBaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    private TextView title;
    private ImageView back;
    /**
     * Device whose reminders are shown. It is read under the key "mechanismBean" but passed on to
     * other screens under "MechanismBean". getRemindList uses its uid to build the request URL.
     */
    private MechanismBean.DeviceMemsBean mechanismBean;
    private Button btn_add_tixing;
    private SwipeListView lv_tx;
    private TextView no_data_layout_remind;
    private RemindAdapter adapter;
    /**
     * Filled only by a successful, non-empty list response. deleteRemind removes entries from it
     * by list position, so its order must match the adapter rows.
     */
    private List<RemindListBean> remindlist;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remind);
        Intent intent = getIntent();
        try {
            // The incoming extra key is lower-case "mechanismBean", so callers must use exactly
            // that key.
            mechanismBean = (MechanismBean.DeviceMemsBean) intent.getSerializableExtra("mechanismBean");
        } catch (NullPointerException e) {
        }
        btn_add_tixing = (Button) findViewById(R.id.btn_add_tixing);
        btn_add_tixing.setVisibility(View.VISIBLE);
        btn_add_tixing.setOnClickListener(this);
        title = (TextView) findViewById(R.id.title);
        no_data_layout_remind = (TextView) findViewById(R.id.no_data_layout_remind);
        back = (ImageView) findViewById(R.id.imageback);
        title.setText("提醒列表");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        lv_tx = (SwipeListView) findViewById(R.id.listView_tx);
        lv_tx.setOnItemClickListener(this);
        WindowManager wm = this.getWindowManager();
        // 获取屏幕高度
        int height = wm.getDefaultDisplay().getHeight();
        // The swipe-revealed right view is one eighth of the screen height, e.g. 1920 px high
        // gives 240 px. The adapter is given the same width when it is built.
        lv_tx.setRightViewWidth(height / 8);
        getRemindList();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_add_tixing) {
            addNewRecord();
        }
    }

    /**
     * 跳转到添加提醒页面
     */
    private void addNewRecord() {
        Intent intent = new Intent(RemindActivity.this, NewRecordActivity.class);
        // The outgoing key is capitalised "MechanismBean", unlike the key this activity reads in
        // onCreate.
        intent.putExtra("MechanismBean", mechanismBean);
        startActivity(intent);
    }

    /**
     * 获取提醒列表
     */
    private void getRemindList() {
        final EvvirioProgressDialog dialog = EvvirioProgressDialog.newInstance("数据加载中...");
        dialog.displayDialog(getSupportFragmentManager());
        HashMap<String, String> map = new HashMap<>();
        // fetchProperties tells the server which fields to return. pkMemberDeviceRemind is the key
        // deleteRemind later appends to the delete URL.
        map.put("fetchProperties", "pkMemberDeviceRemind,memberDevice.pkMemberDevice,memberDevice.uid,memberDevice.name,title,url,week,remindTime,openFlag");
        IResponseParser iResponseParser = new IResponseParser() {
            @Override
            public void onSuccess(String data) {
                Log.d("RemindActivity", data);
                if (!TextUtils.isEmpty(data)) {
                    try {
                        // A new list and adapter are built on every successful load. If the body
                        // is empty or fails to parse, the previous list, adapter and empty-state
                        // visibility stay as they were.
                        remindlist = JsonUtils.getGson().fromJson(data, new TypeToken<List<RemindListBean>>() {
                        }.getType());
                        Log.d("RemindActivity", remindlist.size() + "======" + remindlist.size());
                        adapter = new RemindAdapter(remindlist, RemindActivity.this, lv_tx.getRightViewWidth());
                        lv_tx.setAdapter(adapter);
                        adapter.setOnRightItemClickListener(new RemindAdapter.onRightItemClickListener() {
                            @Override
                            public void onRightItemClick(View v, int position) {
                                // The adapter reports the row position, which deleteRemind uses
                                // both as the list index and to locate the visible row view.
                                deleteRemind(position);
                            }
                        });
                        // The empty-state text is shown when the list is empty and hidden otherwise.
                        if (remindlist.size() == 0) {
                            no_data_layout_remind.setVisibility(View.VISIBLE);
                        } else {
                            no_data_layout_remind.setVisibility(View.GONE);
                        }
                    } catch (JsonSyntaxException e1) {
                        e1.printStackTrace();
                    }
                }
                // The dialog is dismissed on every success path, including an empty body or a
                // parse error.
                dialog.dismiss();
            }

            @Override
            public void onError(int code, String msg) {
                dialog.dismiss();
            }
        };
        RequestManager requestManager = new RequestManager();
        // The reminder list lives under the same SETUP() prefix as the device settings, with
        // "/remindlist" appended after the device uid.
        String url = BaseConfig.SETUP() +mechanismBean.getMemberDevice().getUid() + "/remindlist";
        requestManager.requestXutils(this, url, map, HttpRequest.HttpMethod.GET, iResponseParser);
    }

    /**
     * 删除提醒
     *
     * @param position
     */
    private void deleteRemind(final int position) {
        final EvvirioProgressDialog dialog = EvvirioProgressDialog.newInstance("正在删除...");
        dialog.displayDialog(getSupportFragmentManager());
        HashMap<String, String> map = new HashMap<>();
        IResponseParser parser = new IResponseParser() {
            @Override
            public void onSuccess(String data) {
                Log.d("RemindActivity", data);
                if (!TextUtils.isEmpty(data)) {
                    String msg = JsonUtils.getFieldValue(data, "msg");
                    // Only a "msg" value of exactly "success" removes the row. Any other value
                    // leaves the list unchanged and shows a failure toast.
                    if (msg.equals("success")) {
                        // getChildAt takes an index among the visible rows, so the first visible
                        // position is subtracted. For example, position 7 with row 5 at the top
                        // gives child index 2.
                        lv_tx.deleteItem(lv_tx.getChildAt(position - lv_tx.getFirstVisiblePosition()));
                        // The data entry is removed only after the row view has been handed to
                        // deleteItem, then the adapter is refreshed to match.
                        remindlist.remove(position);
                        adapter.notifyDataSetChanged();
                        if (remindlist.size() == 0) {
                            no_data_layout_remind.setVisibility(View.VISIBLE);
                        }

                    } else {
                        T.showMsg(RemindActivity.this, "删除失败");
                    }
                }
                dialog.dismiss();
            }

            @Override
            public void onError(int code, String msg) {
                dialog.dismiss();
            }
        };
        RequestManager requestManager = new RequestManager();
        // The record key is read from remindlist before the request is sent, so position must
        // still point at the same entry when the list is built.
        String url = BaseConfig.DELETEREMIND() + remindlist.get(position).getPkMemberDeviceRemind();
        requestManager.requestXutils(this, url, map, HttpRequest.HttpMethod.DELETE, parser);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        Intent intent = new Intent(RemindActivity.this, NewRemindActivity.class);
        intent.putExtra("RemindBean", remindlist.get(i));
        intent.putExtra("MechanismBean", mechanismBean);
        startActivity(intent);
    }
}
