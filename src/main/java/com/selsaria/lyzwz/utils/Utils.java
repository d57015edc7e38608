package com.selsaria.lyzwz.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Canvas;
import android.graphics.pdf.PdfDocument;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.selsaria.lyzwz.data.AudioBean;
import com.selsaria.lyzwz.data.ScriptBean;

import org.apache.poi.xwpf.usermodel.XWPFDocument;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.CoderResult;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

/**
 * Device, file and export helpers used across the app.
 */
public class Utils {

    private static final String DEVICE_PREFS = "device";
    private static final String KEY_UNIQUE_ID = "unique_id";
    private static final List<String> AUDIO_TYPES = Arrays.asList("mp3", "m4a", "wma", "wav", "aac", "amr", "flac", "ogg");
    /** PDF page: A4 in points, with a margin on every side. */
    private static final int PAGE_WIDTH = 595;
    private static final int PAGE_HEIGHT = 842;
    private static final int PAGE_MARGIN = 40;

    /** An id for this installation, made once and kept (the backend's facilityId). */
    public static String getUniqueID(Context context) {
        SharedPreferences sp = context.getSharedPreferences(DEVICE_PREFS, Context.MODE_PRIVATE);
        String id = sp.getString(KEY_UNIQUE_ID, "");
        if (id.isEmpty()) {
            id = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString(KEY_UNIQUE_ID, id).apply();
        }
        return id;
    }

    public static String getDeviceName() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    /** A &lt;meta-data&gt; value of the application in the manifest, or null. */
    public static String getAppMetaData(Context context, String key) {
        try {
            Bundle metaData = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            return metaData == null ? null : metaData.getString(key);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static String getVerName(Context context) {
        return packageInfo(context).versionName;
    }

    public static int getVerCode(Context context) {
        return packageInfo(context).versionCode;
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Opens a QQ chat with the given number. */
    public static void goQQ(Context context, String qq) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=" + qq));
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtil.showLong(context, "请检查是否安装QQ");
        }
    }

    public static void copyContentToClipboard(Context context, String content) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("text", content));
        ToastUtil.show(context, "复制成功");
    }

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static boolean isWeixinAvilible(Context context) {
        try {
            context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** The script's text as a .txt file; returns its path. */
    public static String saveWordToText(Context context, ScriptBean bean) {
        File file = exportFile(context, bean, "txt");
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(bean.getContent().getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return file.getAbsolutePath();
    }

    /** The script's text as a Word (.docx) file, a paragraph per line; returns its path. */
    public static String saveWordToWord(Context context, ScriptBean bean) {
        File file = exportFile(context, bean, "docx");
        try (XWPFDocument document = new XWPFDocument(); OutputStream out = new FileOutputStream(file)) {
            for (String line : bean.getContent().split("\n", -1)) {
                document.createParagraph().createRun().setText(line);
            }
            document.write(out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return file.getAbsolutePath();
    }

    /** The script's text as a PDF of A4 pages; returns its path. */
    public static String saveWordToPdf(Context context, ScriptBean bean) {
        File file = exportFile(context, bean, "pdf");
        TextPaint paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
        paint.setTextSize(12);
        int width = PAGE_WIDTH - 2 * PAGE_MARGIN;
        int height = PAGE_HEIGHT - 2 * PAGE_MARGIN;
        StaticLayout layout = new StaticLayout(bean.getContent(), paint, width, Layout.Alignment.ALIGN_NORMAL, 1.2f, 0, false);
        PdfDocument document = new PdfDocument();
        try (OutputStream out = new FileOutputStream(file)) {
            int line = 0;
            int pageNumber = 1;
            do {
                // Each page takes the whole lines that fit below the previous page's last one.
                int top = layout.getLineTop(line);
                int end = line;
                while (end < layout.getLineCount() && layout.getLineBottom(end) - top <= height) {
                    end++;
                }
                end = Math.max(end, line + 1);
                PdfDocument.Page page = document.startPage(new PdfDocument.PageInfo.Builder(PAGE_WIDTH, PAGE_HEIGHT, pageNumber++).create());
                Canvas canvas = page.getCanvas();
                canvas.translate(PAGE_MARGIN, PAGE_MARGIN - top);
                canvas.clipRect(0, top, width, layout.getLineTop(Math.min(end, layout.getLineCount())));
                layout.draw(canvas);
                document.finishPage(page);
                line = end;
            } while (line < layout.getLineCount());
            document.writeTo(out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } finally {
            document.close();
        }
        return file.getAbsolutePath();
    }

    /** Where an export of the script goes: the external cache, named after the script's title. */
    private static File exportFile(Context context, ScriptBean bean, String extension) {
        String title = bean.getTitle();
        int dot = title.lastIndexOf('.');
        String name = dot > 0 ? title.substring(0, dot) : title;
        return new File(context.getExternalCacheDir(), name + "." + extension);
    }

    public static void delFile(String path) {
        File file = new File(path);
        if (file.exists()) {
            file.delete();
        }
    }

    public static void copyFile(String fromPath, String toPath) throws IOException {
        try (InputStream in = new FileInputStream(fromPath); OutputStream out = new FileOutputStream(toPath)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
    }

    public static void createDir(String path) {
        new File(path).mkdirs();
    }

    public static boolean isExists(String path) {
        return new File(path).exists();
    }

    public static void hideKeyBoard(Activity activity) {
        View view = activity.getCurrentFocus() != null ? activity.getCurrentFocus() : activity.getWindow().getDecorView();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /** "HH:mm:ss" in seconds, e.g. "00:04:19" gives 259. */
    public static int getPlayPosition(String time) {
        String[] parts = time.split(":");
        return Integer.parseInt(parts[0]) * 3600 + Integer.parseInt(parts[1]) * 60 + Integer.parseInt(parts[2]);
    }

    /**
     * The charset of a text file: from its byte-order mark, else UTF-8 when the start of the file
     * is valid UTF-8, else GBK.
     */
    public static String resolveCode(String path) throws IOException {
        byte[] head = new byte[4096];
        int length;
        try (InputStream in = new FileInputStream(path)) {
            length = Math.max(in.read(head), 0);
        }
        if (length >= 3 && (head[0] & 0xFF) == 0xEF && (head[1] & 0xFF) == 0xBB && (head[2] & 0xFF) == 0xBF) {
            return "UTF-8";
        }
        if (length >= 2 && (head[0] & 0xFF) == 0xFF && (head[1] & 0xFF) == 0xFE) {
            return "UTF-16LE";
        }
        if (length >= 2 && (head[0] & 0xFF) == 0xFE && (head[1] & 0xFF) == 0xFF) {
            return "UTF-16BE";
        }
        // endOfInput false: a character cut off by the 4 KB window is not counted as an error.
        CoderResult result = StandardCharsets.UTF_8.newDecoder()
                .decode(ByteBuffer.wrap(head, 0, length), CharBuffer.allocate(length), false);
        return result.isError() ? "GBK" : "UTF-8";
    }

    /** The device's audio files known to the media store. */
    public static List<AudioBean> getAudioList(Context context) {
        List<AudioBean> list = new ArrayList<>();
        String[] projection = {MediaStore.Audio.Media.DISPLAY_NAME, MediaStore.Audio.Media.DATA,
                MediaStore.Audio.Media.DURATION, MediaStore.Audio.Media.DATE_MODIFIED};
        try (Cursor cursor = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                projection, null, null, MediaStore.Audio.Media.DATE_MODIFIED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                list.add(new AudioBean(cursor.getString(0),
                        TimeUtils.getTime(cursor.getLong(3) * 1000),
                        TimeUtils.getDuration((int) (cursor.getLong(2) / 1000)),
                        cursor.getString(1), null));
            }
        }
        return list;
    }

    /** The audio files WeChat ("wx") or QQ ("qq") saved from chats, newest first. */
    public static List<AudioBean> getAudioList(Context context, String type) {
        String root = Environment.getExternalStorageDirectory().getAbsolutePath();
        List<String> dirs = "wx".equals(type)
                ? Arrays.asList(root + "/Android/data/com.tencent.mm/MicroMsg/Download", root + "/tencent/MicroMsg/Download")
                : Arrays.asList(root + "/Android/data/com.tencent.mobileqq/Tencent/QQfile_recv", root + "/tencent/QQfile_recv");
        List<File> files = new ArrayList<>();
        for (String dir : dirs) {
            File[] children = new File(dir).listFiles();
            if (children == null) {
                continue;
            }
            for (File file : children) {
                String name = file.getName();
                String extension = name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
                if (file.isFile() && AUDIO_TYPES.contains(extension)) {
                    files.add(file);
                }
            }
        }
        files.sort((a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        List<AudioBean> list = new ArrayList<>();
        for (File file : files) {
            list.add(new AudioBean(file.getName(), TimeUtils.getTime(file.lastModified()),
                    TimeUtils.getDuration(durationSeconds(file.getAbsolutePath())), file.getAbsolutePath(), null));
        }
        return list;
    }

    /** An audio file's length in seconds, 0 when it cannot be read. */
    public static int durationSeconds(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String millis = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return millis == null ? 0 : (int) (Long.parseLong(millis) / 1000);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (IOException | RuntimeException ignored) {
                // nothing was opened
            }
        }
    }
}
