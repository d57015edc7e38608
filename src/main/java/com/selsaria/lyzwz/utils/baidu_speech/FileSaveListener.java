package com.selsaria.lyzwz.utils.baidu_speech;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;

import com.baidu.tts.client.SpeechError;
import com.baidu.tts.client.SpeechSynthesizerListener;
import com.mobile.ffmpeg.util.FFmpegAsyncUtils;
import com.mobile.ffmpeg.util.FFmpegExecuteCallback;
import com.selsaria.lyzwz.data.ScriptBean;
import com.selsaria.lyzwz.db.DataHelper;
import com.selsaria.lyzwz.utils.TimeUtils;
import com.selsaria.lyzwz.utils.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Saves synthesized speech instead of playing it. The segments "0".."lastIndex" are synthesized in
 * order; their PCM is collected in destDir/&lt;saveName&gt;.pcm while progressHandler gets each
 * segment's progress (obj = utterance id, arg1 = characters done). After the last segment the PCM
 * becomes &lt;saveName&gt;.mp3 in the app's files, is recorded in the files library (fromType "10",
 * reopened by ShowWordResultActivity) and the screen closes with result 1001. Other utterance ids
 * (the engine's warm-up "-1") are ignored. mainHandler gets status lines (what 0).
 */
public class FileSaveListener implements SpeechSynthesizerListener {

    /** The engine's PCM: 16000 Hz, 16-bit, mono. */
    private static final int SAMPLE_RATE = 16000;
    /**
     * The what of status lines sent to mainHandler.
     */
    private static final int PRINT = 0;
    /**
     * The result code the caller sees once the mp3 is recorded.
     */
    private static final int RESULT_SAVED = 1001;
    private static final String FROM_TYPE = "10";

    private final Handler mainHandler;
    private final Handler progressHandler;
    private final Activity activity;
    private final Dialog dialog;
    private final int lastIndex;
    private final String saveName;
    private final String content;
    private final String account;
    private final File pcmFile;
    private OutputStream pcmOut;

    public FileSaveListener(Handler mainHandler, Handler progressHandler, String destDir, Activity activity,
                            Dialog dialog, int lastIndex, String saveName, String content, String account) {
        this.mainHandler = mainHandler;
        this.progressHandler = progressHandler;
        this.activity = activity;
        this.dialog = dialog;
        this.lastIndex = lastIndex;
        this.saveName = saveName;
        this.content = content;
        this.account = account;
        this.pcmFile = new File(destDir, saveName + ".pcm");
    }

    @Override
    public void onSynthesizeStart(String utteranceId) {
        print("synthesize start " + utteranceId);
    }

    @Override
    public void onSynthesizeDataArrived(String utteranceId, byte[] audioData, int progress, int engineType) {
        // Utterance ids must be numeric, or parseInt throws. Negative ids (the warm-up) write
        // nothing and report no progress.
        if (Integer.parseInt(utteranceId) < 0) {
            return;
        }
        try {
            // The file is opened on the first chunk and stays open across segments, so every
            // segment appends to one PCM file.
            if (pcmOut == null) {
                pcmOut = new FileOutputStream(pcmFile);
            }
            pcmOut.write(audioData);
        } catch (IOException e) {
            fail("音频保存失败", e.toString());
            return;
        }
        // Progress is reported only after the chunk is written: arg1 = characters done, obj =
        // utterance id.
        progressHandler.sendMessage(progressHandler.obtainMessage(0, progress, 0, utteranceId));
    }

    @Override
    public void onSynthesizeFinish(String utteranceId) {
        // Only the last segment's finish starts the conversion. Earlier segments keep the stream
        // open for the next one.
        if (Integer.parseInt(utteranceId) != lastIndex) {
            return;
        }
        try {
            // Closing flushes all PCM to disk before FFmpeg reads the file.
            closePcm();
        } catch (IOException e) {
            fail("音频保存失败", e.toString());
            return;
        }
        // toMp3 must start on the main thread.
        activity.runOnUiThread(this::toMp3);
    }

    @Override
    public void onSpeechStart(String utteranceId) {
        // playback does not concern saving
    }

    @Override
    public void onSpeechProgressChanged(String utteranceId, int progress) {
        // playback does not concern saving
    }

    @Override
    public void onSpeechFinish(String utteranceId) {
        // playback does not concern saving
    }

    @Override
    public void onError(String utteranceId, SpeechError error) {
        // The warm-up's errors are ignored, as its data is.
        if (Integer.parseInt(utteranceId) < 0) {
            return;
        }
        try {
            // The handle is released before failing so the partial PCM file is not left open.
            closePcm();
        } catch (IOException ignored) {
            // the save fails anyway
        }
        fail("音频合成失败", utteranceId + " " + error);
    }

    /** Encodes the collected PCM as mp3 (on the main thread, where FFmpeg tasks start). */
    private void toMp3() {
        // "" selects the app's own external files directory. With -y, an mp3 of the same name is
        // overwritten.
        File mp3 = new File(activity.getExternalFilesDir(""), saveName + ".mp3");
        // Length in seconds is bytes / (16000 samples × 2 bytes), rounded down; e.g. 320000 bytes
        // give 10 s.
        int seconds = (int) (pcmFile.length() / (SAMPLE_RATE * 2));
        FFmpegAsyncUtils ffmpeg = new FFmpegAsyncUtils();
        ffmpeg.setCallback(new FFmpegExecuteCallback() {
            @Override
            public void onFFmpegStart() {
                print("mp3 " + mp3.getAbsolutePath());
            }

            @Override
            public void onFFmpegProgress(Integer progress) {
                print("mp3 " + progress + "%");
            }

            @Override
            public void onFFmpegCancel() {
                // A cancel drops the PCM and closes the dialog without a toast, and the screen
                // stays open.
                pcmFile.delete();
                dialog.dismiss();
            }

            @Override
            public void onFFmpegSucceed(String executeOutput) {
                pcmFile.delete();
                save(mp3.getAbsolutePath(), seconds);
            }

            @Override
            public void onFFmpegFailed(String executeOutput) {
                pcmFile.delete();
                fail("音频保存失败", executeOutput);
            }
        });
        // Raw PCM has no header, so format, rate and channels are given before -i. They must match
        // the engine's output.
        ffmpeg.execute(new String[]{"-y", "-f", "s16le", "-ar", String.valueOf(SAMPLE_RATE), "-ac", "1",
                "-i", pcmFile.getAbsolutePath(), mp3.getAbsolutePath()});
    }

    /** Records the mp3 in the files library (replacing the record of a file saved under the same name). */
    private void save(String mp3Path, int seconds) {
        // The lookup uses the mp3 path and fromType.
        ScriptBean old = DataHelper.Companion.getScriptData(activity, mp3Path, FROM_TYPE);
        long now = System.currentTimeMillis();
        // Reusing the old id replaces the record of an mp3 saved under the same name. A new record
        // takes the current time in ms as its id.
        DataHelper.Companion.putScriptData(activity, new ScriptBean(old != null ? old.getId() : now, account,
                saveName + ".mp3", String.valueOf(content.length()), String.valueOf(now),
                TimeUtils.getDuration(seconds), mp3Path, "", content, FROM_TYPE));
        print("saved " + mp3Path);
        dialog.dismiss();
        ToastUtil.showLong(activity, "文件已保存到文件库");
        // The caller sees 1001 once this screen finishes.
        activity.setResult(RESULT_SAVED);
        activity.finish();
    }

    private void closePcm() throws IOException {
        if (pcmOut != null) {
            pcmOut.close();
            pcmOut = null;
        }
    }

    private void fail(String message, String detail) {
        print(message + ": " + detail);
        // fail is called from engine and FFmpeg callbacks, but the dialog and toast need the UI
        // thread.
        activity.runOnUiThread(() -> {
            dialog.dismiss();
            ToastUtil.showLong(activity, message);
        });
    }

    private void print(String text) {
        // Status goes through the handler so it can be posted from any thread.
        mainHandler.sendMessage(mainHandler.obtainMessage(PRINT, text));
    }
}
