/*
 * Callback that reports the position of an item that was deleted.
 */
package cn.ralletec.callback;

public interface OnDeleteListener {

    void onItemDeleted(int position);
}
