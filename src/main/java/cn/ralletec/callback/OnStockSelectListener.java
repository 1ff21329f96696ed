/*
 * Callback that reports a selected stock position together with its date and order strings.
 */
package cn.ralletec.callback;

public interface OnStockSelectListener {

    void onStockSelected(int position, String date, String order);
}
