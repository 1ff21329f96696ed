/*
 * Lists goods from a shop's return records in one of two modes, taken from the "isOrder" extra. In
 * mode 1, the default, confirm returns the adapter's selected ids as strings under "id" with
 * RESULT_OK. In mode 0, confirm is hidden and tv_cun asks for car-sales or pre-order stock
 * recording. It then opens SalesmanOrderNewActivity with orderModel 1 or 2 and finishes. Cancel
 * closes without setting a result.
 */
package cn.ralletec.salesman.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ralletec.R;
import cn.ralletec.api3.CarApplyChecker;
import cn.ralletec.business.ShopManager;
import cn.ralletec.common.activity.BaseActivity;
import cn.ralletec.common.common.ListDividerDecoration;
import cn.ralletec.data.ShopGoods;
import cn.ralletec.salesman.adapter.ShopGoodsAdapter;
import cn.ralletec.salesman.data.ShopReturnGoods;

import java.util.ArrayList;
import java.util.List;

/**
 * 订货界面
 * */
public class SalesmanShopOrderGoodsActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.rv)
    RecyclerView mRv;
    /**
     * Goods lists from all return records of the shop, merged into one list.
     */
    private List<ShopGoods> selectedGoods = new ArrayList<>();
    private int shopId;
    private ShopGoodsAdapter goodsAdapter;
    private ShopManager returnGoodsRepository;

    @BindView(R.id.shop_order_goods_cancel)
    TextView shopOrderGoodsCancel;
    @BindView(R.id.shop_order_goods_sure)
    TextView shopOrderGoodsSure;
    @BindView(R.id.tv_cun)
    TextView tvCun;
    /**
     * 1 unless the launching intent sets "isOrder".
     */
    private int orderMode = 1;


    @Override
    public void initData() {
        super.initData();
        // The launching intent must carry extras holding "shopId".
        shopId = getIntent().getExtras().getInt("shopId");
        orderMode = getIntent().getIntExtra("isOrder",1);
        returnGoodsRepository = new ShopManager(null);
        List<ShopReturnGoods> goodsList = returnGoodsRepository.getReturnGoods(shopId);
        for (ShopReturnGoods returnGoods : goodsList) {
            // Records without a goods list add nothing.
            if (returnGoods.getShopGoodsList() != null)
                selectedGoods.addAll(returnGoods.getShopGoodsList());
        }
    }

    @Override
    public void initHead() {
        super.initHead();
        toolbar_title.setText("终端存货");
    }

    @Override
    public void initView() {
        super.initView();
        mRv.setLayoutManager(new LinearLayoutManager(this));
        mRv.addItemDecoration(new ListDividerDecoration(this));
        goodsAdapter = new ShopGoodsAdapter(this, selectedGoods,orderMode);
        mRv.setAdapter(goodsAdapter);



        // Mode 0 swaps confirm for tv_cun and restyles cancel.
        if(orderMode==0){
            shopOrderGoodsSure.setVisibility(View.GONE);
            tvCun.setVisibility(View.VISIBLE);

            shopOrderGoodsCancel.setBackgroundResource(2131034245);
            shopOrderGoodsCancel.setTextColor(getResources().getColor(2131034268));
        }

    }

    @Override
    @OnClick({R.id.shop_order_goods_cancel, R.id.shop_order_goods_sure, R.id.tv_cun})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.shop_order_goods_cancel:
                finish();
                break;
            case R.id.shop_order_goods_sure:
                // Ids are sent back as strings, e.g. 12L becomes "12".
                List<Long> long_ids = goodsAdapter.getSelectedIds();
                ArrayList<String> ids = new ArrayList<>();
                for (int i = 0; i < long_ids.size(); i++) ids.add(String.valueOf(long_ids.get(i)));
                Intent intent = new Intent();
                intent.putStringArrayListExtra("id", ids);
                setResult(Activity.RESULT_OK, intent);
                this.finish();
                break;
            case R.id.tv_cun:
                // One intent and bundle serve both dialog choices; each choice adds its own
                // orderModel.
                Intent intent1 = new Intent();
                Bundle bundle = new Bundle();
                bundle.putInt("shopId", shopId);

                AlertDialog.Builder dialog = new AlertDialog.Builder(this);
                dialog.setTitle("请选择存货方式");
                dialog.setNegativeButton("车销方式", (dialogInterface, i) -> {
                    // The car-sales path opens the order screen only when the checker's blocked
                    // flag is false. Otherwise the dialog closes and this screen stays open.
                    CarApplyChecker nirvanaChecker = new CarApplyChecker(this, getLoginUser().getCarID());
                    if (!nirvanaChecker.blocked) {
                        intent1.setClass(this, SalesmanOrderNewActivity.class);
                        bundle.putInt("orderModel", 1);
                        bundle.putBoolean("is_cun_huo_code", true);
                        intent1.putExtras(bundle);
                        startActivity(intent1);
                        finish();
                    }

                });
                dialog.setPositiveButton("预单方式", (dialogInterface, i) -> {
                    intent1.setClass(this, SalesmanOrderNewActivity.class);
                    bundle.putInt("orderModel", 2);
                    bundle.putBoolean("is_cun_huo_code", true);
                    intent1.putExtras(bundle);
                    startActivity(intent1);
                    finish();

                });
                // Only dismisses the dialog.
                dialog.setNeutralButton("取消", (dialogInterface, i) -> {
                });

                dialog.show();
                break;
        }
    }

    @Override
    public int getLayoutResId() {
        return 2131427597;
    }
}
