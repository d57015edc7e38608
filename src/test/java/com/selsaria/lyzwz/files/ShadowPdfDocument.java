/*
 * Replaces PdfDocument under Robolectric. startPage hands out a Page whose canvas is a recording
 * TextCanvas, finishPage keeps that canvas, and writeTo lays out the kept canvases as a minimal
 * PDF. Only pages passed to finishPage are written, in the order they were finished. Object
 * numbers follow from position: 1 is the catalog, 2 the page tree, 3 to 5 the font, then a content
 * stream and a page object per page, so page i uses objects 6+2i and 7+2i.
 */
package com.selsaria.lyzwz.files;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.pdf.PdfDocument;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Stands in for the device's PDF writer, which Robolectric lacks (PdfDocument has no native
 * backend there): each page's canvas records the text drawn on it, and writeTo writes a real PDF
 * with that text where it was drawn (Adobe's STSong-Light CID font, which every reader supplies
 * for Chinese and Latin text). Registered for all tests in robolectric.properties.
 */
@Implements(PdfDocument.class)
public class ShadowPdfDocument {
    /**
     * Finished pages in finish order; each becomes one page of the written file.
     */
    private final List<TextCanvas> pages = new ArrayList<>();

    /**
     * The empty body stands in for the real constructor, so no native document is set up.
     */
    @Implementation
    protected void __constructor__() {
    }

    @Implementation
    protected PdfDocument.Page startPage(PdfDocument.PageInfo info) {
        // Page has no public constructor, so it is built reflectively around a recording canvas
        // sized from the page info.
        return ReflectionHelpers.callConstructor(PdfDocument.Page.class,
                ClassParameter.from(Canvas.class, new TextCanvas(info.getPageWidth(), info.getPageHeight())),
                ClassParameter.from(PdfDocument.PageInfo.class, info));
    }

    @Implementation
    protected void finishPage(PdfDocument.Page page) {
        // The cast holds for pages from startPage, because each of them carries a TextCanvas.
        pages.add((TextCanvas) page.getCanvas());
    }

    @Implementation
    protected void writeTo(OutputStream out) throws IOException {
        List<String> objects = new ArrayList<>();
        StringBuilder kids = new StringBuilder();
        for (int i = 0; i < pages.size(); i++) {
            // Kids point at the page objects 7, 9, 11 and so on, the second object of each pair
            // added in the loop below.
            kids.append(7 + 2 * i).append(" 0 R ");
        }
        objects.add("<< /Type /Catalog /Pages 2 0 R >>");
        objects.add("<< /Type /Pages /Kids [" + kids + "] /Count " + pages.size() + " >>");
        // The UniGB-UCS2-H encoding reads each string as two-byte codes, which is why TextCanvas
        // writes every char as four hex digits.
        objects.add("<< /Type /Font /Subtype /Type0 /BaseFont /STSong-Light /Encoding /UniGB-UCS2-H"
                + " /DescendantFonts [4 0 R] >>");
        objects.add("<< /Type /Font /Subtype /CIDFontType0 /BaseFont /STSong-Light /CIDSystemInfo"
                + " << /Registry (Adobe) /Ordering (GB1) /Supplement 2 >> /FontDescriptor 5 0 R /DW 1000"
                + " /W [1 95 500] >>");
        objects.add("<< /Type /FontDescriptor /FontName /STSong-Light /Flags 6 /FontBBox [-25 -254 1000 880]"
                + " /ItalicAngle 0 /Ascent 880 /Descent -120 /CapHeight 880 /StemV 93 >>");
        for (int i = 0; i < pages.size(); i++) {
            TextCanvas page = pages.get(i);
            String content = page.content.toString();
            // /Length counts chars, which equals bytes here because content holds only ASCII and
            // write encodes it in ISO-8859-1.
            objects.add("<< /Length " + content.length() + " >>\nstream\n" + content + "endstream");
            objects.add("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 " + page.width + " " + page.height + "]"
                    + " /Resources << /Font << /F1 3 0 R >> >> /Contents " + (6 + 2 * i) + " 0 R >>");
        }
        ByteArrayOutputStream pdf = new ByteArrayOutputStream();
        List<Integer> offsets = new ArrayList<>();
        write(pdf, "%PDF-1.4\n");
        for (int i = 0; i < objects.size(); i++) {
            // Each object's byte offset is recorded before the object is written, because the xref
            // table lists where every object starts.
            offsets.add(pdf.size());
            write(pdf, (i + 1) + " 0 obj\n" + objects.get(i) + "\nendobj\n");
        }
        int xref = pdf.size();
        // Entry 0 is the free head of the table, so the table has one entry more than there are
        // objects. Each line is 20 bytes: ten offset digits, a space, five generation digits, a
        // space, "n", a space and a newline.
        write(pdf, "xref\n0 " + (objects.size() + 1) + "\n0000000000 65535 f \n");
        for (int offset : offsets) {
            write(pdf, String.format(Locale.ROOT, "%010d 00000 n \n", offset));
        }
        // startxref gives the byte offset of the xref keyword, captured just before the table was
        // written.
        write(pdf, "trailer\n<< /Size " + (objects.size() + 1) + " /Root 1 0 R >>\nstartxref\n" + xref + "\n%%EOF\n");
        // The whole file is built in memory first, because every offset depends on the bytes
        // written before it.
        pdf.writeTo(out);
    }

    @Implementation
    protected void close() {
    }

    private static void write(ByteArrayOutputStream out, String text) {
        // Single-byte encoding keeps the char counts and byte offsets computed above in step.
        out.writeBytes(text.getBytes(StandardCharsets.ISO_8859_1));
    }

    /** A page: keeps where text is drawn (translation and clip included) as PDF text operators. */
    static class TextCanvas extends Canvas {
        final int width;
        final int height;
        /**
         * PDF text operators for everything drawn on this page, one BT…ET line per call.
         */
        final StringBuilder content = new StringBuilder();
        /**
         * The visible area in the current translated coordinates; it starts as the whole page.
         */
        private final Rect clip;
        /**
         * Translation accumulated over all translate calls, added to every text position.
         */
        private float dx;
        private float dy;

        TextCanvas(int width, int height) {
            this.width = width;
            this.height = height;
            clip = new Rect(0, 0, width, height);
        }

        @Override
        public void translate(float x, float y) {
            // The clip moves the opposite way so that it stays in the new coordinates. For
            // example, translating by (10, 20) turns a 0,0–100,100 clip into -10,-20–90,80.
            dx += x;
            dy += y;
            clip.offset(-Math.round(x), -Math.round(y));
        }

        @Override
        public boolean clipRect(int left, int top, int right, int bottom) {
            // Rect.intersect shrinks the clip in place when the rectangles overlap. Otherwise it
            // returns false and leaves the clip unchanged.
            return clip.intersect(left, top, right, bottom);
        }

        @Override
        public boolean getClipBounds(Rect bounds) {
            if (bounds != null) {
                bounds.set(clip);
            }
            // Returns false once nothing of the page is left inside the clip.
            return !clip.isEmpty();
        }

        @Override
        public void drawText(char[] text, int index, int count, float x, float y, Paint paint) {
            // Every drawText and drawTextRun overload passes only its drawn range to text; context
            // ranges and direction are ignored.
            text(new String(text, index, count), x, y, paint);
        }

        @Override
        public void drawText(String text, float x, float y, Paint paint) {
            text(text, x, y, paint);
        }

        @Override
        public void drawText(String text, int start, int end, float x, float y, Paint paint) {
            text(text.substring(start, end), x, y, paint);
        }

        @Override
        public void drawText(CharSequence text, int start, int end, float x, float y, Paint paint) {
            text(text.subSequence(start, end), x, y, paint);
        }

        @Override
        public void drawTextRun(char[] text, int index, int count, int contextIndex, int contextCount,
                                float x, float y, boolean isRtl, Paint paint) {
            text(new String(text, index, count), x, y, paint);
        }

        @Override
        public void drawTextRun(CharSequence text, int start, int end, int contextStart, int contextEnd,
                                float x, float y, boolean isRtl, Paint paint) {
            text(text.subSequence(start, end), x, y, paint);
        }

        private void text(CharSequence text, float x, float y, Paint paint) {
            StringBuilder hex = new StringBuilder();
            for (int i = 0; i < text.length(); i++) {
                // Each UTF-16 unit becomes four hex digits, for example 'h' becomes 0068; a char
                // outside the BMP becomes two units.
                hex.append(String.format(Locale.ROOT, "%04X", (int) text.charAt(i)));
            }
            // Td uses PDF coordinates, which grow upward from the bottom. A baseline drawn at y
            // 100 after a translate of 20 on an 800-high page lands at 800 − 120 = 680. The font
            // size is the paint's.
            content.append(String.format(Locale.ROOT, "BT /F1 %.1f Tf %.1f %.1f Td <%s> Tj ET\n",
                    paint.getTextSize(), x + dx, height - (y + dy), hex));
        }
    }
}
