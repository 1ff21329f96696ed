/*
 * Contract for the load-more handlers: set up a footer, add or remove it, and attach the
 * end-of-list trigger.
 */
package cn.ralletec.common.cptr.loadmore;

import android.view.View;

public interface LoadMoreHandler {

    void addFooter();

    boolean setupFooter(View view, LoadMoreFooter.FooterAttacher footerAttacher,
                        View.OnClickListener clickListener);

    void attachScrollListener(View view, OnLoadMoreListener listener);

    void removeFooter();
}
