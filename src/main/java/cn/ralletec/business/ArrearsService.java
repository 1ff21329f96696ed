/*
 * Combines local arrears records, read and updated through the DAOs, with remote clearing
 * requests. Each remote method wraps an ApiRequests source in an Observable, applies the
 * thread-switching transformer and then the error-handling transformer, and hands the result to
 * the caller's Observer. Most of these methods first parse the reply string with Gson into a bean.
 * The class given to the constructor is passed to every request. parseArrearsList turns the JSON
 * text of a list reply into Clear objects by hand.
 */
package cn.ralletec.business;

import io.reactivex.Observer;
import io.reactivex.functions.Function;

import cn.ralletec.api2.ApiRequests;
import cn.ralletec.api2.BaseResponse;
import cn.ralletec.network.RxTransformers;
import cn.ralletec.dao2.ArrearsOrderDao;
import cn.ralletec.dao2.ShopDao;
import cn.ralletec.data.Clear;
import cn.ralletec.salesman.bean.ClearBean;
import cn.ralletec.salesman.bean.GetStaffArrearsBean;
import cn.ralletec.data.ArrearsOrder;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 欠款清账
 */

public class ArrearsService {
    /**
     * Shared by the local methods: getArrearsOrders reads through it and updateArrears writes
     * through it.
     */
    private ArrearsOrderDao dao = new ArrearsOrderDao();

    /**
     * Passed unchanged as the last argument of every ApiRequests call made here.
     */
    private Class<?> clazz;

    public ArrearsService(Class<?> clazz) {
        this.clazz = clazz;
    }

    public List<ArrearsOrder> getArrearsOrders(int shopId) {
        return dao.listByCustomer(shopId);
    }

    /**
     * A new ShopDao is made on each call, and only the arrears list is given to replaceShopData,
     * with null for the two middle arguments; the method returns true whatever the DAO does.
     */
    public boolean saveArrears(String shopId, List<cn.ralletec.data.ArrearsOrder> list) {
        ShopDao shopDao = new ShopDao();
        shopDao.replaceShopData(shopId,null,null,list);
        return true;
    }



    /**
     * clearMoney and isClearing are sent as strings built by concatenation, so 100.0 becomes
     * "100.0" and 1 becomes "1".
     */
    public void clearArrears(List<String> list, double clearMoney, int isClearing, String remark,
                             Observer<ClearBean> observer ) {
        // The map step runs after both transformers and casts each item to String before parsing;
        // a non-String item or a Gson failure ends the stream through the observer's onError.
        io.reactivex.Observable.create(ApiRequests.batchClearing(list,clearMoney + "" ,isClearing + "",
                remark,clazz))
                .compose(RxTransformers.ioToMainTransformer())
                .compose(RxTransformers.errorHandlingTransformer())
                .map((new Function<Object, ClearBean>() {
                    @Override
                    public ClearBean apply(Object o) throws Exception {
                        Gson g = new Gson();
                        return g.fromJson((String) o, ClearBean.class);
                    }
                }))
                .subscribe(observer);
    }

    /**
     * No map step is applied, so the observer receives whatever the request source emits,
     * unparsed.
     */
    public void fetchArrearsDetail(String shopId, String beginTime, String endTime,
                                   Observer observer ) {
        io.reactivex.Observable.create(ApiRequests.fetchArrearsList(shopId,beginTime,endTime,clazz))
                .compose(RxTransformers.ioToMainTransformer())
                .compose(RxTransformers.errorHandlingTransformer())
                .subscribe(observer);
    }


    public void cancelClearing(String clearId, Observer<BaseResponse> observer) {
        io.reactivex.Observable.create(ApiRequests.cancelClearing(clearId, clazz))
                .compose(RxTransformers.ioToMainTransformer())
                .compose(RxTransformers.errorHandlingTransformer())
                .map(new Function<Object, BaseResponse>() {
                    @Override
                    public BaseResponse apply(Object o) throws Exception {
                        Gson g = new Gson();
                        return g.fromJson((String) o, BaseResponse.class);
                    }
                })
                .subscribe(observer);
    }

    /**
     * Passes both ids straight to the DAO, which links the local record recId to the order
     * orderId.
     */
    public void updateArrears(long recId, long orderId) {
        dao.updateOrderId(recId,orderId);
    }

    /**
     * staffId is turned into a decimal string, and shopIds is sent as one string exactly as given.
     */
    public void fetchStaffArrears(int staffId, String bearTime, String endTime, String shopIds,
                                  Observer<GetStaffArrearsBean> observer) {
        io.reactivex.Observable.create(ApiRequests.fetchTerminalArrears(staffId + "",bearTime,endTime,shopIds,clazz))
                .compose(RxTransformers.ioToMainTransformer())
                .compose(RxTransformers.errorHandlingTransformer())
                .map(new Function<Object, GetStaffArrearsBean>() {
                    @Override
                    public GetStaffArrearsBean apply(Object o) throws Exception {
                        Gson g = new Gson();
                        return g.fromJson((String) o, GetStaffArrearsBean.class);
                    }
                })
                .subscribe(observer);
    }

    /**
     * Reads the "list" array and converts each entry's string fields to numbers in the order the
     * Clear constructor expects. For example,
     * {"list":[{"recID":"5","orderID":"9","custID":"3","recMoney":"12.5","addTime":"100","payStyle":"1",...}]}
     * gives one Clear with those values. A missing key or malformed JSON stops parsing, and the
     * entries collected up to that point are returned, possibly none. A numeric string that does
     * not parse throws NumberFormatException, which is not caught here.
     */
    public List<Clear> parseArrearsList(String result) {
        List<Clear> clears = new ArrayList<>();
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(result);
            JSONArray jsonArray = jsonObject.getJSONArray("list");
            if (jsonArray.length() > 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject obj = (JSONObject) jsonArray.get(i);
                    String recID = obj.getString("recID");
                    String orderID = obj.getString("orderID");
                    String custID = obj.getString("custID");
                    String custName = obj.getString("custName");
                    String payStyle = obj.getString("payStyle");
                    String recMoney = obj.getString("recMoney");
                    String recRemark = obj.getString("recRemark");
                    String addTime = obj.getString("addTime");

                    // The constructor order differs from the read order: recMoney comes before
                    // addTime, and addTime before payStyle. The last two fields are always "".
                    Clear clear = new Clear(Long.parseLong(recID),
                            Long.parseLong(orderID),
                            Integer.parseInt(custID),
                            custName,
                            Double.parseDouble(recMoney),
                            Integer.parseInt(addTime),
                            Integer.parseInt(payStyle),
                            recRemark,
                            "",
                            "");
                    clears.add(clear);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return clears;
    }
}
