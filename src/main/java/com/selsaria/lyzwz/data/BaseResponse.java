package com.selsaria.lyzwz.data;

/**
 * The backend's answer envelope {statusCode, message, data}; beans with a data part extend it.
 */
public class BaseResponse {

    /**
     * A missing statusCode leaves 0, which never equals Cons.SUCCESS_CODE.
     */
    private int statusCode;
    private String message;

    public int getStatusCode() {
        return statusCode;
    }

    public String getMessage() {
        return message;
    }
}
