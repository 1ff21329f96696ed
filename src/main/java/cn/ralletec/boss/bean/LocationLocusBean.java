/*
 * Holds one sampled position: time, speed, bearing, longitude, latitude and a positioning type. It
 * is filled either through the six-argument constructor or through the no-argument constructor
 * followed by setters.
 */
package cn.ralletec.boss.bean;

public class LocationLocusBean {

    /**
     * Leaves every field at its default, which is 0 for the numbers and null for both coordinates.
     */
    public LocationLocusBean() {
    }

    /**
     * 时间
     */
    private long mtime;

    /**
     * 速度
     */
    private float mspeed;

    /**
     * 方向角
     */
    private float mbearing;

    /**
     * 经度
     */
    private String mlongitude;

    /**
     * 纬度
     */
    private String mlatitude;

    /**
     * 定位方式
     */
    private int type;

    public int getType() {
        return type;
    }

    public float getmbearing() {
        return mbearing;
    }

    public String getmlatitude() {
        return mlatitude;
    }

    public String getmlongitude() {
        return mlongitude;
    }

    public float getmspeed() {
        return mspeed;
    }

    public long getmtime() {
        return mtime;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setmbearing(float mbearing) {
        this.mbearing = mbearing;
    }

    public void setmlatitude(String mlatitude) {
        this.mlatitude = mlatitude;
    }

    public void setmlongitude(String mlongitude) {
        this.mlongitude = mlongitude;
    }

    public void setmspeed(float mspeed) {
        this.mspeed = mspeed;
    }

    public void setmtime(long mtime) {
        this.mtime = mtime;
    }

    /**
     * The argument order differs from the field layout: type comes before the coordinates, and
     * longitude precedes latitude, so swapping the two Strings at a call site goes undetected.
     */
    public LocationLocusBean(long time, float speed, float bearing, int type, String longitude, String latitude) {
        this.mtime = time;
        this.mspeed = speed;
        this.mbearing = bearing;
        this.mlongitude = longitude;
        this.mlatitude = latitude;
        this.type = type;
    }
}
