/*
 * Lets a driver choose which data sets to sync, downloads them through UpdateDataRepository and
 * imports the result. startUpdate is the single entry point, called from the confirm button or
 * automatically from initView when the launching intent asks for it. It locks both buttons and
 * starts the fetch. updateCallback then handles each event by type: Integer ticks move the bar, a
 * String payload is imported, and an Exception or error resets the screen. After an import the
 * cached data and user are reloaded, today's date is stored on success, and the screen closes.
 */
package cn.ralletec.driver.activity;

import android.content.Intent;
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
import cn.ralletec.util.NetworkUtils;
import cn.ralletec.common.activity.BaseNetActivity;
import cn.ralletec.api.UpdateDataRepository;
import cn.ralletec.network.ProgressObserver;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 司机更新数据界面
 */

public class DriverUpdateDataActivity extends BaseNetActivity {

    @BindView(R.id.update_progressbar)
    ProgressBar updateProgressbar;
    @BindView(R.id.update_progress_value)
    TextView updateProgressValue;
    @BindView(R.id.update_last_time)
    TextView updateLastTime;
    @BindView(R.id.common_checkbox)
    CheckBox commonCheckBox;
    @BindView(R.id.carport_checkbox)
    CheckBox carportCheckBox;
    @BindView(R.id.update_plan_checkbox)
    CheckBox updatePlanCheckbox;
    @BindView(R.id.update_cancel_btn)
    Button updateCancelBtn;
    @BindView(R.id.update_sure_btn)
    Button updateSureBtn;

    /**
     * Set in initData and read in initView, so it only starts an update if initData has already
     * run.
     */
    private boolean autoUpdate = false;

    private UpdateDataRepository updateRepository = new UpdateDataRepository();
    /**
     * Counts Integer progress events, capped at 100. It is reset to 0 on any failure so that a
     * retry starts the bar from the bottom again.
     */
    private int progressCount = 0;

    private ProgressObserver updateCallback = new ProgressObserver() {
        @Override
        public void onError(Throwable e) {
            super.onError(e);
            // Puts the screen back in its idle state and unlocks both buttons so the user can
            // retry or leave.
            progressCount = 0;
            updateProgressbar.setProgress(0);
            updateProgressValue.setText("下载进度：0%");
            updateSureBtn.setEnabled(true);
            updateCancelBtn.setEnabled(true);
            Toast.makeText(DriverUpdateDataActivity.this, "数据更新失败，请检查网络连接！", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onNext(Object o) {
            super.onNext(o);
            // Each Integer event adds one tick whatever its value, and ticks map onto the 5–90%
            // band. For example, 50 ticks give 5 + 4250/100 = 47%, and the 100-tick cap gives
            // exactly 90%.
            if (o instanceof Integer) {
                if (progressCount < 100) {
                    progressCount ++;
                }
                int progress = 5 + progressCount * 85 / 100;
                updateProgressbar.setProgress(progress);
                updateProgressValue.setText("下载进度：" + progress + "%");
            } else if (o instanceof String) {
                Logger.d("司机端数据更新" + o.toString());
                updateProgressbar.setProgress(90);
                updateProgressValue.setText("下载进度：" + 90 + "%");

                boolean importOK = updateRepository.importSyncData(DriverUpdateDataActivity.this, (String)o);
                // Caches are reloaded whether or not the import succeeded.
                MainApp.loadCachedData();
                MainApp.reloadUser();
                // The yyyy-MM-dd date is stored only on success, under the "update_time" key that
                // initView displays.
                if (importOK) {
                    long dateTaken = System.currentTimeMillis();
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                    String date = dateFormat.format(new Date(dateTaken));
                    preferencesUtil.putString("update_time", date);
                }
                if (importOK)
                    Toast.makeText(MainApp.getContext(), "更新成功", Toast.LENGTH_SHORT).show();
                else
                    Toast.makeText(MainApp.getContext(), "更新失败", Toast.LENGTH_SHORT).show();
                // Closes the screen after both success and failure.
                finish();
            } else if (o instanceof Exception) {
                progressCount = 0;
                updateProgressbar.setProgress(0);
                updateProgressValue.setText("下载进度：0%");
                updateSureBtn.setEnabled(true);
                updateCancelBtn.setEnabled(true);
            }
        }
    };

    @OnClick(R.id.update_cancel_btn)
    public void cancelUpdataEvent() {
        finish();
    }

    @Override
    public void initData() {
        super.initData();
        Intent intent = getIntent();
        autoUpdate = intent.getBooleanExtra("auto_update_code", false);
    }

    @Override
    public void initHead() {
        super.initHead();
        toolbar_title.setText("数据更新");
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.driver_activity_update;
    }

    @Override
    public void initView() {
        super.initView();
        String last = MainApp.getUserStore().getString("update_time");
        // An empty stored value means no sync has been recorded yet.
        if (last.isEmpty()) {
            updateLastTime.setText("暂无更新记录");
        } else {
            updateLastTime.setText(last);
        }

        if (autoUpdate) {
            startUpdate();
        }
    }

    @OnClick(R.id.update_sure_btn)
    public void updateSubmitEvent() {
        startUpdate();
    }

    private void startUpdate() {
        // Both buttons are locked before anything else so a second tap cannot start a parallel
        // fetch. They are unlocked again on the no-network path, in onError, and on an Exception
        // event.
        updateSureBtn.setEnabled(false);
        updateCancelBtn.setEnabled(false);

        // Each checkbox becomes a 0/1 flag telling the repository whether to include that data
        // set.
        int commonFlag = commonCheckBox.isChecked()?1:0;
        int carportFlag = carportCheckBox.isChecked()?1:0;
        int planFlag = updatePlanCheckbox.isChecked()?1:0;

        // Network availability is checked before the bar is touched, so an offline attempt leaves
        // the progress display unchanged.
        boolean ok = NetworkUtils.isNetworkAvailable(this);
        if (!ok) {
            updateSureBtn.setEnabled(true);
            updateCancelBtn.setEnabled(true);
            Toast.makeText(this, "手机没有网络！", Toast.LENGTH_LONG).show();
            return;
        }
        updateProgressbar.setProgress(5);
        updateProgressValue.setText("下载进度：" + 5 + "%");
        // The observer is passed through init with the activity's disposable container and
        // progress dialog on every start.
        updateRepository.fetchByIds(commonFlag, carportFlag, planFlag, mClass, updateCallback.init(mCompositeDisposable, progressDialog));
    }
}
