/*
 * Lists cumulative promotion templates and opens the detail screen for the one chosen. initData
 * fills templateList with two fixed SumTemplate entries. initView gives that list to a
 * SumTemplateAdapter and passes the activity itself as the adapter's OnIndexListener. Any index
 * reported back opens SalesmanSumInfoActivity with no extras, so the chosen row never reaches the
 * detail screen.
 */
package cn.ralletec.salesman.activity;

import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.ralletec.R;
import cn.ralletec.callback.OnIndexListener;
import cn.ralletec.common.activity.BaseNetActivity;
import cn.ralletec.common.common.ListDividerDecoration;
import cn.ralletec.common.cptr.PtrClassicFrameLayout;
import cn.ralletec.data.SumTemplate;
import cn.ralletec.salesman.adapter.SumTemplateAdapter;

import java.util.ArrayList;
import java.util.List;

public class SalesmanSumListActivity extends BaseNetActivity implements OnIndexListener {

    @BindView(R.id.sum_list_ptrView)
    PtrClassicFrameLayout sumListPtrView;
    @BindView(R.id.sum_list_recyclerview)
    RecyclerView sumListRecyclerview;

    List<SumTemplate> templateList = null;
    SumTemplateAdapter templateAdapter = null;

    @Override
    public void onIndexChanged(int index) {
        //详情
        Intent intent = new Intent(SalesmanSumListActivity.this, SalesmanSumInfoActivity.class);
        startActivity(intent);
    }

    @Override
    public void initData() {
        super.initData();
        templateList = new ArrayList<>();
        // The two templates differ only in their name text.
        templateList.add(new SumTemplate(1, "活动名称1", 0, 0, 0, "商品名称", 100, 1000, 10, 100, "箱",
                1551369600, 1556640000, 1, "活动备注"));
        templateList.add(new SumTemplate(1, "活动名称2", 0, 0, 0, "商品名称", 100, 1000, 10, 100, "箱",
                1551369600, 1556640000, 1, "活动备注"));
    }

    @Override
    public void initHead() {
        super.initHead();
        toolbar_title.setText("累计促销");
    }

    @Override
    public void initView() {
        super.initView();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        sumListRecyclerview.setLayoutManager(layoutManager);
        // Passing this as the third argument routes row selections back to onIndexChanged.
        templateAdapter = new SumTemplateAdapter(this, templateList, this);
        sumListRecyclerview.setAdapter(templateAdapter);
        sumListRecyclerview.addItemDecoration(new ListDividerDecoration(this));
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_salesman_sum_list;
    }
}
