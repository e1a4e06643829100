/*
 * Shows the inspection reports for one member. The member comes from a MemberJkBean in the
 * launching intent, one request is sent with that member's key, and the JSON reply fills a
 * ListView. A progress dialog stays up from the request until either callback runs. An empty reply
 * or "[]" shows the no-data text instead of a list.
 */
package com.library.secretary.activity.fuwu;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.library.secretary.R;
import com.library.secretary.activity.CeleryBaseActivity;
import com.library.secretary.base.BaseConfig;
import com.library.secretary.controller.adapter.InspectionReportAdapter;
import com.library.secretary.entity.InspectionReportBean;
import com.library.secretary.entity.MemberJkBean;
import com.library.secretary.net.IResponseParser;
import com.library.secretary.net.RequestManager;
import com.library.secretary.utils.JsonUtils;
import com.library.secretary.widget.EvvirioProgressDialog;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**巡检报告
 */
public class InspectionReportActivity extends CeleryBaseActivity {

    private TextView title,no_data_layout_heatle ;
    private ListView listView;
    private InspectionReportAdapter adapter;
    private ImageView back;
    /**
     * Holds every report parsed so far. Each successful reply is appended here, and the adapter is
     * built over this same list.
     */
    private List<InspectionReportBean> listIRbean = new ArrayList<>();
    private MemberJkBean bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must run before setContentView, because Android rejects window features requested after
        // the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inspection_report);
        // Views are bound before the request starts, so the callbacks can reach the list and the
        // no-data text.
        into();
        // The "memberbean_service" extra must carry the member, because its key is the only
        // request parameter.
        bean = (MemberJkBean) getIntent().getSerializableExtra("memberbean_service");
        getInspection();
    }

    private void into() {
        title = (TextView) findViewById(R.id.title);
        back = (ImageView) findViewById(R.id.imageback);
        no_data_layout_heatle = (TextView) findViewById(R.id.no_data_layout_heatle);
        listView = (ListView) findViewById(R.id.listview_inspection);
        title.setText("巡检报告");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    //巡检报告接口
    private void getInspection() {
        final EvvirioProgressDialog dialog = EvvirioProgressDialog.newInstance("数据加载中...");
        dialog.displayDialog(getSupportFragmentManager());
        HashMap<String, String> map = new HashMap<>();
        map.put("member", bean.getPkMember() + "");
        IResponseParser iResponseParser = new IResponseParser() {
            @Override
            public void onSuccess(String response) {
                // An empty body and the literal "[]" both count as no reports, so Gson only sees
                // non-empty arrays.
                if (!TextUtils.isEmpty(response) && !TextUtils.equals(response, "[]")) {
                    Log.d("InspectionReport", response);
                    List<InspectionReportBean> list = JsonUtils.getGson().fromJson(response, new TypeToken<List<InspectionReportBean>>() {
                    }.getType());
                    listIRbean.addAll(list);
                    // A new adapter is created and attached on each success, instead of notifying
                    // an existing one.
                    adapter = new InspectionReportAdapter(listIRbean, InspectionReportActivity.this, listView);
                    listView.setAdapter(adapter);
                } else {
                    no_data_layout_heatle.setVisibility(View.VISIBLE);
                }
                // Dismissed after the list or the no-data view is set, on both branches.
                dialog.dismiss();
            }

            @Override
            public void onError(int code, String msg) {
                // Errors only close the dialog and log the code; the no-data text stays hidden.
                dialog.dismiss();
                Log.d("InspectionReport", code + "");
            }
        };
        new RequestManager().requestXutils(this, BaseConfig.XUNJIAN(), map, HttpRequest.HttpMethod.GET, iResponseParser);
    }
}
