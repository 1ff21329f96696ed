/*
 * Called by the scroll and selection listeners when the end of the list is reached.
 */
package cn.ralletec.common.cptr.loadmore;

public interface OnLoadMoreListener {

    void onLoadMore();
}
