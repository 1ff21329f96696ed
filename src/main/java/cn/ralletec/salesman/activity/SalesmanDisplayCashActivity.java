/*
 * Shows one period of a customer's paid display and sends its cash report to the server. initData
 * loads the record from DisplayRepository by customer, display and period number. initView fills
 * the screen, starts location tracking and the payment style spinner, and hides either the goods
 * part or the amount part depending on cash type. submitOrderEvent checks the amount or goods, the
 * vehicle stock and the goods count, then submits with the latest location. On success,
 * submitSubscriber saves the result locally and opens the finish screen.
 */
package cn.ralletec.salesman.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ralletec.MainApp;
import cn.ralletec.R;
import cn.ralletec.util.DateUtils;
import cn.ralletec.business.BasicDataService;
import cn.ralletec.business.DepositService;
import cn.ralletec.business.DisplayRepository;
import cn.ralletec.common.activity.BaseNetActivity;
import cn.ralletec.common.common.FullyLinearLayoutManager;
import cn.ralletec.common.common.ListDividerDecoration;
import cn.ralletec.data.DisplayShopCashGoods;
import cn.ralletec.data.SpinnerItem;
import cn.ralletec.location.LocationTracker;
import cn.ralletec.api2.BaseResponse;
import cn.ralletec.network.ProgressObserver;
import cn.ralletec.salesman.adapter.DisplayGoodsAdapter;
import cn.ralletec.salesman.data.DisplayGoods;
import cn.ralletec.salesman.data.DisplayShopCash;

import java.util.ArrayList;
import java.util.List;

public class SalesmanDisplayCashActivity extends BaseNetActivity {

    @BindView(R.id.display_cash_name)
    TextView displayCashName;
    @BindView(R.id.display_cash_num_view)
    TextView displayCashNumView;
    @BindView(R.id.display_cash_time)
    TextView displayCashTime;
    @BindView(R.id.display_cash_money_view)
    LinearLayout displayCashMoneyView;
    @BindView(R.id.display_cash_money)
    TextView displayCashMoney;//金额

    @BindView(R.id.paystyle_spinner)
    Spinner paystyleSpinner;

    @BindView(R.id.rb_car)
    RadioButton rbCar;

    @BindView(R.id.ll_car_or_sale)
    LinearLayout llCarOrSale;

    @BindView(R.id.display_cash_goods_list_title)
    LinearLayout displayCashGoodsListTitle;
    @BindView(R.id.display_cash_goods_recycler_view)
    RecyclerView displayCashGoodsRecyclerView;//品项

    @BindView(R.id.display_cash_submit)
    TextView displayCashSubmit;

    /**
     * Keys of the record, read from the intent; cashNum is also the period number that is shown
     * and sent.
     */
    int custId = 0;
    int displayId = 0;
    int cashNum = 0;
    String displayName = "";

    DisplayGoodsAdapter goodsAdapter;
    /**
     * Holds the record's goods; the adapter, the submit checks and the local save all read this
     * same list.
     */
    List<DisplayShopCashGoods> goodsList = new ArrayList<>();
    DisplayShopCash displayCash;

    /**
     * Filled by the spinner listener from the selected item's ID; stays 0 until a selection is
     * reported.
     */
    private int payStyleId;//支付方式id

    private DisplayRepository cashModel;

    /**
     * The latest fix, sent with the report; both stay empty until the first one.
     */
    private LocationTracker locationTracker;
    private String latitude = "";
    private String longitude = "";

    @Override
    public void initData() {
        super.initData();
        cashModel = new DisplayRepository(mClass);
        custId = getIntent().getIntExtra("custID", 0);
        displayId = getIntent().getIntExtra("displayID", 0);
        cashNum = getIntent().getIntExtra("cashNum", 0);
        displayName = getIntent().getStringExtra("displayName");
        // The record is read once; goodsList is a separate list that receives its goods, though
        // the items themselves are shared with the record.
        displayCash = cashModel.getDisplayShopCash(custId, displayId, cashNum);
        if (displayCash.getGoodsList().size() > 0) {
            goodsList.addAll(displayCash.getGoodsList());
        }
    }


    @Override
    public void initHead() {
        super.initHead();
        toolbar_title.setText("客户付费陈列");
    }

    @Override
    public void initView() {
        super.initView();
        displayCashName.setText(displayName);
        displayCashNumView.setText("第" + cashNum + "期");
        displayCashTime.setText(DateUtils.formatTime(displayCash.getCashTime() * 1000L, "yyyy-MM-dd"));
        // The shown amount is the difference between cash and check amounts: cashMoney 100 and
        // checkMoney 30 give 70.0, displayed as "70.0".
        double cha = displayCash.getCashMoney() - displayCash.getCheckMoney();
        displayCashMoney.setText(cha + "");

        // Each fix overwrites latitude and longitude, so submitting before the first fix sends the
        // empty strings; tracking stops in onDestroy.
        locationTracker = new LocationTracker(this, (type, lng, lat, address, describe) -> {
            latitude = lat;
            longitude = lng;
        });
        locationTracker.startLocation();

        goodsAdapter = new DisplayGoodsAdapter(this, goodsList, 2);
        displayCashGoodsRecyclerView.setAdapter(goodsAdapter);
        displayCashGoodsRecyclerView.setLayoutManager(new FullyLinearLayoutManager(this));
        displayCashGoodsRecyclerView.addItemDecoration(new ListDividerDecoration(this));

        //支付方式
        BasicDataService basicDataService = new BasicDataService();
        List<SpinnerItem> spinnerItems = basicDataService.getSpinnerItems();

        ArrayAdapter<SpinnerItem> spinnerAdapter = new ArrayAdapter<>(this, R.layout.select_textview, spinnerItems);
        paystyleSpinner.setAdapter(spinnerAdapter);
        paystyleSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                payStyleId = Integer.parseInt(spinnerItems.get(position).getID());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        // submitOrderEvent also reads this visibility choice, treating a hidden amount view as the
        // goods case.
        if (displayCash.getCashType() == 1) {//金额
            displayCashGoodsListTitle.setVisibility(View.GONE);
            llCarOrSale.setVisibility(View.GONE);
            displayCashGoodsRecyclerView.setVisibility(View.INVISIBLE);
        } else {
            displayCashMoneyView.setVisibility(View.GONE);
        }
    }

    /**
     * 提交订单数据回调
     */
    private ProgressObserver<BaseResponse> submitSubscriber = new ProgressObserver<BaseResponse>() {
        @Override
        public void onNext(BaseResponse data) {
            super.onNext(data);
            // Only status 1 counts as accepted; any other status shows the server message and
            // leaves the screen open for another try.
            if (data.getStatus() == 1) {
                Toast.makeText(SalesmanDisplayCashActivity.this, data.getMsg(), Toast.LENGTH_SHORT).show();
                // The goods are rebuilt from goodsList, the same way as in submitOrderEvent, for
                // the local save, which also records whether the vehicle option was checked.
                List<DisplayGoods> goods = new ArrayList<>();

                for (int i = 0; i < goodsList.size(); i++) {
                    DisplayShopCashGoods cashGoods = goodsList.get(i);
                    goods.add(new DisplayGoods(cashNum, cashGoods.getUnitID(),
                            cashGoods.getGoodsID(), cashGoods.getCashNum(),
                            cashGoods.getGoodsPrice()));
                }

                //更新陈列兑付数据
                cashModel.saveDisplayResult(displayId, custId, cashNum, goods
                        , displayCash.getCashType(), displayCash.getCashMoney(), rbCar.isChecked(), goodsList);//提交成功时候保存数据
                startActivity(new Intent(SalesmanDisplayCashActivity.this, SalesmanDisplayCashFinishActivity.class));
                finish();
            } else {
                Toast.makeText(SalesmanDisplayCashActivity.this, data.getMsg(), Toast.LENGTH_SHORT).show();
            }
        }
    };


    //提交订单
    @OnClick(R.id.display_cash_submit)
    public void submitOrderEvent() {
        // Checks run in a fixed order, and any failure returns with a toast before the network
        // call: amount or goods first, then vehicle stock, then goods count.
        List<DisplayGoods> goods = new ArrayList<>();
        // With goods, the cash money is sent as 0.00; without goods, the amount text is required
        // and parsed.
        if (goodsList.size() > 0) {
            displayCash.setCashMoney(0.00);
        } else {
            //陈列数据处理
            if (displayCashMoney.getText().toString().length() > 0) {
                // Text that is not a number, such as ".", is rejected with a message.
                double newDoublePrice;
                try {
                    newDoublePrice = Double.valueOf(displayCashMoney.getText().toString());
                } catch (NumberFormatException e) {
                    Toast.makeText(this, "请输入正确的金额", Toast.LENGTH_SHORT).show();
                    return;
                }
                displayCash.setCashMoney(newDoublePrice);
            } else {
                Toast.makeText(this, "兑付金额不能为空！", Toast.LENGTH_LONG).show();
                return;
            }
        }

        for (int i = 0; i < goodsList.size(); i++) {
            DisplayShopCashGoods cashGoods = goodsList.get(i);
            goods.add(new DisplayGoods(cashNum, cashGoods.getUnitID(),
                    cashGoods.getGoodsID(), cashGoods.getCashNum(),
                    cashGoods.getGoodsPrice()));
        }

        // The value is "1" when the vehicle option is checked and "2" otherwise; the same flag
        // selects the stock check below.
        String carOrSale = rbCar.isChecked() ? "1" : "2";

        // Vehicle stock is only checked here; it is taken off when the server has accepted the
        // report.
        if (carOrSale.equals("1")) {
            DepositService dService = new DepositService(mClass);
            boolean result = dService.saveDisplayCashGoods(goodsList);
            if (!result) {
                Toast.makeText(MainApp.getContext(), "车存不足无法下单", Toast.LENGTH_SHORT).show();
                return;
            }
        }

        // Goods case: the DisplayGoods counts are summed, so counts of 0, 2 and 3 give 5 and pass,
        // while a sum of 0 or less is refused.
        if (displayCashMoneyView.getVisibility() == View.GONE) {//商品
            int totalNum = 0;
            for (DisplayGoods displayGoods : goods) {
                totalNum = totalNum + displayGoods.getCashNum();
            }
            if (totalNum <= 0) {
                //下单商品数为0，给出提示
                Toast.makeText(MainApp.getContext(), "商品数不可为零！", Toast.LENGTH_SHORT).show();
                return;
            }
        }

        // The observer is bound to the activity's disposables and progress dialog, and the
        // response arrives in submitSubscriber.onNext.
        cashModel.submitDisplayReport(custId, displayId, cashNum
                , displayCash.getCashType(), displayCash.getCashMoney()
                , goods, payStyleId + "", carOrSale, latitude, longitude, submitSubscriber.init(mCompositeDisposable, progressDialog));
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.salesman_display_cash_activity;
    }

    @Override
    protected void onDestroy() {
        // Stops the location updates started in initView before the activity is torn down.
        locationTracker.stopLocation();
        super.onDestroy();
    }
}
