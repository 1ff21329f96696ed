/*
 * Callback that reports the position of an item that was checked.
 */
package cn.ralletec.callback;

public interface  OnCheckListener {

    void onItemChecked(int position);
}
