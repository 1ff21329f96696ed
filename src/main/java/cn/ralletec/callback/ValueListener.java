/*
 * Callback that receives a new int value when a value changes.
 */
package cn.ralletec.callback;

public interface ValueListener {
    void onValueChanged(int value);
}
