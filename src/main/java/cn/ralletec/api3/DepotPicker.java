package cn.ralletec.api3;

import android.content.Context;
import android.widget.Toast;

import cn.ralletec.MainApp;
import cn.ralletec.dao2.DepotDao;
import cn.ralletec.data.Depot;

import java.util.List;

public class DepotPicker {
    public interface DepotCallback {
        void onDepotSelected(int depotId, String depotName);
        void onCancel();
    }

    private DepotCallback callback;
    private Context context;

    public DepotPicker(DepotCallback callback, Context context) {
        this.callback = callback;
        this.context = context;
        loadDepots();
    }

    private void loadDepots() {
        DepotDao dao = new DepotDao();
        List<Depot> depots = dao.listDepots();

        if (depots.size() <= 0) {
            callback.onDepotSelected(0, "");
        } else if (depots.size() == 1) {
            Depot depot = depots.get(0);
            callback.onDepotSelected(depot.getDepotID(), depot.getDepotName());
        } else {
            showDepotDialog(depots);
        }
    }

    private void showDepotDialog(List<Depot> depots) {
        final ChoiceDialog dialog = new ChoiceDialog(this.context, depots);
        dialog.setCancelable(false);

        dialog.setConfirm("确定", new ChoiceDialog.ConfirmListener() {
            @Override
            public void onConfirm(int depotId, String depotName) {
                if (depotId == 0) {
                    Toast.makeText(MainApp.getContext(), "请选择仓库！", Toast.LENGTH_SHORT).show();
                } else {
                    callback.onDepotSelected(depotId, depotName);
                    dialog.dismiss();
                }
            }
        });
        dialog.setCancel("取消", new ChoiceDialog.CancelListener() {
            @Override
            public void onCancel() {
                callback.onCancel();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

}
