/*
 * Callback that receives the new page index when the page changes.
 */
package cn.ralletec.callback;

public interface OnPageListener {
    void onPageChanged(int index);
}
