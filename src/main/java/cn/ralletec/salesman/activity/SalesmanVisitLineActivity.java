/*
 * Lists the salesman's visit lines and shows the name of today's line. initData loads the lines
 * and today's line id from LineManager. initView shows them in a RecyclerView and opens a
 * LinePicker when lines exist but no positive today id is set, and onResume reloads the list into
 * the adapter. The refresh button asks for confirmation, then fetches line updates through
 * lineUpdateObserver, which saves them and repeats the today-line lookup. A page change opens
 * SalesmanVisitShopActivity with the line id it receives.
 */
package cn.ralletec.salesman.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ralletec.MainApp;
import cn.ralletec.R;
import cn.ralletec.common.activity.BaseNetActivity;
import cn.ralletec.common.common.FullyLinearLayoutManager;
import cn.ralletec.common.common.ListDividerDecoration;
import cn.ralletec.business.LineManager;
import cn.ralletec.callback.OnPageListener;
import cn.ralletec.api3.LinePicker;
import cn.ralletec.network.ProgressObserver;
import cn.ralletec.salesman.adapter.VisitLineAdapter;
import cn.ralletec.salesman.bean.GetLineUpdataBean;
import cn.ralletec.salesman.data.VisitLine;

import java.util.ArrayList;
import java.util.List;

/**
 * 拜访线路
 */


public class SalesmanVisitLineActivity extends BaseNetActivity implements OnPageListener {


    @BindView(R.id.visitLineTodayLine)
    TextView visitLineTodayLine;
    @BindView(R.id.updateBtn)
    ImageButton updateBtn;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_visit_line;
    }

    /**
     * Stays -1 until initData runs; any value of 0 or below is treated as no line chosen for
     * today.
     */
    private int selectedLineId = -1;
    List<VisitLine> visitLines = null;
    VisitLineAdapter lineAdapter = null;
    RecyclerView lineRecyclerView = null;
    /**
     * Created in initData and shared by the first load, the onResume reloads and the update flow.
     */
    private LineManager lineManager;
    @Override
    public void initData() {
        super.initData();
        lineManager = new LineManager(mClass);
        visitLines = new ArrayList<>();
        List<VisitLine> lineList = lineManager.buildVisitLines();
        if (lineList.size() > 0) {
            visitLines.addAll(lineList);
        }
        // Today's line id; it is matched against line ids below.
        selectedLineId=lineManager.getTodayLineId();
    }

    @Override
    public void initHead() {
        super.initHead();
        toolbar_title.setText("拜访线路");
    }

    @Override
    public void initView() {
        super.initView();
        lineRecyclerView = (RecyclerView) findViewById(R.id.lineRecyclerView);
        lineRecyclerView.setLayoutManager(new FullyLinearLayoutManager(this));
        lineAdapter = new VisitLineAdapter(this, visitLines, this);
        lineRecyclerView.setAdapter(lineAdapter);
        lineRecyclerView.addItemDecoration(new ListDividerDecoration(this));

        // Only the first line with a matching id is shown; if none matches, the label keeps its
        // layout text.
        for(int i=0;i<visitLines.size();i++){
            if(visitLines.get(i).getLineID()==selectedLineId){
                 visitLineTodayLine.setText(visitLines.get(i).getLineName());
                 break;
            }
        }

        // The picker opens by itself only when there is something to pick and today's id is not
        // positive.
        if (visitLines.size() > 0 && selectedLineId <= 0) {
            showLinePicker();
        }
    }

    @OnClick({R.id.updateBtn, R.id.refreshBtn})
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.updateBtn:
                showLinePicker();
                break;
            case R.id.refreshBtn:
                confirmUpdateLines();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        reloadVisitLines();
    }

    private void reloadVisitLines() {
        // The field gets a new list instead of being refilled, so the adapter receives it through
        // setLines; the list passed to the adapter's constructor is left as it was.
        visitLines = new ArrayList<>();
        List<VisitLine> lineList = lineManager.buildVisitLines();
        if (lineList.size() > 0) {
            visitLines.addAll(lineList);
        }

        lineAdapter.setLines(visitLines);
    }

    private void showLinePicker() {
        // With no lines, a toast is shown instead of the picker.
        if (visitLines.size() > 0) {
            new LinePicker(this, new LinePicker.LineCallback() {
                @Override
                public void onSubmitResult(boolean success, Exception exception) {

                }

                @Override
                public void onLineSelected(int lineId, String lineName) {
                    // An empty name leaves the label unchanged.
                    if (!lineName.isEmpty()) {
                        visitLineTodayLine.setText(lineName);
                    }
                }
            });
        }else{
            Toast.makeText(SalesmanVisitLineActivity.this, "暂无线路", Toast.LENGTH_SHORT).show();
        }

    }

    private ProgressObserver lineUpdateObserver = new ProgressObserver<GetLineUpdataBean>() {
        @Override
        public void onNext(GetLineUpdataBean pair) {
            super.onNext(pair);
            // Only status 1 counts as success; any other status shows the response's message and
            // changes nothing locally.
            if (pair.getStatus()==1) {
                // Lines are saved before reloading, so the reload and the today-id lookup below
                // see the new data.
                lineManager.saveLineShops(pair.getLine(), pair.getLine_shop());
                reloadVisitLines();
                selectedLineId=lineManager.getTodayLineId();
                for(int i=0;i<visitLines.size();i++){
                    if(visitLines.get(i).getLineID()==selectedLineId){
                        visitLineTodayLine.setText(visitLines.get(i).getLineName());
                        break;
                    }
                }


                Toast.makeText(MainApp.getContext(),"更新成功", Toast.LENGTH_SHORT).show();

                // Same rule as in initView: if the update leaves no positive today id, the picker
                // opens.
                if (visitLines.size() > 0 && selectedLineId <= 0) {
                    showLinePicker();
                }
            } else {
                Toast.makeText(MainApp.getContext(), pair.getMsg(), Toast.LENGTH_SHORT).show();
            }
        }
    };

    private void confirmUpdateLines() {
        new AlertDialog.Builder(this).setTitle("更新数据提示")
                .setMessage("确认更新拜访线路？")
                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The progress dialog is shown before the request, and lineUpdateObserver
                        // is initialised with it and the activity's disposable container.
                        progressDialog.show();
                        lineManager.fetchLineUpdate(lineUpdateObserver.init(mCompositeDisposable, progressDialog));
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .show();
    }


    @Override
    public void onPageChanged(int lineID) {
        Intent intent=new Intent(SalesmanVisitLineActivity.this,SalesmanVisitShopActivity.class);
        intent.putExtra("lineID",lineID);
        startActivity(intent);

    }
}
