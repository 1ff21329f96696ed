// Stand-in for BaseRecyclerViewAdapterHelper 2.x (not served by Maven Central): a BaseQuickAdapter
// whose rows pick their layout by MultiItemEntity.getItemType().
package com.chad.library.adapter.base;

import android.util.SparseIntArray;

import com.chad.library.adapter.base.entity.IExpandable;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public abstract class BaseMultiItemQuickAdapter<T extends MultiItemEntity, K extends BaseViewHolder>
        extends BaseQuickAdapter<T, K> {

    private final SparseIntArray layouts = new SparseIntArray();

    public BaseMultiItemQuickAdapter(List<T> data) {
        super(data);
    }

    /** Rows whose getItemType() is type use this layout. */
    protected void addItemType(int type, int layoutResId) {
        layouts.put(type, layoutResId);
    }

    @Override
    int dataItemViewType(int position) {
        return mData.get(position).getItemType();
    }

    @Override
    int layoutForViewType(int viewType) {
        int layout = layouts.get(viewType, 0);
        if (layout == 0) {
            throw new IllegalStateException("No layout added for item type " + viewType);
        }
        return layout;
    }

    /**
     * Data position of the group row above the row at position: for an IExpandable row the
     * nearest IExpandable above it with a lower level, for any other row the nearest IExpandable
     * above it; -1 when there is none.
     */
    public int getParentPositionInAll(int position) {
        T item = getItem(position);
        if (item == null) {
            return -1;
        }
        Integer level = item instanceof IExpandable ? ((IExpandable<?>) item).getLevel() : null;
        for (int i = position - 1; i >= 0; i--) {
            T candidate = mData.get(i);
            if (candidate instanceof IExpandable
                    && (level == null || ((IExpandable<?>) candidate).getLevel() < level)) {
                return i;
            }
        }
        return -1;
    }
}
