package cn.ralletec.jPush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import cn.ralletec.MainApp;
import cn.ralletec.util.PreferenceStore;
import cn.ralletec.data.User;
import cn.ralletec.salesman.locationLocus.LocusService;
import cn.ralletec.salesman.locationLocus.UpLocusDataService;

public class MyReceiver extends BroadcastReceiver {

    private void startLocusService(){
        Intent intent = new Intent();
        intent.setClass(MainApp.getContext(), LocusService.class);
        if (android.os.Build.VERSION.SDK_INT >= 26) {
            MainApp.getContext().startForegroundService(intent);
        } else {
            MainApp.getContext().startService(intent);
        }
    }

    private void startUpLocusService() {
        Intent intent = new Intent();
        intent.setClass(MainApp.getContext(), UpLocusDataService.class);
        intent.putExtra("up_data_type_code", 2);
        MainApp.getContext().startService(intent);
    }




    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        String action = intent.getAction();
        if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(action)) {
            //透传消息
            long timestampNow = System.currentTimeMillis();
            timestampNow = timestampNow / 1000;
            PreferenceStore store = MainApp.getUserStore();
            User user = store.loadUser();
            final int userId = user.getUserID();
            int expired = user.getExpired();
            if (userId == 0 || timestampNow > expired ){
                //未登录或登录已过期，清除用户ID
                store.putInt("userID",0);
                return;
            }
            startUpLocusService();
            startLocusService();
        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(action)) {
            //通知
        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(action)) {
            //通知被点击
        }
    }
}
