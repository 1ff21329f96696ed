/*
 * Lists the shops visited on one date, today by default, and lets the user pick another date from
 * the toolbar's right icon; tapping a row opens that shop's detail screen. keyword holds the date
 * string passed to LineManager.getShopsByDate. loadShops fetches the shops, gives them to the
 * adapter and updates the title count. shops is replaced on each load, so row positions index the
 * list shown last.
 */
package cn.ralletec.salesman.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ralletec.R;
import cn.ralletec.business.LineManager;
import cn.ralletec.common.activity.BaseActivity;
import cn.ralletec.common.common.ListDividerDecoration;
import cn.ralletec.common.widget.DatePickerHelper;
import cn.ralletec.util.DateUtils;
import cn.ralletec.salesman.adapter.WorkListAdapter;
import cn.ralletec.salesman.data.Shop;

import java.util.ArrayList;
import java.util.List;

public class SalesmanWorkListActivity extends BaseActivity {

    @BindView(R.id.rv_content)
    RecyclerView rvContent;

    private WorkListAdapter workAdapter;
    private LineManager shopDataSource;
    private List<Shop> shops = new ArrayList<>();

    DatePickerHelper searchDialog = null;

    private String keyword = "";

    /**
     * The picker is created once and reused, but its callback is set again on each tap.
     */
    @OnClick(R.id.toolbar_right)
    public void onClickRitht() {
        if (searchDialog == null)
            searchDialog = new DatePickerHelper(this);

        searchDialog.setListener(new DatePickerHelper.DateCallback() {
            @Override
            public void onDateChanged(String date) {
                // The picked date becomes the query date, and the list reloads at once.
                keyword = date;
                loadShops();
            }
        });
        searchDialog.showDatePickerWithDate("");
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_salesman_work_list;
    }

    @Override
    public void initData() {
        super.initData();
        // loadShops reads keyword and shopDataSource, which are both set here.
        keyword = DateUtils.todayDate();
        shopDataSource = new LineManager(null);
    }

    @Override
    public void initHead() {
        super.initHead();
        toolbar_title.setText("拜访记录");

        toolbar_right.setVisibility(View.VISIBLE);
        toolbar_right.setImageDrawable(getResources().getDrawable(R.drawable.icon_date));
    }

    @Override
    public void initView() {
        super.initView();

        workAdapter = new WorkListAdapter(this);
        workAdapter.setListener(new WorkListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The position indexes shops, which loadShops keeps in step with the adapter's
                // contents.
                openShopInfo(shops.get(position).getCustID());
            }
        });
        rvContent.setLayoutManager(new LinearLayoutManager(this));

        rvContent.addItemDecoration(new ListDividerDecoration(this));
        rvContent.setAdapter(workAdapter);

        loadShops();
    }

    /**
     * Replaces shops with the given day's visits. An empty result shows a toast and the plain
     * title; otherwise, for example, 3 shops puts "(3)" after the title.
     */
    private void loadShops() {
        shops = shopDataSource.getShopsByDate(keyword);
        workAdapter.setShops(shops);
        if (shops.size() <= 0){
            Toast.makeText(this, "暂无拜访店铺！", Toast.LENGTH_SHORT).show();
            toolbar_title.setText("拜访记录");
        }
        else {
            toolbar_title.setText("拜访记录("+shops.size()+")");
        }

    }

    /**
     * Opens the shop detail of the tapped row's shop, sent as the "shopId" extra.
     */
    private void openShopInfo(int shopId) {
        Intent intent = new Intent(this, SalesmanShopInfoActivity.class);
        intent.putExtra("shopId",shopId);
        startActivity(intent);
    }

}
