package cn.ralletec.salesman.locationLocus;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import io.reactivex.disposables.CompositeDisposable;

import cn.ralletec.api2.BaseResponse;
import cn.ralletec.boss.bean.LocationLocusBean;
import cn.ralletec.network.ProgressObserver;

import com.google.gson.Gson;

import java.util.List;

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
        List<LocationLocusBean> list = locusBusiness.getLocusList(locusBusiness.getLastUpDate());
        if (list.isEmpty()) {
            stopSelf();
            return;
        }
        final long lastTime = list.get(list.size() - 1).getmtime();
        locusBusiness.upLocusData(list.size() == 1 ? 1 : 0, 0, new Gson().toJson(list), new ProgressObserver<BaseResponse>() {
            @Override
            public void onNext(BaseResponse response) {
                super.onNext(response);
                if (response.getStatus() == 1) {
                    locusBusiness.setLastUpDate(lastTime + 1);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                stopSelf();
            }

            @Override
            public void onComplete() {
                super.onComplete();
                stopSelf();
            }
        }.init(mCompositeDisposable, null));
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
