/*
 * Shows the finish layout that SalesmanDisplayCashActivity opens after the server accepts a
 * report; it keeps no state and handles no input.
 */
package cn.ralletec.salesman.activity;

import android.app.Activity;
import android.os.Bundle;

import cn.ralletec.R;

public class SalesmanDisplayCashFinishActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.salesman_display_cash_finish_activity);
    }
}
