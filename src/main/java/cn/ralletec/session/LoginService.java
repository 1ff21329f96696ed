package cn.ralletec.session;

import c.a.j;
import c.a.p.f;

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
     * Username and password go through CryptoUtil.encrypt before the request; brand, uuid, model
     * and api are sent as given.
     */
    public void login(LoginBean loginBean, Class<?> tag, j observer) {
        c.a.e_2.a(ApiRequests.login(CryptoUtil.encrypt(loginBean.getUsername()), CryptoUtil.encrypt(loginBean.getPassword()),
                loginBean.getBrand(), loginBean.getUuid(), loginBean.getModel(), loginBean.getApi(), tag))
                .a(RxTransformers.ioToMainTransformer())
                .a(RxTransformers.errorHandlingTransformer())
                .b((new f() {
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
                .a(observer);

    }

    /**
     * Stores the user in the preference store first, then sets it as the in-memory user.
     */
    public void saveUser(User user) {
        MainApp.getPreferenceStore().saveUser(user);
        MainApp.setUser(user);
    }
}
