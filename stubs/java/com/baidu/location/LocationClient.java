// Stand-in for the Baidu Location SDK's LocationClient: the position comes from the system property
// baidu.location ("lat,lng"), its address from the stand-in geocoder data; without it the fix fails.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.geocode.GeoData;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final Context context;
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private LocationClientOption option;
    private boolean started;

    private final Runnable deliver = new Runnable() {
        @Override
        public void run() {
            if (!started) return;
            BDLocation loc = locate();
            for (BDLocationListener l : new ArrayList<>(listeners)) l.onReceiveLocation(loc);
            if (started && option != null && option.scanSpan >= 1000) handler.postDelayed(this, option.scanSpan);
        }
    };

    public LocationClient(Context context) {
        this.context = context;
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        if (started) return;
        started = true;
        handler.post(deliver);
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(deliver);
    }

    private BDLocation locate() {
        BDLocation loc = new BDLocation();
        loc.locType = BDLocation.TypeCriteriaException;
        String setting = System.getProperty("baidu.location");
        if (setting == null) return loc;
        try {
            String[] ll = setting.split(",");
            // Only the openGps flag picks GPS or network as the type here; the Baidu client
            // reports the source the fix actually came from.
            loc.latitude = Double.parseDouble(ll[0].trim());
            loc.longitude = Double.parseDouble(ll[1].trim());
        } catch (RuntimeException e) {
            return loc;
        }
        loc.locType = option != null && option.openGps ? BDLocation.TypeGpsLocation : BDLocation.TypeNetWorkLocation;
        // The address fields are filled whenever a place lies within 30 km, even without
        // setIsNeedAddress(true); the Baidu client gives an address only when one was requested.
        String[] place = GeoData.nearest(context, loc.latitude, loc.longitude);
        if (place != null) {
            loc.province = place[2];
            loc.city = place[3];
            loc.district = place[4];
            loc.town = place[5];
            loc.addrStr = place[6];
        }
        return loc;
    }
}
