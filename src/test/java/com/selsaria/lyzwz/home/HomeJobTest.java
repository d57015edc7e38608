/*
 * Runs MainActivity's home tab under Robolectric and checks where its banner and tile grids lead,
 * including the pictures-to-text flow from the gallery and the camera. Tests click tiles through
 * clickTile or photograph, and what sorts each started intent into a screen class, the camera, the
 * image or video picker, or a bare action. For recognition, a picture is drawn with AWT, put where
 * the app expects it and returned to the activity; opened then waits for the screen the recognised
 * text starts. setUp calls TestSupport.servers() and mounts external storage before each test.
 */
package com.selsaria.lyzwz.home;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.selsaria.lyzwz.R;
import com.selsaria.lyzwz.TestSupport;
import com.selsaria.lyzwz.audio_cut.AudioCutActivity;
import com.selsaria.lyzwz.audio_merge.AudioMergeActivity;
import com.selsaria.lyzwz.audio_to_word.SpeechMedia;
import com.selsaria.lyzwz.audio_trans.AudioTransActivity;
import com.selsaria.lyzwz.audio_type_trans.AudioTypeTransActivity;
import com.selsaria.lyzwz.base.Cons;
import com.selsaria.lyzwz.databinding.FragmentHomeBinding;
import com.selsaria.lyzwz.login.LoginActivity;
import com.selsaria.lyzwz.main.MainActivity;
import com.selsaria.lyzwz.tools.ToolsFragment;
import com.selsaria.lyzwz.url_to_word.UrlToWordActivity;
import com.selsaria.lyzwz.word_to_audio.WordToAudioActivity;
import com.selsaria.lyzwz.word_translate.WordTranslateActivity;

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
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import javax.imageio.ImageIO;

/** Pictures to text from Home (gallery, camera, photo translation), its banner and tool grids. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobTest {
    /**
     * Labels that what returns for intents that are better named by what they open than by a
     * class.
     */
    private static final String CAMERA = "camera";
    private static final String IMAGES = "image picker";
    private static final String VIDEOS = "video picker";

    /**
     * Holds the gallery pictures; JUnit deletes the folder after each test.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        TestSupport.servers();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    @Test
    public void galleryPictureIsReadIntoTextToSpeech() throws Exception {
        // Picking a picture needs storage only; the microphone stays refused.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        MainActivity main = SpeechMedia.main();
        // Tile 4 of the hot grid opens the image picker.
        assertEquals(IMAGES, clickTile(home(main).rvHot, 4, main));
        // As PictureSelector returns a cropped picture from Android Q on: the crop (the first of
        // the two lines) as androidQToPath, the original as realPath, a content uri as path.
        BufferedImage page = picture("HELLO WORLD", "GOOD NIGHT");
        File original = tmp.newFile("page.png");
        ImageIO.write(page, "png", original);
        File crop = tmp.newFile("crop.png");
        ImageIO.write(page.getSubimage(0, 0, page.getWidth(), page.getHeight() / 2), "png", crop);
        LocalMedia media = new LocalMedia();
        media.setPath("content://media/external/images/media/7");
        media.setRealPath(original.getPath());
        media.setCut(true);
        media.setCutPath(crop.getPath());
        media.setAndroidQToPath(crop.getPath());
        media.setMimeType("image/png");
        // Calling the picker's static result listener plays the picker's return without running
        // PictureSelectorActivity.
        PictureSelectionConfig.listener.onResult(Collections.singletonList(media));

        Intent opened = opened(main);
        assertEquals(WordToAudioActivity.class.getName(), opened.getComponent().getClassName());
        // Only the first line is expected because the crop is the top half of the picture. The
        // recognised text ends with a newline.
        assertEquals("HELLO WORLD\n", opened.getStringExtra("ocr"));
        // Building WordToAudioActivity from that intent shows that the ocr extra lands in its text
        // field.
        WordToAudioActivity screen = Robolectric.buildActivity(WordToAudioActivity.class, opened).setup().get();
        assertEquals("HELLO WORLD\n", screen.binding.etInfo.getText().toString());
    }

    @Test
    public void cameraPhotoIsReadIntoTextToSpeech() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        MainActivity main = SpeechMedia.main();
        // Tile 5 leads to WordToAudioActivity titled 拍照识别, and tile 7 to the translator, as the
        // next test shows.
        photograph(main, 5, picture("HELLO WORLD"));
        Intent opened = opened(main);
        assertEquals(WordToAudioActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("HELLO WORLD\n", opened.getStringExtra("ocr"));
        assertEquals("拍照识别", opened.getStringExtra("title"));
    }

    @Test
    public void photoTranslationOpensTheTranslatorWithTheText() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        MainActivity main = SpeechMedia.main();
        photograph(main, 7, picture("GOOD MORNING"));
        Intent opened = opened(main);
        assertEquals(WordTranslateActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("GOOD MORNING\n", opened.getStringExtra("ocr"));
        assertEquals("拍照翻译", opened.getStringExtra("title"));
    }

    @Test
    public void blankOrMissingPhotoIsToldAndOpensNothing() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        MainActivity main = SpeechMedia.main();
        HomeFragment home = SpeechMedia.fragment(main, HomeFragment.class);
        // picture() with no lines is a blank white 900×140 image, since max(1, 0) is 1 row. It
        // yields the no-text message and the loading dialog is dismissed.
        photograph(main, 5, picture());
        TestSupport.await("the no-text message", 60000, () -> "未识别到文字，请重试".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(home.loadingDialog.isShowing());
        // The camera answers OK without having written the photo.
        photograph(main, 5, null);
        TestSupport.await("the failure message", 60000, () -> "识别失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(home.loadingDialog.isShowing());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void toolsPageTellsAFailedRecognition() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        MainActivity main = SpeechMedia.main();
        ToolsFragment tools = ToolsFragment.getInstance();
        // ToolsFragment is added by hand into flMain, so its own tile 5 and loading dialog are the
        // ones tested.
        main.getSupportFragmentManager().beginTransaction().add(R.id.flMain, tools).commitNow();
        // The camera answers OK without having written the photo.
        SpeechMedia.clickItem(tools.binding.rvHot, 5);
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivity(), Activity.RESULT_OK, null);
        TestSupport.await("the failure message", 60000, () -> "识别失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(tools.loadingDialog.isShowing());
    }

    @Test
    public void recognitionFailingAfterTheUserLeftEndsQuietly() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        SpeechMedia.resetPickerGuard();
        SpeechMedia.clickItem(home(main).rvHot, 5);
        Intent capture = shadowOf(main).getNextStartedActivity();
        // The photo is a pipe, so the test decides when the app's read of it ends: after the user
        // has left Main. It ends empty, which the OCR service refuses.
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        File photo = new File(app.getExternalCacheDir(), output.getLastPathSegment());
        // Opening a FIFO for writing blocks until a reader opens it. So camera becoming non-null
        // below means the app has started reading the photo.
        TestSupport.run("mkfifo", photo.getPath());
        shadowOf(main).receiveResult(capture, Activity.RESULT_OK, null);
        AtomicReference<FileOutputStream> camera = new AtomicReference<>();
        new Thread(() -> {
            try {
                camera.set(new FileOutputStream(photo));
            } catch (IOException e) {
                throw new AssertionError(e);
            }
        }).start();
        TestSupport.await("the app reading the photo", 60000, () -> camera.get() != null);
        // The activity is destroyed while the app's read is still waiting. Closing the writer
        // afterwards ends that read with no bytes.
        controller.pause().stop().destroy();
        // Clears earlier logs so that only what follows the user leaving is checked.
        ShadowLog.clear();
        camera.get().close();
        TestSupport.idle(3000);
        // After three seconds of idling, nothing may have been logged under the Cockroach tag.
        assertTrue(ShadowLog.getLogsForTag("Cockroach").isEmpty());
    }

    @Test
    public void bannerShowsTheBackendsPicturesAndOpensWhatTheirCodesName() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        MainActivity main = SpeechMedia.main();
        ViewPager pager = (ViewPager) home(main).banner.getChildAt(0);
        // Waits up to 30000 ms for the adapter to hold the three banner items.
        TestSupport.await("the banner's items", 30000, () -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3);
        // backend.json: banner1.png (blue) "vip", banner2.png (orange) "tpzwz", banner3.png (green) "wbfy".
        int[] colours = {0xFF3A7BD5, 0xFFE0663A, 0xFF2E9E5B};
        String[] opens = {LoginActivity.class.getName(), IMAGES, WordTranslateActivity.class.getName()};
        for (int i = 0; i < colours.length; i++) {
            pager.setCurrentItem(i, false);
            // Idling lets the pager lay out and scroll to the chosen page before shownPage looks
            // for it.
            shadowOf(Looper.getMainLooper()).idle();
            ImageView shown = shownPage(pager);
            TestSupport.await("banner picture " + i, 30000, () -> shown.getDrawable() instanceof BitmapDrawable);
            Bitmap bitmap = ((BitmapDrawable) shown.getDrawable()).getBitmap();
            // The centre pixel of the shown bitmap must match the listed colour for that position.
            assertEquals("banner " + i, colours[i], bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2));
            SpeechMedia.resetPickerGuard();
            shown.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("banner " + i, opens[i], what(shadowOf(main).getNextStartedActivity()));
        }
    }

    @Test
    public void everyTileOfBothGridsOpensItsScreen() {
        MainActivity main = SpeechMedia.main();
        FragmentHomeBinding home = home(main);
        // Without the camera the photo tiles ask for it, and a refusal is told.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", clickTile(home.rvHot, 5, main));
        ShadowActivity.IntentForResult ask = shadowOf(main).getNextStartedActivityForResult();
        String[] asked = ask.intent.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        assertArrayEquals(new String[]{Manifest.permission.CAMERA}, asked);
        main.onRequestPermissionsResult(ask.requestCode, asked, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("拍照需要相机权限", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());

        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA);
        // The nine hot tiles in order. Tiles 5 and 7 both open the camera now that it is granted.
        String[] hot = {VIDEOS, WordToAudioActivity.class.getName(), VIDEOS, UrlToWordActivity.class.getName(), IMAGES,
                CAMERA, AudioTransActivity.class.getName(), CAMERA, WordTranslateActivity.class.getName()};
        for (int i = 0; i < hot.length; i++) {
            assertEquals("hot tile " + i, hot[i], clickTile(home.rvHot, i, main));
        }
        String[] tools = {AudioTypeTransActivity.class.getName(), AudioMergeActivity.class.getName(),
                AudioCutActivity.class.getName()};
        for (int i = 0; i < tools.length; i++) {
            assertEquals("tool " + i, tools[i], clickTile(home.rvTools, i, main));
        }
    }

    /** Clicks a grid tile; what it started (null if nothing). */
    private static String clickTile(RecyclerView grid, int position, MainActivity main) {
        SpeechMedia.resetPickerGuard();
        SpeechMedia.clickItem(grid, position);
        String started = what(shadowOf(main).getNextStartedActivity());
        // A second null intent proves the click started exactly one activity.
        assertNull(shadowOf(main).getNextStartedActivity());
        return started;
    }

    /** A started screen's class, the camera, or which of PictureSelector's galleries. */
    private static String what(Intent started) {
        if (started == null) {
            return null;
        }
        // The capture intent is checked first. Any other intent without a component is named by
        // its action, as the permission request is.
        if (MediaStore.ACTION_IMAGE_CAPTURE.equals(started.getAction())) {
            return CAMERA;
        }
        if (started.getComponent() == null) {
            return started.getAction();
        }
        String name = started.getComponent().getClassName();
        if (name.equals(PictureSelectorActivity.class.getName())) {
            // PictureSelectorActivity serves both galleries, and its shared config's chooseMode
            // tells which one the click set up.
            return PictureSelectionConfig.getInstance().chooseMode == PictureMimeType.ofVideo() ? VIDEOS : IMAGES;
        }
        return name;
    }

    /**
     * Clicks the photo tile, and the camera writes the picture (none if null) where the app asked
     * and answers OK.
     */
    private void photograph(MainActivity main, int tile, BufferedImage picture) throws Exception {
        SpeechMedia.resetPickerGuard();
        SpeechMedia.clickItem(home(main).rvHot, tile);
        Intent capture = shadowOf(main).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // With no picture, nothing is written and the app gets OK with no photo at the agreed
        // place.
        if (picture != null) {
            // The FileProvider uri of a file in the external cache (file_paths.xml: external_cache).
            Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            assertEquals(Cons.mFileProvider, output.getAuthority());
            // The uri's first segment names the external cache root and its last segment is the
            // file name, so the photo is written under that name in getExternalCacheDir.
            assertEquals("external_cache", output.getPathSegments().get(0));
            ImageIO.write(picture, "jpeg", new File(app.getExternalCacheDir(), output.getLastPathSegment()));
        }
        shadowOf(main).receiveResult(capture, Activity.RESULT_OK, null);
    }

    /** The screen the OCR result opened. */
    private static Intent opened(MainActivity main) {
        Intent[] started = new Intent[1];
        // Polls the activity's started intents for up to 60000 ms until recognition opens a
        // screen.
        TestSupport.await("the recognised text's screen", 60000, () -> {
            started[0] = shadowOf(main).getNextStartedActivity();
            return started[0] != null;
        });
        return started[0];
    }

    /** Black words in large letters on white, one line each, as a JPEG or PNG would hold them. */
    private static BufferedImage picture(String... lines) {
        // Headless mode lets AWT draw without a display.
        System.setProperty("java.awt.headless", "true");
        // Each line takes 140 pixels of height, with at least one row. For example, picture("A",
        // "B") is 900×280 with baselines at y 100 and 240.
        BufferedImage image = new BufferedImage(900, 140 * Math.max(1, lines.length), BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(java.awt.Color.WHITE);
        g.fillRect(0, 0, image.getWidth(), image.getHeight());
        g.setColor(java.awt.Color.BLACK);
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 72));
        for (int i = 0; i < lines.length; i++) {
            g.drawString(lines[i], 40, 100 + 140 * i);
        }
        g.dispose();
        return image;
    }

    private static ImageView shownPage(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            // The shown page is the child whose left edge equals the pager's current scroll
            // offset.
            if (page.getLeft() == pager.getScrollX()) {
                return (ImageView) page;
            }
        }
        throw new AssertionError("no banner page shown");
    }

    private static FragmentHomeBinding home(MainActivity main) {
        // The fragment's binding is cast to the home layout's binding type to reach rvHot, rvTools
        // and banner.
        return (FragmentHomeBinding) SpeechMedia.fragment(main, HomeFragment.class).binding;
    }
}
