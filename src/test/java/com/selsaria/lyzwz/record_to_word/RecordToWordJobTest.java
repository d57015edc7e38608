/*
 * Drives the two recording-to-text screens, RecordToWordAliActivity and RecordToWordActivity, with
 * a Microphone feeding a spoken sentence into Robolectric's AudioRecord. It checks the text shown,
 * the trial limits, saving, and what the files list opens. Each test installs a Microphone. When
 * held, the microphone blocks after the sentence until release(). tearDown releases it, destroys
 * any activity left in controller, and clears the AudioRecord source. Time-bound checks move the
 * main looper's clock relative to clockStart, which record() sets just before the tap. settle()
 * then polls without moving that clock, and quiet() tells when the app has stopped reading the
 * microphone.
 */
package com.selsaria.lyzwz.record_to_word;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.selsaria.lyzwz.R;
import com.selsaria.lyzwz.TestSupport;
import com.selsaria.lyzwz.audio_to_word.AudioToWordALiActivity;
import com.selsaria.lyzwz.audio_to_word.SpeechMedia;
import com.selsaria.lyzwz.data.ScriptBean;
import com.selsaria.lyzwz.databinding.FragmentHomeBinding;
import com.selsaria.lyzwz.db.DataHelper;
import com.selsaria.lyzwz.files.AudioDevice;
import com.selsaria.lyzwz.files.FilesFragment;
import com.selsaria.lyzwz.home.HomeFragment;
import com.selsaria.lyzwz.main.MainActivity;
import com.selsaria.lyzwz.show_result.ShowAudioResultActivity;
import com.selsaria.lyzwz.vip.VipActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class RecordToWordJobTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private Microphone mic;
    /**
     * Holds the screen a test built so tearDown can destroy it; a test that destroys it itself
     * sets this back to null.
     */
    private ActivityController<? extends Activity> controller;
    /** What Home started, and when the recording's clock started. */
    private Intent opened;
    /**
     * SystemClock.elapsedRealtime() at the moment record was tapped.
     */
    private long clockStart;

    @Before
    public void setUp() {
        TestSupport.servers();
        AudioDevice.install();
    }

    @After
    public void tearDown() {
        if (mic != null) {
            // Released first, so a read blocked on a held microphone returns instead of waiting
            // out its 60 s.
            mic.release();
        }
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        ShadowAudioRecord.clearSource();
    }

    @Test
    public void spokenSentenceShowsHighlightedThenAppended() throws Exception {
        // Held, the microphone waits after the sentence until released.
        mic = Microphone.install(tmp.getRoot(), true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecordToWordAliActivity activity = openFromHome(main);
        activity.binding.tvLanguage.performClick();
        // Item 1 of the language popup sets the label checked next.
        SpeechMedia.clickPopupItem(1);
        assertEquals("英语", activity.binding.tvLanguage.getText().toString());
        // Granted before the tap, so no permission request comes up.
        grantMicrophone();

        record(activity.binding.btnRecord);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("停止录音", activity.binding.btnRecord.getText().toString());
        // While the speaker pauses, the words so far show highlighted and are not kept yet.
        TestSupport.await("a highlighted partial result", 60000, () -> mic.spoken() && highlighted(activity.binding.etInfo));
        // The highlighted words are not in Msg yet; only a finished sentence is kept.
        assertEquals("", activity.viewModel.getMsg().getValue());
        // Releasing lets silence follow the sentence, which ends it.
        mic.release();
        TestSupport.await("the sentence", 60000, () -> activity.viewModel.getMsg().getValue().contains(SpeechMedia.HEARD));
        // The shown text can lag behind Msg, so the test waits until they match.
        TestSupport.await("the sentence shown", 10000,
                () -> activity.viewModel.getMsg().getValue().equals(activity.binding.etInfo.getText().toString()));
        String text = activity.binding.etInfo.getText().toString();
        assertEquals(activity.viewModel.getMsg().getValue(), text);
        // The count label is the text_count string formatted with the text's length.
        assertEquals(activity.getString(R.string.text_count, text.length()), activity.binding.tvCount.getText().toString());
        activity.binding.tvCopy.performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(text, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        activity.binding.tvShare.performClick();
        // Sharing before a save only shows a toast.
        assertEquals("请先保存转写内容", ShadowToast.getTextOfLatestToast());

        // Stopped and recorded again: the new sentence replaces the old text.
        activity.binding.btnRecord.performClick();
        TestSupport.await("the recorder stopped", 10000, this::quiet);
        // Re-recording asks in a dialog. The microphone is rewound before the dialog is confirmed,
        // so the new recording hears the sentence from its start.
        activity.binding.btnReRecord.performClick();
        mic.again();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnSave).performClick();
        TestSupport.await("the sentence again", 60000, () -> activity.viewModel.getMsg().getValue().contains(SpeechMedia.HEARD));
        String again = activity.viewModel.getMsg().getValue();
        // The first and last index are equal, so the sentence appears once: it replaced the old
        // text instead of being added to it.
        assertEquals(again.indexOf(SpeechMedia.HEARD), again.lastIndexOf(SpeechMedia.HEARD));
    }

    @Test
    public void vipSavesThePlayableRecordingAndFilesListsIt() throws Exception {
        TestSupport.loginVip("13900000701");
        // Not held: silence follows the sentence with no wait.
        mic = Microphone.install(tmp.getRoot(), false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecordToWordAliActivity activity = openFromHome(main);
        grantMicrophone();
        record(activity.binding.btnRecord);
        TestSupport.await("the sentence", 60000, () -> activity.viewModel.getMsg().getValue().contains(SpeechMedia.HEARD));
        // A VIP user records on past the trial's 30 s.
        thirtySeconds();
        // settle() rather than TestSupport.await, so the clock stays at 30.5 s.
        settle("the clock at 30 s", () -> "00:00:30".equals(activity.viewModel.getTime().getValue()));
        // Another 1.5 s and the VIP is still recording with no trial ended.
        TestSupport.idle(1500);
        assertEquals("停止录音", activity.binding.btnRecord.getText().toString());
        assertFalse(activity.getTestOver());

        activity.binding.btnRecord.performClick();
        TestSupport.await("the recorder stopped", 10000, this::quiet);
        // Save asks for a name in a dialog; confirming closes the screen with result code 1001.
        activity.binding.btnSave.performClick();
        Dialog name = ShadowDialog.getLatestDialog();
        ((EditText) name.findViewById(R.id.etName)).setText("talk");
        name.findViewById(R.id.btnSave).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(1001, shadowOf(activity).getResultCode());

        List<ScriptBean> saved = DataHelper.Companion.getScriptData(RuntimeEnvironment.getApplication());
        assertEquals(1, saved.size());
        // The saved title gets ".wav" added to the typed name.
        assertEquals("talk.wav", saved.get(0).getTitle());
        assertTrue(saved.get(0).getContent().contains(SpeechMedia.HEARD));
        File wav = new File(saved.get(0).getPath());
        // ffprobe confirms 16-bit PCM, 16 kHz, mono.
        assertEquals("codec_name=pcm_s16le\nsample_rate=16000\nchannels=1\n", TestSupport.run("ffprobe", "-v", "error",
                "-show_entries", "stream=codec_name,sample_rate,channels", "-of", "default=nw=1", wav.getPath()));
        // The wav holds exactly what the microphone heard.
        byte[] data = Files.readAllBytes(wav.toPath());
        // Everything after the standard 44-byte WAV header must equal the bytes the microphone
        // handed out.
        assertArrayEquals(mic.heard(), Arrays.copyOfRange(data, 44, data.length));
        // The int cast drops the fraction, e.g. 31.7 s gives "00:00:31".
        assertEquals(String.format("00:00:%02d", (int) TestSupport.duration(wav)), saved.get(0).getDuration());

        // Main receives the 1001 result for its request and is then expected to show only
        // FilesFragment.
        shadowOf(main).receiveResult(opened, 1001, null);
        TestSupport.idle(50);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            assertEquals(f instanceof FilesFragment, f.isVisible());
        }
        // A recording opened from Files goes to ShowAudioResultActivity.
        Intent reopen = SpeechMedia.openFromFiles("talk.wav");
        assertEquals(ShowAudioResultActivity.class.getName(), reopen.getComponent().getClassName());
    }

    @Test
    public void nonVipTrialEndsAtThirtySecondsWithTheDialog() throws Exception {
        TestSupport.login("13900000702");
        mic = Microphone.install(tmp.getRoot(), false);
        // Looping timer threads from before this test, so the test can tell whether the screen
        // leaves one running.
        Set<Thread> looping = loopingTimers();
        // A record of this screen, opened from Files, shows its text; recording goes on after it.
        DataHelper.Companion.putScriptData(RuntimeEnvironment.getApplication(), new ScriptBean(42L, "13900000702",
                "earlier.wav", "7", "1", "00:00:03", "/nowhere/earlier.wav", "", "earlier", "8"));
        // A record of this screen opened from Files starts RecordToWordAliActivity with its text.
        Intent open = SpeechMedia.openFromFiles("earlier.wav");
        assertEquals(RecordToWordAliActivity.class.getName(), open.getComponent().getClassName());
        controller = Robolectric.buildActivity(RecordToWordAliActivity.class, open).setup();
        RecordToWordAliActivity activity = (RecordToWordAliActivity) controller.get();
        assertEquals("earlier", activity.binding.etInfo.getText().toString());
        grantMicrophone();

        record(activity.binding.btnRecord);
        // New text is added after the earlier text, not in place of it.
        TestSupport.await("the sentence", 60000, () -> activity.viewModel.getMsg().getValue().startsWith("earlier") && activity.viewModel.getMsg().getValue().contains(SpeechMedia.HEARD));
        // 30.5 s past the tap, just beyond the trial's 30 s.
        thirtySeconds();
        // The dialog showing and the button back on its start label together mark the trial's end.
        settle("the trial-over dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && "开始录音".equals(activity.binding.btnRecord.getText().toString()));
        Dialog over = ShadowDialog.getLatestDialog();
        assertFalse(activity.binding.rippleView.isRunning());
        TestSupport.await("the recorder stopped", 10000, this::quiet);
        // Every looping timer now was already looping before: the trial's end left none behind.
        assertTrue(looping.containsAll(loopingTimers()));

        // The trial is used up: recording again only shows the dialog, which leads to VIP.
        int heard = mic.heard().length;
        activity.binding.btnRecord.performClick();
        // A fresh dialog instead of the one already shown.
        assertNotSame(over, ShadowDialog.getLatestDialog());
        TestSupport.idle(500);
        assertEquals(heard, mic.heard().length);
        // btnGo on the dialog leads to VipActivity.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnGo).performClick();
        assertEquals(VipActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void deniedMicrophoneShowsTheMessageAndNothingRuns() throws Exception {
        mic = Microphone.install(tmp.getRoot(), false);
        // No permission is granted in this test, so the tap has to ask.
        controller = Robolectric.buildActivity(RecordToWordAliActivity.class).setup();
        RecordToWordAliActivity activity = (RecordToWordAliActivity) controller.get();
        activity.binding.btnRecord.performClick();
        // The system's permission dialog covers the screen while it asks.
        controller.pause();
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertTrue(Arrays.asList(asked.requestedPermissions).contains(Manifest.permission.RECORD_AUDIO));
        // Only RECORD_AUDIO is denied; any other requested permission is granted.
        int[] answers = new int[asked.requestedPermissions.length];
        for (int i = 0; i < answers.length; i++) {
            answers[i] = asked.requestedPermissions[i].equals(Manifest.permission.RECORD_AUDIO)
                    ? PackageManager.PERMISSION_DENIED : PackageManager.PERMISSION_GRANTED;
        }
        // The answer is delivered directly, in the screen's paused state, the way a real
        // permission result arrives.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, answers);
        controller.resume();
        assertEquals("录音实时转写需要麦克风权限", ShadowToast.getTextOfLatestToast());

        // 5 s of looper time plus 1.5 s of real time: the clock stays at zero, the button on its
        // start label, and no byte read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        TestSupport.idle(1500);
        assertEquals("00:00:00", activity.viewModel.getTime().getValue());
        assertEquals("开始录音", activity.binding.btnRecord.getText().toString());
        assertEquals(0, mic.heard().length);
    }

    @Test
    public void otherEngineVariantRecordsToTextAndSaves() throws Exception {
        mic = Microphone.install(tmp.getRoot(), false);
        grantMicrophone();
        // The other engine's screen, with permission already granted.
        controller = Robolectric.buildActivity(RecordToWordActivity.class).setup();
        RecordToWordActivity activity = (RecordToWordActivity) controller.get();
        activity.binding.btnRecord.performClick();
        TestSupport.await("the sentence", 60000, () -> activity.viewModel.getMsg().getValue().contains(SpeechMedia.HEARD));
        activity.binding.btnRecord.performClick();
        TestSupport.await("the recorder stopped", 10000, this::quiet);
        // A name the files folder cannot take is not reported as saved.
        saveAs(activity, "notes/baidu");
        assertEquals("音频保存失败", ShadowToast.getTextOfLatestToast());
        saveAs(activity, "baidu");
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());

        List<ScriptBean> saved = DataHelper.Companion.getScriptData(RuntimeEnvironment.getApplication());
        assertEquals(1, saved.size());
        assertTrue(saved.get(0).getContent().contains(SpeechMedia.HEARD));
        // 16,000 samples × 2 bytes × 1 channel is 32,000 bytes a second, e.g. 64,000 heard bytes
        // give 2.0 s, within 0.1 s.
        assertEquals(mic.heard().length / 32000.0, TestSupport.duration(new File(saved.get(0).getPath())), 0.1);
        Intent reopen = SpeechMedia.openFromFiles("baidu.wav");
        // This screen's saved recording reopens in AudioToWordALiActivity.
        assertEquals(AudioToWordALiActivity.class.getName(), reopen.getComponent().getClassName());

        // Recorded again and left while recording: the new recording is saved and its clock stops.
        activity.binding.btnReRecord.performClick();
        // Rewound before the re-record dialog is confirmed, as in the first test.
        mic.again();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnSave).performClick();
        TestSupport.idle(1500);
        controller.pause().stop().destroy();
        // Already destroyed, so tearDown must not destroy it again.
        controller = null;
        // Leaving while recording saved the second recording.
        assertEquals(2, DataHelper.Companion.getScriptData(RuntimeEnvironment.getApplication()).size());
        TestSupport.idle(1500);
        String time = activity.viewModel.getTime().getValue();
        TestSupport.idle(2500);
        // The time value is the same 2.5 s later, so the clock stopped with the screen.
        assertEquals(time, activity.viewModel.getTime().getValue());
        // Opened and left without recording, the screen saves nothing from the earlier recording.
        Robolectric.buildActivity(RecordToWordActivity.class).setup().pause().stop().destroy();
        assertEquals(2, DataHelper.Companion.getScriptData(RuntimeEnvironment.getApplication()).size());
    }

    @Test
    public void otherEngineTrialEndsAtOneMinuteWithTheDialog() throws Exception {
        mic = Microphone.install(tmp.getRoot(), false);
        grantMicrophone();
        Set<Thread> looping = loopingTimers();
        controller = Robolectric.buildActivity(RecordToWordActivity.class).setup();
        RecordToWordActivity activity = (RecordToWordActivity) controller.get();
        record(activity.binding.btnRecord);
        // 60.5 s past the tap, just beyond this screen's one-minute trial.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(clockStart + 60500 - SystemClock.elapsedRealtime()));
        settle("the trial-over dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && "开始录音".equals(activity.binding.btnRecord.getText().toString()));
        TestSupport.await("the recorder stopped", 10000, this::quiet);
        // As in the 30 s trial, no new looping timer is left running.
        assertTrue(looping.containsAll(loopingTimers()));
    }

    private static void saveAs(RecordToWordActivity activity, String name) {
        // Each call opens a new name dialog and confirms it with the given name.
        activity.binding.btnSave.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.etName)).setText(name);
        dialog.findViewById(R.id.btnSave).performClick();
    }

    /** Timer threads kept alive in a Looper's loop. */
    private static Set<Thread> loopingTimers() {
        // java.util.Timer threads are named "Timer-" plus a number. Only those with a stack frame
        // of a Looper class in a loop method are kept.
        return Thread.getAllStackTraces().entrySet().stream().filter(e -> e.getKey().getName().startsWith("Timer-")
                && Arrays.stream(e.getValue()).anyMatch(f -> f.getClassName().endsWith("Looper") && f.getMethodName().contains("loop")))
                .map(Map.Entry::getKey).collect(Collectors.toSet());
    }

    private RecordToWordAliActivity openFromHome(MainActivity main) {
        HomeFragment home = SpeechMedia.fragment(main, HomeFragment.class);
        ((FragmentHomeBinding) home.binding).ivRecordToWord.performClick();
        // Started for a result, so a test can later answer that request on Main.
        opened = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(RecordToWordAliActivity.class.getName(), opened.getComponent().getClassName());
        controller = Robolectric.buildActivity(RecordToWordAliActivity.class, opened).setup();
        return (RecordToWordAliActivity) controller.get();
    }

    private void record(View button) {
        // Taken just before the tap, so every clock offset counts from the tap.
        clockStart = SystemClock.elapsedRealtime();
        button.performClick();
    }

    /** Moves the app's clock to half a second past the recording's 30th second. */
    private void thirtySeconds() {
        // Idles for the gap to the target, e.g. clockStart 1,000 and now 5,000 gives 26,500 ms,
        // landing at 31,500.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(clockStart + 30500 - SystemClock.elapsedRealtime()));
    }

    private static void grantMicrophone() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
    }

    private static boolean highlighted(EditText text) {
        Spanned shown = text.getText();
        // True only for non-empty text with exactly one colour span, the highlighted partial
        // result.
        return shown.length() > 0 && shown.getSpans(0, shown.length(), ForegroundColorSpan.class).length == 1;
    }

    /** The microphone has not been read for half a second. */
    private boolean quiet() {
        int before = mic.heard().length;
        TestSupport.idle(500);
        // An unchanged byte count across 500 ms means the recorder no longer reads.
        return mic.heard().length == before;
    }

    /** Like TestSupport.await, but the app's clock stays where the test set it. */
    private static void settle(String what, BooleanSupplier condition) {
        // A 20 s wall-clock limit; the app's clock is not used.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            // idle() runs only the tasks already due, so the looper's clock does not move.
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            try {
                // A short real pause lets background threads advance between checks.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
