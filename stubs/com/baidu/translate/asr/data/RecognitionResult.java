// Stand-in for the Baidu speech translation SDK's recognition result: what was heard, its
// translation and the id to play it by; error is 0, or a code with errorMsg.
package com.baidu.translate.asr.data;

public class RecognitionResult {
    public final int error;
    public final String errorMsg;
    public final String asrResult;
    public final String transResult;
    public final String id;

    public RecognitionResult(int error, String errorMsg, String asrResult, String transResult, String id) {
        this.error = error;
        this.errorMsg = errorMsg;
        this.asrResult = asrResult;
        this.transResult = transResult;
        this.id = id;
    }
}
