// Stand-in for FFmpeg-Android's FFmpegExecuteCallback: what FFmpegAsyncUtils reports, on the main thread.
package com.mobile.ffmpeg.util;

public interface FFmpegExecuteCallback {

    void onFFmpegStart();

    /** Percent (0-100) of the output written so far. */
    void onFFmpegProgress(Integer progress);

    void onFFmpegCancel();

    /** executeOutput is ffmpeg's log. */
    void onFFmpegSucceed(String executeOutput);

    /** executeOutput is ffmpeg's log, ending with its error message. */
    void onFFmpegFailed(String executeOutput);
}
