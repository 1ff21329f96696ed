/*
 * BaseActivity subclass whose only addition is returning 0 as its layout resource ID.
 */
package cn.ralletec.driver.activity;

import cn.ralletec.common.activity.BaseActivity;

public class DaiPaiDanActivity extends BaseActivity {

    @Override
    protected int getLayoutResId() {
        return 0;
    }

}
