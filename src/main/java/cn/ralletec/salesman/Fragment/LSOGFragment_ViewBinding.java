/*
 * Binds the fragment's spinner and list fields to views found by ID in the given root view,
 * failing if either is missing; unbind sets both fields back to null, and a second unbind throws
 * IllegalStateException because the first clears the target.
 */
package cn.ralletec.salesman.Fragment;

import android.view.View;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ralletec.R;

public class LSOGFragment_ViewBinding implements Unbinder {
    private LSOGFragment target;

    public LSOGFragment_ViewBinding(LSOGFragment target, View source) {
        this.target = target;

        target.spType = Utils.findRequiredViewAsType(source, R.id.sp_type, "field 'spType'", Spinner.class);
        target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        LSOGFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.spType = null;
        target.rvContent = null;
    }
}
