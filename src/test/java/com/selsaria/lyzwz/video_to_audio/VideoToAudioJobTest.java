/*
 * Drives the video-to-audio screen end to end under Robolectric. A VIP user picks a video from the
 * main screen and waits for both the transcript and the extracted sound. The cut screen then opens
 * on that mp3, back saves the record, and the record is found again both by reopening the same
 * video and from the Files list. The other cases check the non-VIP path (remind bar, playback
 * stopped by a trial-over dialog, links to VipActivity), an mp3 source that needs no extraction
 * and keeps its loop setting, and a saved record whose sound file is gone. Each case logs in its
 * own account and writes its media under the TemporaryFolder rule.
 */
package com.selsaria.lyzwz.video_to_audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Switch;

import com.selsaria.lyzwz.R;
import com.selsaria.lyzwz.TestSupport;
import com.selsaria.lyzwz.audio_cut_deal.AudioCutDealActivity;
import com.selsaria.lyzwz.audio_to_word.SpeechMedia;
import com.selsaria.lyzwz.data.ScriptBean;
import com.selsaria.lyzwz.db.DataHelper;
import com.selsaria.lyzwz.main.MainActivity;
import com.selsaria.lyzwz.show_result.ShowAudioResultActivity;
import com.selsaria.lyzwz.vip.VipActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class VideoToAudioJobTest {
    /**
     * Gives each test a fresh directory for the generated clip and mp3 files; JUnit deletes it
     * after the test.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Builds and sets up the screen straight from a file path in the videoPath extra, skipping
     * MainActivity, for cases that need no result sent back to main.
     */
    private VideoToAudioActivity open(File source) {
        return Robolectric.buildActivity(VideoToAudioActivity.class,
                new Intent().putExtra("videoPath", source.getPath())).setup().get();
    }

    @Test
    public void vipVideoFromHomeIsTranscribedCutSavedAndFoundAgain() throws Exception {
        TestSupport.loginVip("13900000621");
        File video = SpeechMedia.video(tmp.getRoot(), "clip.mp4");
        SpeechMedia.player(video);
        MainActivity main = SpeechMedia.main();
        // Home entry 2 is the video pick that the next assertion expects to start
        // VideoToAudioActivity.
        Intent started = SpeechMedia.pickVideo(main, 2, video);
        assertEquals(VideoToAudioActivity.class.getName(), started.getComponent().getClassName());
        VideoToAudioActivity activity = Robolectric.buildActivity(VideoToAudioActivity.class, started).setup().get();
        // Waits up to 120 s for three things: the view model reporting success, the loading dialog
        // closed, and the end-time label moved off 00:00:00, which the test takes as the sound's
        // length being known.
        TestSupport.await("the transcript and the sound", 120000, () -> activity.viewModel.getFinishSuccess().getValue() == Boolean.TRUE
                && !activity.loadingDialog.isShowing() && !"00:00:00".equals(activity.binding.tvEndTime.getText().toString()));
        String text = SpeechMedia.text(activity.binding.etInfo);
        assertTrue(text, text.contains(SpeechMedia.HEARD));

        // Item 1 of rvItem is expected to open AudioCutDealActivity, and its path extra names the
        // extracted mp3.
        SpeechMedia.clickItem(activity.binding.rvItem, 1);
        Intent cut = shadowOf(activity).getNextStartedActivity();
        assertEquals(AudioCutDealActivity.class.getName(), cut.getComponent().getClassName());
        File mp3 = new File(cut.getStringExtra("path"));
        // Extraction must keep the full length: the mp3's duration has to match the video's within
        // half a second.
        assertEquals(TestSupport.duration(video), TestSupport.duration(mp3), 0.5);

        // Back on this screen raises a dialog instead of closing at once; its tvSaveFile choice
        // must finish the activity.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ShadowDialog.getLatestDialog().findViewById(R.id.tvSaveFile).performClick();
        assertTrue(activity.isFinishing());

        // The same video picked again shows the saved text at once.
        VideoToAudioActivity again = open(video);
        assertEquals(text, SpeechMedia.text(again.binding.etInfo));
        // The loading dialog stays hidden, so reopening a saved video does not start the long job
        // again.
        assertFalse(again.loadingDialog.isShowing());

        // Hands main the saved screen's result code for the original pick intent, so main can
        // react to the save before the Files lookup.
        shadowOf(main).receiveResult(started, shadowOf(activity).getResultCode(), null);
        Intent reopen = SpeechMedia.openFromFiles(main, video.getName());
        assertEquals(ShowAudioResultActivity.class.getName(), reopen.getComponent().getClassName());
        // The record found by the video's file name must open the result viewer on the same mp3
        // the cut screen received.
        assertEquals(mp3.getPath(), reopen.getStringExtra("path"));
    }

    @Test
    public void nonVipGetsTheRemindBarAndTenSecondsOfSound() {
        TestSupport.login("13900000622");
        File video = SpeechMedia.video(tmp.getRoot(), "clip.mp4");
        SpeechMedia.player(video);
        VideoToAudioActivity activity = open(video);
        // A plain login shows the remind bar and hides the transcript box.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.remindVip).getVisibility());
        assertEquals(View.GONE, activity.binding.etInfo.getVisibility());
        TestSupport.await("the sound", 60000, () -> !activity.loadingDialog.isShowing());
        // The generated clip is expected to be 12 seconds long, shown as 00:00:12.
        assertEquals("00:00:12", activity.binding.tvEndTime.getText().toString());

        activity.binding.ivPlay.performClick();
        // After play starts, the main looper's clock moves 9 s; the await below gives the
        // remaining time for the trial-over dialog with its btnGo button.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
        TestSupport.await("the end of the trial", 60000, () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.btnGo) != null);
        // At the trial's end the player is stopped and the non-VIP user has been given no
        // transcript text.
        assertEquals(ShadowMediaPlayer.State.STOPPED, shadowOf(activity.getMediaPlayer()).getState());
        assertEquals("", SpeechMedia.text(activity.binding.etInfo));
        Dialog over = ShadowDialog.getLatestDialog();
        // Both the dialog's btnGo and the remind bar's btnVip must lead to VipActivity.
        over.findViewById(R.id.btnGo).performClick();
        assertEquals(VipActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.btnVip).performClick();
        assertEquals(VipActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void nonVipAudioSourcePlaysWithoutExtraction() {
        TestSupport.login("13900000623");
        File mp3 = new File(tmp.getRoot(), "talk.mp3");
        // Converts the generated wav to mp3 with the ffmpeg tool on the machine running the test,
        // giving an audio-only source.
        TestSupport.run("ffmpeg", "-v", "error", "-y", "-i", SpeechMedia.talk(tmp.getRoot(), "talk.wav").getPath(), mp3.getPath());
        SpeechMedia.player(mp3);
        VideoToAudioActivity activity = open(mp3);
        // An audio source skips extraction, so there is no loading dialog and the duration is
        // known right after setup.
        assertFalse(activity.loadingDialog.isShowing());
        assertNotEquals("00:00:00", activity.binding.tvEndTime.getText().toString());

        // The loop switch, toggled without moving the speed bar, is kept on Commit.
        activity.binding.tvSetting.performClick();
        // The settings panel is a PopupWindow, reached through the application shadow's latest
        // popup.
        View settings = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        settings.findViewById(R.id.switchView).performClick();
        settings.findViewById(R.id.btnCommit).performClick();
        // Reopening the panel builds a fresh popup; its switch still being checked shows that
        // Commit kept the loop setting.
        activity.binding.tvSetting.performClick();
        assertTrue(((Switch) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.switchView)).isChecked());
    }

    @Test
    public void aSavedRecordWhoseSoundWasDeletedOpensWithItsTextAndLeavesNoTimer() {
        TestSupport.login("13900000624");
        File video = new File(tmp.getRoot(), "clip.mp4");
        File mp3 = new File(tmp.getRoot(), "gone.mp3");
        // Stores a record with id 64 whose mp3 path points at a file that is never created; the
        // positional values follow ScriptBean's constructor.
        DataHelper.Companion.putScriptData(RuntimeEnvironment.getApplication(), new ScriptBean(64L, "", "clip.mp4", "4",
                String.valueOf(System.currentTimeMillis()), "", mp3.getPath(), video.getPath(), "this is a test", "9"));
        // Snapshot of the live threads, so threads started by the screen can be told apart from
        // earlier ones.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        ActivityController<VideoToAudioActivity> screen = Robolectric.buildActivity(VideoToAudioActivity.class,
                new Intent().putExtra("videoPath", video.getPath()).putExtra("id", 64L)).setup();
        assertEquals("this is a test", SpeechMedia.text(screen.get().binding.etInfo));
        // With the sound missing, the saved text still shows and the asserted toast is the
        // screen's missing-file message.
        assertEquals("该文件不存在，请确认是否已删除", ShadowToast.getTextOfLatestToast());

        // Runs the full teardown; within 5 s no new thread named Timer- (the name java.util.Timer
        // gives its threads) may remain.
        screen.pause().stop().destroy();
        TestSupport.await("the screen's timers to end", 5000, () -> Thread.getAllStackTraces().keySet().stream()
                .noneMatch(thread -> thread.getName().startsWith("Timer-") && !before.contains(thread)));
    }
}
