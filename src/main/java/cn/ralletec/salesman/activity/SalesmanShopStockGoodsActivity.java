package cn.ralletec.salesman.activity;

import android.widget.ExpandableListView;
import android.widget.Toast;

import butterknife.BindView;

import cn.ralletec.R;
import cn.ralletec.business.ShopManager;
import cn.ralletec.common.activity.BaseNetActivity;
import cn.ralletec.network.ProgressObserver;
import cn.ralletec.salesman.adapter.ShopReturnGoodsAdapter;
import cn.ralletec.salesman.bean.GetCustInventoryBean;
import cn.ralletec.salesman.data.ShopReturnGoods;

import java.util.ArrayList;
import java.util.List;

/**
 * The stock of one shop (bundle int "shopId") as the server last counted it, goods grouped by
 * brand with their quantity.
 */
public class SalesmanShopStockGoodsActivity extends BaseNetActivity {

    @BindView(R.id.shop_stock_goods_list)
    ExpandableListView shopStockGoodsList;

    private int shopId = 0;
    private ShopManager shopManager;
    private List<ShopReturnGoods> groups = new ArrayList<>();
    private ShopReturnGoodsAdapter goodsAdapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_salesman_shop_stock_goods;
    }

    @Override
    public void initData() {
        super.initData();
        shopId = getIntent().getExtras().getInt("shopId");
        shopManager = new ShopManager(mClass);
    }

    @Override
    public void initHead() {
        super.initHead();
        toolbar_title.setText("终端库存");
    }

    @Override
    public void initView() {
        super.initView();
        goodsAdapter = new ShopReturnGoodsAdapter(this, groups);
        shopStockGoodsList.setAdapter(goodsAdapter);

        progressDialog.show();
        shopManager.fetchInventory(String.valueOf(shopId), inventoryCallback.init(mCompositeDisposable, progressDialog));
    }

    private ProgressObserver<GetCustInventoryBean> inventoryCallback = new ProgressObserver<GetCustInventoryBean>() {
        @Override
        public void onNext(GetCustInventoryBean bean) {
            super.onNext(bean);
            if (bean.getStatus() == 1) {
                groups.clear();
                if (bean.getData() != null) {
                    groups.addAll(bean.getData());
                }
                goodsAdapter.notifyDataSetChanged();
                for (int i = 0; i < groups.size(); i++) {
                    shopStockGoodsList.expandGroup(i);
                }
                if (groups.size() == 0) {
                    Toast.makeText(SalesmanShopStockGoodsActivity.this, "暂无库存数据！", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(SalesmanShopStockGoodsActivity.this, bean.getMsg(), Toast.LENGTH_SHORT).show();
            }
        }
    };
}
