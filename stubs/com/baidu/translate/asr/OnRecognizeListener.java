// Stand-in for the Baidu speech translation SDK's recognition listener (TransAsrClient's
// setRecognizeListener), called on the main thread.
package com.baidu.translate.asr;

import com.baidu.translate.asr.data.RecognitionResult;

public interface OnRecognizeListener {
    /** status 0 for each sentence heard and translated (or failed). */
    void onRecognized(int status, RecognitionResult result);
}
