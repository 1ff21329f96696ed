/*
 * Shows goods grouped by brand for one customer, lets the user change quantities, pick units and
 * tick goods, and returns the ticked goods stamped with the sales type and style that follow from
 * the screen type. initData reads the screen mode and categories from the host activity, sets the
 * sales pair and, 300 ms later, loads brands from the catalog repository, runs applyStockFilter
 * and hands the list to the adapter. Choosing a category in the spinner reloads and refilters the
 * same way. Stock figures come from the global car stock map, which setStockData replaces and
 * copies into rows already shown.
 */
package cn.ralletec.salesman.Fragment;

import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.ralletec.MainApp;
import cn.ralletec.R;
import cn.ralletec.util.DecimalUtils2;
import cn.ralletec.common.activity.LoadingFragment;
import cn.ralletec.common.common.ListDividerDecoration;
import cn.ralletec.business.CatalogRepository;
import cn.ralletec.dao2.GoodsDao;
import cn.ralletec.data.Category;
import cn.ralletec.data.SpinnerItem;
import cn.ralletec.salesman.activity.ListScreeningOfGoodsActivity;
import cn.ralletec.salesman.adapter.GoodsAdapter;
import cn.ralletec.salesman.data.BaseBrand;
import cn.ralletec.salesman.data.BaseGoods;
import cn.ralletec.salesman.data.CarportBean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class LSOGFragment extends LoadingFragment {
    @BindView(R.id.sp_type)
    Spinner spType;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    private ArrayAdapter<Category> typeAdapter;
    private GoodsAdapter goodsAdapter;
    /**
     * Customer whose prices are looked up, read from the "custID" argument.
     */
    private int custId = 0;
    private int screenType = 0;//0 普通指单  1 换货指单  2:直营客户  3赠品指单
    /**
     * Sales type and style are passed to every price lookup and stamped on checked goods; initData
     * maps screenType 0 to (1,1), 1 to (1,2), 2 to (1,3) and 3 to (2,1), and any other value keeps
     * (1,1).
     */
    int salesType = 1;
    int salesStyle = 1;
    private List<Category> categories;
    /**
     * Replaced in initData by the host activity's orderModel: 2 copies car and in-transit stock
     * onto goods, 1 may hide goods without stock, and other values leave goods untouched.
     */
    private int screenMode = 2;

    /**
     * 更新车内库存数量
     * @param list 车内库存列表
     */
    public void setStockData(List<CarportBean> list) {
        // Keyed by goods ID; if two entries share an ID, the later one wins.
        Map<Long, CarportBean> map = new HashMap<>();
        for (int i = 0; i< list.size(); i++) {
            CarportBean carport = list.get(i);
            map.put(carport.getGoodsID(),carport);
        }
        // Stored globally so applyStockFilter uses these figures on the next reload.
        MainApp.setCarports(map);
        if (screenMode == 2) {
            // Entries that are not BaseBrand are skipped, and matching goods are updated in place,
            // so a refresh is all that follows.
            for (int i = 0; i < goodsAdapter.getData().size(); i++) {
                if (goodsAdapter.getData().get(i) instanceof BaseBrand) {
                    BaseBrand brand = (BaseBrand) goodsAdapter.getData().get(i);
                    List<BaseGoods> list1 = brand.getSubItems();
                    for (int j = 0; j < list1.size(); j++) {
                        BaseGoods goods = list1.get(j);
                        long id = goods.getGoodsID();
                        if (map.containsKey(id)) {
                            goods.setStockNum(Objects.requireNonNull(map.get(id)).getReadNum());
                            goods.setStockOrderNum(Objects.requireNonNull(map.get(id)).getOrderReadNum());
                        }
                    }
                }
            }
        }
        goodsAdapter.notifyDataSetChanged();
    }

    public interface OnUnitSelectedListener{
        void onUnitSelected(BaseGoods goodsResponse, long unitId);
    }

    private CatalogRepository goodsRepo = new CatalogRepository();
    private List<BaseBrand> brandList = new ArrayList<>();
    private List<? extends MultiItemEntity> displayList = new ArrayList<>();
    private GoodsDao unitRepo=new GoodsDao();
    private int selectedCatId = 0;
    private OnUnitSelectedListener unitListener = new OnUnitSelectedListener() {
        @Override
        public void onUnitSelected(BaseGoods goods, long unitId) {
            // Gets the switch ID and price text for this customer, unit and sales pair; the ID
            // text must parse as an int or parseInt throws.
            SpinnerItem u = unitRepo.getPriceForGoods(custId, unitId, salesType, salesStyle);
            int switchId = Integer.parseInt(u.getID());
            String priceString = u.getValue();
            goods.setSalesSwitch(switchId);
            // Price is rounded to 4 decimal places, then only this goods row is redrawn.
            goods.setGoodsPrice(DecimalUtils2.roundString(priceString, 4));
            goodsAdapter.notifyItemChanged(goodsAdapter.getData().indexOf(goods));
        }
    };

    /**
     * 商品库存计算
     */
    private void applyStockFilter() {
        // Stock numbers are copied only for goods found in the global map; goods absent from it
        // keep their current values.
        if (screenMode == 2) {//显示车内和在途数量
            Map<Long, CarportBean> map = MainApp.getCarports();
            for (int i = 0; i < brandList.size(); i++) {
                List<BaseGoods> list1 = brandList.get(i).getSubItems();
                for (int j = 0; j < list1.size(); j++) {
                    BaseGoods goods = list1.get(j);
                    long id = goods.getGoodsID();
                    if (map.containsKey(id)) {
                        goods.setStockNum(Objects.requireNonNull(map.get(id)).getReadNum());
                        goods.setStockOrderNum(Objects.requireNonNull(map.get(id)).getOrderReadNum());
                    }
                }
            }
        } else if (screenMode == 1) {//不显示车内和在途数量
            // Hiding applies only when the current user's isShowNoCarStorage is not 1 and the
            // screen is not the gift type 3; then goods with an empty stock number are dropped,
            // followed by any brand left with no goods.
            if(MainApp.getCurrentUser().getIsShowNoCarStorage()!=1&&screenType!=3) {
                // Both loops run backward so that removing an item does not shift indices still to
                // be visited.
                for (int i = brandList.size() - 1; i >= 0; i--) {
                    List<BaseGoods> baseGoodss = brandList.get(i).getSubItems();
                    for (int j = baseGoodss.size() - 1; j >= 0; j--) {
                        BaseGoods goods = baseGoodss.get(j);
                        if (goods.getStockNum().length() <= 0) {
                            baseGoodss.remove(j);
                        }
                    }
                    if (baseGoodss.size() <= 0) {
                        brandList.remove(i);
                    }
                }
            }
        }
    }
    private AdapterView.OnItemSelectedListener categoryListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // Reselecting the current category does nothing; because selectedCatId starts at 0, a
            // first selection of a category with ID 0 also returns here and keeps the list loaded
            // by initData.
            if (categories.get(position).getCatID() == selectedCatId) return;

            selectedCatId = categories.get(position).getCatID();

            brandList = goodsRepo.getBrandsWithGoods();
            // ---- 使用统一的库存数计算方法 ----
            applyStockFilter();

            if (selectedCatId == 0) {// 不限分类
                displayList = brandList;
            } else {
                // The copy separates only the outer list, so goods are removed from the same
                // BaseBrand objects that getBrandsWithGoods returned just above.
                List<BaseBrand> filtered = new ArrayList<>(brandList);
                int index, i;
                for (i = filtered.size() - 1; i >= 0; i--) {
                    BaseBrand brand = filtered.get(i);
                    // Keeps only goods of the chosen category; with selectedCatId 5, a brand
                    // holding goods of categories 5, 7 and 5 keeps two, and a brand with none in 5
                    // is dropped.
                    for (index = brand.getSubItems().size() - 1; index >= 0; index--) {
                        if (brand.getSubItems().get(index).getCatID() != selectedCatId)
                            brand.getSubItems().remove(index);
                    }
                    if (brand.getSubItems().size() <= 0) filtered.remove(i);
                }
                displayList = filtered;
            }
            goodsAdapter.setNewData((List) displayList);
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    };
    private BaseQuickAdapter.OnItemChildClickListener childClickListener = new BaseQuickAdapter.OnItemChildClickListener() {
        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            // The adapter position is flat, so the child index is its offset after the brand
            // header; a header at 3 and a click at 5 give sub-item 1.
            int headPosition = goodsAdapter.getParentPositionInAll(position);
            BaseGoods goods = ((BaseBrand) goodsAdapter.getData().get(headPosition)).getSubItem(position - headPosition - 1);
            switch (view.getId()) {
                case R.id.mini_num:
                    // Decrements by one but never below zero: 2.5 becomes 1.5, while 0.5 becomes
                    // 0.
                    if (goods.getGoodsNum() - 1 > 0) {
                        goods.setGoodsNum(DecimalUtils2.roundDouble(goods.getGoodsNum() - 1, 4));
                    } else {
                        goods.setGoodsNum(0);
                    }
                    break;
                case R.id.add_num:
                    goods.setGoodsNum(goods.getGoodsNum() + 1);
                    break;
                case R.id.item_goods2_checkbox:
                    goods.setChecked(!goods.isChecked());
                    // Only goods whose price is -1 are priced here, on either toggle direction;
                    // once a price other than -1 is stored, this block is skipped.
                    if (goods.getGoodsPrice() == -1) {
                        // Without a unit ID, the goods' units are loaded and the one with
                        // isDefault 1 becomes the unit; if several are default the last wins, and
                        // if none is, the unit ID stays below 1 for the lookup.
                        if(goods.getUnitID()<1) {
                            goods.setUnitList(unitRepo.getUnitsByGoods(goods.getGoodsID()));
                            for (int i = 0; i < goods.getUnitList().size(); i++) {
                                if (goods.getUnitList().get(i).getIsDefault() == 1) {
                                    goods.setUnitID(goods.getUnitList().get(i).getUnitID());
                                    goods.setGoodsSpec(goods.getUnitList().get(i).getUnitName());
                                }
                            }
                        }
                        SpinnerItem u = unitRepo.getPriceForGoods(custId, goods.getUnitID(),salesType, salesStyle);
                        goods.setSalesSwitch(Integer.parseInt(u.getID()));
                        goods.setGoodsPrice(Double.parseDouble(u.getValue()));
                    }
                    break;
                default:
            }
            goodsAdapter.refreshNotifyItemChanged(position);
        }
    };

    @Override
    protected int getLayoutResId() {
        // Arguments are read here because getLayoutResId runs before initView; without arguments
        // getArguments returns null and this throws.
        screenType = getArguments().getInt("type", 0);
        custId = getArguments().getInt("custID", 0);
        return R.layout.lsog_fragment;
    }

    @Override
    public void initView() {
        super.initView();
        goodsAdapter = new GoodsAdapter((List) displayList, screenType, custId);
        goodsAdapter.openLoadAnimation();
        goodsAdapter.setOnItemChildClickListener(childClickListener);
        goodsAdapter.setUnitSelectListener(unitListener);
        rvContent.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvContent.addItemDecoration(new ListDividerDecoration(Objects.requireNonNull(getActivity())));
        rvContent.setAdapter(goodsAdapter);
        goodsAdapter.setEmptyView(R.layout.empty_layout, rvContent);
        typeAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_item, categories);
        typeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spType.setAdapter(typeAdapter);
        spType.setOnItemSelectedListener(categoryListener);
    }

    public List<BaseGoods> getCheckedGoods() {
        List<BaseGoods> result = new ArrayList<>();
        // Collects checked goods under each BaseBrand entry and stamps the current sales pair on
        // each goods object in place.
        for (int i = 0; i < goodsAdapter.getData().size(); i++) {
            if (goodsAdapter.getData().get(i) instanceof BaseBrand) {
                BaseBrand brand = (BaseBrand) goodsAdapter.getData().get(i);
                for (int j = 0; j < brand.getSubItems().size(); j++) {
                    BaseGoods goods = ((BaseBrand) goodsAdapter.getData().get(i)).getSubItem(j);
                    if (goods.isChecked()) {
                        goods.setSalesStyle(salesStyle);
                        goods.setSalesType(salesType);
                        result.add(goods);
                    }
                }
            }
        }
        return result;
    }

    @Override
    public void initData() {
        super.initData();
        // The cast requires the host to be ListScreeningOfGoodsActivity; any other host throws
        // ClassCastException.
        screenMode = ((ListScreeningOfGoodsActivity) getActivity()).orderModel;
        // The load runs 300 ms later on this thread's looper, so categories and the sales pair
        // below are set first, and the null check covers an adapter not yet created.
        new Handler().postDelayed(() -> {
            brandList = goodsRepo.getBrandsWithGoods();
            // ---- 使用统一的库存数计算方法 ----
            applyStockFilter();
            displayList = brandList;
           if(goodsAdapter!=null) {
               goodsAdapter.setNewData((List) displayList);
               goodsAdapter.setEmptyView(R.layout.empty_layout, rvContent);
           }
        }, 300);
        categories = ((ListScreeningOfGoodsActivity) getActivity()).categories;

        switch (screenType) {
            case 0:
                salesType = 1;
                salesStyle = 1;
                break;
            case 1:
                salesType = 1;
                salesStyle = 2;
                break;
            case 2:
                salesType = 1;
                salesStyle = 3;
                break;
            case 3:
                salesType = 2;
                salesStyle = 1;
        }

    }
}
