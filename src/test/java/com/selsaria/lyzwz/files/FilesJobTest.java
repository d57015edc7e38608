/*
 * Drives the files tab of MainActivity under Robolectric against three records that setUp stores
 * through DataHelper, each pointing at a two-second tone file it generates. Every test first calls
 * openFiles, which builds the activity, clicks tab 1 and waits until the RecyclerView shows all
 * three rows. Assertions then read titles from the fragment's dataList and started intents from
 * the activity's shadow. Row actions go through menu, which clicks a row's settings icon and then
 * an entry in the popup's list; share builds on menu to follow the share popup through to the
 * chooser intent.
 */
package com.selsaria.lyzwz.files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.selsaria.lyzwz.R;
import com.selsaria.lyzwz.TestSupport;
import com.selsaria.lyzwz.audio_cut_deal.AudioCutDealActivity;
import com.selsaria.lyzwz.audio_to_word.AudioToWordALiActivity;
import com.selsaria.lyzwz.audio_to_word.SpeechMedia;
import com.selsaria.lyzwz.base.Cons;
import com.selsaria.lyzwz.data.ItemFiles;
import com.selsaria.lyzwz.data.ScriptBean;
import com.selsaria.lyzwz.db.DataHelper;
import com.selsaria.lyzwz.login.LoginActivity;
import com.selsaria.lyzwz.main.MainActivity;
import com.selsaria.lyzwz.video_to_audio.VideoToAudioActivity;

import org.apache.poi.xwpf.extractor.XWPFWordExtractor;
import org.apache.poi.xwpf.usermodel.XWPFDocument;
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
import java.io.FileInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.nio.file.Files;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
public class FilesJobTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set only by openFiles, so tests that never open the tab leave it null, which tearDown checks
     * for.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;
    private RecyclerView list;
    /**
     * The tone behind record 1000. It is kept so that intent paths can be compared with it, and so
     * the test can check that deleting the record in manage mode also removes the file.
     */
    private File clip;

    @Before
    public void setUp() {
        // The tones are written to the app's external files directory, and each record's path
        // points at its file there.
        File dir = app.getExternalFilesDir("");
        clip = TestSupport.tone(dir, "clip.mp3", 2);
        // Ids double as time offsets in save, so record 3000 is the newest and 1000 the oldest.
        // Only talk.wav has content, which is what the text shares export later.
        save(1000, "clip.mp3", clip, "", "6");
        save(2000, "talk.wav", TestSupport.tone(dir, "talk.wav", 2), "hello world\nthis is a test", "0");
        save(3000, "mix.mp3", TestSupport.tone(dir, "mix.mp3", 2), "", "5");
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void listsNewestFirstAndOpensEachRecordOnItsScreen() {
        openFiles();
        // Newest first: ids 3000, 2000 and 1000 give times 1700000003000, 1700000002000 and
        // 1700000001000, and the titles follow that descending order.
        assertEquals(List.of("mix.mp3", "talk.wav", "clip.mp3"), titles());

        // The screen depends on the record's last field. The record saved with "0" opens
        // AudioToWordALiActivity with its content and id, "5" opens VideoToAudioActivity, and "6"
        // opens AudioCutDealActivity with the file's path.
        AudioDevice.row(list, "talk.wav").performClick();
        Intent talk = shadowOf(main).getNextStartedActivity();
        assertEquals(AudioToWordALiActivity.class.getName(), talk.getComponent().getClassName());
        assertEquals("hello world\nthis is a test", talk.getStringExtra("content"));
        assertEquals(2000L, talk.getLongExtra("id", 0));
        AudioDevice.row(list, "mix.mp3").performClick();
        Intent mix = shadowOf(main).getNextStartedActivity();
        assertEquals(VideoToAudioActivity.class.getName(), mix.getComponent().getClassName());
        assertEquals("音频合并", mix.getStringExtra("name"));
        AudioDevice.row(list, "clip.mp3").performClick();
        Intent cut = shadowOf(main).getNextStartedActivity();
        assertEquals(AudioCutDealActivity.class.getName(), cut.getComponent().getClassName());
        assertEquals(clip.getPath(), cut.getStringExtra("path"));
    }

    @Test
    public void rowMenuRenamesCutsAndDeletesAndManageModeDeletesTheSelected() {
        openFiles();
        // The rename dialog shows the title without its extension, and the saved name gets .mp3
        // back. The DataHelper lookup by id 1000 shows the new title was also stored.
        menu("clip.mp3", "重命名");
        Dialog rename = ShadowDialog.getLatestDialog();
        EditText name = rename.findViewById(R.id.etName);
        assertEquals("clip", name.getText().toString());
        name.setText("short");
        rename.findViewById(R.id.btnSave).performClick();
        assertEquals(List.of("mix.mp3", "talk.wav", "short.mp3"), titles());
        assertEquals("short.mp3", DataHelper.Companion.getScriptData(app, 1000L).getTitle());

        menu("short.mp3", "裁剪");
        // The cut entry passes the new title but still the original file path, so the rename
        // changed the record's title and not the path it holds.
        Intent cut = shadowOf(main).getNextStartedActivity();
        assertEquals(AudioCutDealActivity.class.getName(), cut.getComponent().getClassName());
        assertEquals("short.mp3", cut.getStringExtra("name"));
        assertEquals(clip.getPath(), cut.getStringExtra("path"));

        menu("mix.mp3", "删除");
        // Deleting through the row menu drops only mix.mp3 and leaves the other two rows in order.
        assertEquals(List.of("talk.wav", "short.mp3"), titles());

        // Manage mode is switched by the activity's tvDeal, whose text turns to 取消, while the
        // fragment's own tvDeal deletes the checked rows. After the delete only talk.wav is left
        // in the list and in the database, the tone file is gone, and the activity's button reads
        // 管理 again.
        main.binding.tvDeal.performClick();
        assertEquals("取消", main.binding.tvDeal.getText().toString());
        AudioDevice.row(list, "short.mp3").findViewById(R.id.checkbox).performClick();
        files().binding.tvDeal.performClick();
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("talk.wav"), titles());
        assertEquals(1, DataHelper.Companion.getScriptData(app).size());
        assertFalse(clip.exists());
        assertEquals("管理", main.binding.tvDeal.getText().toString());
    }

    @Test
    public void aTitleWithoutADotIsRenamedWhole() {
        // Renaming the record in the database before the tab opens gives a title with no dot. The
        // dialog then shows the whole title, and the save adds no extension.
        DataHelper.Companion.updateName(app, "talk", 2000L);
        openFiles();
        menu("talk", "重命名");
        Dialog rename = ShadowDialog.getLatestDialog();
        EditText name = rename.findViewById(R.id.etName);
        assertEquals("talk", name.getText().toString());
        name.setText("speech");
        rename.findViewById(R.id.btnSave).performClick();
        assertEquals(List.of("mix.mp3", "speech", "clip.mp3"), titles());
    }

    @Test
    public void theListComesBackAfterARecreate() {
        openFiles();
        // recreate replaces the activity and its fragments, so main and list must be fetched again
        // before waiting for the rows to come back.
        controller.recreate();
        main = controller.get();
        list = files().binding.rvItem;
        TestSupport.await("the records again", 5000, () -> AudioDevice.rows(list) == 3);
    }

    @Test
    public void aVipSharesTheAudioAndTheTextAsTxtWordAndPdf() throws Exception {
        // Logged in as a VIP, all four forms work. The audio form streams the stored file itself,
        // while TXT, WORD and PDF write talk.txt, talk.docx and talk.pdf into the external cache
        // from the record's content.
        TestSupport.loginVip("13800000501");
        openFiles();
        assertEquals("audio/*", share("talk.wav", "音频文件", new File(clip.getParent(), "talk.wav")).getType());
        File txt = new File(app.getExternalCacheDir(), "talk.txt");
        assertEquals("text/plain", share("talk.wav", "TXT文本", txt).getType());
        assertEquals("hello world\nthis is a test", new String(Files.readAllBytes(txt.toPath()), StandardCharsets.UTF_8));
        File word = new File(app.getExternalCacheDir(), "talk.docx");
        assertEquals("application/msword", share("talk.wav", "WORD文件", word).getType());
        // The Word file is read back with POI's extractor; trim removes whitespace the extractor
        // puts around the text.
        try (XWPFDocument doc = new XWPFDocument(new FileInputStream(word))) {
            assertEquals("hello world\nthis is a test", new XWPFWordExtractor(doc).getText().trim());
        }
        File pdf = new File(app.getExternalCacheDir(), "talk.pdf");
        assertEquals("application/pdf", share("talk.wav", "PDF 文件", pdf).getType());
        // ISO-8859-1 maps every byte to one char, so the binary PDF can be searched as a string
        // without decoding failures.
        String bytes = new String(Files.readAllBytes(pdf.toPath()), StandardCharsets.ISO_8859_1);
        assertTrue(bytes.startsWith("%PDF-"));
        // The two lines of content come back as two text runs joined by a space, so the newline
        // reads as a space here.
        assertEquals("hello world this is a test", pdfText(bytes));
    }

    @Test
    public void othersShareOnlyTheAudioAndAreSentToLogIn() {
        openFiles();
        // Without a login the audio form still shares. A text form instead sends the user to
        // LoginActivity and leaves no PDF in the cache.
        assertEquals("audio/*", share("clip.mp3", "音频文件", clip).getType());
        shareMenu("talk.wav");
        AudioDevice.row(popupList(), "PDF 文件").performClick();
        assertEquals(LoginActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertFalse(new File(app.getExternalCacheDir(), "talk.pdf").exists());
    }

    /**
     * The time field is a fixed base plus the id, for example 1700000002000 for id 2000. The
     * duration "00:00:02" matches the two-second tones.
     */
    private void save(long id, String title, File file, String content, String fromType) {
        DataHelper.Companion.putScriptData(app, new ScriptBean(id, "", title, "", String.valueOf(1700000000000L + id),
                "00:00:02", file.getPath(), "", content, fromType));
    }

    private void openFiles() {
        // setup takes the activity to resumed and visible. The wait gives the list up to 5000 ms
        // to show the three records saved in setUp.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        SpeechMedia.clickTab(main, 1);
        list = files().binding.rvItem;
        TestSupport.await("the records", 5000, () -> AudioDevice.rows(list) == 3);
    }

    private FilesFragment files() {
        return SpeechMedia.fragment(main, FilesFragment.class);
    }

    private List<String> titles() {
        List<String> titles = new ArrayList<>();
        // Titles are read from the fragment's backing list rather than from the views, so they
        // reflect its data and not only the rows that are bound.
        for (ItemFiles item : files().dataList) {
            titles.add(item.getTitle());
        }
        return titles;
    }

    /** Opens the row's menu and picks the entry. */
    private void menu(String row, String entry) {
        AudioDevice.row(list, row).findViewById(R.id.ivSetting).performClick();
        AudioDevice.row(popupList(), entry).performClick();
        // The short idle lets the chosen entry's work run on the looper before the caller asserts.
        TestSupport.idle(50);
    }

    /** The row menu's 分享, and the share list it opens once the menu has closed. */
    private void shareMenu(String row) {
        menu(row, "分享");
        // The share list is a second popup. Comparing against the menu popup makes the wait pass
        // only once a different popup has become the latest.
        PopupWindow menu = shadowOf(app).getLatestPopupWindow();
        TestSupport.await("the share list", 5000, () -> shadowOf(app).getLatestPopupWindow() != menu);
    }

    private RecyclerView popupList() {
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        // Fails early if the latest popup has already closed, rather than clicking rows in a
        // hidden list.
        assertTrue(popup.isShowing());
        return popup.getContentView().findViewById(R.id.rvItem);
    }

    /** Shares the row in the given form; the intent the chooser offers, which streams the file. */
    private Intent share(String row, String form, File file) {
        shareMenu(row);
        AudioDevice.row(popupList(), form).performClick();
        // The send intent arrives wrapped in a chooser. EXTRA_STREAM must be the app's
        // FileProvider uri for the expected file, and the file must be non-empty by the time the
        // chooser starts.
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(FileProvider.getUriForFile(app, Cons.mFileProvider, file), send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue(file.length() > 0);
        return send;
    }

    /** The text a PDF shows: its hex (UTF-16) strings, runs joined by spaces. */
    private static String pdfText(String pdf) {
        List<String> runs = new ArrayList<>();
        // Matches the hex strings that ShadowPdfDocument writes before Tj. Every four hex digits
        // are one UTF-16 unit, so "0068" becomes 'h'.
        Matcher m = Pattern.compile("<([0-9A-F]+)> Tj").matcher(pdf);
        while (m.find()) {
            StringBuilder run = new StringBuilder();
            // Steps in fours, which relies on TextCanvas writing each char with %04X, so the hex
            // length is always a multiple of four.
            for (int i = 0; i < m.group(1).length(); i += 4) {
                run.append((char) Integer.parseInt(m.group(1).substring(i, i + 4), 16));
            }
            runs.add(run.toString());
        }
        return String.join(" ", runs);
    }
}
