// Stand-in for the Alibaba NUI SDK's INativeFileTransCallback: results of file transcription.
package com.alibaba.idst.nui;

public interface INativeFileTransCallback {
    void onFileTransEventCallback(Constants.NuiEvent event, int resultCode, int arg2, AsrResult asrResult, String taskId);
}
