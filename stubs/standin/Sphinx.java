// The speech recogniser behind the speech SDK stand-ins (com.alibaba.idst.nui, com.baidu.speech,
// com.baidu.translate.asr): Debian's pocketsphinx_continuous with its US-English model reads
// 16 kHz mono 16-bit PCM from a pipe and splits it into sentences at pauses; Debian's ffmpeg
// decodes audio and video files to that PCM. While a sentence is still open, the words heard so
// far are found by a one-off pocketsphinx run over its audio.
package standin;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class Sphinx {
    public static final int RATE = 16000;
    public static final int BYTES_PER_SECOND = RATE * 2;
    /** A partial result is looked for after each second of new audio... */
    private static final int PARTIAL_STEP = BYTES_PER_SECOND;
    /** ...over at most the last 15 s of the open sentence. */
    private static final int PARTIAL_WINDOW = 15 * BYTES_PER_SECOND;
    /** "word start end confidence" lines of -time yes; other lines are a sentence's text. */
    private static final Pattern WORD = Pattern.compile("(\\S+) (\\d+\\.\\d+) (\\d+\\.\\d+) \\S+");

    /** A sentence heard: its words and where they lie in the audio, in ms. */
    public static final class Sentence {
        public final String text;
        public final int begin;
        public final int end;

        Sentence(String text, int begin, int end) {
            this.text = text;
            this.begin = begin;
            this.end = end;
        }
    }

    /** Called on the recogniser's threads, one call at a time. */
    public interface Listener {
        /** The words heard so far in the sentence not yet ended. */
        void onPartial(String text);

        void onSentence(Sentence sentence);
    }

    private final Listener listener;
    private final boolean partials;
    private final Process process;
    private final OutputStream input;
    private final Thread reader;
    private final long begun = System.nanoTime();
    /** Audio from the end of the last sentence on. */
    private final ByteArrayOutputStream open = new ByteArrayOutputStream();
    private long openStart;
    private long written;
    private long partialAt;
    private int cuts;
    private boolean partialRunning;
    private boolean ended;
    private volatile boolean cancelled;
    private IOException failure;

    public Sphinx(Listener listener, boolean partials) throws IOException {
        this.listener = listener;
        this.partials = partials;
        process = new ProcessBuilder(command(true)).redirectError(ProcessBuilder.Redirect.DISCARD).start();
        input = process.getOutputStream();
        reader = new Thread(this::read, "pocketsphinx");
        reader.setDaemon(true);
        reader.start();
    }

    /** ffmpeg turning a file (or URL) into the PCM the recogniser reads, on its standard output. */
    public static Process decode(String path) throws IOException {
        return new ProcessBuilder("ffmpeg", "-v", "error", "-nostdin", "-i", path, "-vn", "-ac", "1",
                "-ar", String.valueOf(RATE), "-f", "s16le", "-")
                .redirectError(ProcessBuilder.Redirect.DISCARD).start();
    }

    public void write(byte[] data, int offset, int length) throws IOException {
        input.write(data, offset, length);
        input.flush();
        synchronized (this) {
            open.write(data, offset, length);
            written += length;
            if (open.size() > 2 * PARTIAL_WINDOW) {
                byte[] kept = Arrays.copyOfRange(open.toByteArray(), open.size() - PARTIAL_WINDOW, open.size());
                openStart += open.size() - PARTIAL_WINDOW;
                open.reset();
                open.write(kept, 0, kept.length);
            }
            if (partials && !partialRunning && written - partialAt >= PARTIAL_STEP) {
                partialAt = written;
                partialRunning = true;
                byte[] audio = open.toByteArray();
                int from = Math.max(0, audio.length - PARTIAL_WINDOW);
                int cut = cuts;
                Thread thread = new Thread(() -> partial(Arrays.copyOfRange(audio, from, audio.length), cut), "pocketsphinx-partial");
                thread.setDaemon(true);
                thread.start();
            }
        }
    }

    /**
     * For live audio, after each write of n bytes: waits until the audio written so far has had
     * time to play, so it is heard as fast as it plays even when the recorder hands it out faster.
     */
    public void keepPace(int n) throws InterruptedException {
        long ahead = written() * 1000 / BYTES_PER_SECOND - (System.nanoTime() - begun) / 1000000;
        Thread.sleep(n == 0 ? 10 : Math.max(0, ahead));
    }

    /** Bytes of audio written so far. */
    public synchronized long written() {
        return written;
    }

    /** Ends the audio and waits until the last sentence has been reported. */
    public void finish() throws IOException {
        input.close();
        try {
            reader.join();
            process.waitFor();
        } catch (InterruptedException e) {
            cancel();
            Thread.currentThread().interrupt();
            return;
        }
        if (failure != null) {
            throw failure;
        }
        if (process.exitValue() != 0 && !cancelled) {
            throw new IOException("pocketsphinx_continuous exited with " + process.exitValue());
        }
    }

    /** Stops at once; nothing more is reported. */
    public void cancel() {
        cancelled = true;
        process.destroy();
    }

    private static List<String> command(boolean times) {
        List<String> command = new ArrayList<>(Arrays.asList(
                "pocketsphinx_continuous", "-infile", "/dev/stdin", "-logfn", "/dev/null"));
        if (times) {
            command.addAll(Arrays.asList("-time", "yes"));
        }
        return command;
    }

    /** Each sentence is its text line, then a line per word ending with </s>. */
    private void read() {
        try (BufferedReader out = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8))) {
            String text = null;
            int begin = -1;
            int end = -1;
            for (String line; (line = out.readLine()) != null; ) {
                Matcher word = WORD.matcher(line);
                if (!word.matches()) {
                    text = line.trim();
                    begin = -1;
                    continue;
                }
                int from = ms(word.group(2));
                int to = ms(word.group(3));
                if (word.group(1).equals("</s>")) {
                    cut(text, begin, end, to);
                    text = null;
                } else if (!word.group(1).startsWith("<") && !word.group(1).startsWith("[")) {
                    if (begin < 0) {
                        begin = from;
                    }
                    end = to;
                }
            }
            if (text != null) {
                cut(text, begin, end, end);
            }
        } catch (IOException e) {
            if (!cancelled) {
                failure = e;
            }
        }
        synchronized (this) {
            ended = true;
        }
    }

    private synchronized void cut(String text, int begin, int end, int until) {
        long at = Math.min(written, (long) until * BYTES_PER_SECOND / 1000 / 2 * 2);
        if (at > openStart) {
            byte[] audio = open.toByteArray();
            int drop = (int) Math.min(audio.length, at - openStart);
            open.reset();
            open.write(audio, drop, audio.length - drop);
            openStart = at;
        }
        cuts++;
        partialAt = written;
        if (text != null && !text.isEmpty() && !cancelled) {
            listener.onSentence(new Sentence(text, Math.max(begin, 0), Math.max(end, 0)));
        }
    }

    private void partial(byte[] audio, int cut) {
        StringBuilder text = new StringBuilder();
        try {
            Process once = new ProcessBuilder(command(false)).redirectError(ProcessBuilder.Redirect.DISCARD).start();
            try (OutputStream in = once.getOutputStream()) {
                in.write(audio);
            }
            try (BufferedReader out = new BufferedReader(new InputStreamReader(once.getInputStream(), StandardCharsets.UTF_8))) {
                for (String line; (line = out.readLine()) != null; ) {
                    if (!line.trim().isEmpty()) {
                        text.append(text.length() == 0 ? "" : " ").append(line.trim());
                    }
                }
            }
            once.waitFor();
        } catch (IOException | InterruptedException e) {
            text.setLength(0);
        }
        synchronized (this) {
            partialRunning = false;
            if (text.length() > 0 && cut == cuts && !ended && !cancelled) {
                listener.onPartial(text.toString());
            }
        }
    }

    private static int ms(String seconds) {
        return Math.round(Float.parseFloat(seconds) * 1000);
    }
}
