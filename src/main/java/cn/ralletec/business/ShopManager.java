/*
 * Gives access to shop data through two paths: local queries and writes through a ShopDao and a
 * ShopGoodsDao, and server calls for shop visits, deposits, displays, orders, inventory, print
 * data, stock checks and shop creation or editing. Each server call builds an Observable from an
 * ApiRequests source and applies the io-to-main and error-handling transformers. It then parses
 * the string with the shared Gson into a bean and delivers that bean to the caller's Observer.
 * saveVisit, saveDeposit and saveDisplay take beans of the same types fetchShopVisit, fetchDeposit
 * and fetchDisplayList deliver, and write them into local tables. Line links are written and read
 * through setShopIds and getShopIds.
 */
package cn.ralletec.business;

import android.util.Log;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.functions.Function;
import cn.ralletec.data.Shop;
import cn.ralletec.data.SpinnerItem;
import cn.ralletec.dao2.SyncDbWriter;
import cn.ralletec.api2.ApiRequests;
import cn.ralletec.api2.BaseResponse;
import cn.ralletec.network.RxTransformers;
import cn.ralletec.salesman.bean.DepositListBean;
import cn.ralletec.salesman.bean.DisplayListBean;
import cn.ralletec.salesman.bean.GetCustInventoryBean;
import cn.ralletec.salesman.bean.OrderBean;
import cn.ralletec.salesman.bean.PostShopAddBean;
import cn.ralletec.salesman.bean.PostShopEditBean;
import cn.ralletec.salesman.bean.ShopPrintBean;
import cn.ralletec.salesman.bean.ShopVisitBean;
import cn.ralletec.salesman.data.BaseShop;
import cn.ralletec.salesman.data.CarportUnitStock;
import cn.ralletec.salesman.data.ShopReturnGoods;
import cn.ralletec.salesman.data.WarnVisitShop;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 门店管理
 */
public class ShopManager {

    /**
     * Created with the manager and used for shops, channel, class and area lists, shop-line links,
     * visit warnings, deposit and display rows.
     */
    private cn.ralletec.dao2.ShopDao shopStore = new cn.ralletec.dao2.ShopDao();
    /**
     * Used only for return-goods lookups.
     */
    private cn.ralletec.dao2.ShopGoodsDao returnStore = new cn.ralletec.dao2.ShopGoodsDao();
    private Gson gson;
    private Class<?> clazz;

    public ShopManager(Class<?> clazz) {
        this.clazz = clazz;
        gson = new Gson();
    }

    /**
     * Items come from the channel table. getSpinnerItemsAlt reads classes and getSpinnerItemsList
     * reads areas.
     */
    public List<SpinnerItem> getSpinnerItems() {
        return shopStore.listChannels();
    }

    public List<SpinnerItem> getSpinnerItemsAlt() {
        return shopStore.listClasses();
    }

    public List<Shop> getAllShops() {
        return shopStore.listShops();
    }

    public long getShopCount() {
        return shopStore.countShops();
    }

    /**
     * Stores the time in whole seconds: milliseconds divided by 1000 with truncation, so 5123 ms
     * becomes 5. A new DepositRecordDao is made on each call.
     */
    public void updateSyncTime(int shopId) {
        new cn.ralletec.dao2.DepositRecordDao().saveVisitTime(shopId,
            new Date().getTime() / 1000L);
    }

    public List<SpinnerItem> getSpinnerItemsList() {
        return shopStore.listAreas();
    }

    public void saveShop(Shop shop) {
        shopStore.updateShop(shop);
    }

    /**
     * Returns shops on the given line as BaseShop. LineManager.getShopsByLine returns the data
     * Shop type instead.
     */
    public List<BaseShop> getBaseShops(int id) {
        return shopStore.listShopsByLine(id);
    }

    public List<ShopReturnGoods> getReturnGoods(int shopId) {
        return returnStore.getReturnGoodsList(shopId);
    }

    public BaseShop getShop(int id) {
        return shopStore.findShop(id);
    }

    public void fetchShopVisit(String shopId, Observer<ShopVisitBean> observer) {
        // The parsed bean is the input saveVisit expects.
        Observable.create(ApiRequests.updateShop(shopId, clazz))
            .compose(RxTransformers.ioToMainTransformer())
            .compose(RxTransformers.errorHandlingTransformer())
            .map(new Function<Object, ShopVisitBean>() {
                @Override
                public ShopVisitBean apply(Object jsonText) throws Exception {
                    return gson.fromJson((String) jsonText, ShopVisitBean.class);
                }
            })
            .subscribe(observer);
    }

    public void fetchDeposit(String shopId, Observer<DepositListBean> observer) {
        Observable.create(ApiRequests.updateShopDeposit(shopId, clazz))
            .compose(RxTransformers.ioToMainTransformer())
            .compose(RxTransformers.errorHandlingTransformer())
            .map(new Function<Object, DepositListBean>() {
                @Override
                public DepositListBean apply(Object jsonText) throws Exception {
                    return gson.fromJson((String) jsonText, DepositListBean.class);
                }
            })
            .subscribe(observer);
    }

    /**
     * 门店陈列
     */
    public void fetchDisplayList(String shopId, Observer<DisplayListBean> observer) {
        // The parsed bean is the input saveDisplay expects.
        Observable.create(ApiRequests.updateShopDepositFee(shopId, clazz))
            .compose(RxTransformers.ioToMainTransformer())
            .compose(RxTransformers.errorHandlingTransformer())
            .map(new Function() {
                @Override
                public DisplayListBean apply(Object jsonText) throws Exception {
                    return gson.fromJson((String) jsonText, DisplayListBean.class);
                }
            })
            .subscribe(observer);
    }

    public List<Shop> findShops( String keyword) {
        return shopStore.findShopsByName(keyword);
    }

    public void fetchOrder(String shopId, Observer<OrderBean> observer) {
        Observable.create(ApiRequests.fetchShopOrderList(shopId, clazz))
            .compose(RxTransformers.ioToMainTransformer())
            .compose(RxTransformers.errorHandlingTransformer())
            .map(new Function<Object, OrderBean>() {
                @Override
                public OrderBean apply(Object jsonText) throws Exception {
                    return gson.fromJson((String) jsonText, OrderBean.class);
                }
            })
            .subscribe(observer);
    }

    /**
     * The day threshold is passed straight to the store. The return type is ArrayList rather than
     * List.
     */
    public ArrayList<WarnVisitShop> getWarnShops(int consecutiveDays) {
        return shopStore.listWarnShops(consecutiveDays);
    }

    public void insertShop(Shop shop) {
        shopStore.insertShop(shop);
    }

    /**
     * Writes the shop's line ids to the store; getShopIds reads them back.
     */
    public void setShopIds(int shopId, List<Integer> lineIds) {
        shopStore.saveShopLines(shopId, lineIds);
    }

    /**
     * The line ids are sent together with the shop in one request.
     */
    public void uploadShopAdd(Shop shop, List<Integer> lineIds, Observer<PostShopAddBean> observer) {
        Observable.create(ApiRequests.createShop(shop, lineIds, clazz))
            .compose(RxTransformers.ioToMainTransformer())
            .compose(RxTransformers.errorHandlingTransformer())
            .map(new Function<Object, PostShopAddBean>() {
                @Override
                public PostShopAddBean apply(Object jsonText) throws Exception {
                    return gson.fromJson((String) jsonText, PostShopAddBean.class);
                }
            })
            .subscribe(observer);
    }

    /**
     * The image array is forwarded as is, alongside the shop and its line ids.
     */
    public void uploadShopEdit(Shop shop, List<Integer> lineIds, String[] mImage, Observer<PostShopEditBean> observer) {
        Observable.create(ApiRequests.editShop(shop, lineIds, mImage, clazz))
            .compose(RxTransformers.ioToMainTransformer())
            .compose(RxTransformers.errorHandlingTransformer())
            .map(new Function<Object, PostShopEditBean>() {
                @Override
                public PostShopEditBean apply(Object jsonText) throws Exception {
                    return gson.fromJson((String) jsonText, PostShopEditBean.class);
                }
            })
            .subscribe(observer);
    }

    /**
     * Passes an empty name filter. queryShopsByName instead fixes the channel to "0" and leaves
     * area, class and level empty. The store decides how these values filter.
     */
    public List<BaseShop> queryShops(String channelText, String areaText, String storeClass, String storeLevel) {
        return shopStore.filterShops(channelText, "", areaText, storeClass, storeLevel);
    }

    public List<BaseShop> queryShopsByName(String keyword) {
        return shopStore.filterShops("0", keyword, "", "", "");
    }

    public List<Integer> getShopIds(int shopId) {
        return shopStore.listLineIdsOfShop(shopId);
    }

    /**
     * 终端库存
     */
    public void fetchInventory(String shopId, Observer<GetCustInventoryBean> observer) {
        Observable.create(ApiRequests.fetchTerminalStockList(shopId, clazz))
            .compose(RxTransformers.ioToMainTransformer())
            .compose(RxTransformers.errorHandlingTransformer())
            .map(new Function<Object, GetCustInventoryBean>() {
                @Override
                public GetCustInventoryBean apply(Object jsonText) throws Exception {
                    return gson.fromJson((String) jsonText, GetCustInventoryBean.class);
                }
            })
            .subscribe(observer);
    }

    /**
     * The shop id, print id and group are forwarded unchanged.
     */
    public void fetchPrint(String shopId, String printId, String group, Observer<ShopPrintBean> observer) {
        Observable.create(ApiRequests.fetchShopSummaryPrint(shopId, printId, group, clazz))
            .compose(RxTransformers.ioToMainTransformer())
            .compose(RxTransformers.errorHandlingTransformer())
            .map(new Function<Object, ShopPrintBean>() {
                @Override
                public ShopPrintBean apply(Object jsonText) throws Exception {
                    return gson.fromJson((String) jsonText, ShopPrintBean.class);
                }
            })
            .subscribe(observer);
    }

    /**
     * 终端盘点
     */
    public void uploadStock(String shopId, String remark, String deposit, String visitId, String img01, List<CarportUnitStock> stockItems, Observer<BaseResponse> observer) {
        // Every input, including the stock item list, goes into the single stock-check request.
        Observable.create(ApiRequests.checkTerminalStock(shopId, remark, deposit, visitId, img01, stockItems, clazz))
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
     * Writes the bean's visit, goods and arrears parts for this shop. Returns true in every case.
     */
    public boolean saveVisit(ShopVisitBean shopVisitBean, String shopId) {
        shopStore.replaceShopData(
            shopId, shopVisitBean.getVisit() ,shopVisitBean.getGoods(), shopVisitBean.getArrears());
        return true;
    }

    public boolean saveDeposit(String shopId, DepositListBean body) {
        // Saves only when at least one of shop money or shop goods is present and all three
        // template parts are non-null. For example, money present, goods null and all templates
        // present means the data is saved. Money and goods both null returns false after an error
        // log, and nothing is written.
        if ((body.getDeposit_shop_money() != null || body.getDeposit_shop_goods() != null)
            && (body.getDeposit_template() != null
            && body.getDeposit_template_goods() != null
            && body.getDeposit_template_shop() != null)) {
            shopStore.replaceDeposits(shopId, body.getDeposit_shop_money(), body.getDeposit_shop_goods());
            // Templates are written through a fresh SyncDbWriter after the shop's deposit rows.
            new SyncDbWriter().saveDepositTemplates(body.getDeposit_template()
                , body.getDeposit_template_goods(), body.getDeposit_template_shop());
            return true;
        } else {
            Log.e("ContentValues", "shopUpDate: 接口数据保存失败");
            return false;
        }
    }

    public void saveDisplay(String shopId, DisplayListBean body) {
        // The shop's display rows are written on every call.
        shopStore.replaceDisplays(
            shopId, body.getDisplay_shop_money(), body.getDisplay_shop_cash(), body.getDisplay_shop_cash_goods());

        // Templates are saved only when the template list is non-null and non-empty. An empty list
        // writes no templates in this method.
        if (body.getDisplay_template() != null && body.getDisplay_template().size() > 0) {
            new SyncDbWriter().saveDisplayTemplates(body.getDisplay_template()
                , body.getDisplay_template_cash(), body.getDisplay_template_shop());
        }
    }

}
