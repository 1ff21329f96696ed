/*
 * Hosts a tabbed pager: a ViewPager filled by TabPagerAdapter, plus a TabLayout kept in step with
 * it in both directions. Page swipes move the tab indicator through TabLayoutOnPageChangeListener.
 * Tab taps move the pager and record the chosen position. initView uses both bound views directly,
 * so the binding must have run before it.
 */
package cn.ralletec.boss.fragment;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.ralletec.R;
import cn.ralletec.adapter.TabPagerAdapter;
import cn.ralletec.common.activity.LoadingFragment;

import com.google.android.material.tabs.TabLayout;

public class TodayOutStockFragment extends LoadingFragment {
    @BindView(R.id.vp_content)
    ViewPager vpContent;
    @BindView(R.id.tl_type)
    TabLayout tlType;

    private TabPagerAdapter pagerAdapter;
    private int selectedTab;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_today_out_stock;
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void initView() {
        super.initView();
        // The adapter is given the activity's fragment manager, so its page fragments are managed
        // at the activity level rather than under this fragment.
        pagerAdapter = new TabPagerAdapter(getActivity().getSupportFragmentManager());
        vpContent.setAdapter(pagerAdapter);
        // Keeps up to seven pages on each side of the current one alive, so moving between tabs
        // does not rebuild their fragments.
        vpContent.setOffscreenPageLimit(7);
        // Pager to tabs: a swipe selects the tab at the new position.
        vpContent.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tlType));
        tlType.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tabs to pager: the change scrolls smoothly. The pager's listener then re-selects
                // the same tab, which is already selected, so the two directions do not loop.
                vpContent.setCurrentItem(tab.getPosition(), true);
                selectedTab = tab.getPosition();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    public void reset() {

    }
}
