/*
 * Hosts a Baidu MapView inflated from activity_ssk_wifi. On destroy it tears down whatever map
 * state is set: it removes any overlay, clears any BaiduMap, passes the destroy on to the MapView,
 * and nulls each reference.
 */
package com.library.secretary.activity.health;

import android.os.Bundle;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.library.secretary.R;
import com.library.secretary.activity.CeleryBaseActivity;

/**
 * <p>普通类：位置界面</p>
 */
public class SskWifiActivity extends CeleryBaseActivity {

    private MapView mId_baidu_lbs;
    private BaiduMap baiduMap;
    private boolean isLbs = true;
    private Overlay overlay;
    private OverlayOptions markerOptions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ssk_wifi);
        mId_baidu_lbs = (MapView) findViewById(R.id.id_baidu_lbs);

        getLbs();

    }

    private void getLbs() {
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Each step is null-checked, so teardown runs whether or not that object was ever set.
        if (this.overlay != null) {
            this.overlay.remove();
            this.overlay = null;
        }
        if (this.baiduMap != null) {
            this.baiduMap.clear();
            this.baiduMap = null;
        }

        if (this.mId_baidu_lbs != null) {
            // Passes the activity's destroy on to the MapView so the map view can release what it
            // holds.
            this.mId_baidu_lbs.onDestroy();
            this.mId_baidu_lbs = null;
        }

        // Set to false once teardown is done.
        isLbs = false;

    }
}
