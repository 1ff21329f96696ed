package cn.ralletec.api;

import c.a.e_2;
import c.a.j;
import c.a.p.f;

import cn.ralletec.api2.ApiRequests;
import cn.ralletec.dao.DataReader;
import cn.ralletec.driver.bean.GetGoodsListBean;
import cn.ralletec.driver.bean.GetGoodsListInfoBean;
import cn.ralletec.network.RxTransformers;

import com.google.gson.Gson;

public class CarportService {

    private DataReader goodsStore = null;
    private Class<?> dataClass;
    private Gson gson;

    /**
     * Reads through its own DataReader. claxx is forwarded to each ApiRequests call.
     */
    public CarportService(Class<?> claxx) {
        this.dataClass = claxx;
        this.goodsStore = new DataReader();
        gson = new Gson();
    }

    /**
     * 数据库是否有数据
     */
    public boolean isStoreReady() {
        // Only depot rows are checked; no other table is consulted when deciding whether local
        // data exists.
        return goodsStore.hasDepots();
    }

    /**
     * 获得指定品牌商品列表
     */
    public void fetchGoodsByBrand(String brand, String goodsName, j<GetGoodsListBean> subscriber) {
        // brand and goodsName go to searchGoodsStock in that order, and the reply is parsed into
        // GetGoodsListBean.
        e_2.a(ApiRequests.searchGoodsStock(brand, goodsName, dataClass))
                .a(RxTransformers.ioToMainTransformer())
                .a(RxTransformers.errorHandlingTransformer())
                .b(new f() {
                    @Override
                    public GetGoodsListBean apply(Object o) throws Exception {
                        return gson.fromJson((String) o, GetGoodsListBean.class);
                    }
                })
                .a(subscriber);
    }

    public void fetchGoodsInfo(String goodsName, j<GetGoodsListInfoBean> subscriber) {
        // goodsName is the only input, and the reply text is parsed into GetGoodsListInfoBean.
        e_2.a(ApiRequests.fetchGoodsDetailsForDispatch(goodsName, dataClass))
                .a(RxTransformers.ioToMainTransformer())
                .a(RxTransformers.errorHandlingTransformer())
                .b(new f() {
                    @Override
                    public GetGoodsListInfoBean apply(Object o) throws Exception {
                        return gson.fromJson((String) o, GetGoodsListInfoBean.class);
                    }
                })
                .a(subscriber);
    }
}
