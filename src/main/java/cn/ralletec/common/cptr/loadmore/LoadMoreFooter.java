package cn.ralletec.common.cptr.loadmore;

import android.view.View;

/**
 * The load-more footer contract between a footer and the load-more handlers: the footer asks the
 * handler to inflate its layout and place it at the end of the list.
 */
public interface LoadMoreFooter {

    interface FooterAttacher {
        /**
         * Inflates the footer through the inflater and sets it up; the click listener starts a
         * load when the footer is tapped.
         */
        void attachFooter(FooterInflater inflater, View.OnClickListener clickListener);
    }

    interface FooterInflater {
        /**
         * Inflates the layout and adds it to the list as its footer.
         */
        View inflateFooter(int layoutResId);
    }
}
