/*
 * Registers the four tap handlers of SalesmanSettingActivity. The up, share, update_log and off
 * views are each looked up by id, kept in a field and given a debouncing listener that calls the
 * matching activity method. No view fields are set on the activity, which finds its own views in
 * initView. unbind clears the target and detaches all four listeners; a second call throws
 * IllegalStateException.
 */
package cn.ralletec.salesman.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ralletec.R;

public class SalesmanSettingActivity_ViewBinding implements Unbinder {
    private SalesmanSettingActivity target;

    private View upView;
    private View shareView;
    private View updateLogView;
    private View offView;

    public SalesmanSettingActivity_ViewBinding(final SalesmanSettingActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails when the layout lacks the id; the string names the method in that
        // error.
        view = Utils.findRequiredView(source, R.id.up, "method 'onClicUp'");
        upView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicUp();
            }
        });
        view = Utils.findRequiredView(source, R.id.share, "method 'onClickShare'");
        shareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickShare();
            }
        });
        view = Utils.findRequiredView(source, R.id.update_log, "method 'onClickVersion'");
        updateLogView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickVersion();
            }
        });
        view = Utils.findRequiredView(source, R.id.off, "method 'onClickoff'");
        offView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickoff();
            }
        });
    }

    @Override
    public void unbind() {
        SalesmanSettingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        // The listeners are detached so that the views no longer reach the activity through them.
        upView.setOnClickListener(null);
        upView = null;
        shareView.setOnClickListener(null);
        shareView = null;
        updateLogView.setOnClickListener(null);
        updateLogView = null;
        offView.setOnClickListener(null);
        offView = null;
    }
}
