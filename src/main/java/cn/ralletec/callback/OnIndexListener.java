/*
 * Callback that receives the new index whenever an index changes.
 */
package cn.ralletec.callback;

public interface OnIndexListener {

    void onIndexChanged(int index);
}
