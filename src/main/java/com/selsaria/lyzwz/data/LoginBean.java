package com.selsaria.lyzwz.data;

/**
 * Answer of login_v1: the logged-in user, stored as it is under Cons.USER_INFO.
 */
public class LoginBean extends BaseResponse {

    /**
     * Same shape as memberInfo's data, so one stored JSON serves both.
     */
    private UserInfoBean.DataDTO data;

    public UserInfoBean.DataDTO getData() {
        return data;
    }
}
