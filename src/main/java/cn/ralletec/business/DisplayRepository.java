/*
 * Reads and writes shop display data through one DisplayDao, and sends display requests to the
 * server. Read methods return DAO results as they are. buildShopTemplate turns a template's cash
 * entries into per-shop cash items. saveDisplayResult updates check counts, money and state. Each
 * network method wraps an ApiRequests source in Observable.create, applies the io-to-main and
 * error transformers, parses the String payload with Gson into a bean, and subscribes the caller's
 * observer. The ownerClass given at construction is passed to every request.
 */
package cn.ralletec.business;

import android.util.Log;

import cn.ralletec.api2.ApiRequests;
import cn.ralletec.api2.BaseResponse;
import cn.ralletec.network.RxTransformers;
import cn.ralletec.dao2.CarportDao;
import cn.ralletec.dao2.DepositRecordDao;
import cn.ralletec.dao2.DisplayDao;
import cn.ralletec.data.DisplayShop;
import cn.ralletec.data.DisplayShopCashGoods;
import cn.ralletec.data.DisplayTemplateCashGoods;
import cn.ralletec.salesman.bean.GetPhotoListBean;
import cn.ralletec.salesman.bean.IsWarnBean;
import cn.ralletec.salesman.data.DisplayGoods;
import cn.ralletec.salesman.data.DisplayShopCash;
import cn.ralletec.salesman.data.DisplayShopCash2;
import cn.ralletec.salesman.data.DisplayTemplate;
import cn.ralletec.salesman.data.DisplayTemplateCash;
import cn.ralletec.salesman.data.WarnVisitShop;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DisplayRepository {


    /**
     * Set once in the constructor and handed to each ApiRequests call made by this repository.
     */
    private Class<?> ownerClass;
    private DisplayDao dao = new DisplayDao();

    public DisplayRepository(Class<?> ownerClass) {
        this.ownerClass = ownerClass;
    }


    public List<DisplayTemplate> getTemplateList() {

        List<DisplayTemplate> templates = new ArrayList<>();
        templates = dao.listTemplates();
        return templates;

    }

    public List<DisplayShopCash> getShopCashList(int shopId, int cashType) {

        List<DisplayShopCash> cashes = new ArrayList<>();
        cashes = dao.listShopCash(shopId, cashType);
        return cashes;

    }

    public DisplayShop getDisplayShop(int shopID, int shopType) {

        return dao.findShop(shopID, shopType);
    }

    /**
     * The template header and its cash entries are both looked up by shopType alone. shopID is
     * used only to stamp the copied cash and goods items. The result holds one DisplayShopCash per
     * template cash entry, in the same order.
     */
    public DisplayTemplate buildShopTemplate(int shopID, int shopType) {

        DisplayTemplate template = new DisplayTemplate();

        template = dao.findTemplate(shopType);

        List<DisplayTemplateCash> cashes = new ArrayList<>();
        cashes = dao.listTemplateCash(shopType);
        List<DisplayShopCash> checkList = new ArrayList<>();
        for (int i = 0; i < cashes.size(); i++) {
            int displayID = cashes.get(i).getDisplayID();
            int cashNum = cashes.get(i).getCashNum();
            int cashType = cashes.get(i).getCashType();
            int cashDate = cashes.get(i).getCashDate();
            double cashMoney = cashes.get(i).getCashMoney();
            List<DisplayTemplateCashGoods> goodsList = cashes.get(i).getGoodsList();

            // Copies displayID, cash number, type, date and money from the template entry, and
            // passes the fixed trailing values 1 and 0 to every item.
            DisplayShopCash checkItem = new DisplayShopCash(displayID, shopID, cashNum,
                    cashType, cashDate, cashMoney, 1, 0);
            List<DisplayShopCashGoods> goodsArrayList = new ArrayList<>();
            // only cash type 0 carries goods
            if (cashes.get(i).getCashType() == 0) {
                // Each copied goods item takes its quantity, unit, price and name from the
                // template goods, with 0 as the eighth constructor argument. Entries of any other
                // cash type get an empty, non-null goods list.
                for (int k = 0; k < goodsList.size(); k++) {
                    DisplayShopCashGoods goods = new DisplayShopCashGoods(goodsList.get(k).getDisplayID(), shopID, goodsList.get(k).getCashNum(),
                            goodsList.get(k).getUnitID(), goodsList.get(k).getGoodsID(), goodsList.get(k).getGoodsName(),
                            goodsList.get(k).getGoodsNum(), 0, goodsList.get(k).getGoodsPrice(), goodsList.get(k).getGoodsUnit());
                    goods.setGoodsName(goodsList.get(k).getGoodsName());
                    goods.setGoodsUnit(goodsList.get(k).getGoodsUnit());
                    goodsArrayList.add(goods);
                }
            }
            checkItem.setGoodsList(goodsArrayList);
            checkList.add(checkItem);


        }
        template.setCashList(checkList);
        return template;
    }

    public ArrayList<WarnVisitShop> getWarnVisitShops() {
        return dao.listWarnVisitShops();
    }

    public void requestWarnCheck(String shopID, String cashType, String takeImage, String checkDate
            , String saveType, List<DisplayShopCash2> cashList, List<DisplayGoods> cxGoods, String lng, String lat,
                                 io.reactivex.Observer<IsWarnBean> observer) {

        // The map casts each emission to String. If the source emits another type, map turns the
        // ClassCastException into an onError for the observer, and the same happens for a Gson
        // parse failure.
        io.reactivex.Observable.create(ApiRequests.joinDisplayActivity(shopID, cashType, takeImage, checkDate, saveType, cashList, cxGoods, lng, lat, ownerClass))
                .compose(RxTransformers.ioToMainTransformer())
                .compose(RxTransformers.errorHandlingTransformer())
                .map(new io.reactivex.functions.Function<Object, IsWarnBean>() {
                    @Override
                    public IsWarnBean apply(Object data) throws Exception {
                        return new Gson().fromJson((String) data, IsWarnBean.class);
                    }
                })
                .subscribe(observer);
    }

    /**
     * Saves the shop row with the number of cash entries, then the cash entries, then their goods,
     * in that order. cashList must not be null because its size is read first.
     */
    public void saveDisplayShop(DisplayShop shop, List<DisplayShopCash> cashList, List<DisplayShopCashGoods> goodsList) {
        dao.saveShop(shop, cashList.size());
        dao.saveShopCash(cashList);
        dao.saveShopCashGoods(goodsList);
    }

    public List<DisplayShop> getDisplayShopList(int shopID) {

        List<DisplayShop> list = new ArrayList<>();
        list = dao.listShops(shopID);
        // Logs the whole list at error level under the tag "666" on every call.
        Log.e("666", "getDisplayShopList: " + list.toString());
        return list;
    }

    public DisplayShopCash getDisplayShopCash(int shopID, int shopType, int cashType) {

        return dao.findShopCash(shopID, shopType, cashType);
    }

    /**
     * Numeric arguments are sent as strings by concatenation, so 12.5 becomes "12.5" and 3 becomes
     * "3". The literal values are sent unchanged on every call.
     */
    public void submitDisplayReport(int shopID, int shopType, int cashType, int 优缺点选择, double cashAllOfEach,
                                    List<DisplayGoods> displayGoods, String imagePath, String customerAdvice,
                                    String latitude, String longitude, io.reactivex.Observer<BaseResponse> observer) {
        io.reactivex.Observable.create(ApiRequests.redeemDisplay(shopID + "", shopType + "", cashType + "", 优缺点选择 + "", cashAllOfEach + "",
                displayGoods, imagePath, customerAdvice, "0",
                "", "100001", "0", latitude,
                longitude, ownerClass))
                .compose(RxTransformers.ioToMainTransformer())
                .compose(RxTransformers.errorHandlingTransformer())
                .map(new io.reactivex.functions.Function<Object, BaseResponse>() {
                    @Override
                    public BaseResponse apply(Object data) throws Exception {
                        return new Gson().fromJson((String) data, BaseResponse.class);
                    }
                })
                .subscribe(observer);

    }

    /**
     * When yxqk is 0, this method adds the checked counts per unit, derives the money and state,
     * optionally applies stock, and stores the visit time. Any other yxqk value only adds
     * cashAllOfEach as check money.
     */
    public void saveDisplayResult(int shopID, int shopType, int cashType, List<DisplayGoods> displayGoods
            , int yxqk, double cashAllOfEach, boolean isImport, List<DisplayShopCashGoods> goodsList) {

        if (yxqk == 0) {
            double finalMoney = 0;
            // finalMoney is the sum of num × price over displayGoods. For example, 2 × 3.5 plus 1
            // × 10 gives 17.0.
            for (int i = 0; i < displayGoods.size(); i++) {
                double price = displayGoods.get(i).getCashPrice();
                int num = displayGoods.get(i).getCashNum();
                long unitID = displayGoods.get(i).getUnitID();
                finalMoney += (double) num * price;
                // Counts are written in this first loop, before the second loop reads them back,
                // so the state below already includes this call's quantities.
                dao.addCheckNum(shopID, shopType, cashType, unitID, num);

            }

            int nullNum = 0, colseNum = 0;
            for (int i = 0; i < displayGoods.size(); i++) {
                long unitID = displayGoods.get(i).getUnitID();
                // This expects a stored goods row for every unit in displayGoods, because the
                // row's fields are read without a check.
                DisplayShopCashGoods item = dao.findShopCashGoods(shopType, shopID, cashType, unitID);
                int min = item.getGoodsNum();
                int checkNum = item.getCheckNum();
                if (checkNum == 0) {
                    nullNum++;
                } else if (checkNum == min) {
                    colseNum++;
                }

            }
            // 1: nothing checked yet, 3: every goods fully checked, 2: partly checked
            int state;
            // With three goods whose check counts are 0, 0 and 0, the state is 1. With 0, full and
            // full, the state is 2. An empty displayGoods list gives nullNum 0 == size 0, so the
            // state is 1 with finalMoney 0.
            if (nullNum == displayGoods.size()) {
                state = 1;
            } else if (colseNum == displayGoods.size()) {
                state = 3;
            } else {
                state = 2;
            }

            dao.addCheckMoneyAndState(shopID, shopType, cashType, state, finalMoney);

            // When isImport is set, each item in goodsList applies stock through the car-stock
            // DAO, using its cashNum as the quantity and 2 as the fixed last argument.
            if (isImport) {
                CarportDao carportDao = new CarportDao();
                for (DisplayShopCashGoods item : goodsList) {

                    carportDao.applyStock(item.getGoodsID(), item.getUnitID(), item.getCashNum(), 2);

                }
            }

            DepositRecordDao recordDao = new DepositRecordDao();
            // Converts milliseconds to whole seconds by integer division, so 1,700,000,000,999 ms
            // becomes 1,700,000,000.
            long time = new Date().getTime()/1000;
            recordDao.saveVisitTime(shopType, time);
        } else {
            // This branch writes no check counts, state, stock or visit time, and cashAllOfEach is
            // used only here.
            dao.addCheckMoney(shopID, shopType, cashType, cashAllOfEach);
        }

    }

    /**
     * Sends the shop, the cash types and the image list in a single request and parses the reply
     * as a BaseResponse.
     */
    public void uploadDisplayPhotos(String shopID, String shopType, String[] cashTypes, List<String> images
            , String customerAdvice, String checkDate, io.reactivex.Observer<BaseResponse> observer) {

        io.reactivex.Observable.create(ApiRequests.uploadDisplayPhotos(shopID, shopType, cashTypes, images, customerAdvice, checkDate
                , ownerClass))
                .compose(RxTransformers.ioToMainTransformer())
                .compose(RxTransformers.errorHandlingTransformer())
                .map(new io.reactivex.functions.Function<Object, BaseResponse>() {
                    @Override
                    public BaseResponse apply(Object data) throws Exception {
                        return new Gson().fromJson((String) data, BaseResponse.class);
                    }
                })
                .subscribe(observer);


    }

    /**
     * Parses the server's reply into a GetPhotoListBean for the given shop and shop type.
     */
    public void fetchPhotoList(String shopID, String shopType, io.reactivex.Observer<GetPhotoListBean> observer) {

        io.reactivex.Observable.create(ApiRequests.fetchUploadedDisplayPhotos(shopID, shopType, ownerClass))
                .compose(RxTransformers.ioToMainTransformer())
                .compose(RxTransformers.errorHandlingTransformer())
                .map(new io.reactivex.functions.Function<Object, GetPhotoListBean>() {
                    @Override
                    public GetPhotoListBean apply(Object data) throws Exception {
                        return new Gson().fromJson((String) data, GetPhotoListBean.class);
                    }
                })
                .subscribe(observer);
    }
}
