package cn.ralletec.driver.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ralletec.R;

/**
 * View binding for DriverHomeActivity: fills the dashboard and drawer fields and routes the home
 * buttons, the drawer entries and the toolbar button to their handlers.
 */
public class DriverHomeActivity_ViewBinding implements Unbinder {
  private DriverHomeActivity target;

  private View carStockView;

  private View carReturnView;

  private View dataRefView;

  private View logoutView;

  private View carportInventoryView;

  private View carportListView;

  private View softInfoView;

  private View sendListView;

  private View orderListView;

  private View carportInventoryBtnView;

  private View carportListBtnView;

  private View toolbarLeftView;

  private View carApplyView;

  private View carApplyBtnView;

  private View carReturnSideView;

  private View applyListView;

  /**
   * Every lookup is required, so the layout must hold all of these views, drawer content included.
   */
  public DriverHomeActivity_ViewBinding(final DriverHomeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.home_btn_car_stock, "field 'home_btn_car_stock' and method 'carStockBtnEvent'");
    target.home_btn_car_stock = Utils.castView(view, R.id.home_btn_car_stock, "field 'home_btn_car_stock'", LinearLayout.class);
    carStockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.carStockBtnEvent();
      }
    });
    view = Utils.findRequiredView(source, R.id.home_btn_car_return, "field 'home_btn_car_return' and method 'carReturnBtnEvent'");
    target.home_btn_car_return = Utils.castView(view, R.id.home_btn_car_return, "field 'home_btn_car_return'", LinearLayout.class);
    carReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.carReturnBtnEvent();
      }
    });
    view = Utils.findRequiredView(source, R.id.home_btn_data_ref, "field 'home_btn_data_ref' and method 'dataRefBtnEvent'");
    target.home_btn_data_ref = Utils.castView(view, R.id.home_btn_data_ref, "field 'home_btn_data_ref'", LinearLayout.class);
    dataRefView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dataRefBtnEvent();
      }
    });
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawerLayout, "field 'drawerLayout'", DrawerLayout.class);
    target.sale_tv_show_left_1 = Utils.findRequiredViewAsType(source, R.id.sale_tv_show_left_1, "field 'sale_tv_show_left_1'", TextView.class);
    target.sale_tv_show_left_2 = Utils.findRequiredViewAsType(source, R.id.sale_tv_show_left_2, "field 'sale_tv_show_left_2'", TextView.class);
    target.sale_tv_show_left_3 = Utils.findRequiredViewAsType(source, R.id.sale_tv_show_left_3, "field 'sale_tv_show_left_3'", TextView.class);
    target.sale_tv_show_right_1 = Utils.findRequiredViewAsType(source, R.id.sale_tv_show_right_1, "field 'sale_tv_show_right_1'", TextView.class);
    target.sale_tv_show_right_2 = Utils.findRequiredViewAsType(source, R.id.sale_tv_show_right_2, "field 'sale_tv_show_right_2'", TextView.class);
    target.sale_tv_show_right_3 = Utils.findRequiredViewAsType(source, R.id.sale_tv_show_right_3, "field 'sale_tv_show_right_3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.logout_layout, "field 'logout_layout' and method 'logoutBtnEvent'");
    target.logout_layout = Utils.castView(view, R.id.logout_layout, "field 'logout_layout'", LinearLayout.class);
    logoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.logoutBtnEvent();
      }
    });
    view = Utils.findRequiredView(source, R.id.sideslip_carport_inventory, "field 'sideslip_carport_inventory' and method 'carportInventoryListBtnEvent'");
    target.sideslip_carport_inventory = Utils.castView(view, R.id.sideslip_carport_inventory, "field 'sideslip_carport_inventory'", LinearLayout.class);
    carportInventoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.carportInventoryListBtnEvent();
      }
    });
    view = Utils.findRequiredView(source, R.id.sideslip_carport_list, "field 'sideslip_carport_list' and method 'carportListBtnEvent'");
    target.sideslip_carport_list = Utils.castView(view, R.id.sideslip_carport_list, "field 'sideslip_carport_list'", LinearLayout.class);
    carportListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.carportListBtnEvent();
      }
    });
    view = Utils.findRequiredView(source, R.id.sideslip_soft_info, "field 'sideslip_soft_info' and method 'softInfoBtnEvent'");
    target.sideslip_soft_info = Utils.castView(view, R.id.sideslip_soft_info, "field 'sideslip_soft_info'", LinearLayout.class);
    softInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.softInfoBtnEvent();
      }
    });
    target.sideslip_user_name = Utils.findRequiredViewAsType(source, R.id.sideslip_user_name, "field 'sideslip_user_name'", TextView.class);
    target.sideslip_role_name = Utils.findRequiredViewAsType(source, R.id.sideslip_role_name, "field 'sideslip_role_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.home_btn_send_list, "field 'home_btn_send_list' and method 'sendListBtnEvent'");
    target.home_btn_send_list = Utils.castView(view, R.id.home_btn_send_list, "field 'home_btn_send_list'", LinearLayout.class);
    sendListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendListBtnEvent();
      }
    });
    view = Utils.findRequiredView(source, R.id.home_btn_order_list, "field 'home_btn_order_list' and method 'orderListBtnEvent'");
    target.home_btn_order_list = Utils.castView(view, R.id.home_btn_order_list, "field 'home_btn_order_list'", LinearLayout.class);
    orderListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.orderListBtnEvent();
      }
    });
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sideslip_carport_inventory_btn, "method 'carportInventoryList'");
    carportInventoryBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.carportInventoryList();
      }
    });
    view = Utils.findRequiredView(source, R.id.sideslip_carport_list_btn, "method 'carportListBtn'");
    carportListBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.carportListBtn();
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_left, "method 'leftBtnEvent'");
    toolbarLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.leftBtnEvent();
      }
    });
    view = Utils.findRequiredView(source, R.id.sideslip_car_apply, "method 'onClickCarApply'");
    carApplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCarApply();
      }
    });
    view = Utils.findRequiredView(source, R.id.sideslip_car_apply_btn, "method 'onClickCarApplyEvent'");
    carApplyBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCarApplyEvent();
      }
    });
    view = Utils.findRequiredView(source, R.id.sideslip_car_return, "method 'onClickCarReturn'");
    carReturnSideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCarReturn();
      }
    });
    view = Utils.findRequiredView(source, R.id.sideslip_apply_list, "method 'onClickApplyList'");
    applyListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickApplyList();
      }
    });
  }

  @Override
  public void unbind() {
    DriverHomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.home_btn_car_stock = null;
    target.home_btn_car_return = null;
    target.home_btn_data_ref = null;
    target.drawerLayout = null;
    target.sale_tv_show_left_1 = null;
    target.sale_tv_show_left_2 = null;
    target.sale_tv_show_left_3 = null;
    target.sale_tv_show_right_1 = null;
    target.sale_tv_show_right_2 = null;
    target.sale_tv_show_right_3 = null;
    target.logout_layout = null;
    target.sideslip_carport_inventory = null;
    target.sideslip_carport_list = null;
    target.sideslip_soft_info = null;
    target.sideslip_user_name = null;
    target.sideslip_role_name = null;
    target.home_btn_send_list = null;
    target.home_btn_order_list = null;
    target.tv_time = null;

    carStockView.setOnClickListener(null);
    carStockView = null;
    carReturnView.setOnClickListener(null);
    carReturnView = null;
    dataRefView.setOnClickListener(null);
    dataRefView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;
    carportInventoryView.setOnClickListener(null);
    carportInventoryView = null;
    carportListView.setOnClickListener(null);
    carportListView = null;
    softInfoView.setOnClickListener(null);
    softInfoView = null;
    sendListView.setOnClickListener(null);
    sendListView = null;
    orderListView.setOnClickListener(null);
    orderListView = null;
    carportInventoryBtnView.setOnClickListener(null);
    carportInventoryBtnView = null;
    carportListBtnView.setOnClickListener(null);
    carportListBtnView = null;
    toolbarLeftView.setOnClickListener(null);
    toolbarLeftView = null;
    carApplyView.setOnClickListener(null);
    carApplyView = null;
    carApplyBtnView.setOnClickListener(null);
    carApplyBtnView = null;
    carReturnSideView.setOnClickListener(null);
    carReturnSideView = null;
    applyListView.setOnClickListener(null);
    applyListView = null;
  }
}
