package com.selsaria.lyzwz.show_result;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.KeyEvent;

import com.selsaria.lyzwz.R;
import com.selsaria.lyzwz.TestSupport;
import com.selsaria.lyzwz.audio_to_word.SpeechMedia;
import com.selsaria.lyzwz.data.ScriptBean;
import com.selsaria.lyzwz.db.DataHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class ShowResultJobTest {

    @Test
    public void savedSpeechReopensFromFilesWithItsTextAndKeepsAnEdit() {
        Application app = RuntimeEnvironment.getApplication();
        // A text-to-speech result as the files library keeps it (fromType "10").
        File wav = TestSupport.speech(app.getExternalCacheDir(), "greeting.wav");
        File mp3 = new File(app.getExternalFilesDir(""), "greeting.mp3");
        TestSupport.run("ffmpeg", "-v", "error", "-y", "-i", wav.getPath(), mp3.getPath());
        String content = "hello world this is a test of speech recognition";
        DataHelper.Companion.putScriptData(app, new ScriptBean(42L, "", "greeting.mp3", String.valueOf(content.length()),
                String.valueOf(System.currentTimeMillis()), "00:00:03", mp3.getPath(), "", content, "10"));
        SpeechMedia.player(mp3);

        Intent reopen = SpeechMedia.openFromFiles("greeting.mp3");
        assertEquals(ShowWordResultActivity.class.getName(), reopen.getComponent().getClassName());
        ShowWordResultActivity shown = Robolectric.buildActivity(ShowWordResultActivity.class, reopen).setup().get();
        assertEquals(content, SpeechMedia.text(shown.binding.etInfo));
        assertEquals("greeting.mp3", shown.viewModel.getTitle().getValue());
        assertEquals("00:00:03", shown.binding.tvEndTime.getText().toString());

        shown.binding.etInfo.setText(content + ", twice");
        shown.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ShadowDialog.getLatestDialog().findViewById(R.id.tvSaveFile).performClick();
        assertTrue(shown.isFinishing());
        assertEquals(1001, shadowOf(shown).getResultCode());
        assertEquals(content + ", twice", DataHelper.Companion.getScriptData(app, 42L).getContent());
    }
}
