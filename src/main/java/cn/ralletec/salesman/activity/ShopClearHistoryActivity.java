package cn.ralletec.salesman.activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ralletec.R;
import cn.ralletec.common.activity.BaseActivity;
import cn.ralletec.common.common.ListDividerDecoration;
import cn.ralletec.salesman.adapter.ClearHistoryAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows clear history for the shop given by the "shop_id" extra, which is -1 when absent.
 */
public class ShopClearHistoryActivity extends BaseActivity {
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    private ClearHistoryAdapter historyAdapter;

    private int shopId = 0;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_shop_clear_history;
    }

    @Override
    public void initData() {
        super.initData();
        shopId = getIntent().getIntExtra("shop_id", -1);
    }

    @OnClick(R.id.iv_back)
    public void onClickBack() {
        this.finish();
    }

    @Override
    public void initHead() {
        super.initHead();
        toolbar_title.setText("清欠历史");

    }

    @Override
    public void initView() {
        super.initView();
        rvContent.setLayoutManager(new LinearLayoutManager(this));

        rvContent.addItemDecoration(new ListDividerDecoration(this));
        historyAdapter = new ClearHistoryAdapter(this);
        rvContent.setAdapter(historyAdapter);


    }

    /**
     * Rebuilt on every resume: always five placeholder rows of the form "<shopId>--<i>", e.g.
     * "7--0" through "7--4".
     */
    @Override
    protected void onResume() {
        super.onResume();
        List<String> historys = new ArrayList<>(5);
        for (int i = 0; i < 5; ++i) {
            historys.add(shopId + "--" + i);
        }
        historyAdapter.setItems(historys);
    }
}
