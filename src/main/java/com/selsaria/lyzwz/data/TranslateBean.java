package com.selsaria.lyzwz.data;

import java.util.List;

/**
 * Baidu translate's answer, read with Gson by field name: error_code on failure, else trans_result,
 * whose entries are this same shape holding src and dst.
 */
public class TranslateBean {

    /**
     * Non-null only on failure; check it before reading trans_result.
     */
    public String error_code;
    public List<TranslateBean> trans_result;
    public String src;
    public String dst;
}
