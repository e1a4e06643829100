/*
 * Service-area picker that tries to match the device's location to one of the listed areas.
 * onCreate injects the presenter and sets up the list, then requests service areas.
 * backServiceArea fills the shared list and starts a location attempt. That attempt first asks for
 * location permissions, then runs a Baidu location request. The result is shown in the
 * current-city text and saved to shared preferences, and it is compared against each area's full
 * name to choose between the matched and failed labels. Tapping the current-city text retries, and
 * picking an area finishes with RESULT_OK.
 */
package com.evvirio.secretarylibrary.aty;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cc.renlevik.baidumaplibrary.BaiDuMapLocationListener;
import cc.renlevik.baidumaplibrary.BaiduMapLibrary;

import com.baidu.location.BDLocation;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evvirio.secretarylibrary.R;
import com.evvirio.secretarylibrary.adapter.LocationAddressMatchAdapter;
import com.evvirio.secretarylibrary.bean.ServiceArea;
import com.evvirio.secretarylibrary.bean.VersionInfoBean;
import com.evvirio.secretarylibrary.di.component.DaggerActivityComponent;
import com.evvirio.secretarylibrary.di.module.ActivityModule;
import com.evvirio.secretarylibrary.mvp.contract.MainAtyContract;
import com.evvirio.secretarylibrary.mvp.presenter.MainAtyPresenterlmpl;
import com.example.xsl.corelibrary.RecyclerViewDivider.HorizontalDividerItemDecoration;
import com.example.xsl.corelibrary.utils.CeleryDisplayUtils;
import com.example.xsl.corelibrary.utils.CelerySpUtils;
import com.example.xsl.corelibrary.utils.CeleryToast;
import com.example.xsl.corelibrary.utils.L;
import com.example.xsl.corelibrary.utils.PermissionUtils;
import com.example.xsl.corelibrary.widgets.LoadingDialog;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.trello.rxlifecycle2.LifecycleTransformer;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 位置和地址匹配界面
 */
public class LocationAddressMatchActivity extends BaseActivity implements MainAtyContract.View {

    /**
     * Shared with the adapter. backServiceArea fills it, and the location callback reads it for
     * matching, so matching only works once areas have arrived.
     */
    private List<ServiceArea> list = new ArrayList<>();
    @Inject
    MainAtyPresenterlmpl atyPresenterlmpl;

    private TextView currentCityTv;
    private TextView matchLocationFailTv;
    private TextView matchLocationTv;

    private RxPermissions rxPermissions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loaction_address_match);
        // Injection runs before init, since init calls atyPresenterlmpl.getServiceArea.
        DaggerActivityComponent.builder()
                .activityModule(new ActivityModule(this))
                .build()
                .inject(this);
        init();
    }

    private RecyclerView recyclerView;
    private LocationAddressMatchAdapter adapter;

    private void init() {
        rxPermissions = new RxPermissions(this);
        toolBarInit();
        navTitleText.setText("请选择服务区域");
        currentCityTv = findViewById(R.id.current_city_tv);
        matchLocationFailTv = findViewById(R.id.match_location_fail_tv);
        matchLocationTv = findViewById(R.id.match_location_tv);
        recyclerView = findViewById(R.id.recyclerView);
        // The result intent carries no extras, so the caller receives only RESULT_OK.
        adapter = new LocationAddressMatchAdapter(0, list, new LocationAddressMatchAdapter.OnItemClickServiceArea() {
            @Override
            public void onClick(ServiceArea.ServiceAreaListDTO serviceAreaList) {
                //点击了某个区域
                Intent intent = new Intent();
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        LinearLayoutManager manager;
        recyclerView.setLayoutManager(manager = new LinearLayoutManager(this));
        // A transparent 10dp divider spaces the rows without drawing a line.
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .colorResId(android.R.color.transparent)
                .size(CeleryDisplayUtils.dip2px(this, 10))
                .build());
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The whole-row listener does nothing. Area selection goes through the adapter's
        // OnItemClickServiceArea callback.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        // Manual retry shows a dialog. Each path of getLocation, whether success, null location or
        // denied permission, dismisses it.
        currentCityTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoadingDialog.show(mContext, "正在获取定位...");
                getLocation();
            }
        });
        // The reply arrives in backServiceArea, which starts the first location attempt.
        atyPresenterlmpl.getServiceArea();
    }

    private void getLocation() {
        // Requests both coarse and fine location, giving the same description string for each
        // permission.
        PermissionUtils.requestMultiplePermission(LocationAddressMatchActivity.this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}
                , new String[]{getString(R.string.ACCESS_FINE_LOCATION_DES), getString(R.string.ACCESS_FINE_LOCATION_DES)}, new PermissionUtils.OnRequestPermissionListener() {
                    @Override
                    public void finish(boolean permissionGranted) {
                        // Location starts only after the permission result says the permissions
                        // are granted.
                        if (permissionGranted) {
                            L.e("用户同意了权限：");
                            BaiduMapLibrary.startLoc(new BaiDuMapLocationListener() {
                                @Override
                                public void onReceiveLocation(BDLocation bdLocation, String listBundle) {
                                    LoadingDialog.dismiss();
                                    if (bdLocation != null) {
                                        L.e(bdLocation.getAddrStr());
                                        // Shows district followed by town. Java string
                                        // concatenation would print "null" for a missing part.
                                        currentCityTv.setText(bdLocation.getDistrict() + bdLocation.getTown());
                                        // Coordinates and city are stored as strings through + "".
                                        // For example, longitude 116.4 becomes "116.4" under
                                        // SP_BAI_DU_LNG.
                                        CelerySpUtils.putString("SP_BAI_DU_LNG", bdLocation.getLongitude() + "");
                                        CelerySpUtils.putString("SP_BAI_DU_LAT", bdLocation.getLatitude() + "");
                                        CelerySpUtils.putString("SP_BAI_DU_CITY", bdLocation.getCity() + "");
                                        // Starts in the failed state, so the fail label stays
                                        // visible when no area matches.
                                        matchLocationTv.setVisibility(View.GONE);
                                        matchLocationFailTv.setVisibility(View.VISIBLE);
                                        for (ServiceArea area : list) {
                                            for (ServiceArea.ServiceAreaListDTO dto : area.getServiceAreaList()) {
                                                // A match needs the area's full name to end with
                                                // province, city, district and town joined with no
                                                // separators. For example, parts A, B, C and D match
                                                // a full name ending in "ABCD". The loop does not
                                                // stop at the first match, and every match sets the
                                                // same town text.
                                                if (dto.getFullName().endsWith(bdLocation.getProvince() + bdLocation.getCity() + bdLocation.getDistrict() + bdLocation.getTown())) {
                                                    matchLocationTv.setText(bdLocation.getTown());
                                                    matchLocationTv.setVisibility(View.VISIBLE);
                                                    matchLocationFailTv.setVisibility(View.GONE);
                                                }
                                            }
                                        }
                                    } else {
                                        // A null location shows the failed state and turns the
                                        // current-city text into a retry prompt.
                                        matchLocationTv.setVisibility(View.GONE);
                                        matchLocationFailTv.setVisibility(View.VISIBLE);
                                        currentCityTv.setText("定位失败,点击重试");
                                    }
                                }

                            });
                        } else {
                            //用户拒绝了权限
                            LoadingDialog.dismiss();
                            CeleryToast.showShort(LocationAddressMatchActivity.this, getString(R.string.PERMISSIONS_NOT_GRANTED));
                        }
                    }
                });
    }

    @Override
    public LifecycleTransformer bindLifecycle() {
        return bindToLifecycle();
    }

    @Override
    public void backData(boolean success, VersionInfoBean versionInfoBean) {

    }

    @Override
    public void backServiceArea(List<ServiceArea> serviceAreas) {
        // A null response keeps the previous areas. Location is still attempted, matching against
        // whatever the list holds.
        if (serviceAreas != null) {
            list.clear();
            list.addAll(serviceAreas);
            adapter.notifyDataSetChanged();
        }
        // Starting location only after the areas arrive gives the matching loop the list to
        // compare against.
        getLocation();
    }

}
