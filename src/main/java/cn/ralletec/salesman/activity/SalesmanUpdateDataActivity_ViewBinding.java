/*
 * Connects a SalesmanUpdateDataActivity to its layout. The constructor fills the six progress,
 * label and check-box fields plus the two button fields, and sends both buttons' clicks to the
 * activity's onClick(View), which switches on the view id. unbind() nulls every field it set,
 * removes the listeners, and throws if called a second time.
 */
package cn.ralletec.salesman.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ralletec.R;

public class SalesmanUpdateDataActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind(); null means the bindings are already gone.
     */
    private SalesmanUpdateDataActivity target;

    /**
     * Raw button views kept only so unbind() can detach their click listeners.
     */
    private View cancelBtnView;
    private View sureBtnView;

    public SalesmanUpdateDataActivity_ViewBinding(final SalesmanUpdateDataActivity target, View source) {
        this.target = target;

        target.updateProgressbar = Utils.findRequiredViewAsType(source, R.id.updateProgressbar, "field 'updateProgressbar'", ProgressBar.class);
        target.updateProgressValue = Utils.findRequiredViewAsType(source, R.id.updateProgressValue, "field 'updateProgressValue'", TextView.class);
        target.updateLastTime = Utils.findRequiredViewAsType(source, R.id.updateLastTime, "field 'updateLastTime'", TextView.class);
        target.commonCheckBox = Utils.findRequiredViewAsType(source, R.id.checkbox_common, "field 'commonCheckBox'", CheckBox.class);
        target.visitCheckBox = Utils.findRequiredViewAsType(source, R.id.checkbox_visit, "field 'visitCheckBox'", CheckBox.class);
        target.carportCheckBox = Utils.findRequiredViewAsType(source, R.id.checkbox_carport, "field 'carportCheckBox'", CheckBox.class);
        // Each button is looked up once and used twice: it is cast to Button for the activity's
        // field and also given a click listener. castView fails if the view is not a Button.
        cancelBtnView = Utils.findRequiredView(source, R.id.update_cancel_btn, "field 'updateCancelBtn' and method 'onClick'");
        target.updateCancelBtn = Utils.castView(cancelBtnView, R.id.update_cancel_btn, "field 'updateCancelBtn'", Button.class);
        // Clicks go through a DebouncingOnClickListener, so rapid repeats of a tap reach onClick
        // once.
        cancelBtnView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        sureBtnView = Utils.findRequiredView(source, R.id.update_sure_btn, "field 'updateSureBtn' and method 'onClick'");
        target.updateSureBtn = Utils.castView(sureBtnView, R.id.update_sure_btn, "field 'updateSureBtn'", Button.class);
        sureBtnView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        SalesmanUpdateDataActivity target = this.target;
        // Guards against unbinding again after target was cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.updateProgressbar = null;
        target.updateProgressValue = null;
        target.updateLastTime = null;
        target.commonCheckBox = null;
        target.visitCheckBox = null;
        target.carportCheckBox = null;
        target.updateCancelBtn = null;
        target.updateSureBtn = null;

        // Listeners are removed so the released activity is no longer called.
        cancelBtnView.setOnClickListener(null);
        cancelBtnView = null;
        sureBtnView.setOnClickListener(null);
        sureBtnView = null;
    }
}
