/*
 * Runs a started service that reads an image URL from the start intent, passes it to SealCache to
 * download and save, and stops itself once the save listener reports a result. An absent or empty
 * URL stops the service at once.
 */
package cn.ralletec.salesman.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.orhanobut.logger.Logger;

import cn.ralletec.common.print.SealCache;

/**
 * 图片下载服务
 */

public class ImageSaveService extends Service {

    private String imageUrl="";

    private void downloadImage() {
        SealCache.getInstance().downloadSeal(imageUrl).setSaveListener(new SealCache.SaveResultListener() {
            @Override
            public void onSaveResult(boolean b) {
                Logger.d("图片下载=" + (b ? "成功" : "失败"));
                // Stopping only inside the listener keeps the service alive until the download
                // finishes, whether it succeeds or fails.
                stopSelf();
            }
        });
    }


    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent leaves imageUrl at its value from an earlier start, so that URL is
        // downloaded again. On a first start the value is the empty string, so the service stops.
        if (intent != null) {
            imageUrl = intent.getStringExtra("img_url");
        }

        if(imageUrl == null || imageUrl.isEmpty()){
            stopSelf();
        }else{
            downloadImage();
        }
        return super.onStartCommand(intent, flags, startId);
    }

}
