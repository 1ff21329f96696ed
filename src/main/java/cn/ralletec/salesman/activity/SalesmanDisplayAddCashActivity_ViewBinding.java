/*
 * Connects the layout views of SalesmanDisplayAddCashActivity to its fields and click handlers,
 * and undoes that wiring on unbind. The constructor looks up each view in the source view by id
 * and assigns it to the target. Four of them also get a DebouncingOnClickListener that forwards to
 * a handler method. The view references kept in fields exist so that unbind can remove those
 * listeners later.
 */
package cn.ralletec.salesman.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ralletec.R;

public class SalesmanDisplayAddCashActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value marks the bindings as released.
   */
  private SalesmanDisplayAddCashActivity target;

  private View viewDisplayAddTime;

  private View viewDisplayAddCashCancel;

  private View viewDisplayAddCashCopy;

  private View viewDisplayAddCashEdit;

  public SalesmanDisplayAddCashActivity_ViewBinding(final SalesmanDisplayAddCashActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent from source or the view has another
    // type; the quoted text names the field in that error.
    target.displayAddName = Utils.findRequiredViewAsType(source, R.id.display_add_name, "field 'displayAddName'", TextView.class);
    target.displayAddNum = Utils.findRequiredViewAsType(source, R.id.display_add_num, "field 'displayAddNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.display_add_time, "field 'displayAddTime' and method 'selectTimeEvent'");
    target.displayAddTime = Utils.castView(view, R.id.display_add_time, "field 'displayAddTime'", TextView.class);
    viewDisplayAddTime = view;
    // A debouncing listener ignores a click that follows another too closely, so a quick double
    // tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectTimeEvent();
      }
    });
    target.displayAddMoneyView = Utils.findRequiredViewAsType(source, R.id.display_add_money_view, "field 'displayAddMoneyView'", LinearLayout.class);
    target.displayAddMoney = Utils.findRequiredViewAsType(source, R.id.display_add_money, "field 'displayAddMoney'", EditText.class);
    target.displayAddGoodsListTitle = Utils.findRequiredViewAsType(source, R.id.display_add_goods_list_title, "field 'displayAddGoodsListTitle'", LinearLayout.class);
    target.displayAddGoodsRecyclerview = Utils.findRequiredViewAsType(source, R.id.display_add_goods_recyclerview, "field 'displayAddGoodsRecyclerview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.display_add_cash_cancel, "field 'display_add_cash_cancel' and method 'cancelEvent'");
    target.display_add_cash_cancel = Utils.castView(view, R.id.display_add_cash_cancel, "field 'display_add_cash_cancel'", TextView.class);
    viewDisplayAddCashCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cancelEvent();
      }
    });
    // Copy and edit both call editEvent with the clicked view, and editEvent tells them apart by
    // that view's id.
    view = Utils.findRequiredView(source, R.id.display_add_cash_copy, "field 'display_add_cash_copy' and method 'editEvent'");
    target.display_add_cash_copy = Utils.castView(view, R.id.display_add_cash_copy, "field 'display_add_cash_copy'", TextView.class);
    viewDisplayAddCashCopy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.editEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.display_add_cash_edit, "field 'display_add_cash_edit' and method 'editEvent'");
    target.display_add_cash_edit = Utils.castView(view, R.id.display_add_cash_edit, "field 'display_add_cash_edit'", TextView.class);
    viewDisplayAddCashEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.editEvent(v);
      }
    });
  }

  @Override
  public void unbind() {
    SalesmanDisplayAddCashActivity target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is nulled so the activity holds no view references after unbinding.
    target.displayAddName = null;
    target.displayAddNum = null;
    target.displayAddTime = null;
    target.displayAddMoneyView = null;
    target.displayAddMoney = null;
    target.displayAddGoodsListTitle = null;
    target.displayAddGoodsRecyclerview = null;
    target.display_add_cash_cancel = null;
    target.display_add_cash_copy = null;
    target.display_add_cash_edit = null;

    // Listeners are removed through the stored views, since the target fields are already null at
    // this point.
    viewDisplayAddTime.setOnClickListener(null);
    viewDisplayAddTime = null;
    viewDisplayAddCashCancel.setOnClickListener(null);
    viewDisplayAddCashCancel = null;
    viewDisplayAddCashCopy.setOnClickListener(null);
    viewDisplayAddCashCopy = null;
    viewDisplayAddCashEdit.setOnClickListener(null);
    viewDisplayAddCashEdit = null;
  }
}
