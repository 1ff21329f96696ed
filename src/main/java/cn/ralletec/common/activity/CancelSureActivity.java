/*
 * Final confirmation screen for account cancellation. The confirm button sends a request built by
 * ApiRequests through the shared threading and error transformers. It parses the JSON reply into a
 * BaseResponse; status 1 calls logout, and any other status shows the reply's message as a toast.
 * logout clears cached data and the stored user id, finishes every other tracked activity and
 * opens LoginActivity.
 */
package cn.ralletec.common.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import butterknife.OnClick;

import cn.ralletec.R;
import cn.ralletec.api2.ApiRequests;
import cn.ralletec.api2.BaseResponse;
import cn.ralletec.network.ProgressObserver;
import cn.ralletec.network.RxTransformers;
import cn.ralletec.business.CacheCleaner;
import cn.ralletec.common.print.SealCache;
import cn.ralletec.login.activity.LoginActivity;

import com.google.gson.Gson;

/**
 * Final confirmation before the account is cancelled.
 */
public class CancelSureActivity extends BaseActivity {


    @Override
    public void initView() {
        toolbar_title.setText("请再次确认");
        toolbar_left.setImageResource(R.drawable.icon_back);
    }

    /**
     * Clears the cache, the saved seal and the userID preference before closing the other screens.
     * It then starts the login screen and finishes this one last.
     */
    @Override
    public void logout() {
        new CacheCleaner().clearCache();
        SealCache.getInstance().deleteSeal();
        preferencesUtil.putInt("userID", 0);

        // The exact class match keeps this activity in the stack, so it can still start
        // LoginActivity and then finish itself.
        ActivityStack.getInstance().finishAllExcept(CancelSureActivity.class);
        Intent it = new Intent();
        it.setClass(this, LoginActivity.class);
        startActivity(it);
        finish();
    }


    @OnClick({ R.id.tv_cancel, R.id.bt_cancel, R.id.bt_close})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
            case R.id.bt_close:
                finish();
                break;

            case R.id.bt_cancel:
                // Both transformers are applied before map, so the Gson parsing runs downstream of
                // whatever threading and error handling they set up.
                io.reactivex.Observable.create(ApiRequests.fetchDefaultData(CancelSureActivity.class))
                        .compose(RxTransformers.ioToMainTransformer())
                        .compose(RxTransformers.errorHandlingTransformer())
                        .map(new io.reactivex.functions.Function<String, BaseResponse>() {
                            @Override
                            public BaseResponse apply(String s) throws Exception {
                                // A reply that fromJson cannot parse makes it throw inside map,
                                // and RxJava delivers that to onError instead of onNext.
                                Gson gson = new Gson();
                                BaseResponse baseResponse = gson.fromJson(s, BaseResponse.class);
                                return baseResponse;
                            }
                        })
                        .subscribe(new ProgressObserver<BaseResponse>() {


                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                            }

                            @Override
                            public void onNext(BaseResponse response) {
                                super.onNext(response);

                                // Only status 1 counts as success; for any other status, the
                                // server's message is shown as is.
                                if (response.getStatus() == 1)
                                    logout();
                                else
                                    Toast.makeText(getApplicationContext(), response.getMsg(), Toast.LENGTH_SHORT).show();
                            }
                        });
                break;
        }

    }


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_cancel_sure;
    }


}
