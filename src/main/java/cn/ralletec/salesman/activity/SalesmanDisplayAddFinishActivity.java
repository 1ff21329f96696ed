/*
 * Shows the layout salesman_display_add_finish_activity and adds nothing else to BaseNetActivity.
 */
package cn.ralletec.salesman.activity;

import cn.ralletec.R;
import cn.ralletec.common.activity.BaseNetActivity;

public class SalesmanDisplayAddFinishActivity extends BaseNetActivity {
    @Override
    protected int getLayoutResId() {
        return R.layout.salesman_display_add_finish_activity;
    }
}
