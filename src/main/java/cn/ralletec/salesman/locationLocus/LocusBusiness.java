package cn.ralletec.salesman.locationLocus;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Function;

import cn.ralletec.MainApp;
import cn.ralletec.api2.ApiRequests;
import cn.ralletec.api2.ApiUrls;
import cn.ralletec.api2.BaseResponse;
import cn.ralletec.network.ProgressObserver;
import cn.ralletec.network.RxTransformers;
import cn.ralletec.boss.bean.GetLocusBean;
import cn.ralletec.boss.bean.GetLocusListBean;
import cn.ralletec.boss.bean.GetVisvitShopBean;
import cn.ralletec.boss.bean.LocationLocusBean;
import cn.ralletec.util.DateUtils;

import com.google.gson.Gson;

import java.text.ParseException;
import java.util.List;

/**
 * Wraps the track requests and the local sd_locus store; times are held in seconds, and 0 means
 * not yet computed.
 */
public class LocusBusiness {
    private long locusBeginTime = 0;
    private long locusEndTime = 0;
    LocusModel locusModel = new LocusModel();
    private Class<?> mClass;

    public LocusBusiness(Class<?> mClass) {
        this.mClass = mClass;
    }

    /**
     * Builds today's work window from the user's locat_time1 and locat_time2; empty or "0" falls
     * back to 08:00 and 18:00. For 08:00 the result is today's midnight plus 28800 seconds.
     */
    private void getTimeParmes() {
        String locat_time1 = MainApp.getCurrentUser().getLocat_time1();
        String locat_time2 = MainApp.getCurrentUser().getLocat_time2();
        if (locat_time1.isEmpty() || locat_time1.equals("0"))
            locat_time1 = "08:00";
        if (locat_time2.isEmpty() || locat_time2.equals("0"))
            locat_time2 = "18:00";
        try {
            // parseTimestamp returns milliseconds, so the value is divided by 1000 to match
            // currentTimeSeconds.
            locusBeginTime = DateUtils.parseTimestamp(DateUtils.todayDate() + " " + locat_time1, "yyyy-MM-dd HH:mm") / 1000;
            locusEndTime = DateUtils.parseTimestamp(DateUtils.todayDate() + " " + locat_time2, "yyyy-MM-dd HH:mm") / 1000;
        } catch (ParseException e) {
            // On a parse failure the fields keep their old values, which may still be 0.
            e.printStackTrace();
        }
    }

    /**
     * Returns false only when the API base URL equals this exact string, and true for any other
     * URL.
     */
    private boolean isDebug() {
        boolean isDebug = true;
        if (ApiUrls.apiBaseUrl.equals("http://api.sales.example/index.php")) {
            isDebug = false;
        }
        return isDebug;
    }

    /**
     * 获取有数据定位列表
     */
    public void getLastLocusList(String lastTime,Observer<GetLocusListBean> observer){
        Observable.create(ApiRequests.fetchTrackLocationList(lastTime, mClass))
                .compose(RxTransformers.ioToMainTransformer())
                .compose(RxTransformers.errorHandlingTransformer())
                .map(new Function<Object, GetLocusListBean>() {
                    @Override
                    public GetLocusListBean apply(Object value) throws Exception {
                        return new Gson().fromJson((String) value, GetLocusListBean.class);
                    }
                })
                .subscribe(observer);
    }
    /**
     * Uploads the points stored since the last upload with the given action; a success moves the
     * last-upload time past them, and done runs when the request ends. Returns false, and sends
     * nothing, when no point is waiting.
     */
    public boolean uploadNewPoints(int action, CompositeDisposable disposables, Runnable done) {
        final List<LocationLocusBean> list = getLocusList(getLastUpDate());
        if (list.isEmpty()) {
            return false;
        }
        final long lastTime = list.get(list.size() - 1).getmtime();
        upLocusData(list.size() == 1 ? 1 : 0, action, new Gson().toJson(list), new ProgressObserver<BaseResponse>() {
            @Override
            public void onNext(BaseResponse response) {
                super.onNext(response);
                if (response.getStatus() == 1) {
                    setLastUpDate(lastTime + 1);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                done.run();
            }

            @Override
            public void onComplete() {
                super.onComplete();
                done.run();
            }
        }.init(disposables, null));
        return true;
    }

    /**
     * gps定位上传数据
     */
    public void upLocusData(int distance, int action, String data, Observer<BaseResponse> observer) {

        Observable.create(ApiRequests.uploadTrack(distance, action, data, mClass))
                .compose(RxTransformers.ioToMainTransformer())
                .compose(RxTransformers.errorHandlingTransformer())
                .map(new Function<Object, BaseResponse>() {
                    @Override
                    public BaseResponse apply(Object value) throws Exception {
                        return new Gson().fromJson((String) value, BaseResponse.class);
                    }
                })
                .subscribe(observer);
    }

    /**
     * 返回网路连接上次的数据同步时间
     */
    public long getLastUpDate() {
        // Computed only once per instance; a later change to the user's times is not seen here.
        if (locusBeginTime == 0)
            getTimeParmes();
        long date = locusBeginTime;
        long dbDate = MainApp.getUserStore().getLong("last_time");
        if (date > dbDate)
            return date;
        return dbDate;
    }

    /**
     * 获取轨迹信息
     */
    public void getLocusData(String data, long from_ts, long to_ts, Observer<GetLocusBean> observer) {
        Observable.create(ApiRequests.downloadTrack(data, from_ts, to_ts, mClass))
                .compose(RxTransformers.ioToMainTransformer())
                .compose(RxTransformers.errorHandlingTransformer())
                .map(new Function<Object, GetLocusBean>() {
                    @Override
                    public GetLocusBean apply(Object value) throws Exception {
                        return new Gson().fromJson((String) value, GetLocusBean.class);
                    }
                })
                .subscribe(observer);
    }

    /**
     * 设置最新上传时间
     */
    public void setLastUpDate(long date) {
        MainApp.getUserStore().putLong("last_time", date);
    }

    /**
     * 保存定轨迹信息
     */
    public boolean setLocusData(long time, String latitude, String longitude, float speed, float bearing, int type) {
        // Points whose latitude is not above zero are dropped; Double.valueOf throws on a null or
        // non-numeric string.
        if (Double.valueOf(latitude) > 0) {
            // insert returns -1 on failure, which is reported here as false.
            if (locusModel.setLocus(time, latitude, longitude, speed, bearing, type) != -1)
                return true;
        }
        return false;
    }

    /**
     * 获取某时间段之后的数据集合
     */
    public List<LocationLocusBean> getLocusList(long last_time) {
        // The upper bound is today's window end, so points recorded after work hours are not
        // returned.
        if (locusEndTime == 0)
            getTimeParmes();
        return locusModel.getLocusListByTime(last_time, locusEndTime);
    }

    /**
     * 返回是否在工作时间内
     */
    public boolean isInWorkTime() {

        long this_time = DateUtils.currentTimeSeconds();
        // Recomputed on every call, unlike getLastUpDate and getLocusList, so updated work times
        // take effect here.
        getTimeParmes();

        // Both bounds are inclusive; a time exactly at the start or end of the window counts as
        // inside.
        if (this_time < locusBeginTime) {
            return false;
        }
        if (this_time > locusEndTime) {
            return false;
        }
        return true;

    }

    /**
     * 清空轨迹数据表
     */
    public void delTable() {

        locusModel.delTable();

    }

    /**
     * 订单拜访轨迹
     */
    public void getVisitShop(String user1_id, String from_ts, String to_ts, Observer<GetVisvitShopBean> observer) {

        Observable.create(ApiRequests.fetchStoresOnMap(user1_id, from_ts, to_ts, mClass))
                .compose(RxTransformers.ioToMainTransformer())
                .compose(RxTransformers.errorHandlingTransformer())
                .map(new Function<Object, GetVisvitShopBean>() {
                    @Override
                    public GetVisvitShopBean apply(Object value) throws Exception {
                        return new Gson().fromJson((String) value, GetVisvitShopBean.class);
                    }
                })
                .subscribe(observer);
    }

}
