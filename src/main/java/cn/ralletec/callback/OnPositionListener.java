/*
 * Callback that receives the new position when a position changes.
 */
package cn.ralletec.callback;

public interface OnPositionListener {

    void onPositionChanged(int position);
}
