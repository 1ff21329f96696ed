package cn.ralletec.common.cptr;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.ralletec.R;
import cn.ralletec.common.cptr.loadmore.ListLoadMoreHandler;
import cn.ralletec.common.cptr.loadmore.LoadMoreFooter;
import cn.ralletec.common.cptr.loadmore.LoadMoreHandler;
import cn.ralletec.common.cptr.loadmore.LoadMoreTrigger;
import cn.ralletec.common.cptr.loadmore.RecyclerViewLoadMoreHandler;

/**
 * Pull-to-refresh around one list (a RecyclerView, whose adapter must then be a FooterAdapter, or a
 * ListView), with an optional load-more footer that asks for the next page when the end of the
 * list is reached or the footer is tapped.
 */
public class PtrFrameLayout extends SwipeRefreshLayout {

    private PtrDefaultHandler ptrHandler;
    private LoadMoreTrigger loadMoreTrigger;
    private LoadMoreHandler loadMoreHandler;
    private DefaultFooter footer;
    private boolean loadMoreEnable = false;
    private boolean hasMore = true;
    private boolean loadingMore = false;

    public PtrFrameLayout(Context context) {
        super(context);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPtrHandler(PtrDefaultHandler handler) {
        ptrHandler = handler;
        setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (ptrHandler != null) {
                    ptrHandler.onRefreshBegin(PtrFrameLayout.this);
                }
            }
        });
    }

    public void refreshComplete() {
        setRefreshing(false);
    }

    public void setOnLoadMoreListener(LoadMoreTrigger trigger) {
        loadMoreTrigger = trigger;
    }

    /**
     * The footer is set up the first time load-more is enabled, so the list's adapter must be set
     * by then; later calls show or hide it.
     */
    public void setLoadMoreEnable(boolean enable) {
        if (loadMoreEnable == enable) {
            return;
        }
        loadMoreEnable = enable;
        if (enable) {
            if (loadMoreHandler == null) {
                initLoadMore();
            } else {
                loadMoreHandler.addFooter();
            }
        } else if (loadMoreHandler != null) {
            loadMoreHandler.removeFooter();
        }
    }

    public void loadMoreComplete(boolean hasMore) {
        loadingMore = false;
        this.hasMore = hasMore;
        if (footer != null) {
            if (hasMore) {
                footer.showNormal();
            } else {
                footer.showNoMore();
            }
        }
    }

    private void initLoadMore() {
        View content = findContent(this);
        LoadMoreHandler handler;
        if (content instanceof RecyclerView) {
            handler = new RecyclerViewLoadMoreHandler();
        } else if (content instanceof ListView) {
            handler = new ListLoadMoreHandler();
        } else {
            return;
        }
        footer = new DefaultFooter();
        handler.setupFooter(content, footer, new OnClickListener() {
            @Override
            public void onClick(View v) {
                loadMore();
            }
        });
        handler.attachScrollListener(content, this::loadMore);
        loadMoreHandler = handler;
    }

    private void loadMore() {
        if (loadMoreEnable && hasMore && !loadingMore && loadMoreTrigger != null) {
            loadingMore = true;
            footer.showLoading();
            loadMoreTrigger.trigger();
        }
    }

    /**
     * The list may sit directly in this layout or inside one container.
     */
    private static View findContent(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof RecyclerView || child instanceof ListView) {
                return child;
            }
            if (child instanceof ViewGroup) {
                View found = findContent((ViewGroup) child);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Pulling starts a refresh only when the list itself is scrolled to its top.
     */
    @Override
    public boolean canChildScrollUp() {
        View content = findContent(this);
        if (content != null) {
            return content.canScrollVertically(-1);
        }
        return super.canChildScrollUp();
    }

    private static class DefaultFooter implements LoadMoreFooter.FooterAttacher {
        private TextView textView;
        private View progressBar;

        @Override
        public void attachFooter(LoadMoreFooter.FooterInflater inflater, OnClickListener clickListener) {
            View view = inflater.inflateFooter(R.layout.loadmore_default_footer);
            textView = view.findViewById(R.id.loadmore_default_footer_tv);
            progressBar = view.findViewById(R.id.loadmore_default_footer_progressbar);
            view.setOnClickListener(clickListener);
            showNormal();
        }

        void showNormal() {
            textView.setText("点击加载更多");
            progressBar.setVisibility(GONE);
        }

        void showLoading() {
            textView.setText("正在加载中...");
            progressBar.setVisibility(VISIBLE);
        }

        void showNoMore() {
            textView.setText("已经加载完毕");
            progressBar.setVisibility(GONE);
        }
    }
}
