package cn.ralletec.network;

import android.app.ProgressDialog;
import android.util.Log;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import c.a.j;

public class ProgressObserver<T> implements j<T> {
    private c.a.n.a_2 mCompositeDisposable;
    private SwipeRefreshLayout srlContent;
    private ProgressDialog progressDialog;

    @Override
    public void onComplete() {

    }

    @Override
    public void onNext(T t) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        if (srlContent != null && srlContent.b()) {
            srlContent.setRefreshing(false);
        }
    }

    @Override
    public void onError(Throwable th) {
        Log.e("MyObserver", "onError: ", th);
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        if (srlContent != null && srlContent.b()) {
            srlContent.setRefreshing(false);
        }
    }

    public ProgressObserver<T> init(c.a.n.a_2 mCompositeDisposable, ProgressDialog progressDialog) {
        if (this.mCompositeDisposable == null) {
            this.mCompositeDisposable = mCompositeDisposable;
        }
        if (this.progressDialog == null) {
            this.progressDialog = progressDialog;
        }
        return this;
    }

    public ProgressObserver<T> init(SwipeRefreshLayout srlContent) {
        if (this.srlContent == null) {
            this.srlContent = srlContent;
        }
        return this;
    }

    @Override
    public void onSubscribe(c.a.n.b_2 d) {
        if (this.mCompositeDisposable != null) {
            this.mCompositeDisposable.c(d);
        }
    }
}
