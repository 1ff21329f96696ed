/*
 * Handles car stock in two ways. Remote requests for stock returns, checks, applications and
 * realtime stock all go through the same Observable pipeline with the constructor's tag. Local
 * stock rows are kept in CarportDao. Quantities are converted to each goods' last listed unit
 * through GoodsDao unit ratios. updateCarportInventory chains these steps: it merges incoming
 * entries per goods, converts them, updates rows that already exist and inserts the rest. One Gson
 * instance is shared by every parsing step.
 */
package cn.ralletec.business;

import android.util.Log;

import io.reactivex.Observer;
import io.reactivex.functions.Function;

import cn.ralletec.api2.ApiRequests;
import cn.ralletec.api2.BaseResponse;
import cn.ralletec.network.RxTransformers;
import cn.ralletec.dao2.CarportDao;
import cn.ralletec.dao2.GoodsDao;
import cn.ralletec.data.Carport;
import cn.ralletec.data.CarsalesGoods;
import cn.ralletec.data.Goods;
import cn.ralletec.data.Unit;
import cn.ralletec.salesman.bean.GetStockFromNetBean;
import cn.ralletec.salesman.bean.UntreatedBillBean;
import cn.ralletec.salesman.data.CarportBrandStock;
import cn.ralletec.salesman.data.CarportUnitStock;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class CarportStockService {
    /**
     * Reused by every map step in this class instead of creating a parser per reply.
     */
    private Gson gson = new Gson();

    private CarportDao carportDao = new CarportDao();

    private GoodsDao goodsDao = new GoodsDao();
    /**
     * Passed as the last argument of every ApiRequests call made here.
     */
    private Class<?> tag;

    public CarportStockService(Class<?> tag) {
        this.tag = tag;
    }


    /**
     * Sends brandId, remark and the unit list through ApiRequests.returnCarStock and parses the
     * reply string into a BaseResponse.
     */
    public void submitStockCheck(String brandId, String remark, List<CarportUnitStock> list,
                                 Observer<BaseResponse> observer) {
        io.reactivex.Observable.create(ApiRequests.returnCarStock(brandId, remark, list, tag))
                .compose(RxTransformers.ioToMainTransformer())
                .compose(RxTransformers.errorHandlingTransformer())
                .map((new Function<Object, BaseResponse>() {
                    @Override
                    public BaseResponse apply(Object o) throws Exception {
                        return gson.fromJson((String) o, BaseResponse.class);
                    }
                }))
                .subscribe(observer);
    }

    /**
     * The observer receives the raw emitted item, because this method has no map step; the same
     * holds for the other methods taking an untyped Observer.
     */
    public void loadCarportList(Observer observer) {
        io.reactivex.Observable.create(ApiRequests.fetchCarStockReturnList(tag))
                .compose(RxTransformers.ioToMainTransformer())
                .compose(RxTransformers.errorHandlingTransformer())
                .subscribe(observer);

    }

    public void loadCarportDetail(String applyId, Observer observer) {
        io.reactivex.Observable.create(ApiRequests.receiveCarStockApply(applyId, tag))
                .compose(RxTransformers.ioToMainTransformer())
                .compose(RxTransformers.errorHandlingTransformer())
                .subscribe(observer);

    }

    public void loadCarportGoods(String applyId, Observer observer) {
        io.reactivex.Observable.create(ApiRequests.confirmCarStockCheck(applyId, tag))
                .compose(RxTransformers.ioToMainTransformer())
                .compose(RxTransformers.errorHandlingTransformer())
                .subscribe(observer);
    }

    public void loadCarportUnits(String applyId, Observer observer) {
        io.reactivex.Observable.create(ApiRequests.confirmCarStockReturn(applyId, tag))
                .compose(RxTransformers.ioToMainTransformer())
                .compose(RxTransformers.errorHandlingTransformer())
                .subscribe(observer);
    }

    /**
     * Sends applyId, remark and the unit list through ApiRequests.applyCarStock; the reply is
     * parsed into a BaseResponse.
     */
    public void submitCarportStock(String applyId,String remark, List<CarportUnitStock> list,
                                   Observer<BaseResponse> observer) {
        io.reactivex.Observable.create(ApiRequests.applyCarStock(applyId,remark, list, tag))
                .compose(RxTransformers.ioToMainTransformer())
                .compose(RxTransformers.errorHandlingTransformer())
                .map((new Function<Object, BaseResponse>() {
                    @Override
                    public BaseResponse apply(Object o) throws Exception {
                        return gson.fromJson((String) o, BaseResponse.class);
                    }
                }))
                .subscribe(observer);
    }

    public void loadCarportStock(String applyId, Observer observer) {
        io.reactivex.Observable.create(ApiRequests.cancelCarStockReturnApply(applyId, tag))
                .compose(RxTransformers.ioToMainTransformer())
                .compose(RxTransformers.errorHandlingTransformer())
                .subscribe(observer);
    }

    /**
     * Parses the realtime stock reply into a GetStockFromNetBean; a cast or parse failure reaches
     * the observer as onError.
     */
    public void loadStockFromNet(Observer<GetStockFromNetBean> observer) {
        io.reactivex.Observable.create(ApiRequests.fetchRealtimeCarStock(tag))
                .compose(RxTransformers.ioToMainTransformer())
                .compose(RxTransformers.errorHandlingTransformer())
                .map((new Function<Object, GetStockFromNetBean>() {
                    @Override
                    public GetStockFromNetBean apply(Object o) throws Exception {
                        return gson.fromJson((String) o, GetStockFromNetBean.class);
                    }
                }))
                .subscribe(observer);

    }

    public void loadUntreatedBills(Observer<UntreatedBillBean> observer) {

        io.reactivex.Observable.create(ApiRequests.fetchUnprocessedCarStockOrders(tag))
                .compose(RxTransformers.ioToMainTransformer())
                .compose(RxTransformers.errorHandlingTransformer())
                .map((new Function<Object, UntreatedBillBean>() {
                    @Override
                    public UntreatedBillBean apply(Object o) throws Exception {
                        return gson.fromJson((String) o, UntreatedBillBean.class);
                    }
                }))
                .subscribe(observer);
    }

    public void loadCarportInventory(Observer observer) {
        io.reactivex.Observable.create(ApiRequests.fetchCarStockCheckList(tag))
                .compose(RxTransformers.ioToMainTransformer())
                .compose(RxTransformers.errorHandlingTransformer())
                .subscribe(observer);
    }

    public void loadCarportRecords(Observer observer) {
        io.reactivex.Observable.create(ApiRequests.fetchCarStockApplyList(tag))
                .compose(RxTransformers.ioToMainTransformer())
                .compose(RxTransformers.errorHandlingTransformer())
                .subscribe(observer);
    }

    private void updateCarportStock(List<CarportUnitStock> carportBrandStocks, int carportId) {
        carportDao.updateStocks(carportBrandStocks, carportId);
    }

    public void loadCarportSummary(String carBookId, Observer observer) {
        io.reactivex.Observable.create(ApiRequests.cancelCarStockCheck(carBookId, tag))
                .compose(RxTransformers.ioToMainTransformer())
                .compose(RxTransformers.errorHandlingTransformer())
                .subscribe(observer);

    }

    public void loadCarportBrandStock(String carBookId, Observer observer) {
        io.reactivex.Observable.create(ApiRequests.cancelCarStockApply(carBookId, tag))
                .compose(RxTransformers.ioToMainTransformer())
                .compose(RxTransformers.errorHandlingTransformer())
                .subscribe(observer);

    }

    /**
     * Public entry point for the private updateCarportStock, which passes the list and carportId
     * to CarportDao.updateStocks unchanged.
     */
    public void refreshCarportStock(List<CarportUnitStock> carportBrandStocks, int carportId) {
        updateCarportStock(carportBrandStocks, carportId);
    }


    public List<CarportBrandStock> getBrandStocks() {
        return carportDao.listBrandStocks();
    }


    /**
     * Runs in three passes. First, entries with the same goodsID are merged into one entry in the
     * last unit. Second, each merged goods that already has a stored row is updated. Third, the
     * remaining goods are inserted as new rows. For example, goods 7 given as 2 units of ratio 12
     * and 5 units of ratio 1 merges to 24 + 5 = 29 in the last unit.
     */
    public void updateCarportInventory(List<CarportUnitStock> carportUnitStocks) {
        // Loaded before any change is written, so the existing-row check uses the stock as it
        // stood when the call started.
        List<Carport> carports = carportDao.listAll();
        Log.d("dnn", "updateCarportInve: oldCarports==" + carports.toString());
        List<CarportUnitStock> carportBaseList = new ArrayList<>();
        for (int i = 0; i < carportUnitStocks.size(); i++) {
            // The first entry always takes the else branch, because the merged list is still
            // empty.
            if (carportBaseList.size() > 0) {
                // 同一商品合并数量
                boolean merged = false;
                for (int j = 0; j < carportBaseList.size(); j++) {
                    if (carportBaseList.get(j).getGoodsID() == carportUnitStocks.get(i).getGoodsID()) {

                        // The incoming entry is converted before its count is added, so the sum is
                        // always in the last unit.
                        carportBaseList.get(j).setGoodsNum(carportBaseList.get(j).getGoodsNum() + convertToBaseUnit(carportUnitStocks.get(i)).getGoodsNum());
                        merged = true;
                        break;
                    }
                }
                if (!merged) {
                    carportBaseList.add(convertToBaseUnit(carportUnitStocks.get(i)));
                }
            } else {
                carportBaseList.add(convertToBaseUnit(carportUnitStocks.get(i)));

            }
        }
        List<CarportUnitStock> tempList = new ArrayList<>();
        CarportUnitStock baseStock;
        for (int i = 0; i < carportBaseList.size(); i++) {
            // The merged entry is converted a second time, giving a fresh copy that is used only
            // for the tempList bookkeeping.
            baseStock = convertToBaseUnit(carportBaseList.get(i));
            // There is no break here, so a goods matching several stored rows is updated and
            // recorded once per matching row.
            for (int j = 0; j < carports.size(); j++) {
                if (carports.get(j).getGoodsID() == baseStock.getGoodsID()) {
                    //更新数据库中的库存量
                    carportDao.updateStock(carportBaseList.get(i));
                    tempList.add(baseStock);
                }
            }
        }

        Log.d("dnn", "updateCarportInve:tempList== " + tempList.toString());
        List<CarportUnitStock> addList = new ArrayList<>();
        addList.addAll(carportBaseList);
        // removeAll depends on CarportUnitStock.equals to match the fresh copies in tempList
        // against carportBaseList entries; whatever remains is treated as new and inserted.
        addList.removeAll(tempList);

        Log.d("dnn", "updateCarportInve:addList= " + addList.toString());
        for (CarportUnitStock item : addList) {
            carportDao.insertStock(item);

        }
    }


    /**
     * goodsJson and the unit list are both sent through ApiRequests.applyCarStockCheck; the reply
     * is parsed into a BaseResponse.
     */
    public void submitCarportTransfer(String goodsJson, List<CarportUnitStock> unitStocks,
                                      Observer<BaseResponse> observer) {
        io.reactivex.Observable.create(ApiRequests.applyCarStockCheck(goodsJson, unitStocks, tag))
                .compose(RxTransformers.ioToMainTransformer())
                .compose(RxTransformers.errorHandlingTransformer())
                .map((new Function<Object, BaseResponse>() {
                    @Override
                    public BaseResponse apply(Object o) throws Exception {
                        return gson.fromJson((String) o, BaseResponse.class);
                    }
                }))
                .subscribe(observer);
    }


    public void saveCarsalesGoods(CarsalesGoods goods, int typeId) {
        carportDao.applyGoods(goods, typeId);
    }

    /**
     * Returns true whatever replaceAll does.
     */
    public boolean saveCarports(List<Carport> brands, int typeId) {
        carportDao.replaceAll(brands, typeId);
        return true;
    }


    /**
     * Converts a quantity with the ratio of its own unit and labels the result with the goods'
     * last listed unit. The product is truncated toward zero by the int cast: ratio 0.5 × 3 = 1.5
     * gives 1, and ratio 12 × 2 gives 24. An empty unit list for the goods makes units.get(-1)
     * throw. A null unit or goods from the DAO throws NullPointerException.
     */
    public CarportUnitStock convertToBaseUnit(CarportUnitStock baseStock) {
        long goodsId = baseStock.getGoodsID();
        long unitId = baseStock.getUnitID();
        int num = baseStock.getGoodsNum();
        Unit unit = goodsDao.getUnit(unitId);
        Goods goods = goodsDao.getGoods(goodsId);

        double ratio = unit.getUnitRatio();
        double dnum = (double) num;
        double realNum = ratio * dnum;
        List<Unit> units = goodsDao.getUnitsByGoods(goodsId);
        Unit lastUnit = units.get(units.size() - 1);
        CarportUnitStock carportUnitStock = new CarportUnitStock(goodsId, lastUnit.getUnitID(),
                (int) realNum, goods.getGoodsName(),
                lastUnit.getUnitName(), "");

        return carportUnitStock;
    }


    /**
     * Compares the stored count for each goods, looked up by the goodsID as a string, with the
     * requested count, without converting units. Each goods that falls short adds a newline
     * followed by its name, so an empty builder means none fell short.
     */
    public StringBuilder buildShortageMessage(List<CarportUnitStock> list) {
        StringBuilder stringBuilder = new StringBuilder();
        for (CarportUnitStock item : list) {
            if (carportDao.getGoodsNum(item.getGoodsID() + "") < item.getGoodsNum()) {
                stringBuilder.append("\n");
                stringBuilder.append(item.getGoodsName());
            }
        }
        return stringBuilder;
    }

    public List<Carport> getCarports(){
        return carportDao.listAll();
    }
}
