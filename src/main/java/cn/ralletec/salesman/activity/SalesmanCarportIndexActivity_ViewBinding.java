/*
 * Connects nine clickable layouts in the index activity's view to the activity's single
 * onClick(View) handler and removes those connections on unbind. The constructor finds each
 * required view by id in the source view and keeps it in a field. It then attaches a debouncing
 * listener that passes the click on to target.onClick, so the activity must tell the views apart
 * by v.getId(). unbind is meant to run once, after construction: it drops the target, then
 * detaches and forgets every stored view, and a second call throws IllegalStateException.
 */
package cn.ralletec.salesman.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ralletec.R;

public class SalesmanCarportIndexActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value is how unbind detects that the
   * bindings are already gone.
   */
  private SalesmanCarportIndexActivity target;

  /**
   * Keeps the view found under apply_carport_stock_linearlayout so unbind can remove its listener;
   * each field below does the same for one other id.
   */
  private View collectionContainer;

  private View abandonOrderContainer;

  private View cashFlowContainer;

  private View orderListContainer;

  private View signinContainer;

  private View goodsAddContainer;

  private View inventoryContainer;

  private View orderGatheringContainer;

  private View signDetailContainer;

  /**
   * The listeners capture the final target parameter, not the field, so nulling the field in
   * unbind does not silence them; unbind removes the listeners from the views instead.
   */
  public SalesmanCarportIndexActivity_ViewBinding(final SalesmanCarportIndexActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, and the quoted text names the
    // binding in that exception's message.
    view = Utils.findRequiredView(source, R.id.apply_carport_stock_linearlayout, "method 'onClick'");
    collectionContainer = view;
    // The debouncing listener drops a click that arrives before its re-enable post has run, so a
    // fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Same lookup-store-listen steps as above, repeated for each remaining id.
    view = Utils.findRequiredView(source, R.id.apply_for_carport_linearlayout, "method 'onClick'");
    abandonOrderContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.carport_apply_list_linearlayout, "method 'onClick'");
    cashFlowContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_carport_linearlayout, "method 'onClick'");
    orderListContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.carport_back_list_linearlayout, "method 'onClick'");
    signinContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.apply_inventory_linearlayout, "method 'onClick'");
    goodsAddContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.carport_inventory_list_linearlayout, "method 'onClick'");
    inventoryContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.carport_history_linearlayout, "method 'onClick'");
    orderGatheringContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.carport_inventory_history_linearlayout, "method 'onClick'");
    signDetailContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Checked before anything is cleared, so a repeated unbind fails fast instead of dereferencing
    // the already-nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listener releases the anonymous class that holds the activity; nulling the
    // field then drops the view itself.
    collectionContainer.setOnClickListener(null);
    collectionContainer = null;
    abandonOrderContainer.setOnClickListener(null);
    abandonOrderContainer = null;
    cashFlowContainer.setOnClickListener(null);
    cashFlowContainer = null;
    orderListContainer.setOnClickListener(null);
    orderListContainer = null;
    signinContainer.setOnClickListener(null);
    signinContainer = null;
    goodsAddContainer.setOnClickListener(null);
    goodsAddContainer = null;
    inventoryContainer.setOnClickListener(null);
    inventoryContainer = null;
    orderGatheringContainer.setOnClickListener(null);
    orderGatheringContainer = null;
    signDetailContainer.setOnClickListener(null);
    signDetailContainer = null;
  }
}
