/*
 * Wraps one Baidu LocationClient built with a fixed option set, letting callers attach listeners
 * and start or stop locating. The constructor creates the client and applies createClientOption,
 * so register, start, stop and unregister all act on that one client; creation, start and stop are
 * serialized on a private lock object. A separate check asks the Android LocationManager whether
 * the GPS or network provider is switched on.
 */
package cn.ralletec.location;

import android.content.Context;
import android.location.LocationManager;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

public class LocationService {
    /**
     * Set only in the constructor and used by isLocationEnabled to reach the system location
     * service.
     */
    Context context = null;
    // 声明LocationClient类
    private LocationClient locationClient = null;
    private LocationClientOption clientOption = null;
    /**
     * Per instance, so it only serializes calls made on the same service object.
     */
    private Object lock = new Object();

    // 构造方法
    public LocationService(Context locationContext) {
        synchronized (lock) {
            if (locationClient == null) {
                this.context = locationContext;
                // 声明LocationClient类
                locationClient = new LocationClient(locationContext);
                locationClient.setLocOption(createClientOption());
            }
        }

    }


    /**
     * Returns false only for a null listener; any other listener is handed to the client and true
     * is returned without further checks.
     */
    public boolean registerListener(BDAbstractLocationListener listener) {
        boolean isSuccess = false;
        if (listener != null) {
            locationClient.registerLocationListener(listener);// 注册监听函数
            isSuccess = true;
        }
        return isSuccess;
    }
    /**
     * 判断状态，判断GPS 与网络 是否打开
     */
    public  boolean isLocationEnabled() {
        LocationManager locationManager =
                (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean gpsEnable = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean networkEnable = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        boolean enable=false;
        // Either provider is enough: GPS off with network on still counts as enabled.
        if (gpsEnable || networkEnable){
            enable=true;
        }
        return enable;
    }


    /**
     * 开始定位
     *
     */
    public void startLocating() {
        synchronized (lock) {
            if (locationClient != null) {
                // A client that is already running is restarted instead of started again, so every
                // call issues a fresh request.
                if (locationClient.isStarted() == false) {
                    locationClient.start();
                } else {
                    locationClient.restart();
                }
            }
        }

    }

    /**
     * 停止定位
     *
     */
    public void stopLocating() {
        synchronized (lock) {
            // Stopping a client that never started is skipped.
            if (locationClient != null && locationClient.isStarted() == true) {
                locationClient.stop();
            }
        }
    }

    /**
     * 创建定位参数配置类
     *
     */
    public LocationClientOption createClientOption() {
        // Built once and cached, so later calls return the same object.
        if (clientOption == null) {
            clientOption = new LocationClientOption();
            clientOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
            // Requests "bd09ll" coordinates; LocationListener forwards them without conversion.
            clientOption.setCoorType("bd09ll");
            clientOption.setScanSpan(0);
            clientOption.setIsNeedAddress(true);
            clientOption.setIsNeedLocationDescribe(true);
            clientOption.setNeedDeviceDirect(false);
            clientOption.setLocationNotify(false);
            clientOption.setIgnoreKillProcess(true);
            clientOption.setIsNeedLocationPoiList(false);
            clientOption.SetIgnoreCacheException(true);
            clientOption.setOpenGps(true);
            clientOption.setIsNeedAltitude(false);
            // 设置false，关闭模拟GPS；
            clientOption.setEnableSimulateGps(false);
        }

        return clientOption;
    }

    /**
     * 注销定位监听
     */
    public void unregisterListener(BDAbstractLocationListener listener) {
        // A null listener is ignored rather than passed to the client.
        if (listener != null) {
            locationClient.unRegisterLocationListener(listener);
        }
    }
}
