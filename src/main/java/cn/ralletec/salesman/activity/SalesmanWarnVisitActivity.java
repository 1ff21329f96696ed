/*
 * Shows a pull-to-refresh list of warning shops for one warning kind, taken from the "flag" intent
 * extra, which the user can narrow by route spinner and by keyword. The shops come from the
 * "warn_data" parcelable extra, or, when that extra is absent or empty, from getData, which loads
 * them by warnType. Picking a route fills filterShops with that route's base shops. searchShops
 * then keyword-filters warnShops, and showShops keeps only the shops whose customer ID is in
 * filterShops before handing them to the adapter. warnShops and filterShops are shared by the
 * spinner listener, the refresh handler and both search triggers.
 */
package cn.ralletec.salesman.activity;

import android.content.Context;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ralletec.R;
import cn.ralletec.callback.ValueListener;
import cn.ralletec.business.DisplayRepository;
import cn.ralletec.business.LineManager;
import cn.ralletec.business.ShopManager;
import cn.ralletec.common.activity.BaseActivity;
import cn.ralletec.common.common.ListDividerDecoration;
import cn.ralletec.common.cptr.PtrClassicFrameLayout;
import cn.ralletec.common.cptr.PtrFrameLayout;
import cn.ralletec.common.cptr.PtrDefaultHandler;
import cn.ralletec.data.Line;
import cn.ralletec.salesman.adapter.WarnVisitAdapter;
import cn.ralletec.salesman.data.BaseShop;
import cn.ralletec.salesman.data.WarnVisitShop;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements ValueListener so it can pass itself to WarnVisitAdapter as the callback;
 * onValueChanged ignores every position it is given.
 */
public class SalesmanWarnVisitActivity extends BaseActivity implements ValueListener {

    @BindView(R.id.warn_visit_line_spinner)
    Spinner warnVisitLineSpinner;
    @BindView(R.id.warn_visit_search_edittext)
    EditText warnVisitSearchEdittext;
    @BindView(R.id.warn_visit_search_button)
    ImageButton warnVisitSearchButton;
    @BindView(R.id.warn_visit_ptr_view)
    PtrClassicFrameLayout warn_visit_ptr_view;
    @BindView(R.id.warn_visit_title_content)
    TextView warnVisitTitleContent;
    @BindView(R.id.warn_visit_title_date)
    TextView warnVisitTitleDate;
    @BindView(R.id.warn_visit_recyclerview)
    RecyclerView warnVisitRecyclerview;
    @BindView(R.id.warn_visit_total_textview)
    TextView warnVisitTotalTextview;
    /**
     * Only 1, 2 and 3 are handled: any other value leaves getData with nothing to load and
     * initHead with no titles set.
     */
    private int warnType = 0; // 预警类型：1 漏店，2 赊款，3 兑付
    private List<Line> lineList = new ArrayList<>();
    private ArrayAdapter<Line> lineAdapter = null;
    /**
     * Shops of the selected route. While this is empty or null, showShops applies no route filter
     * at all.
     */
    List<BaseShop> filterShops = new ArrayList<>();
    /**
     * The full, unfiltered list for the current warning type; each search starts from it, so
     * shortening the keyword brings back rows that an earlier search hid.
     */
    ArrayList<WarnVisitShop> warnShops = new ArrayList<>();

    LineManager dataSource;
    WarnVisitAdapter warnAdapter;
    private ShopManager warnShopRepository;
    private AdapterView.OnItemSelectedListener lineSelectedListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(final AdapterView<?> parent, View view, int position, long id) {
            // Spinner positions index lineList directly, because initData puts the placeholder at
            // index 0 before the routes read from the database.
            final Line line = lineList.get(position);
            int mLineId = line.getLineID();
            // The placeholder has ID 0, so choosing it clears the route filter and returns without
            // searching; the visible rows stay as they were until the next search or refresh.
            if (mLineId <= 0) {
                filterShops.clear();
                return;
            }

            // The route's list replaces the reference rather than being merged, so only the newest
            // route's shops act as the filter.
            filterShops = warnShopRepository.getBaseShops(mLineId);
            searchShops();
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    };

    /**
     * Filters warnShops by the trimmed search text, then passes the matches through showShops for
     * the route filter.
     */
    public void searchShops() {
        String keywords = "";
        // The field is null once the bindings are cleared, so the text is read only while the view
        // is bound.
        if (warnVisitSearchEdittext != null) {
            keywords = warnVisitSearchEdittext.getText().toString().trim();
        }

        // An empty keyword shows the whole list, which showShops still narrows by route.
        if (keywords.isEmpty()) {
            showShops(warnShops);
            return;
        }

        int count = warnShops.size();
        List<WarnVisitShop> mShops = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            String shopName = warnShops.get(i).getCustName();
            String boss = warnShops.get(i).getBoss();
            String mobile = warnShops.get(i).getMobile();


            boolean isAdd = false;
            // A digits-only keyword is tried against the mobile number first; for example "138"
            // matches a mobile "13812345678". If the number doesn't match, the name and boss are
            // still checked, while a keyword such as "Li" skips the mobile check entirely.
            if (keywords.matches("[0-9]+") && mobile.contains(keywords)) {
                isAdd = true;
            } else if (shopName.contains(keywords) || boss.contains(keywords)) {
                isAdd = true;
            }

            if (isAdd) {
                mShops.add(warnShops.get(i));
            }
        }
        showShops(mShops);
    }

    @OnClick(R.id.warn_visit_search_button)
    public void onClickView() {
        // The window token is taken from the search field, which stays attached even when no view has focus.
        InputMethodManager imm =
                (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(warnVisitSearchEdittext.getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);
        searchShops();
    }

    /**
     * Keeps the shops of originShops whose custID appears in filterShops, in originShops' order.
     * The inner break adds each shop at most once, even if filterShops repeats an ID. Both paths
     * call refreshComplete, which stops the pull indicator however the search began.
     */
    private void showShops(List<WarnVisitShop> originShops) {
        if (filterShops != null && filterShops.size() > 0) {
            List<WarnVisitShop> mShops = new ArrayList<>();
            for (int i = 0; i < originShops.size(); i++) {
                for (int j = 0; j < filterShops.size(); j++) {
                    if (originShops.get(i).getCustID() == filterShops.get(j).getCustID()) {
                        mShops.add(originShops.get(i));
                        break;
                    }
                }
            }
            warnAdapter.setShops(mShops);
            warn_visit_ptr_view.refreshComplete();
            return;
        }
        warnAdapter.setShops(originShops);
        warn_visit_ptr_view.refreshComplete();
    }

    /**
     * On a pull-down this reloads warnShops from the repositories, updates the total, rebuilds the
     * route filter from the spinner's current position, and searches again with the text in the
     * search box.
     */
    PtrDefaultHandler refreshHandler = new PtrDefaultHandler() {
        @Override
        public void onRefreshBegin(PtrFrameLayout frame) {
                getData();

        // The total counts the unfiltered list, not the rows left after route and keyword
        // filtering.
        warnVisitTotalTextview.setText("共"+warnShops.size()+"家终端店铺");

            if (warnVisitLineSpinner != null) {
                int selectedItemPosition = warnVisitLineSpinner.getSelectedItemPosition();
                // Position 0 is the placeholder, so filterShops is left as the spinner listener
                // last set it.
                if (selectedItemPosition > 0) {
                    Line line = lineList.get(selectedItemPosition);
                    int mLineId = line.getLineID();
                    if (mLineId <= 0) {
                        filterShops.clear();
                        return;
                    }
                    filterShops = warnShopRepository.getBaseShops(mLineId);

                }
            }
            searchShops();
        }
    };


    /**
     * Clears and refills the same list object instead of assigning a new one, so the list given to
     * WarnVisitAdapter in initView is the one that gets the new shops. Types 1 and 2 come from
     * ShopManager by type code, type 3 from DisplayRepository.
     */
    public void getData() {
        warnShops.clear();
        switch (warnType) {
            case 1: // 漏店预警
                List<WarnVisitShop> warnShops1 = warnShopRepository
                        .getWarnShops(1);
                Log.e(TAG, "shops: "+warnShops1.toString() );
                if (warnShops1.size()>0)
                warnShops.addAll(warnShops1);
                break;
            case 2: // 赊款预警
                List<WarnVisitShop> warnShops2 = warnShopRepository.getWarnShops(2);
                Log.e(TAG, "shops: "+warnShops2.toString() );
                if (warnShops2.size()>0)
                warnShops.addAll(warnShops2);
                break;
            case 3: // 兑付预警
                List<WarnVisitShop> warnShops3 = new DisplayRepository(null).getWarnVisitShops();
                if (warnShops3.size()>0)
                warnShops.addAll(warnShops3);
                break;
        }
    }

    @Override
    public void initData() {
        super.initData();
        dataSource = new LineManager(null);
        warnShopRepository = new ShopManager(null);
        // With no "flag" extra the screen falls back to type 1.
        warnType = getIntent().getIntExtra("flag", 1);
        lineList.clear();
        // A placeholder route with ID 0 sits at index 0; the spinner listener and the refresh
        // handler both treat that ID as "no route filter".
        Line line = new Line();
        line.setLineName("请选择线路");
        line.setLineID(0);
        lineList.add(line);
        List<Line> lineFromDb = dataSource.getLines();
        lineList.addAll(lineFromDb);
        dataSource.getTodayLineId();
        // A missing extra yields null, which is swapped for an empty list before getData fills it;
        // a non-empty extra is shown as given, with no repository query.
        warnShops = getIntent().getParcelableArrayListExtra("warn_data");
        if (warnShops==null||warnShops.size()<=0){
            if (warnShops == null) {
                warnShops = new ArrayList<>();
            }
            getData();
        }
    }

    @Override
    public void initHead() {
        super.initHead();
        warnType = getIntent().getIntExtra("flag", 1);
        // Sets the toolbar title and the two column headings to suit the warning type.
        switch (warnType) {
            case 1:
                toolbar_title.setText("漏店预警");
                warnVisitTitleContent.setText("未拜天数");
                warnVisitTitleDate.setText("拜访时间");
                break;
            case 2:
                toolbar_title.setText("赊款预警");
                warnVisitTitleContent.setText("赊款金额");
                warnVisitTitleDate.setText("赊款时间");
                break;
            case 3:
                toolbar_title.setText("兑付预警");
                warnVisitTitleContent.setText("陈列活动");
                warnVisitTitleDate.setText("兑付时间");
                break;
        }
    }

    @Override
    public void initView() {
        super.initView();

        lineAdapter = new ArrayAdapter<>(this, R.layout.item_spinner_line, lineList);
        warnVisitLineSpinner.setAdapter(lineAdapter);
        warnVisitLineSpinner.setOnItemSelectedListener(lineSelectedListener);
        // 回车键触发搜索
        warnVisitSearchEdittext
                .setOnKeyListener(new View.OnKeyListener() {
                    @Override
                    public boolean onKey(View v, int key, KeyEvent event) {
                        // Reacting only to ACTION_DOWN runs one search per Enter press instead of
                        // one for the down and one for the up event; returning false lets the key
                        // go on to default handling.
                        if (key == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                            InputMethodManager imm =
                                    (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                                    InputMethodManager.HIDE_NOT_ALWAYS);
                            searchShops();
                        }
                        return false;
                    }
                });

        // Only pull-down refresh is used; load-more paging is turned off.
        warn_visit_ptr_view.setPtrHandler(refreshHandler);
        warn_visit_ptr_view.setLoadMoreEnable(false);
        warnVisitRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        Log.e(TAG, "initView: "+warnShops.toString() );
        // The activity is passed both as the context and as the ValueListener.
        warnAdapter = new WarnVisitAdapter(this, warnShops, this);
        warnVisitRecyclerview.setAdapter(warnAdapter);
        warnVisitRecyclerview.addItemDecoration(new ListDividerDecoration(this));

        // Shows the count of the list present at setup, before any route or keyword filter.
        warnVisitTotalTextview.setText("共"+warnShops.size()+"家终端店铺");

    }


    @Override
    public int getLayoutResId() {
        return R.layout.activity_salesman_warn_visit;
    }

    @Override
    public void onValueChanged(int position) {

    }


}
