/*
 * Shows a summary of a deposit a salesman is adding for a shop, then submits it to the server and
 * saves it locally. initData reads the customer id, deposit id, amounts and two goods lists from
 * the intent, looks up the template and shop, builds the depositShop that initView displays, and
 * starts location tracking. A submit click needs a location from locationListener, turns both
 * goods lists into goodsJson and sends everything to checkDepositWarn. When submitObserver gets
 * status 1, it stores the deposit through saveDepositRecord and opens
 * SalesmanDepositAddFinishActivity. initView reads depositShop and the lists that initData fills,
 * so it depends on initData having run first.
 */
package cn.ralletec.salesman.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ralletec.business.BasicDataService;
import cn.ralletec.business.DepositService;
import cn.ralletec.business.ShopManager;
import cn.ralletec.common.activity.BaseNetActivity;
import cn.ralletec.common.common.FullyLinearLayoutManager;
import cn.ralletec.dao.CarportDao;
import cn.ralletec.dao2.DepositDao;
import cn.ralletec.data.DepositShop;
import cn.ralletec.data.DepositShopGoods;
import cn.ralletec.data.DepositTemplate;
import cn.ralletec.data.DepositTemplateGoods;
import cn.ralletec.data.Shop;
import cn.ralletec.data.SpinnerItem;
import cn.ralletec.location.LocationCallback;
import cn.ralletec.location.LocationTracker;
import cn.ralletec.network.ProgressObserver;
import cn.ralletec.R;
import cn.ralletec.salesman.adapter.DepositGoodsAdapter;
import cn.ralletec.salesman.bean.IsWarnBean;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class SalesmanDepositAddCheckActivity extends BaseNetActivity {

    @BindView(R.id.deposit_check_activity_name)
    TextView depositCheckActivityName;
    @BindView(R.id.deposit_check_cust_name)
    TextView depositCheckCustName;
    @BindView(R.id.deposit_check_activity_money)
    TextView depositCheckActivityMoney;
    @BindView(R.id.deposit_check_give_money)
    TextView depositCheckGiveMoney;
    @BindView(R.id.deposit_check_activity_goods_list)
    RecyclerView depositCheckActivityGoodsList;
    @BindView(R.id.deposit_check_give_goods_list)
    RecyclerView depositCheckGiveGoodsList;
    @BindView(R.id.deposit_check_total)
    TextView depositCheckTotal;
    @BindView(R.id.deposit_check_collect)
    EditText depositCheckCollect;
    @BindView(R.id.deposit_check_paystyle_spinner)
    Spinner depositCheckPaystyleSpinner;
    @BindView(R.id.deposit_check_remark)
    EditText depositCheckRemark;
    @BindView(R.id.deposit_check_back)
    TextView depositCheckBack;
    @BindView(R.id.deposit_check_submit)
    TextView depositCheckSubmit;

    /**
     * Customer and deposit ids come from the intent extras and key both the local lookups and the
     * server request.
     */
    private int custId = 0;
    private double totalPrice = 0;
    private int depositId = 0;
    /**
     * Both stay empty until the first location report, and submit is refused while either is
     * empty.
     */
    String longitude = "";
    String latitude = "";
    private String goodsJson;
    private Shop shop;
    private DepositTemplate depositTemplate;
    private DepositShop depositShop;
    private LocationTracker presenter;
    private ShopManager customerService;
    private DepositService depositService;
    /**
     * These start empty but initData replaces them with the lists from the intent. Activity goods
     * are sent with goods type 0 and give goods with type 1.
     */
    ArrayList<DepositShopGoods> activityGoodsList = new ArrayList<>();
    ArrayList<DepositShopGoods> giveGoodsList = new ArrayList<>();
    private double reserveMoney;
    private double giveMoney;
    DepositGoodsAdapter activityGoodsAdapter;
    DepositGoodsAdapter giveGoodsAdapter;
    /**
     * Set from the spinner selection and sent as text. It stays 0 until the spinner reports a
     * selection.
     */
    private int payStyleId;

    @OnClick({R.id.deposit_check_submit})
    public void OnClick() {
        if (latitude.isEmpty() || longitude.isEmpty()) {
            Toast.makeText(this, "定位中，请稍后尝试", Toast.LENGTH_SHORT).show();
            // Restarts tracking so a location can arrive before the next tap.
            startLocation();
            return;
        }
        // A collected amount that is not a number, such as ".", is rejected before anything is
        // sent, since saveDepositRecord parses it once the server has accepted the deposit.
        try {
            if (!depositCheckCollect.getText().toString().isEmpty())
                Double.parseDouble(depositCheckCollect.getText().toString());
        } catch (NumberFormatException e) {
            Toast.makeText(this, "请输入正确的金额", Toast.LENGTH_SHORT).show();
            return;
        }
        // The dialog is shown here and handed to the observer through init, so the observer can
        // handle it once the request ends.
        progressDialog.show();
        // goodsJson has to be built before the call because it is passed in.
        buildGoodsJson();
        // The collect amount is sent as the raw field text, which may be empty; the other numbers
        // are turned into strings here.
        depositService.checkDepositWarn(String.valueOf(custId),
                String.valueOf(depositId),
                String.valueOf(reserveMoney),
                String.valueOf(giveMoney),
                depositCheckCollect.getText().toString(),
                depositCheckRemark.getText().toString(),
                goodsJson,
                latitude,
                longitude,
                payStyleId + "",
                submitObserver.init(mCompositeDisposable, progressDialog));
    }

    @OnClick({R.id.deposit_check_back})
    public void backClick() {
        finish();
    }


    @Override
    public void initData() {
        super.initData();
        depositService = new DepositService(mClass);
        customerService = new ShopManager(mClass);
        Bundle extras = getIntent().getExtras();
        // These keys must match the ones the launching screen puts into the intent.
        custId = extras.getInt("custID");
        depositId = extras.getInt("depositID");
        totalPrice = extras.getDouble("price");
        // The template and shop are looked up locally by id. Their names are copied into
        // depositShop and later passed to the finish screen.
        depositTemplate = depositService.getDepositTemplate(depositId);
        shop = customerService.getShop(custId);
        reserveMoney = extras.getDouble("activityMoney");
        giveMoney = extras.getDouble("giveMoney");

        depositShop = new DepositShop();
        depositShop.setDepositID(depositId);
        depositShop.setCustID(custId);
        depositShop.setReserveMoney(reserveMoney);
        depositShop.setGiveMoney(giveMoney);
        depositShop.setDepositName(depositTemplate.getDepositName());
        depositShop.setCustName(shop.getCustName());

        // The launching screen must supply both lists, because buildGoodsJson and
        // saveDepositRecord loop over them.
        activityGoodsList = getIntent().getParcelableArrayListExtra("goodsList0");
        giveGoodsList = getIntent().getParcelableArrayListExtra("goodsList1");

        // Starting here gives the tracker time to report before the user taps submit.
        startLocation();
    }

    @Override
    public void initHead() {
        super.initHead();
        toolbar_title.setText("参加预存款");
    }

    @Override
    public void initView() {
        super.initView();
        depositCheckActivityName.setText(depositShop.getDepositName());
        depositCheckCustName.setText(depositShop.getCustName());
        depositCheckActivityMoney.setText(depositShop.getReserveMoney() + "元");
        depositCheckGiveMoney.setText(depositShop.getGiveMoney() + "元");
        depositCheckActivityGoodsList.setLayoutManager(new FullyLinearLayoutManager(this));
        activityGoodsAdapter = new DepositGoodsAdapter(this, activityGoodsList, 2);
        depositCheckActivityGoodsList.setAdapter(activityGoodsAdapter);
        depositCheckGiveGoodsList.setLayoutManager(new FullyLinearLayoutManager(this));
        giveGoodsAdapter = new DepositGoodsAdapter(this, giveGoodsList, 2);
        depositCheckGiveGoodsList.setAdapter(giveGoodsAdapter);
        // totalPrice comes straight from the intent and is only displayed; it is not sent.
        depositCheckTotal.setText(totalPrice + "元");
        // The collect field is prefilled with the reserve money and can be edited. For example, a
        // reserve of 500.0 shows as "500.0".
        depositCheckCollect.setText(depositShop.getReserveMoney() + "");
        BasicDataService basicDataService = new BasicDataService();
        List<SpinnerItem> spinnerItems = basicDataService.getSpinnerItems();
        ArrayAdapter arrayAdapter = new ArrayAdapter(this, R.layout.spinner_item, spinnerItems);
        depositCheckPaystyleSpinner.setAdapter(arrayAdapter);
        depositCheckPaystyleSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Spinner item ids are strings and are parsed into the numeric pay style. A
                // selection whose id is not a number throws NumberFormatException here.
                payStyleId = Integer.parseInt(spinnerItems.get(i).getID());
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_salesman_deposit_add_check;
    }

    /**
     * Every report overwrites both fields, so submit sends the latest position received.
     */
    LocationCallback locationListener = new LocationCallback() {
        @Override
        public void reportLocation(int i, String longitude, String latitude, String detail, String extra) {
            SalesmanDepositAddCheckActivity.this.latitude = String.valueOf(latitude);
            SalesmanDepositAddCheckActivity.this.longitude = String.valueOf(longitude);
        }
    };

    /**
     * Every call stops the previous tracker and starts a new one in its place.
     */
    private void startLocation() {
        if (presenter != null) {
            presenter.stopLocation();
        }
        presenter = new LocationTracker(this, locationListener);
        presenter.startLocation();
    }

    /**
     * Flattens both lists into one JSON array, activity goods first with type 0 and then give
     * goods with type 1. For example, two activity items and one give item produce three entries
     * typed 0, 0, 1.
     */
    private void buildGoodsJson() {
        List<DepositTemplateGoods> list = new ArrayList<>();
        for (DepositShopGoods shopGoods : activityGoodsList) {
            DepositTemplateGoods templateGoods = new DepositTemplateGoods();
            templateGoods.setGoodsType(0);
            templateGoods.setGoodsNum(shopGoods.getReserveNum());
            templateGoods.setGoodsPrice(shopGoods.getGoodsPrice());
            templateGoods.setGoodsID(shopGoods.getGoodsID());
            templateGoods.setUnitID(shopGoods.getUnitID());
            list.add(templateGoods);
        }
        for (DepositShopGoods shopGoods : giveGoodsList) {
            DepositTemplateGoods templateGoods = new DepositTemplateGoods();
            templateGoods.setGoodsType(1);
            templateGoods.setGoodsNum(shopGoods.getReserveNum());
            templateGoods.setGoodsPrice(shopGoods.getGoodsPrice());
            templateGoods.setGoodsID(shopGoods.getGoodsID());
            templateGoods.setUnitID(shopGoods.getUnitID());
            list.add(templateGoods);
        }
        Gson gson = new Gson();
        goodsJson = gson.toJson(list);
    }

    /**
     * Handles the server's answer to checkDepositWarn. Local storage and navigation happen only on
     * success.
     */
    private ProgressObserver<IsWarnBean> submitObserver = new ProgressObserver<IsWarnBean>() {
        @Override
        public void onNext(IsWarnBean value) {
            super.onNext(value);
            // Status 1 means the server accepted the deposit. Any other status only shows the
            // message and leaves the screen open so the user can try again.
            if (value.getStatus() == 1) {
                // The warn flag from the server is stored in the local record.
                saveDepositRecord(value.getIs_warn());
                Toast.makeText(SalesmanDepositAddCheckActivity.this, value.getMsg(), Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(SalesmanDepositAddCheckActivity.this, SalesmanDepositAddFinishActivity.class);
                intent.putExtra("custName", shop.getCustName());
                intent.putExtra("depositName", depositTemplate.getDepositName());
                intent.putExtra("shopID", custId);
                startActivity(intent);
                // Finishing removes this screen, so going back from the finish screen does not
                // return here.
                finish();
            } else {
                Toast.makeText(getApplicationContext(), value.getMsg(), Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * Saves the deposit header and its goods locally after a successful submit. An empty collect
     * field counts as 0; text that is not a number was refused before the submit.
     */
    private void saveDepositRecord(int isWarn) {
        double collect = depositCheckCollect.getText().toString().isEmpty() ? 0 : Double.parseDouble(depositCheckCollect.getText().toString());
        String remark = depositCheckRemark.getText().toString();
        // stays 1 only while every reserved quantity matches its template quantity
        int book = 1;
        CarportDao carportDao = new CarportDao();
        DepositDao depositDao = new DepositDao();
        for (DepositShopGoods shopGoods : activityGoodsList) {
            long unitID = shopGoods.getUnitID();
            int goodsType = shopGoods.getGoodsType();
            int depositID = shopGoods.getDepositID();
            double reserveNum = shopGoods.getReserveNum();
            // Looks up the template entry for the same deposit, unit and goods type, and compares
            // the two doubles exactly.
            double templateNum = depositService.getTemplateGoodsItem(depositID, unitID, goodsType).getGoodsNum();
            if (reserveNum != templateNum) {
                book = 0;
            }
            String goodsRead = carportDao.formatReadNum(unitID, reserveNum, shopGoods.getGoodsID());
            shopGoods.setCustID(custId);
            // The reserved text is the number followed by the unit text. For example, 2.0 with
            // unit "box" becomes "2.0box".
            shopGoods.setReserveRead(reserveNum + shopGoods.getGoodsUnit());
            // The balance starts at the full reserved quantity, in the smallest unit like its text.
            shopGoods.setBalanceNum(depositDao.calcUnitAmount(unitID, shopGoods.getGoodsID(), reserveNum));
            shopGoods.setBalanceRead(goodsRead);
        }
        // The give goods go through the same steps as the activity goods, and can also clear book.
        for (DepositShopGoods shopGoods : giveGoodsList) {
            long unitID = shopGoods.getUnitID();
            int goodsType = shopGoods.getGoodsType();
            int depositID = shopGoods.getDepositID();
            double reserveNum = shopGoods.getReserveNum();
            double templateNum = depositService.getTemplateGoodsItem(depositID, unitID, goodsType).getGoodsNum();
            if (reserveNum != templateNum) {
                book = 0;
            }
            String goodsRead = carportDao.formatReadNum(unitID, reserveNum, shopGoods.getGoodsID());
            shopGoods.setCustID(custId);
            shopGoods.setReserveRead(reserveNum + shopGoods.getGoodsUnit());
            shopGoods.setBalanceNum(depositDao.calcUnitAmount(unitID, shopGoods.getGoodsID(), reserveNum));
            shopGoods.setBalanceRead(goodsRead);
        }

        // The two derived amounts are collect plus giveMoney and reserveMoney minus collect. For
        // example, reserve 500, give 50 and collect 300 give 350 and 200.
        DepositShop record = new DepositShop(depositId, custId, depositShop.getDepositName(), depositShop.getCustName(),
                reserveMoney, giveMoney, collect, collect + giveMoney, reserveMoney - collect,
                remark, 0, isWarn, book, 0, 0);
        depositService.saveDepositShop(record);
        // Both lists are saved in one call, activity goods first. Each item now carries custId and
        // the balance fields set above.
        List<DepositShopGoods> shopGoodsList = new ArrayList<>();
        shopGoodsList.addAll(activityGoodsList);
        shopGoodsList.addAll(giveGoodsList);
        Log.e("666", "shopGoodsList: " + shopGoodsList.toString());
        depositService.saveDepositShopGoods(shopGoodsList);
    }

    @Override
    protected void onDestroy() {
        // Stops the tracker created most recently by startLocation.
        presenter.stopLocation();
        super.onDestroy();
    }
}
