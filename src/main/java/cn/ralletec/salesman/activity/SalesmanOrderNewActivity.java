/*
 * Builds the salesman's order cart from goods passed in the intent and lets the user add goods
 * from searches or from the shop's earlier orders. It then hands a checked list to
 * SalesmanOrderCheckActivity. initData reads the order mode, the 存 flag and the shop id, and
 * starts location tracking; initView fills orderGoodsList, gives it to the adapter, and asks for a
 * depot when orderModel is 2. Submitting runs in a fixed order: drop lines whose quantity is not
 * above zero, reject duplicates, check prices, total, then validate stock and location.
 * filterPositiveGoods fills spinnerItems2 index by index with the filtered list, and
 * checkPriceRange reads it by the same index, so the first must run before the second.
 */
package cn.ralletec.salesman.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ralletec.MainApp;
import cn.ralletec.R;
import cn.ralletec.common.activity.BaseGoodsSearchActivity;
import cn.ralletec.location.LocationCallback;
import cn.ralletec.location.LocationTracker;
import cn.ralletec.util.DecimalUtils2;
import cn.ralletec.data.CarsalesGoods;
import cn.ralletec.data.SpinnerItem;
import cn.ralletec.data.Unit;
import cn.ralletec.business.CatalogRepository;
import cn.ralletec.business.OrderRepository;
import cn.ralletec.business.ShopManager;
import cn.ralletec.dao2.CarportDao;
import cn.ralletec.dao2.GoodsDao;
import cn.ralletec.api3.DepotPicker;
import cn.ralletec.salesman.adapter.OrderGoodsAdapter2;
import cn.ralletec.salesman.data.CarportBean;
import cn.ralletec.salesman.data.CarportGoodsStock;
import cn.ralletec.salesman.data.OrderGoods;
import cn.ralletec.salesman.data.ShopReturnGoods;
import cn.ralletec.salesman.service.ShopUpDateService;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 下单购物车界面
 */
public class SalesmanOrderNewActivity extends BaseGoodsSearchActivity {
    @BindView(R.id.orderGoodsListView)
    RecyclerView orderGoodsListView;
    @BindView(R.id.order_goods_sale_money)
    TextView order_goods_sale_money;
    NumberFormat numberFormat;
    /**
     * Both stay empty until locationListener reports a fix, and validateOrder refuses a
     * stock-checked order while either is empty.
     */
    String longitude = "", latitude = "";
    private LocationTracker orderPresenter;
    /**
     * Read from the "is_cun_huo_code" extra; adds "(存)" to the toolbar title and is passed on to
     * the order check.
     */
    private boolean isCunHuo = false;
    private int shopId;
    private OrderGoodsAdapter2 orderAdapter = null;
    /**
     * Cart lines given to orderAdapter; showEmpty totals this whole list, while submitOrder works
     * on a filtered copy of it.
     */
    private ArrayList<OrderGoods> orderGoodsList = new ArrayList<>();

    /**
     * Used only when orderModel is 2. Choosing a depot stores it in the inherited depotID, which
     * submitOrder later sends as depotId, and starts a shop refresh for it; cancelling closes the
     * screen, so such an order cannot go on without a depot.
     */
    DepotPicker.DepotCallback depotSelectListener = new DepotPicker.DepotCallback() {
        @Override
        public void onDepotSelected(int depotId, String depotName) {
            depotID = depotId;
            startShopUpdate(depotId);
        }

        @Override
        public void onCancel() {
            finish();
        }
    };

    /**
     * Starts ShopUpDateService with up_date_type 4 and the chosen depot id.
     */
    private void startShopUpdate(int depotId) {
        Intent upDateService = new Intent();
        upDateService.setClass(SalesmanOrderNewActivity.this, ShopUpDateService.class);
        upDateService.putExtra("up_date_type", 4);
        upDateService.putExtra("depot_id", depotId);
        startService(upDateService);
    }

    private void initOrderPresenter() {
        orderPresenter = new LocationTracker(this, locationListener);
        orderPresenter.startLocation();
    }

    /**
     * Price ranges for the customer's price level, holding one entry per line kept by
     * filterPositiveGoods in the same order; it is rebuilt on every submit.
     */
    private List<SpinnerItem> spinnerItems2;
    //按客户价格等级查询商品的价格区间
    private GoodsDao spinnerItemBuilder = new GoodsDao();
    /**
     * Each report overwrites both coordinates; the type and address arguments are not used.
     */
    LocationCallback locationListener = new LocationCallback() {
        @Override
        public void reportLocation(int mtype, String mlongitude, String mlatitude, String maddress, String maddress2) {
            latitude = String.valueOf(mlatitude);
            longitude = String.valueOf(mlongitude);
        }
    };


    @Override
    public int getLayoutResId() {
        return R.layout.activity_salesman_order;
    }


    /**
     * The base class handles the click first; the order is submitted only when the tapped view has
     * the id that the binding class registers as its submit view.
     */
    @Override
    @OnClick(2131231405)
    public void onClick(View view) {
        super.onClick(view);
        if (view.getId() == 2131231405) {
            submitOrder();
        }
    }

    // 计算销售总额、退货总额以及订单总额的方法
    public Map<String, Double> calculateTotals(List<OrderGoods> goodsList) {
        // Sums price times quantity per line, after rounding the price to 4 places and the
        // quantity to 2. Sales lines (type 1) count unless their style is 5, return lines (type 2)
        // count unless their style is 4, and lines of any other type count nowhere. Example: a
        // sale of 10.5 × 2 = 21 and a return of 3 × 1 = 3 give salesTotal 21, returnTotal 3 and
        // orderTotal 18; an empty list gives 0 for all three.
        Map<String, Double> totals = new HashMap<>();
        double totalSales = 0.0;
        double totalRefunds = 0.0;
        double orderTotal = 0.0;
        for (int i = 0; i < goodsList.size(); i++) {
            CarsalesGoods data = goodsList.get(i);
            int salesType = data.getSalesType();
            int salesStyle = data.getSalesStyle();
            double unitPrice = DecimalUtils2.roundDouble(data.getGoodsPrice(), 4);
            double quantity = DecimalUtils2.roundDouble(data.getGoodsNum(), 2);
            if (salesType == 1) {
                if (salesStyle != 5) {
                    totalSales += unitPrice * quantity;
                }
            } else {
                if (salesType == 2 && salesStyle != 4) {
                    totalRefunds += unitPrice * quantity;
                }
            }

            // Recomputed on each pass, so after the loop it equals sales minus returns.
            orderTotal = totalSales - totalRefunds;
        }

        totals.put("orderTotal", orderTotal);
        totals.put("salesTotal", totalSales);
        totals.put("returnTotal", totalRefunds);
        return totals;
    }

    // 提交订单的方法
    public void submitOrder() {
        // 过滤掉数量不大于0的商品
        ArrayList<OrderGoods> filteredOrderGoods = filterPositiveGoods(orderGoodsList);
        // Each check below stops at its first failure with a toast and leaves the cart as it is.
        if (filteredOrderGoods.size() == 0) {
            Toast.makeText(this, "订单商品不能为空！", Toast.LENGTH_SHORT).show();
            return;
        }
        // 检查商品是否重复
        String duplicateGoodsName = findDuplicateGoodsName(filteredOrderGoods);
        // An empty name means that no two lines share the same unit, sales type and style.
        if (duplicateGoodsName.length() > 0) {
            Toast.makeText(this, duplicateGoodsName + "重复，有两条相同的数据", Toast.LENGTH_SHORT).show();
            return;
        }
        // 检查商品价格是否在正常区间内
        String priceCheckResult = checkPriceRange(filteredOrderGoods);
        if (!priceCheckResult.isEmpty()) {
            Toast.makeText(this, priceCheckResult, Toast.LENGTH_SHORT).show();
            return;
        }
        Map<String, Double> totals = calculateTotals(filteredOrderGoods);
        // Only the signed order total is passed on to the check screen.
        double orderTotal = totals.get("orderTotal");
        // validateOrder shows its own toast whenever it returns false.
        if (validateOrder(filteredOrderGoods)) {
            // 跳转到订单确认页面
            Intent intent = new Intent(this, SalesmanOrderCheckActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("shopId", shopId);
            bundle.putInt("orderModel", orderModel);
            bundle.putString("mlongitude", longitude);
            bundle.putString("mlatitude", latitude);
            bundle.putInt("depotId", depotID);
            bundle.putDouble("orderTotal", orderTotal);
            // Only the lines with a positive quantity are sent, not the whole cart.
            bundle.putParcelableArrayList("orderGoods", filteredOrderGoods);
            bundle.putBoolean("is_cun_huo_code", isCunHuo);
            intent.putExtras(bundle);
            startActivity(intent); // 启动新的Activity
        }
    }

    @Override
    public void initData() {
        super.initData();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // When extras exist but a key is missing, getInt reads it as 0 and isCunHuo stays
            // false.
            orderModel = bundle.getInt("orderModel");
            isCunHuo = bundle.getBoolean("is_cun_huo_code", false);
            shopId = bundle.getInt("shopId");
        }

        // Location updates start here and are stopped in onDestroy.
        initOrderPresenter();
        numberFormat = NumberFormat.getInstance();//格式化输出金额，取消千分位分隔符
        numberFormat.setGroupingUsed(false);
    }

    @Override
    public void initHead() {
        super.initHead();
        toolbar_title.setText("下单");
    }

    @Override
    public void initView() {
        super.initView();
        // Uses orderModel and isCunHuo as read in initData; any orderModel other than 1 gets the
        // 预单 title.
        String title = "";
        if (isCunHuo) {
            title = "(存)";
        }
        if (orderModel == 1) {
            toolbar_title.setText("车销" + title);
        } else {
            toolbar_title.setText("预单" + title);
        }

        orderGoodsListView.setLayoutManager(new LinearLayoutManager(this));

        List<OrderGoods> goodsList = getIntent().getParcelableArrayListExtra("goods");
        if (goodsList != null) {
            for (int i = 0; i < goodsList.size(); i++) {
                // A line that arrives with goods quantity 0 takes its order quantity instead, so
                // goods passed in with only an ordered amount start at that amount.
                if (goodsList.get(i).getGoodsNum() == 0.0) {
                    goodsList.get(i).setGoodsNum(goodsList.get(i).getOrderNum());
                }
            }
            orderGoodsList.addAll(goodsList);
        }
        // The adapter receives orderGoodsList and this activity as its callback, and the inherited
        // custID is given to it as the price level.
        orderAdapter = new OrderGoodsAdapter2(this, orderGoodsList, this);
        orderAdapter.setPriceLevel(custID);
        orderGoodsListView.setAdapter(orderAdapter);

        // The add button that opens the shop's earlier goods is wired only when the shop has
        // return-goods records.
        List<ShopReturnGoods> returnList = new ShopManager(mClass).getReturnGoods(shopId);
        if (returnList != null && returnList.size() > 0) {
            //可以一键加载门店货物
            orderAdapter.setAddListener(new OrderGoodsAdapter2.OnAddClickListener() {
                @Override
                public void onAddClick() {
                    openShopOrderGoods();//上次下单货物和本次搜索商品列表合一显示
                }
            });
        }

        if (orderModel == 2) {
            new DepotPicker(depotSelectListener, this);
        }
        // Totals are shown at start only when goods were passed in.
        if (goodsList != null && goodsList.size() > 0) {
            showEmpty();
        }
    }

    /**
     * Compares every pair of lines once, with j running down from the end to i + 1. Two lines
     * clash when unit id, sales type and sales style all match, so the same unit may appear once
     * as a sale and once as a return. Returns the name of the earlier line in the first clash
     * found, or an empty string.
     */
    private String findDuplicateGoodsName(ArrayList<OrderGoods> orderGoodsArrayList) {
        for (int i = 0; i < orderGoodsArrayList.size(); i++) {
            for (int j = orderGoodsArrayList.size() - 1; j > i; j--) {
                if (orderGoodsArrayList.get(i).getUnitID() == orderGoodsArrayList.get(j).getUnitID()
                        && orderGoodsArrayList.get(i).getSalesType() == orderGoodsArrayList.get(j).getSalesType()
                        && orderGoodsArrayList.get(i).getSalesStyle() == orderGoodsArrayList.get(j).getSalesStyle()) {
                    return orderGoodsArrayList.get(i).getGoodsName();
                }
            }
        }
        return "";
    }

    /*
        门店上次下单货物的选择结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 99 is the one that openShopOrderGoods starts; the chosen ids come back
        // under "id".
        if (requestCode == 99 && resultCode == RESULT_OK) {
            ArrayList<String> result = data.getStringArrayListExtra("id");
            //按选中的货物id生成订单商品
            OrderRepository orderRepository = new OrderRepository(null);
            // Builds cart lines for this shop from the selected ids; an empty result adds nothing
            // and skips the totals refresh.
            List<OrderGoods> list = orderRepository.buildOrderGoods(shopId, result);
            if (list.isEmpty() || list.size() == 0) {
                return;
            }
            for (int i = 0; i < list.size(); i++) {
                // Lines already in the cart are skipped, judged by equals; each new one has its
                // price set to -1 and goes through orderAdapter.addGoods with -1.
                if (!orderGoodsList.contains(list.get(i))) {
                    list.get(i).setGoodsPrice(-1);
                    orderAdapter.addGoods(list.get(i), -1);
                }
            }
            showEmpty();
        }
    }

    /**
     * Keeps the lines whose goods quantity is above 0, in cart order. As a side effect it rebuilds
     * spinnerItems2 with one range per kept line, looked up by custID, unit id, sales type and
     * style. Example: quantities 2, 0, -1 and 3 keep the first and last lines and leave two
     * ranges, at index 0 and 1.
     */
    private ArrayList<OrderGoods> filterPositiveGoods(ArrayList<OrderGoods> orderGoodsList) {
        ArrayList<OrderGoods> filteredGoods = new ArrayList<>();
        if (spinnerItems2 == null) {
            spinnerItems2 = new ArrayList<>();
        } else {
            spinnerItems2.clear();
        }
        for (int i = 0; i < orderGoodsList.size(); i++) {
            double orderNum = orderGoodsList.get(i).getGoodsNum();
            if (orderNum > 0) {
                filteredGoods.add(orderGoodsList.get(i));
                SpinnerItem spinnerItem = spinnerItemBuilder.getPriceForGoods(custID, orderGoodsList.get(i).getUnitID(), orderGoodsList.get(i).getSalesType(), orderGoodsList.get(i).getSalesStyle());
                spinnerItems2.add(spinnerItem);
            }
        }
        return filteredGoods;
    }

    /**
     * Returns one message naming every line whose price is out of range, with 商品价格异常提醒 in front,
     * or an empty string when all prices pass. Before it runs, spinnerItems2 must hold the range
     * for each index i, as filterPositiveGoods leaves it.
     */
    public String checkPriceRange(List<OrderGoods> filteredOrderGoods) {
        String msg = "";
        CatalogRepository catalogRepository = new CatalogRepository();
        for (int i = 0; i < filteredOrderGoods.size(); i++) {
            OrderGoods data = filteredOrderGoods.get(i);
            int canSoldDownJudge = data.getSalesSwitch();
            long unitID;
            String goodsNameDetail;
            double goodsPrice;
            int salesType;
            int salesStyle;
            salesStyle = data.getSalesStyle();
            unitID = data.getUnitID();
            goodsNameDetail = data.getGoodsName();
            goodsPrice = data.getGoodsPrice();
            salesType = data.getSalesType();
            // The unit limits are looked up for every line but are used only when the customer
            // range has no maximum.
            Unit unit = catalogRepository.getUnitById(unitID);
            double maxPrice = unit.getMaxSalePrice();
            double minPrice = unit.getMinSalePrice();
            // A non-empty customer maximum takes priority: a price above it is too high, and
            // otherwise a price below the customer minimum is too low, so priceMin must then parse
            // as a number too. Example: with a range of 8 to 12, a price of 13 adds 价格高了 and a
            // price of 7 adds 价格低了.
            if (spinnerItems2.get(i).getPriceMax().length() > 0) {
                if (Double.valueOf(spinnerItems2.get(i).getPriceMax()) < filteredOrderGoods.get(i).getGoodsPrice()) {
                    msg = msg + "\n" + goodsNameDetail + "价格高了";
                } else {
                    if (Double.valueOf(spinnerItems2.get(i).getPriceMin()) > filteredOrderGoods.get(i).getGoodsPrice()) {
                        msg = msg + "\n" + goodsNameDetail + "价格低了";
                    }
                }
            } else {

                // With no customer range, only sales lines of style 1 or 4 are checked, and only
                // when the price is positive, the sales switch is 1 and the unit's maximum and
                // minimum are both nonzero.
                if (salesType == 1 && (salesStyle == 1 || salesStyle == 4)) {
                    if (goodsPrice > 0 && canSoldDownJudge == 1) {
                        if (maxPrice != 0 && minPrice != 0) {
                            double maxSoldDownPrice = unit.getMaxSalePrice();
                            double minSoldDownPrice = unit.getMinSalePrice();
                            if (goodsPrice > maxSoldDownPrice) {
                                msg = msg + "\n" + goodsNameDetail + "价格高了";
                            }
                            if (goodsPrice < minSoldDownPrice) {
                                msg = msg + "\n" + goodsNameDetail + "价格低了";
                            }
                        }
                    }
                }
            }
        }

        if (msg.isEmpty()) {
            return "";
        } else {
            return "商品价格异常提醒：" + msg;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the updates started in initOrderPresenter.
        if (orderPresenter != null) {
            orderPresenter.stopLocation();
        }
    }

    @Override
    public void showCarportStock(List<CarportGoodsStock> carportGoodsStocks) {
        super.showCarportStock(carportGoodsStocks);
    }

    /**
     * The amounts are rounded to 2 places for display. Example: sales 12.345 and returns 2 show as
     * "销售：12.35元,退货：2元", subject to DecimalUtils2 rounding.
     */
    @Override
    public void showEmpty() {
        super.showEmpty();
        // Totals cover the whole cart: lines with quantity 0 add nothing, and lines with a
        // negative quantity lower their total.
        Map<String, Double> totals = calculateTotals(orderGoodsList);
        double salesTotal = totals.get("salesTotal");
        salesTotal = DecimalUtils2.roundDouble(salesTotal, 2);
        double returnTotal = totals.get("returnTotal");
        returnTotal = DecimalUtils2.roundDouble(returnTotal, 2);
        StringBuilder str = new StringBuilder();
        str.append("销售：").append(numberFormat.format(salesTotal)).append("元,退货：").append(numberFormat.format(returnTotal)).append("元");
        order_goods_sale_money.setText(str);
    }

    @Override
    public void showOrderGoods(List<OrderGoods> orderGoods) {
        super.showOrderGoods(orderGoods);
        // Each line is added through the adapter before the totals are refreshed; a null or empty
        // list changes nothing beyond what the base class does.
        if (orderGoods != null && orderGoods.size() > 0) {
            for (int i = 0; i < orderGoods.size(); i++) {
                orderAdapter.addGoods(orderGoods.get(i), -1);
            }
            showEmpty();
        }
    }

    /**
     * Opens the shop's earlier order goods for selection; the result comes back to
     * onActivityResult under request code 99.
     */
    public void openShopOrderGoods() {
        Intent intent = new Intent(this, SalesmanShopOrderGoodsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("shopId", shopId);
        intent.putExtras(bundle);
        startActivityForResult(intent, 99);
    }

    /**
     * Returns true at once for orderModel 1, or when the current user's stock-check setting is not
     * 1. The stock and location checks below therefore run only for other orders with that setting
     * on.
     */
    public boolean validateOrder(List<OrderGoods> orderGoodsList) {
        /***初始默认值为true***/
        boolean allow = true;
        /**只有预单才需要校验，车销不用验证**/
        if (orderModel == 1) {
            return allow;
        }
        String setVal = MainApp.getCurrentUser().getIsCheckDepotstock() + "";
        /*1表示下单时验证仓库库存大小，超过仓库库存上限不允许下单*/
        if (setVal.equals("1")) {
            allow = true;
        } else {
            allow = true;
            return allow;
        }
        double orderNum = 0;
        double carportNum = 0;
        CarportDao dao = new CarportDao();
        String calcResult = "";
        // Return lines (type 2) are skipped. Every other line has its quantity converted by
        // calcUnitNumById for its goods and unit, then compared with the stock cached in
        // MainApp.getCarports() under its goods id. Goods missing from the cache count as 0, so
        // any positive amount fails. Example: a converted 12 against a cached 10 blocks the order.
        for (int i = 0; i < orderGoodsList.size(); i++) {
            if (orderGoodsList.get(i).getSalesType() != 2) {
                //校验订货数量是不是超出仓库数量，上次获取仓库商品时缓存在application中
                orderNum = dao.calcUnitNumById(orderGoodsList.get(i).getGoodsNum(), orderGoodsList.get(i).getGoodsID(), orderGoodsList.get(i).getUnitID());
                carportNum = 0;
                if (MainApp.getCarports().containsKey(orderGoodsList.get(i).getGoodsID())) {
                    carportNum = ((CarportBean) MainApp.getCarports().get(orderGoodsList.get(i).getGoodsID())).getOrderNum();
                }
                if (orderNum > carportNum) {
                    allow = false;
                    calcResult = orderGoodsList.get(i).getGoodsName();
                    Toast.makeText(this, "“" + calcResult + "”" + "数量过多无法下单", Toast.LENGTH_LONG).show();
                    // Only the first line over stock is reported.
                    break;
                }
            }
        }
        /**没定位成功的需要验证是否定位**/
        if (allow) {
            // Location is checked only after the stock check has passed.
            if (longitude.isEmpty() || latitude.isEmpty()) {
                allow = false;
                Toast.makeText(this, "定位中，请稍后尝试", Toast.LENGTH_SHORT).show();
            }
        }
        return allow;
    }
}
