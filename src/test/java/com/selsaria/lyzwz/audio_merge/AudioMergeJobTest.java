/*
 * Tests the audio merge screen against three tones of 3, 2 and 1 s that setUp places on the
 * simulated device. open builds AudioMergeActivity, keeps its controller in a field for tearDown,
 * and returns the device-audio tab once all three rows are listed. The main test enters from
 * Home's tool grid, selects two files across a search filter and saves them as one MP3. It then
 * checks the library record and the encoded file, and that Main afterwards shows only the Files
 * fragment.
 */
package com.selsaria.lyzwz.audio_merge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.selsaria.lyzwz.R;
import com.selsaria.lyzwz.TestSupport;
import com.selsaria.lyzwz.audio_merge.fragment.AudioMergeAdapter;
import com.selsaria.lyzwz.audio_merge.fragment.AudioMergeFragment;
import com.selsaria.lyzwz.audio_to_word.SpeechMedia;
import com.selsaria.lyzwz.data.AudioBean2;
import com.selsaria.lyzwz.data.ScriptBean;
import com.selsaria.lyzwz.databinding.FragmentAudioMergeBinding;
import com.selsaria.lyzwz.databinding.FragmentHomeBinding;
import com.selsaria.lyzwz.db.DataHelper;
import com.selsaria.lyzwz.files.AudioDevice;
import com.selsaria.lyzwz.files.FilesFragment;
import com.selsaria.lyzwz.home.HomeFragment;
import com.selsaria.lyzwz.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AudioMergeJobTest {
    /**
     * The last screen built by open; it stays null in a test that builds none, and tearDown checks
     * for that.
     */
    private ActivityController<AudioMergeActivity> controller;

    @Before
    public void setUp() {
        AudioDevice.install();
        File music = AudioDevice.storage("Music");
        AudioDevice.scan(TestSupport.tone(music, "a.wav", 3), 1000);
        AudioDevice.scan(TestSupport.tone(music, "b.mp3", 2), 2000);
        AudioDevice.scan(TestSupport.tone(music, "c.wav", 1), 3000);
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void mergesTheSelectedIntoOneMp3AndMainShowsFiles() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeFragment home = SpeechMedia.fragment(main, HomeFragment.class);
        // The tools row with the text 音频合并 must start the merge screen for a result.
        AudioDevice.row(((FragmentHomeBinding) home.binding).rvTools, "音频合并").performClick();
        Intent open = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(AudioMergeActivity.class.getName(), open.getComponent().getClassName());

        FragmentAudioMergeBinding tab = open(open);
        // a.wav is checked before the filter changes; 已选择2个 after checking b.mp3 shows the filter
        // kept that choice.
        AudioDevice.row(tab.rvItem, "a.wav").findViewById(R.id.checkBox).performClick();
        tab.etSearch.setText("b.mp3");
        AudioDevice.row(tab.rvItem, "b.mp3").findViewById(R.id.checkBox).performClick();
        assertEquals("已选择2个", tab.tvCheck.getText().toString());
        // Loosening the filter to "b" rebinds the row, and its checkbox must still show the
        // earlier choice.
        tab.etSearch.setText("b");
        assertTrue(((CheckBox) AudioDevice.row(tab.rvItem, "b.mp3").findViewById(R.id.checkBox)).isChecked());
        tab.btnCommit.performClick();
        Dialog name = ShadowDialog.getLatestDialog();
        ((EditText) name.findViewById(R.id.etName)).setText("both");
        name.findViewById(R.id.btnSave).performClick();
        // The merge runs in the background; the screen finishing marks it done.
        TestSupport.await("the merge", 30000, () -> controller.get().isFinishing());

        assertEquals(1001, shadowOf(controller.get()).getResultCode());
        List<ScriptBean> files = DataHelper.Companion.getScriptData(RuntimeEnvironment.getApplication());
        assertEquals(1, files.size());
        assertEquals("both.mp3", files.get(0).getTitle());
        assertEquals("5", files.get(0).getFromType());
        // 3 s + 2 s gives 00:00:05; the unselected c.wav adds nothing.
        assertEquals("00:00:05", files.get(0).getDuration());
        File merged = new File(files.get(0).getPath());
        // ffprobe prints each stream's codec name; "mp3" shows the output was encoded as MP3 and
        // not only given the extension.
        assertTrue(TestSupport.run("ffprobe", "-v", "error", "-show_entries", "stream=codec_name",
                "-of", "default=nw=1:nk=1", merged.getPath()).contains("mp3"));
        assertEquals(5, TestSupport.duration(merged), 0.2);

        // Handing 1001 back to Main must switch its tabs, so each fragment is visible exactly when
        // it is FilesFragment.
        shadowOf(main).receiveResult(open, 1001, null);
        TestSupport.idle(50);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            assertEquals(f instanceof FilesFragment, f.isVisible());
        }
    }

    @Test
    public void mergingNothingIsRefused() {
        // This screen is built directly and not from Main, since only the refusal toasts are
        // checked.
        FragmentAudioMergeBinding tab = open(new Intent(RuntimeEnvironment.getApplication(), AudioMergeActivity.class));
        tab.btnCommit.performClick();
        assertEquals("请先选择音频", ShadowToast.getTextOfLatestToast());
        // Tapping the selection count with nothing chosen gives its own toast.
        tab.tvCheck.performClick();
        assertEquals("暂未选择音频", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aRowFoundBySearchPlaysAndStopsWithItsClock() {
        FragmentAudioMergeBinding tab = open(new Intent(RuntimeEnvironment.getApplication(), AudioMergeActivity.class));
        tab.etSearch.setText("a.wav");
        // After filtering to a.wav, the test expects that row at index 0 of the adapter's data.
        AudioBean2 row = ((AudioMergeAdapter) tab.rvItem.getAdapter()).getData().get(0);
        AudioDevice.row(tab.rvItem, "a.wav").findViewById(R.id.iv).performClick();
        TestSupport.idle(1000);
        assertTrue(row.getPlay());
        AudioDevice.row(tab.rvItem, "a.wav").findViewById(R.id.iv).performClick();
        // The position is read at the stop tap and must not advance over the next 1.5 s.
        String stopped = row.getPlayPosition();
        TestSupport.idle(1500);
        assertEquals(stopped, row.getPlayPosition());
    }

    /** The merge screen's device-audio tab, listed. */
    private FragmentAudioMergeBinding open(Intent intent) {
        controller = Robolectric.buildActivity(AudioMergeActivity.class, intent).setup();
        for (Fragment f : controller.get().getSupportFragmentManager().getFragments()) {
            // Type 0 marks the device-audio tab; all three setUp tones must be listed before it is
            // returned.
            if (f instanceof AudioMergeFragment && f.requireArguments().getInt("type") == 0) {
                FragmentAudioMergeBinding tab = ((AudioMergeFragment) f).binding;
                TestSupport.await("device audio listed", 5000, () -> AudioDevice.rows(tab.rvItem) == 3);
                return tab;
            }
        }
        throw new AssertionError("no device audio tab");
    }
}
