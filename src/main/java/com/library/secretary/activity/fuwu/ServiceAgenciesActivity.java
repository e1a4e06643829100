/*
 * Fetches member health-report records from the server each time the screen becomes visible and
 * lists them, with a no-data text when the reply is empty. getMenber shows a progress dialog,
 * sends a GET request and parses the JSON reply into MemberJkBean objects. The parsed list goes
 * through the Handler, which stores it in the list field and builds the adapter. Tapping a row
 * sends that row's bean from the same list field to InspectionReportActivity.
 */
package com.library.secretary.activity.fuwu;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.library.secretary.R;
import com.library.secretary.activity.CeleryBaseActivity;
import com.library.secretary.base.BaseConfig;
import com.library.secretary.controller.adapter.ServiceReportAdapter;
import com.library.secretary.entity.MemberJkBean;
import com.library.secretary.net.IResponseParser;
import com.library.secretary.net.RequestManager;
import com.library.secretary.toast.T;
import com.library.secretary.utils.JsonUtils;
import com.library.secretary.widget.EvvirioProgressDialog;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.HashMap;
import java.util.List;

/**
 * 机构服务
 */

public class ServiceAgenciesActivity extends CeleryBaseActivity implements AdapterView.OnItemClickListener{
    /**
     * The no-title feature is requested before any content view is set, because Android rejects
     * window features requested after content has been added.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_agencies);
        pkOrg = getIntent().getIntExtra("pkOrg", -1);

        into();
    }

    /**
     * Reloading in onStart rather than onCreate means that coming back from the report screen
     * fetches the list again and rebuilds the adapter.
     */
    @Override
    protected void onStart() {
        super.onStart();
        getMenber();
    }

    /**
     * Binds views and listeners, so it must run after setContentView; it does not load any data.
     */
    private void into() {
        title= (TextView) findViewById(R.id.title);
        no_data_layout_a= (TextView) findViewById(R.id.no_data_layout_a);
        back= (ImageView) findViewById(R.id.imageback);
        listview_bg= (ListView) findViewById(R.id.listview_service_bg);
        //绑定title
        title.setText("健康报告");
        //点击事件
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        listview_bg.setOnItemClickListener(this);
    }

    private ListView listview_bg;
    private TextView title,no_data_layout_a;
    private ImageView back;
    private ServiceReportAdapter adapter;
    private List<MemberJkBean> list;
    private int pkOrg = -1;
    /**
     * The callback replaces the list field that onItemClick reads, so row positions always index
     * the same list the adapter was built from. A reply also hides the no-data text left by an
     * earlier empty reply.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            list = (List<MemberJkBean>) msg.obj;
            adapter = new ServiceReportAdapter(ServiceAgenciesActivity.this, list);
            listview_bg.setAdapter(adapter);
            no_data_layout_a.setVisibility(View.GONE);
            return false;
        }
    });

    /**
     * Requests only records with status Normal and deleteFlag UnDeleted. Both the success path and
     * the error path dismiss the progress dialog.
     */
    private void getMenber(){
        final EvvirioProgressDialog dialog = EvvirioProgressDialog.newInstance("正在加载中...");
        dialog.displayDialog(getSupportFragmentManager());
        HashMap<String,String> map = new HashMap<>();
        map.put("status", "Normal");
        map.put("deleteFlag", "UnDeleted");
        IResponseParser parser = new IResponseParser() {
            @Override
            public void onSuccess(String responseString) {
                try {
                    // An empty body or an empty JSON array shows the no-data text and clears the
                    // rows. The list field keeps whatever it held before.
                    if (responseString.equals("[]") || responseString.equals("")) {
                        no_data_layout_a.setVisibility(View.VISIBLE);
                        listview_bg.setAdapter(null);
                    } else {
                        // The TypeToken keeps the element type MemberJkBean; without it Gson would
                        // return untyped maps.
                        List<MemberJkBean> list = JsonUtils.getGson().fromJson(responseString, new TypeToken<List<MemberJkBean>>() {
                        }.getType());
                        Message message = new Message();
                        message.obj = list;
                        handler.sendMessage(message);
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                // This runs after either branch and after a caught JsonSyntaxException, so bad
                // JSON still closes the dialog.
                dialog.dismiss();
            }

            @Override
            public void onError(int code, String msg) {
                T.showMsg(getApplicationContext(), "访问出错，错误码：" + code);
                dialog.dismiss();
            }
        };
        RequestManager requestManager = new RequestManager();
        requestManager.requestXutils(this, BaseConfig.JIANKANGLIST(), map, HttpRequest.HttpMethod.GET, parser);
    }

    /**
     * The position maps to the list field set by the Handler, whose adapter supplies the rows.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(ServiceAgenciesActivity.this, InspectionReportActivity.class);
        intent.putExtra("memberbean_service",list.get(position));
        startActivity(intent);
    }
}
