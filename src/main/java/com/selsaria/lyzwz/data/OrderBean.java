package com.selsaria.lyzwz.data;

/**
 * Answer of alipayGeneratOrder: data is the signed order string handed to Alipay's PayTask.
 */
public class OrderBean extends BaseResponse {

    /**
     * Must be passed on unchanged; any edit breaks its signature.
     */
    private String data;

    public String getData() {
        return data;
    }
}
