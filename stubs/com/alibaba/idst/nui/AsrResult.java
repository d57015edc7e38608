// Stand-in for the Alibaba NUI SDK's AsrResult: a result's JSON and its code.
package com.alibaba.idst.nui;

public class AsrResult {
    public String asrResult;
    public int resultCode;

    AsrResult(String asrResult, int resultCode) {
        this.asrResult = asrResult;
        this.resultCode = resultCode;
    }

    @Override
    public String toString() {
        return "AsrResult{resultCode=" + resultCode + ", asrResult=" + asrResult + "}";
    }
}
