/*
 * Tests the speech-to-text screens end to end with real audio. SpeechMedia makes spoken or tone
 * files and prepares the player for them, and each screen transcribes the file named by its "path"
 * extra. The tests read the result from the view model and from etInfo. The VIP banner depends on
 * the user TestSupport stored before the screen starts. A finished transcript is saved to the
 * library, so reopening the same path, or opening the file from Files, shows it without a new run.
 */
package com.selsaria.lyzwz.audio_to_word;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;

import com.selsaria.lyzwz.R;
import com.selsaria.lyzwz.TestSupport;
import com.selsaria.lyzwz.db.DataHelper;
import com.selsaria.lyzwz.show_result.ShowAudioResultActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AudioToWordJobTest {
    /**
     * Each test gets its own directory for the audio it generates, removed afterwards.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void vipAudioFileIsTranscribedFollowedCopiedSharedAndSaved() throws Exception {
        // A VIP login made before setup hides the remindVip banner.
        TestSupport.loginVip("13900000601");
        File wav = SpeechMedia.talk(tmp.getRoot(), "talk.wav");
        SpeechMedia.player(wav);
        AudioToWordALiActivity activity = Robolectric.buildActivity(AudioToWordALiActivity.class,
                new Intent().putExtra("path", wav.getPath())).setup().get();
        assertEquals(View.GONE, activity.findViewById(R.id.remindVip).getVisibility());
        // Transcription may take up to two minutes. The == against Boolean.TRUE works because
        // boxing true always yields that same instance.
        TestSupport.await("the transcript", 120000, () -> activity.viewModel.getFinishSuccess().getValue() == Boolean.TRUE);
        String text = SpeechMedia.text(activity.binding.etInfo);
        assertTrue(text, text.contains(SpeechMedia.HEARD));

        // Playing past the first sentence highlights the second one.
        activity.binding.ivPlay.performClick();
        // Moving the main looper 5 s ahead carries playback past the first sentence.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        TestSupport.await("the second sentence highlighted", 30000, () -> {
            Spanned shown = activity.binding.etInfo.getText();
            ForegroundColorSpan[] spans = shown.getSpans(0, shown.length(), ForegroundColorSpan.class);
            // Exactly one coloured span must exist; it must not start at 0 and must cover the
            // heard sentence.
            return spans.length == 1 && shown.getSpanStart(spans[0]) > 0
                    && shown.subSequence(shown.getSpanStart(spans[0]), shown.getSpanEnd(spans[0])).toString().contains(SpeechMedia.HEARD);
        });

        activity.binding.tvCopy.performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(text, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        activity.binding.tvShare.performClick();
        SpeechMedia.clickPopupItem(1);
        // Sharing goes through a chooser, whose wrapped intent sits in EXTRA_INTENT.
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", send.getType());
        // The text also travels as an attached stream, not only as the text/plain type.
        assertNotNull(send.getParcelableExtra(Intent.EXTRA_STREAM));

        // Back opens the save dialog, and tvSaveFile saves and closes the screen.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ShadowDialog.getLatestDialog().findViewById(R.id.tvSaveFile).performClick();
        assertTrue(activity.isFinishing());
        // Opened again (as Import opens a file), the saved text shows without a new transcription.
        AudioToWordALiActivity again = Robolectric.buildActivity(AudioToWordALiActivity.class,
                new Intent().putExtra("path", wav.getPath())).setup().get();
        assertEquals(text, SpeechMedia.text(again.binding.etInfo));
        // A loading dialog that is not showing means no new transcription started.
        assertFalse(again.loadingDialog.isShowing());
        // The clipboard is cleared first, so the copy is proven to come from this reopened screen.
        clipboard.setPrimaryClip(ClipData.newPlainText("", ""));
        again.binding.tvCopy.performClick();
        assertEquals(text, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // openFromFiles returns the intent that the Files list starts for that file name.
        Intent reopen = SpeechMedia.openFromFiles(wav.getName());
        assertEquals(ShowAudioResultActivity.class.getName(), reopen.getComponent().getClassName());
        ShowAudioResultActivity shown = Robolectric.buildActivity(ShowAudioResultActivity.class, reopen).setup().get();
        assertFalse(shown.isFinishing());
        assertEquals(text, SpeechMedia.text(shown.binding.etInfo));
    }

    @Test
    public void openedTextStaysWhenTheUserBecomesVip() {
        TestSupport.login("13900000603");
        File tone = TestSupport.tone(tmp.getRoot(), "tone.wav", 2);
        SpeechMedia.player(tone);
        ActivityController<AudioToWordALiActivity> controller = Robolectric.buildActivity(AudioToWordALiActivity.class,
                new Intent().putExtra("path", tone.getPath()).putExtra("content", "earlier text")).setup();
        AudioToWordALiActivity activity = controller.get();
        // A plain login leaves the VIP banner visible.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.remindVip).getVisibility());
        // Away on the VIP screen, the user buys VIP and comes back.
        controller.pause();
        TestSupport.loginVip("13900000603");
        controller.resume();
        assertEquals(View.GONE, activity.findViewById(R.id.remindVip).getVisibility());
        // The text passed in "content" must survive the switch to VIP, and no transcription may
        // start.
        assertFalse(activity.loadingDialog.isShowing());
        assertEquals("earlier text", SpeechMedia.text(activity.binding.etInfo));
    }

    @Test
    public void silenceEndsWithTheNoSoundMessage() {
        TestSupport.loginVip("13900000602");
        File silence = new File(tmp.getRoot(), "silence.wav");
        // Three seconds of 16 kHz mono digital silence.
        TestSupport.run("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i", "anullsrc=r=16000:cl=mono", "-t", "3", silence.getPath());
        SpeechMedia.player(silence);
        AudioToWordALiActivity activity = Robolectric.buildActivity(AudioToWordALiActivity.class,
                new Intent().putExtra("path", silence.getPath())).setup().get();
        // The error toast is the only sign that the silent run ended.
        TestSupport.await("the error", 120000, () -> "声音太小或者没有声音".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.loadingDialog.isShowing());
        activity.binding.tvCopy.performClick();
        // Copy refuses while there is no transcript.
        assertEquals("请先转写内容", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void otherEngineVariantTranscribesThroughBaiduSpeech() {
        File wav = SpeechMedia.talk(tmp.getRoot(), "talk.wav");
        SpeechMedia.player(wav);
        ActivityController<AudioToWordActivity> controller = Robolectric.buildActivity(AudioToWordActivity.class,
                new Intent().putExtra("path", wav.getPath())).setup();
        AudioToWordActivity activity = controller.get();
        // Both conditions are required: the message must contain the heard text and the run must
        // be marked finished.
        TestSupport.await("the transcript", 120000, () -> String.valueOf(activity.viewModel.getMsg().getValue()).contains(SpeechMedia.HEARD)
                && activity.viewModel.getFinishSuccess().getValue() == Boolean.TRUE);
        // Left and opened again, the finished transcript shows and copies.
        controller.pause().stop().destroy();
        // The saved transcript is read from the library by the file's path.
        String text = DataHelper.Companion.getScriptData(activity, wav.getPath()).getContent();
        assertFalse(text.isEmpty());
        AudioToWordActivity again = Robolectric.buildActivity(AudioToWordActivity.class,
                new Intent().putExtra("path", wav.getPath())).setup().get();
        assertEquals(text, SpeechMedia.text(again.binding.etInfo));
        again.binding.tvCopy.performClick();
        ClipboardManager clipboard = (ClipboardManager) again.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(text, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
