/*
 * Notified when the user taps the agree view in the privacy popup.
 */
package cn.ralletec.common.widget;

public interface PrivacyCallback {
    void onAgree();
}
