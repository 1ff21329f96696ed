/*
 * Reports the outcome of a print: a success flag, any exception and a message.
 */
package cn.ralletec.common.print;

public interface PrintResultListener {
    void onPrintResult(boolean isSuccess, Exception e, String msg);
}
