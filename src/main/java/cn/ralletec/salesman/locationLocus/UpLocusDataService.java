package cn.ralletec.salesman.locationLocus;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import io.reactivex.disposables.CompositeDisposable;

/**
 * 上传轨迹服务：把上次同步之后保存的轨迹点上传一次，然后停止
 */
public class UpLocusDataService extends Service {

    private CompositeDisposable mCompositeDisposable;
    private LocusBusiness locusBusiness;

    @Override
    public void onCreate() {
        super.onCreate();
        mCompositeDisposable = new CompositeDisposable();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        locusBusiness = new LocusBusiness(UpLocusDataService.class);
        upload();
        return START_NOT_STICKY;
    }

    private void upload() {
        if (!locusBusiness.uploadNewPoints(0, mCompositeDisposable, this::stopSelf)) {
            stopSelf();
        }
    }

    @Override
    public void onDestroy() {
        mCompositeDisposable.clear();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
