/*
 * Tests the link-to-text screen against a local HTTP server that is started before each test and
 * stopped after it. serve() makes a spoken MP3 and a three-second silent MP3 with ffmpeg. The
 * server answers the two /media paths with those files and every other path with an HTML page
 * whose audio tag points at the spoken file, and it records each requested path in served.
 * convert() logs in a VIP user with a phone number of its own, opens the screen, enters the link
 * and taps convert. transcript() then waits up to two minutes for success and returns the text.
 */
package com.selsaria.lyzwz.url_to_word;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.selsaria.lyzwz.R;
import com.selsaria.lyzwz.TestSupport;
import com.selsaria.lyzwz.audio_to_word.SpeechMedia;
import com.selsaria.lyzwz.data.ScriptBean;
import com.selsaria.lyzwz.db.DataHelper;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class UrlToWordJobTest {
    /**
     * Holds the generated audio files; JUnit deletes the folder after each test.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** A web server of the test's own: the mp3, a silent one and a page that plays the first. */
    private HttpServer web;
    /**
     * Request paths are kept in arrival order in a CopyOnWriteArrayList, because the server thread
     * adds to the list while the test thread reads it.
     */
    private final List<String> served = new CopyOnWriteArrayList<>();
    private String site;

    @Before
    public void serve() throws Exception {
        File mp3 = new File(tmp.getRoot(), "talk.mp3");
        TestSupport.run("ffmpeg", "-v", "error", "-y", "-i", SpeechMedia.talk(tmp.getRoot(), "talk.wav").getPath(), mp3.getPath());
        File silence = new File(tmp.getRoot(), "silence.mp3");
        // ffmpeg's lavfi anullsrc source gives three seconds of 16 kHz mono silence, which is what
        // produces the no-sound error.
        TestSupport.run("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i", "anullsrc=r=16000:cl=mono", "-t", "3", silence.getPath());
        // Port 0 lets the system pick a free port, and site is then built from the port actually
        // bound.
        web = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        web.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            served.add(path);
            byte[] body = path.equals("/media/talk.mp3") ? Files.readAllBytes(mp3.toPath())
                    : path.equals("/media/silence.mp3") ? Files.readAllBytes(silence.toPath())
                    : "<html><body><h1>talk</h1><audio controls src=\"/media/talk.mp3\"></audio></body></html>".getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", path.endsWith(".mp3") ? "audio/mpeg" : "text/html; charset=utf-8");
            // The exact body length is passed, so the response goes out with a fixed
            // Content-Length.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        web.start();
        site = "http://127.0.0.1:" + web.getAddress().getPort();
        SpeechMedia.player(mp3);
    }

    @After
    public void stop() {
        // A zero delay closes the server at once, without waiting for open exchanges.
        web.stop(0);
    }

    private UrlToWordActivity convert(String phone, String link) {
        TestSupport.loginVip(phone);
        UrlToWordActivity activity = Robolectric.buildActivity(UrlToWordActivity.class).setup().get();
        activity.binding.etUrl.setText(link);
        activity.binding.tvTrans.performClick();
        return activity;
    }

    private static String transcript(UrlToWordActivity activity) {
        // The identity check against Boolean.TRUE is false while the value is null or unset, so
        // the wait holds until success is posted.
        TestSupport.await("the transcript", 120000, () -> activity.viewModel.getFinishSuccess().getValue() == Boolean.TRUE);
        assertFalse(activity.loadingDialog.isShowing());
        return SpeechMedia.text(activity.binding.etInfo);
    }

    @Test
    public void mp3LinkIsTranscribedAndSaved() {
        String link = site + "/media/talk.mp3";
        UrlToWordActivity activity = convert("13900000631", link);
        String text = transcript(activity);
        assertTrue(text, text.contains(SpeechMedia.HEARD));

        activity.binding.tvSave.performClick();
        assertTrue(activity.isFinishing());
        List<ScriptBean> saved = DataHelper.Companion.getScriptData(RuntimeEnvironment.getApplication());
        assertEquals(1, saved.size());
        // The item is saved with from-type "11" and with the link as its backup path, which is how
        // the reopened screen can fill the URL field again.
        assertEquals("11", saved.get(0).getFromType());
        assertEquals(link, saved.get(0).getBack_up_path());
        Intent reopen = SpeechMedia.openFromFiles(saved.get(0).getTitle());
        UrlToWordActivity shown = Robolectric.buildActivity(UrlToWordActivity.class, reopen).setup().get();
        assertEquals(text, SpeechMedia.text(shown.binding.etInfo));
        assertEquals(link, shown.binding.etUrl.getText().toString());
    }

    @Test
    public void pageLinkIsResolvedByTheBackendAndTranscribed() {
        // The link sits between other words, so the screen has to pick out the URL. The first two
        // served paths then show the page was fetched before the MP3 named by its audio tag.
        UrlToWordActivity activity = convert("13900000632", "听听这个 " + site + "/share/page.html 很好");
        assertTrue(transcript(activity).contains(SpeechMedia.HEARD));
        assertEquals(List.of("/share/page.html", "/media/talk.mp3"), served.subList(0, 2));
    }

    @Test
    public void silentLinkEndsWithTheMessageAndCanBeTriedAgain() {
        UrlToWordActivity activity = convert("13900000634", site + "/media/silence.mp3");
        TestSupport.await("the error", 120000, () -> "声音太小或者没有声音".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.loadingDialog.isShowing());
        // After the error, the convert button shows its start label again, so a second tap starts
        // a new try.
        assertEquals(activity.getString(R.string.start_trans), activity.binding.tvTrans.getText().toString());
        activity.binding.tvTrans.performClick();
        // The second tap first shows the downloading toast, and the test then waits for the
        // loading dialog to close.
        assertEquals("音频下载中，请稍后", ShadowToast.getTextOfLatestToast());
        TestSupport.await("the second try", 120000, () -> !activity.loadingDialog.isShowing());
    }

    @Test
    public void emptyLinkIsRefused() {
        // An empty link is refused at once with a toast, and no loading dialog is left open.
        UrlToWordActivity activity = convert("13900000633", "");
        assertEquals("请输入正确的链接地址", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.loadingDialog.isShowing());
    }
}
