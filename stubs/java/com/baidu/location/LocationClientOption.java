// Stand-in for the Baidu Location SDK's LocationClientOption; only the scan span and GPS flag matter here.
package com.baidu.location;

public class LocationClientOption {
    public enum LocationMode { Hight_Accuracy, Battery_Saving, Device_Sensors }

    int scanSpan;
    boolean openGps;

    public void setLocationMode(LocationMode mode) { }
    /**
     * Ignored, so LocationClient hands back the property's coordinates unconverted, where the
     * Baidu SDK converts its fix into this type.
     */
    public void setCoorType(String coorType) { }
    public void setScanSpan(int span) { scanSpan = span; }
    public void setOpenGps(boolean open) { openGps = open; }
    public void setLocationNotify(boolean notify) { }
    public void setIgnoreKillProcess(boolean ignore) { }
    public void SetIgnoreCacheException(boolean ignore) { }
    public void setWifiCacheTimeOut(int ms) { }
    public void setEnableSimulateGps(boolean enable) { }
    public void setIsNeedAddress(boolean need) { }
    public void setIsNeedLocationDescribe(boolean need) { }
    public void setIsNeedLocationPoiList(boolean need) { }
}
