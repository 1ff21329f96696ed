package cn.ralletec.salesman.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ralletec.R;

/**
 * Binds the fields of SalesmanSubjectAddActivity and routes the submit button to submitSubject.
 */
public class SalesmanSubjectAddActivity_ViewBinding implements Unbinder {
    private SalesmanSubjectAddActivity target;

    private View submitView;

    public SalesmanSubjectAddActivity_ViewBinding(final SalesmanSubjectAddActivity target, View source) {
        this.target = target;

        View view;
        target.subjectAddTypeGroup = Utils.findRequiredViewAsType(source, R.id.subject_add_type_group, "field 'subjectAddTypeGroup'", RadioGroup.class);
        target.subjectAddSubjectSpinner = Utils.findRequiredViewAsType(source, R.id.subject_add_subject_spinner, "field 'subjectAddSubjectSpinner'", Spinner.class);
        target.subjectAddPaystyleSpinner = Utils.findRequiredViewAsType(source, R.id.subject_add_paystyle_spinner, "field 'subjectAddPaystyleSpinner'", Spinner.class);
        target.subjectAddMoney = Utils.findRequiredViewAsType(source, R.id.subject_add_money, "field 'subjectAddMoney'", EditText.class);
        target.subjectAddRemark = Utils.findRequiredViewAsType(source, R.id.subject_add_remark, "field 'subjectAddRemark'", EditText.class);
        view = Utils.findRequiredView(source, R.id.subject_add_submit, "method 'submitSubject'");
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.submitSubject();
            }
        });
    }

    @Override
    public void unbind() {
        SalesmanSubjectAddActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.subjectAddTypeGroup = null;
        target.subjectAddSubjectSpinner = null;
        target.subjectAddPaystyleSpinner = null;
        target.subjectAddMoney = null;
        target.subjectAddRemark = null;

        submitView.setOnClickListener(null);
        submitView = null;
    }
}
