/*
 * Menu screen for the salesman's carport stock, where each tapped entry opens the matching screen.
 * The request, return and stock-count entries pass flag 1, 2 or 3 to SalesmanCarportApplyActivity
 * or SalesmanCarportApplyListActivity.
 */
package cn.ralletec.salesman.activity;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import cn.ralletec.R;
import cn.ralletec.common.activity.BaseActivity;

public class SalesmanCarportIndexActivity extends BaseActivity implements View.OnClickListener {

    @Override
    public int getLayoutResId() {
        return R.layout.salesman_carport_index;
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void initHead() {
        super.initHead();
        toolbar_title.setText("我的车存");
    }

    @Override
    public void initView() {
        super.initView();
    }

    /**
     * Every id listed here must exist in the layout, because ButterKnife looks each one up as a
     * required view.
     */
    @Override
    @OnClick({R.id.apply_carport_stock_linearlayout, R.id.apply_for_carport_linearlayout,
            R.id.carport_apply_list_linearlayout, R.id.back_carport_linearlayout, R.id.carport_back_list_linearlayout,
            R.id.apply_inventory_linearlayout, R.id.carport_inventory_list_linearlayout, R.id.carport_history_linearlayout,
            R.id.carport_inventory_history_linearlayout})
    public void onClick(View v) {
        // One intent is reused. The view ids differ, so at most one branch below sets its class
        // and starts it.
        Intent intent = new Intent();
        // The stock entry opens SalesmanCarportStockActivity with no flag.
        if (v.getId() == R.id.apply_carport_stock_linearlayout) {
            intent.setClass(SalesmanCarportIndexActivity.this, SalesmanCarportStockActivity.class);
            startActivity(intent);
        }
        // Flags 1, 2 and 3 pair each form entry with its list entry, and the form and list of one
        // kind share the same value.
        if (v.getId() == R.id.apply_for_carport_linearlayout) {
            intent.setClass(SalesmanCarportIndexActivity.this, SalesmanCarportApplyActivity.class);
            intent.putExtra("flag", 1);
            startActivity(intent);
        }
        if (v.getId() == R.id.carport_apply_list_linearlayout) {
            intent.setClass(SalesmanCarportIndexActivity.this, SalesmanCarportApplyListActivity.class);
            intent.putExtra("flag", 1);
            startActivity(intent);
        }
        if (v.getId() == R.id.back_carport_linearlayout) {
            intent.setClass(SalesmanCarportIndexActivity.this, SalesmanCarportApplyActivity.class);
            intent.putExtra("flag", 2);
            startActivity(intent);
        }
        if (v.getId() == R.id.carport_back_list_linearlayout) {
            intent.setClass(SalesmanCarportIndexActivity.this, SalesmanCarportApplyListActivity.class);
            intent.putExtra("flag", 2);
            startActivity(intent);
        }
        if (v.getId() == R.id.apply_inventory_linearlayout) {
            intent.setClass(SalesmanCarportIndexActivity.this, SalesmanCarportApplyActivity.class);
            intent.putExtra("flag", 3);
            startActivity(intent);
        }
        if (v.getId() == R.id.carport_inventory_list_linearlayout) {
            intent.setClass(SalesmanCarportIndexActivity.this, SalesmanCarportApplyListActivity.class);
            intent.putExtra("flag", 3);
            startActivity(intent);
        }
        // Both history entries are bound in @OnClick but open nothing when tapped.
        if (v.getId() == R.id.carport_history_linearlayout) {

        }
        if (v.getId() == R.id.carport_inventory_history_linearlayout) {

        }
    }
}
