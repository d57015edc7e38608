// Stand-in for the Alibaba NUI SDK's NativeNui (flash file transcription and live transcription)
// over Debian's pocketsphinx (US-English model, standin.Sphinx). Files are decoded by ffmpeg;
// live audio is pulled from the app through onNuiNeedAudioData. Results come in the SDK's JSON:
// flash_result with sentences for files, SpeechTranscriber TranscriptionResultChanged /
// SentenceEnd messages for live audio.
package com.alibaba.idst.nui;

import android.util.Log;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;

import standin.Sphinx;

public class NativeNui {
    private static final String TAG = "NativeNui";
    private static final int SUCCESS = 0;
    private static final int STATUS_OK = 20000000;
    private static final int ERROR_PARAMS = 240011;
    private static final int ERROR_NOT_INITIALIZED = 240012;
    private static final int ERROR_FILE = 240013;
    private static final int ERROR_ENGINE = 240014;
    private static final int ERROR_AUDIO = 240015;
    private static final int ERROR_NO_SPEECH = 240075;
    /** Audio is pulled from the app 100 ms at a time. */
    private static final int CHUNK = Sphinx.BYTES_PER_SECOND / 10;
    /** The fields a ticket (record_to_word.Auth) and the caller's settings must give. */
    private static final String[] TICKET = {"app_key", "token", "device_id", "url", "workspace"};

    private INativeFileTransCallback fileCallback;
    private INativeNuiCallback nuiCallback;
    private Constants.LogLevel logLevel = Constants.LogLevel.LOG_LEVEL_NONE;
    private int initResult = ERROR_NOT_INITIALIZED;
    private JsonObject nlsConfig = new JsonObject();
    private Dialog dialog;
    /** Counts releases: work started before one reports nothing. */
    private volatile int generation;

    /** A live dialog: its thread pulls audio until stopped, then lets the recogniser finish. */
    private static final class Dialog {
        final CountDownLatch pulling = new CountDownLatch(1);
        volatile boolean stopped;
        volatile boolean cancelled;
        volatile Sphinx sphinx;
        Thread thread;

        /** Stops taking audio and waits until the app has been told to pause its recorder. */
        void stop() {
            stopped = true;
            try {
                pulling.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    public synchronized int initialize(INativeFileTransCallback callback, String parameters, Constants.LogLevel level) {
        release();
        fileCallback = callback;
        return init(parameters, level);
    }

    /** saveLog is accepted; this engine keeps no log files. */
    public synchronized int initialize(INativeNuiCallback callback, String parameters, Constants.LogLevel level, boolean saveLog) {
        release();
        nuiCallback = callback;
        return init(parameters, level);
    }

    private int init(String parameters, Constants.LogLevel level) {
        logLevel = level;
        JsonObject ticket = parse(parameters);
        initResult = SUCCESS;
        for (String field : TICKET) {
            if (ticket == null || !ticket.has(field) || !ticket.get(field).isJsonPrimitive()
                    || ticket.get(field).getAsString().isEmpty()) {
                initResult = ERROR_PARAMS;
            }
        }
        if (initResult == SUCCESS && !new File(ticket.get("workspace").getAsString()).isDirectory()) {
            initResult = ERROR_PARAMS;
        }
        log("initialize: " + initResult);
        return initResult;
    }

    /** Keeps nls_config (enable_intermediate_result, enable_punctuation_prediction, ...). */
    public synchronized int setParams(String parameters) {
        JsonObject params = parse(parameters);
        if (params == null) {
            return ERROR_PARAMS;
        }
        if (params.has("nls_config")) {
            for (String key : params.getAsJsonObject("nls_config").keySet()) {
                nlsConfig.add(key, params.getAsJsonObject("nls_config").get(key));
            }
        }
        return SUCCESS;
    }

    /** Transcribes {"file_path": ..., "nls_config": {...}} on its own thread; the task id goes into taskId. */
    public synchronized int startFileTranscriber(String parameters, byte[] taskId) {
        String task = newId();
        byte[] id = task.getBytes(StandardCharsets.US_ASCII);
        System.arraycopy(id, 0, taskId, 0, Math.min(id.length, taskId.length));
        INativeFileTransCallback callback = fileCallback;
        if (callback == null) {
            return ERROR_NOT_INITIALIZED;
        }
        JsonObject request = parse(parameters);
        int result = initResult != SUCCESS ? initResult
                : request == null || !request.has("file_path") ? ERROR_PARAMS : SUCCESS;
        if (result != SUCCESS) {
            fileError(callback, task, result, "cannot transcribe: " + parameters);
            return result;
        }
        String path = request.get("file_path").getAsString();
        boolean punctuation = option(request, "enable_punctuation_prediction");
        int started = generation;
        Thread thread = new Thread(() -> transcribe(callback, task, path, punctuation, started), "NativeNui-file");
        thread.setDaemon(true);
        thread.start();
        return SUCCESS;
    }

    private void transcribe(INativeFileTransCallback callback, String task, String path, boolean punctuation, int started) {
        long start = System.currentTimeMillis();
        List<Sphinx.Sentence> sentences = new ArrayList<>();
        long bytes;
        Process ffmpeg = null;
        Sphinx sphinx = null;
        try {
            ffmpeg = Sphinx.decode(path);
            sphinx = new Sphinx(new Sphinx.Listener() {
                @Override
                public void onPartial(String text) {
                }

                @Override
                public void onSentence(Sphinx.Sentence sentence) {
                    sentences.add(sentence);
                }
            }, false);
            byte[] buffer = new byte[8192];
            try (InputStream pcm = ffmpeg.getInputStream()) {
                for (int n; (n = pcm.read(buffer)) > 0; ) {
                    sphinx.write(buffer, 0, n);
                }
            }
            if (ffmpeg.waitFor() != 0) {
                sphinx.cancel();
                if (started == generation) {
                    fileError(callback, task, ERROR_FILE, "ffmpeg cannot read " + path);
                }
                return;
            }
            sphinx.finish();
            bytes = sphinx.written();
        } catch (IOException | InterruptedException e) {
            if (sphinx != null) {
                sphinx.cancel();
            }
            if (ffmpeg != null) {
                ffmpeg.destroy();
            }
            if (started == generation) {
                fileError(callback, task, ERROR_ENGINE, String.valueOf(e));
            }
            return;
        }
        if (started != generation) {
            return;
        }
        if (sentences.isEmpty()) {
            fileError(callback, task, ERROR_NO_SPEECH, "no speech found in " + path);
            return;
        }
        JsonArray list = new JsonArray();
        StringBuilder all = new StringBuilder();
        for (Sphinx.Sentence sentence : sentences) {
            String text = text(sentence.text, list.size(), punctuation);
            JsonObject item = new JsonObject();
            item.addProperty("text", text);
            item.addProperty("begin_time", sentence.begin);
            item.addProperty("end_time", sentence.end);
            item.addProperty("channel_id", 0);
            list.add(item);
            all.append(text);
        }
        JsonObject flash = new JsonObject();
        flash.addProperty("completed", true);
        flash.addProperty("duration", bytes * 1000 / Sphinx.BYTES_PER_SECOND);
        flash.addProperty("latency", System.currentTimeMillis() - start);
        flash.add("sentences", list);
        JsonObject answer = new JsonObject();
        answer.add("flash_result", flash);
        answer.addProperty("message", "SUCCESS");
        answer.addProperty("result", all.toString());
        answer.addProperty("status", STATUS_OK);
        answer.addProperty("task_id", task);
        log("file result: " + answer);
        callback.onFileTransEventCallback(Constants.NuiEvent.EVENT_FILE_TRANS_RESULT, SUCCESS, 0,
                new AsrResult(answer.toString(), SUCCESS), task);
    }

    private void fileError(INativeFileTransCallback callback, String task, int code, String message) {
        log("file error " + code + ": " + message);
        callback.onFileTransEventCallback(Constants.NuiEvent.EVENT_ASR_ERROR, code, 0,
                new AsrResult(status(code, message, task).toString(), code), task);
    }

    /** Starts pulling audio and recognising it on the engine's thread until stopDialog. */
    public synchronized int startDialog(Constants.VadMode mode, String parameters) {
        INativeNuiCallback callback = nuiCallback;
        if (callback == null || initResult != SUCCESS) {
            return callback == null ? ERROR_NOT_INITIALIZED : initResult;
        }
        if (dialog != null) {
            dialog.stop();
        }
        Dialog current = new Dialog();
        boolean partials = option(null, "enable_intermediate_result");
        boolean punctuation = option(null, "enable_punctuation_prediction");
        int started = generation;
        current.thread = new Thread(() -> converse(callback, current, partials, punctuation, started), "NativeNui-dialog");
        current.thread.setDaemon(true);
        dialog = current;
        current.thread.start();
        return SUCCESS;
    }

    /** Stops taking audio; the sentence being spoken still ends with EVENT_SENTENCE_END. */
    public synchronized int stopDialog() {
        if (dialog != null) {
            dialog.stopped = true;
        }
        return SUCCESS;
    }

    /** Ends everything at once and closes the app's recorder; initialize may be called again. */
    public synchronized int release() {
        generation++;
        if (dialog != null) {
            dialog.cancelled = true;
            if (dialog.sphinx != null) {
                dialog.sphinx.cancel();
            }
            dialog.stop();
            try {
                dialog.thread.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            dialog = null;
        }
        if (nuiCallback != null && initResult == SUCCESS) {
            nuiCallback.onNuiAudioStateChanged(Constants.AudioState.STATE_CLOSE);
        }
        nuiCallback = null;
        fileCallback = null;
        initResult = ERROR_NOT_INITIALIZED;
        nlsConfig = new JsonObject();
        return SUCCESS;
    }

    private void converse(INativeNuiCallback callback, Dialog current, boolean partials, boolean punctuation, int started) {
        String task = newId();
        int[] index = {1};
        Sphinx sphinx;
        try {
            sphinx = new Sphinx(new Sphinx.Listener() {
                @Override
                public void onPartial(String text) {
                    if (started == generation) {
                        event(callback, "TranscriptionResultChanged", task, index[0], -1, -1,
                                text(text, index[0] - 1, false), Constants.NuiEvent.EVENT_ASR_PARTIAL_RESULT);
                    }
                }

                @Override
                public void onSentence(Sphinx.Sentence sentence) {
                    if (started == generation) {
                        event(callback, "SentenceEnd", task, index[0], sentence.begin, sentence.end,
                                text(sentence.text, index[0] - 1, punctuation), Constants.NuiEvent.EVENT_SENTENCE_END);
                    }
                    index[0]++;
                }
            }, partials);
        } catch (IOException e) {
            current.pulling.countDown();
            dialogError(callback, ERROR_ENGINE, String.valueOf(e), task);
            return;
        }
        current.sphinx = sphinx;
        callback.onNuiAudioStateChanged(Constants.AudioState.STATE_OPEN);
        byte[] buffer = new byte[CHUNK];
        boolean finished = false;
        try {
            while (!current.stopped) {
                int n = callback.onNuiNeedAudioData(buffer, buffer.length);
                if (n < 0) {
                    dialogError(callback, ERROR_AUDIO, "no audio from the app: " + n, task);
                    break;
                }
                sphinx.write(buffer, 0, n);
                callback.onNuiAudioRMSChanged(level(buffer, n));
                sphinx.keepPace(n);
            }
            if (!current.cancelled) {
                callback.onNuiAudioStateChanged(Constants.AudioState.STATE_PAUSE);
            }
            current.pulling.countDown();
            sphinx.finish();
            finished = true;
        } catch (IOException e) {
            if (!current.cancelled) {
                dialogError(callback, ERROR_ENGINE, String.valueOf(e), task);
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } finally {
            if (!finished) {
                sphinx.cancel();
            }
            current.pulling.countDown();
        }
    }

    private void dialogError(INativeNuiCallback callback, int code, String message, String task) {
        log("dialog error " + code + ": " + message);
        callback.onNuiEventCallback(Constants.NuiEvent.EVENT_ASR_ERROR, code, 0, null,
                new AsrResult(status(code, message, task).toString(), code));
    }

    private void event(INativeNuiCallback callback, String name, String task, int index, int begin, int time,
                       String result, Constants.NuiEvent event) {
        JsonObject header = status(STATUS_OK, "Gateway:SUCCESS:Success.", task);
        header.addProperty("namespace", "SpeechTranscriber");
        header.addProperty("name", name);
        header.addProperty("message_id", newId());
        JsonObject payload = new JsonObject();
        payload.addProperty("index", index);
        if (time >= 0) {
            payload.addProperty("time", time);
            payload.addProperty("begin_time", begin);
        }
        payload.addProperty("result", result);
        payload.addProperty("status", 0);
        JsonObject message = new JsonObject();
        message.add("header", header);
        message.add("payload", payload);
        log(name + ": " + message);
        callback.onNuiEventCallback(event, SUCCESS, 0, null, new AsrResult(message.toString(), SUCCESS));
    }

    /** A sentence as the app shows it: after the first one a space, with punctuation a full stop. */
    private static String text(String words, int before, boolean punctuation) {
        return (before > 0 ? " " : "") + words + (punctuation ? "." : "");
    }

    private static JsonObject status(int code, String message, String task) {
        JsonObject status = new JsonObject();
        status.addProperty("status", code);
        status.addProperty("status_text", message);
        status.addProperty("task_id", task);
        return status;
    }

    /** A boolean of nls_config, from the request or else from setParams. */
    private synchronized boolean option(JsonObject request, String name) {
        JsonElement value = request != null && request.has("nls_config") && request.getAsJsonObject("nls_config").has(name)
                ? request.getAsJsonObject("nls_config").get(name) : nlsConfig.get(name);
        return value != null && value.getAsBoolean();
    }

    /** Loudness of 16-bit PCM in dB below full scale (-160 for silence). */
    private static float level(byte[] pcm, int length) {
        double sum = 0;
        for (int i = 0; i + 1 < length; i += 2) {
            double sample = (short) ((pcm[i] & 0xff) | (pcm[i + 1] << 8));
            sum += sample * sample;
        }
        double rms = length < 2 ? 0 : Math.sqrt(sum / (length / 2));
        return rms == 0 ? -160f : (float) (20 * Math.log10(rms / 32768));
    }

    private static JsonObject parse(String json) {
        try {
            JsonElement element = JsonParser.parseString(json);
            return element.isJsonObject() ? element.getAsJsonObject() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static String newId() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    private void log(String message) {
        if (logLevel != Constants.LogLevel.LOG_LEVEL_NONE) {
            Log.d(TAG, message);
        }
    }
}
