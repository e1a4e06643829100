// Stand-in for the Baidu Map SDK's GeoCoder: answers from the places in GeoData, on the main thread.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

public class GeoCoder {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean geocode(GeoCodeOption option) {
        final GeoCodeResult result = new GeoCodeResult();
        // Matching is by substring only: the address must contain a listed district, and the city,
        // if given, must appear in the place's province plus city; the Baidu service resolves
        // free-form addresses.
        String[] p = GeoData.find(SDKInitializer.getContext(), option.city, option.address);
        if (p != null) {
            result.error = SearchResult.ERRORNO.NO_ERROR;
            result.location = new LatLng(Double.parseDouble(p[0]), Double.parseDouble(p[1]));
        }
        return handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onGetGeoCodeResult(result);
            }
        });
    }

    // Results still queued are not delivered after this.
    public void destroy() {
        listener = null;
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        final ReverseGeoCodeResult result = new ReverseGeoCodeResult();
        LatLng ll = option.location;
        String[] p = ll == null ? null : GeoData.nearest(SDKInitializer.getContext(), ll.latitude, ll.longitude);
        if (p != null) {
            result.error = SearchResult.ERRORNO.NO_ERROR;
            result.address = p[6];
        }
        return handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onGetReverseGeoCodeResult(result);
            }
        });
    }
}
