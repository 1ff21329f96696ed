/*
 * Requests driver data for a sync and imports a sync reply into the local database. fetchByIds
 * sends three numeric ids as strings and passes the raw reply, unparsed, to the observer.
 * importSyncData takes a JSON object whose fields each hold a list as JSON text. It parses every
 * list with Gson and only then clears and refills the store through DataImporter, after which it
 * saves the user. A missing field, a zero status or a malformed list makes it return false before
 * the store is touched.
 */
package cn.ralletec.api;

import android.content.Context;
import android.util.Log;

import io.reactivex.Observable;
import io.reactivex.Observer;

import cn.ralletec.MainApp;
import cn.ralletec.api2.ApiRequests;
import cn.ralletec.dao.DataImporter;
import cn.ralletec.data.Area;
import cn.ralletec.data.Batch;
import cn.ralletec.data.Brand;
import cn.ralletec.data.Carport;
import cn.ralletec.data.Carsales;
import cn.ralletec.data.CarsalesGoods;
import cn.ralletec.data.Category;
import cn.ralletec.data.Channel;
import cn.ralletec.data.CostStyle;
import cn.ralletec.data.CustClass;
import cn.ralletec.data.Depot;
import cn.ralletec.data.Goods;
import cn.ralletec.data.Shop;
import cn.ralletec.data.Unit;
import cn.ralletec.data.User;
import cn.ralletec.network.RxTransformers;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 @Des 查询系统刷新的api
 */
public class UpdateDataRepository {

    /**
     * Public, and made once per repository. importSyncData clears it and fills it again.
     */
    public DataImporter dataStore = new DataImporter();

    public void fetchByIds(int brandId, int goodsId, int classId, Class<?> claxx, Observer subscriber) {
        // The string concatenation turns each int into its decimal text, so 12 becomes "12".
        Observable.create(ApiRequests.updateDriverData("" + brandId, "" + goodsId, "" + classId, claxx))
                .compose(RxTransformers.ioToMainTransformer())
                .compose(RxTransformers.errorHandlingTransformer())
                .subscribe(subscriber);
    }

    /**
     * 解析json并保存
     */
    public boolean importSyncData(Context mContext, String response) {
        // Declared outside the try so that the values read inside it can be used after it.
        int status;
        String user;
        String brand;
        String goods;
        String unit;
        String batch;
        String area;
        String classify;
        String channel;
        String depot;
        String payStyle;
        String order;
        String orderGoods;
        String car_stock;
        try {
            // getInt and getString throw JSONException when a key is missing, and the catch below
            // then returns false before anything is parsed or stored.
            JSONObject result = new JSONObject(response);
            status = result.getInt("status");
            // only required to be present
            result.getString("msg");
            user = result.getString("user");
            brand = result.getString("brand");
            goods = result.getString("goods");
            unit = result.getString("unit");
            batch = result.getString("batch");
            area = result.getString("area");
            classify = result.getString("classify");
            channel = result.getString("channel");
            depot = result.getString("depot");
            payStyle = result.getString("pay_style");
            order = result.getString("order");
            orderGoods = result.getString("order_goods");
            car_stock = result.getString("car_stock");
        } catch (Exception e) {
            Log.e("MSG", e.getMessage());
            return false;
        }

        // A status of 0 is rejected, and any other number goes on to the import.
        if (status == 0) {
            return false;
        }
        Gson gson = new Gson();

        User currentUser = gson.fromJson(user, User.class);
        // categoryList and shopList start empty and nothing adds to them, so insertAll gets empty
        // lists for categories and shops.
        List<Category> categoryList = new ArrayList<Category>();
        List<Goods> goodsList;
        List<Shop> shopList = new ArrayList<Shop>();
        List<Brand> brand_list;
        List<Unit> unitlist;
        List<Batch> batchList;
        List<Area> areaList;
        List<Channel> channelList;
        List<CustClass> classList;
        List<Depot> depot_list;
        List<CostStyle> cost_style_list;
        List<Carsales> order_list;
        List<CarsalesGoods> order_goods_list;
        List<Carport> car_stock_list;
        try {
            // A TypeToken keeps the generic List element type, which a plain Class argument would
            // lose. The same pattern is used for each list below.
            brand_list = gson.fromJson(brand, new TypeToken<List<Brand>>() {
            }.getType());
            goodsList = gson.fromJson(goods, new TypeToken<List<Goods>>() {
            }.getType());
            unitlist = gson.fromJson(unit, new TypeToken<List<Unit>>() {
            }.getType());
            batchList = gson.fromJson(batch, new TypeToken<List<Batch>>() {
            }.getType());
            areaList = gson.fromJson(area, new TypeToken<List<Area>>() {
            }.getType());
            channelList = gson.fromJson(channel, new TypeToken<List<Channel>>() {
            }.getType());
            classList = gson.fromJson(classify, new TypeToken<List<CustClass>>() {
            }.getType());
            depot_list = gson.fromJson(depot, new TypeToken<List<Depot>>() {
            }.getType());
            cost_style_list = gson.fromJson(payStyle, new TypeToken<List<CostStyle>>() {
            }.getType());
            order_list = gson.fromJson(order, new TypeToken<List<Carsales>>() {
            }.getType());
            order_goods_list = gson.fromJson(orderGoods, new TypeToken<List<CarsalesGoods>>() {
            }.getType());
            car_stock_list = gson.fromJson(car_stock, new TypeToken<List<Carport>>() {
            }.getType());
        } catch (JsonSyntaxException e) {
            Log.e("MSG", e.getMessage());
            return false;
        }
        // Clearing first makes the import replace the data rather than merge with it. It is only
        // reached after every list has parsed.
        dataStore.clearAll();
        // The argument order has to match insertAll's parameter order, because several lists share
        // nothing but their position.
        dataStore.insertAll(order_list, order_goods_list, car_stock_list, brand_list, categoryList, goodsList, unitlist, batchList, areaList, channelList, classList, shopList, depot_list, cost_style_list);
        // The user is saved only after the data import, and true is returned only after both
        // steps.
        MainApp.getUserStore().saveUser(currentUser);
        return true;
    }
}
