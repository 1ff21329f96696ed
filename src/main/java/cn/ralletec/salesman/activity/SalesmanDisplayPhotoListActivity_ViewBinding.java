package cn.ralletec.salesman.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ralletec.R;

/**
 * Binds only fields; the photo list is filled in code.
 */
public class SalesmanDisplayPhotoListActivity_ViewBinding implements Unbinder {
  private SalesmanDisplayPhotoListActivity target;

  public SalesmanDisplayPhotoListActivity_ViewBinding(SalesmanDisplayPhotoListActivity target,
      View source) {
    this.target = target;

    target.displayPhotoListName = Utils.findRequiredViewAsType(source, R.id.display_photo_list_name, "field 'displayPhotoListName'", TextView.class);
    target.displayPhotoListRecyclerView = Utils.findRequiredViewAsType(source, R.id.display_photo_list_recycler_view, "field 'displayPhotoListRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SalesmanDisplayPhotoListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.displayPhotoListName = null;
    target.displayPhotoListRecyclerView = null;
  }
}
