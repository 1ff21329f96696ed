/*
 * Shows one category of today's outbound goods, grouped by brand in an expandable list, with that
 * category's total in a text view. The category comes from the type argument. populateList reads
 * the shared stockBean from the host TodayOutStockActivity and picks that category's goods and
 * total. It then groups the goods by brand id and passes the groups to StockGroupAdapter. A
 * pull-to-refresh asks the host activity to fetch the data again instead of loading it here.
 */
package cn.ralletec.boss.fragment;

import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import cn.ralletec.R;
import cn.ralletec.adapter.StockGroupAdapter;
import cn.ralletec.boss.activity.TodayOutStockActivity;
import cn.ralletec.boss.bean.GetTodayOutStockBean;
import cn.ralletec.boss.bean.TodayOutStockBean;
import cn.ralletec.common.activity.LoadingFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class TodayOutStockItemFragment extends LoadingFragment {
    @BindView(R.id.elv_content)
    ExpandableListView elvContent;
    @BindView(R.id.srl_content)
    public SwipeRefreshLayout srlContent;
    @BindView(R.id.tv_total)
    TextView tvTotal;

    /**
     * Category index from the arguments. Values 0 to 6 each select a goods list and total in
     * populateList, and the same value is given to the adapter as its display mode.
     */
    private int type = 0;

    private GetTodayOutStockBean stockData;

    private List<GetTodayOutStockBean.GoodsBean> goodsList = new ArrayList<>();
    private StockGroupAdapter adapter;

    private List<TodayOutStockBean> groupList = new ArrayList<>();
    private TodayOutStockActivity activity;
    /**
     * Brand ids in order of first appearance. Index i here belongs to group i in groupList, and
     * findBrandGroupIndex fills it.
     */
    List<String> brandIds = new ArrayList<>();

    @Override
    protected int getLayoutResId() {
        // Read here because it must be known before initView builds the adapter. The fragment must
        // be created with an arguments bundle, since getArguments() is otherwise null and this
        // call throws.
        type = getArguments().getInt("type", 0);
        return R.layout.fragment_today_out_stock_item;
    }

    @Override
    public void initData() {
        super.initData();
        // The cast throws ClassCastException if the fragment is placed in any other activity;
        // requestData relies on this field.
        activity = (TodayOutStockActivity) getActivity();

    }

    @Override
    public void initView() {
        super.initView();
        srlContent.setOnRefreshListener(() -> requestData());
        // The adapter starts from the current groupList. populateList later hands it fresh groups
        // through setGroups.
        adapter = new StockGroupAdapter(groupList);
        adapter.setDisplayMode(type);
        elvContent.setAdapter(adapter);
        // brandIds is empty on the first build, so the list is filled straight away. If an earlier
        // populateList left brand ids behind, nothing is filled here, and the new adapter shows
        // the groupList kept from that run.
        if (brandIds != null && brandIds.size() > 0) {

        } else {
            populateList();
        }
    }

    public void requestData() {
        // Depends on initData having cast and stored the host activity.
        activity.getData();
    }

    public void populateList() {
        // requireNonNull throws if the fragment is detached. A null stockBean leaves goodsList as
        // it was (empty at first) and the total text blank.
        stockData = ((TodayOutStockActivity) Objects.requireNonNull(getActivity())).stockBean;
        String t_goods = "";
        if (stockData != null) {
            // Example: type 1 takes the return goods and total_return. A type outside 0 to 6
            // matches no case and keeps the previous goodsList.
            switch (type) {
                case 0:
                    goodsList = stockData.getSales_goods();
                    t_goods = stockData.getSale_total();
                    break;
                case 1:
                    goodsList = stockData.getReturn_goods();
                    t_goods = stockData.getTotal_return();
                    break;
                case 2:
                    goodsList = stockData.getGive_goods();
                    t_goods = stockData.getTotal_give();
                    break;
                case 3:
                    goodsList = stockData.getStock_goods();
                    t_goods = stockData.getTotal_stock();
                    break;
                case 4:
                    goodsList = stockData.getPrize_goods();
                    t_goods = stockData.getTotal_prize();
                    break;
                case 5:
                    goodsList = stockData.getDeposit_goods();
                    t_goods = stockData.getTotal_deposit();
                    break;
                case 6:
                    goodsList = stockData.getDisplay_goods();
                    t_goods = stockData.getTotal_display();
                    break;
            }
        }

        // Both lists are rebuilt on every call. Resetting brandIds together with groupList keeps
        // their indices aligned.
        brandIds = new ArrayList<>();
        groupList = new ArrayList<>();
        // Example: goods of brands A, B, A give the groups [A, B], with both A goods in group 0.
        // Groups keep the order in which brands first appear.
        for (GetTodayOutStockBean.GoodsBean goods : goodsList) {
            int brandPosition = findBrandGroupIndex(goods);
            TodayOutStockBean group;
            if (brandPosition == -1) {
                group = new TodayOutStockBean();
                // The group takes its name from the first goods of that brand.
                group.setName(goods.getBrand_name());
                group.setItem(new ArrayList<>());
                groupList.add(group);
            } else {
                group = groupList.get(brandPosition);
            }
            group.getItem().add(goods);
        }
        // The groupList field now points at the new list too, so a later initView builds its
        // adapter from these groups.
        adapter.setGroups(groupList);
        // The label is followed by the chosen category's total, or by nothing when no stock data
        // was available.
        tvTotal.setText("总计：" + t_goods);
    }

    // Returns the group index of the goods' brand, or -1 after registering a brand not seen yet.
    private int findBrandGroupIndex(GetTodayOutStockBean.GoodsBean staffOrder) {
        // A linear scan over brandIds. Ids are compared with equals, so two goods share a group
        // only when their brand id strings match exactly.
        for (int i = 0; i < brandIds.size(); i++) {
            String groupId = brandIds.get(i);
            if (groupId.equals(staffOrder.getBrand_id())) {
                return i;
            }
        }
        // Appending here pairs with the caller, which adds a new group whenever -1 comes back.
        // Position i in brandIds therefore always names group i.
        brandIds.add(staffOrder.getBrand_id());
        return -1;
    }


}
