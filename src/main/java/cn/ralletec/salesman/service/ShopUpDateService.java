/*
 * Runs queued shop data refreshes one at a time. Each start intent goes into the shared
 * IntentQueue, and the head intent's up_date_type picks deposits (1), display list (2), shop
 * visits (3) or goods depot stock (4). Each request reports to its ProgressObserver. Its success
 * path saves the data and its error path fails the task, and both end in onTaskFinished. That
 * method removes the head intent and either starts the next one or stops the service. shopId and
 * depotId carry the head intent's ids from the request to its callback.
 */
package cn.ralletec.salesman.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import cn.ralletec.MainApp;
import cn.ralletec.network.ProgressObserver;
import cn.ralletec.business.OrderRepository;
import cn.ralletec.business.ShopManager;
import cn.ralletec.salesman.bean.DepositListBean;
import cn.ralletec.salesman.bean.DisplayListBean;
import cn.ralletec.salesman.bean.GetGoodsDepotBean;
import cn.ralletec.salesman.bean.ShopVisitBean;
import cn.ralletec.salesman.data.CarportBean;

import java.util.HashMap;
import java.util.Map;

public class ShopUpDateService extends Service {

    private int updateType = 1;

    protected io.reactivex.disposables.CompositeDisposable disposables;

    private IntentQueue intentQueue;

    /**
     * -1 marks a missing id, matching the getIntExtra defaults used when reading the head intent.
     */
    private int depotId = -1;
    private int shopId = -1;

    private ProgressObserver depositCallback = new ProgressObserver<DepositListBean>() {
        @Override
        public void onNext(DepositListBean bean) {
            super.onNext(bean);
            onDepositLoaded(bean);
        }

        @Override
        public void onError(Throwable ex) {
            super.onError(ex);
            onTaskFinished(false);
        }
    };

    private ProgressObserver displayCallback = new ProgressObserver<DisplayListBean>() {
        @Override
        public void onNext(DisplayListBean bean) {
            super.onNext(bean);
            onDisplayLoaded(bean);
        }

        @Override
        public void onError(Throwable ex) {
            super.onError(ex);
            onTaskFinished(false);
        }
    };

    private ProgressObserver shopVisitCallback = new ProgressObserver<ShopVisitBean>() {
        @Override
        public void onNext(ShopVisitBean bean) {
            super.onNext(bean);
            onShopVisitLoaded(bean);
        }

        @Override
        public void onError(Throwable ex) {
            super.onError(ex);
            onTaskFinished(false);
        }
    };
    //获取商品库存数量
    private ProgressObserver<GetGoodsDepotBean> goodsDepotCallback = new ProgressObserver<GetGoodsDepotBean>() {

        @Override
        public void onNext(GetGoodsDepotBean bean) {
            super.onNext(bean);

            // Goods are keyed by goods ID, and for a repeated ID the later list entry wins.
            Map<Long, CarportBean> data = new HashMap<>();

            for (int i = 0; i < bean.getGoodsList().size(); i++) {
                CarportBean carportBean = bean.getGoodsList().get(i);
                data.put(carportBean.getGoodsID(), carportBean);
            }
            MainApp.setCarports(data);
            onTaskFinished(true);


        }

        @Override
        public void onError(Throwable ex) {
            super.onError(ex);
            onTaskFinished(false);
        }
    };

    private void updateDeposit() {
        // The shop id comes from the head intent, not from a parameter. A missing id fails the
        // task so the queue still advances.
        shopId = intentQueue.peek().getIntExtra("shop_id", -1);
        if (shopId == -1) {
            Log.e("ContentValues", "shopUpDate: 店铺id为空");
            onTaskFinished(false);
            return;
        }
        ShopManager manager = new ShopManager(null);
        manager.fetchDeposit(String.valueOf(shopId), depositCallback.init(disposables, null));
    }

    private void updateDisplay() {
        shopId = intentQueue.peek().getIntExtra("shop_id", -1);
        if (shopId == -1) {
            Log.e("ContentValues", "shopUpDate: 店铺id为空");
            onTaskFinished(false);
            return;
        }
        ShopManager manager = new ShopManager(null);
        manager.fetchDisplayList(String.valueOf(shopId), displayCallback.init(disposables, null));
    }

    private void updateGoodsDepot() {
        // depotId was read from the head intent in startUpdate. A missing depot_id ends the task
        // without a request.
        if (depotId == -1) {
            onTaskFinished(false);
            return;
        }

        OrderRepository orderRepository = new OrderRepository(null);
        orderRepository.fetchGoodsDepot(0L, depotId, goodsDepotCallback.init(disposables, null));

    }

    private void updateShopVisit() {
        shopId = intentQueue.peek().getIntExtra("shop_id", -1);
        if (shopId == -1) {
            Log.e("ContentValues", "shopUpDate: 店铺id为空");
            onTaskFinished(false);
            return;
        }
        ShopManager manager = new ShopManager(null);
        manager.fetchShopVisit(String.valueOf(shopId), shopVisitCallback.init(disposables, null));
    }

    @Override
    public void onDestroy() {
        // Clears the composite that each observer received through init.
        if(disposables != null){
            disposables.clear();
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        disposables = new io.reactivex.disposables.CompositeDisposable();
        intentQueue = IntentQueue.getInstance();
        // The update starts only when the queue was idle. Otherwise the intent waits until
        // onTaskFinished reaches it as head.
        if (intent != null && intentQueue.enqueue(intent)) {
            startUpdate();
        }
        return super.onStartCommand(intent, flags, startId);
    }

    private void startUpdate() {
        // Both values are read from the same head intent. For example, up_date_type 4 with
        // depot_id 12 leads to updateGoodsDepot requesting depot 12. The depot id is read for
        // every type but used only by type 4.
        updateType = intentQueue.peek().getIntExtra("up_date_type", 1);
        depotId = intentQueue.peek().getIntExtra("depot_id", -1);
        switch (updateType) {
            case 1:
                updateDeposit();
                break;
            case 2:
                updateDisplay();
                break;
            case 3:
                updateShopVisit();
                break;
            case 4:
                updateGoodsDepot();
                break;
            default:
        }
    }

    public void onDepositLoaded(DepositListBean bean) {
        ShopManager manager = new ShopManager(null);
        // The boolean returned by saveDeposit becomes the task result.
        onTaskFinished(manager.saveDeposit(shopId + "", bean));
    }

    public void onShopVisitLoaded(ShopVisitBean bean) {
        ShopManager manager = new ShopManager(null);
        //保存拜访数据
        manager.saveVisit(bean, String.valueOf(shopId));
        // MainApp.clearShops runs after the visit data is saved.
        MainApp.clearShops();
        onTaskFinished(true);
    }

    public void onDisplayLoaded(DisplayListBean bean) {
        ShopManager manager = new ShopManager(null);
        manager.saveDisplay(shopId + "", bean);
        onTaskFinished(true);
    }


    private void onTaskFinished(boolean isOk) {
        // isOk does not affect the outcome, because success and failure both advance the queue the
        // same way.
        if (intentQueue.completeCurrent()) {
            startUpdate();
        } else {
            // Reached when no intents remain queued.
            stopSelf();
        }
    }
}
