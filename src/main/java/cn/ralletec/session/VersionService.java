/*
 * Asks the server whether a newer app version exists and parses the reply into a VersionBean.
 * checkServerTime then uses that bean in two steps. It stores the server's car assignment when the
 * current user has none. It also shows a blocking dialog when the device clock differs from the
 * server time by 600 seconds or more, and confirming that dialog logs out.
 */
package cn.ralletec.session;

import android.content.Context;
import android.content.DialogInterface;

import io.reactivex.Observer;
import io.reactivex.functions.Function;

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
    /**
     * The version code is sent as a decimal string.
     */
    public void checkVersion(int versionCode, Class<?> tag, Observer<VersionBean> callback) {
        io.reactivex.Observable.create(ApiRequests.checkUpdate(versionCode + "", tag))
                .compose(RxTransformers.ioToMainTransformer())
                .compose(RxTransformers.errorHandlingTransformer())
                .map((new Function<Object, VersionBean>() {
                    @Override
                    public VersionBean apply(Object o) throws Exception {
                        Gson g = new Gson();
                        return g.fromJson((String) o, VersionBean.class);
                    }
                }))
                .subscribe(callback);

    }

    /**
     * The car update runs before the time checks, so it still happens when the time is missing. It
     * applies only when the user has car id 0 and the server sends a positive id. The time is in
     * seconds: a server time of 1000000 against a device time of 1000700 gives a difference of
     * 700, so the dialog is shown. A difference of 599 returns with no dialog.
     */
    public void checkServerTime(VersionBean versionBean, Context context) {
        User user = MainApp.getCurrentUser();
        int carId = versionBean.getCarID();
        String carNo = versionBean.getCarNo();
        PreferenceStore ps = MainApp.getUserStore();
        if (user.getCarID() == 0 && carId > 0) {
            ps.saveCarInfo(carId, carNo);
            user.setCarID(carId);
            user.setCarNo(carNo);
            MainApp.setCurrentUser(user);
        }
        long timestamp = versionBean.getTime();
        if (timestamp <= 0) {
            return;
        }
        Date currentDate = new Date();
        long diff = Math.abs(currentDate.getTime() / 1000 - timestamp);
        if (diff < 600) {
            return;
        }
        // The time is multiplied by 1000 because Date takes milliseconds.
        Date date = new Date(timestamp * 1000);
        String msg = "服务器时间：" + DateUtils.formatDate(date, "yyyy年MM月dd日 HH:mm:ss") + " , 请校准后登录";
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(context);
        builder.setTitle("系统提示");
        builder.setMessage(msg);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Logout happens only when the dialog's context is a BaseActivity.
                if (context instanceof BaseActivity) {
                    ((BaseActivity) context).logout();
                }
            }
        });
        // Without cancel or a second button, the only way out of the dialog is the confirm action.
        builder.setCancelable(false);
        builder.show();
    }
}
