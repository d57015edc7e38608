/*
 * Robolectric tests that drive WordToAudioActivity the way a user would: opening it from Home or
 * with OCR text, previewing, changing speed, pitch, volume and voice, importing documents and
 * saving audio. The speech engine is watched only through its log under the tag
 * "SpeechSynthesizer". Lines starting "utterance " give "id: text" for each synthesized piece, and
 * lines starting "espeak-ng " give the command it ran. Screens opened for a result are answered by
 * pausing the waiting screen, calling receiveResult and resuming it, as the platform does for a
 * screen left in the background. Each test keeps one screen in the controller and screen fields,
 * and tearDown ends it.
 */
package com.selsaria.lyzwz.word_to_audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selsaria.lyzwz.R;
import com.selsaria.lyzwz.TestSupport;
import com.selsaria.lyzwz.audio_to_word.SpeechMedia;
import com.selsaria.lyzwz.choose_host.ChooseHostActivity;
import com.selsaria.lyzwz.choose_host.fragment.ChooseHostItemFragment;
import com.selsaria.lyzwz.data.HostBean;
import com.selsaria.lyzwz.data.ScriptBean;
import com.selsaria.lyzwz.databinding.FragmentChooseHostItemBinding;
import com.selsaria.lyzwz.db.DataHelper;
import com.selsaria.lyzwz.home.HomeFragment;
import com.selsaria.lyzwz.login.LoginActivity;
import com.selsaria.lyzwz.main.MainActivity;
import com.selsaria.lyzwz.show_result.ShowWordResultActivity;

import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WordToAudioJobTest {
    /**
     * 24 characters with punctuation: four 5-character clauses plus four marks, which is the "24字"
     * the counter shows.
     */
    private static final String POEM = "春眠不觉晓，处处闻啼鸟。夜来风雨声，花落知多少。";

    /**
     * Holds the files the import test writes; JUnit deletes them after each test.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * main and opened are kept so the saving test can hand the screen's result back to the main
     * screen as the answer to this very intent.
     */
    private MainActivity main;
    private Intent opened;
    /**
     * Set by open(); tearDown and the result helpers need it to pause and resume the screen. It
     * stays null if a test fails before opening.
     */
    private ActivityController<WordToAudioActivity> controller;
    private WordToAudioActivity screen;

    @Before
    public void setUp() throws Exception {
        // A phone grants the normal permissions the manifest declares at install; the screen asks for these.
        List<String> declared = Arrays.asList(app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        // Only permissions that the manifest lists in requestedPermissions are granted, so one it
        // does not declare stays denied, as on a device.
        for (String permission : List.of(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.MODIFY_AUDIO_SETTINGS, Manifest.permission.ACCESS_WIFI_STATE,
                Manifest.permission.CHANGE_WIFI_STATE)) {
            if (declared.contains(permission)) {
                shadowOf(app).grantPermissions(permission);
            }
        }
    }

    @After
    public void tearDown() {
        // Skipped when the test never opened the screen; otherwise the screen is taken through
        // pause, stop and destroy.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    /**
     * A VIP previews the whole text (try_all). Each of the four clauses is synthesized once, after
     * a blank lead utterance.
     */
    @Test
    public void vipPreviewFromHomeSpeaksEverySegmentOnceInOrder() {
        TestSupport.loginVip("13900000801");
        openFromHome();
        screen.binding.etInfo.setText(POEM);
        assertEquals("24字", screen.binding.tvCount.getText().toString());
        assertEquals(app.getString(R.string.try_all), screen.binding.btnTry.getText().toString());
        // Split at "，" and "。" with the marks dropped. The lead piece is "-1" with blank text,
        // clauses count from 0, and the final clause carries -99 instead of 3.
        assertEquals(List.of("-1:  ", "0: 春眠不觉晓", "1: 处处闻啼鸟", "2: 夜来风雨声", "-99: 花落知多少"), preview());
        // Idling another 500 ms must add nothing, so a finished preview is never replayed.
        TestSupport.idle(500);
        assertEquals(5, spoken().size());
    }

    /**
     * Not logged in, the preview button reads try_100: a long text is cut short while a short one
     * plays whole.
     */
    @Test
    public void othersHearAbout100CharactersOfRecognisedTextAndAllOfAShortText() {
        StringBuilder text = new StringBuilder();
        // With its full stop, each of sentences 1 to 9 is 12 characters, so eight sentences make
        // 96 and the ninth ends at 108. Sentences 10 to 12 never reach the preview.
        for (int i = 1; i <= 12; i++) {
            text.append("这是用于试听的第").append(i).append("句话。");
        }
        // As HomeFragment opens the screen with what OCR recognised.
        open(new Intent(app, WordToAudioActivity.class).putExtra("ocr", text.toString()).putExtra("title", "拍照识别"));
        // The "title" extra passed in is not what the header shows. For OCR text the header has
        // its own wording and the document import link is hidden.
        assertEquals(text.toString(), screen.binding.etInfo.getText().toString());
        assertEquals("图片转文字", ((TextView) screen.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.tvImportDoc).getVisibility());
        assertEquals(app.getString(R.string.try_100), screen.binding.btnTry.getText().toString());

        // 11 characters a sentence: the ninth reaches about 100 characters and is the last.
        List<String> expected = new ArrayList<>(List.of("-1:  "));
        for (int i = 1; i <= 8; i++) {
            expected.add((i - 1) + ": 这是用于试听的第" + i + "句话");
        }
        expected.add("-99: 这是用于试听的第9句话");
        assertEquals(expected, preview());
        // Asserted again after idling: no utterance beyond the preview's own.
        TestSupport.idle(1000);
        assertEquals(expected, spoken());

        // spoken() reads the whole log of the test, so the second preview's pieces are appended to
        // expected rather than replacing it. The 24-character poem is short enough to be heard
        // whole.
        screen.binding.etInfo.setText(POEM);
        expected.addAll(List.of("-1:  ", "0: 春眠不觉晓", "1: 处处闻啼鸟", "2: 夜来风雨声", "-99: 花落知多少"));
        assertEquals(expected, preview());
        TestSupport.idle(1000);
        assertEquals(expected, spoken());
    }

    @Test
    public void emptyTextIsRefusedAndOthersAreSentToLogInToSave() {
        openFromHome();
        screen.binding.btnTry.performClick();
        assertEquals("请先输入文本内容", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, screen.binding.btnTry.getVisibility());
        screen.binding.etInfo.setText(POEM);
        screen.binding.btnSave.performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(spoken().isEmpty());
    }

    /**
     * Row 1 of the screen's grid opens the voice settings popup. Its three seek bars reach the
     * engine as -s, -p and -a only after btnCommit is pressed.
     */
    @Test
    public void speedPitchAndVolumeSetInTheDialogAreSpoken() {
        openFromHome();
        SpeechMedia.clickItem(screen.binding.rvItem, 1);
        View dialog = shadowOf(app).getLatestPopupWindow().getContentView();
        // The speed moves ten steps right, the tone five left and the volume five right. Only the
        // speed label is read back, as "15".
        drag(dialog.findViewById(R.id.sbSpeed), 10);
        drag(dialog.findViewById(R.id.sbTone), -5);
        drag(dialog.findViewById(R.id.sbSound), 5);
        assertEquals("15", ((TextView) dialog.findViewById(R.id.tvSpeed)).getText().toString());
        dialog.findViewById(R.id.btnCommit).performClick();

        screen.binding.etInfo.setText("你好");
        // "你好" has no punctuation, so it is one piece, and that piece is also the last (-99).
        assertEquals(List.of("-1:  ", "-99: 你好"), preview());
        // 5 is espeak-ng's normal (175 words a minute, pitch 50, amplitude 100); 15 is its fastest.
        assertTrue(lastCommand(), lastCommand().contains("-s 370 -p 10 -a 150"));
    }

    @Test
    public void aVoicePreviewedInTheListIsUsedForTheText() {
        openFromHome();
        ChooseHost host = chooseHost();
        List<String> names = new ArrayList<>();
        for (HostBean bean : host.voices()) {
            names.add(bean.getName());
        }
        assertEquals(10, names.size());
        assertEquals("度小萌（情感女声）", names.get(7));
        host.preview(0);
        host.preview(7);
        assertTrue(lastCommand(), lastCommand().startsWith("espeak-ng -v cmn+f1 "));
        // The list's sample sentence is "欢迎使用" plus the app name, spoken as piece 0.
        assertEquals("0: 欢迎使用" + app.getString(R.string.app_name), spoken().get(spoken().size() - 1));
        host.use(7);

        screen.binding.etInfo.setText("你好");
        assertEquals("-99: 你好", last(preview()));
        assertTrue(lastCommand(), lastCommand().startsWith("espeak-ng -v cmn+f1 -s 175 -p 50 -a 100 "));
    }

    @Test
    public void aVoiceChosenWithoutPreviewIsUsedForTheText() {
        openFromHome();
        chooseHost().use(1);
        screen.binding.etInfo.setText(POEM);
        assertEquals("-99: 花落知多少", last(preview()));
        assertTrue(lastCommand(), lastCommand().startsWith("espeak-ng -v cmn+m3 "));
    }

    @Test
    public void importsTxtDocAndDocxAfterTheText() throws Exception {
        openFromHome();
        screen.binding.etInfo.setText("开头。");
        File txt = tmp.newFile("notes.txt");
        // The txt bytes are GBK, not UTF-8, so the import has to read that encoding for the text
        // to match.
        Files.write(txt.toPath(), "第一行\n第二行\n".getBytes(Charset.forName("GBK")));
        importFile(txt);
        File doc = tmp.newFile("letter.doc");
        WordFiles.writeDoc(doc, "旧版文档的内容");
        importFile(doc);
        File docx = tmp.newFile("report.docx");
        try (XWPFDocument document = new XWPFDocument(); FileOutputStream out = new FileOutputStream(docx)) {
            document.createParagraph().createRun().setText("新版文档的内容");
            document.write(out);
        }
        importFile(docx);
        // Paragraph ends are kept as each reader gives them: "\r" after the .doc text and "\n"
        // after the .docx text.
        assertEquals("开头。第一行\n第二行\n旧版文档的内容\r新版文档的内容\n", screen.binding.etInfo.getText().toString());

        File pdf = tmp.newFile("scan.pdf");
        // An empty file named .pdf: the screen's toast asks for a txt or Word file.
        importFile(pdf);
        assertEquals("请选择txt文本或者word文档", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aVipSavesTheTextAsAudioThatFilesListsAndReopens() {
        TestSupport.loginVip("13900000802");
        openFromHome();
        chooseHost().use(1);
        SpeechMedia.clickItem(screen.binding.rvItem, 1);
        View settings = shadowOf(app).getLatestPopupWindow().getContentView();
        drag(settings.findViewById(R.id.sbSpeed), 10);
        settings.findViewById(R.id.btnCommit).performClick();
        screen.binding.etInfo.setText(POEM);
        // save() returns the progress dialog. The screen finishes itself once the file is written,
        // which is what the wait checks.
        Dialog progress = save("春晓");
        ProgressBar bar = progress.findViewById(R.id.progressBar);
        TestSupport.await("the saved audio", 60000, screen::isFinishing);
        // saved in the voice and speed chosen: 普通男声, the fastest
        assertTrue(lastCommand(), lastCommand().startsWith("espeak-ng -v cmn+m3 -s 370 "));
        assertEquals(20, bar.getMax());
        // After a full save the bar stands at its maximum, and the dialog is closed.
        assertEquals(bar.getMax(), bar.getProgress());
        assertFalse(progress.isShowing());
        assertEquals("文件已保存到文件库", ShadowToast.getTextOfLatestToast());

        // The file is named after the typed title plus ".mp3", in the app's external files
        // directory.
        File mp3 = new File(app.getExternalFilesDir(""), "春晓.mp3");
        double seconds = TestSupport.duration(mp3);
        assertTrue(String.valueOf(seconds), seconds > 2);
        ScriptBean record = DataHelper.Companion.getScriptData(app).get(0);
        assertEquals("春晓.mp3", record.getTitle());
        assertEquals(POEM, record.getContent());
        // substring(6) keeps the seconds of "hh:mm:ss", for example "00:00:03" gives 3. That value
        // must lie within one second of the length measured from the mp3, which holds only for
        // clips under a minute.
        assertEquals(seconds, Integer.parseInt(record.getDuration().substring(6)), 1);

        // Delivers the screen's result code to main as the answer to the intent that opened it.
        shadowOf(main).receiveResult(opened, shadowOf(screen).getResultCode(), null);
        SpeechMedia.player(mp3);
        Intent reopen = SpeechMedia.openFromFiles(main, "春晓.mp3");
        assertEquals(ShowWordResultActivity.class.getName(), reopen.getComponent().getClassName());
        ShowWordResultActivity shown = Robolectric.buildActivity(ShowWordResultActivity.class, reopen).setup().get();
        assertEquals(POEM, SpeechMedia.text(shown.binding.etInfo));
    }

    @Test
    public void anExistingNameIsReplacedOnlyWhenConfirmedAndACancelledSaveKeepsNothing() {
        TestSupport.loginVip("13900000803");
        String path = new File(app.getExternalFilesDir(""), "春晓.mp3").getPath();
        DataHelper.Companion.putScriptData(app, new ScriptBean(7L, "", "春晓.mp3", "2", "1700000000000", "00:00:01",
                path, "", "旧的", "10"));
        openFromHome();
        screen.binding.etInfo.setText(POEM);
        Dialog ask = save("春晓");
        assertEquals("春晓 已存在，是否覆盖？", ((TextView) ask.findViewById(R.id.tvTitle)).getText().toString());
        ask.findViewById(R.id.btnSave).performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        // Cancelling the progress dialog must keep the screen open and leave the old content "旧的"
        // in place.
        progress.findViewById(R.id.btnCancel).performClick();
        TestSupport.idle(1000);
        assertFalse(screen.isFinishing());
        assertEquals("旧的", DataHelper.Companion.getScriptData(app, 7L).getContent());

        // The same name again, so the dialog returned is the overwrite question, which this time
        // is confirmed.
        save("春晓").findViewById(R.id.btnSave).performClick();
        TestSupport.await("the saved audio", 60000, screen::isFinishing);
        List<ScriptBean> records = DataHelper.Companion.getScriptData(app);
        // One record only, still with id 7: the overwrite updates the existing row.
        assertEquals(1, records.size());
        assertEquals(7L, records.get(0).getId());
        assertEquals(POEM, records.get(0).getContent());
    }

    @Test
    public void aVipIsAskedBeforeLeavingAnEditAndAFinishedPreviewStaysStopped() {
        TestSupport.loginVip("13900000804");
        openFromHome();
        screen.binding.etInfo.setText(POEM);
        screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(screen.isFinishing());
        ShadowDialog.getLatestDialog().findViewById(R.id.tvDismiss).performClick();

        List<String> heard = preview();
        // Speed, then voice, changed after the preview ended: nothing plays again.
        SpeechMedia.clickItem(screen.binding.rvItem, 1);
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.btnCommit).performClick();
        // Committing new settings after the preview has ended must not show the stop button, so
        // nothing restarts.
        assertEquals(View.INVISIBLE, screen.binding.btnTryDone.getVisibility());
        chooseHost().use(1);
        assertEquals(View.INVISIBLE, screen.binding.btnTryDone.getVisibility());
        TestSupport.idle(500);
        // Changing both speed and voice adds no utterance to the log.
        assertEquals(heard, spoken());
    }

    /** 保存音频 with the name typed into its dialog; the dialog shown next. */
    private Dialog save(String name) {
        // The dialog returned is whichever comes after the name is confirmed: the overwrite
        // question if the name is taken, otherwise the progress dialog.
        screen.binding.btnSave.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.etName)).setText(name);
        dialog.findViewById(R.id.btnSave).performClick();
        return ShadowDialog.getLatestDialog();
    }

    /** Home's 文字转语音 tile, which the main screen launches through its result launcher. */
    private void openFromHome() {
        // The servers are started before the main screen is built. Tile 1 of Home's hot tiles must
        // launch this screen.
        TestSupport.servers();
        main = SpeechMedia.main();
        opened = SpeechMedia.hotTile(main, 1);
        assertEquals(WordToAudioActivity.class.getName(), opened.getComponent().getClassName());
        open(opened);
    }

    private void open(Intent intent) {
        // setup() takes the screen through create, start and resume before the test touches it.
        controller = Robolectric.buildActivity(WordToAudioActivity.class, intent).setup();
        screen = controller.get();
    }

    /** Taps 试听 and waits for the stop button to go; what the engine synthesized. */
    private List<String> preview() {
        screen.binding.btnTry.performClick();
        // The stop button showing right after the click proves the preview started. The wait is
        // capped at 60 s.
        assertEquals(View.VISIBLE, screen.binding.btnTryDone.getVisibility());
        TestSupport.await("the end of the preview", 60000,
                () -> screen.binding.btnTryDone.getVisibility() != View.VISIBLE);
        // Returns every utterance of the test, not just this preview's.
        return spoken();
    }

    /** The utterances the engine synthesized, as "id: text", in order. */
    private static List<String> spoken() {
        List<String> spoken = new ArrayList<>();
        // Only entries with the "utterance " prefix count, and the prefix is cut off, leaving "id:
        // text".
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("SpeechSynthesizer")) {
            if (item.msg.startsWith("utterance ")) {
                spoken.add(item.msg.substring("utterance ".length()));
            }
        }
        return spoken;
    }

    /** The espeak-ng command line of the last utterance. */
    private static String lastCommand() {
        // Returns "" when no command has been logged. A later command replaces an earlier one, so
        // the last one wins.
        String command = "";
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("SpeechSynthesizer")) {
            if (item.msg.startsWith("espeak-ng ")) {
                command = item.msg;
            }
        }
        return command;
    }

    private static String last(List<String> list) {
        // Throws on an empty list.
        return list.get(list.size() - 1);
    }

    /** Moves a seek bar by steps as the user does (arrow keys: a change from the user). */
    private static void drag(SeekBar bar, int steps) {
        // The sign of steps picks the direction and its size the number of key presses; zero
        // presses nothing.
        int key = steps > 0 ? KeyEvent.KEYCODE_DPAD_RIGHT : KeyEvent.KEYCODE_DPAD_LEFT;
        for (int i = 0; i < Math.abs(steps); i++) {
            bar.onKeyDown(key, new KeyEvent(KeyEvent.ACTION_DOWN, key));
        }
    }

    /** 导入文档, the file picked in the system's document picker, whose answer the screen gets. */
    private void importFile(File file) {
        screen.binding.tvImportDoc.performClick();
        // The screen must have asked for ACTION_GET_CONTENT.
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        // The screen is paused while the picker is on top, and it gets the result and resumes in
        // that order, as on a device.
        controller.pause();
        // WordFiles.pick turns the file into the Uri that the picker would hand back.
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(WordFiles.pick(file)));
        controller.resume();
        // Gives the screen 50 ms of idle time to read the file before the caller checks the
        // editor.
        TestSupport.idle(50);
    }

    /** 变换主播: the voice list the screen opens for a result (the screen paused meanwhile). */
    private ChooseHost chooseHost() {
        SpeechMedia.clickItem(screen.binding.rvItem, 0);
        ShadowActivity.IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(ChooseHostActivity.class.getName(), request.intent.getComponent().getClassName());
        // The text screen stays paused until use() returns the list's answer to it.
        controller.pause();
        return new ChooseHost(request.intent);
    }

    /**
     * Builds ChooseHostActivity from the screen's own request and reads the voices from the first
     * page of its pager. After use() the list is destroyed, so the object must not be used again.
     */
    private final class ChooseHost {
        private final Intent request;
        private final ActivityController<ChooseHostActivity> host;
        private final ChooseHostItemFragment tab;

        ChooseHost(Intent request) {
            this.request = request;
            host = Robolectric.buildActivity(ChooseHostActivity.class, request).setup();
            tab = (ChooseHostItemFragment) ((FragmentPagerAdapter) host.get().binding.viewPager.getAdapter()).getItem(0);
            TestSupport.idle(50);
        }

        RecyclerView list() {
            return ((FragmentChooseHostItemBinding) tab.binding).rvItem;
        }

        @SuppressWarnings("unchecked")
        List<HostBean> voices() {
            return ((BaseQuickAdapter<HostBean, ?>) list().getAdapter()).getData();
        }

        /** The row's play button; waits until its preview has been spoken. */
        void preview(int row) {
            int before = spoken().size();
            row(row).findViewById(R.id.ivState).performClick();
            // getState() is true while the row's sample plays. The wait ends once a new utterance
            // is logged, the state is back off and the loading dialog is gone.
            assertTrue(voices().get(row).getState());
            TestSupport.await("the voice's preview", 60000,
                    () -> spoken().size() > before && !voices().get(row).getState() && !tab.loadingDialog.isShowing());
        }

        /** The row's 使用 button; the list closes and the text screen gets its answer and resumes. */
        void use(int row) {
            row(row).findViewById(R.id.btnUse).performClick();
            // Pressing use must finish the list at once.
            assertTrue(host.get().isFinishing());
            host.pause();
            // The list's result code and intent go back to the screen under the original request,
            // just before the screen resumes.
            shadowOf(screen).receiveResult(request, shadowOf(host.get()).getResultCode(),
                    shadowOf(host.get()).getResultIntent());
            controller.resume();
            host.stop().destroy();
        }

        private View row(int position) {
            return SpeechMedia.item(list(), position);
        }
    }
}
