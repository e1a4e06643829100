// Stand-in for the Baidu Location SDK's BDLocation: one fix with its address parts.
package com.baidu.location;

public class BDLocation {
    public static final int TypeGpsLocation = 61;
    public static final int TypeCriteriaException = 62;
    public static final int TypeNetWorkException = 63;
    public static final int TypeOffLineLocation = 66;
    public static final int TypeNetWorkLocation = 161;
    public static final int TypeServerError = 167;

    /**
     * These fields are package-private and have no setters here, so only code in
     * com.baidu.location can fill a fix; the SDK's BDLocation has public setters such as
     * setLatitude.
     */
    int locType;
    double latitude, longitude;
    String addrStr, province, city, district, town;

    public int getLocType() { return locType; }
    public double getLatitude() { return latitude; }
    public double getLongitude() { return longitude; }
    public String getAddrStr() { return addrStr; }
    public String getProvince() { return province; }
    public String getCity() { return city; }
    public String getDistrict() { return district; }
    public String getTown() { return town; }
}
