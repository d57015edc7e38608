/*
 * Copies the two entries it needs out of Alipay's raw result map once, at construction.
 */
package com.selsaria.lyzwz.data;

import java.util.Map;

/**
 * The map Alipay's PayTask.payV2 returns; resultStatus "9000" means paid.
 */
public class PayResult {

    private final String resultStatus;
    private final String result;

    /**
     * A key absent from the map leaves its field null; a null map throws NullPointerException.
     */
    public PayResult(Map<String, String> rawResult) {
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
