/*
 * Holds a version check reply (status, message, time, upgrade flag, content, car ID and car
 * number) as plain getters and setters. It is filled field by field after the no-argument
 * constructor, or all at once by the seven-argument one.
 */
package cn.ralletec.login.data;

public class VersionBean {
    /**
     * Defaults are zero, empty strings and false, so no getter returns null until a setter or the
     * full constructor stores one.
     */
    private int status = 0;
    private String msg = "";
    private long time = 0;
    private Boolean upgrade=false;
    private String content="";
    private int carID=0;
    private String carNo="";

    public VersionBean()
    {

    }

    public int getCarID() {
        return carID;
    }

    public String getCarNo() {
        return carNo;
    }

    public String getContent() {
        return content;
    }

    public String getMsg() {
        return msg;
    }

    public int getStatus() {
        return status;
    }

    public long getTime() {
        return time;
    }

    public Boolean getUpgrade() {
        return upgrade;
    }

    public void setCarID(int carID) {
        this.carID = carID;
    }

    public void setCarNo(String carNo) {
        this.carNo = carNo;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setUpgrade(Boolean upgrade) {
        this.upgrade = upgrade;
    }

    /**
     * Returns Object's default text, not the field values.
     */
    @Override
    public String toString() {
        return super.toString();
    }

    public VersionBean(int status, String msg, long time, Boolean upgrade, String content,int carID,String carNo)
    {
        this.status=status;
        this.msg=msg;
        this.time=time;
        this.upgrade=upgrade;
        this.content=content;
        this.carID=carID;
        this.carNo=carNo;
    }

}
