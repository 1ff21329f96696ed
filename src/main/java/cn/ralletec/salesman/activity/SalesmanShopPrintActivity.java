package cn.ralletec.salesman.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ralletec.R;
import cn.ralletec.business.ShopManager;
import cn.ralletec.common.activity.BaseNetActivity;
import cn.ralletec.common.print.BluetoothUtils;
import cn.ralletec.common.print.PrintActivity;
import cn.ralletec.common.widget.DatePickerHelper;
import cn.ralletec.network.ProgressObserver;
import cn.ralletec.salesman.bean.ShopPrintBean;
import cn.ralletec.util.DateUtils;

import com.google.gson.Gson;

/**
 * Prints one shop's summary (orders, money, deposits, displays) for a date range. The shop comes
 * in the int extra "custID" and its name in "shopName".
 */
public class SalesmanShopPrintActivity extends BaseNetActivity {

    @BindView(R.id.shop_print_start_time_view)
    TextView shopPrintStartTimeView;
    @BindView(R.id.shop_print_end_time_view)
    TextView shopPrintEndTimeView;
    @BindView(R.id.shop_print_total_view)
    TextView shopPrintTotalView;

    private int custID = 0;
    private String shopName = "";
    private ShopManager shopManager;
    DatePickerHelper datePopup = null;
    private String startDate = "";
    private String endDate = "";

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_salesman_shop_print;
    }

    @Override
    public void initData() {
        super.initData();
        custID = getIntent().getIntExtra("custID", 0);
        shopName = getIntent().getStringExtra("shopName");
        shopManager = new ShopManager(mClass);
    }

    @Override
    public void initHead() {
        super.initHead();
        toolbar_title.setText(shopName);
    }

    @Override
    public void initView() {
        super.initView();
        String today = DateUtils.todayDate();
        shopPrintStartTimeView.setText(today);
        shopPrintEndTimeView.setText(today);
    }

    @OnClick(R.id.shop_print_start_view)
    public void selectBeginDateEvent() {
        if (datePopup == null) {
            datePopup = new DatePickerHelper(this);
        }
        datePopup.showDatePickerFor(shopPrintStartTimeView);
    }

    @OnClick(R.id.shop_print_end_view)
    public void selectEndDateEvent() {
        if (datePopup == null) {
            datePopup = new DatePickerHelper(this);
        }
        datePopup.showDatePickerFor(shopPrintEndTimeView);
    }

    /**
     * Loads the summary of the range in the two date fields; a successful reply is printed.
     */
    @OnClick(R.id.shop_print_submit)
    public void printSummary() {
        startDate = shopPrintStartTimeView.getText().toString();
        endDate = shopPrintEndTimeView.getText().toString();
        progressDialog.show();
        shopManager.fetchPrint(String.valueOf(custID), startDate, endDate, printCallback.init(mCompositeDisposable, progressDialog));
    }

    private ProgressObserver<ShopPrintBean> printCallback = new ProgressObserver<ShopPrintBean>() {
        @Override
        public void onNext(ShopPrintBean bean) {
            super.onNext(bean);
            if (bean.getStatus() == 1) {
                shopPrintTotalView.setText("销售：" + bean.getOrderTotal() + "元，实收：" + bean.getOrderCollect() + "元");

                Intent intent = new Intent(SalesmanShopPrintActivity.this, PrintActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("billType", 8);
                bundle.putString("shopPrintStr", new Gson().toJson(bean));
                bundle.putString("timeStr", startDate + "~" + endDate);
                bundle.putString("shopName", shopName);
                intent.putExtras(bundle);
                BluetoothUtils.printOrConnect(SalesmanShopPrintActivity.this, intent);
            } else {
                Toast.makeText(SalesmanShopPrintActivity.this, bean.getMsg(), Toast.LENGTH_SHORT).show();
            }
        }
    };
}
