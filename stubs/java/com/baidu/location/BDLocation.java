// Stand-in for the Baidu location SDK (not served by Maven Central): one fix as LocationClient
// delivers it. Type codes as in the SDK: 61 GPS fix, 161 network fix, 62 no fix (coordinates 0).
// Addresses are not looked up: both address strings are empty, never null.
package com.baidu.location;

public class BDLocation {
    private final double latitude;
    private final double longitude;
    private final int locType;

    BDLocation(double latitude, double longitude, int locType) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.locType = locType;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public int getLocType() {
        return locType;
    }

    public String getAddrStr() {
        return "";
    }

    public String getLocationDescribe() {
        return "";
    }
}
