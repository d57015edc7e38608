package com.selsaria.lyzwz.audio_cut;

import static org.junit.Assert.assertEquals;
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
import com.selsaria.lyzwz.audio_cut.fragment.AudioCutFragment;
import com.selsaria.lyzwz.audio_cut_deal.AudioCutDealActivity;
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

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AudioCutJobTest {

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
        TestSupport.await("device audio listed", 5000, () -> AudioDevice.rows(outside.rvItem) == 2);
        outside.etSearch.setText("song");
        AudioDevice.row(outside.rvItem, "song.wav").findViewById(R.id.btnCut).performClick();
        Intent open = shadowOf(cut).getNextStartedActivityForResult().intent;
        assertEquals(AudioCutDealActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(new File(music, "song.wav").getPath(), open.getStringExtra("path"));

        AudioCutDealActivity deal = start(Robolectric.buildActivity(AudioCutDealActivity.class, open));
        ActivityAudioCutDealBinding screen = deal.binding;
        TestSupport.await("the length", 10000, () -> "00:00:20".equals(screen.tvEndCut.getText().toString()));
        drag(screen.tvStart, 40);
        drag(screen.tvEnd, -100);
        int start = Utils.getPlayPosition(screen.tvStartCut.getText().toString());
        int end = Utils.getPlayPosition(screen.tvEndCut.getText().toString());
        assertNotEquals(0, start);
        assertNotEquals(20, end);

        screen.btnCut.performClick();
        Dialog name = ShadowDialog.getLatestDialog();
        ((EditText) name.findViewById(R.id.etName)).setText("piece");
        name.findViewById(R.id.btnSave).performClick();
        TestSupport.await("the cut", 20000, deal::isFinishing);

        assertEquals(1001, shadowOf(deal).getResultCode());
        // handed on, so that Main shows Files
        shadowOf(cut).receiveResult(open, 1001, null);
        assertTrue(cut.isFinishing());
        assertEquals(1001, shadowOf(cut).getResultCode());
        List<ScriptBean> files = DataHelper.Companion.getScriptData(RuntimeEnvironment.getApplication());
        assertEquals(1, files.size());
        ScriptBean piece = files.get(0);
        assertEquals("piece.wav", piece.getTitle());
        assertEquals("6", piece.getFromType());
        assertEquals(end - start, TestSupport.duration(new File(piece.getPath())), 0.05);
    }

    private <T extends android.app.Activity> T start(ActivityController<T> screen) {
        screens.add(screen);
        return screen.setup().get();
    }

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
        long down = SystemClock.uptimeMillis();
        handle.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 100, 10, 0));
        handle.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_MOVE, 100 + dx, 10, 0));
        handle.dispatchTouchEvent(MotionEvent.obtain(down, down + 100, MotionEvent.ACTION_UP, 100 + dx, 10, 0));
        TestSupport.idle(100);
    }
}
