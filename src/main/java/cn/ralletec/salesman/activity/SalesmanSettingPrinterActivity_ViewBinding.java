/*
 * Binds SalesmanSettingPrinterActivity to its layout. The rb_58 and rb_big radio buttons are
 * assigned to the activity's fields, and the submit view gets a debouncing listener that calls
 * onclickSubmit. unbind clears the target, both fields and the listener, and throws
 * IllegalStateException if it is called twice.
 */
package cn.ralletec.salesman.activity;

import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ralletec.R;

public class SalesmanSettingPrinterActivity_ViewBinding implements Unbinder {
    private SalesmanSettingPrinterActivity target;

    private View submitView;

    public SalesmanSettingPrinterActivity_ViewBinding(final SalesmanSettingPrinterActivity target,
                                                      View source) {
        this.target = target;

        target.rb58 = Utils.findRequiredViewAsType(source, R.id.rb_58, "field 'rb58'", RadioButton.class);
        target.rbBig = Utils.findRequiredViewAsType(source, R.id.rb_big, "field 'rbBig'", RadioButton.class);
        // Fails when the layout has no submit id; the string names the bound method in that error.
        View view = Utils.findRequiredView(source, R.id.submit, "method 'onclickSubmit'");
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclickSubmit();
            }
        });
    }

    @Override
    public void unbind() {
        SalesmanSettingPrinterActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rb58 = null;
        target.rbBig = null;

        submitView.setOnClickListener(null);
        submitView = null;
    }
}
