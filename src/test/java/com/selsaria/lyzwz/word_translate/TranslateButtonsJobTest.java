/*
 * One VIP test that seeds two saved transcripts, one from a video file and one from a web link,
 * and opens each screen that has a translate button on them. translate() taps the grid's first
 * item, picks a target from the popup, waits for the loading dialog to close and returns the
 * translation view's text. The mp3 is cut from a generated video with ffmpeg, so both records
 * point at real audio that SpeechMedia.player can load.
 */
package com.selsaria.lyzwz.word_translate;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.selsaria.lyzwz.TestSupport;
import com.selsaria.lyzwz.audio_to_word.SpeechMedia;
import com.selsaria.lyzwz.base.BaseActivity;
import com.selsaria.lyzwz.data.ScriptBean;
import com.selsaria.lyzwz.db.DataHelper;
import com.selsaria.lyzwz.show_result.ShowAudioResultActivity;
import com.selsaria.lyzwz.url_to_word.UrlToWordActivity;
import com.selsaria.lyzwz.video_to_audio.VideoToAudioActivity;
import com.selsaria.lyzwz.video_to_word.VideoToWordActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class TranslateButtonsJobTest {
    /** The results' text, as the user left it (Spanish), and what the translate API makes of it. */
    private static final String SAID = "hola mundo esto es una prueba";
    private static final String ENGLISH = "hello World this is a test";
    /**
     * Positions in the translate popup's target list.
     */
    private static final int TO_CHINESE = 0;
    private static final int TO_ENGLISH = 1;

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** Taps the grid's "翻译" and picks a target in its list; the translation view once the answer is in. */
    private static String translate(BaseActivity<?, ?> activity, RecyclerView grid, EditText result, int target) {
        SpeechMedia.clickItem(grid, 0);
        SpeechMedia.clickPopupItem(target);
        TestSupport.await("the translation", 30000, () -> !activity.loadingDialog.isShowing());
        assertEquals(View.VISIBLE, result.getVisibility());
        return SpeechMedia.text(result);
    }

    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup() runs create, start and resume before the activity is returned.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    @Test
    public void savedResultsAreTranslatedOnEveryScreenWithATranslateButton() {
        // The account ties both seeded records to the logged-in VIP.
        String account = TestSupport.loginVip("13900000911").getAccount();
        Application app = RuntimeEnvironment.getApplication();
        File video = SpeechMedia.video(tmp.getRoot(), "clip.mp4");
        File mp3 = new File(app.getExternalFilesDir(""), "clip.mp3");
        // -vn drops the picture and keeps the audio track; -y overwrites an mp3 left from an
        // earlier run.
        TestSupport.run("ffmpeg", "-v", "error", "-y", "-i", video.getPath(), "-vn", mp3.getPath());
        SpeechMedia.player(mp3);
        String now = String.valueOf(System.currentTimeMillis());
        // A video's transcript (as VideoToWord / VideoToAudio save it) and a link's (as UrlToWord does).
        DataHelper.Companion.putScriptData(app, new ScriptBean(91L, account, video.getName(), "29", now, "00:00:12",
                mp3.getPath(), video.getPath(), SAID, "9"));
        // Record 92 stores this link as its source, and the link screen shows it in etUrl.
        String link = "http://127.0.0.1/media/talk.mp3";
        DataHelper.Companion.putScriptData(app, new ScriptBean(92L, account, "talk.mp3", "29", now, "00:00:12",
                mp3.getPath(), link, SAID, "11"));

        // The video's record opens ShowAudioResultActivity from the files list.
        Intent fromFiles = SpeechMedia.openFromFiles(video.getName());
        assertEquals(ShowAudioResultActivity.class.getName(), fromFiles.getComponent().getClassName());
        ShowAudioResultActivity shown = open(ShowAudioResultActivity.class, fromFiles);
        assertEquals(ENGLISH, translate(shown, shown.binding.rvItem, shown.binding.etTrans, TO_ENGLISH));
        // To Chinese no installed pair translates: the API refuses, the screen says so and keeps the last one.
        assertEquals(ENGLISH, translate(shown, shown.binding.rvItem, shown.binding.etTrans, TO_CHINESE));
        assertEquals("翻译失败，请重试", ShadowToast.getTextOfLatestToast());

        // The same video picked again on Home's video screens opens its saved transcript.
        Intent picked = new Intent().putExtra("videoPath", video.getPath());
        // Both video screens get the same "videoPath" extra that points at the seeded video.
        VideoToWordActivity toWord = open(VideoToWordActivity.class, picked);
        assertEquals(ENGLISH, translate(toWord, toWord.binding.rvItem, toWord.binding.etTrans, TO_ENGLISH));
        VideoToAudioActivity toAudio = open(VideoToAudioActivity.class, picked);
        assertEquals(ENGLISH, translate(toAudio, toAudio.binding.rvItem, toAudio.binding.etTrans, TO_ENGLISH));

        // The link record opens UrlToWordActivity instead.
        UrlToWordActivity fromLink = open(UrlToWordActivity.class, SpeechMedia.openFromFiles("talk.mp3"));
        assertEquals(link, fromLink.binding.etUrl.getText().toString());
        assertEquals(ENGLISH, translate(fromLink, fromLink.binding.rvItem, fromLink.binding.etTrans, TO_ENGLISH));
    }
}
