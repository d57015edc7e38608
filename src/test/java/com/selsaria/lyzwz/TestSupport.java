package com.selsaria.lyzwz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.google.gson.Gson;
import com.selsaria.lyzwz.base.Cons;
import com.selsaria.lyzwz.base.NetWorkApi;
import com.selsaria.lyzwz.data.LoginBean;
import com.selsaria.lyzwz.data.MainService;
import com.selsaria.lyzwz.data.UserInfoBean;
import com.selsaria.lyzwz.utils.MD5;
import com.selsaria.lyzwz.utils.Utils;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import standin.BackendServer;
import standin.StandIns;

/** What the tests share: the stand-in servers, waiting on the app's async work, a user, media. */
public final class TestSupport {
    private TestSupport() {
    }

    public static void servers() {
        try {
            StandIns.start();
        } catch (IOException e) {
            // A failure to start fails the test, so callers need not declare IOException.
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper (and real time, for background threads) until the condition holds. */
    public static void await(String what, long timeoutMs, BooleanSupplier condition) {
        // The deadline uses the wall clock, because background threads run in real time while the
        // looper runs on Robolectric's clock.
        long end = System.currentTimeMillis() + timeoutMs;
        while (true) {
            // Advances the paused main looper by 20 ms of its clock and runs what falls due,
            // before each check.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            // Checked after the condition, so a condition that holds on the last pass still
            // passes. fail throws, which ends the loop.
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            // A real sleep lets background threads make progress between looper steps.
            sleep(20);
        }
    }

    /** Lets the main looper and background threads run for a while. */
    public static void idle(long millis) {
        // Works in 20 ms steps, so looper time and real time each advance by about millis. A value
        // under 20 still runs one step, and 0 runs none.
        for (long waited = 0; waited < millis; waited += 20) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            sleep(20);
        }
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Logs a user in at the backend stand-in with the SMS code, as LoginVM does, and stores it
     * where the app keeps the logged-in user. Returns the user's account.
     */
    public static UserInfoBean.DataDTO login(String phone) {
        // Starts the servers itself, so a test may log in before anything else.
        servers();
        Context context = RuntimeEnvironment.getApplication();
        MainService service = NetWorkApi.getMainService();
        Map<String, String> form = new HashMap<>();
        form.put("appexpId", Cons.APPEXPID);
        form.put("type", "3");
        form.put("account", phone);
        // Same order as the app: send a code, check it, then log in with the device's id and name
        // and without the code.
        assertEquals(Cons.SUCCESS_CODE, service.sendCode(form).blockingFirst().getStatusCode());
        // The code is read from the last one BackendServer recorded for this phone.
        form.put("code", BackendServer.lastCode(phone));
        assertEquals(Cons.SUCCESS_CODE, service.checkCode(form).blockingFirst().getStatusCode());
        form.remove("code");
        form.put("facilityId", Utils.getUniqueID(context));
        form.put("facilityName", Utils.getDeviceName());
        LoginBean login = service.login(form).blockingFirst();
        assertEquals(Cons.SUCCESS_CODE, login.getStatusCode());
        // Stored where storedUser reads it, so screens built after this see the user as logged in.
        save(login.getData());
        return login.getData();
    }

    /** A logged-in user whom the backend stand-in has made VIP, as the app reads it back. */
    public static UserInfoBean.DataDTO loginVip(String phone) {
        UserInfoBean.DataDTO user = login(phone);
        // Changed after login, so the stored login data is stale. The member info is fetched and
        // stored again.
        BackendServer.markVip(user.getAccount(), 1);
        Map<String, String> form = new HashMap<>();
        form.put("appexpId", Cons.APPEXPID);
        form.put("uid", user.getId());
        form.put("facilityId", Utils.getUniqueID(RuntimeEnvironment.getApplication()));
        // MD5 of SIGN_KEY followed by the request's path.
        form.put("sign", MD5.getMessageDigest(Cons.SIGN_KEY + "app/member/memberInfo"));
        UserInfoBean info = NetWorkApi.getMainService().getUserInfo(form).blockingFirst();
        // Confirms the server's change is what the app will read back.
        assertEquals(1, info.getData().getIsVip());
        save(info.getData());
        return info.getData();
    }

    /** The logged-in user as the app keeps it; null when none is. */
    public static UserInfoBean.DataDTO storedUser() {
        return new Gson().fromJson(RuntimeEnvironment.getApplication().getSharedPreferences(Cons.USER_INFO,
                Context.MODE_PRIVATE).getString(Cons.USER_INFO, ""), UserInfoBean.DataDTO.class);
    }

    private static void save(UserInfoBean.DataDTO user) {
        // commit writes synchronously, so a screen built right after this reads the user.
        RuntimeEnvironment.getApplication().getSharedPreferences(Cons.USER_INFO, Context.MODE_PRIVATE)
                .edit().putString(Cons.USER_INFO, new Gson().toJson(user)).commit();
    }

    /** Speech that pocketsphinx recognises word for word here, as a 22 kHz wav. */
    public static File speech(File dir, String name) {
        File wav = new File(dir, name);
        // Needs espeak-ng on the PATH. The sentence is fixed so recognition can be compared word
        // for word.
        run("espeak-ng", "-v", "en-us+klatt", "-s", "150", "-w", wav.getPath(),
                "hello world this is a test of speech recognition");
        return wav;
    }

    /** A sine tone of the given length, in the format the file name's extension names. */
    public static File tone(File dir, String name, int seconds) {
        File out = new File(dir, name);
        // Needs ffmpeg. It picks the codec from the extension, and -y overwrites any earlier file.
        run("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i", "sine=frequency=440:duration=" + seconds,
                out.getPath());
        return out;
    }

    /** Duration of a media file in seconds, read by ffprobe. */
    public static double duration(File file) {
        // ffprobe prints only the number plus a newline, which trim removes.
        return Double.parseDouble(run("ffprobe", "-v", "error", "-show_entries", "format=duration",
                "-of", "default=noprint_wrappers=1:nokey=1", file.getPath()).trim());
    }

    /** Runs a program, fails on a non-zero exit, returns what it printed. */
    public static String run(String... command) {
        try {
            // Stderr is merged into the output, so a failure message includes what the program
            // reported.
            Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
            // Read fully before waitFor, so a program that writes more than the pipe holds cannot
            // block the wait. Decoded with the platform charset.
            String out = new String(process.getInputStream().readAllBytes());
            if (process.waitFor() != 0) {
                fail(Arrays.toString(command) + " failed: " + out);
            }
            return out;
        } catch (IOException | InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
