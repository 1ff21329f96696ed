/*
 * Connects a LocationCallback to the LocationService returned by MainApp.getCache(), starting and
 * stopping updates for one listener. startLocation first checks that a location provider is on
 * and, on Android M and later, that fine-location permission is already granted; if not, it shows
 * a dialog that can open the system location settings and returns without starting. stopLocation
 * unregisters the same listener and stops the client.
 */
package cn.ralletec.location;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import cn.ralletec.MainApp;

public class LocationTracker {
    Context context = null;
    LocationListener listener=null;
    LocationService locator = null;
    public LocationTracker(Context context, LocationCallback callback) {
        this.context = context;
        locator=MainApp.getCache();
        // One listener per tracker; stopLocation must unregister the same instance that
        // startLocation registered.
        listener=new LocationListener(callback);
    }

    public  void startLocation() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Permission is only checked here, never requested, so a denied permission leads to
            // the same settings dialog as disabled providers.
            boolean permission=locator.isLocationEnabled()&&context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
            if (permission==false) {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle("\u63d0\u793a");
                builder.setMessage("\u5b9a\u4f4d\u670d\u52a1\u672a\u5f00\u542f\uff0c\u8bf7\u5728\u8bbe\u7f6e\u4e2d\u5f00\u542f\uff01");
                builder.setPositiveButton("\u662f", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        // The positive button opens the system location source settings; the
                        // negative button only dismisses.
                        context.startActivity(intent);
                    }
                });
                builder.setNegativeButton("\u5426", null);
                builder.show();
                // Returning here leaves the listener unregistered and locating not started.
                return;
            }
        }else{
            // Before Android M there are no runtime permissions, so only the providers are
            // checked.
            if(locator.isLocationEnabled()==false){
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle("\u63d0\u793a");
                builder.setMessage("\u5b9a\u4f4d\u670d\u52a1\u672a\u5f00\u542f\uff0c\u8bf7\u5728\u8bbe\u7f6e\u4e2d\u5f00\u542f\uff01");
                builder.setPositiveButton("\u662f", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        context.startActivity(intent);
                    }
                });
                builder.setNegativeButton("\u5426", null);
                builder.show();
                return;
            }
        }
        locator.registerListener(listener); // 注册监听函数
        locator.startLocating();
    }

    public  void stopLocation() {
        locator.unregisterListener(listener);
        locator.stopLocating();
    }
}
