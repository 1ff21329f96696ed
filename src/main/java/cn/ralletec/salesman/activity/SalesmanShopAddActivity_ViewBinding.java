/*
 * Binds the shop-add screen's views into the activity's fields with ButterKnife helpers and sends
 * clicks on seven views to the activity's single onClick. The constructor finds each view by id
 * under source and casts it to the field's widget type. It attaches a debounced click listener to
 * the four image views, the submit button, the toolbar right title and the map button. Those seven
 * clickable views are also kept in private fields so that unbind can detach their listeners later.
 * unbind may run only once; afterwards neither the activity nor this object holds any view.
 */
package cn.ralletec.salesman.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ralletec.R;

public class SalesmanShopAddActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value here means the bindings were
   * already released.
   */
  private SalesmanShopAddActivity target;

  /**
   * Kept only so unbind can remove its click listener; the same view is also stored in the
   * activity's shopAddIV1 field.
   */
  private View iv1View;

  private View iv2View;

  private View iv3View;

  private View iv4View;

  private View submitView;

  private View firstClickView;

  private View secondClickView;

  /**
   * Every lookup is required. If the layout under source lacks one of these ids, or the view has
   * another type, the ButterKnife helper throws and names the field or method from the description
   * string. The layout and the activity's fields must therefore change together.
   */
  public SalesmanShopAddActivity_ViewBinding(final SalesmanShopAddActivity target, View source) {
    this.target = target;

    View view;
    target.shopAddShopName = Utils.findRequiredViewAsType(source, R.id.shop_add_shopName, "field 'shopAddShopName'", EditText.class);
    target.shopAddBossName = Utils.findRequiredViewAsType(source, R.id.shop_add_bossName, "field 'shopAddBossName'", EditText.class);
    target.shopAddTelephone = Utils.findRequiredViewAsType(source, R.id.shop_add_telephone, "field 'shopAddTelephone'", EditText.class);
    target.shopAddAddress = Utils.findRequiredViewAsType(source, R.id.shop_add_address, "field 'shopAddAddress'", EditText.class);
    target.shopAddRemark = Utils.findRequiredViewAsType(source, R.id.shop_add_remark, "field 'shopAddRemark'", EditText.class);
    target.shopAddSpinnerArea = Utils.findRequiredViewAsType(source, R.id.shop_add_spinnerArea, "field 'shopAddSpinnerArea'", Spinner.class);
    target.shopAddSpinnerClass = Utils.findRequiredViewAsType(source, R.id.shop_add_spinnerClass, "field 'shopAddSpinnerClass'", Spinner.class);
    target.shopAddSpinnerChannel = Utils.findRequiredViewAsType(source, R.id.shop_add_spinnerChannel, "field 'shopAddSpinnerChannel'", Spinner.class);
    target.shopAddSpinnerPayway = Utils.findRequiredViewAsType(source, R.id.shop_add_spinnerPayway, "field 'shopAddSpinnerPayway'", Spinner.class);
    target.shopAddGeographical = Utils.findRequiredViewAsType(source, R.id.shop_add_geographical, "field 'shopAddGeographical'", TextView.class);
    target.shopLine = Utils.findRequiredViewAsType(source, R.id.shop_line, "field 'shopLine'", TextView.class);
    // findRequiredView followed by castView is used instead of findRequiredViewAsType because the
    // view is needed both as a typed field and as a plain View for the click listener.
    view = Utils.findRequiredView(source, R.id.shop_add_iv1, "field 'shopAddIV1' and method 'onClick'");
    target.shopAddIV1 = Utils.castView(view, R.id.shop_add_iv1, "field 'shopAddIV1'", ImageView.class);
    iv1View = view;
    // DebouncingOnClickListener drops a click that arrives while a previous one is still being
    // dispatched, so a quick double tap reaches onClick once; onClick has to tell the seven views
    // apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.shop_add_iv2, "field 'shopAddIV2' and method 'onClick'");
    target.shopAddIV2 = Utils.castView(view, R.id.shop_add_iv2, "field 'shopAddIV2'", ImageView.class);
    iv2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.shop_add_iv3, "field 'shopAddIV3' and method 'onClick'");
    target.shopAddIV3 = Utils.castView(view, R.id.shop_add_iv3, "field 'shopAddIV3'", ImageView.class);
    iv3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.shop_add_iv4, "field 'shopAddIV4' and method 'onClick'");
    target.shopAddIV4 = Utils.castView(view, R.id.shop_add_iv4, "field 'shopAddIV4'", ImageView.class);
    iv4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.shop_add_submitButton, "field 'shopAddSubmitButton' and method 'onClick'");
    target.shopAddSubmitButton = Utils.castView(view, R.id.shop_add_submitButton, "field 'shopAddSubmitButton'", Button.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The toolbar right title and the map button have no matching activity field; they are looked
    // up only to forward clicks, so unbind clears just their listeners.
    view = Utils.findRequiredView(source, R.id.toolbar_rightTitle, "method 'onClick'");
    firstClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.map_btn, "method 'onClick'");
    secondClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Throws IllegalStateException on a second call. Because the target reference is cleared before
   * anything else, a failure partway through still blocks a repeat call.
   */
  @Override
  public void unbind() {
    SalesmanShopAddActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each field the constructor set, so the activity keeps no view references after
    // unbinding.
    target.shopAddShopName = null;
    target.shopAddBossName = null;
    target.shopAddTelephone = null;
    target.shopAddAddress = null;
    target.shopAddRemark = null;
    target.shopAddSpinnerArea = null;
    target.shopAddSpinnerClass = null;
    target.shopAddSpinnerChannel = null;
    target.shopAddSpinnerPayway = null;
    target.shopAddGeographical = null;
    target.shopLine = null;
    target.shopAddIV1 = null;
    target.shopAddIV2 = null;
    target.shopAddIV3 = null;
    target.shopAddIV4 = null;
    target.shopAddSubmitButton = null;

    // Removing the listeners drops the anonymous classes that capture the activity, so the views
    // no longer reach it; each saved view field is then cleared.
    iv1View.setOnClickListener(null);
    iv1View = null;
    iv2View.setOnClickListener(null);
    iv2View = null;
    iv3View.setOnClickListener(null);
    iv3View = null;
    iv4View.setOnClickListener(null);
    iv4View = null;
    submitView.setOnClickListener(null);
    submitView = null;
    firstClickView.setOnClickListener(null);
    firstClickView = null;
    secondClickView.setOnClickListener(null);
    secondClickView = null;
  }
}
