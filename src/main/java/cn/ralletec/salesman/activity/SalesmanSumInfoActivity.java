/*
 * Shows a cumulative promotion's details together with a list of its goods. initData builds
 * sumGoodsList with one fixed SumGoods row. initView hands that list to a SumGoodsAdapter in the
 * RecyclerView, so initData has to run first. The submit button is wired to sumOrderEvent.
 */
package cn.ralletec.salesman.activity;

import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ralletec.R;
import cn.ralletec.common.activity.BaseNetActivity;
import cn.ralletec.common.common.FullyLinearLayoutManager;
import cn.ralletec.common.common.ListDividerDecoration;
import cn.ralletec.salesman.adapter.SumGoodsAdapter;
import cn.ralletec.salesman.data.SumGoods;

import java.util.ArrayList;
import java.util.List;

public class SalesmanSumInfoActivity extends BaseNetActivity {

    @BindView(R.id.sum_name)
    TextView sumName;
    @BindView(R.id.sum_begin_time)
    TextView sumBeginTime;
    @BindView(R.id.sum_end_time)
    TextView sumEndTime;
    @BindView(R.id.sum_remark)
    TextView sumRemark;
    @BindView(R.id.sum_goods_recyclerView)
    RecyclerView sumGoodsRecyclerView;
    @BindView(R.id.sum_add_submit)
    Button sumAddSubmit;

    /**
     * Filled once in initData; the adapter created in initView reads from it.
     */
    List<SumGoods> sumGoodsList = null;
    SumGoodsAdapter sumGoodsAdapter = null;

    @Override
    public void initData() {
        super.initData();
        sumGoodsList = new ArrayList<>();
        sumGoodsList.add(new SumGoods(0, 0, 0, "君乐宝酸奶500ML", "箱", 100, 1000, 10, 100, 120, 1200));
    }

    @Override
    public void initHead() {
        super.initHead();
        toolbar_title.setText("累计促销");
    }

    @Override
    public void initView() {
        super.initView();
        sumGoodsRecyclerView.setLayoutManager(new FullyLinearLayoutManager(this));
        // The adapter receives the list built in initData, so it shows that single row.
        sumGoodsAdapter = new SumGoodsAdapter(this, sumGoodsList);
        sumGoodsRecyclerView.setAdapter(sumGoodsAdapter);
        sumGoodsRecyclerView.addItemDecoration(new ListDividerDecoration(this));
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_sum_info;
    }

    @OnClick(R.id.sum_add_submit)
    public void sumOrderEvent() {
    }
}
