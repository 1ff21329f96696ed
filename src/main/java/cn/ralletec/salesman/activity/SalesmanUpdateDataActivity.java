/*
 * Downloads fresh business data and imports it into the local cache, with three check boxes
 * choosing which data sets to include. initData reads whether an automatic update was requested,
 * and initView uses the stored last-update day to decide whether to start one at once.
 * startDataUpdate passes the check-box flags and updateObserver to CacheCleaner.clean. The
 * observer turns Integer items into progress and a String item into the import and the screen's
 * exit. Exception items or errors reset the screen so the user can retry. Cancel and key code 4
 * only close the screen once shops or a goods version are stored.
 */
package cn.ralletec.salesman.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.orhanobut.logger.Logger;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ralletec.MainApp;
import cn.ralletec.R;
import cn.ralletec.util.DateUtils;
import cn.ralletec.util.NetworkUtils;
import cn.ralletec.common.activity.BaseNetActivity;
import cn.ralletec.business.CacheCleaner;
import cn.ralletec.business.CatalogRepository;
import cn.ralletec.business.ShopManager;
import cn.ralletec.network.ProgressObserver;
import cn.ralletec.salesman.locationLocus.LocusBusiness;
import cn.ralletec.salesman.locationLocus.LocusService;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 更新数据
 */
public class SalesmanUpdateDataActivity extends BaseNetActivity implements View.OnClickListener {
    @BindView(R.id.updateProgressbar)
    ProgressBar updateProgressbar;
    @BindView(R.id.updateProgressValue)
    TextView updateProgressValue;
    @BindView(R.id.updateLastTime)
    TextView updateLastTime;
    @BindView(R.id.checkbox_common)
    CheckBox commonCheckBox;
    @BindView(R.id.checkbox_visit)
    CheckBox visitCheckBox;
    @BindView(R.id.checkbox_carport)
    CheckBox carportCheckBox;
    @BindView(R.id.update_cancel_btn)
    Button updateCancelBtn;
    @BindView(R.id.update_sure_btn)
    Button updateSureBtn;


    /**
     * Created in initView before any update starts; the observer imports the downloaded payload
     * through it, so initView must have run first.
     */
    private CacheCleaner dataUpdater;
    /**
     * Set from the "auto_update_code" extra; when true, an update starts on open even if the last
     * one is recent.
     */
    private boolean autoUpdate = false;
    /**
     * Created lazily, and only when initView starts an update.
     */
    private LocusBusiness locusBusiness;

    /**
     * Number of Integer progress items received, capped at 100. It is reset to 0 on failure but
     * not after success, because the screen then finishes.
     */
    private int downloadProgress = 0;
    /**
     * A single observer instance; each start re-initialises it with the activity's disposable
     * container and progress dialog.
     */
    private ProgressObserver updateObserver = new ProgressObserver() {
        @Override
        public void onNext(Object o) {
            super.onNext(o);
            if (o instanceof String) {
                Logger.d("更新数据" + o);
                // The check-box states are read again at import time, so changing a box during the
                // download changes what importData receives.
                boolean isSuccess = SalesmanUpdateDataActivity.this.dataUpdater.importData((String) o,
                        SalesmanUpdateDataActivity.this.commonCheckBox.isChecked(),
                        SalesmanUpdateDataActivity.this.visitCheckBox.isChecked(),
                        SalesmanUpdateDataActivity.this.carportCheckBox.isChecked());
                // The in-memory cache is reloaded whether or not the import succeeded.
                MainApp.loadCachedData();
                if (isSuccess) {
                    long currentTimeMillis = System.currentTimeMillis();
                    // Only the day is stored; initView later parses it with
                    // DateUtils.parseDayToSeconds to decide on the next automatic update.
                    String updateTime = new SimpleDateFormat("yyyy-MM-dd").format(new Date(currentTimeMillis));
                    SalesmanUpdateDataActivity.this.preferencesUtil.putString("update_time", updateTime);
                }
                SalesmanUpdateDataActivity.this.updateProgressbar.setProgress(100);
                SalesmanUpdateDataActivity.this.updateProgressValue.setText("下载进度：" + 100 + "%");
                if (isSuccess) {
                    Toast.makeText(MainApp.getContext(), "更新成功", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(MainApp.getContext(), "更新失败", Toast.LENGTH_SHORT).show();
                }
                // The screen closes after both success and failure; a failed import is not retried
                // here.
                SalesmanUpdateDataActivity.this.finish();
            } else if (o instanceof Integer) {
                // Each Integer item counts as one step whatever its value, and after 100 steps the
                // bar stops moving.
                if (SalesmanUpdateDataActivity.this.downloadProgress < 100) {
                    ++SalesmanUpdateDataActivity.this.downloadProgress;
                }

                // Maps 0..100 steps onto 5..90 percent. For example, 50 steps gives 5 + 4250/100 =
                // 47, and 100 steps gives 90. One step gives 5, since 1*85/100 truncates to 0. The
                // last 10 percent is filled only when the String payload arrives.
                int pgp = 5 + SalesmanUpdateDataActivity.this.downloadProgress * 85 / 100;
                SalesmanUpdateDataActivity.this.updateProgressbar.setProgress(pgp);
                SalesmanUpdateDataActivity.this.updateProgressValue.setText("下载进度：" + pgp + "%");
            } else if (o instanceof Exception) {
                // An Exception delivered as an item is handled like onError: progress resets and
                // both buttons are enabled so the user can retry.
                SalesmanUpdateDataActivity.this.downloadProgress = 0;
                SalesmanUpdateDataActivity.this.updateProgressbar.setProgress(0);
                SalesmanUpdateDataActivity.this.updateProgressValue.setText("下载进度：" + 0 + "%");

                SalesmanUpdateDataActivity.this.updateSureBtn.setEnabled(true);
                SalesmanUpdateDataActivity.this.updateCancelBtn.setEnabled(true);
            }
        }

        @Override
        public void onError(Throwable e) {
            // The superclass handles the error first; the lines below reset only this screen's
            // progress and buttons.
            super.onError(e);
            SalesmanUpdateDataActivity.this.downloadProgress = 0;
            SalesmanUpdateDataActivity.this.updateProgressbar.setProgress(0);
            SalesmanUpdateDataActivity.this.updateProgressValue.setText("下载进度：" + 0 + "%");

            SalesmanUpdateDataActivity.this.updateSureBtn.setEnabled(true);
            SalesmanUpdateDataActivity.this.updateCancelBtn.setEnabled(true);
        }
    };

    /**
     * 开始下载并更新数据
     */
    private void startDataUpdate() {
        // Both buttons stay disabled until an Exception item or onError re-enables them, the
        // network check fails, or the screen finishes.
        updateSureBtn.setEnabled(false);
        updateCancelBtn.setEnabled(false);
        // Each data set is sent as "1" when checked and "0" when unchecked.
        String common_show_flag = commonCheckBox.isChecked() ? "1" : "0";
        String visit_show_flag = visitCheckBox.isChecked() ? "1" : "0";
        String carport_show_flag = carportCheckBox.isChecked() ? "1" : "0";
        // Without a network the buttons are enabled again, so the user can retry from this
        // screen.
        if (NetworkUtils.isNetworkAvailable(this)) {
            // The bar starts at 5 percent, the same base the Integer mapping adds, so early
            // progress items never move it backwards.
            int loc = 5;
            dataUpdater.clean(common_show_flag, visit_show_flag, carport_show_flag, mClass, updateObserver.init(mCompositeDisposable, progressDialog));
            updateProgressbar.setProgress(loc);
            updateProgressValue.setText("下载进度：" + loc + "%");
        } else {
            Toast.makeText(this, "手机没有网络！", Toast.LENGTH_LONG).show();
            updateSureBtn.setEnabled(true);
            updateCancelBtn.setEnabled(true);
        }
    }


    private void stopLocus() {
        Intent intent = new Intent();
        intent.setClass(this, LocusService.class);
        stopService(intent);
    }

    @Override
    public void initData() {
        super.initData();
        // A missing extra defaults to false, which leaves the decision to the stored update day.
        autoUpdate = getIntent().getBooleanExtra("auto_update_code", false);
    }

    @Override
    public void initHead() {
        super.initHead();
        toolbar_title.setText("数据更新");
    }

    @Override
    public void initView() {
        super.initView();
        boolean isFirst = false;
        // An empty value means no update was ever recorded, which counts as a first run and
        // triggers an update.
        String lastTime = preferencesUtil.getString("update_time");
        if (lastTime.isEmpty()) {
            updateLastTime.setText("暂无更新记录");
            isFirst = true;
        } else {
            updateLastTime.setText("上次更新时间：" + lastTime);
            //上次更新时间与当前时间相差一天以上时，自动更新
            long currentTime = DateUtils.currentTimeSeconds();
            long parseTime = DateUtils.parseDayToSeconds(lastTime);
            // Requires at least 24*3600 = 86400 seconds between the parsed stored day and now; a
            // difference of 86399 does not trigger an update.
            if (currentTime - parseTime >= 24 * 3600) {
                isFirst = true;
            }
        }
        updateLastTime.setSelected(true);
        updateProgressValue.setSelected(true);
        // All three data sets are selected each time the screen opens, including for the automatic
        // update started below.
        commonCheckBox.setChecked(true);
        visitCheckBox.setChecked(true);
        carportCheckBox.setChecked(true);
        dataUpdater = new CacheCleaner();
        //need update data
        if (autoUpdate || isFirst) {
            if (locusBusiness == null) {
                locusBusiness = new LocusBusiness(mClass);
            }
            // The locus table is deleted only before an automatic update; a manual start from the
            // confirm button skips this.
            locusBusiness.delTable();
            startDataUpdate();
        }
    }
    @OnClick({R.id.update_cancel_btn, R.id.update_sure_btn})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.update_sure_btn:
                startDataUpdate();
                break;
            case R.id.update_cancel_btn:
                // Cancel closes the screen only when isUpdateFinished finds data; otherwise it
                // warns and the screen stays open.
                if (isUpdateFinished()) finish();
                break;
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key code 4 is always consumed by returning true, even when isUpdateFinished keeps the
        // screen open; other keys go to the superclass.
        if (keyCode == 4) {
            if (isUpdateFinished()) finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_update_data;
    }


    @Override
    protected void onResume() {
        super.onResume();
        // LocusService is stopped each time the screen resumes, not just when it first opens.
        stopLocus();
    }

    /**
     * Returns false only when both the shop count and the goods version are 0, so either one being
     * non-zero allows leaving. Fresh CatalogRepository and ShopManager instances are created on
     * each call.
     */
    private boolean isUpdateFinished() {
        CatalogRepository catalogRepository = new CatalogRepository();
        ShopManager shopManager = new ShopManager(mClass);
        long version = catalogRepository.getGoodsVersion();
        long count = shopManager.getShopCount();
        if (count == 0 && version == 0) {
            Toast.makeText(this, "请确认已更新完毕，否则无法使用软件！", Toast.LENGTH_LONG).show();
            return false;
        }
        return true;
    }
}
