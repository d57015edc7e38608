package com.selsaria.lyzwz.word_to_audio;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import org.apache.poi.poifs.filesystem.POIFSFileSystem;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

/** Documents for the import: a Word 97 file made here, and the system picker's answer for a file. */
final class WordFiles {
    /**
     * The authority the picked file's uri carries; the provider below is registered under it.
     */
    private static final String DOWNLOADS = "com.android.providers.downloads.documents";

    private WordFiles() {
    }

    /**
     * A Word 97 document (.doc) of one paragraph, in POI's compound file: the WordDocument stream
     * (file information block, then the text as UTF-16) and the 1Table stream (an empty style
     * sheet and font table, the document properties, and the piece table naming the text).
     */
    static void writeDoc(File file, String text) throws IOException {
        // The paragraph ends in "\r", and UTF-16LE gives two bytes a character, so chars.length /
        // 2 counts the "\r" too: "旧版文档的内容" is 8 characters, 16 bytes.
        byte[] chars = (text + "\r").getBytes(StandardCharsets.UTF_16LE);
        // The text starts at byte 1024 of WordDocument, past every FIB field written here; the
        // last, field 33's lcb, ends at byte 426.
        int textAt = 1024;
        ByteBuffer doc = ByteBuffer.allocate(textAt + chars.length).order(ByteOrder.LITTLE_ENDIAN);
        // wIdent, nFib (Word 97), 1Table in use, nFibBack; csw, cslw, ccpText, cbRgFcLcb
        doc.putShort(0, (short) 0xA5EC).putShort(2, (short) 0xC1).putShort(0x0A, (short) 0x0200)
                .putShort(0x0C, (short) 0xBF).putShort(32, (short) 14).putShort(62, (short) 22)
                .putInt(76, chars.length / 2).putShort(152, (short) 0x5D);
        doc.position(textAt);
        doc.put(chars);
        // Offsets into 1Table: style sheet at 0..20 and font table at 20..24, so the document
        // properties at 32 overlap neither.
        int dop = 32;
        int dopSize = 500;
        // The piece table follows the properties at 532 and is 21 bytes: clxt, the 16-byte lcb,
        // character positions 0 and n, and one piece whose fc is textAt.
        int clx = dop + dopSize;
        ByteBuffer table = ByteBuffer.allocate(clx + 21).order(ByteOrder.LITTLE_ENDIAN);
        // style sheet: cbStshi 18, no styles, cbSTDBaseInFile 10
        table.putShort(0, (short) 18).putShort(4, (short) 10);
        // piece table: one unicode piece, characters 0..n at textAt
        table.put(clx, (byte) 2).putInt(clx + 1, 16).putInt(clx + 9, chars.length / 2).putInt(clx + 15, textAt);
        // Each pair points into 1Table at the offsets and sizes laid out above; moving one means
        // changing both places.
        fcLcb(doc, 1, 0, 20);
        fcLcb(doc, 15, 20, 4);
        fcLcb(doc, 31, dop, dopSize);
        fcLcb(doc, 33, clx, 21);
        // Both the compound file and the output stream are closed even when writing fails.
        try (POIFSFileSystem fs = new POIFSFileSystem(); OutputStream out = new FileOutputStream(file)) {
            fs.createDocument(new ByteArrayInputStream(doc.array()), "WordDocument");
            fs.createDocument(new ByteArrayInputStream(table.array()), "1Table");
            fs.writeFilesystem(out);
        }
    }

    /**
     * Each FIB pair is 8 bytes, fc then lcb, from byte 154, so field 33 lands at 418 and 422.
     */
    private static void fcLcb(ByteBuffer doc, int field, int fc, int lcb) {
        doc.putInt(154 + field * 8, fc).putInt(158 + field * 8, lcb);
    }

    /**
     * The uri the document picker answers with for the file (the Downloads provider's document);
     * its bytes come through the resolver as a stream (Robolectric can't close a provider's pipe).
     */
    static Uri pick(File file) {
        Robolectric.setupContentProvider(Downloads.class, DOWNLOADS);
        // The whole path is appended as one segment, so query can read it back from
        // getLastPathSegment.
        Uri uri = new Uri.Builder().scheme("content").authority(DOWNLOADS).appendPath("document")
                .appendPath(file.getPath()).build();
        // Every open of the uri gets a fresh stream of the file; a file gone by then fails the
        // test.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStreamSupplier(uri, () -> {
            try {
                return new FileInputStream(file);
            } catch (FileNotFoundException e) {
                throw new AssertionError(e);
            }
        });
        return uri;
    }

    /** The Downloads documents provider: a document's name and size. */
    public static class Downloads extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            File file = new File(uri.getLastPathSegment());
            MatrixCursor cursor = new MatrixCursor(new String[]{OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE});
            // One row only; File.length gives 0 when the file doesn't exist.
            cursor.addRow(new Object[]{file.getName(), file.length()});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            throw new UnsupportedOperationException();
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
