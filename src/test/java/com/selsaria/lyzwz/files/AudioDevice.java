package com.selsaria.lyzwz.files;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selsaria.lyzwz.TestSupport;
import com.selsaria.lyzwz.my.AccountScreens;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

/**
 * What the phone gives the audio screens that Robolectric does not: the MediaStore audio table
 * (a provider on the "media" authority that the tests fill as the media scanner would), and media
 * lengths for MediaPlayer and MediaMetadataRetriever, read from the files by ffprobe. Also finds
 * rows in the screens' lists.
 */
public final class AudioDevice {
    private AudioDevice() {
    }

    /** Call before a screen starts: the MediaStore table, MediaPlayer's lengths, storage granted. */
    public static void install() {
        // Registered under MediaStore's own authority, so the screens' resolver calls on the audio
        // uris reach this table.
        Robolectric.setupContentProvider(MediaStoreAudio.class, MediaStore.AUTHORITY);
        // MediaPlayer gets the app's files as descriptors; the length is that of the bytes behind one.
        DataSource.setFileDescriptorTransform((fd, offset) -> {
            try {
                // Each descriptor gets its own temp file, whose unique name makes the key; the
                // copy is deleted once measured, but the key stays registered.
                File copy = File.createTempFile("media", ".fd");
                try (FileChannel out = new FileOutputStream(copy).getChannel()) {
                    // Positional reads leave the caller's descriptor where it was; it stays open.
                    FileChannel in = new FileInputStream(fd).getChannel();
                    // Copies from the descriptor's offset to the end; offset 0 copies the whole
                    // file.
                    in.transferTo(offset, in.size() - offset, out);
                }
                String key = "fd:" + copy.getName();
                // Seconds to milliseconds, rounded: a 2-second tone registers 2000.
                ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(key),
                        new ShadowMediaPlayer.MediaInfo((int) Math.round(TestSupport.duration(copy) * 1000), 0));
                copy.delete();
                return key;
            } catch (IOException e) {
                // An unreadable descriptor fails the test at once.
                throw new AssertionError(e);
            }
        });
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** A folder on the shared storage, made if missing. */
    public static File storage(String path) {
        File dir = new File(Environment.getExternalStorageDirectory(), path);
        // The result of mkdirs is ignored, so an existing folder is returned as it is.
        dir.mkdirs();
        return dir;
    }

    /** Lets MediaMetadataRetriever read the file's length, as the device's parser would. */
    public static void readable(File file) {
        ShadowMediaMetadataRetriever.addMetadata(file.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION,
                String.valueOf(Math.round(TestSupport.duration(file) * 1000)));
    }

    /** The media scanner's row for the file, with the given modification time (seconds). */
    public static Uri scan(File file, long modifiedSeconds) {
        // First, so MediaMetadataRetriever also knows the length of any scanned file.
        readable(file);
        ContentValues values = new ContentValues();
        values.put(MediaStore.Audio.Media.DISPLAY_NAME, file.getName());
        values.put(MediaStore.Audio.Media.DATA, file.getPath());
        values.put(MediaStore.Audio.Media.DURATION, Math.round(TestSupport.duration(file) * 1000));
        // MediaStore keeps this column in seconds, not milliseconds.
        values.put(MediaStore.Audio.Media.DATE_MODIFIED, modifiedSeconds);
        values.put(MediaStore.Audio.Media.SIZE, file.length());
        return RuntimeEnvironment.getApplication().getContentResolver()
                .insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
    }

    /** The list's row (laid out) that shows the text. */
    public static View row(RecyclerView list, String text) {
        // A fixed 1080 by 4000 px size makes the RecyclerView lay out its children; only rows that
        // fit in it are searched.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AccountScreens.withText(list.getChildAt(i), text) != null) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    /** How many rows the list shows (its empty view aside). */
    public static int rows(RecyclerView list) {
        // Counts the adapter's data, so the empty view never counts; the adapter must be a
        // BaseQuickAdapter.
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    /** The device's MediaStore audio table. */
    public static class MediaStoreAudio extends ContentProvider {
        private SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            // In memory: each provider starts with an empty table.
            db = SQLiteDatabase.create(null);
            // The column names are the ones MediaStore's constants stand for, so the scan's
            // ContentValues fit unchanged.
            db.execSQL("CREATE TABLE audio (_id INTEGER PRIMARY KEY AUTOINCREMENT, _display_name TEXT,"
                    + " _data TEXT, duration INTEGER, date_modified INTEGER, _size INTEGER)");
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // A row uri ending in a number, e.g. .../media/5, is narrowed to that _id, ANDed with
            // the caller's selection.
            if (uri.getLastPathSegment().matches("\\d+")) {
                selection = DatabaseUtils.concatenateWhere(selection, "_id=?");
                args = DatabaseUtils.appendSelectionArgs(args, new String[]{uri.getLastPathSegment()});
            }
            return db.query("audio", projection, selection, args, null, null, sortOrder);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // SQLiteDatabase.insert gives -1 on failure, and that then ends the returned uri.
            return ContentUris.withAppendedId(uri, db.insert("audio", null, values));
        }

        @Override
        public String getType(Uri uri) {
            return "audio/*";
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            // Throws, so a screen that deletes or updates here fails the test.
            throw new UnsupportedOperationException();
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            throw new UnsupportedOperationException();
        }
    }
}
