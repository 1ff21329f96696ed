/*
 * Shows one shop's details and acts as a hub that sends each button to another salesman screen,
 * passing the shop's id in a bundle. The shop record is re-read from ShopManager on every onResume
 * and drawn by refreshShopView, which also totals arrears, counts returned goods and reads last
 * sales and line time from their own services. The "more" button asks for confirmation, fetches
 * the shop's visit data from the server, saves it through ShopManager and redraws. Values set
 * during refreshShopView, such as the dialable number and the arrears total, feed later clicks.
 */
package cn.ralletec.salesman.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ralletec.R;
import cn.ralletec.network.ProgressObserver;
import cn.ralletec.api3.CarApplyChecker;
import cn.ralletec.business.ArrearsService;
import cn.ralletec.business.LineManager;
import cn.ralletec.business.ShopManager;
import cn.ralletec.common.activity.BaseNetActivity;
import cn.ralletec.data.ShopGoods;
import cn.ralletec.salesman.bean.ShopVisitBean;
import cn.ralletec.data.ArrearsOrder;
import cn.ralletec.salesman.data.BaseShop;
import cn.ralletec.salesman.data.ShopReturnGoods;
import cn.ralletec.navigation.MapNavigator;
import cn.ralletec.util.DateUtils;
import cn.ralletec.util.DecimalUtils2;

import java.util.ArrayList;
import java.util.List;

public class SalesmanShopInfoActivity extends BaseNetActivity implements View.OnClickListener {

    @BindView(R.id.shopBossView)
    TextView shopBossView;

    @BindView(R.id.shopTelView)
    TextView shopTelView;

    @BindView(R.id.shopTimeView)
    TextView shopTimeView;

    @BindView(R.id.shopAddressView)
    TextView shopAddressView;

    @BindView(R.id.shopSalesView)
    TextView shopSalesView;

    @BindView(R.id.shopArrearsView)
    TextView shopArrearsView;

    @BindView(R.id.shopReturnView)
    TextView shopReturnView;

    /**
     * Created in initData and used by onResume, the update request and the returned-goods count,
     * so initData has to run before any of them.
     */
    public ShopManager shopPresenter;
    /**
     * Read from the "shopId" extra of the starting intent; if that key is absent, getInt returns
     * 0.
     */
    public int shopId = 0;
    /**
     * Set only when the shown mobile string is 11 characters once spaces are removed; otherwise it
     * keeps its earlier value, which is 0 until a valid number has been seen.
     */
    public long shopMobileNumber = 0;
    /**
     * Replaced on every onResume; mapButton, clearButton and printButton read it, so they depend
     * on a successful load.
     */
    public BaseShop shopInfo = null;
    /**
     * Sum of unpaid amounts computed by updateArrears, passed unrounded to the clear screen as a
     * string, e.g. 12.5 becomes "12.5".
     */
    double arrearsTotal = 0;
    /**
     * Each of these four flags gates one button in onClick: the value 1 opens the screen, and any
     * other value shows a toast instead.
     */
    private int carSalePermission = 1;
    private int visitOrderPermission = 1;
    private int depositPermission = 1;
    private int displayPermission = 1;


    @Override
    public void initData() {
        super.initData();

        shopPresenter = new ShopManager(mClass);

        Bundle bundle = getIntent().getExtras();
        shopId = bundle.getInt("shopId");
    }

    @Override
    public void initHead() {
        super.initHead();

        toolbar_title.setText("终端详情");
        toolbar_right.setImageDrawable(getResources().getDrawable(R.drawable.icon_edit));
        toolbar_right2.setImageDrawable(getResources().getDrawable(R.drawable.icon_shop_more));
    }

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_salesman_shop_info;
    }

    @Override
    @OnClick({R.id.shopTelView, R.id.clearButton, R.id.stockButton, R.id.orderListButton, R.id.orderGoodsButton,
            R.id.printButton, R.id.photoButton, R.id.carSaleButton, R.id.visitOrderButton, R.id.depositButton,
            R.id.displayButton, R.id.comingSoonButton, R.id.inventoryButton, R.id.mapButton, R.id.editButton, R.id.moreButton})
    public void onClick(View v) {
        // One intent and one bundle holding shopId serve every branch; branches that open a screen
        // attach the bundle, and some add their own keys.
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt("shopId", shopId);
        switch (v.getId()) {
            case R.id.shopTelView:
                // ACTION_CALL dials at once and needs the CALL_PHONE permission on Android; while
                // shopMobileNumber is still 0 the URI is "tel:0".
                intent.setAction(Intent.ACTION_CALL);
                intent.setData(Uri.parse("tel:" + shopMobileNumber));
                startActivity(intent);
                break;
            case R.id.carSaleButton:
                // The car-apply check runs before the permission flag, so a blocked result leaves
                // this method without opening a screen or showing a toast here.
                if (new CarApplyChecker(this, getLoginUser().getCarID()).blocked) {
                    return;
                }
                if (carSalePermission == 1) {
                    intent.setClass(this, SalesmanOrderNewActivity.class);
                    // orderModel 1 on this path and 2 on the visitOrder path select the mode of
                    // the same SalesmanOrderNewActivity.
                    bundle.putInt("orderModel", 1);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {
                    Toast.makeText(this, "车销权限没有开启", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.visitOrderButton:
                if (visitOrderPermission == 1) {
                    intent.setClass(this, SalesmanOrderNewActivity.class);
                    bundle.putInt("orderModel", 2);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {
                    Toast.makeText(this, "访单权限没有开启", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.depositButton:
                if (depositPermission == 1) {
                    intent.setClass(this, SalesmanDepositListActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {
                    Toast.makeText(this, "预存款权限没有开启", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.displayButton:
                if (displayPermission == 1) {
                    intent.setClass(this, SalesmanDisplayListActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {
                    Toast.makeText(this, "付费陈列权限没有开启", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.comingSoonButton:
                Toast.makeText(this, "暂未开放,敬请期待", Toast.LENGTH_SHORT).show();
                break;
            case R.id.photoButton:
                intent.setClass(this, SalesmanVisitPhotoActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.stockButton:
                intent.setClass(this, SalesmanShopStockGoodsActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.mapButton:
                String custName = shopInfo.getCustName();
                double latitude = shopInfo.getLatitude();
                double longitude = shopInfo.getLongitude();
                // A latitude or longitude of exactly 0 counts as missing coordinates, so a shop
                // with either value at 0 gets the toast instead of navigation.
                if (latitude != 0 && longitude != 0) {
                    new MapNavigator(this, custName, latitude, longitude).navigateWithAvailableMap();
                } else {
                    Toast.makeText(this, "该终端店铺没有坐标信息", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.editButton:
                // The stored preference isEditCustinfo decides access: 0 refuses, and any other
                // value opens the edit screen.
                if (preferencesUtil.getInt("isEditCustinfo") == 0) {
                    Toast.makeText(this, "该终端店铺没有修改店铺信息权限", Toast.LENGTH_SHORT).show();
                } else {
                    intent.setClass(this, SalesmanShopEditActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                break;
            case R.id.moreButton:
                showUpdateDialog();
                break;
            case R.id.clearButton:
                intent.setClass(this, SalesmanShopClearActivity.class);
                // The clear screen receives the shop name and the arrears total from the last
                // updateArrears call.
                bundle.putString("shop_name", shopInfo.getCustName());
                bundle.putString("shop_money", String.valueOf(arrearsTotal));
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.printButton:
                intent.setClass(this, SalesmanShopPrintActivity.class);
                intent.putExtras(bundle);
                // The shop id reaches the print screen twice: as shopId inside the bundle and as
                // the separate custID extra.
                intent.putExtra("custID", shopId);
                intent.putExtra("shopName", shopInfo.getCustName());
                startActivity(intent);
                break;
            case R.id.orderGoodsButton:
                intent.setClass(this, SalesmanShopOrderGoodsActivity.class);
                intent.putExtras(bundle);
                // The order-goods screen is opened with isOrder set to 0.
                intent.putExtra("isOrder", 0);
                startActivity(intent);
                break;
            case R.id.orderListButton:
                intent.setClass(this, SalesmanShopOrderListActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.inventoryButton:
                intent.setClass(this, SalesmanShopInventoryActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
        }
    }

    // 确认后从服务器拉取终端数据并刷新界面
    private void showUpdateDialog() {
        new AlertDialog.Builder(SalesmanShopInfoActivity.this)
                .setTitle("更新提示")
                .setMessage("1. 终端最近拜访时间\n2. 终端库存和存货\n3. 终端欠款订单\n4. 终端预存款余额余货\n5. 终端付费陈列兑付商品\n请确认是否更新？")
                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The progress dialog is shown before the request and handed to the
                        // observer through init together with mCompositeDisposable.
                        progressDialog.show();
                        shopPresenter.fetchShopVisit(String.valueOf(shopId),
                                shopVisitCallback.init(mCompositeDisposable, progressDialog));
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            // Cancelling does nothing beyond the dialog's own dismissal.
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        }).show();
    }

    /**
     * Handles the visit response: status 1 stores the data under this shopId and redraws; any
     * other status shows the server's message and leaves stored data unchanged.
     */
    private ProgressObserver<ShopVisitBean> shopVisitCallback = new ProgressObserver<ShopVisitBean>() {
        @Override
        public void onNext(ShopVisitBean responses) {
            super.onNext(responses);
            if (responses.getStatus() == 1) {
                shopPresenter.saveVisit(responses, String.valueOf(shopId));
                // refreshShopView reuses the shopInfo loaded in onResume; only the arrears,
                // returns, sales and line-time parts are re-read from storage.
                refreshShopView();
            } else {
                Toast.makeText(SalesmanShopInfoActivity.this, responses.getMsg(), Toast.LENGTH_SHORT).show();
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();

        // Reloading here picks up changes made by screens opened from this one, such as the edit
        // screen.
        shopInfo = shopPresenter.getShop(shopId);

        // With no stored shop the screen closes at once, because refreshShopView and several
        // buttons need shopInfo.
        if (shopInfo == null) {
            Toast.makeText(SalesmanShopInfoActivity.this, "暂无该店铺", Toast.LENGTH_LONG).show();
            finish();
            return;
        } else {
            refreshShopView();
        }
    }

    /**
     * Fills the header and text views from shopInfo, which must be non-null; called from onResume
     * and after a successful update.
     */
    public void refreshShopView() {

        toolbar_title.setText(shopInfo.getCustName());
        shopBossView.setText(shopInfo.getBoss());
        shopTelView.setText(shopInfo.getMobile());
        // 去掉空格后为11位时才作为拨号号码
        if (shopInfo.getMobile().replace(" ", "").length() == 11) {
            shopMobileNumber = Long.parseLong(shopInfo.getMobile().replace(" ", ""));
        }
        shopAddressView.setText(shopInfo.getAddress());
        updateArrears();  //欠账

        updateReturnGoodsCount();//退货

        LineManager lineService = new LineManager(mClass);
        // The sales figure comes from the shop's visit record through LineManager, is passed
        // through DecimalUtils2.roundToTwo and is wrapped in parentheses.
        String lastSales = String.valueOf(DecimalUtils2.roundToTwo(lineService.findShopVisit(shopId).getLastSales()));
        shopSalesView.setText("(" + lastSales + ")");


        // A line time of 0 means none is stored, so the shop's add time is used; the value is
        // multiplied by 1000 before formatTime, so it is treated as seconds, e.g. 1500 becomes
        // 1500000.
        long time = lineService.getLineTime(shopId);
        if (time == 0) {
            time = shopInfo.getAddTime();
        }
        String lineTime = DateUtils.formatTime(time * 1000, "yyyy-MM-dd HH:mm:ss");
        shopTimeView.setText(lineTime);
    }

    //欠账
    public void updateArrears() {
        // Recomputes the total from scratch on each call: arrearsTotal is reset to 0 and each
        // order's getQianMoney is added, so with no orders the view shows the rounded 0.
        ArrearsService cashService = new ArrearsService(mClass);
        List<ArrearsOrder> orders = cashService.getArrearsOrders(shopId);
        arrearsTotal = 0;
        for (int i = 0; i < orders.size(); i++) {
            arrearsTotal += orders.get(i).getQianMoney();
        }
        shopArrearsView.setText("(" + DecimalUtils2.roundToTwo(arrearsTotal) + ")");
    }

    /**
     * Counts distinct goods ids with a positive order quantity across all return records: goods 5
     * with quantity 2 and goods 7 with quantity 0 in one return, plus goods 5 with quantity 1 in
     * another, give "1种商品".
     */
    public void updateReturnGoodsCount() {
        List<ShopReturnGoods> shopReturnList = shopPresenter.getReturnGoods(shopId);
        List<Long> goodsIdList = new ArrayList<>();
        for (int i = 0; i < shopReturnList.size(); i++) {
            List<ShopGoods> returnGoodsList = shopReturnList.get(i).getShopGoodsList();
            for (int j = 0; j < returnGoodsList.size(); j++) {
                ShopGoods tempGoods = returnGoodsList.get(j);
                // An entry with quantity 0 is not recorded, so the same id is still counted if a
                // later entry for it has a positive quantity.
                if (!goodsIdList.contains(tempGoods.getGoodsID())) {
                    if (tempGoods.getOrderNum() > 0) {
                        goodsIdList.add(tempGoods.getGoodsID());
                    }
                }
            }
        }
        shopReturnView.setText(goodsIdList.size() + "种商品");
    }
}
