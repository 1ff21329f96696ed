/*
 * RxJava observer that clears a screen's loading indicators, a ProgressDialog and a
 * SwipeRefreshLayout spinner, when data or an error arrives. It registers its subscription with a
 * CompositeDisposable so the owner can dispose it. The init methods are chained after construction
 * and only fill fields that are still null, so the first value passed wins.
 */
package cn.ralletec.network;

import android.app.ProgressDialog;
import android.util.Log;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import io.reactivex.Observer;

public class ProgressObserver<T> implements Observer<T> {
    private io.reactivex.disposables.CompositeDisposable mCompositeDisposable;
    private SwipeRefreshLayout srlContent;
    private ProgressDialog progressDialog;

    /**
     * Does nothing, so a stream that completes without emitting leaves the dialog and spinner
     * showing.
     */
    @Override
    public void onComplete() {

    }

    @Override
    public void onNext(T t) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        if (srlContent != null && srlContent.isRefreshing()) {
            srlContent.setRefreshing(false);
        }
    }

    @Override
    public void onError(Throwable th) {
        Log.e("MyObserver", "onError: ", th);
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        if (srlContent != null && srlContent.isRefreshing()) {
            srlContent.setRefreshing(false);
        }
    }

    public ProgressObserver<T> init(io.reactivex.disposables.CompositeDisposable mCompositeDisposable, ProgressDialog progressDialog) {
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

    /**
     * Without an init call that supplies a composite, the subscription is not added to any
     * CompositeDisposable.
     */
    @Override
    public void onSubscribe(io.reactivex.disposables.Disposable d) {
        if (this.mCompositeDisposable != null) {
            this.mCompositeDisposable.add(d);
        }
    }
}
