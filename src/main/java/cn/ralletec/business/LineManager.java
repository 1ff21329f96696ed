/*
 * Wraps a local line store and a set of server calls for visit lines, shops on lines, sign-ins and
 * visit records. Local reads and writes go straight to the store and return synchronously. Each
 * network method builds an Observable from an ApiRequests source and applies the io-to-main and
 * error-handling transformers. It then parses the string payload with Gson into a response bean
 * and hands the result to the caller's Observer. buildVisitLines and getVisitLine join line rows
 * with their shops into VisitLine objects. uploadLineVisit and uploadLineNote change the local
 * store before the request is created, and nothing here undoes that change if the request fails.
 */
package cn.ralletec.business;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.functions.Function;
import cn.ralletec.boss.bean.GetVisitInfoBean;
import cn.ralletec.util.DateUtils;
import cn.ralletec.data.Line;
import cn.ralletec.data.LineShop;
import cn.ralletec.data.Shop;
import cn.ralletec.data.ShopVisit;
import cn.ralletec.api2.ApiRequests;
import cn.ralletec.api2.BaseResponse;
import cn.ralletec.network.RxTransformers;
import cn.ralletec.salesman.bean.GetLineUpdataBean;
import cn.ralletec.salesman.bean.GetSigninHistoryBean;
import cn.ralletec.salesman.data.SignInHistory;
import cn.ralletec.salesman.data.VisitLine;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * 线路管理
 */
public class LineManager {

    /**
     * One store per manager, created in the constructor. Every local method here reads or writes
     * through it: lines, line-shop links, last visit times and shop visits.
     */
    cn.ralletec.dao2.DepositRecordDao lineStore;
    /**
     * Shared parser used by most map steps. fetchVisitInfo creates its own instead.
     */
    private Gson gson;
    /**
     * Passed unchanged as the last argument to every ApiRequests factory this class calls.
     */
    private Class<?> clazz;

    public LineManager(Class<?> clazz) {
        lineStore = new cn.ralletec.dao2.DepositRecordDao();
        this.clazz = clazz;
        gson = new Gson();
    }

    /**
     * Delegates to the store. The line it reports is the one stored by setTodayLine.
     */
    public int getTodayLineId() {
        return lineStore.findTodayLineId();
    }

    /**
     * 拜访线路
     */
    public List<VisitLine> buildVisitLines() {
        List<Line> lines;
        List<VisitLine> visitLineList = new ArrayList<>();
        lines = lineStore.listLines();

        // Builds one VisitLine per stored line, in the order the store returns them. Each line
        // costs its own shop query through getShopsByLine. With no stored lines the result is an
        // empty list.
        for (int i = 0; i < lines.size(); i++) {
            Line line = lines.get(i);
            int lineId = line.getLineID();
            List<Shop> shopList = new ArrayList<>();
            List<Shop> shops = getShopsByLine(lineId);

            // Copies name, id, date, days and sort order. shopTotal is taken from the size of the
            // fetched list, so the count always matches shopList.
            VisitLine visitLine = new VisitLine();
            visitLine.setLineName(line.getLineName());
            visitLine.setLineID(line.getLineID());
            visitLine.setLineDate(line.getLineDate());
            visitLine.setLineDays(line.getLineDays());
            visitLine.setSortOrder(line.getSortOrder());
            visitLine.setShopTotal(shops.size());
            visitLine.setShopList(shops);

            visitLineList.add(visitLine);
        }
        return visitLineList;
    }

    /**
     * Returns the store's last-visit value for this line unchanged.
     */
    public long getLineTime(int lineId) {
        return lineStore.findLastVisitTime(lineId);
    }

    /**
     * Only the local store changes here. uploadTodayLine sends the choice to the server
     * separately, so a caller that needs both must call both.
     */
    public void setTodayLine(int lineId) {
        lineStore.setTodayLine(lineId);
    }

    public List<Line> getLines() {
        return this.lineStore.listLines();
    }

    public List<LineShop> getLineShops(int lineId) {
        return lineStore.listLineShops(lineId);
    }

    /**
     * Takes a long; the int ids passed by the other methods are widened automatically.
     */
    public List<Shop> getShopsByLine(long lineId) {
        return lineStore.listShopsByLine(lineId);
    }

    /**
     * The date is parsed to the start of that day in seconds, and the window spans the next 86400
     * seconds. For example, a start of S queries shops between S and S + 86400. The result is the
     * salesman Shop type, not the data Shop used elsewhere in this class.
     */
    public List<cn.ralletec.salesman.data.Shop> getShopsByDate(String date) {
        long start = DateUtils.parseDayToSeconds(date);
        return lineStore.listShopsBetween(start, start + 24 * 3600L);
    }

    /**
     * Builds a single VisitLine the same way buildVisitLines builds each entry.
     */
    public VisitLine getVisitLine(int lineId) {
        // An unknown id gives an empty line, since findLine returns a new Line when no row matches.
        Line line = lineStore.findLine(lineId);
        List<Shop> shopList = new ArrayList<>();
        List<Shop> shops = getShopsByLine(lineId);

        VisitLine visitLine = new VisitLine();
        visitLine.setLineName(line.getLineName());
        visitLine.setLineID(line.getLineID());
        visitLine.setLineDate(line.getLineDate());
        visitLine.setLineDays(line.getLineDays());
        visitLine.setSortOrder(line.getSortOrder());
        visitLine.setShopTotal(shops.size());
        visitLine.setShopList(shops);
        return visitLine;
    }

    public void uploadTodayLine(int lineId, Observer<BaseResponse> observer) {
        // The id becomes a string by concatenation with an empty string. Both transformers run
        // before map, so parsing happens on the result of error handling. An exception thrown in
        // map, such as a failed String cast or a Gson parse error, reaches the observer's onError.
        Observable.create(ApiRequests.setTodayLine("" + lineId, clazz))
            .compose(RxTransformers.ioToMainTransformer())
            .compose(RxTransformers.errorHandlingTransformer())
            .map(new Function<Object, BaseResponse>() {
                @Override
                public BaseResponse apply(Object jsonText) throws Exception {
                    return gson.fromJson((String) jsonText, BaseResponse.class);
                }
            })
            .subscribe(observer);
    }

    public ShopVisit findShopVisit(int id) {
        return lineStore.findShopVisit(id);
    }

    public void uploadLineVisit(int id, int mLineId, int Visit, Observer<BaseResponse> observer) {
        // The link, including the Visit value, is written locally before the request is created.
        // Visit is not sent to the server; only the shop id and line id are.
        lineStore.insertLineShop(id, mLineId, Visit);

        Observable.create(ApiRequests.addShopToLine("" + id, "" + mLineId, clazz))
            .compose(RxTransformers.ioToMainTransformer())
            .compose(RxTransformers.errorHandlingTransformer())
            .map(new Function<Object, BaseResponse>() {
                @Override
                public BaseResponse apply(Object jsonText) throws Exception {
                    return gson.fromJson((String) jsonText, BaseResponse.class);
                }
            })
            .subscribe(observer);
    }

    public void uploadLineNote(int id, String s, Observer<BaseResponse> observer) {
        // The shop is removed from the line locally first; the same shop id is also sent as the
        // second argument of the removal request.
        lineStore.deleteLineShop(id, s);
        Observable.create(ApiRequests.removeShopFromLine("" + id, "" + s, clazz))
            .compose(RxTransformers.ioToMainTransformer())
            .compose(RxTransformers.errorHandlingTransformer())
            .map(new Function<Object, BaseResponse>() {
                @Override
                public BaseResponse apply(Object jsonText) throws Exception {
                    return gson.fromJson((String) jsonText, BaseResponse.class);
                }
            })
            .subscribe(observer);
    }

    /**
     * 更新线路
     */
    public void fetchLineUpdate(Observer<GetLineUpdataBean> observer) {
        // Only fetches and parses the update; nothing is written locally here. Storing lines and
        // links goes through saveLineShops.
        Observable.create(ApiRequests.updateLines( clazz))
            .compose(RxTransformers.ioToMainTransformer())
            .compose(RxTransformers.errorHandlingTransformer())
            .map(new Function<Object, GetLineUpdataBean>() {
                @Override
                public GetLineUpdataBean apply(Object jsonText) throws Exception {
                    return gson.fromJson((String) jsonText, GetLineUpdataBean.class);
                }
            })
            .subscribe(observer);
    }

    /**
     * Hands both lists to the store in a single call.
     */
    public void saveLineShops(List<Line> lines, List<LineShop> lineShops) {
        lineStore.saveLineShops(lines, lineShops);
    }

    public void uploadLineSign(String id, List<String> imgList, String date, String time, String shopId, String visit, Observer<BaseResponse> observer) {
        // Every argument, including the image list, is forwarded to the request as given.
        Observable.create(ApiRequests.uploadVisitPhotos(id, imgList, date, time, shopId, visit, clazz))
            .compose(RxTransformers.ioToMainTransformer())
            .compose(RxTransformers.errorHandlingTransformer())
            .map(new Function<Object, BaseResponse>() {
                @Override
                public BaseResponse apply(Object jsonText) throws Exception {
                    return gson.fromJson((String) jsonText, BaseResponse.class);
                }
            })
            .subscribe(observer);
    }

    public void uploadSignIn(SignInHistory signIn, Observer<BaseResponse> observer) {
        Observable.create(ApiRequests.signIn(signIn, clazz))
            .compose(RxTransformers.ioToMainTransformer())
            .compose(RxTransformers.errorHandlingTransformer())
            .map(new Function<Object, BaseResponse>() {
                @Override
                public BaseResponse apply(Object jsonText) throws Exception {
                    return gson.fromJson((String) jsonText, BaseResponse.class);
                }
            })
            .subscribe(observer);
    }

    public void fetchSigninHistory(String shopId, Observer<GetSigninHistoryBean> observer) {
        Observable.create(ApiRequests.fetchSignInHistory(shopId, clazz))
            .compose(RxTransformers.ioToMainTransformer())
            .compose(RxTransformers.errorHandlingTransformer())
            .map(new Function<Object, GetSigninHistoryBean>() {
                @Override
                public GetSigninHistoryBean apply(Object jsonText) throws Exception {
                    return gson.fromJson((String) jsonText, GetSigninHistoryBean.class);
                }
            })
            .subscribe(observer);
    }

    /**
     * Copies only latitude, longitude, address, add time and the first image into new objects,
     * using the five-argument constructor. An empty input gives an empty list; a null input throws
     * NullPointerException at the loop.
     */
    public List<SignInHistory> convertSignHistory(List<SignInHistory> body) {
        List<SignInHistory> auditRecordBeen = new ArrayList<>();
        for (SignInHistory x : body) {
            SignInHistory signIn = new SignInHistory(x.getLatitude(), x.getLongitude(), x.getAddress(), x.getAddTime(), x.getImg01());
            auditRecordBeen.add(signIn);
        }
        return auditRecordBeen;
    }

    /**
     * 拜访记录
     */
    public void fetchVisitInfo(String status, String dateBegin, String dateEnd, Observer<GetVisitInfoBean> observer) {
        Observable.create(ApiRequests.fetchWorkVisits(status, dateBegin, dateEnd, clazz))
            .compose(RxTransformers.ioToMainTransformer())
            .compose(RxTransformers.errorHandlingTransformer())
            .map(new Function<Object, GetVisitInfoBean>() {
                @Override
                public GetVisitInfoBean apply(Object jsonText) throws Exception {
                    // Uses a fresh Gson instead of the shared field. Neither is configured, so
                    // both parse the same way.
                    return new Gson().fromJson((String) jsonText, GetVisitInfoBean.class);
                }
            })
            .subscribe(observer);
    }

}
