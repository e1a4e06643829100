/*
 * Shows a member's card over a Baidu map and marks a location on that map. onCreate initializes
 * the map SDK before it inflates the layout, then initializationUI binds the views, hides the
 * map's zoom controls and one other map child, and starts a LocationClient that repeats its
 * requests. Each result reaches MyLocationListener, which calls into; into sets the location
 * overlay and, on the first call only, animates the camera. The done button starts
 * XiaoYiAssistantActivity with FLAG_ACTIVITY_CLEAR_TOP, and onDestroy stops the client before it
 * tears down the map.
 */
package com.library.secretary.activity.assistant;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ZoomControls;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.library.secretary.R;
import com.library.secretary.activity.CeleryBaseActivity;
import com.library.secretary.entity.MemberBean;
import com.library.secretary.widget.CircleImageView;

public class LocationConfirmationActivity extends CeleryBaseActivity {
    private ImageView back;
    private TextView title,tvsave;
    private MapView mapView;
    private BaiduMap baiduMap;
    public LocationClient mLocationClient = null;
    public BDLocationListener myListener = new MyLocationListener();
    /**
     * into clears this after its first call, so the camera animates once and later calls only move
     * the location marker.
     */
    boolean isFirstLoc = true;// 是否首次定位
   private CircleImageView  imv_icon;
    private TextView         tv_name_con;
    private TextView         tv_age;
    private TextView         tv_address;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        //初始化百度地图（一定要在setContentView的上面）
        SDKInitializer.initialize(getApplicationContext());
        setContentView(R.layout.activity_location_confirmation);

        // This has to run before the member fields are filled, because it assigns imv_icon and the
        // text views used below.
        initializationUI();

        // The member extra is optional; without it the card keeps the layout's defaults. The age
        // line joins sex, age and the suffix 岁, so sex "男" and age 70 give "男70岁".
        MemberBean member = (MemberBean) getIntent().getSerializableExtra("member");
        if(member != null){
            imv_icon.setImageResource(R.mipmap.touxiangconnect);
            tv_name_con.setText(member.getName());
            tv_age.setText(member.getSex()+member.getAge()+"岁");
            tv_address.setText(member.getAddress());
        }
    }

    private void initializationUI() {
        tvsave= (TextView) findViewById(R.id.tvsave);
        tvsave.setVisibility(View.VISIBLE);
        tvsave.setText("完成");
        tvsave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(LocationConfirmationActivity.this,XiaoYiAssistantActivity.class);
                // With FLAG_ACTIVITY_CLEAR_TOP, an instance already in the task is brought to the
                // top and the screens above it are closed, this one included.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });

        title= (TextView) findViewById(R.id.title);
        title.setText("位置确认");

        back= (ImageView) findViewById(R.id.imageback);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        imv_icon = (CircleImageView) findViewById(R.id.member_icon_civ_con);
        tv_name_con  = (TextView) findViewById(R.id.tv_name_con);
        tv_address  = (TextView) findViewById(R.id.tv_address_con);
        tv_age = (TextView) findViewById(R.id.tv_age_con);

        mapView = (MapView) findViewById(R.id.bmapView_con);

        //拿到地图控制器
        baiduMap = mapView.getMap();
        //隐藏缩放控件
        int childCount = mapView.getChildCount();
        View zoom = null;
        // Scans only the map's direct children and takes the first ZoomControls it finds.
        for (int i = 0; i < childCount; i++) {
            View child = mapView.getChildAt(i);
            if (child instanceof ZoomControls) {
                zoom = child;
                break;
            }
        }
        zoom.setVisibility(View.GONE);
        //隐藏百度的LOGO
        mapView.removeViewAt(1);
        // setMyLocationData in into draws nothing unless this layer is enabled.
        baiduMap.setMyLocationEnabled(true);// 开启定位图层
        // 定位初始化
        mLocationClient = new LocationClient(this);
        mLocationClient.registerLocationListener(myListener); // 注册监听函数
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true); // 打开gps
        option.setCoorType("bd09ll"); // 设置坐标类型
        // With a span of 1000 ms, results arrive about once a second until onDestroy stops the
        // client.
        option.setScanSpan(1000);// 默认0，即仅定位一次，设置发起定位请求的间隔需要大于等于1000ms才是有效的
        mLocationClient.setLocOption(option);
        // The listener and the options are set before start, so the first result already uses
        // them.
        mLocationClient.start();
    }
    //根据经纬度在地图上显示位置
    private void into( double latitude, double longitude) {
        // 如果地图对象为空，直接return
        if(baiduMap==null){
            // After onDestroy has set baiduMap to null, a late callback ends here and touches
            // nothing.
            return;
        }
        // 设置定位数据
        MyLocationData locData = new MyLocationData.Builder()
                .accuracy(500)
                // 此处设置开发者获取到的方向信息，顺时针0-360
                .direction(100).latitude(latitude)
                .longitude(longitude).build();
        // 设置定位数据
        baiduMap.setMyLocationData(locData);
        if (isFirstLoc) {
            isFirstLoc = false;
            // 定义地图状态
            LatLng ll = new LatLng(latitude, longitude);
            MapStatus.Builder builder = new MapStatus.Builder();
            // Zoom 18.0f is applied only on the first call; after that the user's own zoom and pan
            // are kept.
            builder.target(ll).zoom(18.0f);
            // 地图的更新状态
            baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The client is stopped and the listener removed before the map is destroyed, so no new
        // result calls into on a dead map.
        mLocationClient.stop();
        mLocationClient.unRegisterLocationListener(myListener);
        // 关闭定位图层
        baiduMap.setMyLocationEnabled(false);
        mapView.onDestroy();
        // Clearing the field is what makes the null check at the top of into return early.
        baiduMap=null;
    }



    // 定位结果回调，重写onReceiveLocation方法,
    public class MyLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // Every callback passes the constant latitude 40.04 and longitude 116.31, so the
            // marker and camera always go to that point.
            into(40.04, 116.31);}
    }
}
