package cn.ralletec.driver.activity;

import android.content.Intent;
import android.widget.ExpandableListView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ralletec.R;
import cn.ralletec.adapter2.GoodsExpandableAdapter;
import cn.ralletec.api.CarportApi;
import cn.ralletec.api.CarportService;
import cn.ralletec.common.activity.BaseActivity;
import cn.ralletec.driver.bean.GetGoodsListBean;
import cn.ralletec.network.ProgressObserver;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * Goods picker for DriverCarApplyActivity. flag_code 1 lists the goods of depot depot_id_code,
 * flag_code 2 the car stock. The picked goods go back as JSON in the "goodsIDs" extra; an empty
 * string means nothing was picked.
 */
public class DriverSelectGoodsListActivity extends BaseActivity {

    @BindView(R.id.expandableListView)
    ExpandableListView expandableListView;

    private int depotId = 0;
    private int flagCode = 0;

    private GoodsExpandableAdapter goodsAdapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.driver_activity_select_goods_list;
    }

    @Override
    public void initData() {
        super.initData();
        depotId = getIntent().getIntExtra("depot_id_code", 0);
        flagCode = getIntent().getIntExtra("flag_code", 0);
    }

    @Override
    public void initHead() {
        super.initHead();
        toolbar_title.setText("选择商品");
        toolbar_left.setImageResource(R.drawable.ic_back);
    }

    @Override
    public void initView() {
        super.initView();
        goodsAdapter = new GoodsExpandableAdapter();
        expandableListView.setAdapter(goodsAdapter);
        expandableListView.setGroupIndicator(null);

        showProgressDialog();
        if (flagCode == 1) {
            new CarportService(mClass).fetchGoodsByBrand("", "" + depotId, goodsCallback.init(mCompositeDisposable, progressDialog));
        } else {
            new CarportApi(mClass).fetchGoodsList("", goodsCallback.init(mCompositeDisposable, progressDialog));
        }
    }

    private ProgressObserver<GetGoodsListBean> goodsCallback = new ProgressObserver<GetGoodsListBean>() {
        @Override
        public void onNext(GetGoodsListBean bean) {
            super.onNext(bean);
            if (bean.getStatus() == 1) {
                goodsAdapter.setBrandList(bean.getBrandList());
                if (goodsAdapter.getGroupCount() == 0) {
                    Toast.makeText(DriverSelectGoodsListActivity.this, "当前没有数据！", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(DriverSelectGoodsListActivity.this, bean.getMsg(), Toast.LENGTH_SHORT).show();
            }
        }
    };

    @OnClick(R.id.btn_confirm)
    public void onClickConfirm() {
        List<GetGoodsListBean.BrandListBean.GoodsListBean> selected = new ArrayList<>();
        if (goodsAdapter.getBrandList() != null) {
            for (GetGoodsListBean.BrandListBean brand : goodsAdapter.getBrandList()) {
                for (GetGoodsListBean.BrandListBean.GoodsListBean goods : brand.getGoodsList()) {
                    if (goods.isSelect()) {
                        selected.add(goods);
                    }
                }
            }
        }
        Intent data = new Intent();
        data.putExtra("goodsIDs", selected.size() > 0 ? new Gson().toJson(selected) : "");
        setResult(RESULT_OK, data);
        finish();
    }

    @OnClick(R.id.toolbar_left)
    public void onViewClicked() {
        finish();
    }
}
