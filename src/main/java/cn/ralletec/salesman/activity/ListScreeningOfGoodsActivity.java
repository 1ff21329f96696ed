/*
 * Lets the user pick goods from a warehouse across category tabs, with each page an LSOGFragment
 * held by a ViewPager. Shortly after each resume, loadGoodsList fetches the depot's stock if none
 * is held yet, and goodsCallback gives that list to every LSOGFragment that is attached. On
 * confirm, the checked goods from those fragments are gathered, turned into JSON and returned to
 * the caller under "goodsList" with RESULT_OK. The warehouse, order mode and customer come from
 * the intent extras depotID, orderModel and custID.
 */
package cn.ralletec.salesman.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ralletec.R;
import cn.ralletec.business.CatalogRepository;
import cn.ralletec.business.OrderRepository;
import cn.ralletec.common.activity.BaseNetActivity;
import cn.ralletec.data.Category;
import cn.ralletec.network.ProgressObserver;
import cn.ralletec.salesman.Fragment.LSOGFragment;
import cn.ralletec.salesman.adapter.LsogFragmentPagerAdapter;
import cn.ralletec.salesman.bean.GetGoodsDepotBean;
import cn.ralletec.salesman.data.BaseGoods;
import cn.ralletec.salesman.data.CarportBean;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单-商品筛选界面
 */
public class ListScreeningOfGoodsActivity extends BaseNetActivity {

    @BindView(R.id.tl_type)
    TabLayout tlType;
    @BindView(R.id.vp_content)
    ViewPager vpContent;

    /**
     * Index 0 is an "all categories" entry with ID 0, followed by the repository's categories in
     * the order it returns them.
     */
    public List<Category> categories;// 开单，获取分类

    //适配器
    private LsogFragmentPagerAdapter pagerAdapter;

    private OrderRepository goodsPresenter;
    /**
     * Created when the field is initialised, so it is ready when initData reads categories from
     * it.
     */
    private CatalogRepository presenter = new CatalogRepository();

    private List<BaseGoods> selectedGoods; // 已选择的商品列表
    /**
     * Null until the first stock response; loadGoodsList fetches again only while this is null or
     * empty.
     */
    private List<CarportBean> carportList;// 货位列表包含商品信息
    /**
     * Stays 2 when the caller passes no orderModel extra.
     */
    public int orderModel = 2; //订单模式
    private int custId = 0;// 客户ID
    private int depotId = 0;// 仓库id


    @Override
    public void initData() {
        super.initData();
        goodsPresenter = new OrderRepository(mClass);
        // Each extra falls back to 0 when the caller leaves it out.
        depotId = getIntent().getIntExtra("depotID", 0);
        orderModel = getIntent().getIntExtra("orderModel", 2);
        custId = getIntent().getIntExtra("custID", 0);
        categories = new ArrayList<>();
        Category cAll = new Category(0, "全部品类", 0);
        categories.add(cAll);
        categories.addAll(presenter.getCategories());
    }

    @Override
    public void initHead() {
        super.initHead();
        toolbar_title.setText("商品筛选");
    }

    @Override
    public void initView() {
        super.initView();

        setupViewPager();
    }

    /**
     * 设置viewPager和tabLayout
     */
    private void setupViewPager() {
        // 设置适配器
        pagerAdapter = new LsogFragmentPagerAdapter(getSupportFragmentManager(), custId);
        // The adapter is built with the fragment manager and the customer ID.
        vpContent.setAdapter(pagerAdapter);
        // Keeps up to three pages on each side of the current one alive; only fragments still in
        // the fragment manager receive stock data and add to the confirmed selection.
        vpContent.setOffscreenPageLimit(3);// 缓存页数
        // Together with the tab listener below, this keeps the pager and the tabs in step in both
        // directions.
        vpContent.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tlType));
        tlType.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                vpContent.setCurrentItem(tab.getPosition(), true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * 加载商品列表
     *
     */
    public void loadGoodsList() {
        // Once stock is held, resuming the screen sends no new request.
        if (carportList == null || carportList.size() <= 0) {
            goodsPresenter.fetchGoodsDepot(0L,depotId, goodsCallback.init(mCompositeDisposable, progressDialog));
        }
    }

    private ProgressObserver<GetGoodsDepotBean> goodsCallback = new ProgressObserver<GetGoodsDepotBean>() {
        @Override
        public void onNext(GetGoodsDepotBean bean) {
            super.onNext(bean);
            // Fragments attached after this point are not reached by this loop.
            carportList = bean.getGoodsList();
            // 通知fragment刷新数据。
            for (int i = 0; i < getSupportFragmentManager().getFragments().size(); i++) {
                if (getSupportFragmentManager().getFragments().get(i) instanceof LSOGFragment) {
                    ((LSOGFragment) getSupportFragmentManager().getFragments().get(i)).setStockData(carportList);// 设置货位列表数据
                }
            }
        }


    };

    @Override
    protected int getLayoutResId() {
        return 2131427384;
    }

    //取消返回
    @OnClick(2131230832)
    public void onClickTvCancel() {
        finish();
    }

    //点击确定，回调订单界面
    @OnClick(2131230836)
    public void onClickTvOk() {
        // The dialog is shown while the pages are scanned and is dismissed on both paths below.
        progressDialog.show();
        selectedGoods = new ArrayList<>(); // 已选择的商品列表
        for (int i = 0; i < getSupportFragmentManager().getFragments().size(); i++) {
            if (getSupportFragmentManager().getFragments().get(i) instanceof LSOGFragment) {
                selectedGoods.addAll(((LSOGFragment) getSupportFragmentManager().getFragments().get(i)).getCheckedGoods());// 得到所有fragment的选择结果
            }
        }

        // checkSelection always returns true, so every confirm returns the gathered list.
        if (checkSelection()) {
            progressDialog.dismiss();
            Intent data = new Intent();
            // Serialised with Gson as a JSON array of BaseGoods; the receiving screen has to parse
            // it back as a list of that type.
            data.putExtra("goodsList", new Gson().toJson(selectedGoods));
            setResult(Activity.RESULT_OK, data);
            progressDialog.dismiss();
            finish();
        }else{
            progressDialog.dismiss();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume schedules loadGoodsList 500 ms later on the main thread's looper; the method
        // itself skips the request once stock is loaded.
        new Handler().postDelayed(this::loadGoodsList, 500);
    }

    private boolean checkSelection() {
        return true;
    }

}
