// Stand-in for the Baidu speech translation SDK's OnTTSPlayListener: how playing a translation
// ended, called on the main thread.
package com.baidu.translate.asr;

public interface OnTTSPlayListener {
    void onPlayFailed(String resultId, int code, String message);

    void onPlayStop(String resultId);
}
