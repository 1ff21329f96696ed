/*
 * Callback that receives the new quantity when a quantity changes.
 */
package cn.ralletec.callback;

public interface  OnQuantityListener {
    void onQuantityChanged(int quantity);
}
