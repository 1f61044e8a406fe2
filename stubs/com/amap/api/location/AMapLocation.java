// A small stand-in for the AMap location SDK (com.amap.api.location), written from the app's calls:
// one location result. Error code 0 means a fix; any other code means the fix failed. No fix is
// possible here, so the place fields are always empty.
package com.amap.api.location;

public class AMapLocation {

    private final int errorCode;
    private final String errorInfo;
    private final double latitude = 0;
    private final double longitude = 0;
    private final String city = "";
    private final String cityCode = "";

    AMapLocation(int errorCode, String errorInfo) {
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getCity() {
        return city;
    }

    public String getCityCode() {
        return cityCode;
    }

    @Override
    public String toString() {
        return "AMapLocation{errorCode=" + errorCode + ", errorInfo=" + errorInfo
                + ", latitude=" + latitude + ", longitude=" + longitude
                + ", city=" + city + ", cityCode=" + cityCode + "}";
    }
}
