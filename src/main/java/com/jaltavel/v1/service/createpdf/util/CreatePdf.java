/*
 * Turns a list of image files into a PDF with one image per page, writing the file format by hand.
 * execute reports the start on the caller's thread, builds the file on the shared thread pool, and
 * delivers the path, or null on failure, on the main thread. createPdf picks the name and page
 * size, decodes each image (optionally downsampled), re-encodes it as JPEG, and computes where it
 * sits on the page. writePdf then assembles the catalog, the page tree and three objects per page,
 * followed by the cross-reference table and trailer.
 */
package com.jaltavel.v1.service.createpdf.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;

import com.bytsh.bytshlib.utility.Utility;
import com.jaltavel.v1.service.createpdf.interfaces.OnPDFCreatedInterface;
import com.jaltavel.v1.service.createpdf.model.ImageToPDFOptions;
import com.jaltavel.v1.utility.ThreadPool;
import com.jaltavel.v1.vo.PdfNote;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class CreatePdf {
    /**
     * A4 in PDF points (1/72 inch), used when the options give no positive size.
     */
    private static final int A4_WIDTH = 595;
    private static final int A4_HEIGHT = 842;

    private final ImageToPDFOptions options;
    private final String outDir;
    private final PdfNote note;
    private final OnPDFCreatedInterface listener;
    /**
     * When true, large images are decoded at a reduced sample size.
     */
    private final boolean compress;

    public CreatePdf(ImageToPDFOptions options, String outDir, PdfNote note, OnPDFCreatedInterface listener, boolean compress) {
        this.options = options;
        this.outDir = outDir;
        this.note = note;
        this.listener = listener;
        this.compress = compress;
    }

    public void execute() {
        if (listener != null) {
            // Called synchronously before the background work is queued.
            listener.onPDFCreationStarted();
        }
        // The handler is bound to the main looper, so the result reaches the main thread whichever
        // thread calls execute.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        ThreadPool.executor.execute(new Runnable() {
            @Override
            public void run() {
                String path = createPdf();
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            // Success simply means a non-null path.
                            listener.onPDFCreated(path != null, path);
                        }
                    }
                });
            }
        });
    }

    private String createPdf() {
        String fileName = options.getOutFileName();
        // The name falls back from the options name to the note's file name, then to the current
        // time in milliseconds; .pdf is appended.
        if (Utility.isNullOrEmpty(fileName) && note != null) {
            fileName = note.fileName;
        }
        if (Utility.isNullOrEmpty(fileName)) {
            fileName = String.valueOf(System.currentTimeMillis());
        }
        File outFile = new File(outDir, fileName + ".pdf");
        File parent = outFile.getParentFile();
        // Creates the output directory when it is missing.
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }

        int pageWidth = options.getWidth() > 0 ? options.getWidth() : A4_WIDTH;
        int pageHeight = options.getHeight() > 0 ? options.getHeight() : A4_HEIGHT;
        // Any scale type other than exactly stretch_image, including null, fits the image with its
        // aspect ratio kept.
        boolean keepRatio = !"stretch_image".equals(options.getImageScaleType());

        ArrayList<byte[]> images = new ArrayList<>();
        ArrayList<RectF> frames = new ArrayList<>();
        ArrayList<int[]> sizes = new ArrayList<>();
        // Fills three parallel lists with one entry per decoded image, in the same order: JPEG
        // bytes, placement on the page, and pixel size.
        for (String imagePath : options.getImagesUri()) {
            Bitmap bitmap = decode(imagePath, pageWidth, pageHeight);
            // Unreadable images are skipped, so the PDF can have fewer pages than paths.
            if (bitmap == null) {
                continue;
            }
            ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
            // Re-encoding to JPEG at quality 90 lets every page embed its image with DCTDecode,
            // whatever the source format.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
            images.add(jpeg.toByteArray());
            frames.add(targetRect(bitmap, pageWidth, pageHeight, keepRatio));
            sizes.add(new int[]{bitmap.getWidth(), bitmap.getHeight()});
            // Recycled right away; only the bytes and sizes are kept.
            bitmap.recycle();
        }
        // With no usable image, no file is created and the result is null.
        if (images.isEmpty()) {
            return null;
        }
        try (OutputStream out = new FileOutputStream(outFile)) {
            // The whole PDF is built in memory first, so peak memory grows with the total JPEG
            // size.
            out.write(writePdf(images, frames, sizes, pageWidth, pageHeight));
            return outFile.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            // A failed write removes the partial file.
            outFile.delete();
            return null;
        }
    }

    /**
     * Object numbers are fixed: 1 is the catalog, 2 the page tree, and page i uses 3+3i for the
     * page, 4+3i for its content stream and 5+3i for its image. offsets records each object's byte
     * position in write order, and that order must match these numbers because the cross-reference
     * table lists offsets by position. For example, with two images the pages are 3 and 6, the
     * contents 4 and 7, and the images 5 and 8.
     */
    private byte[] writePdf(List<byte[]> images, List<RectF> frames, List<int[]> sizes, int pageWidth, int pageHeight) throws IOException {
        ByteArrayOutputStream pdf = new ByteArrayOutputStream();
        List<Integer> offsets = new ArrayList<>();
        write(pdf, "%PDF-1.4\n");
        StringBuilder kids = new StringBuilder();
        // Kids lists each page object; two images give "3 0 R 6 0 R ".
        for (int i = 0; i < images.size(); i++) {
            kids.append(3 + i * 3).append(" 0 R ");
        }
        addObject(pdf, offsets, "<< /Type /Catalog /Pages 2 0 R >>");
        addObject(pdf, offsets, "<< /Type /Pages /Kids [" + kids + "] /Count " + images.size() + " >>");
        int color = options.getPageColor();
        for (int i = 0; i < images.size(); i++) {
            RectF frame = frames.get(i);
            addObject(pdf, offsets, "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 " + pageWidth + " " + pageHeight + "] /Resources << /XObject << /Im0 "
                    + (5 + i * 3) + " 0 R >> >> /Contents " + (4 + i * 3) + " 0 R >>");
            // The content fills the whole page with the page color, then, inside a saved state,
            // scales and translates the unit image square onto the frame and draws it. PDF's
            // origin is at the bottom left, so the vertical offset is pageHeight minus
            // frame.bottom. For example, a 400x300 frame centered on A4 sits at x 97.5, y 271.
            String content = String.format(Locale.ROOT, "%.3f %.3f %.3f rg 0 0 %d %d re f q %.2f 0 0 %.2f %.2f %.2f cm /Im0 Do Q",
                    Color.red(color) / 255f, Color.green(color) / 255f, Color.blue(color) / 255f, pageWidth, pageHeight,
                    frame.width(), frame.height(), frame.left, pageHeight - frame.bottom);
            // Length is the character count, which equals the byte count because the content is
            // ASCII written as ISO-8859-1.
            addObject(pdf, offsets, "<< /Length " + content.length() + " >>\nstream\n" + content + "\nendstream");
            // The image object is written inline instead of through addObject because its stream
            // holds raw JPEG bytes. Its number, offsets.size() after its position is recorded,
            // equals 5+3i.
            offsets.add(pdf.size());
            write(pdf, (offsets.size()) + " 0 obj\n<< /Type /XObject /Subtype /Image /Width " + sizes.get(i)[0] + " /Height " + sizes.get(i)[1]
                    + " /ColorSpace /DeviceRGB /BitsPerComponent 8 /Filter /DCTDecode /Length " + images.get(i).length + " >>\nstream\n");
            pdf.write(images.get(i));
            write(pdf, "\nendstream\nendobj\n");
        }
        // startxref must point at the byte offset of the table itself.
        int xref = pdf.size();
        // Entry 0 is the standard free-list head, and objects 1 to n follow in order.
        write(pdf, "xref\n0 " + (offsets.size() + 1) + "\n0000000000 65535 f \n");
        for (int offset : offsets) {
            // Each entry must be exactly 20 bytes, hence the zero-padded ten-digit offset and the
            // space before the newline.
            write(pdf, String.format(Locale.ROOT, "%010d 00000 n \n", offset));
        }
        // Size counts object 0 plus all written objects; Root points to the catalog.
        write(pdf, "trailer\n<< /Size " + (offsets.size() + 1) + " /Root 1 0 R >>\nstartxref\n" + xref + "\n%%EOF\n");
        return pdf.toByteArray();
    }

    /**
     * Records the byte offset before writing, then numbers the object by the new count, so objects
     * are numbered 1, 2, 3 in write order.
     */
    private static void addObject(ByteArrayOutputStream pdf, List<Integer> offsets, String body) throws IOException {
        offsets.add(pdf.size());
        write(pdf, offsets.size() + " 0 obj\n" + body + "\nendobj\n");
    }

    private static void write(ByteArrayOutputStream pdf, String text) throws IOException {
        // ISO-8859-1 maps each char to one byte, so for this ASCII text byte offsets and lengths
        // equal string lengths.
        pdf.write(text.getBytes(StandardCharsets.ISO_8859_1));
    }

    /**
     * Without compress, the file is decoded at full size. With it, the bounds are read first, and
     * the sample size doubles while halving once more still leaves both sides at least twice the
     * page size. For example, 4800x6400 on A4 gives sample 2 (2400 and 3200 pass), then stops
     * because 6400/4 = 1600 is below 1684, so the image decodes at 2400x3200.
     */
    private Bitmap decode(String imagePath, int pageWidth, int pageHeight) {
        BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
        if (compress) {
            decodeOptions.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(imagePath, decodeOptions);
            int sampleSize = 1;
            while (decodeOptions.outWidth / (sampleSize * 2) >= pageWidth * 2
                    && decodeOptions.outHeight / (sampleSize * 2) >= pageHeight * 2) {
                sampleSize *= 2;
            }
            // Fresh options turn inJustDecodeBounds off, so pixels are actually decoded.
            decodeOptions = new BitmapFactory.Options();
            decodeOptions.inSampleSize = sampleSize;
        }
        return BitmapFactory.decodeFile(imagePath, decodeOptions);
    }

    /**
     * Stretch fills the whole page. Otherwise the image is scaled by the smaller of the two
     * page-to-image ratios, enlarging small images, and centered. For example, a 1000x500 bitmap
     * on A4 gets scale 0.595 and is drawn 595x297.5 with its top at 272.25.
     */
    private RectF targetRect(Bitmap bitmap, int pageWidth, int pageHeight, boolean keepRatio) {
        if (!keepRatio) {
            return new RectF(0, 0, pageWidth, pageHeight);
        }
        float scale = Math.min(pageWidth * 1f / bitmap.getWidth(), pageHeight * 1f / bitmap.getHeight());
        float width = bitmap.getWidth() * scale;
        float height = bitmap.getHeight() * scale;
        float left = (pageWidth - width) / 2f;
        float top = (pageHeight - height) / 2f;
        return new RectF(left, top, left + width, top + height);
    }
}
