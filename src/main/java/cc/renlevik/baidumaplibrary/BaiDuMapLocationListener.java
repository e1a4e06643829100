/*
 * Callback that gets one location result, or null, with a status message.
 */
package cc.renlevik.baidumaplibrary;

import com.baidu.location.BDLocation;

public interface BaiDuMapLocationListener {
    void onReceiveLocation(BDLocation bdLocation,String info);
}
