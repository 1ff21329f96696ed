package cn.ralletec.salesman.activity;

import android.content.Intent;
import android.widget.ExpandableListView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ralletec.R;
import cn.ralletec.business.CatalogRepository;
import cn.ralletec.business.OrderRepository;
import cn.ralletec.common.activity.BaseNetActivity;
import cn.ralletec.network.ProgressObserver;
import cn.ralletec.salesman.adapter.GoodsExpandableAdapter;
import cn.ralletec.salesman.bean.GetGoodsDepotBean;

/**
 * Picks goods from the catalogue, grouped by brand. The int extra "flag" says for what: 1 car
 * stock apply (shows the stock of depot "depotID"), 2 car stock return (only goods in the car), 3
 * car stock count (car stock shown), anything else no stock. Returns RESULT_OK with the picked
 * goods ids in "goodsIDS".
 */
public class SalesmanGoodsSearchExpandableListActivity extends BaseNetActivity {

    @BindView(R.id.goods_expandable_list)
    ExpandableListView goodsExpandableList;

    private int flag = 0;
    private int depotID = 0;
    private GoodsExpandableAdapter goodsAdapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_goods_search_expandable_list;
    }

    @Override
    public void initData() {
        super.initData();
        flag = getIntent().getIntExtra("flag", 0);
        depotID = getIntent().getIntExtra("depotID", 0);
    }

    @Override
    public void initHead() {
        super.initHead();
        toolbar_title.setText("选择商品");
    }

    @Override
    public void initView() {
        super.initView();
        goodsAdapter = new GoodsExpandableAdapter(new CatalogRepository().getBrandsWithGoods(), flag >= 1 && flag <= 3);
        if (flag == 2) {
            goodsAdapter.setFilterMode(1);
        }
        goodsExpandableList.setAdapter(goodsAdapter);

        if (flag == 1 && depotID > 0) {
            progressDialog.show();
            new OrderRepository(mClass).fetchGoodsDepot(0, depotID, depotCallback.init(mCompositeDisposable, progressDialog));
        }
    }

    private ProgressObserver<GetGoodsDepotBean> depotCallback = new ProgressObserver<GetGoodsDepotBean>() {
        @Override
        public void onNext(GetGoodsDepotBean bean) {
            super.onNext(bean);
            if (bean.getStatus() == 1 && bean.getGoodsList() != null) {
                goodsAdapter.updateStock(bean.getGoodsList());
            } else {
                Toast.makeText(SalesmanGoodsSearchExpandableListActivity.this, bean.getMsg(), Toast.LENGTH_SHORT).show();
            }
        }
    };

    @OnClick(R.id.goods_search_cancel)
    public void cancelEvent() {
        finish();
    }

    @OnClick(R.id.goods_search_sure)
    public void sureEvent() {
        if (goodsAdapter.checkedGoodsIds.size() == 0) {
            Toast.makeText(this, "请选择商品！", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent();
        intent.putStringArrayListExtra("goodsIDS", goodsAdapter.checkedGoodsIds);
        setResult(RESULT_OK, intent);
        finish();
    }
}
