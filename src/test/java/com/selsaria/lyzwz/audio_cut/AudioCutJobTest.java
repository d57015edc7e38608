/*
 * Tests the audio cut flow with ffmpeg tones placed on a simulated device. AudioDevice.install,
 * storage and scan put the files where the app's listing finds them. AudioCutActivity shows two
 * AudioCutFragment tabs, type 0 for device audio and type 1 for the app's library. A row's cut
 * button opens AudioCutDealActivity for a result. Every activity built through start is recorded,
 * so tearDown can pause, stop and destroy it and its players and timers end between tests.
 */
package com.selsaria.lyzwz.audio_cut;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.selsaria.lyzwz.R;
import com.selsaria.lyzwz.TestSupport;
import com.selsaria.lyzwz.audio_cut.fragment.AudioCutAdapter;
import com.selsaria.lyzwz.audio_cut.fragment.AudioCutFragment;
import com.selsaria.lyzwz.audio_cut_deal.AudioCutDealActivity;
import com.selsaria.lyzwz.data.AudioBean2;
import com.selsaria.lyzwz.data.ScriptBean;
import com.selsaria.lyzwz.databinding.ActivityAudioCutDealBinding;
import com.selsaria.lyzwz.databinding.FragmentAudioCutBinding;
import com.selsaria.lyzwz.db.DataHelper;
import com.selsaria.lyzwz.files.AudioDevice;
import com.selsaria.lyzwz.utils.Utils;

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
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AudioCutJobTest {

    /**
     * Controllers of the activities started in the current test, in start order; tearDown walks
     * this list.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @Before
    public void setUp() {
        AudioDevice.install();
    }

    @After
    public void tearDown() {
        // Their players and timers stop.
        for (ActivityController<?> screen : screens) {
            screen.pause().stop().destroy();
        }
    }

    @Test
    public void cutsTheChosenPartIntoTheFilesLibrary() {
        File music = AudioDevice.storage("Music");
        AudioDevice.scan(TestSupport.tone(music, "song.wav", 20), 1000);
        AudioDevice.scan(TestSupport.tone(music, "other.mp3", 3), 2000);

        AudioCutActivity cut = start(Robolectric.buildActivity(AudioCutActivity.class));
        FragmentAudioCutBinding outside = tab(cut, 0);
        // Both scanned files must be listed before the filter is applied.
        TestSupport.await("device audio listed", 5000, () -> AudioDevice.rows(outside.rvItem) == 2);
        outside.etSearch.setText("song");
        AudioDevice.row(outside.rvItem, "song.wav").findViewById(R.id.btnCut).performClick();
        // The cut screen is started for a result, with the file's absolute path in the "path"
        // extra.
        Intent open = shadowOf(cut).getNextStartedActivityForResult().intent;
        assertEquals(AudioCutDealActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(new File(music, "song.wav").getPath(), open.getStringExtra("path"));

        AudioCutDealActivity deal = start(Robolectric.buildActivity(AudioCutDealActivity.class, open));
        ActivityAudioCutDealBinding screen = deal.binding;
        // 00:00:20 shows that the tone's length was read and that the end handle sits at the
        // track's end.
        TestSupport.await("the length", 10000, () -> "00:00:20".equals(screen.tvEndCut.getText().toString()));
        // tvEnd's left edge is taken as the track width in pixels, with the start handle at 0.
        int track = screen.tvEnd.getLeft();
        drag(screen.tvStart, 40);
        // the 40 px dragged, in the track's 20 s over its pixels
        assertEquals(20 * 40 / track, Utils.getPlayPosition(screen.tvStartCut.getText().toString()));
        // Dragging the end handle 100 px left pulls the end below 20 s; the checks only require
        // that both ends moved.
        drag(screen.tvEnd, -100);
        int start = Utils.getPlayPosition(screen.tvStartCut.getText().toString());
        int end = Utils.getPlayPosition(screen.tvEndCut.getText().toString());
        assertNotEquals(0, start);
        assertNotEquals(20, end);

        screen.btnCut.performClick();
        // The naming dialog is the latest one shown. Only the base name is typed, and the stored
        // title piece.wav keeps the source's extension.
        Dialog name = ShadowDialog.getLatestDialog();
        ((EditText) name.findViewById(R.id.etName)).setText("piece");
        name.findViewById(R.id.btnSave).performClick();
        // The cut runs in the background, and the deal screen finishing marks it done.
        TestSupport.await("the cut", 20000, deal::isFinishing);

        // 1001 is the result code the flow uses for a finished job.
        assertEquals(1001, shadowOf(deal).getResultCode());
        // handed on, so that Main shows Files
        shadowOf(cut).receiveResult(open, 1001, null);
        assertTrue(cut.isFinishing());
        assertEquals(1001, shadowOf(cut).getResultCode());
        // The library must now hold exactly this one record, with fromType "6".
        List<ScriptBean> files = DataHelper.Companion.getScriptData(RuntimeEnvironment.getApplication());
        assertEquals(1, files.size());
        ScriptBean piece = files.get(0);
        assertEquals("piece.wav", piece.getTitle());
        assertEquals("6", piece.getFromType());
        // The file's length must equal the chosen span; for example, a start of 2 and an end of 17
        // give 15 s, within 0.05 s.
        assertEquals(end - start, TestSupport.duration(new File(piece.getPath())), 0.05);
    }

    @Test
    public void playbackStopsItsClockWhenTappedOffOrAtItsEnd() {
        File music = AudioDevice.storage("Music");
        AudioDevice.scan(TestSupport.tone(music, "long.wav", 20), 1000);
        AudioDevice.scan(TestSupport.tone(music, "short.wav", 2), 2000);
        AudioCutActivity cut = start(Robolectric.buildActivity(AudioCutActivity.class));
        FragmentAudioCutBinding outside = tab(cut, 0);
        TestSupport.await("device audio listed", 5000, () -> AudioDevice.rows(outside.rvItem) == 2);
        // The test expects short.wav at index 0 and long.wav at index 1 of the adapter's data.
        List<AudioBean2> rows = ((AudioCutAdapter) outside.rvItem.getAdapter()).getData();
        AudioBean2 shortRow = rows.get(0);
        AudioBean2 longRow = rows.get(1);

        AudioDevice.row(outside.rvItem, "long.wav").findViewById(R.id.iv).performClick();
        TestSupport.idle(1500);
        assertTrue(longRow.getPlay());
        AudioDevice.row(outside.rvItem, "long.wav").findViewById(R.id.iv).performClick();
        // The position is read right after the stop tap; 2 s later it must be unchanged, which
        // shows the clock stopped with the player.
        String stopped = longRow.getPlayPosition();
        TestSupport.idle(2000);
        assertEquals(stopped, longRow.getPlayPosition());

        AudioDevice.row(outside.rvItem, "short.wav").findViewById(R.id.iv).performClick();
        // The 2 s tone ends within the 3 s idled, so the row's play flag must drop by itself and
        // its position must freeze.
        TestSupport.idle(3000);
        assertFalse(shortRow.getPlay());
        String ended = shortRow.getPlayPosition();
        TestSupport.idle(2000);
        assertEquals(ended, shortRow.getPlayPosition());
    }

    @Test
    public void aLibraryRecordWhoseFileIsGoneIsNotPlayedNorCut() {
        // The records go straight into the library database. gone.mp3 has no file behind it, while
        // here.wav is a real 3 s tone.
        File dir = RuntimeEnvironment.getApplication().getExternalFilesDir("");
        record(1000L, "gone.mp3", new File(dir, "gone.mp3"));
        record(2000L, "here.wav", TestSupport.tone(dir, "here.wav", 3));
        AudioCutActivity cut = start(Robolectric.buildActivity(AudioCutActivity.class));
        cut.binding.viewPager.setCurrentItem(1);
        FragmentAudioCutBinding inside = tab(cut, 1);
        TestSupport.await("the library listed", 5000, () -> AudioDevice.rows(inside.rvItem) == 2);
        // here.wav starts first, so the tap on gone.mp3 switches away from a playing row and must
        // still only show the toast.
        AudioDevice.row(inside.rvItem, "here.wav").findViewById(R.id.iv).performClick();
        TestSupport.idle(100);
        AudioDevice.row(inside.rvItem, "gone.mp3").findViewById(R.id.iv).performClick();
        TestSupport.idle(100);
        assertEquals("暂未发现可播放音频", ShadowToast.getTextOfLatestToast());

        // The cut button on the missing file still opens the deal screen, which must finish at
        // once with the same toast.
        AudioDevice.row(inside.rvItem, "gone.mp3").findViewById(R.id.btnCut).performClick();
        Intent open = shadowOf(cut).getNextStartedActivityForResult().intent;
        AudioCutDealActivity deal = start(Robolectric.buildActivity(AudioCutDealActivity.class, open));
        assertTrue(deal.isFinishing());
        assertEquals("暂未发现可播放音频", ShadowToast.getTextOfLatestToast());
    }

    /**
     * For id 1000 the record gets the timestamp 1700000001000, a 00:00:03 duration and fromType
     * "6", like a finished cut.
     */
    private static void record(long id, String title, File file) {
        DataHelper.Companion.putScriptData(RuntimeEnvironment.getApplication(), new ScriptBean(id, "", title, "",
                String.valueOf(1700000000000L + id), "00:00:03", file.getPath(), "", "", "6"));
    }

    /**
     * The controller is recorded for tearDown and then run through setup to a resumed screen.
     */
    private <T extends android.app.Activity> T start(ActivityController<T> screen) {
        screens.add(screen);
        return screen.setup().get();
    }

    /**
     * Picks the AudioCutFragment whose "type" argument matches and fails if it does not exist yet.
     * That is why the library test moves the pager to page 1 before asking for tab 1.
     */
    private static FragmentAudioCutBinding tab(AudioCutActivity activity, int type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof AudioCutFragment && f.requireArguments().getInt("type") == type) {
                return ((AudioCutFragment) f).binding;
            }
        }
        throw new AssertionError("no tab " + type);
    }

    /** A finger on the handle, moved sideways by dx pixels and lifted. */
    private static void drag(View handle, int dx) {
        // All three events share one down time. Move and up follow 50 and 100 ms later at x = 100
        // + dx with y fixed at 10, so only the horizontal offset changes.
        long down = SystemClock.uptimeMillis();
        handle.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 100, 10, 0));
        handle.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_MOVE, 100 + dx, 10, 0));
        handle.dispatchTouchEvent(MotionEvent.obtain(down, down + 100, MotionEvent.ACTION_UP, 100 + dx, 10, 0));
        // Lets the drag's handlers update the time fields before they are read.
        TestSupport.idle(100);
    }
}
