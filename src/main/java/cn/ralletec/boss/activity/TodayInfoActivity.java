/*
 * Supplies a layout to BaseNetActivity and adds no data, views or handlers of its own.
 */
package cn.ralletec.boss.activity;

import cn.ralletec.common.activity.BaseNetActivity;

public class TodayInfoActivity extends BaseNetActivity {

    @Override
    protected int getLayoutResId() {
        return 2131427404;
    }
}
