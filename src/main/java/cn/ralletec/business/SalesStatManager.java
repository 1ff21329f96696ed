/*
 * Fetches the salesman's dashboard and order-check figures from the server, and keeps a locally
 * stored daily summary current. Both network methods build an Observable from an ApiRequests
 * source, apply the io-to-main and error-handling transformers, parse the string with Gson and
 * deliver the bean to the given Observer. refreshTodaySummary loads the saved summary and, on the
 * first call of a new day, zeroes the daily counters. It also zeroes the monthly total when the
 * month has changed, then saves the summary back.
 */
package cn.ralletec.business;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.functions.Function;
import cn.ralletec.util.PreferenceStore;
import cn.ralletec.api2.ApiRequests;
import cn.ralletec.network.RxTransformers;
import cn.ralletec.salesman.bean.GetTodaySalesBean;
import cn.ralletec.salesman.data.OrderCheckInfo;
import cn.ralletec.salesman.data.TodaySummary;

import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 业务员销售概览
 */
public class SalesStatManager {

    public SalesStatManager() {
        new Gson();
    }


    /**
     * 今日概览
     */
    public void fetchTodaySales(Class<?> clazz, Observer<GetTodaySalesBean> observer) {
        // The request class is supplied per call here rather than held as a field.
        Observable.create(ApiRequests.fetchSalesmanDashboard(clazz))
            .compose(RxTransformers.ioToMainTransformer())
            .compose(RxTransformers.errorHandlingTransformer())
            .map(new Function<Object, GetTodaySalesBean>() {
                @Override
                public GetTodaySalesBean apply(Object jsonText) throws Exception {
                    return new Gson().fromJson((String) jsonText, GetTodaySalesBean.class);
                }
            })
            .subscribe(observer);
    }

    /**
     * 复核
     */
    public void fetchOrderCheck(String status, String todayOnly, Class<?> clazz, Observer<OrderCheckInfo> observer) {
        // status and todayOnly are forwarded to the request unchanged.
        Observable.create(ApiRequests.fetchSalesmanHomeStats(status, todayOnly, clazz))
            .compose(RxTransformers.ioToMainTransformer())
            .compose(RxTransformers.errorHandlingTransformer())
            .map(new Function<Object, OrderCheckInfo>() {
                @Override
                public OrderCheckInfo apply(Object jsonText) throws Exception {
                    return new Gson().fromJson((String) jsonText, OrderCheckInfo.class);
                }
            })
            .subscribe(observer);
    }

    public TodaySummary refreshTodaySummary(PreferenceStore preference) {
        // Formats in the device's default time zone. The first seven characters give the
        // year-month prefix used for the month check.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String todayDate  = sdf.format(new Date(System.currentTimeMillis()));// 返回yyyy—MM—dd格式日期
        String todayMonth  = todayDate.substring(0, 7);
        TodaySummary todaySummary = preference.loadTodaySummary();
        // 上次记录的日期,用于判断是否跨月
        String lastDate = todaySummary.getTodayDate();
        // A null or different stored date counts as a new day. Calling equals on the non-null
        // today string means a null lastDate does not throw.
        if (!todayDate.equals(lastDate)) {
            //清空数据,重开一天
            todaySummary.setTodayDate(todayDate);//今日时间
            todaySummary.setTodayOrdersNum(0);//今日订单数
            todaySummary.setTodayOrdersTotal(0);//今日订单总箱数
            todaySummary.setTodayOrdersMoney(0);//今日订单总金额
            todaySummary.setTodayClear(0);//今日已清零
            todaySummary.setTodayArrears(0);//今日欠款
            todaySummary.setTodayDepositTotal(0);//今日投入箱数
            todaySummary.setTodayDepositMoney(0);//今日投入金额
            todaySummary.setTodayDisplayMoney(0);//今日陈列费用
            todaySummary.setTodayTotal(0);//今日完成量
            todaySummary.setTodayMoney(0);//今日完成金额

            // The monthly total survives only when the last recorded date has the same year-month
            // prefix. A null lastDate, as on a first run, also resets it.
            if (lastDate == null || !lastDate.startsWith(todayMonth)) {
                todaySummary.setMonthTotal(0);
            }
            // The summary is written only when it was reset. On the same day the loaded object is
            // returned as is and nothing is saved.
            preference.saveTodaySummary(todaySummary);
        }
        return todaySummary;
    }
}
