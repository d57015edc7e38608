/*
 * Drives the speech translation screen under Robolectric: each test logs in with its own number,
 * opens the screen and works it through its views and popups. One test picks English to Spanish,
 * lets a recorded sentence be heard and translated into a list row, then plays that row and counts
 * the bytes written to AudioTrack. One destroys the screen while it listens and waits for the
 * recording thread to end. One uses up a non-member's three tries and follows the trial-over
 * dialog to VipActivity.
 */
package com.selsaria.lyzwz.audio_trans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selsaria.lyzwz.R;
import com.selsaria.lyzwz.TestSupport;
import com.selsaria.lyzwz.audio_to_word.SpeechMedia;
import com.selsaria.lyzwz.data.AudioTransBean;
import com.selsaria.lyzwz.files.AudioDevice;
import com.selsaria.lyzwz.record_to_word.Microphone;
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
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class AudioTransJobTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Before
    public void setUp() {
        TestSupport.servers();
        // Granted before any activity is built, so the screen's permission checks pass when
        // listening starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        // Clears any audio source set on ShadowAudioRecord during the test, so a later test does
        // not record from it.
        ShadowAudioRecord.clearSource();
    }

    /** The screen as Home's "语音翻译" tile opens it. */
    private static AudioTransActivity fromHome() {
        // Position 6 must be this screen's tile; the assertion fails early if the tile list
        // changes, and the activity is then built from Home's own intent so its extras reach the
        // screen.
        Intent started = SpeechMedia.hotTile(SpeechMedia.main(), 6);
        assertEquals(AudioTransActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(AudioTransActivity.class, started).setup().get();
    }

    /** Opens a side's language picker and taps the language shown under this name. */
    private static void pick(AudioTransActivity activity, int side, String name) {
        // side is the view id of a title (tvFromTitle or tvToTitle); its click shows a popup,
        // which is found as the application's latest popup window, and the language row is matched
        // by its text, not its position.
        activity.findViewById(side).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        AudioDevice.row(popup.getContentView().findViewById(R.id.rvItem), name).performClick();
        // Lets the pick's posted work run so tvFrom and tvTo show the new language before they are
        // asserted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(AudioTransActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void englishSpeechBecomesARowWithItsSpanishTranslationThatPlays() throws Exception {
        TestSupport.login("13900000921");
        Microphone mic = Microphone.install(tmp.getRoot(), false);
        AudioTransActivity activity = fromHome();
        pick(activity, R.id.tvFromTitle, "英文");
        pick(activity, R.id.tvToTitle, "西班牙语");
        assertEquals("英文", text(activity, R.id.tvFrom));
        assertEquals("西班牙语", text(activity, R.id.tvTo));

        // Starting to listen on the source side shows llFromDone, the control that later stops it.
        activity.findViewById(R.id.llFrom).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.llFromDone).getVisibility());
        // Waits for the whole sentence to be played into the recording before llFromDone ends
        // listening.
        TestSupport.await("the sentence spoken", 30000, mic::spoken);
        activity.findViewById(R.id.llFromDone).performClick();
        // rows is read once and then polled, so the await relies on the adapter adding the
        // translated row to this same list.
        List<?> rows = ((BaseQuickAdapter<?, ?>) activity.binding.rvItem.getAdapter()).getData();
        TestSupport.await("the translated row", 60000, () -> !rows.isEmpty());
        AudioTransBean row = (AudioTransBean) rows.get(0);
        // contains rather than equals, since the recogniser hears only HEARD of the test sentence.
        assertTrue(row.getFromMsg(), row.getFromMsg().contains(SpeechMedia.HEARD));
        assertTrue(row.getToMsg(), row.getToMsg().contains("esto es una prueba"));
        // One try of three is used up by this translation, so two remain.
        assertEquals("非会员可试用3次，还剩2次", text(activity, R.id.tvCount));

        // Counts bytes, so 44100 is 22050 samples of 2 bytes each.
        AtomicLong played = new AtomicLong();
        ShadowAudioTrack.addAudioDataListener((track, data, format) -> played.addAndGet(data.length));
        SpeechMedia.item(activity.binding.rvItem, 0).findViewById(R.id.ivPlay).performClick();
        // At least a second of espeak-ng's 22 kHz 16-bit speech.
        TestSupport.await("the translation spoken", 30000, () -> played.get() >= 44100);
    }

    @Test
    public void leavingWhileListeningLetsGoOfTheMicrophone() throws Exception {
        TestSupport.login("13900000923");
        Microphone.install(tmp.getRoot(), false);
        // Recording threads already running, from earlier tests in the same JVM, are in this
        // snapshot and so cannot fail the checks below.
        Set<Thread> before = recorders();
        ActivityController<AudioTransActivity> controller = Robolectric.buildActivity(AudioTransActivity.class).setup();
        pick(controller.get(), R.id.tvFromTitle, "英文");
        controller.get().findViewById(R.id.llFrom).performClick();
        // A recording thread not in the snapshot shows the microphone is in use.
        TestSupport.await("the microphone listened to", 10000, () -> !before.containsAll(recorders()));
        controller.pause().stop().destroy();
        // Passes only when every recording thread left is one from the snapshot.
        TestSupport.await("the microphone let go", 30000, () -> before.containsAll(recorders()));
    }

    private static Set<Thread> recorders() {
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().equals("TransAsrClient-record"))
                .collect(Collectors.toSet());
    }

    @Test
    public void nonVipGetsThreeTriesThenTheTrialOverDialog() {
        TestSupport.login("13900000922");
        AudioTransActivity activity = fromHome();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.clTestCount).getVisibility());
        // Three start and stop pairs, alternating sides, so both directions count against the same
        // trial.
        int[][] tries = {{R.id.llFrom, R.id.llFromDone}, {R.id.llTo, R.id.llToDone}, {R.id.llFrom, R.id.llFromDone}};
        for (int[] buttons : tries) {
            activity.findViewById(buttons[0]).performClick();
            activity.findViewById(buttons[1]).performClick();
        }
        assertEquals("非会员可试用3次，还剩0次", text(activity, R.id.tvCount));
        // Kept to prove that the fourth try opens a new dialog rather than an older one being
        // found.
        Dialog before = ShadowDialog.getLatestDialog();

        activity.findViewById(R.id.llTo).performClick();
        Dialog over = ShadowDialog.getLatestDialog();
        assertNotSame(before, over);
        // llToDone staying invisible shows the fourth try did not start listening.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.llToDone).getVisibility());
        over.findViewById(R.id.btnGo).performClick();
        assertEquals(VipActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
