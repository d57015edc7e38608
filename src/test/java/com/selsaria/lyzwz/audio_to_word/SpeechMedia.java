package com.selsaria.lyzwz.audio_to_word;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.DoubleUtils;
import com.selsaria.lyzwz.R;
import com.selsaria.lyzwz.TestSupport;
import com.selsaria.lyzwz.data.ItemFiles;
import com.selsaria.lyzwz.databinding.FragmentFilesBinding;
import com.selsaria.lyzwz.databinding.FragmentHomeBinding;
import com.selsaria.lyzwz.files.FilesFragment;
import com.selsaria.lyzwz.home.HomeFragment;
import com.selsaria.lyzwz.main.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.Collections;
import java.util.List;

/**
 * Media for the speech-to-text jobs, the player and permissions they need under Robolectric, and
 * the ways the app opens them (Home's video pick, the Files tab).
 */
public final class SpeechMedia {
    /** Of the test sentence, the part pocketsphinx hears on every machine, live or from the app's mp3. */
    public static final String HEARD = "this is a test";

    /**
     * Static helpers only.
     */
    private SpeechMedia() {
    }

    /**
     * The test sentence twice with a pause between: two sentences to the recogniser, which hears
     * the second one (after the pause) best.
     */
    public static File talk(File dir, String name) {
        File one = TestSupport.speech(dir, "one.wav");
        File out = new File(dir, name);
        // Inputs are the sentence, 1.5 s of 22050 Hz mono silence and the sentence again; concat
        // n=3 with v=0:a=1 joins the three audio streams in that order.
        TestSupport.run("ffmpeg", "-v", "error", "-y", "-i", one.getPath(), "-f", "lavfi", "-t", "1.5",
                "-i", "anullsrc=r=22050:cl=mono", "-i", one.getPath(), "-filter_complex",
                "[0][1][2]concat=n=3:v=0:a=1", out.getPath());
        return out;
    }

    /** A 12 s video of a lavfi test picture with talk() as its sound track. */
    public static File video(File dir, String name) {
        File out = new File(dir, name);
        // A 10 fps 160x120 picture. apad pads the sound with silence and -t 12 cuts both streams
        // at 12 s, so the video keeps its full length even when talk() is shorter.
        TestSupport.run("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i", "testsrc=size=160x120:rate=10",
                "-i", talk(dir, "talk.wav").getPath(), "-af", "apad", "-t", "12", "-c:v", "mpeg4", "-c:a", "aac",
                out.getPath());
        return out;
    }

    /**
     * The user has granted what the screens ask for, and MediaPlayer plays media of the given
     * file's length (the screens hand it file descriptors, which Robolectric cannot read).
     */
    public static void player(File media) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // Seconds to milliseconds, rounded: 3.0004 s gives 3000 ms.
        int ms = (int) Math.round(TestSupport.duration(media) * 1000);
        // The provider ignores the source, so every file opened after this reports this same
        // length.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(ms, 0));
    }

    public static String text(EditText editText) {
        return editText.getText().toString();
    }

    /** The main screen, as the app opens it. */
    public static MainActivity main() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Clicks Home's hot tile (0 video to text, 2 video to audio) and picks the video in the
     * gallery; returns what Home starts with it.
     */
    public static Intent pickVideo(MainActivity main, int tile, File video) {
        // Reset first, or a click in this test may fall inside the guard window left by an earlier
        // test and be dropped.
        resetPickerGuard();
        clickItem(((FragmentHomeBinding) fragment(main, HomeFragment.class).binding).rvHot, tile);
        LocalMedia media = new LocalMedia();
        media.setPath(video.getPath());
        media.setRealPath(video.getPath());
        media.setMimeType("video/mp4");
        // Skips the gallery screen and hands the picked media straight to the picker's result
        // listener.
        PictureSelectionConfig.listener.onResult(Collections.singletonList(media));
        shadowOf(Looper.getMainLooper()).idle();
        Intent started;
        // Screens from the picker's own package (com.luck.) come first and are skipped until
        // Home's own start turns up. If nothing else was started, this throws a
        // NullPointerException.
        do {
            started = shadowOf(main).getNextStartedActivity();
        } while (started.getComponent().getClassName().startsWith("com.luck."));
        return started;
    }

    /** Clicks the record with this title on the Files tab (already shown); what it starts. */
    public static Intent openFromFiles(MainActivity main, String title) {
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = ((FragmentFilesBinding) fragment(main, FilesFragment.class).binding).rvItem;
        // A one-element array, so the lambda can write it; if titles repeat, the last matching row
        // wins.
        int[] row = {-1};
        TestSupport.await("the record in Files", 30000, () -> {
            List<?> rows = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
            for (int i = 0; i < rows.size(); i++) {
                if (((ItemFiles) rows.get(i)).getTitle().equals(title)) {
                    row[0] = i;
                }
            }
            return row[0] >= 0;
        });
        clickItem(list, row[0]);
        // Null if the click started nothing.
        return shadowOf(main).getNextStartedActivity();
    }

    /** Opens the main screen's Files tab and clicks the record with this title; what it starts. */
    public static Intent openFromFiles(String title) {
        MainActivity main = main();
        clickTab(main, 1);
        return openFromFiles(main, title);
    }

    /** Clicks the main screen's bottom tab (0 Home, 1 Files, 2 My). */
    public static void clickTab(MainActivity main, int index) {
        ((ViewGroup) ((ViewGroup) main.binding.ctlMain).getChildAt(0)).getChildAt(index).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks Home's hot tile at this position; what Home starts. */
    public static Intent hotTile(MainActivity main, int tile) {
        clickItem(((FragmentHomeBinding) fragment(main, HomeFragment.class).binding).rvHot, tile);
        return shadowOf(main).getNextStartedActivity();
    }

    /**
     * PictureSelector's double-click guard keeps its last click time across clicks and tests, while
     * Robolectric's clock starts again with each test.
     */
    public static void resetPickerGuard() {
        // Zero puts every later click outside the guard window.
        ReflectionHelpers.setStaticField(DoubleUtils.class, "lastClickTime", 0L);
    }

    /** The main screen's tab of this type, shown. */
    public static <T extends Fragment> T fragment(MainActivity main, Class<T> type) {
        // Hidden tabs stay in the fragment manager, so only the visible instance counts.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment) && fragment.isVisible()) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError(type.getSimpleName() + " is not shown");
    }

    /** The row at position, the list laid out first if it has not been. */
    public static View item(RecyclerView list, int position) {
        // Under Robolectric the list may never have been laid out; a 1080 px wide measure of up to
        // 4000 px lays out the rows that fit. A position beyond those still gives null, and the
        // line below throws.
        if (list.findViewHolderForAdapterPosition(position) == null) {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
            list.layout(0, 0, list.getMeasuredWidth(), list.getMeasuredHeight());
        }
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Clicks the row at position. */
    public static void clickItem(RecyclerView list, int position) {
        item(list, position).performClick();
        // Runs the work posted by the click before returning.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks a row of the bottom popup (BottomPopupOption) shown last. */
    public static void clickPopupItem(int position) {
        // The most recent popup in the whole app, so the caller must have just opened it.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        clickItem(popup.getContentView().findViewById(R.id.rvItem), position);
    }
}
