/*
 * Shows a confirmation screen for a deposit order and, once the salesman submits, checks stock and
 * hands the order to SalesmanDepositOrderFinishActivity. initData reads the customer, deposit,
 * money and JSON goods list from the intent and rebuilds DepositTemplateGoods rows. initView loads
 * the deposit shop and fills two goods lists, while a location tracker fills latitude and
 * longitude in the background. On submit, car sales runs a local check through DepositService,
 * while a plan order asks for a depot and compares that depot's stock in goodsDepotCallback. Both
 * paths end in goToFinish, which launches the next screen only after a location has been reported.
 */
package cn.ralletec.salesman.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ralletec.api3.ChoiceDialog;
import cn.ralletec.business.CatalogRepository;
import cn.ralletec.business.DepositService;
import cn.ralletec.business.OrderRepository;
import cn.ralletec.common.activity.BaseNetActivity;
import cn.ralletec.common.common.FullyLinearLayoutManager;
import cn.ralletec.dao.DataReader;
import cn.ralletec.data.DepositShop;
import cn.ralletec.data.DepositShopGoods;
import cn.ralletec.data.DepositTemplateGoods;
import cn.ralletec.location.LocationCallback;
import cn.ralletec.location.LocationTracker;
import cn.ralletec.network.ProgressObserver;
import cn.ralletec.R;
import cn.ralletec.salesman.adapter.DepositGoodsAdapter;
import cn.ralletec.salesman.bean.GetGoodsDepotBean;
import cn.ralletec.salesman.data.CarportBean;
import cn.ralletec.salesman.data.OrderGoods;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class SalesmanDepositOrderCheckActivity extends BaseNetActivity {

    @BindView(R.id.deposit_order_check_activity_name)
    TextView depositOrderCheckActivityName;
    @BindView(R.id.deposit_order_check_cust_name)
    TextView depositOrderCheckCustName;
    @BindView(R.id.tv_order_total)
    TextView tvOrderTotal;
    @BindView(R.id.deposit_order_check_activity_goods_list)
    RecyclerView depositOrderCheckActivityGoodsList;
    @BindView(R.id.deposit_order_check_give_goods_list)
    RecyclerView depositOrderCheckGiveGoodsList;
    @BindView(R.id.deposit_order_check_carsales)
    RadioButton depositOrderCheckCarsales;
    @BindView(R.id.deposit_order_check_planorder)
    RadioButton deposit_order_check_planorder;
    @BindView(R.id.deposit_order_check_remark)
    EditText depositOrderCheckRemark;
    @BindView(R.id.deposit_order_check_back)
    TextView deposit_order_check_back;
    @BindView(R.id.deposit_order_check_submit)
    TextView deposit_order_check_submit;
    /**
     * Both coordinates stay empty until the tracker reports; goToFinish treats an empty value as
     * no fix yet and blocks submission.
     */
    private String latitude = "";
    private String longitude = "";
    private LocationTracker locationPresenter;
    private int custId = 0;
    private int depositId = 0;
    /**
     * Stays 0 for car sales and is set only when a depot is picked in the plan-order dialog.
     */
    private int depotId = 0;
    private double orderMoney;
    private DepositService depositHelper;
    private DepositShop depositShop = null;
    /**
     * Raw JSON goods list from the caller, passed on unchanged to the finish screen, which parses
     * it again.
     */
    private String goodsListStr;
    private List<OrderGoods> orderGoodsList = new ArrayList<>();
    /**
     * Rows built from orderGoodsList in initData and handed to the car-sales check in submitEvent.
     */
    private List<DepositTemplateGoods> depositGoodsList = new ArrayList<>();
    /**
     * goodsList1 and goodsList2 are Parcelable lists from the intent, shown in the two
     * RecyclerViews and compared with depot stock for plan orders.
     */
    ArrayList<DepositShopGoods> goodsList1 = new ArrayList<>();
    ArrayList<DepositShopGoods> goodsList2 = new ArrayList<>();
    DepositGoodsAdapter goodsAdapter;
    DepositGoodsAdapter giveGoodsAdapter;
    private OrderRepository orderSubmitter;

    /**
     * The callback only overwrites the two coordinate fields, so the latest report wins; the
     * tracker is kept so onDestroy can stop it.
     */
    public void initLocation() {
        locationPresenter = new LocationTracker(this, new LocationCallback() {
            @Override
            public void reportLocation(int enter, String longitude, String latitude, String extra1, String extra2) {
                SalesmanDepositOrderCheckActivity.this.latitude = latitude;
                SalesmanDepositOrderCheckActivity.this.longitude = longitude;
            }
        });

        locationPresenter.startLocation();
    }

    @OnClick(R.id.deposit_order_check_back)
    public void cancelEvent() {
        finish();
    }

    /**
     * Packs everything the finish screen needs into the intent, including order time as whole
     * seconds (12345678 ms becomes "12345") and orderType "1" when car sales is checked, otherwise
     * "2". If either coordinate is still empty it only shows a toast, and the salesman must tap
     * submit again.
     */
    public void goToFinish() {
        String orderTime = String.valueOf((System.currentTimeMillis() / 1000L));
        Intent intent = new Intent(SalesmanDepositOrderCheckActivity.this, SalesmanDepositOrderFinishActivity.class);
        intent.putExtra("shopID", custId);
        intent.putExtra("orderTime", orderTime);
        intent.putExtra("goodsListStr", goodsListStr);
        intent.putExtra("depositID", depositId);
        intent.putExtra("orderMoney", orderMoney);
        intent.putExtra("order_remark", depositOrderCheckRemark.getText().toString());
        intent.putExtra("orderType", depositOrderCheckCarsales.isChecked() ? "1" : "2");
        intent.putExtra("depot_id", depotId);
        if (latitude.isEmpty() || longitude.isEmpty()) {
            Toast.makeText(this, "定位中，请稍后重试", Toast.LENGTH_SHORT).show();
        } else {
            intent.putExtra("latitude", latitude);
            intent.putExtra("longitude", longitude);
            startActivity(intent);
        }
    }

    /**
     * Receives the stock of the chosen depot. Each entry in both lists is matched by goods id, and
     * its reserved quantity is converted to base units with the unit ratio: ratio 12 and
     * reserveNum 2 need 24, so a depot orderNum of 20 adds that goods name to msg. Any name in msg
     * blocks the order with a long toast; an empty msg proceeds to goToFinish.
     */
    private ProgressObserver<GetGoodsDepotBean> goodsDepotCallback = new ProgressObserver<GetGoodsDepotBean>() {
        @Override
        public void onNext(GetGoodsDepotBean data) {
            super.onNext(data);
            DataReader reader = new DataReader();
            List<CarportBean> mList = data.getGoodsList();
            String msg = "";
            for (int i = 0; i < goodsList1.size(); i++) {
                for (int j = 0; j < mList.size(); j++) {
                    if (goodsList1.get(i).getGoodsID() == mList.get(j).getGoodsID()) {
                        double ratio = reader.getUnitById(goodsList1.get(i).getUnitID()).getUnitRatio();
                        if (ratio * goodsList1.get(i).getReserveNum() > mList.get(j).getOrderNum()) {
                            msg = msg + "\n" + goodsList1.get(i).getGoodsName();
                        }
                    }
                }

            }
            for (int i = 0; i < goodsList2.size(); i++) {
                for (int j = 0; j < mList.size(); j++) {
                    if (goodsList2.get(i).getGoodsID() == mList.get(j).getGoodsID()) {
                        double ratio = reader.getUnitById(goodsList2.get(i).getUnitID()).getUnitRatio();
                        if (ratio * goodsList2.get(i).getReserveNum() > mList.get(j).getOrderNum()) {
                            msg = msg + "\n" + goodsList2.get(i).getGoodsName();
                        }
                    }
                }

            }

            if (msg.length() > 0) {
                Toast.makeText(SalesmanDepositOrderCheckActivity.this, "以下商品库存不足无法下单" + msg, Toast.LENGTH_LONG).show();
            } else {
                goToFinish();
            }
        }
    };

    /**
     * The intent must carry these extras and a non-null goodsList JSON, since the loop reads the
     * parsed list directly. Each OrderGoods becomes a DepositTemplateGoods: its orderID is stored
     * as the goods type, its sortOrder as the depositID, its quantity is narrowed to int, and the
     * brand is looked up from the catalog by goods id.
     */
    @Override
    public void initData() {
        super.initData();
        orderSubmitter = new OrderRepository(mClass);
        initLocation();
        Bundle bundle = getIntent().getExtras();
        custId = bundle.getInt("custID");
        depositId = bundle.getInt("depositID");
        orderMoney = bundle.getDouble("orderMoney");
        goodsListStr = bundle.getString("goodsList");
        orderGoodsList = new Gson().fromJson(goodsListStr, new TypeToken<List<OrderGoods>>() {
        }.getType());
        CatalogRepository catalogRepository = new CatalogRepository();
        depositGoodsList = new ArrayList<>();
        for (int i = 0; i < orderGoodsList.size(); i++) {
            OrderGoods orderGoods = orderGoodsList.get(i);
            DepositTemplateGoods depositGoods = new DepositTemplateGoods();
            depositGoods.setGoodsType((int) orderGoods.getOrderID());
            depositGoods.setGoodsID(orderGoods.getGoodsID());
            depositGoods.setBrandID(catalogRepository.getGoodsById(orderGoods.getGoodsID()).getBrandID());
            depositGoods.setUnitID(orderGoods.getUnitID());
            depositGoods.setGoodsPrice(orderGoods.getGoodsPrice());
            depositGoods.setGoodsNum((int) orderGoods.getGoodsNum());
            depositGoods.setDepositID(orderGoods.getSortOrder());
            depositGoods.setGoodsUnit(orderGoods.getGoodsUnit());
            depositGoodsList.add(depositGoods);
        }
        // Replaces the empty initial lists; initView hands these same list objects to the two
        // adapters.
        goodsList1 = getIntent().getParcelableArrayListExtra("goodsList1");
        goodsList2 = getIntent().getParcelableArrayListExtra("goodsList2");
        // Uses Java's default double-to-string, so 12.5 shows as "12.5" and 12 as "12.0".
        tvOrderTotal.setText(orderMoney + "");
    }

    @Override
    public void initHead() {
        super.initHead();
        toolbar_title.setText("预存款下单");
    }

    /**
     * Reads custId and depositId set in initData, so initData must have run first; the deposit
     * shop returned by the lookup is used directly for both name fields.
     */
    @Override
    public void initView() {
        super.initView();
        // Kept in a field because submitEvent uses it for the car-sales check.
        depositHelper = new DepositService(null);
        depositShop = depositHelper.getDepositShop(custId, depositId);
        depositOrderCheckActivityName.setText(depositShop.getDepositName());
        depositOrderCheckCustName.setText(depositShop.getCustName());
        depositOrderCheckActivityGoodsList.setLayoutManager(new FullyLinearLayoutManager(this));
        goodsAdapter = new DepositGoodsAdapter(this,goodsList1,5);
        depositOrderCheckActivityGoodsList.setAdapter(goodsAdapter);
        depositOrderCheckGiveGoodsList.setLayoutManager(new FullyLinearLayoutManager(this));
        giveGoodsAdapter = new DepositGoodsAdapter(this,goodsList2,5);
        depositOrderCheckGiveGoodsList.setAdapter(giveGoodsAdapter);
    }

    /**
     * Stops location updates when the screen goes away, so the tracker callback no longer writes
     * to this activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != locationPresenter) {
            locationPresenter.stopLocation();
        }
    }

    /**
     * Car sales goes straight to goToFinish only when saveTemplateGoods returns true. Otherwise a
     * ChoiceDialog lets the salesman pick a depot; confirming requests that depot's stock, records
     * the depot id and closes the dialog.
     */
    @OnClick(R.id.deposit_order_check_submit)
    public void submitEvent() {
        if (depositOrderCheckCarsales.isChecked()) {
            //验证车存是否充足，车存不足无法下单
            boolean checked = depositHelper.saveTemplateGoods(depositGoodsList);
            if (checked) {
                goToFinish();
            } else {
                Toast.makeText(this, "车存不足！请及时补充车存", Toast.LENGTH_SHORT).show();
            }
        } else {
            ChoiceDialog dialog = new ChoiceDialog(this);
            dialog.setConfirm("完成", (depotId, depotName) -> {
                // The observer is given the activity's disposable set and progress dialog before
                // each request, and its onNext decides whether to continue.
                orderSubmitter.fetchGoodsDepot(0L, depotId,goodsDepotCallback.init(mCompositeDisposable, progressDialog));
                // Stored so goToFinish can send it as depot_id; the car-sales path leaves it at 0
                // unless a depot was picked earlier on this screen.
                this.depotId = depotId;
                dialog.dismiss();
            });
            dialog.setCancel("取消", () -> dialog.dismiss());
            dialog.show();
        }

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_salesman_deposit_order_check;
    }
}
