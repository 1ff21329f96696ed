/*
 * Binds ImageShowActivity's pager, back and re buttons, two text views and a share view from the
 * inflated layout. It routes the three clicks to onClickBack, onClickRe and onClickShare. A view
 * bound to both a field and a click is looked up once and then cast to its field type. unbind
 * nulls every bound field, detaches the three listeners, and throws on a second call.
 */
package cn.ralletec.common.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ralletec.R;

public class ImageShowActivity_ViewBinding implements Unbinder {
    private ImageShowActivity target;

    private View viewIbBack;
    private View viewBtRe;
    private View viewIvShare;

    @UiThread
    public ImageShowActivity_ViewBinding(final ImageShowActivity target, View source) {
        this.target = target;


        target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", ViewPager.class);
        View view;
        // The description names both the field and the method, so a missing id reports what needed
        // it.
        view = Utils.findRequiredView(source, R.id.ib_back, "field 'ibBack' and method 'onClickBack'");
        // castView fails with a message if the view at this id is not an ImageButton.
        target.ibBack = Utils.castView(view, R.id.ib_back, "field 'ibBack'", ImageButton.class);
        viewIbBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickBack();
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_re, "field 'btRe' and method 'onClickRe'");
        target.btRe = Utils.castView(view, R.id.bt_re, "field 'btRe'", Button.class);
        viewBtRe = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickRe();
            }
        });
        target.tvBemarks = Utils.findRequiredViewAsType(source, R.id.tv_bemarks, "field 'tvBemarks'", TextView.class);
        target.tvPage = Utils.findRequiredViewAsType(source, R.id.tv_page, "field 'tvPage'", TextView.class);
        // The share view has no field, so only its listener reference is kept for unbind.
        view = Utils.findRequiredView(source, R.id.iv_share, "method 'onClickShare'");
        viewIvShare = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickShare();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ImageShowActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        // The activity's fields are cleared before the listeners are detached, so later access to
        // them sees null.
        target.vpContent = null;
        target.ibBack = null;
        target.btRe = null;
        target.tvBemarks = null;
        target.tvPage = null;


        viewIbBack.setOnClickListener(null);
        viewIbBack = null;
        viewBtRe.setOnClickListener(null);
        viewBtRe = null;
        viewIvShare.setOnClickListener(null);
        viewIvShare = null;
    }
}
