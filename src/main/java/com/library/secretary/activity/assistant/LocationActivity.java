/*
 * Shows the text address passed as the "Address" extra on a Baidu map. initMap sets up the map and
 * a LocationClient without starting it, then geocodes the address. When geocoding succeeds, the
 * callback stores the coordinates in la and lo, starts the client and opens an info window with
 * the address. The client's next callback centres the map on la and lo and stops the client again.
 * onDestroy releases the geocoder, the client and the map.
 */
package com.library.secretary.activity.assistant;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.library.secretary.R;
import com.library.secretary.activity.CeleryBaseActivity;
import com.library.secretary.toast.T;

/**
 * 地图位置
 */
public class LocationActivity extends CeleryBaseActivity {
    private MapView location_map;
    private BaiduMap baiduMap;
    private String TAG = LocationActivity.class.getSimpleName();
    /**
     * la and lo are written by the geocode callback and then read by the location listener and by
     * showLocation.
     */
    private double la = 0, lo = 0;//la纬度lo经度
    /**
     * Created in initMap and started only after a successful geocode, so its callbacks come after
     * la and lo are set.
     */
    public LocationClient mLocationClient = null;
    public BDLocationListener myListener = new MyLocationListener();
    private String address = null;
    private GeoCoder mSearch = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location);
        address = getIntent().getStringExtra("Address");
        Log.d(TAG, address);
        TextView cloceMap = (TextView) findViewById(R.id.textView_closeMap);
        cloceMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LocationActivity.this.finish();
            }
        });
        location_map = (MapView) findViewById(R.id.location_map);
        baiduMap = location_map.getMap();
        initMap();
    }

    private void initMap() {
        location_map.showZoomControls(false);//是否显示缩放按钮
        location_map.showScaleControl(false);//是否显示地图缩放比
        // The my-location layer must be on for setMyLocationData in moveMapToLocation to draw the
        // marker.
        baiduMap.setMyLocationEnabled(true);
        mLocationClient = new LocationClient(this);
        mLocationClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        // Asks the client for gcj02 coordinates.
        option.setCoorType("gcj02");
        // Requests a fix every 1000 ms while started; moveMapToLocation stops the client after the
        // first fix it handles.
        option.setScanSpan(1000);
        mLocationClient.setLocOption(option);


        // The client is not started here; only a successful geocode result starts it.
        reverseGeoCode();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing baiduMap makes any geocode or location callback that arrives late return at its
        // null check, and the MapView is destroyed last.
        if (mSearch != null) {
            mSearch.destroy();
        }
        if (mLocationClient != null) {
            mLocationClient.stop();
            mLocationClient.unRegisterLocationListener(myListener);
        }
        if (baiduMap != null) {
            baiduMap.setMyLocationEnabled(false);
            baiduMap = null;
        }
        location_map.onDestroy();
    }

    /**
     * Ignores the device's reported position and only uses the callback as a trigger to centre the
     * map on the geocoded la and lo.
     */
    public class MyLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            moveMapToLocation(la, lo);
        }
    }

    private void reverseGeoCode() {
        // 初始化搜索模块，注册事件监听
        mSearch = GeoCoder.newInstance();
        mSearch.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult result) {
                Log.d(TAG, "=================");
                // Returns early after onDestroy has cleared the map.
                if (baiduMap == null)
                    return;
                if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {
                    LatLng location = result.getLocation();
                    la = location.latitude;
                    lo = location.longitude;
                    // Starting the client here means its first fix arrives after la and lo hold
                    // the geocoded point.
                    mLocationClient.start();
                    showLocation();
                } else {
                    T.showMsg(LocationActivity.this, "没有检测到结果");
                    Log.d(TAG, "=================");
                }
            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
                if (reverseGeoCodeResult != null && reverseGeoCodeResult.error == SearchResult.ERRORNO.NO_ERROR) {
                }
            }
        });

        // The city is the first 3 characters of the address, so "ABCDEFG" gives "ABC". An address
        // shorter than 3 characters is taken whole.
        mSearch.geocode(new GeoCodeOption().city(address.substring(0, Math.min(3, address.length()))).address(address));
    }

    /**
     * Places the my-location marker at the given point with accuracy 0, animates the camera there
     * at zoom 18, and then stops the client.
     */
    private void moveMapToLocation(double latitude, double longitude) {
        if (baiduMap == null)
            return;
        MyLocationData myLocationData = new MyLocationData.Builder()
                .accuracy(0.0f)
                .direction(100)
                .latitude(latitude)
                .longitude(longitude)
                .build();
        baiduMap.setMyLocationData(myLocationData);
        // This local la is a LatLng and hides the latitude field of the same name inside this
        // method.
        LatLng la = new LatLng(latitude, longitude);
        MapStatus.Builder builder = new MapStatus.Builder();
        builder.target(la).zoom(18.0f);
        baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
        mLocationClient.stop();
    }

    /**
     * Inflates map_item, puts the address text in it and anchors it at la and lo with a vertical
     * offset of 0.
     */
    private void showLocation() {
        View infoWindow = LayoutInflater.from(LocationActivity.this).inflate(R.layout.map_item, null);
        TextView text_positionMy = (TextView) infoWindow.findViewById(R.id.my_postion);
        LatLng point = new LatLng(la, lo);
        text_positionMy.setText(address);
        InfoWindow mInfoWindow = new InfoWindow(infoWindow, point, 0);
        baiduMap.showInfoWindow(mInfoWindow);
    }
}
