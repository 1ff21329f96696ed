// Stand-in for BaseRecyclerViewAdapterHelper 2.x (not served by Maven Central): a RecyclerView
// adapter over a data list that inflates one layout per row type and hands each row to convert(),
// with item and child clicks, an empty view shown as the single row while the data is empty,
// load-more when the last row is bound, and expand/collapse of IExpandable rows. No headers or
// footers: getHeaderLayoutCount() is always 0.
package com.chad.library.adapter.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.entity.IExpandable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    /** View type of the empty-view row. */
    private static final int EMPTY_VIEW_TYPE = 0x555;

    protected Context mContext;
    protected List<T> mData;

    private final int layoutResId;
    private int emptyLayoutResId = 0;

    private OnItemClickListener itemClickListener;
    private OnItemLongClickListener itemLongClickListener;
    private OnItemChildClickListener itemChildClickListener;

    private RequestLoadMoreListener loadMoreListener;
    private boolean loadingMore = false;
    private boolean loadMoreEnded = false;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        this.mData = data == null ? new ArrayList<>() : data;
    }

    public BaseQuickAdapter(List<T> data) {
        this(0, data);
    }

    /** Fills one row's views from its item. */
    protected abstract void convert(K helper, T item);

    // ---- data ----

    public List<T> getData() {
        return mData;
    }

    /** The item at a data position, or null when there is none. */
    public T getItem(int position) {
        if (position >= 0 && position < mData.size()) {
            return mData.get(position);
        }
        return null;
    }

    /** Replaces the data (the list itself is kept, not copied) and re-arms load-more. */
    public void setNewData(List<T> data) {
        mData = data == null ? new ArrayList<>() : data;
        loadingMore = false;
        loadMoreEnded = false;
        notifyDataSetChanged();
    }

    /** Appends rows at the end. */
    public void addData(Collection<? extends T> newData) {
        if (newData == null || newData.isEmpty()) {
            return;
        }
        boolean wasShowingEmpty = isShowingEmptyView();
        int start = mData.size();
        mData.addAll(newData);
        if (wasShowingEmpty) {
            notifyDataSetChanged();
        } else {
            notifyItemRangeInserted(start + getHeaderLayoutCount(), newData.size());
        }
    }

    public int getHeaderLayoutCount() {
        return 0;
    }

    public void refreshNotifyItemChanged(int position) {
        notifyItemChanged(position + getHeaderLayoutCount());
    }

    /** Row animations are not done here. */
    public void openLoadAnimation() {
    }

    // ---- listeners ----

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        itemLongClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        itemChildClickListener = listener;
    }

    void dispatchChildClick(View view, int position) {
        if (itemChildClickListener != null) {
            itemChildClickListener.onItemChildClick(this, view, position);
        }
    }

    // ---- empty view ----

    /** While the data is empty, this layout (inflated into the list) is shown as the only row. */
    public void setEmptyView(int layoutResId, ViewGroup parent) {
        emptyLayoutResId = layoutResId;
        notifyDataSetChanged();
    }

    private boolean isShowingEmptyView() {
        return emptyLayoutResId != 0 && mData.isEmpty();
    }

    // ---- load more ----

    /**
     * When the last data row is bound while not loading and not ended, the listener is called
     * (posted to the main thread, outside the layout pass) and loading starts.
     */
    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        loadMoreListener = listener;
        loadingMore = false;
        loadMoreEnded = false;
    }

    /** The requested page has arrived: the next bind of the last row may ask for another. */
    public void loadMoreComplete() {
        loadingMore = false;
    }

    /** There are no more pages: stop asking until new data is set. */
    public void loadMoreEnd() {
        loadingMore = false;
        loadMoreEnded = true;
    }

    private void maybeRequestLoadMore(int position) {
        if (loadMoreListener == null || loadingMore || loadMoreEnded || position != mData.size() - 1) {
            return;
        }
        loadingMore = true;
        final RequestLoadMoreListener listener = loadMoreListener;
        mainHandler.post(listener::onLoadMoreRequested);
    }

    // ---- expandable rows ----

    /** Shows the children of the IExpandable row at this position right below it; returns how many. */
    public int expand(int position) {
        int dataPosition = position - getHeaderLayoutCount();
        T item = getItem(dataPosition);
        if (!(item instanceof IExpandable)) {
            return 0;
        }
        IExpandable<?> expandable = (IExpandable<?>) item;
        if (expandable.isExpanded()) {
            return 0;
        }
        expandable.setExpanded(true);
        int count = 0;
        List<?> subItems = expandable.getSubItems();
        if (subItems != null && !subItems.isEmpty()) {
            @SuppressWarnings("unchecked")
            List<T> children = (List<T>) subItems;
            mData.addAll(dataPosition + 1, children);
            count = children.size();
            notifyItemRangeInserted(position + 1, count);
        }
        notifyItemChanged(position);
        return count;
    }

    /**
     * Removes the rows below the IExpandable row at this position up to the next row of the same
     * or a higher level; returns how many.
     */
    public int collapse(int position) {
        int dataPosition = position - getHeaderLayoutCount();
        T item = getItem(dataPosition);
        if (!(item instanceof IExpandable)) {
            return 0;
        }
        IExpandable<?> expandable = (IExpandable<?>) item;
        if (!expandable.isExpanded()) {
            return 0;
        }
        expandable.setExpanded(false);
        int level = expandable.getLevel();
        int end = dataPosition + 1;
        while (end < mData.size()) {
            T next = mData.get(end);
            if (next instanceof IExpandable && ((IExpandable<?>) next).getLevel() <= level) {
                break;
            }
            end++;
        }
        int count = end - dataPosition - 1;
        if (count > 0) {
            mData.subList(dataPosition + 1, end).clear();
            notifyItemRangeRemoved(position + 1, count);
        }
        notifyItemChanged(position);
        return count;
    }

    // ---- RecyclerView.Adapter ----

    /** View type of a data row; BaseMultiItemQuickAdapter uses the item's type. */
    int dataItemViewType(int position) {
        return 0;
    }

    /** Layout inflated for a data row of this view type. */
    int layoutForViewType(int viewType) {
        return layoutResId;
    }

    @Override
    public int getItemCount() {
        return isShowingEmptyView() ? 1 : mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        return isShowingEmptyView() ? EMPTY_VIEW_TYPE : dataItemViewType(position);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mContext = recyclerView.getContext();
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public K onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(mContext);
        if (viewType == EMPTY_VIEW_TYPE) {
            BaseViewHolder holder = new BaseViewHolder(inflater.inflate(emptyLayoutResId, parent, false));
            holder.adapter = this;
            return (K) holder;
        }
        final BaseViewHolder holder = new BaseViewHolder(inflater.inflate(layoutForViewType(viewType), parent, false));
        holder.adapter = this;
        holder.itemView.setOnClickListener(v -> {
            int position = holder.getAdapterPosition();
            if (itemClickListener != null && position != RecyclerView.NO_POSITION) {
                itemClickListener.onItemClick(this, v, position - getHeaderLayoutCount());
            }
        });
        holder.itemView.setOnLongClickListener(v -> {
            int position = holder.getAdapterPosition();
            if (itemLongClickListener != null && position != RecyclerView.NO_POSITION) {
                return itemLongClickListener.onItemLongClick(this, v, position - getHeaderLayoutCount());
            }
            return false;
        });
        return (K) holder;
    }

    @Override
    public void onBindViewHolder(@NonNull K holder, int position) {
        if (holder.getItemViewType() == EMPTY_VIEW_TYPE) {
            return;
        }
        int dataPosition = position - getHeaderLayoutCount();
        convert(holder, mData.get(dataPosition));
        maybeRequestLoadMore(dataPosition);
    }
}
