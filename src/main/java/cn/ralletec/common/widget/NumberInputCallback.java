/*
 * Receives a finished number string for a field id, through two separate paths.
 */
package cn.ralletec.common.widget;

public interface NumberInputCallback {
    void onNumberInput(int fieldId, String numberInput);
    void onRoundedNumber(int fieldId, String numberInput);
}
