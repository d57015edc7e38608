/*
 * Runs the audio import screen under Robolectric against tone files that AudioDevice puts in
 * device storage. setUp scans two tones into Music. Each test opens ImportAudioActivity through
 * open(), waits until a tab's RecyclerView shows a given row count, then taps tabs, searches,
 * picks or reloads. list() and rows() find a tab's list by looking up the tab's fragment class in
 * the fragment manager. So they only work once that fragment exists, and rows() reports -1 until
 * then.
 */
package com.selsaria.lyzwz.import_audio;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.selsaria.lyzwz.R;
import com.selsaria.lyzwz.TestSupport;
import com.selsaria.lyzwz.audio_to_word.AudioToWordALiActivity;
import com.selsaria.lyzwz.base.BaseFragment;
import com.selsaria.lyzwz.data.AudioBean;
import com.selsaria.lyzwz.databinding.FragmentImportAudioItemBinding;
import com.selsaria.lyzwz.db.DataHelper;
import com.selsaria.lyzwz.files.AudioDevice;
import com.selsaria.lyzwz.import_audio.fragment.ImportAudioItemFragment;
import com.selsaria.lyzwz.import_audio.fragment.QQAudioItemFragment;
import com.selsaria.lyzwz.import_audio.fragment.WxAudioItemFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ImportAudioJobTest {
    /**
     * The Music folder that setUp fills; expected paths are built against it.
     */
    private File music;
    /**
     * Set by open(); tearDown skips the lifecycle teardown while it is still null.
     */
    private ActivityController<ImportAudioActivity> controller;
    private ImportAudioActivity screen;

    @Before
    public void setUp() {
        AudioDevice.install();
        music = AudioDevice.storage("Music");
        // The third argument to tone is the length in seconds, as the durations checked later show
        // (4 gives "00:00:04", 5 gives "00:00:05").
        AudioDevice.scan(TestSupport.tone(music, "ring.mp3", 2), 1000);
        AudioDevice.scan(TestSupport.tone(music, "talk.wav", 3), 2000);
    }

    @Test
    public void listsTheDevicesAudioAndImportsAPickedFile() {
        // These two files are only made readable, not scanned. The All tab is still expected to
        // hold 3 rows (ring, talk and picked), so each of them is expected only on its own tab.
        AudioDevice.readable(TestSupport.tone(AudioDevice.storage("tencent/MicroMsg/Download"), "voice.mp3", 2));
        AudioDevice.readable(TestSupport.tone(AudioDevice.storage("tencent/QQfile_recv"), "memo.m4a", 5));
        File picked = TestSupport.tone(music, "picked.mp3", 4);
        // The returned uri is used later as the file-picker's answer.
        Uri pickedUri = AudioDevice.scan(picked, 500);
        open();
        // rows() gives -1 until the tab exists, so the wait cannot pass early.
        TestSupport.await("device audio listed", 5000, () -> rows(ImportAudioItemFragment.class) == 3);
        RecyclerView all = list(ImportAudioItemFragment.class);
        AudioDevice.row(all, "talk.wav");
        screen.binding.ivWx.performClick();
        TestSupport.await("WeChat audio listed", 5000, () -> rows(WxAudioItemFragment.class) == 1);
        AudioDevice.row(list(WxAudioItemFragment.class), "voice.mp3");
        screen.binding.ivQQ.performClick();
        TestSupport.await("QQ audio listed", 5000, () -> rows(QQAudioItemFragment.class) == 1);
        AudioDevice.row(list(QQAudioItemFragment.class), "memo.m4a");
        // The QQ row shows the 5-second memo's length in HH:MM:SS form.
        AudioDevice.row(list(QQAudioItemFragment.class), "00:00:05");

        // Back on All, because the `all` list is checked after the import.
        screen.binding.ivAll.performClick();
        screen.binding.ivImport.performClick();
        // Import starts a picker for a result; the test takes that request's intent.
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("audio/*", pick.getType());
        // Answers the picker as if the user chose the scanned picked.mp3.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(pickedUri));

        // The import is stored through DataHelper: one entry, with the picked file's path and its
        // 4 s shown as "00:00:04".
        List<AudioBean> imported = DataHelper.Companion.getAudio(RuntimeEnvironment.getApplication());
        assertEquals(1, imported.size());
        assertEquals(picked.getPath(), imported.get(0).getPath());
        assertEquals("00:00:04", imported.get(0).getDuration());
        // The All list goes from the 3 rows it showed to 4 after the import.
        assertEquals(4, AudioDevice.rows(all));
    }

    @Test
    public void aRowFoundBySearchOpensItsOwnFile() {
        open();
        // Only setUp's two files exist in this test.
        TestSupport.await("device audio listed", 5000, () -> rows(ImportAudioItemFragment.class) == 2);
        RecyclerView all = list(ImportAudioItemFragment.class);
        // The search text narrows the list from 2 rows to 1.
        screen.binding.etSearch.setText("ring");
        assertEquals(1, AudioDevice.rows(all));
        // The filtered row's button must pass on the file that row shows, in the "path" extra of
        // AudioToWordALiActivity.
        AudioDevice.row(all, "ring.mp3").findViewById(R.id.btnTrans).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(AudioToWordALiActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(new File(music, "ring.mp3").getPath(), next.getStringExtra("path"));
    }

    @Test
    public void aWeChatOrQqRowFoundBySearchOpensItsOwnFile() {
        // Each folder gets an older and a newer file; only the older one is kept for the check.
        File wx = olderAndNewer("tencent/MicroMsg/Download");
        File qq = olderAndNewer("tencent/QQfile_recv");
        open();
        screen.binding.ivWx.performClick();
        TestSupport.await("WeChat audio listed", 5000, () -> rows(WxAudioItemFragment.class) == 2);
        // Searching "older" must open older.mp3 and not the file that shared its place before the
        // filter.
        assertEquals(wx.getPath(), searchAndOpen(WxAudioItemFragment.class));
        screen.binding.ivQQ.performClick();
        TestSupport.await("QQ audio listed", 5000, () -> rows(QQAudioItemFragment.class) == 2);
        assertEquals(qq.getPath(), searchAndOpen(QQAudioItemFragment.class));
    }

    @Test
    public void reloadsWhileOneRunsListEachFileOnce() {
        open();
        TestSupport.await("device audio listed", 5000, () -> rows(ImportAudioItemFragment.class) == 2);
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof ImportAudioItemFragment) {
                ((ImportAudioItemFragment) f).initListData();
                ((ImportAudioItemFragment) f).initListData();
            }
        }
        // One second lets both loads finish; 2 rows means no file was listed twice.
        TestSupport.idle(1000);
        assertEquals(2, rows(ImportAudioItemFragment.class));
    }

    @After
    public void tearDown() {
        // Its lists stop hearing EventBus, which outlives the test.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    /** Two files in the folder; the older one. */
    private static File olderAndNewer(String folder) {
        // Both tones are 1 s long; only their modified times differ, 1,000,000 ms against
        // 2,000,000 ms.
        File dir = AudioDevice.storage(folder);
        File older = TestSupport.tone(dir, "older.mp3", 1);
        older.setLastModified(1_000_000L);
        TestSupport.tone(dir, "newer.mp3", 1).setLastModified(2_000_000L);
        return older;
    }

    /** The tab searched for the older file and its button tapped; the path the next screen gets. */
    private String searchAndOpen(Class<? extends Fragment> tab) {
        // "older" matches only older.mp3, leaving one row in the tab.
        screen.binding.etSearch.setText("older");
        AudioDevice.row(list(tab), "older.mp3").findViewById(R.id.btnTrans).performClick();
        // The path handed to the screen the row's button started.
        return shadowOf(screen).getNextStartedActivity().getStringExtra("path");
    }

    private void open() {
        // setup() takes the activity through create, start and resume.
        controller = Robolectric.buildActivity(ImportAudioActivity.class).setup();
        screen = controller.get();
        // The tabs exist only once the view pager has its adapter; list() finds no fragment before
        // that.
        TestSupport.await("the tabs", 5000, () -> screen.binding.viewPager.getAdapter() != null);
    }

    /** Rows the tab lists, -1 while the tab is not made yet. */
    private int rows(Class<? extends Fragment> tab) {
        RecyclerView list = list(tab);
        // -1 keeps every "== n" wait condition false while the tab is missing.
        return list == null ? -1 : AudioDevice.rows(list);
    }

    private RecyclerView list(Class<? extends Fragment> tab) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(f)) {
                // Every tab class checked here is expected to use the
                // FragmentImportAudioItemBinding layout, whose list is rvItem.
                return ((FragmentImportAudioItemBinding) ((BaseFragment<?, ?>) f).binding).rvItem;
            }
        }
        return null;
    }
}
