/*
 * Gives a ListView load-more support. setupFooter stores the list and lets a caller-supplied
 * attacher inflate a footer; that footer is both stored and added to the list. addFooter and
 * removeFooter later put back or take away that same stored footer, going by the list's footer
 * count. attachScrollListener installs two listeners that call onLoadMore when the last row is
 * reached, either when a scroll comes to rest or when an item is selected. setupFooter must run
 * before addFooter or removeFooter, because both read the list it stores.
 */
package cn.ralletec.common.cptr.loadmore;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

public class ListLoadMoreHandler implements LoadMoreHandler {

    /**
     * Set only inside inflateFooter; while it is null, addFooter and removeFooter do nothing.
     */
    private View footerView;
    private ListView listView;

    @Override
    public void addFooter() {
        // Adds only when the list has no footers at all, so repeated calls add the footer just
        // once.
        if (listView.getFooterViewsCount() <= 0
                && footerView != null) {
            listView.addFooterView(footerView);
        }
    }

    @Override
    public boolean setupFooter(View view,
                               LoadMoreFooter.FooterAttacher footerAttacher,
                               View.OnClickListener clickListener) {
        // The view must be a ListView; any other type fails on this cast.
        final ListView list = (ListView) view;
        listView = list;
        if (footerAttacher != null) {
            // The footer is inflated with the application context rather than the list's own
            // context.
            final Context appContext = listView.getContext().getApplicationContext();
            footerAttacher.attachFooter(
                    new LoadMoreFooter.FooterInflater() {
                        @Override
                        public View inflateFooter(int resId) {
                            // attachToRoot is false, so the list only supplies layout parameters;
                            // the footer is added to the list separately just below.
                            View footer = LayoutInflater.from(appContext).inflate(resId, list, false);
                            footerView = footer;
                            return addFooterView(footer);

                        }

                        public View addFooterView(View footer) {
                            list.addFooterView(footer);
                            return footer;
                        }
                    },
                    clickListener);

            // True means a footer attacher was given; with none, no footer is made and false is
            // returned.
            return true;
        } else {
            return false;
        }
    }


    @Override
    public void attachScrollListener(View view, OnLoadMoreListener listener) {
        final ListView list = (ListView) view;
        list.setOnScrollListener(new EndOfListScrollListener(listener));
        list.setOnItemSelectedListener(new SelectionEndListener(listener));
    }

    @Override
    public void removeFooter() {
        if (listView.getFooterViewsCount() > 0
                && footerView != null) {
            listView.removeFooterView(footerView);
        }
    }

    private static class EndOfListScrollListener implements AbsListView.OnScrollListener {
        private OnLoadMoreListener listener;

        public EndOfListScrollListener(OnLoadMoreListener listener) {
            this.listener = listener;
        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            // Fires only when scrolling has stopped and the last position is visible, and getCount
            // includes the footer; e.g. 20 rows with last visible position 19 gives 19 + 1 == 20,
            // which triggers a load.
            if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                    && view.getLastVisiblePosition() + 1 == view.getCount()) {
                if (listener != null) {
                    listener.onLoadMore();
                }
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

        }
    }

    private class SelectionEndListener implements AdapterView.OnItemSelectedListener {
        private OnLoadMoreListener listener;

        public SelectionEndListener(OnLoadMoreListener listener) {
            this.listener = listener;
        }

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // Covers selection by key or trackball: the same end-of-list test runs on every
            // selection, with no check on scroll state.
            if (parent.getLastVisiblePosition() + 1 == parent.getCount()) {
                if (listener != null) {
                    listener.onLoadMore();
                }

            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    }
}
