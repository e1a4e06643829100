/*
 * Wraps the Baidu location SDK in static calls that run one-shot location requests and cache the
 * latest good fix. init builds an option object that every later request reuses. startLoc and
 * getBDLocation tear down any running client and start a new one. MyLocationListener takes each
 * result, passes it with a status message to the caller's listener, stores good fixes in
 * bdLocation, and stops the client. All state is static, so there is one request and one caller
 * listener at a time.
 */
package cc.renlevik.baidumaplibrary;

import android.content.Context;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;

public class BaiduMapLibrary {

    /**
     * Kept from init so startLocation can build a new client later; it is null until init runs.
     */
    private static Context mContext;

    /**
     * Holds the last GPS, network or offline fix; error results never overwrite it.
     */
    private static BDLocation bdLocation;
    private static LocationClient mLocationClient;
    private static LocationClientOption option;
    private static MyLocationListener myListener  = new MyLocationListener();
    /**
     * Caller listener for the current request. It is cleared after successes and most failures so
     * it hears one outcome, but it stays set on server errors.
     */
    private static BaiDuMapLocationListener myBaiDuMapLocationListener;

    /**
     * Must run before startLoc or getBDLocation, because startLocation reads mContext and option.
     * While a client exists, a repeat call only updates mContext. Once a request has finished,
     * mLocationClient is null again, so a later call redoes the whole setup.
     */
    public static void init(Context context){
        mContext = context;
        if (mLocationClient == null) {
            SDKInitializer.initialize(context.getApplicationContext());
            mLocationClient = new LocationClient(context.getApplicationContext());
            mLocationClient.registerLocationListener(myListener);
            option = new LocationClientOption();

                        /*
            LocationMode.Hight_Accuracy：高精度定位模式：这种定位模式下，会同时使用网络定位和GPS定位，优先返回最高精度的定位结果；
            LocationMode.Battery_Saving：低功耗定位模式：这种定位模式下，不会使用GPS，只会使用网络来定位（Wi-Fi和基站定位）；
            LocationMode.Device_Sensors：仅用设备定位模式：这种定位模式下，不需要连接网络，只使用GPS进行定位，这种模式下不支持室内环境的定位。*/

            option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);

            //setCoorType()	String	返回的定位结果坐标系，bd09ll 为百度经纬度坐标

            option.setCoorType("bd09ll");

            //setScanSpan()	int	msg	设置发起定位请求的间隔，单位ms；0 表示只定位一次

            option.setScanSpan(0);

            //setOpenGps()	boolean	true	设置是否打开GPS，定位结果要求更精确就需要打开，否则不用打开节省电量

            option.setOpenGps(true);

            //setLocationNotify()	boolean	false	设置是否当GPS有效时按照1S/1次频率输出GPS结果
            option.setLocationNotify(true);

            //setIgnoreKillProcess()	boolean	设置定位结束后是否保留定位服务进程
            option.setIgnoreKillProcess(false);

            //SetIgnoreCacheException()	boolean	false
            option.SetIgnoreCacheException(false);

            //setWifiCacheTimeOut()	int	5*60*1000	可以再利用本地定位缓存前设置这个值
            option.setWifiCacheTimeOut(5*60*1000);

            //setEnableSimulateGps()	boolean	false	是否需要过滤GPS仿真结果，默认需要
            option.setEnableSimulateGps(false);

            // Asks for the address, a place description and nearby places along with the
            // coordinates.
            option.setIsNeedAddress(true);
            option.setIsNeedLocationDescribe(true);
            option.setIsNeedLocationPoiList(true);
            // startLocation replaces the client built here before any request runs; only option
            // carries over.
            mLocationClient.setLocOption(option);
        }
    }

    /**
     * Replaces any pending listener, so only the newest caller hears the next result.
     */
    public static void startLoc(BaiDuMapLocationListener baiDuMapLocationListener){
        myBaiDuMapLocationListener=baiDuMapLocationListener;
        startLocation();
    }


    /**
     * Starts a request only when nothing is cached and returns the cache as it is now. The new fix
     * is stored by MyLocationListener, not by this method, so a first call can return null.
     */
    public static BDLocation getBDLocation(){
        if(bdLocation==null) {
            startLocation();
        }
        return bdLocation;
    }

    /**
     * Sorts each SDK result by location type; a type not matched here changes nothing, but the
     * client is still stopped.
     */
    private static class MyLocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location.getLocType() == BDLocation.TypeGpsLocation) {
                //61  &  GPS定位结果，GPS定位成功

                if(myBaiDuMapLocationListener!=null){
                    myBaiDuMapLocationListener.onReceiveLocation(location,"gps定位成功");
                    myBaiDuMapLocationListener = null;
                }

                bdLocation=location;

            } else if (location.getLocType() == BDLocation.TypeNetWorkLocation) {
                //161  &  网络定位结果，网络定位成功
                if(myBaiDuMapLocationListener!=null) {
                    myBaiDuMapLocationListener.onReceiveLocation(location,"网络定位成功");
                    myBaiDuMapLocationListener=null;
                }
                bdLocation=location;


            } else if (location.getLocType() == BDLocation.TypeOffLineLocation) {
                //66	离线定位结果
                if(myBaiDuMapLocationListener!=null){
                    myBaiDuMapLocationListener.onReceiveLocation(location,"离线定位成功，离线定位结果也是有效的");
                    myBaiDuMapLocationListener=null;
                }
                bdLocation=location;
            } else if (location.getLocType() == BDLocation.TypeServerError) {
                //167 服务端定位失败，回调后不清除监听
                if(myBaiDuMapLocationListener!=null){
                    // A null location with a message marks failure. Here the listener stays set,
                    // so a later restart through getBDLocation delivers its result to the same
                    // listener.
                    myBaiDuMapLocationListener.onReceiveLocation(null,"服务端网络定位失败，可以反馈IMEI号和大体定位时间到loc-bugs@baidu.com，会有人追查原因");
                }
            } else if (location.getLocType() == BDLocation.TypeNetWorkException) {
                //63 网络不同导致定位失败，请检查网络是否通畅
                if(myBaiDuMapLocationListener!=null){
                    myBaiDuMapLocationListener.onReceiveLocation(null,"网络不同导致定位失败，请检查网络是否通畅");
                    myBaiDuMapLocationListener=null;
                }
            } else if (location.getLocType() == BDLocation.TypeCriteriaException) {
                //62 无法获取有效定位依据导致定位失败
                if(myBaiDuMapLocationListener!=null){
                    myBaiDuMapLocationListener.onReceiveLocation(null,"无法获取有效定位依据导致定位失败，一般是由于手机的原因，处于飞行模式下一般会造成这种结果，可以试着重启手机");
                    myBaiDuMapLocationListener=null;
                }
            }

            // With scan span 0 one result ends the request, and the next start builds a new
            // client.
            stopLocation();

        }


    }
    /**
     * Needs init first: mContext.getApplicationContext throws if mContext is null. It stops the
     * old client first, so a repeated call does not leave that client running with myListener.
     */
    private static void startLocation(){
        stopLocation();
        //下面是定位代码.
        //声明LocationClient类
        mLocationClient = new LocationClient(mContext.getApplicationContext());
        //配置定位SDK参数
        //注册监听函数
        mLocationClient.setLocOption(option);
        mLocationClient.registerLocationListener(myListener);
        mLocationClient.start();

    }
    private static void stopLocation() {
        if (mLocationClient != null) {
            // Unregisters and stops before the reference is dropped, so the old client cannot call
            // back into myListener.
            mLocationClient.setLocOption(null);
            mLocationClient.unRegisterLocationListener(myListener);
            mLocationClient.stop();

            // Null means no request is running and lets init redo its setup on a later call.
            mLocationClient = null;
        }
    }
}
