/*
 * Lets a salesman clear outstanding debt for one shop. It lists the shop's arrears orders, lets
 * the user tick orders, totals the ticked debt, and submits the ticked order ids with the amount
 * collected, a channel and a remark. initView relies on initData having run first, because it uses
 * the orders and shop name that initData sets. Row ticks reach selectListener, which updates the
 * select-all checkbox and the total, while a checkbox click sets every row. submitClear checks the
 * input and calls ArrearsService, and the server's answer arrives in clearCallback.
 */
package cn.ralletec.salesman.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ralletec.MainApp;
import cn.ralletec.R;
import cn.ralletec.business.ArrearsService;
import cn.ralletec.business.BasicDataService;
import cn.ralletec.common.activity.BaseNetActivity;
import cn.ralletec.common.common.FullyLinearLayoutManager;
import cn.ralletec.common.common.ListDividerDecoration;
import cn.ralletec.network.ProgressObserver;
import cn.ralletec.data.SpinnerItem;
import cn.ralletec.salesman.adapter.ArrearsOrderAdapter;
import cn.ralletec.salesman.bean.ClearBean;
import cn.ralletec.data.ArrearsOrder;
import cn.ralletec.util.DecimalUtils2;

import java.util.ArrayList;
import java.util.List;

public class SalesmanShopClearActivity extends BaseNetActivity implements View.OnClickListener {

	@BindView(R.id.shop_clear_custname)
	TextView shopClearCustname;
	@BindView(R.id.shop_clear_total)
	TextView shopClearTotal;
	@BindView(R.id.rv_arrears_order)
	RecyclerView mRv;
	@BindView(R.id.shop_clear_checkbox)
	CheckBox shopClearCheckbox;
	@BindView(R.id.shop_clear_money)
	TextView shopClearMoney;
	@BindView(R.id.shop_clear_spinner)
	Spinner spinner;
	@BindView(R.id.shop_clear_collect)
	EditText shopClearCollect;
	@BindView(R.id.order_check_remark)
	EditText orderCheckRemark;

	private String shopName; 
	private String shopMoney;
	private ArrearsOrderAdapter arrearsAdapter;

	private BasicDataService spinnerRepository;
	private ArrearsService orderRepository;
	
	/**
	 * Shop id from the intent extras. It is also passed to the history screen and used as the key
	 * when saving returned arrears.
	 */
	int shopID = 0;
	/**
	 * Id of the channel picked in the spinner; it stays 0 until a selection is reported.
	 */
	private int channelID;
	
	private List<ArrearsOrder> arrears = new ArrayList<>();
	private List<SpinnerItem> spinnerItems = new ArrayList<>();
	
    /**
     * Rebuilt on every submit from the rows ticked at that moment.
     */
    private ArrayList<String> selectIds = new ArrayList<>();
    
	@Override
	public void initData() {
		super.initData();
		Bundle bundle = getIntent().getExtras();
		// The extras bundle must be present; the shop money string is rounded later for display.
		shopID = bundle.getInt("shopId");
		shopName = bundle.getString("shop_name");
		shopMoney = bundle.getString("shop_money");

		orderRepository = new ArrearsService(mClass);
		// Orders are loaded here, before initView hands this list to the adapter.
		arrears = orderRepository.getArrearsOrders(shopID);
	}

	@Override
	public int getLayoutResId() {
		return R.layout.activity_salesman_shop_clear;
	}

	@Override
	public void initHead() {
		super.initHead();
		toolbar_title.setText("清欠欠款");
		// The toolbar's right icon opens this shop's clearing history.
		toolbar_right.setImageResource(R.drawable.icon_shop_more);
		toolbar_right.setOnClickListener(v -> startActivity(
				new Intent(this, ShopClearHistoryActivity.class).putExtra("shop_id", shopID)));
	}


	private void initSpinner() {
		spinnerRepository = new BasicDataService();
		spinnerItems = spinnerRepository.getSpinnerItems();
		
		ArrayAdapter<SpinnerItem> adapter = new ArrayAdapter<>(this,android.R.layout.simple_spinner_dropdown_item, spinnerItems);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner.setAdapter(adapter);		
		spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// The selected item's id string is parsed as an int, so a non-numeric id throws
				// here.
				channelID = Integer.parseInt(spinnerItems.get(position).getID());
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				
			}
		});
	}

	@Override
	public void initView() {
		super.initView();
		
		shopClearCustname.setText(shopName);
		shopClearTotal.setText("" + DecimalUtils2.roundStringToTwo(shopMoney));
		mRv.setLayoutManager(new FullyLinearLayoutManager(this));
		mRv.addItemDecoration(new ListDividerDecoration(this));
		// selectListener is a field initialized when the activity is constructed, so it is already
		// set when the adapter receives it.
		arrearsAdapter = new ArrearsOrderAdapter(SalesmanShopClearActivity.this, arrears,selectListener);
		mRv.setAdapter(arrearsAdapter);
		
		initSpinner();
	}
    
	/**
	 * 明细选中状态变化监听
	 */
	ArrearsOrderAdapter.OnSelectChangedListener selectListener = new ArrearsOrderAdapter.OnSelectChangedListener() {
		@Override
		public void onSelectChanged() {
			// An empty list counts as all selected, so the checkbox is ticked when there are no
			// orders.
			shopClearCheckbox.setChecked(isAllSelected());
			updateMoneyTotal();
		}
	};
	
	/**
	 * 是否都是选中状态
	 */
	private boolean isAllSelected() {
		for (int i = 0; i < arrearsAdapter.getArrearsList().size(); i++) {
			if (!arrearsAdapter.getArrearsList().get(i).isSelect()) {
				return false;
			}
		}
		return true;
	}
	
	@Override
	@OnClick({R.id.shop_clear_checkbox,R.id.shop_clear_submit})
    public void onClick(View v) {
		// Both ids reach this method through the ButterKnife binding.
		switch (v.getId()) {
		case R.id.shop_clear_checkbox:
			toggleSelectAll();
			break;
		case R.id.shop_clear_submit:
			submitClear();
			break;
		}
	}
	
	
	//更新欠款总额
	private void updateMoneyTotal() {
	   // Sums the debt of the ticked rows, formatted by DecimalUtils2.roundToTwo. For example,
	   // ticked rows owing 100.5 and 20.25 give 120.75. The tick flags are read from the adapter's
	   // list and the amounts from arrears at the same index.
	   Double sum = 0.00;
	   for (int i = 0; i < arrearsAdapter.getArrearsList().size(); i++) {
		  if (arrearsAdapter.getArrearsList().get(i).isSelect()) {
			  sum += arrears.get(i).getQianMoney();
		  }
	   }
	   shopClearMoney.setText("" + DecimalUtils2.roundToTwo(sum));
	}

	//全选
	private void toggleSelectAll() {
	    for (int i = 0; i < arrearsAdapter.getArrearsList().size(); i++) {
		   // A CheckBox has already flipped its state when its click is delivered, so every row
		   // takes the box's new state.
		   arrearsAdapter.getArrearsList().get(i).setSelect(shopClearCheckbox.isChecked());
	    }
	    // The whole list is redrawn because any row may have changed.
	    arrearsAdapter.notifyDataSetChanged();
		updateMoneyTotal();
	}		
	
	//提交清欠款
	private void submitClear(){
		selectIds = new ArrayList<>();
		for (int i = 0; i < arrearsAdapter.getArrearsList().size(); i++) {
			if (arrearsAdapter.getArrearsList().get(i).isSelect()) {
				selectIds.add(String.valueOf(arrearsAdapter.getArrearsList().get(i).getOrderID()));
			}
		}
		if (selectIds.size() == 0) {
			Toast.makeText(MainApp.getContext(), "请选择清欠订单！", Toast.LENGTH_SHORT).show();
			return;
		}
		String ca = shopClearCollect.getText().toString();
		// The ticked total is read back from the text that updateMoneyTotal wrote, so that text
		// must stay a plain number that parseDouble accepts.
		Double arrearsMoney = Double.parseDouble(shopClearMoney.getText().toString());
        clearAmount = 0.00;
		// Blank or non-numeric input is rejected. A zero or negative amount is also rejected while
		// the ticked total is non-zero; when the total is zero, any number reaches the next check.
		if (!ca.isEmpty()) {
			try {
				clearAmount = Double.parseDouble(ca);
			} catch (NumberFormatException e) {
				Toast.makeText(MainApp.getContext(),"请填写本次实收！",Toast.LENGTH_SHORT).show();
				return;
			}
			if (arrearsMoney != 0.00 && clearAmount <= 0.00) {
				Toast.makeText(MainApp.getContext(),"请填写本次实收！",Toast.LENGTH_SHORT).show();
				return;
			}
		} else {
			Toast.makeText(MainApp.getContext(),"请填写本次实收！",Toast.LENGTH_SHORT).show();
			return;
		}
        String remark = orderCheckRemark.getText().toString();

        // Amounts are compared by absolute value: with a total of 120.75, 100 is sent and 150 is
        // rejected.
        if (Math.abs(clearAmount) > Math.abs(arrearsMoney)) {
			Toast.makeText(SalesmanShopClearActivity.this, "清欠金额不能大于欠款金额！", Toast.LENGTH_SHORT).show();
			return;  
		}		
	
		progressDialog.show();
		// The observer's init receives the disposable container and the progress dialog before the
		// request starts.
		orderRepository.clearArrears(selectIds, clearAmount, channelID,remark,clearCallback.init(mCompositeDisposable,progressDialog));
	}
	
	/**
	 * Written by submitClear before each request.
	 */
	private double clearAmount = 0.00;
	private ProgressObserver<ClearBean> clearCallback = new ProgressObserver<ClearBean>() {
		@Override
		public void onNext(ClearBean result) {
			super.onNext(result);
			// Status 1 saves the arrears returned in the result under the shop id as a string and
			// shows its message. Any other status only shows the message and leaves the form as it
			// was.
			if (result.getStatus() == 1) {
				orderRepository.saveArrears("" + shopID,result.getArrears());
				Toast.makeText(MainApp.getContext(), result.getMsg(), Toast.LENGTH_SHORT).show();
				// The screen closes only when the status was 1.
				finish();
			} else {
				Toast.makeText(MainApp.getContext(), result.getMsg(), Toast.LENGTH_SHORT).show();
			}
		}

		@Override
		public void onComplete() {
			super.onComplete();
		}
	};
}
