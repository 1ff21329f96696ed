/*
 * Offers two goods queries to the server and one check of the local store. Each query wraps an
 * ApiRequests source in the IO-to-main and error-handling transformers, then parses the string
 * reply with a shared Gson into the bean the subscriber expects. isStoreReady asks a DataReader,
 * made in the constructor, whether depot data exists, and runs synchronously.
 */
package cn.ralletec.api;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.functions.Function;

import cn.ralletec.api2.ApiRequests;
import cn.ralletec.dao.DataReader;
import cn.ralletec.driver.bean.GetGoodsListBean;
import cn.ralletec.driver.bean.GetGoodsListInfoBean;
import cn.ralletec.network.RxTransformers;

import com.google.gson.Gson;

public class CarportService {

    private DataReader goodsStore = null;
    /**
     * Passed to each ApiRequests call.
     */
    private Class<?> dataClass;
    private Gson gson;

    public CarportService(Class<?> claxx) {
        this.dataClass = claxx;
        this.goodsStore = new DataReader();
        gson = new Gson();
    }

    /**
     * 数据库是否有数据
     */
    public boolean isStoreReady() {
        // Queries the local store directly on the calling thread and reports whether any depot
        // rows exist.
        return goodsStore.hasDepots();
    }

    /**
     * 获得指定品牌商品列表
     */
    public void fetchGoodsByBrand(String brand, String goodsName, Observer<GetGoodsListBean> subscriber) {
        // brand and goodsName go to fetchGoodsListTerminal in that order, and the reply is parsed into
        // GetGoodsListBean.
        Observable.create(ApiRequests.fetchGoodsListTerminal(brand, goodsName, dataClass))
                .compose(RxTransformers.ioToMainTransformer())
                .compose(RxTransformers.errorHandlingTransformer())
                .map(new Function() {
                    @Override
                    public GetGoodsListBean apply(Object o) throws Exception {
                        // Casts the emitted item to String. A failure in the cast or in parsing
                        // reaches the subscriber through onError.
                        return gson.fromJson((String) o, GetGoodsListBean.class);
                    }
                })
                .subscribe(subscriber);
    }

    /**
     * Sends goodsName through fetchProductShipmentGoods and parses the reply into a
     * GetGoodsListInfoBean.
     */
    public void fetchGoodsInfo(String goodsName, Observer<GetGoodsListInfoBean> subscriber) {
        Observable.create(ApiRequests.fetchProductShipmentGoods(goodsName, dataClass))
                .compose(RxTransformers.ioToMainTransformer())
                .compose(RxTransformers.errorHandlingTransformer())
                .map(new Function() {
                    @Override
                    public GetGoodsListInfoBean apply(Object o) throws Exception {
                        return gson.fromJson((String) o, GetGoodsListInfoBean.class);
                    }
                })
                .subscribe(subscriber);
    }
}
