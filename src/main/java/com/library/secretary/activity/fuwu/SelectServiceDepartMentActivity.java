/*
 * Lets the user pick one service point of an organization and remembers that choice per user.
 * onCreate takes the organization key from the pkOrg extra, binds the views and queries the
 * server. The response fills the list and re-checks the row saved earlier. The OK button stores
 * the checked row's position under the user's key in SpUtil and closes the screen, so the next
 * visit restores it.
 */
package com.library.secretary.activity.fuwu;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ListView;

import com.google.gson.reflect.TypeToken;
import com.library.secretary.R;
import com.library.secretary.activity.CeleryBaseActivity;
import com.library.secretary.application.MyApplication;
import com.library.secretary.base.BaseConfig;
import com.library.secretary.controller.adapter.ServiceDepartmentAdapter;
import com.library.secretary.entity.service.ServiceOrgModel;
import com.library.secretary.net.IResponseParser;
import com.library.secretary.net.RequestManager;
import com.library.secretary.toast.T;
import com.library.secretary.utils.JsonUtils;
import com.library.secretary.utils.SpUtil;
import com.library.secretary.widget.EvvirioProgressDialog;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectServiceDepartMentActivity extends CeleryBaseActivity {

    /**
     * Size of the last parsed response; it is used only for logging.
     */
    private int mOrgNums;
    private List<ServiceOrgModel> mServiceOrgs;
    private ListView mDepartmentListView;
    private Context mContext;
    private static final String TAG = SelectServiceDepartMentActivity.class.getSimpleName();
    private String pkOrg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null) {
            pkOrg = intent.getStringExtra("pkOrg");
        }
        setContentView(R.layout.activity_select_sevice_department);
        mContext = this;
        // initView must run before queryOrg because the response callback fills
        // mDepartmentListView, and mContext is set first because the callbacks use it.
        initView();
        queryOrg(pkOrg);
    }

    // 查询服务机构
    private void queryOrg(String pkOrganization) {
        // The progress dialog stays up until one of the two callbacks dismisses it.
        final EvvirioProgressDialog instance = EvvirioProgressDialog.newInstance("");
        instance.displayDialog(getSupportFragmentManager());
        Map<String, String> map = new HashMap<>();

        map.put("fetchProperties", "name,pkServicePoint,version,phone,"
                + "organization.pkOrganization,address.fullName,street");
        map.put("organization.pkOrganization", pkOrganization);
        map.put("properties", "name");
        IResponseParser parser = new IResponseParser() {
            @Override
            public void onSuccess(String result) {
                instance.dismiss();
                try {
                    // An empty body or an empty JSON array leaves the list empty, with no message.
                    if (!TextUtils.isEmpty(result) && !"[]".equals(result)) {
                        Log.d(TAG, result);
                        mServiceOrgs = JsonUtils.getGson().fromJson(result,
                                new TypeToken<List<ServiceOrgModel>>() {
                                }.getType());
                        if (mServiceOrgs != null) {
                            mOrgNums = mServiceOrgs.size();
                            Log.d(TAG, "服务机构数量:mOrgNums:" + mOrgNums);
                            ServiceDepartmentAdapter adapter = new ServiceDepartmentAdapter(mContext,
                                    mServiceOrgs);
                            mDepartmentListView.setAdapter(adapter);
                            // The saved value is a row position keyed by the user's pkUser, with
                            // -1 as the default when nothing is saved. It points to the same
                            // service point only while the server returns them in the same order.
                            int position = (int) SpUtil.get(mContext, MyApplication.getUserBean().getCommonUser().getPkUser()+"", -1);
                            if(position != -1) {
                                mDepartmentListView.setItemChecked(position, true);
                            }
                        }
                    }
                } catch (Exception e) {
                    // Parse errors, and failures while reading the user or the stored position,
                    // land here and end in a toast instead of a crash.
                    Log.e(TAG, "解析服务机构失败", e);
                    T.showMsg(getApplicationContext(), "获取服务机构失败");
                }

            }

            @Override
            public void onError(int errorCode, String msg) {
                // A failed request only closes the dialog; the list stays empty.
                instance.dismiss();
            }
        };

        RequestManager manager = new RequestManager();
        manager.requestXutils(this, BaseConfig.QUERY_ORG_URL(), map, HttpRequest.HttpMethod.GET,
                parser);
    }

    private void initView() {
        findViewById(R.id.textView_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // -1 means no row is checked, which gives a prompt instead of a save.
                int selectOrgPosition = mDepartmentListView.getCheckedItemPosition();
                Log.d(TAG, "selectOrgPosition:" + selectOrgPosition);
                if (-1 == selectOrgPosition) {
                    T.showMsg(getApplicationContext(), "请选择服务机构");
                } else {
                    // Stores the position, not the service point's key; queryOrg turns it back
                    // into a checked row on the next visit.
                    SpUtil.put(mContext,MyApplication.getUserBean().getCommonUser().getPkUser()+"",selectOrgPosition);
                    finish();
                }

            }
        });
        findViewById(R.id.id_back_btn_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mDepartmentListView = (ListView) findViewById(R.id.service_department_list_view);
    }
}
