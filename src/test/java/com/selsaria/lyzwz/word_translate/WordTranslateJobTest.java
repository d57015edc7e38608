/*
 * Tests for WordTranslateActivity opened from Home's tile 8, from photo-recognised text, with
 * empty text or an unsupported language, and when a proxy answers in place of the translate API.
 * Each test starts the test servers first. Choosing a target language starts a translation right
 * away. answered() waits for the loading dialog to close and returns the output text, which is
 * empty when the API refuses or fails. The app's messages for those cases arrive as toasts.
 */
package com.selsaria.lyzwz.word_translate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.selsaria.lyzwz.TestSupport;
import com.selsaria.lyzwz.base.Cons;
import com.selsaria.lyzwz.audio_to_word.SpeechMedia;
import com.selsaria.lyzwz.databinding.ActivityTranslateBinding;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

@RunWith(RobolectricTestRunner.class)
public class WordTranslateJobTest {
    /** Positions in the screen's target-language list. */
    private static final int SPANISH = 7;
    private static final int JAPANESE = 4;

    @Before
    public void servers() {
        TestSupport.servers();
    }

    /** The screen as Home's "文本翻译" tile opens it. */
    private static WordTranslateActivity fromHome() {
        // Tile 8 of Home must launch this screen, and the screen is built from the very intent the
        // tile started.
        Intent started = SpeechMedia.hotTile(SpeechMedia.main(), 8);
        assertEquals(WordTranslateActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(WordTranslateActivity.class, started).setup().get();
    }

    private static void pickTarget(WordTranslateActivity activity, int language) {
        // Opens the target list and taps the given position, which also starts a translation.
        activity.binding.tvTargetLanguage.performClick();
        SpeechMedia.clickPopupItem(language);
    }

    private static String answered(WordTranslateActivity activity) {
        // Waits up to 30 s; returns the text even when it is empty.
        TestSupport.await("the translation's answer", 30000, () -> !activity.loadingDialog.isShowing());
        return activity.binding.tvTranslateContext.getText().toString();
    }

    private static String clipboard() {
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        // Reads the first item of the primary clip, which the copy buttons set.
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }

    @Test
    public void englishFromHomeIsTranslatedToSpanishThenCopiedEditedAndSaved() {
        WordTranslateActivity activity = fromHome();
        ActivityTranslateBinding view = activity.binding;
        view.tvTextContext.setText("hello world this is a test");
        pickTarget(activity, SPANISH);
        assertEquals("西班牙语", view.tvTargetLanguage.getText().toString());
        // Each translated line ends with "\n". Once translated, the source is locked and the
        // translate button is hidden.
        assertEquals("hola Mundial esto es una prueba\n", answered(activity));
        assertEquals(View.GONE, view.tvTranslate.getVisibility());
        assertFalse(view.tvTextContext.isEnabled());

        // tvCopy copies the source, while tvCopyT copies the translation as edited through tvEditT
        // and tvSaveT.
        view.tvCopy.performClick();
        assertEquals("hello world this is a test", clipboard());
        view.tvEditT.performClick();
        assertTrue(view.tvTranslateContext.isEnabled());
        view.tvTranslateContext.setText("hola mundo, esto es una prueba");
        view.tvSaveT.performClick();
        assertFalse(view.tvTranslateContext.isEnabled());
        view.tvCopyT.performClick();
        assertEquals("hola mundo, esto es una prueba", clipboard());

        // Editing the source again and translating keeps the chosen language.
        view.tvEdit.performClick();
        view.tvTextContext.setText("this is a test");
        view.tvTranslate.performClick();
        assertEquals("Esto es una prueba\n", answered(activity));
    }

    @Test
    public void photoTranslationTextIsTranslatedLineByLineOnOpen() {
        // As Home opens it after recognising a photo: one line of text per line of the picture.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WordTranslateActivity.class)
                .putExtra("ocr", "hola mundo\nesto es una prueba\n").putExtra("title", "拍照翻译");
        WordTranslateActivity activity = Robolectric.buildActivity(WordTranslateActivity.class, intent).setup().get();
        assertEquals("拍照翻译", activity.binding.tvTitle.getText().toString());
        // An "ocr" extra starts a translation during setup, before any tap, so the loading dialog
        // is already showing.
        assertTrue(activity.loadingDialog.isShowing());
        // No target is picked, and the answer comes back in English, line by line.
        assertEquals("hello World\nthis is a test\n", answered(activity));
    }

    @Test
    public void unsupportedDirectionAndEmptyTextGetTheAppsMessages() {
        WordTranslateActivity activity = fromHome();
        // Empty text is caught before any request, so the loading dialog never shows.
        activity.binding.tvTranslate.performClick();
        assertEquals("请输入翻译内容", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.loadingDialog.isShowing());
        // Choosing a language translates at once, empty text too: the API's own answer is shown.
        pickTarget(activity, SPANISH);
        // With empty text a target pick still sends a request, and the API's own message is shown.
        assertEquals("", answered(activity));
        assertEquals("必填参数为空", ShadowToast.getTextOfLatestToast());

        activity.binding.tvTextContext.setText("hello world");
        pickTarget(activity, JAPANESE);
        // Japanese from this English text is refused by the API: the output stays empty and the
        // API's message is shown.
        assertEquals("", answered(activity));
        assertEquals("译文语言方向不支持", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPageInPlaceOfTheApisAnswerIsAFailedTranslation() throws Exception {
        // A proxy on the way answers with its own page, as the translate API's address.
        HttpServer proxy = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        proxy.createContext("/", exchange -> {
            byte[] page = "<html><body>Service unavailable</body></html>".getBytes(StandardCharsets.UTF_8);
            // Status 200 with a fixed length, so only the body shows that this is not the API's
            // answer.
            exchange.sendResponseHeaders(200, page.length);
            exchange.getResponseBody().write(page);
            exchange.close();
        });
        proxy.start();
        // Cons.SERVERS maps the API's host to the base URL that the app calls. It is read by
        // reflection so the entry can point at the proxy.
        Properties servers = ReflectionHelpers.getStaticField(Cons.class, "SERVERS");
        String api = servers.getProperty("api.fanyi.baidu.com");
        servers.setProperty("api.fanyi.baidu.com", "http://127.0.0.1:" + proxy.getAddress().getPort());
        try {
            // Built without an intent, not from Home.
            WordTranslateActivity activity = Robolectric.buildActivity(WordTranslateActivity.class).setup().get();
            activity.binding.tvTextContext.setText("hello world");
            activity.binding.tvTranslate.performClick();
            assertEquals("", answered(activity));
            assertEquals("翻译失败", ShadowToast.getTextOfLatestToast());
        } finally {
            // The finally block puts the usual address back and stops the proxy, so later tests
            // reach the test server again even after a failure.
            servers.setProperty("api.fanyi.baidu.com", api);
            proxy.stop(0);
        }
    }
}
