/*
 * Shows the software information screen: the installed version name plus rows for an update check,
 * sharing, the update log, CancelActivity, printer settings and a phone dial. Four rows are wired
 * through @OnClick handlers; the printer and phone rows are looked up in initView and use this
 * activity's onClick.
 */
package cn.ralletec.salesman.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.OnClick;

import cn.ralletec.R;
import cn.ralletec.boss.activity.BossWebHomeActivity;
import cn.ralletec.common.activity.BaseActivity;
import cn.ralletec.common.activity.CancelActivity;
import cn.ralletec.api2.ApiUrls;
import cn.ralletec.util.AppUpdater;
import cn.ralletec.util.WeChatShare;

public class SalesmanSettingActivity extends BaseActivity implements View.OnClickListener {
    TextView versionText;

    LinearLayout printerItem;

    LinearLayout dialItem;

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void initHead() {
        super.initHead();
        toolbar_title.setText("软件信息");
    }

    @OnClick(R.id.up)
    public void onClicUp() {
        new AppUpdater(this).showUpdatePrompt();
    }
    @OnClick(R.id.share)
    public void onClickShare() {
        new WeChatShare(this).shareWebpage();
    }
    @OnClick(R.id.update_log)
    public void onClickVersion() {
        Intent infoIntent = new Intent(getApplicationContext(), BossWebHomeActivity.class);
        // The web screen receives the page address under http_url_code, built from
        // ApiUrls.apiAltUrl.
        infoIntent.putExtra("http_url_code", ApiUrls.apiAltUrl + "/index/jk_index");
        startActivity(infoIntent);
    }

    @OnClick(R.id.off)
    public void onClickoff() {
        Intent infoIntent = new Intent(getApplicationContext(), CancelActivity.class);
        startActivity(infoIntent);
    }


    @Override
    public void initView() {
        super.initView();
        versionText = findViewById(R.id.version);
        PackageManager packageManager = this.getPackageManager();
        String packName = this.getPackageName();
        String versionName = "";
        // If the package lookup fails or the name is empty, the version text keeps its value from
        // the layout.
        try {
            versionName = packageManager.getPackageInfo(packName, 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (!TextUtils.isEmpty(versionName)) {
            versionText.setText(versionName);
        }
        printerItem = findViewById(R.id.printer);
        printerItem.setOnClickListener(this);
        dialItem = findViewById(R.id.phone);
        dialItem.setOnClickListener(this);
    }


    @Override
    public int getLayoutResId() {
        return R.layout.activity_salesman_setting;
    }

    @Override
    public void onClick(View v) {
        // The two ids are tested separately, so each row matches only its own branch.
        if (v.getId() == R.id.printer) {
            startActivity(new Intent(SalesmanSettingActivity.this, SalesmanSettingPrinterActivity.class));
        }

        if (v.getId() == R.id.phone) {
            // ACTION_DIAL only opens the dialer with the number filled in; the user still has to
            // place the call.
            Intent intent = new Intent(Intent.ACTION_DIAL);
            Uri data = Uri.parse("tel:" + "4000000000");
            intent.setData(data);
            startActivity(intent);
        }
    }

}
