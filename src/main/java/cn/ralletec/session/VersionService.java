package cn.ralletec.session;

import android.content.Context;
import android.content.DialogInterface;

import c.a.j;
import c.a.p.f;

import cn.ralletec.MainApp;
import cn.ralletec.api2.ApiRequests;
import cn.ralletec.network.RxTransformers;
import cn.ralletec.util.DateUtils;
import cn.ralletec.util.PreferenceStore;
import cn.ralletec.common.activity.BaseActivity;
import cn.ralletec.data.User;
import cn.ralletec.login.data.VersionBean;

import com.google.gson.Gson;

import java.util.Date;

//app更新
public class VersionService {
    public void checkVersion(int versionCode, Class<?> tag, j<VersionBean> callback) {
        // The version code is sent as a string.
        c.a.e_2.a(ApiRequests.fetchAppVersion(versionCode + "", tag))
                .a(RxTransformers.ioToMainTransformer())
                .a(RxTransformers.errorHandlingTransformer())
                .b((new f<Object, VersionBean>() {
                    @Override
                    public VersionBean apply(Object o) throws Exception {
                        Gson g = new Gson();
                        return g.fromJson((String) o, VersionBean.class);
                    }
                }))
                .a(callback);

    }

    /**
     * Adopts the server's car info if the user has none, then warns when the device clock differs
     * from the server time.
     */
    public void checkServerTime(VersionBean versionBean, Context context) {
        User user = MainApp.getUser();
        int carId = versionBean.getCarID();
        String carNo = versionBean.getCarNo();
        PreferenceStore ps = MainApp.getPreferenceStore();
        // Car info is taken over only when the user has no car yet (0) and the server gives a
        // positive id; an existing car is never replaced.
        if (user.getCarID() == 0 && carId > 0) {
            ps.saveCarInfo(carId, carNo);
            user.setCarID(carId);
            user.setCarNo(carNo);
            MainApp.setUser(user);
        }
        // The server time is in seconds; zero or a negative value means there is nothing to check.
        long timestamp = versionBean.getTime();
        if (timestamp <= 0) {
            return;
        }
        Date currentDate = new Date();
        // Both sides are in seconds. For example, device 1000 and server 1650 give a diff of 650,
        // which shows the dialog.
        long diff = Math.abs(currentDate.getTime() / 1000 - timestamp);
        // A difference under 600 seconds (ten minutes) is accepted without a warning.
        if (diff < 600) {
            return;
        }
        // Converted back to milliseconds for Date.
        Date date = new Date(timestamp * 1000);
        String msg = "服务器时间：" + DateUtils.formatDate(date, "yyyy年MM月dd日 HH:mm:ss") + " , 请校准后登录";
        androidx.appcompat.app.c_2.a_2 builder = new androidx.appcompat.app.c_2.a_2(context);
        builder.b("系统提示");
        builder.a(msg);
        builder.c("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Logout happens only when the context is a BaseActivity; any other context just
                // closes the dialog.
                if (context instanceof BaseActivity) {
                    ((BaseActivity) context).logout();
                }
            }
        });
        // The dialog cannot be cancelled, so it can only be closed with the OK button.
        builder.a(false);
        builder.c();
    }
}
