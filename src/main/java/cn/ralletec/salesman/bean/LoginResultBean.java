package cn.ralletec.salesman.bean;

import cn.ralletec.api2.BaseResponse;
import cn.ralletec.data.User;

/**
 * Login reply: the logged-in user (role, permissions, car, seal) under user.
 */
public class LoginResultBean extends BaseResponse {
    private User user;

    public User getUser() {
        return user;
    }
}
