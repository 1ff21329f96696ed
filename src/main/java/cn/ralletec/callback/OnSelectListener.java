/*
 * Callback that reports the position of an item that was selected.
 */
package cn.ralletec.callback;

public interface OnSelectListener {

    void onItemSelected(int position);
}
