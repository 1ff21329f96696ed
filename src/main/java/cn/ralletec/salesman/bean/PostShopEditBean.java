package cn.ralletec.salesman.bean;

import cn.ralletec.api2.BaseResponse;

/**
 * Shop edit reply: the shop id and the server file names of its four photos.
 */
public class PostShopEditBean extends BaseResponse {
    private String custID;
    private String photo1;
    private String photo2;
    private String photo3;
    private String photo4;

    public String getCustID() {
        return custID;
    }

    public String getPhoto1() {
        return photo1;
    }

    public String getPhoto2() {
        return photo2;
    }

    public String getPhoto3() {
        return photo3;
    }

    public String getPhoto4() {
        return photo4;
    }
}
