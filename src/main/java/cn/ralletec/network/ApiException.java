/*
 * Checked exception carrying a numeric error code and display message for a wrapped cause.
 */
package cn.ralletec.network;

public class ApiException extends Exception {
    public int code;//错误码
    public String message;//错误信息
    public ApiException(Throwable throwable, int code) {
        super(throwable);
        this.code = code;
    }
}
