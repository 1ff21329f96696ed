package cn.ralletec.boss.activity;

import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import cn.ralletec.R;
import cn.ralletec.common.activity.BaseNetActivity;
import cn.ralletec.common.common.ListDividerDecoration;

import java.util.Collection;
import java.util.List;

/**
 * A boss list loaded page by page, refreshed by a swipe. A subclass gives the row adapter and the
 * request for page pageIndex, whose reply it hands to showPage, and calls reload for the first
 * page once its views are set up. Its view binding must bind rvContent and srlContent.
 */
public abstract class BossPagedListActivity<T> extends BaseNetActivity {
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.srl_content)
    SwipeRefreshLayout srlContent;

    protected BaseQuickAdapter<T, BaseViewHolder> adapter;
    protected int pageIndex = 1;
    private boolean hasMore = false;

    protected abstract BaseQuickAdapter<T, BaseViewHolder> createAdapter();

    protected abstract void getData();

    /** The layout shown while the list is empty. */
    protected int emptyLayoutResId() {
        return R.layout.layout_empty_view;
    }

    @Override
    public void initView() {
        super.initView();
        srlContent.setOnRefreshListener(this::reload);

        adapter = createAdapter();
        rvContent.setLayoutManager(new LinearLayoutManager(this));
        rvContent.addItemDecoration(new ListDividerDecoration(this));
        rvContent.setAdapter(adapter);
        adapter.setEmptyView(emptyLayoutResId(), rvContent);
        // hasMore stays false after an empty page, so the end of the list sends no more requests.
        adapter.setOnLoadMoreListener(() -> {
            if (hasMore) getData();
        }, rvContent);
    }

    /**
     * Starts again from page 1; the dialog is skipped while the swipe spinner already shows.
     */
    protected void reload() {
        if (!srlContent.isRefreshing()) {
            showProgressDialog();
        }
        pageIndex = 1;
        hasMore = false;
        getData();
    }

    /** Shows one page of the reply: status 1 fills or extends the list, any other shows its message. */
    protected void showPage(int status, String msg, List<T> list) {
        if (status == 1) {
            if (list == null || list.size() == 0) {
                // An empty first page clears the rows so the empty view shows.
                if (pageIndex == 1) {
                    adapter.setNewData(list);
                }
                adapter.loadMoreEnd();
                hasMore = false;
            } else {
                if (pageIndex == 1) {
                    adapter.setNewData(list);
                } else {
                    adapter.addData((Collection) list);
                }
                pageIndex++;
                adapter.loadMoreComplete();
                hasMore = true;
            }
        } else {
            Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
            adapter.loadMoreEnd();
            hasMore = false;
        }
    }
}
