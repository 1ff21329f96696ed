/*
 * Immutable pair of an integer code and a message, set once in the constructor and read through
 * getters.
 */
package cn.ralletec.common.activity;

public class CodeMessage {
    private int code;
    private String message;

    public CodeMessage(int code, String message) {
        this.message = message;
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
