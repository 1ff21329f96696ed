/*
 * Shows a delivery order for the driver to confirm and takes the amount actually received before
 * passing the order on. initData reads the order id, amounts and a JSON goods list from the
 * launching intent's extras and loads the order through CarsalesApi. initView needs that state,
 * because it reads order, goodsList and realMoney to fill the header, both spinners, the goods
 * list and the prefilled received amount. On confirm, onTv_okClicked checks the entered amount and
 * writes totals, driver money, pay way, pay style, goods and remark into the loaded order. It then
 * serializes the order with Gson and starts DriverOrderFinishActivity with it.
 */
package cn.ralletec.driver.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ralletec.R;
import cn.ralletec.util.DecimalUtils2;
import cn.ralletec.business.BasicDataService;
import cn.ralletec.adapter2.OrderGoodsAdapter;
import cn.ralletec.api.CarsalesApi;
import cn.ralletec.common.activity.ActivityStack;
import cn.ralletec.common.activity.BaseActivity;
import cn.ralletec.data.Carsales;
import cn.ralletec.data.CarsalesGoods;
import cn.ralletec.data.SpinnerItem;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DriverOrderCheckActivity extends BaseActivity {
    /**
     * Order key read from the extras and forwarded unchanged to the finish screen.
     */
    private long orderId = 0;
    /**
     * realMoney may be negative; on submit, a negative realMoney makes a positive entry get a
     * minus sign.
     */
    private double realMoney = 0, totalMoney = 0;
    private CarsalesApi orderRepo = null;
    /**
     * Loaded in initData; onTv_okClicked changes this same instance, not a copy, before
     * serializing it.
     */
    private Carsales order;
    @BindView(R.id.sale_care_sure_tv_orderCode)
    TextView sale_care_sure_tv_orderCode;
    @BindView(R.id.sale_care_sure_tv_shopName)
    TextView sale_care_sure_tv_shopName;
    @BindView(R.id.sale_care_sure_tv_orderTime)
    TextView sale_care_sure_tv_orderTime;
    @BindView(R.id.sale_care_sure_tv_zhekou)
    TextView sale_care_sure_tv_zhekou;

    @BindView(R.id.order_check_goods_list)
    ListView order_check_goods_list;

    @BindView(R.id.sale_care_sure_tv_type_order)
    Spinner sale_care_sure_tv_type_order;
    @BindView(R.id.sale_care_sure_tv_type_pay)
    Spinner sale_care_sure_tv_type_pay;

    @BindView(R.id.tv_salesmanMoney)
    TextView tv_salesmanMoney;
    @BindView(R.id.linearLayoutSalesMoney)
    LinearLayout linearLayoutSalesMoney;
    @BindView(R.id.driver_order_check_receivable_money)
    TextView driver_order_check_receivable_money;

    @BindView(R.id.sale_care_sure_et_real)
    EditText sale_care_sure_et_real;
    @BindView(R.id.sale_care_sure_et_remark)
    EditText sale_care_sure_et_remark;

    @BindView(R.id.tv_back)
    TextView tv_back;

    @BindView(R.id.tv_ok)
    TextView tv_ok;
    private OrderGoodsAdapter goodsAdapter;
    /**
     * Parsed from the orderGoods extra; the same list is shown by goodsAdapter and attached to the
     * submitted order.
     */
    private ArrayList<CarsalesGoods> goodsList;

    @Override
    protected int getLayoutResId() {
        return 2131427455;
    }

    @Override
    public void initData() {
        super.initData();
        // getExtras returns null when the intent has no extras, so this screen must be started
        // with a bundle holding these keys.
        Bundle mBundle = getIntent().getExtras();
        orderId = mBundle.getLong("orderID");
        realMoney = mBundle.getDouble("realMoney");
        totalMoney = mBundle.getDouble("totalMoney");
        String goodsStr = mBundle.getString("orderGoods");
        // The TypeToken subclass keeps the generic element type, so Gson builds CarsalesGoods
        // objects rather than maps; the loop below needs a non-null list.
        goodsList = new Gson().fromJson(goodsStr, new TypeToken<List<CarsalesGoods>>() {
        }.getType());
        // Each line's editable quantity starts at the ordered quantity, e.g. orderNum 5 gives
        // goodsNum 5.
        for (CarsalesGoods goods : goodsList) {
            goods.setGoodsNum(goods.getOrderNum());
        }

        // getCarsales returns the order directly, so it is available before initView reads it.
        orderRepo = new CarsalesApi(null);
        //根据orderID查询订单详情
        order = orderRepo.getCarsales(orderId);
    }

    @Override
    public void initHead() {
        super.initHead();
        toolbar_title.setText("派送下单");
    }

    @Override
    public void initView() {
        super.initView();
        sale_care_sure_tv_orderCode.setText(order.getOrderID() + "");
        sale_care_sure_tv_shopName.setText(order.getCustName());
        long addTime = order.getAddTime();
        // addTime is in seconds, so it is multiplied by 1000 to get the milliseconds Date expects;
        // formatting uses the device's default time zone.
        String timeStr = new SimpleDateFormat("yyyy-MM-dd").format(new Date(addTime * 1000));
        sale_care_sure_tv_orderTime.setText(timeStr);

        // Every branch of buildPayWayItems adds exactly one entry, so this spinner only ever shows
        // the order's own pay way.
        final List<SpinnerItem> items = buildPayWayItems();
        ArrayAdapter<SpinnerItem> adapter = new ArrayAdapter<SpinnerItem>(this,
                android.R.layout.simple_spinner_item, items);
        // 设置下拉列表的风格
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // 将adapter添加到spinner中
        sale_care_sure_tv_type_order.setAdapter(adapter);
        sale_care_sure_tv_type_order.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // For ID "2" the received field is disabled and never prefilled, so the submit
                // step finds it empty and records driver money 0.
                String payway = items.get(position).getID();
                if (payway.equals("2")) {
                    sale_care_sure_et_real.setEnabled(false);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Item IDs are parsed as int on submit, so every ID from getSpinnerItems must be numeric.
        BasicDataService dataService = new BasicDataService();
        List<SpinnerItem> list2 = dataService.getSpinnerItems();
        ArrayAdapter<SpinnerItem> adapter2 = new ArrayAdapter<SpinnerItem>(this,
                android.R.layout.simple_spinner_item, list2);
        // 设置下拉列表的风格
        adapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // 设置adpater
        sale_care_sure_tv_type_pay.setAdapter(adapter2);

        // goodsList is the same list later attached to the order, so changes made to these items
        // through the adapter are carried into the submission.
        goodsAdapter = new OrderGoodsAdapter(this, 2131427580, goodsList, order.getPayWay());
        order_check_goods_list.setAdapter(goodsAdapter);


        // A zero realMoney leaves the label as laid out; otherwise it shows realMoney rounded to
        // two places.
        if (realMoney != 0)
            sale_care_sure_tv_zhekou.setText(DecimalUtils2.roundToTwo(realMoney) + "");
        tv_salesmanMoney.setText(order.getPayMoney() + "");
        // The code only shows this row; it never hides it.
        if (order.getPayMoney() != 0) {
            linearLayoutSalesMoney.setVisibility(View.VISIBLE);
        }
        // For pay way 1, the field is prefilled with realMoney minus payMoney when realMoney is
        // above payMoney and positive, or below it and negative; e.g. 100 and 30 give "70.00", -50
        // and -20 give "-30.00", and 20 and 30 leave it empty.
        if (order.getPayWay() == 1) {
            // new BigDecimal(double) keeps the exact binary value, which is why the difference is
            // rounded HALF_UP to two places.
            BigDecimal realMoneyBd = new BigDecimal(realMoney);
            BigDecimal payMoneyBd = new BigDecimal(order.getPayMoney());
            int compare0 = realMoneyBd.compareTo(BigDecimal.ZERO);
            int comNum = realMoneyBd.compareTo(payMoneyBd);
            if ((comNum > 0 && compare0 > 0)
                    || (comNum < 0 && compare0 < 0)) {//收款大于业务员收款
                sale_care_sure_et_real.setText(realMoneyBd.subtract(payMoneyBd).setScale(2, BigDecimal.ROUND_HALF_UP).toString());
                driver_order_check_receivable_money.setText(realMoneyBd.subtract(payMoneyBd).setScale(2, BigDecimal.ROUND_HALF_UP).toString());
            }
        } else if (order.getPayWay() == 3) {
            sale_care_sure_et_real.setEnabled(false);
        }

        toolbar_left.setImageResource(2131165502);
    }

    /**
     * Maps the order's pay way to one spinner item: 2, 3 and 4 keep their codes, and any other
     * value, 0 included, becomes "1". Because the ID is parsed back on submit, a pay way such as 7
     * is submitted as 1.
     */
    public List<SpinnerItem> buildPayWayItems() {
        List<SpinnerItem> payWayList = new ArrayList<>();
        int payWay = order.getPayWay();
        switch (payWay) {
            case 4:
                payWayList.add(new SpinnerItem("4", "付费陈列结算"));
                break;
            case 3:
                payWayList.add(new SpinnerItem("3", "预存款结算"));
                break;
            case 2:
                payWayList.add(new SpinnerItem("2", "账期结算"));
                break;
            default:
                payWayList.add(new SpinnerItem("1", "货到付款"));
                break;
        }

        return payWayList;
    }


    @OnClick(R.id.tv_back)
    public void onTv_backClicked() {
        finish();
    }

    @OnClick(R.id.tv_ok)
    public void onTv_okClicked() {
        // carsales is the same object as order, so every setter below also changes the loaded
        // order.
        Carsales carsales = order;

        String strPMoney = sale_care_sure_et_real.getText().toString();

        new BigDecimal(totalMoney).setScale(2, BigDecimal.ROUND_HALF_UP);
        // Total and real money are both set to realMoney rounded HALF_UP to two places, e.g.
        // 12.3456 becomes 12.35.
        BigDecimal realMoneyBd = new BigDecimal(realMoney).setScale(2, BigDecimal.ROUND_HALF_UP);
        BigDecimal payyMoneyBd = new BigDecimal(order.getPayMoney()).setScale(2, BigDecimal.ROUND_HALF_UP);
        carsales.setTotalMoney(realMoneyBd.doubleValue());
        carsales.setRealMoney(realMoneyBd.doubleValue());

        // An empty field, as with a disabled field that was never prefilled, records driver money
        // 0 and skips the checks below.
        if (strPMoney.isEmpty()) {
            carsales.setDriverMoney(0);
        } else {
            // new BigDecimal throws NumberFormatException on text such as "-" or "."; such text
            // is rejected with a message.
            BigDecimal payMoneyBd;
            try {
                payMoneyBd = new BigDecimal(strPMoney).setScale(2, BigDecimal.ROUND_HALF_UP);
            } catch (NumberFormatException e) {
                Toast.makeText(this, "实收金额格式不正确", Toast.LENGTH_SHORT).show();
                return;
            }
            // E.g. realMoney -50 and entry "30" turn the string and the field into "-30";
            // payMoneyBd keeps the unsigned value, which the check below ignores by comparing
            // magnitudes.
            if (realMoney < 0 && Double.parseDouble(strPMoney) > 0) {
                strPMoney = "-" + strPMoney;
                sale_care_sure_et_real.setText(strPMoney);
            }

            // Refuses an entry whose magnitude exceeds |realMoney| minus |payMoney|; e.g. with 100
            // and 30 the limit is 70, so 80 is refused and 70 is accepted.
            if (realMoneyBd.abs().subtract(payyMoneyBd.abs()).compareTo(payMoneyBd.abs()) < 0) {
                Toast.makeText(this, "实收不能大于商品总额减去业务员收款", Toast.LENGTH_SHORT).show();
                return;
            }
            // Parsed from the string, not the rounded BigDecimal, so any extra decimals typed are
            // kept.
            carsales.setDriverMoney(Double.parseDouble(strPMoney));
        }

        // getSelectedItem returns null for an empty spinner, so both spinners need an item before
        // submit.
        int payWay = Integer.parseInt(((SpinnerItem) sale_care_sure_tv_type_order.getSelectedItem()).getID());
        carsales.setPayWay(payWay);
        int payStyle = Integer.parseInt(((SpinnerItem) sale_care_sure_tv_type_pay.getSelectedItem()).getID());
        carsales.setPayStyle(payStyle);

        carsales.setGoodsList(goodsList);
        carsales.setOrderRemark(sale_care_sure_et_remark.getText().toString().trim());

        Gson gson = new Gson();
        // The finish screen parses this JSON into its Order type.
        String orderString = gson.toJson(carsales);

        Intent intent = new Intent(this, DriverOrderFinishActivity.class);
        Bundle mBundle = new Bundle();

        mBundle.putLong("orderID", orderId);
        mBundle.putString("orderStr", orderString);
        // The entered text after any sign change; it may be empty.
        mBundle.putString("payMoney", strPMoney);
        //页面传值
        intent.putExtras(mBundle);
        startActivity(intent);
        ActivityStack.getInstance().finishAllOfClass(DriverOrderInfoActivity.class);
        finish();
    }

    /**
     * Closes the screen like tv_back, without submitting anything.
     */
    @OnClick(R.id.driver_back_bg)
    public void onViewClicked() {
        finish();
    }



}
