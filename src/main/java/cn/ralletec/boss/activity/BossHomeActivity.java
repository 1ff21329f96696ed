/*
 * Hosts the boss home screen: a ViewPager filled by HomePagerAdapter that is linked both ways to a
 * RadioGroup, plus a left drawer. Swiping checks the radio button at the new page's index, and
 * checking a button moves the pager to that button's page. The toolbar's left button toggles the
 * drawer. Taps on the settings, password, sign-in history and logout entries run their action and
 * then toggle the drawer as well.
 */
package cn.ralletec.boss.activity;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ralletec.MainApp;
import cn.ralletec.R;
import cn.ralletec.adapter.HomePagerAdapter;
import cn.ralletec.common.activity.BaseNetActivity;
import cn.ralletec.salesman.activity.SalesmanSettingActivity;
import cn.ralletec.salesman.activity.SalesmanSigninHistoryActivity;

public class BossHomeActivity extends BaseNetActivity {
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.tv_boss_name)
    TextView tvBossName;
    @BindView(R.id.ll_sign)
    View llSign;
    @BindView(R.id.rg_navigation)
    RadioGroup rgNavigation;
    @BindView(R.id.vp_content)
    ViewPager vpContent;

    private HomePagerAdapter pagerAdapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_boss_home;
    }

    /**
     * 初始化pager
     */
    private void initPager() {
        pagerAdapter = new HomePagerAdapter(getSupportFragmentManager());
        vpContent.setAdapter(pagerAdapter);
        //设置预加载的布局
        vpContent.setOffscreenPageLimit(5);
        vpContent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // This relies on the group's children being in page order: child i must be the
                // button for page i.
                rgNavigation.check(rgNavigation.getChildAt(i).getId());

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // Any id not listed, including the first button's, maps to page 0. Because the page
        // listener also checks buttons, a swipe ends up here and asks for the page already shown.
        rgNavigation.setOnCheckedChangeListener((radioGroup, i) -> {
            int position = 0;
            switch (i) {
                case R.id.rb_two:
                    position = 1;
                    break;
                case R.id.rb_three:
                    position = 2;
                    break;
                case R.id.rb_four:
                    position = 3;
                    break;
                case R.id.rb_five:
                    position = 4;
                    break;
            }
            vpContent.setCurrentItem(position, true);
        });
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void initHead() {
        super.initHead();
        toolbar_title.setText("云帆访销");
        toolbar_left.setImageResource(R.drawable.ic_select_menu);
    }

    @Override
    public void initView() {
        super.initView();
        initPager();
        // Users with role id 1 do not see the sign-in history entry.
        if (MainApp.getCurrentUser().getRoleId() == 1) {
            llSign.setVisibility(View.GONE);
        }
        tvBossName.setText(getLoginUser().getUserName());
    }

    @OnClick(R.id.toolbar_left)
    public void onClickBar() {
        // Opens or closes the left drawer depending on its current state.
        if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
            drawerLayout.closeDrawer(Gravity.LEFT);
        } else {
            drawerLayout.openDrawer(Gravity.LEFT);
        }
    }

    @OnClick({R.id.ll_logout, R.id.ll_update_password, R.id.ll_setting, R.id.ll_sign})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.ll_setting://设置
                startActivity(new Intent(this, SalesmanSettingActivity.class));
                break;
            case R.id.ll_logout://退出
                // logout belongs to the base activity; the drawer toggle below still runs after
                // it.
                logout();
                break;
            case R.id.ll_update_password://修改密码
                startActivity(new Intent(this, PasswordSettingActivity.class));
                break;
            case R.id.ll_sign://查看签到信息
                startActivity(new Intent(this, SalesmanSigninHistoryActivity.class));
                break;
        }
        // Runs after every entry, so the drawer closes if it was open and opens otherwise.
        onClickBar();
    }
}
