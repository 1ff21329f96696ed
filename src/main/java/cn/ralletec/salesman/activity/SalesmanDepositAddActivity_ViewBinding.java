/*
 * Connects the deposit form's views to its fields and click handlers, and later disconnects them.
 * The constructor looks up each required view in the source view, casts it to its field type and
 * stores it on the target. It also gives the three buttons debouncing click listeners that call
 * the target's add-campaign-goods, add-gift-goods and submit methods. unbind clears every view
 * field and removes those listeners; a second call throws because the target reference is already
 * null.
 */
package cn.ralletec.salesman.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ralletec.R;

public class SalesmanDepositAddActivity_ViewBinding implements Unbinder {
    private SalesmanDepositAddActivity target;

    /**
     * The three clickable views are kept so that unbind can detach their listeners after the
     * target fields are cleared.
     */
    private View activityGoodsButtonView;
    private View giveGoodsButtonView;
    private View submitView;

    public SalesmanDepositAddActivity_ViewBinding(final SalesmanDepositAddActivity target, View source) {
        this.target = target;

        View view;
        target.depositAddActivitySpinner = Utils.findRequiredViewAsType(source, R.id.deposit_add_activity_spinner, "field 'depositAddActivitySpinner'", Spinner.class);
        target.depositAddActivityMoney = Utils.findRequiredViewAsType(source, R.id.deposit_add_activity_money, "field 'depositAddActivityMoney'", EditText.class);
        target.depositAddGiveMoney = Utils.findRequiredViewAsType(source, R.id.deposit_add_give_money, "field 'depositAddGiveMoney'", EditText.class);
        target.depositAddActivityRemark = Utils.findRequiredViewAsType(source, R.id.deposit_add_activity_remark, "field 'depositAddActivityRemark'", TextView.class);
        target.depositAddActivityGoodsList = Utils.findRequiredViewAsType(source, R.id.deposit_add_activity_goods_list, "field 'depositAddActivityGoodsList'", RecyclerView.class);
        // The same view serves both as a field and as a click target, so it is looked up once and
        // then cast, instead of through findRequiredViewAsType.
        view = Utils.findRequiredView(source, R.id.deposit_add_activity_goods_button, "field 'depositAddActivityGoodsButton' and method 'addActivityGoodsEvent'");
        target.depositAddActivityGoodsButton = Utils.castView(view, R.id.deposit_add_activity_goods_button, "field 'depositAddActivityGoodsButton'", TextView.class);
        activityGoodsButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.addActivityGoodsEvent();
            }
        });
        target.depositAddGiveGoodsList = Utils.findRequiredViewAsType(source, R.id.deposit_add_give_goods_list, "field 'depositAddGiveGoodsList'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.deposit_add_give_goods_button, "field 'depositAddGiveGoodsButton' and method 'addGiveGoodsEvent'");
        target.depositAddGiveGoodsButton = Utils.castView(view, R.id.deposit_add_give_goods_button, "field 'depositAddGiveGoodsButton'", TextView.class);
        giveGoodsButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.addGiveGoodsEvent();
            }
        });
        target.depositOrderMoney = Utils.findRequiredViewAsType(source, R.id.deposit_order_money, "field 'depositOrderMoney'", TextView.class);
        view = Utils.findRequiredView(source, R.id.deposit_add_submit, "field 'depositAddSubmit' and method 'depositAddSubmitEvent'");
        target.depositAddSubmit = Utils.castView(view, R.id.deposit_add_submit, "field 'depositAddSubmit'", TextView.class);
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.depositAddSubmitEvent();
            }
        });
    }

    @Override
    public void unbind() {
        SalesmanDepositAddActivity target = this.target;
        // A null target means unbind already ran, and calling it again is treated as an error.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.depositAddActivitySpinner = null;
        target.depositAddActivityMoney = null;
        target.depositAddGiveMoney = null;
        target.depositAddActivityRemark = null;
        target.depositAddActivityGoodsList = null;
        target.depositAddActivityGoodsButton = null;
        target.depositAddGiveGoodsList = null;
        target.depositAddGiveGoodsButton = null;
        target.depositOrderMoney = null;
        target.depositAddSubmit = null;

        // The listeners are removed so that the views no longer hold a reference to the activity
        // through the click callbacks.
        activityGoodsButtonView.setOnClickListener(null);
        activityGoodsButtonView = null;
        giveGoodsButtonView.setOnClickListener(null);
        giveGoodsButtonView = null;
        submitView.setOnClickListener(null);
        submitView = null;
    }
}
