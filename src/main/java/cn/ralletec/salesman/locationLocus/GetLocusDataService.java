package cn.ralletec.salesman.locationLocus;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import io.reactivex.disposables.CompositeDisposable;

import cn.ralletec.network.ProgressObserver;
import cn.ralletec.boss.bean.GetLocusBean;
import cn.ralletec.boss.bean.LocationLocusBean;
import cn.ralletec.util.DateUtils;

import java.util.List;

/**
 * Started service that fetches today's track once and stops itself when the request errors or
 * completes.
 */
public class GetLocusDataService extends Service {

    /**
     * Created in onCreate and cleared in onDestroy, so every subscription made here is disposed
     * with the service.
     */
    private CompositeDisposable mCompositeDisposable;
    private LocusBusiness locusBusiness;

    public GetLocusDataService() {
    }

    /**
     * @description 获取轨迹数据
     */
    private void getData() {
        long beginTime = DateUtils.parseDayToSeconds(DateUtils.todayDate());
        // beginTime comes from parseDayToSeconds, so the day is added in seconds as well.
        long endTime = beginTime + 24 * 60 * 60;
        locusBusiness.getLocusData("", beginTime, endTime, new ProgressObserver<GetLocusBean>() {
            @Override
            public void onNext(GetLocusBean value) {
                super.onNext(value);
                List<LocationLocusBean> data = value.getData();
                // The received points are iterated but nothing is done with them.
                for (LocationLocusBean locationBean : data) {
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Stopping on error as well as on completion keeps the service from staying alive
                // after a failed fetch.
                stopSelf();
            }

            @Override
            public void onComplete() {
                super.onComplete();
                stopSelf();
            }
        }.init(mCompositeDisposable, null));
    }

    private void initData() {
        getData();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mCompositeDisposable = new CompositeDisposable();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mCompositeDisposable.clear();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Created on every start command, so each start builds a fresh LocusBusiness and opens a
        // new LocusModel.
        locusBusiness = new LocusBusiness(GetLocusDataService.class);
        initData();
        return super.onStartCommand(intent, flags, startId);
    }
}
