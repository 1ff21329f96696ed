/*
 * Fills a two-page pager of today's sales and debt figures, a row of two page dots, and two text
 * lines for today's sales and the month's task. initViews must be called first: it binds the
 * views, sets the adapter on the shared pages list, builds the dots and then starts
 * loadTodaySales. When the fetched summary arrives it is stamped with today's date, saved to the
 * user store and passed to bindSummary, which rebuilds both pages and the text lines. Calling
 * bindSummary with null falls back to the stored summary.
 */
package cn.ralletec.api3;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.ralletec.MainApp;
import cn.ralletec.R;
import cn.ralletec.business.SalesStatManager;
import cn.ralletec.salesman.adapter.SummaryPagerAdapter;
import cn.ralletec.salesman.bean.GetTodaySalesBean;
import cn.ralletec.salesman.data.TodaySummary;
import cn.ralletec.util.PreferenceStore;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 今日业绩统计分页
 */
public class TodaySummaryPager implements ViewPager.OnPageChangeListener {
    private Context context = null;
    private View rootView = null;
    private TextView todaySalesView, monthTaskView;              // 今日销售&&本月任务
    private ViewPager pager;                                        // 分页视图
    private PagerAdapter pagerAdapter;                               // 分页适配器
    private LinearLayout dotsContainer;                             // 点容器
    private ImageView[] dots;                                       // 点数组
    private ImageView dotView;                                      // 点视图
    /**
     * Six lines each, read in order by SummaryPage for the first and the second page.
     */
    private List<String> summaryLines = new ArrayList<>();                  // 统计行的列表
    private List<String> debtLines = new ArrayList<>();                     // 债务行
    /**
     * Shared with the pager adapter; bindSummary clears and refills it, then notifies the adapter.
     */
    private List<View> pages = new ArrayList<>();
    /**
     * Index of the selected page; it starts at 0 and is updated by onPageSelected.
     */
    private int currentPage = 0;                                    // 当前页
    PreferenceStore summaryStore = null;

    public TodaySummaryPager(Context context, View rootView) {
        this.context = context;
        this.rootView = rootView;
        summaryStore = MainApp.getUserStore();
    }

    public void loadTodaySales() {
        // 今日业绩
        SalesStatManager manager = new SalesStatManager();
        // The observer calls bindSummary, which uses the views and adapter set in initViews, so
        // this must not run before them. onError does nothing, so a failed fetch leaves the views
        // as they were.
        manager.fetchTodaySales(null, new Observer<GetTodaySalesBean>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(GetTodaySalesBean bean) {
                // The date string uses the device's default time zone.
                String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis()));
                bean.getToday().setTodayDate(today);
                summaryStore.saveTodaySummary(bean.getToday());
                bindSummary(bean.getToday());
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * 初始化视图&适配器&监听器
     */
    public void initViews() {
        todaySalesView = rootView.findViewById(R.id.tv_money_today);
        monthTaskView = rootView.findViewById(R.id.tv_month_money);
        pager = rootView.findViewById(R.id.vp_sales_stats);
        // The adapter starts on an empty pages list; pages appear only after bindSummary fills it.
        pagerAdapter = new SummaryPagerAdapter(pages);
        pager.setAdapter(pagerAdapter);
        pager.setCurrentItem(currentPage);
        dotsContainer = rootView.findViewById(R.id.ll_point_sales_stats);
        initDots();
        loadTodaySales();
    }

    /**
     * 初始化点
     */
    public void initDots() {
        dotsContainer.removeAllViews();
        // Exactly two dots, matching the two pages bindSummary adds.
        dots = new ImageView[2];
        for (int i = 0; i < 2; i++) {
            // Each dot is 15 by 5 pixels with a 10 px left margin.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(15, 5);
            params.setMargins(10, 0, 0, 0);
            dotView = new ImageView(context);
            if (i == currentPage) {
                dotView.setImageResource(R.drawable.dot_sales_selected);
            } else {
                dotView.setImageResource(R.drawable.dot_sales_normal);
            }
            dots[i] = dotView;
            dotsContainer.addView(dots[i], params);
        }
        // The dots must exist before the listener can fire, since onPageSelected indexes the dots
        // array.
        pager.setOnPageChangeListener(this);
    }

    /**
     * 绑定数据
     */
    public void bindSummary(TodaySummary todaySummary) {
        if (todaySummary == null) {
            // With no fresh data the last stored summary is used; it must not be null, since its
            // fields are read below.
            todaySummary = summaryStore.loadTodaySummary();
        }
        summaryLines.clear();
        // 今日统计
        summaryLines.add("今日线路：" + todaySummary.getTodayLine() + "家");
        summaryLines.add("拜访终端：" + todaySummary.getTodayVisit() + "家");
        int todayLine = todaySummary.getTodayLine();
        int todayVisit = todaySummary.getTodayVisit();
        //防止除数为零
        int success = 0;
        if (todayLine > 0) {
            // Visit rate rounded to two decimals half up, then scaled: 7 visits on a 9-store line
            // gives 0.78, shown as 78%. A zero line count leaves it at 0.
            success = new BigDecimal(todayVisit).divide(new BigDecimal(todayLine), 2, BigDecimal.ROUND_HALF_UP).multiply(new BigDecimal("100")).intValue();
        }
        summaryLines.add("拜访达成：" + success + "%");
        summaryLines.add("今日下单：" + todaySummary.getTodayOrdersNum() + "单");
        summaryLines.add("订单总额：" + todaySummary.getTodayOrdersTotal() + "元");
        summaryLines.add( "订单实收："+ todaySummary.getTodayOrdersMoney() + "元");
        // 债务统计
        debtLines.clear();
        debtLines.add("清欠订单：" + todaySummary.getTodayClear() + "单");
        debtLines.add("清欠总额：" + todaySummary.getTodayArrears() + "元");
        debtLines.add("历史欠款：" + todaySummary.getArrearsTotal() + "元");
        debtLines.add("预存款总额：" + todaySummary.getTodayDepositTotal() + "元");
        debtLines.add("预存款实收：" + todaySummary.getTodayDepositMoney() + "元");
        debtLines.add("付费陈列：" + todaySummary.getTodayDisplayMoney() + "元");
        pages.clear();
        // Each SummaryPage needs at least six lines; both lists hold exactly six.
        pages.add(new SummaryPage(context, summaryLines));
        pages.add(new SummaryPage(context, debtLines));
        pagerAdapter.notifyDataSetChanged();
        // The adapter is set again after the change notice, which makes the pager rebuild its
        // pages from the refilled list.
        pager.setAdapter(pagerAdapter);

        // 任务
        int rate = 0;
        float total = todaySummary.getMonthTotal();
        float goal = todaySummary.getMonthTask();
        if (goal > 0) {
            // Completion rate rounded down: 1234.5 of a 5000 goal gives 24.69, shown as 24%. A
            // goal of 0 or less leaves it at 0.
            rate = (int) Math.floor((double) total / goal * 100);
        }
        todaySalesView.setText("今日销售：" + todaySummary.getTodayTotal() + "元，今日实收：" + todaySummary.getTodayMoney() + "元");
        monthTaskView.setText("本月任务：" + goal + "元，任务完成率：" + rate + "%");
    }

    @Override
    public void onPageScrollStateChanged(int position) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Marks the selected dot and resets the others; position must be below dots.length, which
        // holds for the two pages.
        for (int index = 0; index < dots.length; index++) {
            dots[position].setImageResource(R.drawable.dot_sales_selected);
            if (position != index) {
                dots[index].setImageResource(R.drawable.dot_sales_normal);
            } else {
                currentPage = position;
            }
        }
    }

    /**
     * A page of six TextViews filled from the first six entries of lines; a list with fewer
     * entries throws IndexOutOfBoundsException.
     */
    class SummaryPage extends LinearLayout {
        TextView line1View, line2View, line3View, line4View, line5View, line6View;

        public SummaryPage(Context context, List lines) {
            super(context);
            LayoutInflater.from(context).inflate(R.layout.layout_summary, this);
            line1View = findViewById(R.id.tv_line1);
            line2View = findViewById(R.id.tv_line2);
            line3View = findViewById(R.id.tv_line3);
            line4View = findViewById(R.id.tv_line4);
            line5View = findViewById(R.id.tv_line5);
            line6View = findViewById(R.id.tv_line6);
            line1View.setText((String) lines.get(0));
            line2View.setText((String) lines.get(1));
            line3View.setText((String) lines.get(2));
            line4View.setText((String) lines.get(3));
            line5View.setText((String) lines.get(4));
            line6View.setText((String) lines.get(5));
            line1View.setSelected(true);
            line2View.setSelected(true);
            line3View.setSelected(true);
            line4View.setSelected(true);
            line5View.setSelected(true);
            line6View.setSelected(true);
        }
    }
}
