package cn.ralletec.session;

import io.reactivex.Observer;
import io.reactivex.functions.Function;

import cn.ralletec.MainApp;
import cn.ralletec.api2.ApiRequests;
import cn.ralletec.api2.BaseResponse;
import cn.ralletec.network.RxTransformers;
import cn.ralletec.util.CryptoUtil;
import cn.ralletec.data.User;
import cn.ralletec.login.data.LoginBean;
import cn.ralletec.salesman.bean.LoginResultBean;

import com.google.gson.Gson;

// 登录
public class LoginService {

    public LoginService() {
    }

    /**
     * Username and password go through CryptoUtil.encrypt before the request; uuid, brand, model
     * and api are sent as given.
     */
    public void login(LoginBean loginBean, Class<?> tag, Observer observer) {
        io.reactivex.Observable.create(ApiRequests.login(CryptoUtil.encrypt(loginBean.getUsername()), CryptoUtil.encrypt(loginBean.getPassword()),
                loginBean.getUuid(), loginBean.getBrand(), loginBean.getModel(), loginBean.getApi(), tag))
                .compose(RxTransformers.ioToMainTransformer())
                .compose(RxTransformers.errorHandlingTransformer())
                .map((new Function() {
                    @Override
                    public Object apply(Object o) throws Exception {
                        Gson gson = new Gson();
                        String json = (String) o;
                        // The reply is first read as a BaseResponse only to check its status
                        // field.
                        BaseResponse baseResponse = gson.fromJson(json, BaseResponse.class);
                        // Status 1 is the only success value; the same JSON is then parsed again
                        // as the full LoginResultBean.
                        if (baseResponse.getStatus() == 1) {
                            // 登录成功
                            return gson.fromJson(json, LoginResultBean.class);
                        }
                        // On any other status the observer gets a BaseResponse instead, so it has
                        // to check which of the two types arrived.
                        return baseResponse;
                    }
                }))
                .subscribe(observer);

    }

    /**
     * Stores the user and its permissions in the preference store first, then reloads the
     * in-memory user from it, so that user carries the full seal URL the store builds.
     */
    public void saveUser(User user) {
        MainApp.getUserStore().saveUser(user);
        MainApp.getUserStore().saveUserPermissions(user);
        MainApp.reloadUser();
    }
}
