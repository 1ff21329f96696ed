package cn.ralletec.api3;

import android.content.Context;

import cn.ralletec.MainApp;
import cn.ralletec.common.widget.DialogHelper;

/**
 * Checks, when made, whether a car-stock action may go ahead: the salesman must have a car, and
 * no car-stock bill may be left untreated (the "untreated" preference the shop list stores from
 * the server). When either fails it tells the user and sets blocked.
 */
public class CarApplyChecker {
    public boolean blocked = false;

    public CarApplyChecker(Context context, int carId) {
        if (carId == 0) {
            blocked = true;
            DialogHelper.getInstance().showMessage(context, 0, "提示", "业务员未绑定车辆，不能进行车存相关的操作！");
        } else if (MainApp.getUserStore().getBoolean("untreated")) {
            blocked = true;
            DialogHelper.getInstance().showMessage(context, 0, "提示", "存在未处理的车存单据，请及时处理");
        }
    }
}
