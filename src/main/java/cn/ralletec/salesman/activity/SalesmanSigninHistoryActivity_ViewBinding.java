package cn.ralletec.salesman.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ralletec.R;

/**
 * Binds the date field and the sign-in list, and routes the date field and the sign-in button to
 * their handlers.
 */
public class SalesmanSigninHistoryActivity_ViewBinding implements Unbinder {
    private SalesmanSigninHistoryActivity target;

    private View dateView;
    private View submitView;

    public SalesmanSigninHistoryActivity_ViewBinding(final SalesmanSigninHistoryActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.signin_date_view, "field 'signinDateView' and method 'selectDateEvent'");
        target.signinDateView = Utils.castView(view, R.id.signin_date_view, "field 'signinDateView'", TextView.class);
        dateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.selectDateEvent();
            }
        });
        target.signinRecyclerView = Utils.findRequiredViewAsType(source, R.id.signin_recycler_view, "field 'signinRecyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.signin_submit, "method 'signInEvent'");
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.signInEvent();
            }
        });
    }

    @Override
    public void unbind() {
        SalesmanSigninHistoryActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.signinDateView = null;
        target.signinRecyclerView = null;

        dateView.setOnClickListener(null);
        dateView = null;
        submitView.setOnClickListener(null);
        submitView = null;
    }
}
