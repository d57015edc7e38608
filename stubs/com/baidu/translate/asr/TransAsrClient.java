// Stand-in for the Baidu speech translation SDK's TransAsrClient. Between startRecognize and
// stopRecognize it records the microphone and recognises each sentence with Debian's pocketsphinx
// (US-English model, standin.Sphinx), so only English can be the spoken language. Each sentence
// is translated by Baidu's translate API (signed GET, address through Cons.serverUrl) and handed
// to the listener with status 0; play() speaks a translation with Debian's espeak-ng through
// AudioTrack.
package com.baidu.translate.asr;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;

import com.baidu.translate.asr.data.Language;
import com.baidu.translate.asr.data.RecognitionResult;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selsaria.lyzwz.base.Cons;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import cn.hutool.crypto.SecureUtil;
import standin.Sphinx;

public class TransAsrClient {
    private static final String TRANSLATE_URL = "http://api.fanyi.baidu.com/api/trans/vip/translate";
    private static final int STATUS_RESULT = 0;
    private static final int ERROR_LANGUAGE = 1001;
    private static final int ERROR_RECORDER = 1002;
    private static final int ERROR_RECOGNISER = 1003;
    private static final int ERROR_NETWORK = 1004;
    private static final int ERROR_NO_RESULT = 2001;
    private static final int ERROR_PLAY = 2002;
    private static final int CHUNK = Sphinx.BYTES_PER_SECOND / 10;

    private final TransAsrConfig config;
    private final Handler main = new Handler(Looper.getMainLooper());
    /** Translations are asked for one at a time, away from the recording thread. */
    private final ExecutorService translator = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "TransAsrClient-translate");
        thread.setDaemon(true);
        return thread;
    });
    /** Each translation by result id, with the language it is in. */
    private final Map<String, Translation> translations = new ConcurrentHashMap<>();
    private final AtomicInteger playing = new AtomicInteger();
    private volatile OnRecognizeListener listener;
    private AtomicBoolean recording;
    private volatile Process speaker;

    private static final class Translation {
        final String text;
        final Language language;

        Translation(String text, Language language) {
            this.text = text;
            this.language = language;
        }
    }

    /**
     * The Context is ignored in this stub, unlike the SDK's client, which uses it to reach the
     * device's audio.
     */
    public TransAsrClient(Context context, TransAsrConfig config) {
        this.config = config;
    }

    public void setRecognizeListener(OnRecognizeListener listener) {
        this.listener = listener;
    }

    /** Listens until stopRecognize; a call while listening is ignored. */
    public synchronized void startRecognize(Language from, Language to) {
        if (recording != null) {
            return;
        }
        if (from != Language.English) {
            deliver(new RecognitionResult(ERROR_LANGUAGE, "speech in " + from.code + " cannot be recognised, only en", "", "", newId()));
            return;
        }
        AtomicBoolean stop = new AtomicBoolean();
        recording = stop;
        Thread thread = new Thread(() -> listen(from, to, stop), "TransAsrClient-record");
        thread.setDaemon(true);
        thread.start();
    }

    /** Stops recording; the sentence being spoken is still recognised and translated. */
    public synchronized void stopRecognize() {
        if (recording != null) {
            recording.set(true);
            recording = null;
        }
    }

    private void listen(Language from, Language to, AtomicBoolean stop) {
        AudioRecord recorder = new AudioRecord(MediaRecorder.AudioSource.MIC, Sphinx.RATE,
                AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, CHUNK * 4);
        if (recorder.getState() != AudioRecord.STATE_INITIALIZED) {
            recorder.release();
            deliver(new RecognitionResult(ERROR_RECORDER, "the microphone cannot be opened", "", "", newId()));
            return;
        }
        Sphinx sphinx = null;
        boolean finished = false;
        try {
            sphinx = new Sphinx(new Sphinx.Listener() {
                @Override
                public void onPartial(String text) {
                }

                @Override
                public void onSentence(Sphinx.Sentence sentence) {
                    translator.execute(() -> deliver(translate(sentence.text, from, to)));
                }
            }, false);
            recorder.startRecording();
            byte[] buffer = new byte[CHUNK];
            while (!stop.get()) {
                int n = recorder.read(buffer, 0, buffer.length);
                if (n < 0) {
                    throw new IOException("the microphone gave error " + n);
                }
                sphinx.write(buffer, 0, n);
                sphinx.keepPace(n);
            }
            recorder.stop();
            sphinx.finish();
            finished = true;
        } catch (IOException e) {
            deliver(new RecognitionResult(ERROR_RECOGNISER, "recognition failed: " + e, "", "", newId()));
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } finally {
            recorder.release();
            if (sphinx != null && !finished) {
                sphinx.cancel();
            }
        }
    }

    /** One sentence through the translate API: {from, to, trans_result: [{src, dst}]} or {error_code, error_msg}. */
    private RecognitionResult translate(String text, Language from, Language to) {
        String id = newId();
        String salt = String.valueOf(System.currentTimeMillis());
        try {
            String url = Cons.serverUrl(TRANSLATE_URL) + "?q=" + URLEncoder.encode(text, StandardCharsets.UTF_8)
                    + "&from=" + from.code + "&to=" + to.code + "&appid=" + URLEncoder.encode(config.appId, StandardCharsets.UTF_8)
                    + "&salt=" + salt + "&sign=" + SecureUtil.md5(config.appId + text + salt + config.secretKey);
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(30000);
            JsonObject answer;
            try (InputStream in = connection.getInputStream()) {
                answer = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            } finally {
                connection.disconnect();
            }
            if (answer.has("error_code")) {
                return new RecognitionResult(answer.get("error_code").getAsInt(), answer.get("error_msg").getAsString(), text, "", id);
            }
            StringBuilder translated = new StringBuilder();
            for (JsonElement item : answer.getAsJsonArray("trans_result")) {
                translated.append(translated.length() == 0 ? "" : "\n").append(item.getAsJsonObject().get("dst").getAsString());
            }
            translations.put(id, new Translation(translated.toString(), to));
            return new RecognitionResult(0, "", text, translated.toString(), id);
        } catch (IOException | RuntimeException e) {
            return new RecognitionResult(ERROR_NETWORK, "translation failed: " + e, text, "", id);
        }
    }

    private void deliver(RecognitionResult result) {
        main.post(() -> {
            OnRecognizeListener current = listener;
            if (current != null) {
                current.onRecognized(STATUS_RESULT, result);
            }
        });
    }

    /** Speaks the translation with this result id, stopping any other. */
    public void play(String resultId, OnTTSPlayListener playListener) {
        stopPlay();
        int turn = playing.get();
        Translation translation = translations.get(resultId);
        if (translation == null) {
            main.post(() -> playListener.onPlayFailed(resultId, ERROR_NO_RESULT, "no translation " + resultId));
            return;
        }
        Thread thread = new Thread(() -> speak(resultId, translation, turn, playListener), "TransAsrClient-play");
        thread.setDaemon(true);
        thread.start();
    }

    public void stopPlay() {
        playing.incrementAndGet();
        Process process = speaker;
        if (process != null) {
            process.destroy();
        }
    }

    /** espeak-ng writes a WAV (44-byte header, 16-bit mono, its rate at byte 24); AudioTrack plays it. */
    private void speak(String resultId, Translation translation, int turn, OnTTSPlayListener playListener) {
        AudioTrack track = null;
        try {
            Process process = new ProcessBuilder("espeak-ng", "-v", translation.language.voice, "--stdout", translation.text)
                    .redirectError(ProcessBuilder.Redirect.DISCARD).start();
            speaker = process;
            byte[] wav;
            try (InputStream in = process.getInputStream()) {
                wav = in.readAllBytes();
            }
            if (turn != playing.get()) {
                main.post(() -> playListener.onPlayStop(resultId));
                return;
            }
            if (process.waitFor() != 0 || wav.length <= 44) {
                throw new IOException("espeak-ng failed");
            }
            int rate = (wav[24] & 0xff) | (wav[25] & 0xff) << 8 | (wav[26] & 0xff) << 16 | (wav[27] & 0xff) << 24;
            track = new AudioTrack.Builder()
                    .setAudioFormat(new AudioFormat.Builder().setSampleRate(rate).setChannelMask(AudioFormat.CHANNEL_OUT_MONO)
                            .setEncoding(AudioFormat.ENCODING_PCM_16BIT).build())
                    .setBufferSizeInBytes(wav.length - 44)
                    .setTransferMode(AudioTrack.MODE_STATIC)
                    .build();
            track.write(wav, 44, wav.length - 44);
            track.play();
            long end = System.currentTimeMillis() + (wav.length - 44) / 2 * 1000L / rate;
            while (turn == playing.get() && System.currentTimeMillis() < end) {
                Thread.sleep(Math.min(50, Math.max(1, end - System.currentTimeMillis())));
            }
            track.stop();
            main.post(() -> playListener.onPlayStop(resultId));
        } catch (IOException | InterruptedException | RuntimeException e) {
            main.post(() -> playListener.onPlayFailed(resultId, ERROR_PLAY, String.valueOf(e)));
        } finally {
            if (track != null) {
                track.release();
            }
        }
    }

    private static String newId() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
