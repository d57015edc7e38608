// Stand-in for the Baidu ASR demo's AutoCheck: looks over the params of an "asr.start" for what
// would make recognition fail (missing app id or keys, an "infile" factory that can't be found, no
// microphone permission, an "outfile" folder that isn't there, no recogniser program) and hands
// itself to the handler as message 100; obtainErrorMessage() tells what it found.
package com.baidu.aip.asrwakeup3.core.mini;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AutoCheck {
    private final Context context;
    private final Handler handler;
    private final List<String> problems = new ArrayList<>();

    /** enableOffline is accepted; this recogniser always works on the device. */
    public AutoCheck(Context context, Handler handler, boolean enableOffline) {
        this.context = context;
        this.handler = handler;
    }

    public void checkAsr(Map<String, Object> params) {
        Thread thread = new Thread(() -> {
            synchronized (this) {
                problems.clear();
                for (String key : new String[]{"appid", "key", "secret"}) {
                    if (params.get(key) == null || params.get(key).toString().isEmpty()) {
                        problems.add("param " + key + " is missing");
                    }
                }
                Object infile = params.get("infile");
                if (infile == null) {
                    if (context.checkCallingOrSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                        problems.add("permission RECORD_AUDIO is not granted");
                    }
                } else if (infile.toString().startsWith("#")) {
                    String call = infile.toString().substring(1).replace("()", "");
                    try {
                        Class.forName(call.substring(0, call.lastIndexOf('.'))).getMethod(call.substring(call.lastIndexOf('.') + 1));
                    } catch (ReflectiveOperationException | RuntimeException e) {
                        problems.add("infile " + infile + " cannot be called: " + e);
                    }
                } else if (!new File(infile.toString()).isFile()) {
                    problems.add("infile " + infile + " is not a file");
                }
                Object outfile = params.get("outfile");
                if (outfile != null && !new File(outfile.toString()).getAbsoluteFile().getParentFile().isDirectory()) {
                    problems.add("the folder of outfile " + outfile + " does not exist");
                }
                if (!onPath("pocketsphinx_continuous")) {
                    problems.add("the recogniser pocketsphinx_continuous is not installed");
                }
            }
            handler.sendMessage(handler.obtainMessage(100, this));
        }, "AutoCheck");
        thread.setDaemon(true);
        thread.start();
    }

    public synchronized String obtainErrorMessage() {
        return problems.isEmpty() ? "asr check: no problems found" : "asr check: " + String.join("; ", problems);
    }

    private static boolean onPath(String program) {
        for (String dir : System.getenv().getOrDefault("PATH", "").split(File.pathSeparator)) {
            if (new File(dir, program).canExecute()) {
                return true;
            }
        }
        return false;
    }
}
