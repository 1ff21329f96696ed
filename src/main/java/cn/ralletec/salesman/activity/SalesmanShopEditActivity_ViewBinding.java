/*
 * Connects SalesmanShopEditActivity's bound fields and click handler to views found under a source
 * view, using ButterKnife's Utils helpers. The constructor looks up each required view by id,
 * assigns it to the activity's field and checks its type. On the map link, submit button, line row
 * and four photo views it installs a debouncing listener that forwards to the activity's onClick.
 * unbind clears the fields and detaches those listeners, and can run only once.
 */
package cn.ralletec.salesman.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ralletec.R;

public class SalesmanShopEditActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which marks the binding as cleared.
   */
  private SalesmanShopEditActivity target;

  /**
   * Each clickable view is kept in its own field so unbind can remove its listener.
   */
  private View view2131231666;

  private View view2131231651;

  private View view2131231638;

  private View view2131231639;

  private View view2131231640;

  private View view2131231641;

  private View view2131231322;

  public SalesmanShopEditActivity_ViewBinding(final SalesmanShopEditActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is absent or the view is not of the given type,
    // naming the field in its message.
    target.shop_add_shop_name = Utils.findRequiredViewAsType(source, R.id.shop_add_shop_name, "field 'shop_add_shop_name'", EditText.class);
    target.shop_add_boss_name = Utils.findRequiredViewAsType(source, R.id.shop_add_boss_name, "field 'shop_add_boss_name'", EditText.class);
    target.shop_add_telephone = Utils.findRequiredViewAsType(source, R.id.shop_add_telephone, "field 'shop_add_telephone'", EditText.class);
    target.shop_add_address = Utils.findRequiredViewAsType(source, R.id.shop_add_address, "field 'shop_add_address'", EditText.class);
    target.shop_add_geographical = Utils.findRequiredViewAsType(source, R.id.shop_add_geographical, "field 'shop_add_geographical'", TextView.class);
    view = Utils.findRequiredView(source, R.id.shop_add_baidu_map, "field 'shop_add_baidu_map' and method 'onClick'");
    target.shop_add_baidu_map = Utils.castView(view, R.id.shop_add_baidu_map, "field 'shop_add_baidu_map'", TextView.class);
    view2131231666 = view;
    // ButterKnife's DebouncingOnClickListener ignores further taps until the one being handled has
    // been dispatched, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shop_add_submit, "field 'shop_add_submit' and method 'onClick'");
    target.shop_add_submit = Utils.castView(view, R.id.shop_add_submit, "field 'shop_add_submit'", Button.class);
    view2131231651 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
    target.shopAddSpinnerArea = Utils.findRequiredViewAsType(source, R.id.shop_add_spinner_area, "field 'shopAddSpinnerArea'", Spinner.class);
    target.shopAddSpinnerClass = Utils.findRequiredViewAsType(source, R.id.shop_add_spinner_class, "field 'shopAddSpinnerClass'", Spinner.class);
    target.shopAddSpinnerChannel = Utils.findRequiredViewAsType(source, R.id.shop_add_spinner_channel, "field 'shopAddSpinnerChannel'", Spinner.class);
    target.shopAddSpinnerPayway = Utils.findRequiredViewAsType(source, R.id.shop_add_spinner_payway, "field 'shopAddSpinnerPayway'", Spinner.class);
    target.shopLine = Utils.findRequiredViewAsType(source, R.id.shopLine, "field 'shopLine'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llLine, "field 'llLine' and method 'onClick'");
    target.llLine = Utils.castView(view, R.id.llLine, "field 'llLine'", LinearLayout.class);
    view2131231322 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The photo views are looked up here only to attach listeners; the shopAddList field is built
    // from them at the end.
    view = Utils.findRequiredView(source, R.id.shop_add_photo1, "method 'onClick'");
    view2131231638 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shop_add_photo2, "method 'onClick'");
    view2131231639 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shop_add_photo3, "method 'onClick'");
    view2131231640 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shop_add_photo4, "method 'onClick'");
    view2131231641 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Builds shopAddList in photo1 to photo4 order, the order loadPictures uses when index i shows
    // picPaths[i]; this replaces the list the activity created. listFilteringNull drops null
    // entries.
    target.shopAddList = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.shop_add_photo1, "field 'shopAddList'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.shop_add_photo2, "field 'shopAddList'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.shop_add_photo3, "field 'shopAddList'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.shop_add_photo4, "field 'shopAddList'", ImageView.class));
  }

  /**
   * A second call throws IllegalStateException because target is already null. Each bound field is
   * set to null and each stored view's listener removed, so the views no longer reach the
   * activity.
   */
  @Override
  public void unbind() {
    SalesmanShopEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shop_add_shop_name = null;
    target.shop_add_boss_name = null;
    target.shop_add_telephone = null;
    target.shop_add_address = null;
    target.shop_add_geographical = null;
    target.shop_add_baidu_map = null;
    target.shop_add_submit = null;
    target.scrollView = null;
    target.shopAddSpinnerArea = null;
    target.shopAddSpinnerClass = null;
    target.shopAddSpinnerChannel = null;
    target.shopAddSpinnerPayway = null;
    target.shopLine = null;
    target.llLine = null;
    target.shopAddList = null;

    // Each listener is removed before its view reference is dropped, one pair per clickable view.
    view2131231666.setOnClickListener(null);
    view2131231666 = null;
    view2131231651.setOnClickListener(null);
    view2131231651 = null;
    view2131231638.setOnClickListener(null);
    view2131231638 = null;
    view2131231639.setOnClickListener(null);
    view2131231639 = null;
    view2131231640.setOnClickListener(null);
    view2131231640 = null;
    view2131231641.setOnClickListener(null);
    view2131231641 = null;
    view2131231322.setOnClickListener(null);
    view2131231322 = null;
  }
}
