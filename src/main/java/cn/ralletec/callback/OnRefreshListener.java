/*
 * Callback with a single no-argument method, called for a refresh.
 */
package cn.ralletec.callback;

public interface OnRefreshListener {

    void onRefresh();
}
