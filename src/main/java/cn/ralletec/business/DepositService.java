/*
 * Handles deposits and deposit activities. Shops, templates and their goods are read and written
 * locally through DepositDao. Joining an activity, placing a deposit return order and clearing
 * arrears by deposit are remote requests through the shared Observable pipeline. getFilteredShops
 * applies the open or closed filter in memory. recordDepositPrice combines a DepositDao deduction
 * with two DepositRecordDao writes.
 */
package cn.ralletec.business;

import io.reactivex.Observer;
import io.reactivex.functions.Function;

import cn.ralletec.api2.ApiRequests;
import cn.ralletec.network.RxTransformers;
import cn.ralletec.dao2.DepositDao;
import cn.ralletec.dao2.DepositRecordDao;
import cn.ralletec.data.DepositShop;
import cn.ralletec.data.DepositShopGoods;
import cn.ralletec.data.DepositTemplate;
import cn.ralletec.data.DepositTemplateGoods;
import cn.ralletec.data.DisplayShopCashGoods;
import cn.ralletec.salesman.bean.DepositOrderBean;
import cn.ralletec.salesman.bean.IsWarnBean;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

//押金和押金活动的相关接口

public class DepositService {

    private DepositDao dao = new DepositDao();

    /**
     * Passed unchanged as the last argument of every ApiRequests call made here.
     */
    private Class<?> tag;

    public DepositService(Class<?> tag) {
        this.tag = tag;
    }

    public ArrayList<DepositShopGoods> getDepositShopGoods(int shopId, int goodsId, int unitId) {
        return dao.getShopGoodsList(shopId, goodsId, unitId);
    }

    public DepositShop getDepositShop(int actId, int shopId) {
        return dao.getShopByCustAndDeposit(actId, shopId);
    }

    /**
     * isFilter -1 returns the DAO list itself. isFilter 0 keeps only shops where neither isClosed
     * nor isFinish is 1. Any other value keeps shops where either one is 1. For example, a shop
     * with isClosed 0 and isFinish 1 is dropped under 0 and kept under 1.
     */
    public List<DepositShop> getFilteredShops(int actId, int isFilter) {
        List<DepositShop> filtershop = new ArrayList<DepositShop>();
        List<DepositShop> shopList = dao.getShopsByCustId(actId);
        if (isFilter == -1) {
            return shopList;
        } else if (isFilter == 0) {
            for (int i = 0; i < shopList.size(); i++) {
                DepositShop item = shopList.get(i);
                int isClosed = item.getIsClosed();
                int isFinish = item.getIsFinish();
                // The empty branch skips closed or finished shops.
                if (isClosed == 1 || isFinish == 1) {

                } else {
                    filtershop.add(item);
                }
            }
        } else {
            for (int i = 0; i < shopList.size(); i++) {
                DepositShop item = shopList.get(i);
                int isClosed = item.getIsClosed();
                int isFinish = item.getIsFinish();
                if (isClosed == 1 || isFinish == 1) {
                    filtershop.add(item);
                }
            }
        }
        return filtershop;
    }

    /**
     * Delegates to DepositDao.updateCarportStock with the template goods list.
     */
    public void deleteTemplateGoods(List<DepositTemplateGoods> templateGoods) {
        dao.updateCarportStock(templateGoods);
    }

    public List<DepositTemplate> getDepositTemplates() {
        return dao.getAllTemplates();
    }

    public ArrayList<DepositShopGoods> getDepositShopGoodsByTemplate(int templateId, int depositShopId, int shopId) {
        return dao.getShopGoodsOrDefault(templateId, depositShopId, shopId);
    }

    public DepositTemplate getDepositTemplate(int templateId) {
        return dao.getTemplateById(templateId);
    }

    /**
     * Returns whatever DepositDao.isTemplateStockEnough reports for the list.
     */
    public boolean saveTemplateGoods(List<DepositTemplateGoods> list) {
        return dao.isTemplateStockEnough(list);
    }

    public ArrayList<DepositTemplateGoods> getTemplateGoods(int templateId, int parentId) {
        return dao.getTemplateGoodsByType(templateId, parentId);
    }

    public DepositTemplateGoods getTemplateGoodsItem(int templateId, long goodsId, int unitId) {
        return dao.getTemplateGoodsByUnit(templateId, goodsId, unitId);
    }

    /**
     * Sends all fields through ApiRequests.joinDepositActivity and parses the reply into an
     * IsWarnBean.
     */
    public void checkDepositWarn(String customerId, String depotId, String orderDate, String datePriod,
                                 String weqWarnId, String orderRemark, String signPath, String orderPath,
                                 String longitude, String latitude, Observer<IsWarnBean> observer) {
        io.reactivex.Observable.create(ApiRequests.joinDepositActivity(customerId, depotId, orderDate, datePriod,
                weqWarnId, orderRemark, signPath, orderPath, longitude, latitude, tag))
                .compose(RxTransformers.ioToMainTransformer())
                .compose(RxTransformers.errorHandlingTransformer())
                .map((new Function<Object, IsWarnBean>() {
                    @Override
                    public IsWarnBean apply(Object o) throws Exception {
                        Gson g = new Gson();
                        return g.fromJson((String) o, IsWarnBean.class);
                    }
                }))
                .subscribe(observer);
    }

    public void saveDepositShop(DepositShop shop) {
        dao.insertShop(shop);
    }

    /**
     * Returns whatever DepositDao.isCashStockEnough reports for the list.
     */
    public boolean saveDisplayCashGoods(List<DisplayShopCashGoods> list) {
        return dao.isCashStockEnough(list);
    }

    public void saveDepositShopGoods(List<DepositShopGoods> depositShopGoodses) {
        dao.insertShopGoods(depositShopGoodses);
    }

    /**
     * The goods list goes to ApiRequests.placeDepositReturnOrder together with the string fields;
     * the reply becomes a DepositOrderBean.
     */
    public void submitDepositOrder(String customerId, String depotId, String orderDate,
                                   String datePriod, String weekWarnId, String orderRemark, String signPath,
                                   List<DepositTemplateGoods> goods, String orderPath,
                                   String crbID, Observer<DepositOrderBean> observer) {
        io.reactivex.Observable.create(ApiRequests.placeDepositReturnOrder(customerId, depotId, orderDate,
                datePriod, weekWarnId, orderRemark, signPath, goods, orderPath,
                crbID,tag))
                .compose(RxTransformers.ioToMainTransformer())
                .compose(RxTransformers.errorHandlingTransformer())
                .map((new Function<Object, DepositOrderBean>() {
                    @Override
                    public DepositOrderBean apply(Object o) throws Exception {
                        Gson g = new Gson();
                        return g.fromJson((String) o, DepositOrderBean.class);
                    }
                }))
                .subscribe(observer);
    }

    public void updateTemplateGoods(List<DepositTemplateGoods> depositTemplateGoods, int templateId) {
        dao.updateShopGoodsBalance(depositTemplateGoods, templateId);
    }

    /**
     * First the shop money is deducted for the goods, then the visit time is stored in whole
     * seconds (1700000000123 ms becomes 1700000000), and finally totalMoney is stored as the last
     * sale for the template.
     */
    public void recordDepositPrice(List<DepositTemplateGoods> depositTemplateGoods, int templateId, double totalMoney) {
        dao.deductShopMoney(depositTemplateGoods, templateId);
        DepositRecordDao depositRecordDao = new DepositRecordDao();
        depositRecordDao.saveVisitTime(templateId, new Date().getTime() / 1000);
        depositRecordDao.saveLastSales(templateId, totalMoney);
    }

    /**
     * The observer is untyped, but the map step still turns the reply into a DepositOrderBean
     * before it is delivered.
     */
    public void createDepositOrder(String customerId, String depotId, String orderDate, String datePrioId, String recMoney, Observer observer) {
        io.reactivex.Observable.create(ApiRequests.clearArrearsByDeposit(customerId, depotId, orderDate, datePrioId, recMoney, tag))
                .compose(RxTransformers.ioToMainTransformer())
                .compose(RxTransformers.errorHandlingTransformer())
                .map((new Function<Object, DepositOrderBean>() {
                    @Override
                    public DepositOrderBean apply(Object o) throws Exception {
                        Gson g = new Gson();
                        return g.fromJson((String) o, DepositOrderBean.class);
                    }
                }))
                .subscribe(observer);
    }

    /**
     * All four strings are passed to the DAO unchanged.
     */
    public void adjustShopAccount(String operateType, String operateNum, String shopId, String beginTame) {
        dao.adjustShopAccount(operateType, operateNum, shopId, beginTame);
    }
}
