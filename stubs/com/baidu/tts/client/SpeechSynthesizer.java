// Stand-in for Baidu TTS's SpeechSynthesizer: one engine for the app whose utterances are spoken in
// order on its own thread. Debian's espeak-ng synthesizes (PARAM_SPEAKER picks the voice; speed,
// pitch and volume 0-15 with 5 as normal); the PCM reaches the listener in pieces with the
// characters done so far, and speak() plays it through AudioTrack. With LoggerProxy printable, each
// utterance and its espeak-ng command are logged. getInstance() is the app's one engine: release()
// stops it until the next initTts(), and the parameters set on it stay.
package com.baidu.tts.client;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioTrack;

import com.baidu.tts.chainofresponsibility.logger.LoggerProxy;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public class SpeechSynthesizer {

    public static final String PARAM_SPEAKER = "spk";
    public static final String PARAM_VOLUME = "vol";
    public static final String PARAM_SPEED = "spd";
    public static final String PARAM_PITCH = "pit";
    public static final String PARAM_AUDIO_ENCODE = "aue";
    public static final String PARAM_AUDIO_RATE = "rate";
    /** Raw 16-bit mono PCM, the only encoding this engine gives. */
    public static final String AUDIO_ENCODE_PCM = "pcm";
    /** Sample rate of the PCM handed out, in Hz. */
    public static final String AUDIO_BITRATE_PCM = "16000";

    private static final String TAG = "SpeechSynthesizer";
    private static final int ERROR_NOT_READY = -1;
    private static final int ERROR_SYNTHESIZE = -2;
    private static final int ERROR_PLAY = -3;
    private static final int CHUNK = 4096;
    /** The app's speaker ids on espeak-ng voices: Mandarin, reading Latin text as English. */
    private static final Map<String, String> VOICES = new HashMap<>();

    static {
        VOICES.put("0", "cmn+f3");    // 普通女声
        VOICES.put("1", "cmn+m3");    // 普通男声
        VOICES.put("2", "cmn+m7");    // 特别男声
        VOICES.put("3", "cmn+m2");    // 情感男声 度逍遥
        VOICES.put("4", "cmn+f5");    // 情感儿童声 度丫丫
        VOICES.put("5", "cmn+f2");    // 度小娇 女声
        VOICES.put("103", "cmn+f4");  // 度米朵 儿童声
        VOICES.put("106", "cmn+m1");  // 度博文 男声
        VOICES.put("110", "cmn+m4");  // 度小童 儿童声
        VOICES.put("111", "cmn+f1");  // 度小萌 女声
    }

    private static SpeechSynthesizer instance;

    private final Map<String, String> params = new ConcurrentHashMap<>();
    private final AtomicInteger generation = new AtomicInteger();
    private final Object lock = new Object();
    private Context context;
    private String appId;
    private String apiKey;
    private volatile SpeechSynthesizerListener listener;
    private ExecutorService worker;
    private Process process;
    private AudioTrack track;
    private int utterances;

    public static synchronized SpeechSynthesizer getInstance() {
        if (instance == null) {
            instance = new SpeechSynthesizer();
        }
        return instance;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public int setAppId(String appId) {
        this.appId = appId;
        return 0;
    }

    /**
     * This stub keeps only the API key and drops the secret key, while Baidu's engine uses the API
     * key and secret key together for its online authorisation.
     */
    public int setApiKey(String apiKey, String secretKey) {
        this.apiKey = apiKey;
        return 0;
    }

    public void setSpeechSynthesizerListener(SpeechSynthesizerListener listener) {
        this.listener = listener;
    }

    public int setParam(String key, String value) {
        params.put(key, value);
        return 0;
    }

    /** The engine needs a context and the app's id and key before it speaks. */
    public synchronized int initTts(TtsMode mode) {
        if (context == null || appId == null || appId.isEmpty() || apiKey == null || apiKey.isEmpty()) {
            return ERROR_NOT_READY;
        }
        if (worker == null) {
            worker = Executors.newSingleThreadExecutor(runnable -> {
                Thread thread = new Thread(runnable, "SpeechSynthesizer");
                thread.setDaemon(true);
                return thread;
            });
        }
        return 0;
    }

    public int speak(String text) {
        return speak(text, String.valueOf(utterances++));
    }

    public int speak(String text, String utteranceId) {
        return enqueue(text, utteranceId, true);
    }

    public int synthesize(String text, String utteranceId) {
        return enqueue(text, utteranceId, false);
    }

    /** Drops every queued utterance and cuts the current one short. */
    public int stop() {
        generation.incrementAndGet();
        synchronized (lock) {
            if (process != null) {
                process.destroy();
            }
            if (track != null) {
                track.pause();
                track.flush();
            }
        }
        return 0;
    }

    public synchronized void release() {
        stop();
        if (worker != null) {
            worker.shutdown();
            worker = null;
        }
        utterances = 0;
    }

    private synchronized int enqueue(String text, String utteranceId, boolean play) {
        if (worker == null) {
            listener.onError(utteranceId, new SpeechError(ERROR_NOT_READY, "engine not initialised (initTts)"));
            return ERROR_NOT_READY;
        }
        int ticket = generation.get();
        worker.execute(() -> {
            if (ticket == generation.get()) {
                run(text, utteranceId, play, ticket);
            }
        });
        return 0;
    }

    private void run(String text, String utteranceId, boolean play, int ticket) {
        SpeechSynthesizerListener listener = this.listener;
        int rate = Integer.parseInt(param(PARAM_AUDIO_RATE, AUDIO_BITRATE_PCM));
        LoggerProxy.d(TAG, "utterance " + utteranceId + ": " + text);
        listener.onSynthesizeStart(utteranceId);
        byte[] pcm;
        try {
            pcm = espeak(text, rate);
        } catch (Exception e) {
            if (ticket == generation.get()) {
                listener.onError(utteranceId, new SpeechError(ERROR_SYNTHESIZE, e.getMessage()));
            }
            return;
        }
        for (int done = 0; done < pcm.length && ticket == generation.get(); ) {
            int size = Math.min(CHUNK, pcm.length - done);
            byte[] piece = new byte[size];
            System.arraycopy(pcm, done, piece, 0, size);
            done += size;
            listener.onSynthesizeDataArrived(utteranceId, piece, characters(text, done, pcm.length), 0);
        }
        if (ticket != generation.get()) {
            return;
        }
        listener.onSynthesizeFinish(utteranceId);
        if (!play) {
            return;
        }
        AudioTrack audioTrack;
        try {
            audioTrack = new AudioTrack.Builder()
                    .setAudioAttributes(new AudioAttributes.Builder()
                            .setUsage(AudioAttributes.USAGE_MEDIA)
                            .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                            .build())
                    .setAudioFormat(new AudioFormat.Builder()
                            .setSampleRate(rate)
                            .setEncoding(AudioFormat.ENCODING_PCM_16BIT)
                            .setChannelMask(AudioFormat.CHANNEL_OUT_MONO)
                            .build())
                    .setBufferSizeInBytes(Math.max(CHUNK, AudioTrack.getMinBufferSize(rate,
                            AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT)))
                    .setTransferMode(AudioTrack.MODE_STREAM)
                    .build();
            audioTrack.play();
        } catch (Exception e) {
            listener.onError(utteranceId, new SpeechError(ERROR_PLAY, "audio output: " + e.getMessage()));
            return;
        }
        synchronized (lock) {
            track = audioTrack;
        }
        try {
            listener.onSpeechStart(utteranceId);
            for (int done = 0; done < pcm.length && ticket == generation.get(); ) {
                int written = audioTrack.write(pcm, done, Math.min(CHUNK, pcm.length - done));
                if (written < 0) {
                    listener.onError(utteranceId, new SpeechError(ERROR_PLAY, "audio output error " + written));
                    return;
                }
                done += written;
                listener.onSpeechProgressChanged(utteranceId, characters(text, done, pcm.length));
            }
            if (ticket != generation.get()) {
                return;
            }
            // What is still in the track's buffer plays out before the utterance counts as spoken.
            int frames = pcm.length / 2;
            long deadline = System.currentTimeMillis() + frames * 1000L / rate + 500;
            audioTrack.stop();
            while (audioTrack.getPlaybackHeadPosition() < frames && ticket == generation.get()
                    && System.currentTimeMillis() < deadline) {
                Thread.sleep(20);
            }
            if (ticket == generation.get()) {
                listener.onSpeechFinish(utteranceId);
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } finally {
            synchronized (lock) {
                track = null;
            }
            audioTrack.release();
        }
    }

    private static int characters(String text, int done, int total) {
        return (int) ((long) text.length() * done / total);
    }

    private String param(String key, String fallback) {
        String value = params.get(key);
        return value == null ? fallback : value;
    }

    /** 0-15 onto espeak-ng's scale: 0 gives atZero, 5 (normal) atFive, 15 atFifteen. */
    private int scaled(String key, int atZero, int atFive, int atFifteen) {
        int value = Math.max(0, Math.min(15, Integer.parseInt(param(key, "5"))));
        return value <= 5
                ? atZero + (atFive - atZero) * value / 5
                : atFive + (atFifteen - atFive) * (value - 5) / 10;
    }

    /** Speaks text with espeak-ng and returns its samples as 16-bit mono PCM at rate Hz. */
    private byte[] espeak(String text, int rate) throws IOException, InterruptedException {
        String voice = VOICES.get(param(PARAM_SPEAKER, "0"));
        ProcessBuilder builder = new ProcessBuilder("espeak-ng",
                "-v", voice == null ? VOICES.get("0") : voice,
                "-s", String.valueOf(scaled(PARAM_SPEED, 80, 175, 370)),
                "-p", String.valueOf(scaled(PARAM_PITCH, 10, 50, 99)),
                "-a", String.valueOf(scaled(PARAM_VOLUME, 0, 100, 200)),
                "-b", "1", "--stdout");
        LoggerProxy.d(TAG, String.join(" ", builder.command()));
        Process espeak;
        synchronized (lock) {
            espeak = builder.start();
            process = espeak;
        }
        try {
            // The text goes in on its own thread, so a long one can't stall against the audio coming out.
            Thread feed = new Thread(() -> {
                try (OutputStream in = espeak.getOutputStream()) {
                    in.write(text.getBytes(StandardCharsets.UTF_8));
                } catch (IOException e) {
                    LoggerProxy.d(TAG, "espeak-ng input: " + e);
                }
            });
            feed.start();
            byte[] wav = readAll(espeak.getInputStream());
            String errors = new String(readAll(espeak.getErrorStream()), StandardCharsets.UTF_8).trim();
            int exit = espeak.waitFor();
            if (exit != 0) {
                throw new IOException("espeak-ng exit " + exit + (errors.isEmpty() ? "" : ": " + errors));
            }
            return wavToPcm(wav, rate);
        } finally {
            synchronized (lock) {
                process = null;
            }
        }
    }

    private static byte[] readAll(InputStream stream) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = stream.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /**
     * The samples of a 16-bit mono WAV, resampled to rate by straight-line interpolation. espeak-ng
     * writes 22050 Hz, and to a pipe it leaves the sizes unknown, so the data runs to the end.
     */
    private static byte[] wavToPcm(byte[] wav, int rate) throws IOException {
        int sourceRate = 0;
        int position = 12;
        while (position + 8 <= wav.length) {
            String chunk = new String(wav, position, 4, StandardCharsets.US_ASCII);
            int size = littleEndian(wav, position + 4, 4);
            if (chunk.equals("fmt ")) {
                sourceRate = littleEndian(wav, position + 12, 4);
            } else if (chunk.equals("data")) {
                position += 8;
                break;
            }
            position += 8 + size;
        }
        if (sourceRate <= 0 || position > wav.length) {
            throw new IOException("espeak-ng gave no WAV audio");
        }
        int sourceSamples = (wav.length - position) / 2;
        int samples = (int) ((long) sourceSamples * rate / sourceRate);
        byte[] pcm = new byte[samples * 2];
        for (int i = 0; i < samples; i++) {
            double at = (double) i * sourceRate / rate;
            int before = (int) at;
            int after = Math.min(before + 1, sourceSamples - 1);
            double weight = at - before;
            short a = (short) littleEndian(wav, position + before * 2, 2);
            short b = (short) littleEndian(wav, position + after * 2, 2);
            int value = (int) Math.round(a + (b - a) * weight);
            pcm[i * 2] = (byte) value;
            pcm[i * 2 + 1] = (byte) (value >> 8);
        }
        return pcm;
    }

    private static int littleEndian(byte[] bytes, int offset, int length) {
        int value = 0;
        for (int i = length - 1; i >= 0; i--) {
            value = (value << 8) | (bytes[offset + i] & 0xFF);
        }
        return value;
    }
}
