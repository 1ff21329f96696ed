/*
 * Confirmation screen shown after a deposit is saved. It displays the deposit and customer names
 * passed in the intent, along with the time the screen opened. Four buttons lead on to the shop's
 * deposit list, the shop's info, the shop list or home, and each one finishes this screen.
 */
package cn.ralletec.salesman.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ralletec.common.activity.BaseActivity;
import cn.ralletec.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public class SalesmanDepositAddFinishActivity extends BaseActivity {

    @BindView(R.id.activity_name)
    TextView activityName;
    @BindView(R.id.shop_name)
    TextView shopName;
    @BindView(R.id.order_time)
    TextView orderTime;
    private int shopId;

    @OnClick({R.id.deposit_list, R.id.shop_info, R.id.shop_list, R.id.home})
    public void onClick(View view) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt("shopId", shopId);
        switch (view.getId()) {
            case R.id.deposit_list:
                intent.setClass(this, SalesmanDepositListActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
                finish();
                break;
            case R.id.shop_info:
                intent.setClass(this, SalesmanShopInfoActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
                finish();
                break;
            case R.id.shop_list:
                intent.setClass(this, SalesmanShopListActivity.class);
                startActivity(intent);
                finish();
                break;
            case R.id.home:
                intent.setClass(this, SalesmanHomeActivity.class);
                startActivity(intent);
                finish();
                break;
        }
    }

    @Override
    public void initData() {
        super.initData();
        // Read under "shopID", the key the check screen uses. It defaults to 0 if the extra is
        // missing.
        shopId = getIntent().getIntExtra("shopID", 0);
    }

    @Override
    public void initHead() {
        super.initHead();
        toolbar_title.setText("预存款完成");
    }

    @Override
    public void initView() {
        super.initView();
        String custName = getIntent().getStringExtra("custName");
        String depositName = getIntent().getStringExtra("depositName");
        activityName.setText(depositName);
        shopName.setText(custName);
        // The time shown comes from the device clock when the view is set up. It is not returned
        // by the server.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String time = sdf.format(new Date());
        orderTime.setText(time);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 4 is Android's back key code. Back finishes this screen, and returning false lets the
        // key go through normal handling as well.
        if (keyCode == 4) {
            finish();
        }
        return false;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_salesman_deposit_add_finish;
    }
}
