/*
 * Drives the video-to-word screen. In the first case a VIP user picks a video from main, waits for
 * the transcript, opens the cut screen on the extracted mp3, saves on back and reopens the record
 * from Files. The second case feeds an mp3 directly and checks that the transcript still arrives
 * and that closing the screen leaves no extra Timer threads. Both cases log in a fresh VIP account
 * and write their media under the TemporaryFolder rule.
 */
package com.selsaria.lyzwz.video_to_word;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;

import com.selsaria.lyzwz.R;
import com.selsaria.lyzwz.TestSupport;
import com.selsaria.lyzwz.audio_cut_deal.AudioCutDealActivity;
import com.selsaria.lyzwz.audio_to_word.SpeechMedia;
import com.selsaria.lyzwz.main.MainActivity;
import com.selsaria.lyzwz.show_result.ShowAudioResultActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.Set;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class VideoToWordJobTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void vipVideoFromHomeIsTranscribedCutAndSavedForFiles() throws Exception {
        TestSupport.loginVip("13900000611");
        File video = SpeechMedia.video(tmp.getRoot(), "clip.mp4");
        SpeechMedia.player(video);
        MainActivity main = SpeechMedia.main();
        // Home entry 0 is the video pick expected to start VideoToWordActivity.
        Intent started = SpeechMedia.pickVideo(main, 0, video);
        assertEquals(VideoToWordActivity.class.getName(), started.getComponent().getClassName());
        VideoToWordActivity activity = Robolectric.buildActivity(VideoToWordActivity.class, started).setup().get();
        // Waits up to 120 s for success and a closed loading dialog; unlike the audio screen, it
        // does not wait on the end-time label.
        TestSupport.await("the transcript", 120000, () -> activity.viewModel.getFinishSuccess().getValue() == Boolean.TRUE
                && !activity.loadingDialog.isShowing());
        String text = SpeechMedia.text(activity.binding.etInfo);
        assertTrue(text, text.contains(SpeechMedia.HEARD));

        SpeechMedia.clickItem(activity.binding.rvItem, 1);
        Intent cut = shadowOf(activity).getNextStartedActivity();
        assertEquals(AudioCutDealActivity.class.getName(), cut.getComponent().getClassName());
        File mp3 = new File(cut.getStringExtra("path"));
        // The cut screen must receive an mp3 whose length matches the video's within 0.5 s.
        assertTrue(mp3.getName().endsWith(".mp3"));
        assertEquals(TestSupport.duration(video), TestSupport.duration(mp3), 0.5);

        // Back asks before leaving; the tvSaveFile choice finishes the screen and sets the result
        // code passed to main below.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ShadowDialog.getLatestDialog().findViewById(R.id.tvSaveFile).performClick();
        assertTrue(activity.isFinishing());
        // The saved result takes the main screen to Files, where the record opens the result viewer.
        shadowOf(main).receiveResult(started, shadowOf(activity).getResultCode(), null);
        Intent reopen = SpeechMedia.openFromFiles(main, video.getName());
        assertEquals(ShowAudioResultActivity.class.getName(), reopen.getComponent().getClassName());
        // The Files record opens the viewer on the same mp3 the cut screen received.
        assertEquals(mp3.getPath(), reopen.getStringExtra("path"));
    }

    @Test
    public void mp3SourceIsTranscribedWithoutExtraction() {
        TestSupport.loginVip("13900000612");
        File mp3 = new File(tmp.getRoot(), "talk.mp3");
        // Converts the generated wav to mp3 with ffmpeg, so the screen gets an audio source with
        // nothing to extract.
        TestSupport.run("ffmpeg", "-v", "error", "-y", "-i", SpeechMedia.talk(tmp.getRoot(), "talk.wav").getPath(), mp3.getPath());
        SpeechMedia.player(mp3);
        // Timer threads already alive before the screen starts.
        Set<Thread> timers = timers();
        ActivityController<VideoToWordActivity> controller = Robolectric.buildActivity(VideoToWordActivity.class,
                new Intent().putExtra("videoPath", mp3.getPath())).setup();
        VideoToWordActivity activity = controller.get();
        TestSupport.await("the transcript", 120000, () -> activity.viewModel.getFinishSuccess().getValue() == Boolean.TRUE);
        assertTrue(SpeechMedia.text(activity.binding.etInfo).contains(SpeechMedia.HEARD));
        assertFalse(activity.loadingDialog.isShowing());
        // The end-time label left 00:00:00, so the mp3's length was read without extraction.
        assertNotEquals("00:00:00", activity.binding.tvEndTime.getText().toString());
        // Closed, the screen leaves no timer running.
        controller.pause().stop().destroy();
        // Passes once every live Timer thread is one from the earlier snapshot, meaning any thread
        // the screen started has ended.
        TestSupport.await("the timers ended", 10000, () -> timers.containsAll(timers()));
    }

    /**
     * Collects live threads named Timer-, the name java.util.Timer gives its threads; comparing
     * two snapshots reveals timers that were added.
     */
    private static Set<Thread> timers() {
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().startsWith("Timer-")).collect(Collectors.toSet());
    }
}
