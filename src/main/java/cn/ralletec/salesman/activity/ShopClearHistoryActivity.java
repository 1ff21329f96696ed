/*
 * Shows the clearing history of the shop given by the "shop_id" extra, which defaults to -1.
 * ArrearsService makes the request on each resume, and historyObserver turns a successful JSON
 * reply into one text row per Clear record. A status other than 1 shows the server's message as a
 * toast and leaves the rows as they were.
 */
package cn.ralletec.salesman.activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import android.widget.Toast;

import com.google.gson.Gson;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ralletec.MainApp;
import cn.ralletec.R;
import cn.ralletec.business.ArrearsService;
import cn.ralletec.common.activity.BaseActivity;
import cn.ralletec.common.common.ListDividerDecoration;
import cn.ralletec.api2.BaseResponse;
import cn.ralletec.data.Clear;
import cn.ralletec.network.ProgressObserver;
import cn.ralletec.salesman.adapter.ClearHistoryAdapter;
import cn.ralletec.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class ShopClearHistoryActivity extends BaseActivity {
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    private ClearHistoryAdapter historyAdapter;

    private int shopId = 0;
    private ArrearsService clearModel;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_shop_clear_history;
    }

    @Override
    public void initData() {
        super.initData();
        // The shop ID, read as an integer extra here, is sent as a string with each request.
        shopId = getIntent().getIntExtra("shop_id", -1);
        clearModel = new ArrearsService(mClass);
    }

    @OnClick(R.id.iv_back)
    public void onClickBack() {
        // The back icon simply finishes this screen.
        this.finish();
    }

    @Override
    public void initHead() {
        super.initHead();
        toolbar_title.setText("清欠历史");

    }

    @Override
    public void initView() {
        super.initView();
        rvContent.setLayoutManager(new LinearLayoutManager(this));

        rvContent.addItemDecoration(new ListDividerDecoration(this));
        historyAdapter = new ClearHistoryAdapter(this);
        rvContent.setAdapter(historyAdapter);


    }

    /**
     * Reloaded on every resume: the shop's clearings from the first day to today, one row each
     * (date, amount, remark).
     */
    @Override
    protected void onResume() {
        super.onResume();
        // The start date is the beginning of the Unix epoch, so the range covers every record up
        // to today.
        clearModel.fetchArrearsDetail("1970-01-01", DateUtils.todayDate(), String.valueOf(shopId),
                historyObserver.init(mCompositeDisposable, progressDialog));
    }

    private final ProgressObserver<Object> historyObserver = new ProgressObserver<Object>() {
        @Override
        public void onNext(Object result) {
            super.onNext(result);
            // The raw JSON is parsed twice: once as BaseResponse for the status and message, and
            // again by parseArrearsList for the records.
            String json = (String) result;
            BaseResponse response = new Gson().fromJson(json, BaseResponse.class);
            if (response.getStatus() != 1) {
                Toast.makeText(MainApp.getContext(), response.getMsg(), Toast.LENGTH_SHORT).show();
                return;
            }
            List<String> historys = new ArrayList<>();
            for (Clear clear : clearModel.parseArrearsList(json)) {
                // clearTime is in seconds and the formatter takes milliseconds; multiplying by
                // 1000L keeps the product in long arithmetic. For example, 86400 becomes 86400000
                // before formatting as yyyy-MM-dd.
                historys.add(DateUtils.formatTime(clear.getClearTime() * 1000L, "yyyy-MM-dd") + "  "
                        + clear.getClearMoney() + "元  " + clear.getClearRemark());
            }
            // Replaces all adapter rows; a reply with no records leaves an empty list.
            historyAdapter.setItems(historys);
        }
    };
}
