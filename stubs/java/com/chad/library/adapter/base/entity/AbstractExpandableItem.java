// Stand-in for BaseRecyclerViewAdapterHelper 2.x (not served by Maven Central): an expandable row
// that keeps its children in a list; subclasses give the level.
package com.chad.library.adapter.base.entity;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractExpandableItem<T> implements IExpandable<T> {
    private boolean expanded = false;
    private List<T> subItems = new ArrayList<>();

    @Override
    public boolean isExpanded() {
        return expanded;
    }

    @Override
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    @Override
    public List<T> getSubItems() {
        return subItems;
    }

    public void setSubItems(List<T> subItems) {
        this.subItems = subItems;
    }

    /** The child at index, or null when there is none. */
    public T getSubItem(int index) {
        if (subItems != null && index >= 0 && index < subItems.size()) {
            return subItems.get(index);
        }
        return null;
    }
}
