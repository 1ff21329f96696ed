package cn.ralletec;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;

import java.util.List;

import cn.ralletec.business.OrderRepository;
import cn.ralletec.dao2.ArrearsOrderDao;
import cn.ralletec.data.ArrearsOrder;
import cn.ralletec.data.Carsales;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class DataLayerTest extends AppTest {

    @Test
    public void arrearsOrdersRoundTripNewestFirst() {
        ArrearsOrderDao dao = new ArrearsOrderDao();
        dao.insertOrder(arrears(7001, 100, 30));
        dao.insertOrder(arrears(7002, 200, 40));
        List<ArrearsOrder> orders = dao.listByCustomer(100);
        assertEquals(2, orders.size());
        assertEquals(7002, orders.get(0).getOrderID());
        assertEquals(40, orders.get(0).getQianMoney(), 0.001);
    }

    private static ArrearsOrder arrears(long orderId, int createTime, double owed) {
        ArrearsOrder order = new ArrearsOrder();
        order.setOrderID(orderId);
        order.setCustID(100);
        order.setQianMoney(owed);
        order.setCreateTime(createTime);
        return order;
    }

    @Test
    public void orderLeavesArrearsOnlyWhenAtLeastOneYuanIsOwed() {
        OrderRepository orders = new OrderRepository(DataLayerTest.class);
        orders.addArrearsOrder(carsale(8001, 100, 99.5));
        assertTrue(new ArrearsOrderDao().listByCustomer(200).isEmpty());
        orders.addArrearsOrder(carsale(8002, 100, 60));
        List<ArrearsOrder> owed = new ArrearsOrderDao().listByCustomer(200);
        assertEquals(1, owed.size());
        assertEquals(40, owed.get(0).getQianMoney(), 0.001);
    }

    private static Carsales carsale(long orderId, double money, double paid) {
        Carsales order = new Carsales();
        order.setOrderID(orderId);
        order.setCustID(200);
        order.setTotalMoney(money);
        order.setRealMoney(money);
        order.setPayMoney(paid);
        order.setAddTime(1000);
        return order;
    }

    @Test
    public void databaseOpensAtManifestVersionWithItsTables() {
        SQLiteDatabase db = MainApp.getDbHelper().getReadableDatabase();
        assertEquals(1, db.getVersion());
        Cursor c = db.rawQuery("SELECT count(*) FROM sqlite_master WHERE type='table' AND name LIKE 'sd_%'", null);
        c.moveToFirst();
        assertEquals(39, c.getInt(0));
        c.close();
    }
}
