/*
 * Gives a RecyclerView whose adapter is a FooterAdapter the same load-more behaviour. setupFooter
 * reads that adapter, and the footer inflated through the attacher is stored and handed to the
 * adapter. addFooter and removeFooter then use the adapter's footer count to decide whether to
 * act. attachScrollListener requests a load when scrolling stops and the view cannot move further
 * down. setupFooter must run before addFooter or removeFooter, since both use the adapter it
 * stores.
 */
package cn.ralletec.common.cptr.loadmore;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import cn.ralletec.common.cptr.adapter.FooterAdapter;

public class RecyclerViewLoadMoreHandler implements LoadMoreHandler {

    /**
     * Taken from the RecyclerView in setupFooter; the cast requires an adapter that is a
     * FooterAdapter and is already set on the view.
     */
    private FooterAdapter adapter;
    private View footerView;

    @Override
    public void addFooter() {
        // Puts the stored footer back only when the adapter has none, so repeated calls add it
        // once.
        if (adapter.getFooterCount() <= 0 && footerView != null) {
            adapter.addFooterView(footerView);
        }
    }

    @Override
    public boolean setupFooter(View view,
                               LoadMoreFooter.FooterAttacher footerAttacher,
                               View.OnClickListener clickListener) {
        final RecyclerView recyclerView = (RecyclerView) view;
        adapter = (FooterAdapter) recyclerView.getAdapter();
        if (footerAttacher != null) {
            final Context appContext = recyclerView.getContext().getApplicationContext();
            footerAttacher.attachFooter(
                    new LoadMoreFooter.FooterInflater() {
                        @Override
                        public View inflateFooter(int resId) {
                            // Inflated against the RecyclerView for layout parameters only; the
                            // adapter, not the view, holds the footer.
                            View footer = LayoutInflater.from(appContext).inflate(resId, recyclerView, false);
                            footerView = footer;
                            return addFooterView(footer);

                        }

                        public View addFooterView(View footer) {
                            adapter.addFooterView(footer);
                            return footer;
                        }
                    },
                    clickListener);

            return true;
        } else {
            return false;
        }
    }

    @Override
    public void removeFooter() {
        if (adapter.getFooterCount() > 0
                && footerView != null) {
            adapter.removeFooterView(footerView);
        }
    }

    @Override
    public void attachScrollListener(View view, OnLoadMoreListener listener) {
        final RecyclerView recyclerView = (RecyclerView) view;
        // This setter holds a single listener, so calling it again replaces the listener set by an
        // earlier call.
        recyclerView.setOnScrollListener(new ScrollEndListener(listener));
    }

    private static class ScrollEndListener extends RecyclerView.OnScrollListener {
        private OnLoadMoreListener listener;

        public ScrollEndListener(OnLoadMoreListener listener) {
            this.listener = listener;
        }

        private boolean isAtBottom(RecyclerView recyclerView) {
            return !canScrollDown(recyclerView);
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            // A load is requested only once the scroll has settled and no further downward scroll
            // is possible, so it does not fire while a fling is still moving.
            if (newState == RecyclerView.SCROLL_STATE_IDLE && isAtBottom(recyclerView)) {
                if (listener != null) {
                    listener.onLoadMore();
                }
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) { }

        private boolean canScrollDown(RecyclerView recyclerView) {
            // Below API 14, a view scrolled less than its own height also counts as able to scroll
            // down; from API 14 on, only canScrollVertically with direction 1 (downward) decides.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                return ViewCompat.canScrollVertically(recyclerView, 1)
                        || recyclerView.getScrollY() < recyclerView.getHeight();
            } else {
                return ViewCompat.canScrollVertically(recyclerView, 1);
            }
        }
    }
}
