/*
 * Lists the services of one service class on a screen opened through an ARouter route, which
 * injects the title and class key into the autowired fields. onCreate binds the views, shows the
 * title, copies the class key into mServiceType and loads the data; pulling down the list header
 * reloads it the same way. loadServiceData builds one of two request shapes, depending on a
 * boolean resource. It parses the reply into ServiceClassModel items and switches between the list
 * and a no-data text. Tapping an item opens HomeServiceDetailActivity with that model and the
 * service point key, and onPause stores both keys through SpUtil.
 */
package com.library.secretary.activity.fuwu.homeservice;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.example.xsl.corelibrary.utils.L;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.library.secretary.R;
import com.library.secretary.activity.CeleryBaseActivity;
import com.library.secretary.application.MyApplication;
import com.library.secretary.base.BaseConfig;
import com.library.secretary.controller.adapter.HomeServiceAdapter;
import com.library.secretary.entity.service.ServiceClassModel;
import com.library.secretary.net.IResponseParser;
import com.library.secretary.net.RequestManager;
import com.library.secretary.refresh.AbPullToRefreshView;
import com.library.secretary.utils.JsonUtils;
import com.library.secretary.utils.SpUtil;
import com.library.secretary.widget.EvvirioProgressDialog;
import com.library.secretary.widget.NoScrollerListView;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.HashMap;
import java.util.List;

/**
 * 居家生活界面
 */
@Route(path = "/library/居家生活")
public class HomeServiceActivity extends CeleryBaseActivity {
    private final static String TAG = "HomeServiceActivity";
    /**
     * Kept so that the anonymous listeners and the callback can pass the activity as a Context.
     */
    private Context mContext;
    @Autowired
    String mTitle;
    @Autowired
    int PkServiceClass;
    private String title;
    private NoScrollerListView mListView;
    /**
     * Service class key sent with every list request, copied from PkServiceClass in onCreate.
     */
    private int mServiceType;
    /**
     * Service point key: sent in the non-private request, forwarded to the detail screen and saved
     * in onPause.
     */
    private int mServicePointPk;
    private AbPullToRefreshView mRefreshListView;
    private TextView mNoDataLayout;
    private TextView mServiceTitle;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(R.layout.activity_home_service);


        // Injection must come before mTitle and PkServiceClass are read below; until then they
        // hold Java defaults (null and 0).
        ARouter.getInstance().inject(this);
        Intent intent = getIntent();

        // initView must run before the title is set, because it is what assigns mServiceTitle.
        initView();


        L.e(mTitle + "--------------");
        mServiceTitle.setText(mTitle);
        mServiceType = PkServiceClass;
        initData();


    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    private void initView() {
        findViewById(R.id.id_back_btn_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mServiceTitle = (TextView) findViewById(R.id.home_service_title);
        mRefreshListView = (AbPullToRefreshView) findViewById(R.id.abpullrefresh_list);
        // Only pull-down refresh is used. The request carries no paging parameters, so each load
        // fetches the whole list at once.
        mRefreshListView.setLoadMoreEnable(false);
        mListView = (NoScrollerListView) findViewById(R.id.listview_list);
        mNoDataLayout = (TextView) findViewById(R.id.no_data_layout);
        // A header pull re-runs the same request, and both callback paths end the refresh
        // animation.
        mRefreshListView
                .setOnHeaderRefreshListener(new AbPullToRefreshView.OnHeaderRefreshListener() {
                    @Override
                    public void onHeaderRefresh(final AbPullToRefreshView view) {
                        loadServiceData();
                    }
                });
    }

    private void initData() {

        loadServiceData();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Saves the current class and point keys under fixed keys each time the screen leaves the
        // foreground.
        SpUtil.put(this, "KEY_SERVICE_CLASS", mServiceType);
        SpUtil.put(this, "KEY_SERVICE_POINT_PK", mServicePointPk);
    }

    public void loadServiceData() {
        // Each call makes a new progress dialog, so a header refresh also shows its own dialog.
        final EvvirioProgressDialog dialog = EvvirioProgressDialog.newInstance("正在加载数据...");
        HashMap<String, String> params = new HashMap<String, String>();
        // The is_private resource picks the request shape. Private builds filter by the user's
        // organization and the service class and send a GET to the NH URL. Other builds filter by
        // service point and class and POST to the general URL. Both ask for the same
        // fetchProperties list.
        boolean isPrivate = getResources().getBoolean(R.bool.is_private);
        if (isPrivate) {
            // The organization filter is added only when the logged-in user has an organization;
            // otherwise the request filters by class alone.
            if (MyApplication.getUserBean().getCommonUser().getOrganization() != null) {
                params.put("createOrganization.pkOrganization", MyApplication.getUserBean().getCommonUser().getOrganization().getPkOrganization() + "");
            }
            params.put("serviceClass.pkServiceClass", String.valueOf(mServiceType));
            params.put("fetchProperties", "pkOrganization,organizationType,name,servicePoint.name,servicePoint.pkServicePoint," +
                    "serviceType.createOrganization.name,serviceType.iconUrl,serviceType.pictureUrl,serviceType.content,serviceType.unit,pkSerPointSerTypeRelation,version,price,serviceType.pkServiceType,serviceType.version,serviceType.name,serviceType.serviceClass.content");
        } else {
            params.put("servicePoint", String.valueOf(mServicePointPk));
            params.put("serviceType.serviceClass", String.valueOf(mServiceType));
            params.put("fetchProperties", "pkOrganization,organizationType,name,servicePoint.name,servicePoint.pkServicePoint," +
                    "serviceType.createOrganization.name,serviceType.iconUrl,serviceType.pictureUrl,serviceType.content,serviceType.unit,pkSerPointSerTypeRelation,version,price,serviceType.pkServiceType,serviceType.version,serviceType.name,serviceType.serviceClass.content");
        }
        IResponseParser callback = new IResponseParser() {
            @Override
            public void onSuccess(final String result) {
                dialog.dismiss();
                Log.d(TAG, result);
                // Stops the pull-refresh indicator before looking at the body, so it stops
                // whatever the reply holds.
                mRefreshListView.onHeaderRefreshFinish();
                if (!TextUtils.isEmpty(result)) {
                    try {
                        // Gson reads the body as a JSON array through a TypeToken, because a
                        // generic List type cannot be passed as a plain class.
                        final List<ServiceClassModel> mServiceClassList = JsonUtils.getGson().fromJson(result,
                                new TypeToken<List<ServiceClassModel>>() {
                                }.getType());
                        // A null list leaves the views as they were. An empty body, an empty
                        // list or a JsonSyntaxException shows the no-data text.
                        if (mServiceClassList != null) {
                            if (mServiceClassList.size() == 0) {
                                mNoDataLayout.setVisibility(View.VISIBLE);
                                mListView.setVisibility(View.GONE);
                            } else {
                                mNoDataLayout.setVisibility(View.GONE);
                                mListView.setVisibility(View.VISIBLE);
                                // Each load builds a new adapter over the freshly parsed list
                                // rather than updating the old one.
                                final HomeServiceAdapter adapter = new HomeServiceAdapter(mServiceClassList, mContext);
                                mListView.setAdapter(adapter);
                                // The listener captures this load's list, so position indexes the
                                // same list the adapter shows.
                                mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
                                        Intent intent = new Intent(mContext, HomeServiceDetailActivity.class);
                                        // The model is passed as a Serializable extra, and
                                        // HomeServiceDetailActivity reads it back under the same
                                        // key.
                                        intent.putExtra("KEY_SERVICE_CLASS_MODEL", mServiceClassList.get(position));
                                        intent.putExtra("KEY_SERVICE_POINT_PK", mServicePointPk);
                                        startActivity(intent);
                                    }
                                });
                            }
                        }
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                        mNoDataLayout.setVisibility(View.VISIBLE);
                        mListView.setVisibility(View.GONE);
                    }
                } else {
                    mNoDataLayout.setVisibility(View.VISIBLE);
                    mListView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(final int errorNo, final String strMsg) {
                dialog.dismiss();
                mRefreshListView.onHeaderRefreshFinish();
                // Any request failure shows the no-data text and hides a list shown by an earlier
                // load.
                mNoDataLayout.setVisibility(View.VISIBLE);
                mListView.setVisibility(View.GONE);
                Log.d(TAG, "访问出错:" + errorNo);
            }
        };
        if (isPrivate) {
            new RequestManager().requestXutils(HomeServiceActivity.this, BaseConfig.GET_SERVICE_CLASS_NH_URL(),
                    params, HttpRequest.HttpMethod.GET, callback);
        } else {
            new RequestManager().requestXutils(HomeServiceActivity.this, BaseConfig.GET_SERVICE_CLASS_URL(),
                    params, HttpRequest.HttpMethod.POST, callback);
        }


        // The request is sent before the dialog is displayed, and both callback paths dismiss it.
        dialog.displayDialog(getSupportFragmentManager());
    }
}
