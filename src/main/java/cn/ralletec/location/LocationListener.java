/*
 * Turns each SDK location result into plain values and forwards them to a LocationCallback, with
 * latitude and longitude formatted as six-decimal strings.
 */
package cn.ralletec.location;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;

import java.text.DecimalFormat;

public class LocationListener extends BDAbstractLocationListener {
    private LocationCallback callback;
    public LocationListener(LocationCallback callback){
        this.callback=callback;
    }
    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
        //此处的BDLocation为定位结果信息类，通过它的各种get方法可获取定位相关的全部结果
        //以下只列举部分获取经纬度相关（常用）的结果信息

        DecimalFormat df = new DecimalFormat("#.000000");
        // The pattern always prints six decimals but forces no integer digit, so 39.9 becomes
        // "39.900000" and 0.5 becomes ".500000"; the separator follows the default locale.
        String latitude=df.format(bdLocation.getLatitude());
        String lng=df.format(bdLocation.getLongitude());
        int locationType=bdLocation.getLocType();
        String loc = bdLocation.getAddrStr();
        String locationDescribe = bdLocation.getLocationDescribe();
        if(callback!=null){
            // Longitude goes before latitude, matching the interface order; with no callback the
            // fix is dropped.
            callback.reportLocation(locationType,lng,latitude,loc,locationDescribe);
        }
    }
}
