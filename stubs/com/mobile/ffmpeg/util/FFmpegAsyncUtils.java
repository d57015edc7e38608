// Stand-in for FFmpeg-Android's FFmpegAsyncUtils: runs Debian's ffmpeg with the caller's arguments on a
// background thread, one command after another in the order they were started (the AsyncTask it
// replaces ran on the serial executor), and reports start, progress (percent read from ffmpeg's
// log), success, failure and cancel on the main thread.
package com.mobile.ffmpeg.util;

import android.os.Handler;
import android.os.Looper;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FFmpegAsyncUtils {

    private static final Pattern DURATION = Pattern.compile("Duration: (\\d+:\\d+:\\d+(?:\\.\\d+)?)");
    private static final Pattern TIME = Pattern.compile("time=(-?\\d+:\\d+:\\d+(?:\\.\\d+)?)");

    private static final ExecutorService SERIAL = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "ffmpeg");
        thread.setDaemon(true);
        return thread;
    });

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private FFmpegExecuteCallback callback;
    private volatile Process process;
    private volatile boolean cancelled;

    public void setCallback(FFmpegExecuteCallback callback) {
        this.callback = callback;
    }

    public void execute(String[] commands) {
        // The callback is read when each report runs, so one set right after execute() still hears it.
        post(() -> callback.onFFmpegStart());
        SERIAL.execute(() -> run(commands));
    }

    public void onCancel() {
        cancelled = true;
        Process p = process;
        if (p != null) {
            p.destroy();
        }
        post(() -> callback.onFFmpegCancel());
    }

    private void run(String[] commands) {
        StringBuilder log = new StringBuilder();
        int exitCode;
        try {
            if (cancelled) {
                return;
            }
            List<String> command = new ArrayList<>();
            command.add("ffmpeg");
            command.addAll(Arrays.asList(commands));
            ProcessBuilder builder = new ProcessBuilder(command)
                    .redirectOutput(ProcessBuilder.Redirect.DISCARD);
            process = builder.start();
            // No terminal answers ffmpeg's questions (such as overwriting a file): its input is closed.
            process.getOutputStream().close();
            double total = -1;
            int lastPercent = -1;
            StringBuilder line = new StringBuilder();
            Reader err = new InputStreamReader(process.getErrorStream(), StandardCharsets.UTF_8);
            int c;
            while ((c = err.read()) != -1) {
                if (c != '\r' && c != '\n') {
                    line.append((char) c);
                    continue;
                }
                if (line.length() == 0) {
                    continue;
                }
                String text = line.toString();
                line.setLength(0);
                log.append(text).append('\n');
                Matcher duration = DURATION.matcher(text);
                if (total < 0 && duration.find()) {
                    total = outputLength(commands, seconds(duration.group(1)));
                }
                Matcher time = TIME.matcher(text);
                if (total > 0 && time.find()) {
                    int percent = (int) Math.max(0, Math.min(100, seconds(time.group(1)) * 100 / total));
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        post(() -> callback.onFFmpegProgress(percent));
                    }
                }
            }
            if (line.length() > 0) {
                log.append(line).append('\n');
            }
            exitCode = process.waitFor();
        } catch (Exception e) {
            log.append(e).append('\n');
            exitCode = -1;
        }
        if (cancelled) {
            return;
        }
        String output = log.toString();
        if (exitCode == 0) {
            post(() -> callback.onFFmpegSucceed(output));
        } else {
            post(() -> callback.onFFmpegFailed(output));
        }
    }

    /** Seconds the output will last: the input's length, shortened by -ss and limited by -t. */
    private static double outputLength(String[] commands, double inputSeconds) {
        double length = inputSeconds;
        for (int i = 0; i + 1 < commands.length; i++) {
            if (commands[i].equals("-ss")) {
                length -= seconds(commands[i + 1]);
            }
        }
        for (int i = 0; i + 1 < commands.length; i++) {
            if (commands[i].equals("-t")) {
                length = Math.min(length, seconds(commands[i + 1]));
            }
        }
        return length;
    }

    /** "HH:MM:SS.ms", "MM:SS" or plain seconds. */
    private static double seconds(String time) {
        boolean negative = time.startsWith("-");
        double value = 0;
        for (String part : time.replace("-", "").split(":")) {
            value = value * 60 + Double.parseDouble(part);
        }
        return negative ? -value : value;
    }

    private void post(Runnable report) {
        mainHandler.post(() -> {
            if (callback != null) {
                report.run();
            }
        });
    }
}
