package com.selsaria.lyzwz.record_to_word;

import com.selsaria.lyzwz.TestSupport;

import org.robolectric.shadows.ShadowAudioRecord;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The phone's microphone for Robolectric's AudioRecord: the test sentence (espeak-ng, made 16 kHz
 * mono 16-bit by ffmpeg) in 20 ms frames, then silence. Held, it waits after the sentence until
 * released, as a speaker pausing mid-talk. Keeps every byte it handed out.
 */
public final class Microphone implements ShadowAudioRecord.AudioRecordSource {
    /**
     * One 20 ms frame: 16,000 samples/s × 0.02 s × 2 bytes = 640 bytes.
     */
    private static final int FRAME = 640;

    private final byte[] speech;
    private final CountDownLatch released;
    private final ByteArrayOutputStream heard = new ByteArrayOutputStream();
    private int at;

    private Microphone(byte[] speech, boolean hold) {
        this.speech = speech;
        // A count of 0 makes await return at once, so an unheld microphone never waits.
        released = new CountDownLatch(hold ? 1 : 0);
    }

    /** A microphone that every AudioRecord the app opens listens to. */
    public static Microphone install(File dir, boolean hold) throws Exception {
        File pcm = new File(dir, "said.pcm");
        TestSupport.run("ffmpeg", "-v", "error", "-y", "-i", TestSupport.speech(dir, "said.wav").getPath(),
                "-ac", "1", "-ar", "16000", "-f", "s16le", pcm.getPath());
        Microphone mic = new Microphone(Files.readAllBytes(pcm.toPath()), hold);
        // Every AudioRecord gets this same source.
        ShadowAudioRecord.setSourceProvider(record -> mic);
        return mic;
    }

    /** The sentence once more, from its start. */
    synchronized void again() {
        // Rewinding also means the hold applies again at the sentence's end.
        at = 0;
    }

    void release() {
        released.countDown();
    }

    /** Whether the whole sentence has been handed out. */
    public synchronized boolean spoken() {
        return at == speech.length;
    }

    synchronized byte[] heard() {
        return heard.toByteArray();
    }

    @Override
    public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
        // The wait is outside the lock, so release(), spoken() and heard() still work while a read
        // is held.
        if (spoken()) {
            try {
                released.await(60, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                // Keeps the interrupt flag; the read then goes on with silence.
                Thread.currentThread().interrupt();
            }
        }
        synchronized (this) {
            // A read never returns more than one frame, whatever size is asked for.
            int n = Math.min(size, FRAME);
            if (at < speech.length) {
                // The last frame of the sentence may be short.
                n = Math.min(n, speech.length - at);
                System.arraycopy(speech, at, data, offset, n);
                at += n;
            } else {
                Arrays.fill(data, offset, offset + n, (byte) 0);
            }
            // Silence is kept too, so heard() holds exactly what the app read.
            heard.write(data, offset, n);
            return n;
        }
    }
}
