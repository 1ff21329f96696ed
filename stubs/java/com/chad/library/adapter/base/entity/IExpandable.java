// Stand-in for BaseRecyclerViewAdapterHelper 2.x (not served by Maven Central): a row whose
// children the adapter shows below it when expanded.
package com.chad.library.adapter.base.entity;

import java.util.List;

public interface IExpandable<T> {
    boolean isExpanded();

    void setExpanded(boolean expanded);

    List<T> getSubItems();

    /** Depth of the row: 0 for top-level groups, higher for nested ones. */
    int getLevel();
}
