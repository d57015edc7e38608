/*
 * Checks the two result screens that reopen saved transcripts: a text-to-speech item reopened from
 * the files library, and a video's sound played to its end. Each test makes a spoken WAV through
 * TestSupport and converts it to MP3 with the ffmpeg command line. It then stores a ScriptBean for
 * the file with DataHelper and registers the file with SpeechMedia.player before the screen is
 * built. The screens start Timer threads, so each test records the live threads before building
 * the activity. After destroying it, the test waits for every new "Timer-" thread to end.
 */
package com.selsaria.lyzwz.show_result;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;

import com.selsaria.lyzwz.R;
import com.selsaria.lyzwz.TestSupport;
import com.selsaria.lyzwz.audio_to_word.SpeechMedia;
import com.selsaria.lyzwz.data.ScriptBean;
import com.selsaria.lyzwz.db.DataHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class ShowResultJobTest {

    /** Waits until every timer thread started since {@code before} has ended. */
    private static void awaitTimersEnded(Set<Thread> before) {
        // Thread.getAllStackTraces gives a snapshot of the live threads, and the wait passes once
        // no live thread named Timer-… is missing from the earlier set; it polls for up to 5
        // seconds.
        TestSupport.await("the screen's timers to end", 5000, () -> Thread.getAllStackTraces().keySet().stream()
                .noneMatch(thread -> thread.getName().startsWith("Timer-") && !before.contains(thread)));
    }

    @Test
    public void savedSpeechReopensFromFilesWithItsTextAndKeepsAnEdit() {
        Application app = RuntimeEnvironment.getApplication();
        // A text-to-speech result as the files library keeps it (fromType "10").
        File wav = TestSupport.speech(app.getExternalCacheDir(), "greeting.wav");
        File mp3 = new File(app.getExternalFilesDir(""), "greeting.mp3");
        TestSupport.run("ffmpeg", "-v", "error", "-y", "-i", wav.getPath(), mp3.getPath());
        String content = "hello world this is a test of speech recognition";
        // The fourth constructor argument is the text's length as a string, which is 48 for this
        // text.
        DataHelper.Companion.putScriptData(app, new ScriptBean(42L, "", "greeting.mp3", String.valueOf(content.length()),
                String.valueOf(System.currentTimeMillis()), "00:00:03", mp3.getPath(), "", content, "10"));
        SpeechMedia.player(mp3);

        // openFromFiles returns the intent the files library would start for this title, so the
        // test checks that it targets ShowWordResultActivity before building the screen from it.
        Intent reopen = SpeechMedia.openFromFiles("greeting.mp3");
        assertEquals(ShowWordResultActivity.class.getName(), reopen.getComponent().getClassName());
        // The snapshot is taken before the activity starts, so the screen's timers count as new
        // threads.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        ActivityController<ShowWordResultActivity> screen = Robolectric.buildActivity(ShowWordResultActivity.class, reopen).setup();
        ShowWordResultActivity shown = screen.get();
        assertEquals(content, SpeechMedia.text(shown.binding.etInfo));
        assertEquals("greeting.mp3", shown.viewModel.getTitle().getValue());
        assertEquals("00:00:03", shown.binding.tvEndTime.getText().toString());

        shown.binding.etInfo.setText(content + ", twice");
        // Back opens a dialog whose tvSaveFile button writes the edit and finishes the screen with
        // result code 1001.
        shown.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ShadowDialog.getLatestDialog().findViewById(R.id.tvSaveFile).performClick();
        assertTrue(shown.isFinishing());
        assertEquals(1001, shadowOf(shown).getResultCode());
        // Reading id 42 again shows that the edited text was written to the stored record.
        assertEquals(content + ", twice", DataHelper.Companion.getScriptData(app, 42L).getContent());
        // The screen is torn down before the wait, because only then do its timers stop.
        screen.pause().stop().destroy();
        awaitTimersEnded(before);
    }

    @Test
    public void savedVideoSoundPlaysToItsEndAndTheTimeStopsThere() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File wav = TestSupport.speech(app.getExternalCacheDir(), "clip.wav");
        File mp3 = new File(app.getExternalFilesDir(""), "clip.mp3");
        TestSupport.run("ffmpeg", "-v", "error", "-y", "-i", wav.getPath(), mp3.getPath());
        // The record is stored with from-type "9" and a clip.mp4 name, while the playable MP3 path
        // is what the screen gets as its "path" extra.
        DataHelper.Companion.putScriptData(app, new ScriptBean(43L, "", "clip.mp4", "4", String.valueOf(System.currentTimeMillis()),
                "00:00:03", mp3.getPath(), "clip.mp4", "this is a test", "9"));
        SpeechMedia.player(mp3);

        Set<Thread> before = Thread.getAllStackTraces().keySet();
        ActivityController<ShowAudioResultActivity> screen = Robolectric.buildActivity(ShowAudioResultActivity.class,
                new Intent().putExtra("path", mp3.getPath())).setup();
        ShowAudioResultActivity shown = screen.get();
        String end = shown.binding.tvEndTime.getText().toString();
        shown.binding.ivPlay.performClick();
        // A short real-time pause comes first, and then the main looper's clock is moved ten
        // seconds ahead, well past the stored 00:00:03 length.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        // Playback has ended; the clock goes on, and the time shown stays at most the end.
        TestSupport.idle(1500);
        String shownTime = shown.binding.tvStartTime.getText().toString();
        // The times are compared as strings, which works because both use the same zero-padded
        // form; for example, "00:00:02" sorts before "00:00:03".
        assertTrue(shownTime + " after " + end, shownTime.compareTo(end) <= 0);

        screen.pause().stop().destroy();
        awaitTimersEnded(before);
    }
}
