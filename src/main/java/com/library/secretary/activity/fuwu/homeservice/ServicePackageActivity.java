/*
 * Lists the service packages available to the user's organization and opens a package's detail
 * screen when a row is tapped. initView sets up the views and sends the first request through
 * loadServicePackageData, which pull-down refresh also calls. The anonymous IResponseParser stores
 * the parsed list in mServicePackageList, and both HomeServiceAdapter and onItemClick read that
 * list. A tapped position therefore refers to the same element its row was drawn from. Each row is
 * half the screen width tall and shows a photo loaded from a URL built from the package key.
 */
package com.library.secretary.activity.fuwu.homeservice;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.example.xsl.corelibrary.imageloader.ImageLoader;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.library.secretary.R;
import com.library.secretary.activity.CeleryBaseActivity;
import com.library.secretary.application.MyApplication;
import com.library.secretary.base.BaseConfig;
import com.library.secretary.entity.ServicePackagesBean;
import com.library.secretary.net.IResponseParser;
import com.library.secretary.net.RequestManager;
import com.library.secretary.refresh.AbPullToRefreshView;
import com.library.secretary.utils.JsonUtils;
import com.library.secretary.widget.EvvirioProgressDialog;
import com.library.secretary.widget.NoScrollerListView;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.HashMap;
import java.util.List;

/**
 * The route annotation lets ARouter open this activity by the path string, in addition to an
 * explicit intent.
 */
@Route(path = "/library/服务套餐")
public class ServicePackageActivity extends CeleryBaseActivity implements AdapterView.OnItemClickListener {


    private NoScrollerListView mListView;
    private AbPullToRefreshView mRefreshListView;
    private EvvirioProgressDialog mDialog;
    private TextView mServiceTitle, mNoDataLayout;
    /**
     * Null until the first successful parse, then replaced by each new reply. Both the adapter and
     * onItemClick read it.
     */
    private List<ServicePackagesBean> mServicePackageList;
    /**
     * Taken from the intent extras, with 0 used when an extra is missing.
     */
    private int mPkClass, mPkServicePoint;
    private String TAG = ServicePackageActivity.class.getSimpleName();
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        // Injection runs right after super.onCreate, before the intent extras and views are read.
        ARouter.getInstance().inject(this);
        Intent intent = getIntent();
        setContentView(R.layout.activity_service_package);
        mContext = this;
        if (intent != null) {
            mPkClass = intent.getIntExtra("KEY_SERVICE_CLASS", 0);
            mPkServicePoint = intent.getIntExtra("KEY_SERVICE_POINT_PK", 0);
        }
        initView();

        mDialog = EvvirioProgressDialog.newInstance("");
        mDialog.displayDialog(getSupportFragmentManager());
    }

    private void initView() {
        //返回键
        findViewById(R.id.id_back_btn_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mServiceTitle = (TextView) findViewById(R.id.home_service_title);
        //联动服务列表
        mRefreshListView = (AbPullToRefreshView) findViewById(R.id.abpullrefresh_service);
        //不需要加载更多.
        mRefreshListView.setLoadMoreEnable(false);
        //服务项目列表
        mListView = (NoScrollerListView) findViewById(R.id.listview_service);
        //给listview设置监听
        mListView.setOnItemClickListener(this);
        //无数据提示
        mNoDataLayout = (TextView) findViewById(R.id.no_data_layout);

        // A pull-down refresh sends a new request. Both callbacks call onHeaderRefreshFinish, so
        // the spinner stops whether the request succeeds or fails.
        mRefreshListView.setOnHeaderRefreshListener(new AbPullToRefreshView.OnHeaderRefreshListener() {
            @Override
            public void onHeaderRefresh(AbPullToRefreshView view) {
                loadServicePackageData();
            }
        });
        //初始化设置不需要加载更多
        mRefreshListView.setLoadMoreEnable(false);

        //加载数据
        loadServicePackageData();
    }

    /**
     * Builds the query and sends it. Each call creates a new parser, which updates the shared list
     * and views when the reply arrives.
     */
    private void loadServicePackageData() {
        HashMap<String, String> servicePackageRequestMap = new HashMap<String, String>();
        if (MyApplication.getUserBean().getCommonUser().getOrganization()!=null){
            // The organization filter uses the nested key serviceProviderSignUp.serviceOrg. It is
            // left out when the user has no organization.
            servicePackageRequestMap.put("serviceProviderSignUp.serviceOrg", MyApplication.getUserBean().getCommonUser().getOrganization().getPkOrganization() + "");
        }
        // The fields requested here are the ones read later. The adapter uses
        // servicePackage.pkServicePackage, name and price. The detail screen uses name,
        // servicePoint.name, validPeriod and description.
        servicePackageRequestMap.put("fetchProperties", "pkOrganization,organizationType,name,servicePoint.name,servicePoint.pkServicePoint,servicePackage.name,servicePackage.pkServicePackage,servicePackage.price,servicePackage.validPeriod,servicePackage.organization.name,servicePackage.description");
        IResponseParser servicePackageParser = new IResponseParser() {
            @Override
            public void onSuccess(String obj) {
                Log.d(TAG, obj);
                //刷新完成
                mRefreshListView.onHeaderRefreshFinish();
                //dialog保证一定消失
                mDialog.dismiss();
                try {
                    mServicePackageList = JsonUtils.getGson().fromJson(obj, new TypeToken<List<ServicePackagesBean>>() {
                    }.getType());
                    // When the list is empty, an adapter over it is still set so that rows from an
                    // earlier load are cleared along with showing the no-data text.
                    if (mServicePackageList.size() > 0) {
                        mNoDataLayout.setVisibility(View.GONE);
                        //加载数据
                        HomeServiceAdapter homeServiceAdapter = new HomeServiceAdapter(mServicePackageList, mContext);
                        mListView.setAdapter(homeServiceAdapter);
                    } else {
                        //无数据提示
                        mNoDataLayout.setVisibility(View.VISIBLE);
                        mListView.setAdapter(new HomeServiceAdapter(mServicePackageList, mContext));
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    // When parsing fails, the assignment to mServicePackageList never completes,
                    // so it keeps its previous value while the list view is emptied.
                    mNoDataLayout.setVisibility(View.VISIBLE);
                    mListView.setAdapter(null);
                }
            }

            @Override
            public void onError(int error, String msg) {
                // The error path only closes the dialog and the refresh header, leaving the
                // current rows and the no-data text as they were. The try block keeps a failure
                // here from ending the callback abruptly.
                try {
                    //dialog保证一定消失
                    if (mDialog != null) {
                        mDialog.dismiss();
                    }
                    mRefreshListView.onHeaderRefreshFinish();
                    Log.d(TAG, error + "============");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        new RequestManager().requestXutils(mContext, BaseConfig.QUERYAPPSERVICEPACKAGE(),
                servicePackageRequestMap, HttpRequest.HttpMethod.GET, servicePackageParser);
    }

    /**
     * Shows the list it is given by reference, so it reflects whatever list object it was
     * constructed with.
     */
    private class HomeServiceAdapter extends BaseAdapter {

        private List<ServicePackagesBean> list;
        private Context context;

        public HomeServiceAdapter(List<ServicePackagesBean> list, Context context) {
            this.list = list;
            this.context = context;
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
            // The row id is the row's position.
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // Views are looked up once per inflated row and kept in the tag, so recycled rows skip
            // findViewById.
            ViewHolder holder = null;
            if (view == null) {
                holder = new ViewHolder();
                view = View.inflate(context, R.layout.item_home_service, null);
                holder.home_service_bg = (ImageView) view.findViewById(R.id.home_service_bg);
                holder.home_service_title_tv = (TextView) view.findViewById(R.id.home_service_title_tv);
                holder.home_service_describe_tv = (TextView) view.findViewById(R.id.home_service_describe_tv);
                holder.id_rLayout = (RelativeLayout) view.findViewById(R.id.id_rLayout);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            // The placeholder is reset on every bind, so a recycled row does not show the previous
            // package's photo while the new one loads.
            holder.home_service_bg.setImageDrawable(context.getResources().getDrawable(R.drawable.loadingfails));

            /**
             * 获取屏幕的尺寸
             */
            int screenWidth = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
                    .getDefaultDisplay().getWidth();
            //设置布局的高度
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)holder.id_rLayout.getLayoutParams();
            // The row height is half the screen width; for example, a 1080-pixel-wide screen gives
            // rows 540 pixels tall.
            layoutParams.height = screenWidth/2;
            layoutParams.weight = screenWidth / 2;
            holder.id_rLayout.setLayoutParams(layoutParams);
            //获取一个Service .
            ServicePackagesBean servicePackagesModel = list.get(i);
            // The URL appends the package key to a fixed path. For example, key 12 gives
            // SERVER_PATH + "api/attachment/servicepackage/servicePackagePhoto1_12".
            String picUrl = BaseConfig.SERVER_PATH + "api/attachment/servicepackage/servicePackagePhoto1_" + servicePackagesModel.getServicePackage().getPkServicePackage();
            //给对应的view设置url
            ImageLoader.with(ServicePackageActivity.this.mContext).load(picUrl).into(holder.home_service_bg);
            holder.home_service_title_tv.setText(servicePackagesModel.getServicePackage().getName());
            // The price is turned into text with String.valueOf and shown after a yuan sign.
            String price = String.valueOf(servicePackagesModel.getServicePackage().getPrice());
            holder.home_service_describe_tv.setText("￥" + price);

            return view;
        }

        public class ViewHolder {

            ImageView home_service_bg;
            TextView home_service_title_tv;
            RelativeLayout id_rLayout;
            TextView home_service_describe_tv;
        }
    }


    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        // The tapped bean is sent under KEY_SERVICE_CLASS_MODEL. ServicePackageDetailActivity
        // reads it with getSerializableExtra, so the position has to index the same list the
        // adapter is showing.
        Intent intent = new Intent(mContext, ServicePackageDetailActivity.class);
        intent.putExtra("KEY_SERVICE_CLASS_MODEL", mServicePackageList.get(position));
        startActivity(intent);
    }


}
