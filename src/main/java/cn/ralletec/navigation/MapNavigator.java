/*
 * Hands a driving route to an installed map app for one destination given as name, latitude and
 * longitude. navigateWithAvailableMap lists installed package names and calls openBaiduMap,
 * openAmap or openTencentMap for the first matching package, or shows a toast when none is
 * installed. openBaiduMap uses the stored coordinates as given, while the other two first pass
 * them through convertCoordinates.
 */
package cn.ralletec.navigation;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

public class MapNavigator {
    public Context context;
    // 终端店铺
    public String destinationName = "\u7ec8\u7aef\u5e97\u94fa";
    //目的地坐标
    public double destinationLat = 0;
    public double destinationLng=0;

    /**
     * The name given here replaces the default destinationName.
     */
    public MapNavigator(Context context,String name,double destinationLat,double destinationLng) {
        this.context = context;
        this.destinationName=name;
        this.destinationLat=destinationLat;
        this.destinationLng=destinationLng;
    }

    //启动百度地图驾车导航
    public void openBaiduMap() {
        // Builds a route URI with latitude before longitude in latlng and driving mode, e.g.
        // name:Shop|latlng:31.2,121.4.
        String Url = "baidumap://map/direction?destination=name:"+this.destinationName+"|latlng:"
                +this.destinationLat+","+this.destinationLng+"&mode=driving";

        Intent intent = new Intent();
        intent.setData(Uri.parse(Url));
        context.startActivity(intent); //启动调用
    }

    //启动高德地图驾车导航
    public void openAmap() {
        //将百度坐标转换为高德坐标
        double[] lonlat = convertCoordinates(destinationLat,destinationLng);
        // Despite its name, lonlat holds latitude at index 0 and longitude at index 1, the order
        // dlat and dlon need.
        String stop="amapuri://route/plan/?dlat="+lonlat[0]+"&dlon="+lonlat[1]+"&dname="+destinationName+"&dev=0&t=0";
        Intent intent = new Intent("android.intent.action.VIEW", android.net.Uri.parse(stop));
        // Restricting the intent to this package keeps other apps from handling the link.
        intent.setPackage("com.autonavi.minimap");
        context.startActivity(intent);
    }

    /**
     * 获取手机所有安装的应用
     */
    public List<String> listInstalledPackages() {
        PackageManager pm = context.getPackageManager();
        List<PackageInfo> infos = null;
        infos = pm.getInstalledPackages(0);
        List<String> packages = new ArrayList<String>();
        // A null list from the package manager yields an empty list, so callers always get a list.
        if (infos == null) {
        } else {
            for (int i = 0; i < infos.size(); i++) {
                packages.add(infos.get(i).packageName);
            }
        }
        return packages;
    }

    public void navigateWithAvailableMap(){
        List<String> packages=listInstalledPackages();
        // The order sets the preference: the first package is checked first, the second only if it
        // is absent, the third last.
        if(packages.contains("com.baidu.BaiduMap")){
            openBaiduMap();
        } else if(packages.contains("com.autonavi.minimap")){
            openAmap();
        } else if(packages.contains("com.tencent.map")){
            openTencentMap();
        }else{
            Toast.makeText(context,"\u8bf7\u5b89\u88c5\u767e\u5ea6\u5730\u56fe\u6216\u8005\u9ad8\u5fb7\u5730\u56fe",Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * 启动腾讯地图导航
     */
    public void openTencentMap() {
        double[] lonlat = convertCoordinates(destinationLat,destinationLng);
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // tocoord also takes latitude first, then longitude.
        intent.setData(Uri.parse("qqmap://map/routeplan?type=drive&to="+destinationName+
                "&tocoord="+lonlat[0]+","+lonlat[1]));
        context.startActivity(intent);
    }

    /**
     * 地图坐标系转换（百度坐标转高德坐标），返回 {纬度, 经度}
     */
    public static double[] convertCoordinates(double lat_gc2_d, double lng_gc2_d) {
        double  M_PI = 3.14159265358979324;
        // x_pi works out to about 52.36.
        double x_pi = M_PI * 3000.0 / 180.0;
        // Worked example: lat 1.006, lng 0.0065 gives x = 0 and y = 1; z = 1 − 0.00002·sin(52.36)
        // ≈ 0.9999827 and theta ≈ π/2 − 0.000003, so the result is about {0.9999827, 0.000003}.
        double x = lng_gc2_d - 0.0065;
        double y = lat_gc2_d - 0.006;
        double z = Math.sqrt(x * x + y * y) - (0.00002 * Math.sin(y * x_pi));
        double theta = Math.atan2(y, x) - (0.000003 * Math.cos(x * x_pi));
        double lng_d = z * Math.cos(theta);
        double lat_d = z * Math.sin(theta);
        return new double[]{lat_d, lng_d};
    }

}
