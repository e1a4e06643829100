/*
 * Shows the service package handed over by the list screen and lets the user go on to buy it.
 * onCreate takes the ServicePackagesBean from the KEY_SERVICE_CLASS_MODEL extra, and initView
 * fills the text and image views from it. queryService then requests the service types bundled in
 * the package and writes them into mService as a comma-separated summary. The buy button passes
 * the same bean, under the same key, on to ServicePackageOrderConfirmActivity.
 */
package com.library.secretary.activity.fuwu.homeservice;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.xsl.corelibrary.imageloader.ImageLoader;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.library.secretary.R;
import com.library.secretary.activity.CeleryBaseActivity;
import com.library.secretary.base.BaseConfig;
import com.library.secretary.entity.ServiceItemsBean;
import com.library.secretary.entity.ServicePackagesBean;
import com.library.secretary.net.IResponseParser;
import com.library.secretary.net.RequestManager;
import com.library.secretary.utils.JsonUtils;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.HashMap;
import java.util.List;

public class ServicePackageDetailActivity extends CeleryBaseActivity {

    private static final String TAG = ServicePackageDetailActivity.class.getSimpleName();
    private TextView buy_service_tv;
    /**
     * Holds the running instance. It is set in onCreate and cleared in onDestroy.
     */
    public static Activity homeServiceDetailActivity;
    private ServicePackagesBean mServiceClassModel;
    private TextView mService;
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        homeServiceDetailActivity = this;
        mContext = this;
        Intent intent = getIntent();
        if (intent != null) {
            // The bean stays null when the extra is missing. initView checks for that before
            // filling any views.
            mServiceClassModel = (ServicePackagesBean) intent.getSerializableExtra("KEY_SERVICE_CLASS_MODEL");
        }
        setContentView(R.layout.activity_home_service_detail);
        initView();
        // queryService has to run after initView, because its callback writes into mService, which
        // is only looked up in initView.
        queryService();
    }

    @Override
    protected void onDestroy() {
        // The field is cleared only if it still points to this instance, so destroying an older
        // instance does not erase a newer one's reference.
        if (homeServiceDetailActivity == this) {
            homeServiceDetailActivity = null;
        }
        super.onDestroy();
    }

    private void initView() {
        findViewById(R.id.id_back_btn_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        this.buy_service_tv = (TextView) findViewById(R.id.buy_service_tv);
        //立即购买
        buy_service_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ServicePackageOrderConfirmActivity.class);
                // The same bean is passed on unchanged under the same key it arrived with.
                intent.putExtra("KEY_SERVICE_CLASS_MODEL", mServiceClassModel);
                startActivity(intent);
            }
        });

        ImageView image = (ImageView) findViewById(R.id.service_image);
        TextView name = (TextView) findViewById(R.id.home_service_name);
        TextView org_name = (TextView) findViewById(R.id.tv_org_name);
        TextView price = (TextView) findViewById(R.id.home_service_price);
        TextView description = (TextView) findViewById(R.id.home_service_content);
        TextView service_name = (TextView) findViewById(R.id.tv_service_name);
        TextView service_package = (TextView) findViewById(R.id.tv_service_package);
        mService = (TextView) findViewById(R.id.tv_service);
        LinearLayout ll_service_package = (LinearLayout) findViewById(R.id.ll_service_package);
        LinearLayout ll_service_packages = (LinearLayout) findViewById(R.id.ll_service_packages);
        // Both package sections are made visible here in code, whatever their visibility is in the
        // layout.
        ll_service_package.setVisibility(View.VISIBLE);
        ll_service_packages.setVisibility(View.VISIBLE);
        if (mServiceClassModel != null) {
            // The valid period is optional. When it is null, the view keeps its layout text.
            if (mServiceClassModel.getServicePackage().getValidPeriod()!=null){
                service_package.setText(mServiceClassModel.getServicePackage().getValidPeriod().getValue());
            }
            // The detail photo uses the prefix servicePackagePhoto_, while the list rows use
            // servicePackagePhoto1_ with the same package key.
            String picUrl = BaseConfig.SERVER_PATH + "api/attachment/servicepackage/servicePackagePhoto_" + mServiceClassModel.getServicePackage().getPkServicePackage();
            //给对应的view设置url
            ImageLoader.with(mContext).load(picUrl).into(image);
            name.setText(mServiceClassModel.getServicePackage().getName());
            // The organization name comes from the bean's own name field and is set only when that
            // field is non-empty.
            if (!TextUtils.isEmpty(mServiceClassModel.getName())){
                org_name.setText(mServiceClassModel.getName());
            }
            // doubleValue always prints a decimal part; for example, a price of 199 is shown as
            // "199.0元".
            price.setText(mServiceClassModel.getServicePackage().getPrice().doubleValue() + "元");
            if(mServiceClassModel.getServicePoint()!=null){
                service_name.setText(mServiceClassModel.getServicePoint().getName());
            }
            description.setText(mServiceClassModel.getServicePackage().getDescription());

        }
    }

    private void queryService(){
        HashMap<String, String> requestMap = new HashMap<String, String>();
        // The service types are filtered by the key of the package being shown.
        requestMap.put("servicePackage.pkServicePackage", mServiceClassModel.getServicePackage().getPkServicePackage() + "");
        requestMap.put("fetchProperties", "pkOrganization,organizationType,number,serviceType.name,serviceType.pkServiceType");
        IResponseParser responseParser = new IResponseParser() {
            @Override
            public void onSuccess(String obj) {
                Log.d(TAG, obj);
                try {
                    List<ServiceItemsBean> serviceItem = JsonUtils.getGson().fromJson(obj, new TypeToken<List<ServiceItemsBean>>() {
                    }.getType());
                    // An empty reply leaves mService showing its layout text.
                    if (serviceItem.size()>0){
                        StringBuilder stringBuilder = new StringBuilder();
                        for (int i = 0; i <serviceItem.size(); i++) {
                            // A missing quantity is written as 0.
                            Integer n = 0;
                            if (serviceItem.get(i).getQuantitys()!=null){
                                n = serviceItem.get(i).getQuantitys();
                            }
                            // Only the last entry has no trailing comma. For example, Cleaning
                            // with quantity 2 and Cooking with a null quantity give
                            // "Cleaning*2,Cooking*0".
                            if (i == serviceItem.size()-1){
                                stringBuilder.append(serviceItem.get(i).getServiceType().getName()+"*"+n);
                            }else {
                                stringBuilder.append(serviceItem.get(i).getServiceType().getName()+"*"+n+",");
                            }
                        }
                        mService.setText(stringBuilder.toString());
                    }
                } catch (JsonSyntaxException ex) {
                    // A parse failure is only logged, so mService keeps its earlier text.
                    ex.printStackTrace();
                }

            }

            @Override
            public void onError(int error, String msg) {
                // A network error is only logged, and the screen stays as initView filled it.
                Log.d(TAG, error + "======");
            }
        };
        new RequestManager().requestXutils(mContext, BaseConfig.SERVPACKSERVTYPERELATION(), requestMap, HttpRequest.HttpMethod.GET, responseParser);


    }
}
