/*
 * Connects the check activity's layout views to its fields and routes its back and submit clicks
 * to backClick and OnClick. The constructor finds each required view by id, stores it in the
 * target and attaches debouncing click listeners. It keeps the two clickable views so that unbind
 * can detach their listeners. unbind clears every field it set and can run only once.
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

public class SalesmanDepositAddCheckActivity_ViewBinding implements Unbinder {
    /**
     * Held only until unbind, which sets it to null to mark the bindings as cleared.
     */
    private SalesmanDepositAddCheckActivity target;

    /**
     * Kept so that unbind can remove the listener this constructor attaches.
     */
    private View backView;

    private View submitView;

    public SalesmanDepositAddCheckActivity_ViewBinding(final SalesmanDepositAddCheckActivity target, View source) {
        this.target = target;

        // One local is reused for both clickable views because each one is stored in its own field
        // before the next lookup.
        View view;
        // ButterKnife's required lookups fail with an exception if the id is missing or the view
        // has a different type, so the layout must contain every view listed here.
        target.depositCheckActivityName = Utils.findRequiredViewAsType(source, R.id.deposit_check_activity_name, "field 'depositCheckActivityName'", TextView.class);
        target.depositCheckCustName = Utils.findRequiredViewAsType(source, R.id.deposit_check_cust_name, "field 'depositCheckCustName'", TextView.class);
        target.depositCheckActivityMoney = Utils.findRequiredViewAsType(source, R.id.deposit_check_activity_money, "field 'depositCheckActivityMoney'", TextView.class);
        target.depositCheckGiveMoney = Utils.findRequiredViewAsType(source, R.id.deposit_check_give_money, "field 'depositCheckGiveMoney'", TextView.class);
        target.depositCheckActivityGoodsList = Utils.findRequiredViewAsType(source, R.id.deposit_check_activity_goods_list, "field 'depositCheckActivityGoodsList'", RecyclerView.class);
        target.depositCheckGiveGoodsList = Utils.findRequiredViewAsType(source, R.id.deposit_check_give_goods_list, "field 'depositCheckGiveGoodsList'", RecyclerView.class);
        target.depositCheckTotal = Utils.findRequiredViewAsType(source, R.id.deposit_check_total, "field 'depositCheckTotal'", TextView.class);
        target.depositCheckCollect = Utils.findRequiredViewAsType(source, R.id.deposit_check_collect, "field 'depositCheckCollect'", EditText.class);
        target.depositCheckPaystyleSpinner = Utils.findRequiredViewAsType(source, R.id.deposit_check_paystyle_spinner, "field 'depositCheckPaystyleSpinner'", Spinner.class);
        target.depositCheckRemark = Utils.findRequiredViewAsType(source, R.id.deposit_check_remark, "field 'depositCheckRemark'", EditText.class);
        // The description names both the field and the method, so a lookup failure reports both
        // uses of this view.
        view = Utils.findRequiredView(source, R.id.deposit_check_back, "field 'depositCheckBack' and method 'backClick'");
        target.depositCheckBack = Utils.castView(view, R.id.deposit_check_back, "field 'depositCheckBack'", TextView.class);
        backView = view;
        // A debouncing listener ignores a second click that arrives before the first one has been
        // handled, so a double tap calls backClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.backClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.deposit_check_submit, "field 'depositCheckSubmit' and method 'OnClick'");
        target.depositCheckSubmit = Utils.castView(view, R.id.deposit_check_submit, "field 'depositCheckSubmit'", TextView.class);
        submitView = view;
        // The same debouncing applies to submit, so a double tap sends one checkDepositWarn
        // request rather than two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick();
            }
        });
    }

    @Override
    public void unbind() {
        SalesmanDepositAddCheckActivity target = this.target;
        // A second unbind throws instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.depositCheckActivityName = null;
        target.depositCheckCustName = null;
        target.depositCheckActivityMoney = null;
        target.depositCheckGiveMoney = null;
        target.depositCheckActivityGoodsList = null;
        target.depositCheckGiveGoodsList = null;
        target.depositCheckTotal = null;
        target.depositCheckCollect = null;
        target.depositCheckPaystyleSpinner = null;
        target.depositCheckRemark = null;
        target.depositCheckBack = null;
        target.depositCheckSubmit = null;

        // Detaching the listeners stops them from holding on to the target after unbind.
        backView.setOnClickListener(null);
        backView = null;
        submitView.setOnClickListener(null);
        submitView = null;
    }
}
