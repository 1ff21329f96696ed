/*
 * Edits one entry of a list of display cash records passed in by the caller, then hands the whole
 * list back as the activity result. initData copies the chosen entry so that changes stay off the
 * list until they are confirmed. initView fills the fields from that copy and shows either the
 * amount field or the goods list, depending on cash type. The edit and copy buttons both run
 * editEvent, which checks the date against the activity window, writes the amount or the goods
 * total into the copy, and then either replaces the entry or adds to the list. Cancel removes the
 * entry instead.
 */
package cn.ralletec.salesman.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ralletec.R;
import cn.ralletec.util.DateUtils;
import cn.ralletec.common.activity.BaseActivity;
import cn.ralletec.common.common.FullyLinearLayoutManager;
import cn.ralletec.common.common.ListDividerDecoration;
import cn.ralletec.common.widget.DatePickerHelper;
import cn.ralletec.data.DisplayShopCashGoods;
import cn.ralletec.salesman.adapter.DisplayGoodsAdapter;
import cn.ralletec.salesman.data.DisplayShopCash;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

public class SalesmanDisplayAddCashActivity extends BaseActivity {

    @BindView(R.id.display_add_cash_edit)
    TextView display_add_cash_edit;
    @BindView(R.id.display_add_cash_copy)
    TextView display_add_cash_copy;
    @BindView(R.id.display_add_cash_cancel)
    TextView display_add_cash_cancel;

    @BindView(R.id.display_add_name)
    TextView displayAddName;
    @BindView(R.id.display_add_num)
    TextView displayAddNum;
    @BindView(R.id.display_add_time)
    TextView displayAddTime;
    @BindView(R.id.display_add_money_view)
    LinearLayout displayAddMoneyView;
    @BindView(R.id.display_add_money)
    EditText displayAddMoney;//金额
    @BindView(R.id.display_add_goods_list_title)
    LinearLayout displayAddGoodsListTitle;
    @BindView(R.id.display_add_goods_recyclerview)
    RecyclerView displayAddGoodsRecyclerview;

    private String displayName = "";

    /**
     * Index into cashList of the entry being edited; it is shown to the user as period
     * dataPosition + 1, so position 0 shows period 1.
     */
    private int dataPosition = 0;
    /**
     * Bounds of the allowed cash date in seconds, read from the intent; editEvent also accepts a
     * date equal to either bound.
     */
    private int startTime = 0;
    private int endTime = 0;
    private ArrayList<DisplayShopCash> cashList;

    /**
     * Working copy of the cashList entry at dataPosition; every edit goes here and reaches the
     * list only in editEvent.
     */
    private DisplayShopCash copiedCash;
    DatePickerHelper timePicker;

    DisplayGoodsAdapter goodsAdapter;

    /**
     * 存储数据
     */
    List<DisplayShopCashGoods> goodsList;

    /**
     * Copies through Java serialization, so the result shares no objects with the argument; on any
     * exception it logs the error and returns null.
     */
    public DisplayShopCash deepCopy(DisplayShopCash object) {
        try {
            ByteArrayOutputStream bo = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(bo);

            oos.writeObject(object);
            ByteArrayInputStream bi = new ByteArrayInputStream(bo.toByteArray());
            ObjectInputStream ois = new ObjectInputStream(bi);
            return (DisplayShopCash) ois.readObject();
        } catch (Exception e) {
            Log.e(TAG, "deepCopy: " + e);
            return null;
        }
    }


    @OnClick(R.id.display_add_cash_cancel)
    public void cancelEvent() {
        // At least one entry must remain: with a single entry a toast refuses deletion and the
        // activity stays open. Otherwise the entry at dataPosition is removed and the shortened
        // list goes back with result code 1001.
        if (cashList.size() > 1) {
            cashList.remove(dataPosition);
            Intent data = new Intent();
            data.putParcelableArrayListExtra("data", cashList);
            setResult(1001, data);
            finish();
        } else {
            Toast.makeText(this, "不可删除", Toast.LENGTH_SHORT).show();
        }
    }


    @OnClick({R.id.display_add_cash_edit, R.id.display_add_cash_copy})
    public void editEvent(View v) {
        // The date text is converted to seconds and checked inclusively: with startTime 1000 and
        // endTime 2000, a date of 2000 passes and 2001 is rejected before the copy is touched.
        int dataVerifyTime = (int) DateUtils.parseDayToSeconds(displayAddTime.getText().toString());

        if (dataVerifyTime < startTime || dataVerifyTime > endTime) {
            Toast.makeText(this, "兑付时间超出活动日期!", Toast.LENGTH_LONG).show();
            return;
        }

        copiedCash.setCashTime(dataVerifyTime);
        if (copiedCash.getCashType() == 1) {//金额
            // An empty or non-numeric amount field is rejected with a message.
            try {
                copiedCash.setCheckMoney(Double.parseDouble(displayAddMoney.getText().toString()));
            } catch (NumberFormatException e) {
                Toast.makeText(this, "请输入正确的金额", Toast.LENGTH_SHORT).show();
                return;
            }
        } else {//商品
            copiedCash.setGoodsList(goodsAdapter.getGoods());

            // The goods total starts at zero and adds price times checked count for each item: 3.5
            // × 2 plus 10 × 1 gives 17.0.
            copiedCash.setCheckMoney(0.00);
            for (int i = 0; i < copiedCash.getGoodsList().size(); i++) {
                copiedCash.setCheckMoney(copiedCash.getCheckMoney()
                        + copiedCash.getGoodsList().get(i).getGoodsPrice()
                        * copiedCash.getGoodsList().get(i).getCheckNum());
            }
        }

        // 复制时保留原数据，编辑时替换
        cashList.add(copiedCash);

        // For edit, the original at dataPosition is removed after the copy was appended, so the
        // edited entry moves to the end of the list; copy keeps both entries.
        if (v.getId() == R.id.display_add_cash_edit) {//替换
            cashList.remove(dataPosition);
        }

        Intent data = new Intent();
        data.putParcelableArrayListExtra("data", cashList);
        setResult(1001, data);
        finish();

    }

    @Override
    public void initData() {
        super.initData();
        // Intent extras supply the name, the date window, the full list and the index of the entry
        // to edit.
        displayName = getIntent().getStringExtra("displayName");
        startTime = getIntent().getIntExtra("star_time", 0);
        endTime = getIntent().getIntExtra("end_time", 0);

        cashList = getIntent().getParcelableArrayListExtra("data");
        dataPosition = getIntent().getIntExtra("data_position", 0);

        // The entry is copied before anything else reads it; goodsList is the goods list held by
        // the copy and feeds the adapter in initView.
        copiedCash = deepCopy(cashList.get(dataPosition));
        goodsList = copiedCash.getGoodsList();
    }

    @Override
    public void initHead() {
        super.initHead();
        toolbar_title.setText("客户付费陈列编辑");
    }

    @Override
    public void initView() {
        super.initView();
        displayAddName.setText(displayName);
        displayAddNum.setText("第" + (dataPosition + 1) + "期");
        displayAddTime.setText(DateUtils.formatTime(cashList.get(dataPosition).getCashTime() * 1000L, "yyyy-MM-dd"));
        // An entry whose check amount is still zero shows its cash amount as the default:
        // cashMoney 50.0 with checkMoney 0 shows 50.0.
        if (cashList.get(dataPosition).getCheckMoney() == 0) {
            copiedCash.setCheckMoney(copiedCash.getCashMoney());
        }
        displayAddMoney.setText(copiedCash.getCheckMoney() + "");

        goodsAdapter = new DisplayGoodsAdapter(this, goodsList, 1);
        displayAddGoodsRecyclerview.setAdapter(goodsAdapter);
        displayAddGoodsRecyclerview.setLayoutManager(new FullyLinearLayoutManager(this));
        displayAddGoodsRecyclerview.addItemDecoration(new ListDividerDecoration(this));

        if (copiedCash.getCashType() == 1) {//金额
            displayAddGoodsListTitle.setVisibility(View.GONE);
            displayAddGoodsRecyclerview.setVisibility(View.GONE);
        } else {
            displayAddMoneyView.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.display_add_time)
    public void selectTimeEvent() {
        // The picker is given the time field; editEvent later reads that field's text as the
        // chosen date.
        timePicker = new DatePickerHelper(this);
        timePicker.showDatePickerFor(displayAddTime);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.salesman_display_add_cash_activity;
    }
}
