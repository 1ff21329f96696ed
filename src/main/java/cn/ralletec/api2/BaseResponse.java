package cn.ralletec.api2;

/**
 * The envelope every server reply carries: status (1 = success, -999 = session refused) and msg.
 * Replies with a payload extend this class and add their fields beside these two.
 */
public class BaseResponse {

    private int status;
    private String msg;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }
}
