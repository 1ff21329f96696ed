/*
 * Callback that passes a goods ID, a unit name and a goods number, all as strings.
 */
package cn.ralletec.callback;

public interface OnStringsListener {
    void onStringsChanged(String goodsId, String unitName, String goodsNum);
}
