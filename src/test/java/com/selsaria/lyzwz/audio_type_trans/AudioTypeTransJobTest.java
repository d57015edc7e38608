/*
 * Tests the audio format conversion screen against a MediaStore audio table that AudioDevice fills
 * as the media scanner would. setUp scans a 3 s wav and a 2 s mp3 into the table, builds the
 * screen, keeps the binding of the tab whose "type" argument is 0 and waits until its list holds
 * both files. Each test narrows the list with the search box, opens a row's format popup, picks a
 * format and commits it. Results are read back through DataHelper's saved records and, for real
 * conversions, through ffprobe of the output file.
 */
package com.selsaria.lyzwz.audio_type_trans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.selsaria.lyzwz.R;
import com.selsaria.lyzwz.TestSupport;
import com.selsaria.lyzwz.audio_type_trans.fragment.AudioTypeTransFragment;
import com.selsaria.lyzwz.data.ScriptBean;
import com.selsaria.lyzwz.databinding.FragmentAudioTypeTransBinding;
import com.selsaria.lyzwz.db.DataHelper;
import com.selsaria.lyzwz.files.AudioDevice;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AudioTypeTransJobTest {
    private ActivityController<AudioTypeTransActivity> controller;
    private FragmentAudioTypeTransBinding tab;

    @Before
    public void setUp() {
        // Must run before the activity is built so the screen's first query finds the table and
        // its lengths.
        AudioDevice.install();
        File music = AudioDevice.storage("Music");
        AudioDevice.scan(TestSupport.tone(music, "song.wav", 3), 1000);
        AudioDevice.scan(TestSupport.tone(music, "ring.mp3", 2), 2000);
        controller = Robolectric.buildActivity(AudioTypeTransActivity.class).setup();
        // Several AudioTypeTransFragment instances are attached; the "type" argument of 0 selects
        // the tab under test.
        for (Fragment f : controller.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof AudioTypeTransFragment && f.requireArguments().getInt("type") == 0) {
                tab = ((AudioTypeTransFragment) f).binding;
            }
        }
        // The list is filled after the screen starts, so its two rows are awaited rather than
        // assumed.
        TestSupport.await("device audio listed", 5000, () -> AudioDevice.rows(tab.rvItem) == 2);
    }

    @After
    public void tearDown() {
        // null when a test has already destroyed the screen itself.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void convertsAWavToEachFormatIntoTheFilesLibrary() {
        // Each entry is the format picked, then ffprobe's container name, then its codec name;
        // wma, for example, must come out as an asf container holding wmav2.
        String[][] formats = {{"mp3", "mp3", "mp3"}, {"wma", "asf", "wmav2"}, {"m4a", "mov,mp4,m4a,3gp,3g2,mj2", "aac"}};
        for (int i = 0; i < formats.length; i++) {
            // Search is set on each pass so the row for song.wav is found by its text.
            tab.etSearch.setText("song");
            convert("song.wav", formats[i][0]);
            // One record is added per conversion, so after the m4a pass (i = 2) three are
            // expected.
            int done = i + 1;
            TestSupport.await("the " + formats[i][0], 20000,
                    () -> DataHelper.Companion.getScriptData(RuntimeEnvironment.getApplication()).size() == done);
            // Index 0 must be the newest record: after the wma pass there are two, and get(0) has
            // to be song.wma.
            ScriptBean record = DataHelper.Companion.getScriptData(RuntimeEnvironment.getApplication()).get(0);
            assertEquals("song." + formats[i][0], record.getTitle());
            assertEquals("4", record.getFromType());
            String probe = TestSupport.run("ffprobe", "-v", "error", "-show_entries", "format=format_name:stream=codec_name",
                    "-of", "default=nw=1:nk=1", record.getPath());
            // With nw=1:nk=1 ffprobe prints bare values, the stream's codec line first, so m4a
            // gives "aac" then the container list.
            assertEquals(formats[i][2] + "\n" + formats[i][1], probe.trim());
            // The output keeps the 3 s source length to within 0.1 s.
            assertEquals(3, TestSupport.duration(new File(record.getPath())), 0.1);
        }
    }

    @Test
    public void theSameFormatIsNotConverted() {
        convert("ring.mp3", "mp3");
        assertEquals("该文件类型一致，无需转换", ShadowToast.getTextOfLatestToast());
        // Gives any conversion started by mistake time to save a record before the list is checked
        // as empty.
        TestSupport.idle(500);
        assertTrue(DataHelper.Companion.getScriptData(RuntimeEnvironment.getApplication()).isEmpty());
    }

    @Test
    public void aFileFfmpegCannotReadFailsWithoutARecord() throws Exception {
        File broken = new File(AudioDevice.storage("Music"), "broken.wav");
        // The row is inserted by hand rather than through AudioDevice.scan, which measures the
        // file's length with ffprobe.
        Files.write(broken.toPath(), "not audio".getBytes(StandardCharsets.US_ASCII));
        ContentValues row = new ContentValues();
        row.put(MediaStore.Audio.Media.DISPLAY_NAME, broken.getName());
        row.put(MediaStore.Audio.Media.DATA, broken.getPath());
        row.put(MediaStore.Audio.Media.DURATION, 0);
        row.put(MediaStore.Audio.Media.DATE_MODIFIED, 3000);
        RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, row);
        // Pausing and resuming makes the screen query the table again, which is why a third row
        // appears.
        controller.pause().resume();
        TestSupport.await("the list again", 5000, () -> AudioDevice.rows(tab.rvItem) == 3);
        tab.etSearch.setText("broken");
        convert("broken.wav", "m4a");
        TestSupport.await("the failure", 20000, () -> "转换失败，请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(DataHelper.Companion.getScriptData(RuntimeEnvironment.getApplication()).isEmpty());
    }

    @Test
    public void leavingDuringAConversionCancelsIt() {
        tab.etSearch.setText("song");
        convert("song.wav", "m4a");
        // the conversion starts, and the screen is left at once
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        controller.pause().stop().destroy();
        // Cleared so tearDown does not destroy the screen a second time.
        controller = null;
        // Waits long enough for a conversion that was not cancelled to have saved its record.
        TestSupport.idle(3000);
        assertTrue(DataHelper.Companion.getScriptData(RuntimeEnvironment.getApplication()).isEmpty());
    }

    /** The row's convert button, the format picked in the list and committed. */
    private void convert(String row, String format) {
        // The convert button of the row found by its file name opens the format popup, whose list
        // also matches rows by their text.
        AudioDevice.row(tab.rvItem, row).findViewById(R.id.btnTrans).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView formats = popup.getContentView().findViewById(R.id.rvItem);
        AudioDevice.row(formats, format).performClick();
        popup.getContentView().findViewById(R.id.tvCommit).performClick();
    }
}
