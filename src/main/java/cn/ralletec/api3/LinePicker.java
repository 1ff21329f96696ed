package cn.ralletec.api3;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.widget.Toast;

import cn.ralletec.business.LineManager;
import cn.ralletec.data.Line;
import cn.ralletec.network.ProgressObserver;
import cn.ralletec.api2.BaseResponse;

import java.util.ArrayList;
import java.util.List;

public class LinePicker {
    private Context context;
    private int selectedLineId = 0;
    private String selectedLineName = "";
    private LineCallback listener;
    private LineManager lineManager;

    public LinePicker(final Context context, LineCallback listener) {
        this.context = context;
        this.listener = listener;
        this.lineManager = new LineManager(null);
        List<String> items = new ArrayList<>();
        List<String> ids = new ArrayList<>();
        List<Line> lines = lineManager.getLines();
        for (int i = 0; i < lines.size(); i++) {
            Line line = lines.get(i);
            ids.add(String.valueOf(line.getLineID()));
            items.add(line.getLineName());
        }
        final String[] itemStrings = new String[items.size()];
        items.toArray(itemStrings);
        final String[] idStrings = new String[ids.size()];
        ids.toArray(idStrings);


        AlertDialog.Builder build = new AlertDialog.Builder(this.context);

        build.setTitle("拜访线路");
        int lineId = lineManager.getTodayLineId();
        int sel = -1;
        if (lineId > 0){
            for (int i = 0; i < ids.size(); i++) {
                if (lineId == Integer.parseInt(ids.get(i))) {
                    sel = i;
                    selectedLineId = lineId;
                    selectedLineName = items.get(i);
                }
            }
        }
        build.setSingleChoiceItems(itemStrings, sel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                selectedLineId = Integer.parseInt(idStrings[which]);
                selectedLineName = itemStrings[which];
            }
        });

        final AlertDialog dialog = build.create();
        dialog.setButton(AlertDialog.BUTTON_POSITIVE, "确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                lineManager.setTodayLine(selectedLineId);
                lineManager.uploadTodayLine(selectedLineId, observer);
                listener.onLineSelected(selectedLineId, selectedLineName);
                dialogInterface.dismiss();
            }
        });

        if (ids.size() > 0) {
            dialog.show();
        }
    }

    private ProgressObserver observer = new ProgressObserver<BaseResponse>() {
        @Override
        public void onError(Throwable e) {
            super.onError(e);
            listener.onSubmitResult(false, (Exception) e);
        }

        @Override
        public void onNext(BaseResponse baseResponse) {
            super.onNext(baseResponse);
            if (baseResponse.getStatus() == 1) {
                lineManager.setTodayLine(selectedLineId);
                Log.e("666", "run: " + selectedLineId);
                Toast.makeText(context, "提交成功！", Toast.LENGTH_SHORT).show();
                listener.onSubmitResult(true, null);

            } else {
                Toast.makeText(context, "提交失败！" + baseResponse.getMsg(), Toast.LENGTH_SHORT).show();
                listener.onSubmitResult(false, new Exception());
            }
        }
    };


    public interface LineCallback {
        void onLineSelected(int lineId, String lineName);

        void onSubmitResult(boolean result, Exception e);
    }
}
