/*
 * Base fragment that inflates the layout given by getLayoutResId and binds its views with
 * ButterKnife. It then prepares a non-cancelable spinner dialog and calls initData and then
 * initView. Subclasses can track a timeout in whole seconds through resetStartTime and isTimedOut.
 */
package cn.ralletec.common.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

public abstract class LoadingFragment extends Fragment {
    public ProgressDialog progressDialog;

    /**
     * Seconds since the epoch. Left at 0, isTimedOut is true at once, since the current time far
     * exceeds 120.
     */
    protected long startTime = 0;
    protected long timeoutSeconds = 120;

    @Override
    public android.view.View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutResId(), container, false);
        ButterKnife.bind(this, view);
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setTitle("提示");
        progressDialog.setMessage("网络请求中...");
        initData();
        initView();
        return view;
    }

    protected abstract int getLayoutResId();

    public boolean isTimedOut() {
        // Both times are truncated to whole seconds, so the strict comparison is accurate to about
        // one second.
        return System.currentTimeMillis() / 1000 - startTime > timeoutSeconds;
    }

    protected void resetStartTime() {
        startTime = System.currentTimeMillis() / 1000;
    }

    public void initData() {
    }

    public void initView() {
    }

    public void showProgress() {
        // Does nothing before onCreateView has created the dialog.
        if (progressDialog != null)
            progressDialog.show();
    }

}
