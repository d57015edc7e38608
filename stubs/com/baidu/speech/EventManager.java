// Stand-in for the Baidu speech SDK's "asr" EventManager over Debian's pocketsphinx (US-English
// model, standin.Sphinx). asr.start takes JSON params: "infile" ("#pkg.Class.method()" naming a
// static InputStream factory, or a file path) of 16 kHz mono 16-bit PCM, else the microphone;
// "outfile" keeps the audio read. asr.stop ends the audio and lets the last sentence finish,
// asr.cancel drops everything. Events reach the listeners on the main thread in Baidu's JSON.
package com.baidu.speech;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import standin.Sphinx;

public class EventManager {
    private static final int ERROR_AUDIO = 3;
    private static final int ERROR_CLIENT = 5;
    private static final int ERROR_NO_MATCH = 7;
    private static final int CHUNK = Sphinx.BYTES_PER_SECOND / 10;

    private final List<EventListener> listeners = new CopyOnWriteArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private Session session;

    private static final class Session {
        volatile boolean stopped;
        volatile boolean cancelled;
        volatile Sphinx sphinx;
        boolean begun;
    }

    EventManager() {
    }

    public void registerListener(EventListener listener) {
        listeners.add(listener);
    }

    public void unregisterListener(EventListener listener) {
        listeners.remove(listener);
    }

    public synchronized void send(String name, String params, byte[] data, int offset, int length) {
        if (name.equals("asr.start")) {
            cancel();
            Session current = new Session();
            JsonObject options = JsonParser.parseString(params).getAsJsonObject();
            session = current;
            Thread thread = new Thread(() -> recognise(current, options), "asr");
            thread.setDaemon(true);
            thread.start();
        } else if (name.equals("asr.stop") && session != null) {
            session.stopped = true;
        } else if (name.equals("asr.cancel")) {
            cancel();
        }
    }

    private void cancel() {
        if (session != null) {
            session.cancelled = true;
            session.stopped = true;
            if (session.sphinx != null) {
                session.sphinx.cancel();
            }
            session = null;
        }
    }

    private void recognise(Session current, JsonObject options) {
        String sn = UUID.randomUUID().toString();
        InputStream file = null;
        AudioRecord recorder = null;
        try {
            if (options.has("infile")) {
                file = open(options.get("infile").getAsString());
            } else {
                recorder = new AudioRecord(MediaRecorder.AudioSource.MIC, Sphinx.RATE, AudioFormat.CHANNEL_IN_MONO,
                        AudioFormat.ENCODING_PCM_16BIT, CHUNK * 4);
                if (recorder.getState() != AudioRecord.STATE_INITIALIZED) {
                    throw new IOException("Recorder open failed");
                }
                recorder.startRecording();
            }
        } catch (IOException | ReflectiveOperationException | RuntimeException e) {
            if (recorder != null) {
                recorder.release();
            }
            finish(current, ERROR_AUDIO, 3001, "Audio open failed: " + e, sn);
            return;
        }
        post(current, "asr.ready", "{}");
        int[] sentences = {0};
        boolean finished = false;
        Sphinx sphinx = null;
        try (InputStream in = file;
             OutputStream out = options.has("outfile") ? new FileOutputStream(options.get("outfile").getAsString()) : null) {
            sphinx = new Sphinx(new Sphinx.Listener() {
                @Override
                public void onPartial(String text) {
                    heard(current, sentences[0], text, false, sn);
                }

                @Override
                public void onSentence(Sphinx.Sentence sentence) {
                    heard(current, sentences[0]++, sentence.text, true, sn);
                }
            }, true);
            current.sphinx = sphinx;
            byte[] buffer = new byte[CHUNK];
            while (!current.stopped) {
                int n = in != null ? in.read(buffer) : recorder.read(buffer, 0, buffer.length);
                if (n < 0 && in == null) {
                    throw new IOException("Recorder read failed: " + n);
                } else if (n < 0) {
                    break;
                }
                sphinx.write(buffer, 0, n);
                if (out != null) {
                    out.write(buffer, 0, n);
                }
                if (recorder != null) {
                    sphinx.keepPace(n);
                }
            }
            if (recorder != null) {
                recorder.stop();
            }
            post(current, "asr.end", "{}");
            sphinx.finish();
            finished = true;
        } catch (IOException e) {
            finish(current, ERROR_CLIENT, 5001, "Recognition failed: " + e, sn);
            return;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return;
        } finally {
            if (recorder != null) {
                recorder.release();
            }
            if (sphinx != null && !finished) {
                sphinx.cancel();
            }
        }
        if (sentences[0] == 0) {
            finish(current, ERROR_NO_MATCH, 7001, "No recognition result match.", sn);
        } else {
            finish(current, 0, 0, "Speech Recognize success.", sn);
        }
    }

    /** "#pkg.Class.method()": the InputStream that static method makes; otherwise a file path. */
    private static InputStream open(String infile) throws IOException, ReflectiveOperationException {
        if (!infile.startsWith("#")) {
            return new FileInputStream(infile);
        }
        String call = infile.substring(1).replace("()", "");
        int dot = call.lastIndexOf('.');
        return (InputStream) Class.forName(call.substring(0, dot)).getMethod(call.substring(dot + 1)).invoke(null);
    }

    /** asr.begin at the first words, then asr.partial: a sentence so far (partial_result) or ended (final_result). */
    private void heard(Session current, int before, String words, boolean end, String sn) {
        if (!current.begun) {
            current.begun = true;
            post(current, "asr.begin", "{}");
        }
        String text = (before > 0 ? " " : "") + words + (end ? "." : "");
        JsonArray results = new JsonArray();
        results.add(text);
        JsonObject result = new JsonObject();
        result.add("word", results);
        JsonObject origin = new JsonObject();
        origin.addProperty("sn", sn);
        origin.addProperty("err_no", 0);
        origin.add("result", result);
        JsonObject params = new JsonObject();
        params.add("results_recognition", results);
        params.addProperty("result_type", end ? "final_result" : "partial_result");
        params.addProperty("best_result", text);
        params.add("origin_result", origin);
        params.addProperty("error", 0);
        post(current, "asr.partial", params.toString());
    }

    /** asr.finish with the error (0 when all went well), then asr.exit. */
    private void finish(Session current, int error, int subError, String desc, String sn) {
        JsonObject origin = new JsonObject();
        origin.addProperty("sn", sn);
        origin.addProperty("error", error);
        origin.addProperty("sub_error", subError);
        origin.addProperty("desc", desc);
        JsonObject params = new JsonObject();
        params.addProperty("error", error);
        params.addProperty("sub_error", subError);
        params.addProperty("desc", desc);
        params.add("origin_result", origin);
        post(current, "asr.finish", params.toString());
        post(current, "asr.exit", "{}");
    }

    private void post(Session current, String name, String params) {
        main.post(() -> {
            if (!current.cancelled) {
                for (EventListener listener : listeners) {
                    listener.onEvent(name, params, null, 0, 0);
                }
            }
        });
    }
}
