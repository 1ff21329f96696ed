package cn.ralletec.business;

import android.util.Log;

import io.reactivex.Observable;
import io.reactivex.Observer;

import cn.ralletec.MainApp;
import cn.ralletec.api2.ApiRequests;
import cn.ralletec.dao2.SyncDbWriter;
import cn.ralletec.data.Area;
import cn.ralletec.data.ArrearsOrder;
import cn.ralletec.data.Batch;
import cn.ralletec.data.Brand;
import cn.ralletec.data.Carport;
import cn.ralletec.data.Category;
import cn.ralletec.data.Channel;
import cn.ralletec.data.CostStyle;
import cn.ralletec.data.CostSubject;
import cn.ralletec.data.CustClass;
import cn.ralletec.data.DepositShop;
import cn.ralletec.data.DepositShopGoods;
import cn.ralletec.data.DepositTemplate;
import cn.ralletec.data.DepositTemplateGoods;
import cn.ralletec.data.DepositTemplateShop;
import cn.ralletec.data.Depot;
import cn.ralletec.data.DisplayShop;
import cn.ralletec.data.DisplayShopCash;
import cn.ralletec.data.DisplayShopCashGoods;
import cn.ralletec.data.DisplayTemplate;
import cn.ralletec.data.DisplayTemplateCash;
import cn.ralletec.data.DisplayTemplateShop;
import cn.ralletec.data.Goods;
import cn.ralletec.data.Line;
import cn.ralletec.data.LineShop;
import cn.ralletec.data.Price;
import cn.ralletec.data.PriceGoods;
import cn.ralletec.data.PriceShop;
import cn.ralletec.data.Shop;
import cn.ralletec.data.ShopGoods;
import cn.ralletec.data.ShopVisit;
import cn.ralletec.data.Unit;
import cn.ralletec.network.RxTransformers;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.json.JSONObject;

/**
 * 业务员数据更新与退出登录时的本地数据清理
 */
public class CacheCleaner {

    /**
     * 下载更新数据。三个参数为 "1"/"0"：基础数据、客户拜访数据、车存数据。
     * 观察者先收到若干 Integer 进度，最后收到 String 数据包。
     */
    public void clean(String needCommonData, String needVisitData, String needCarStock, Class<?> tag, Observer observer) {
        Observable.create(ApiRequests.updateSalesmanData(needCommonData, needVisitData, needCarStock, tag))
                .compose(RxTransformers.ioToMainTransformer())
                .compose(RxTransformers.errorHandlingTransformer())
                .subscribe(observer);
    }

    /**
     * 解析数据包并写入本地库。所选的每组数据，其各项都必须在数据包中，
     * 缺项、格式错误或 status 为 0 时返回 false，本地数据不变。
     */
    public boolean importData(String response, boolean baseSync, boolean shopSync, boolean carportSync) {
        List<CostStyle> costStyleList = null;
        List<Depot> depotList = null;
        List<CostSubject> costSubjectList = null;
        List<Brand> brandList = null;
        List<Category> categoryList = null;
        List<Goods> goodsList = null;
        List<Unit> unitList = null;
        List<Batch> batchList = null;
        List<Area> areaList = null;
        List<Channel> channelList = null;
        List<CustClass> custClassList = null;
        List<Shop> shopList = null;
        List<Line> lineList = null;
        List<LineShop> lineShopList = null;
        List<Price> priceList = null;
        List<PriceGoods> priceGoodsList = null;
        List<PriceShop> priceShopList = null;
        List<DepositTemplate> depositList = null;
        List<DepositTemplateGoods> depositTemplateGoodsList = null;
        List<DepositTemplateShop> depositTemplateShopList = null;
        List<DisplayTemplate> displayList = null;
        List<DisplayTemplateCash> displayTemplateCashList = null;
        List<DisplayTemplateShop> displayTemplateShopList = null;
        List<ShopVisit> shopVisitList = null;
        List<ShopGoods> shopGoodsList = null;
        List<ArrearsOrder> arrearsOrderList = null;
        List<DepositShop> depositShopList = null;
        List<DepositShopGoods> depositShopGoodsList = null;
        List<DisplayShop> displayShopList = null;
        List<DisplayShopCash> displayShopCashList = null;
        List<DisplayShopCashGoods> displayShopCashGoodsList = null;
        List<Carport> carportList = null;
        String photoTypes = null;
        Gson gson = new Gson();
        try {
            JSONObject result = new JSONObject(response);
            if (result.getInt("status") == 0) {
                return false;
            }
            if (baseSync) {
                photoTypes = result.optString("photo_types");
                costStyleList = gson.fromJson(result.getString("pay_style"), new TypeToken<List<CostStyle>>() {
                }.getType());
                depotList = gson.fromJson(result.getString("depot"), new TypeToken<List<Depot>>() {
                }.getType());
                costSubjectList = gson.fromJson(result.getString("cost_subject"), new TypeToken<List<CostSubject>>() {
                }.getType());
                brandList = gson.fromJson(result.getString("brand"), new TypeToken<List<Brand>>() {
                }.getType());
                categoryList = gson.fromJson(result.getString("category"), new TypeToken<List<Category>>() {
                }.getType());
                goodsList = gson.fromJson(result.getString("goods"), new TypeToken<List<Goods>>() {
                }.getType());
                unitList = gson.fromJson(result.getString("unit"), new TypeToken<List<Unit>>() {
                }.getType());
                batchList = gson.fromJson(result.getString("batch"), new TypeToken<List<Batch>>() {
                }.getType());
                areaList = gson.fromJson(result.getString("area"), new TypeToken<List<Area>>() {
                }.getType());
                channelList = gson.fromJson(result.getString("channel"), new TypeToken<List<Channel>>() {
                }.getType());
                custClassList = gson.fromJson(result.getString("classify"), new TypeToken<List<CustClass>>() {
                }.getType());
                shopList = gson.fromJson(result.getString("shop"), new TypeToken<List<Shop>>() {
                }.getType());
                lineList = gson.fromJson(result.getString("line"), new TypeToken<List<Line>>() {
                }.getType());
                lineShopList = gson.fromJson(result.getString("line_shop"), new TypeToken<List<LineShop>>() {
                }.getType());
                priceList = gson.fromJson(result.getString("price"), new TypeToken<List<Price>>() {
                }.getType());
                priceGoodsList = gson.fromJson(result.getString("price_goods"), new TypeToken<List<PriceGoods>>() {
                }.getType());
                priceShopList = gson.fromJson(result.getString("price_shop"), new TypeToken<List<PriceShop>>() {
                }.getType());
                depositList = gson.fromJson(result.getString("deposit_template"), new TypeToken<List<DepositTemplate>>() {
                }.getType());
                depositTemplateGoodsList = gson.fromJson(result.getString("deposit_template_goods"), new TypeToken<List<DepositTemplateGoods>>() {
                }.getType());
                depositTemplateShopList = gson.fromJson(result.getString("deposit_template_shop"), new TypeToken<List<DepositTemplateShop>>() {
                }.getType());
                displayList = gson.fromJson(result.getString("display_template"), new TypeToken<List<DisplayTemplate>>() {
                }.getType());
                displayTemplateCashList = gson.fromJson(result.getString("display_template_cash"), new TypeToken<List<DisplayTemplateCash>>() {
                }.getType());
                displayTemplateShopList = gson.fromJson(result.getString("display_template_shop"), new TypeToken<List<DisplayTemplateShop>>() {
                }.getType());
            }
            if (shopSync) {
                shopVisitList = gson.fromJson(result.getString("visit"), new TypeToken<List<ShopVisit>>() {
                }.getType());
                shopGoodsList = gson.fromJson(result.getString("goods_shop"), new TypeToken<List<ShopGoods>>() {
                }.getType());
                arrearsOrderList = gson.fromJson(result.getString("arrears"), new TypeToken<List<ArrearsOrder>>() {
                }.getType());
                depositShopList = gson.fromJson(result.getString("deposit_shop_money"), new TypeToken<List<DepositShop>>() {
                }.getType());
                depositShopGoodsList = gson.fromJson(result.getString("deposit_shop_goods"), new TypeToken<List<DepositShopGoods>>() {
                }.getType());
                displayShopList = gson.fromJson(result.getString("display_shop_money"), new TypeToken<List<DisplayShop>>() {
                }.getType());
                displayShopCashList = gson.fromJson(result.getString("display_shop_cash"), new TypeToken<List<DisplayShopCash>>() {
                }.getType());
                displayShopCashGoodsList = gson.fromJson(result.getString("display_shop_cash_goods"), new TypeToken<List<DisplayShopCashGoods>>() {
                }.getType());
            }
            if (carportSync) {
                carportList = gson.fromJson(result.getString("car_stock"), new TypeToken<List<Carport>>() {
                }.getType());
            }
        } catch (Exception e) {
            Log.e("MSG", "importData: " + e.getMessage());
            return false;
        }
        new SyncDbWriter().importAll(costStyleList, depotList, costSubjectList, brandList, categoryList, goodsList,
                unitList, batchList, areaList, channelList, custClassList, shopList, lineList, lineShopList,
                priceList, priceGoodsList, priceShopList, depositList, depositTemplateGoodsList, depositTemplateShopList,
                displayList, displayTemplateCashList, displayTemplateShopList, shopVisitList, shopGoodsList,
                arrearsOrderList, depositShopList, depositShopGoodsList, displayShopList, displayShopCashList,
                displayShopCashGoodsList, carportList, baseSync, shopSync, carportSync);
        if (baseSync) {
            // The visit photo screen offers these "A|B|" photo types.
            MainApp.getUserStore().putString("photoTypes", photoTypes);
        }
        return true;
    }

    /**
     * 清空本地所有业务数据（退出登录、注销账号时），并清掉内存中的门店、商品缓存
     */
    public void clearCache() {
        new SyncDbWriter().clearAllTables();
        MainApp.loadCachedData();
    }
}
