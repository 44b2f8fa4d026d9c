package com.jaltavel.v1.service.createpdf.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.pdf.PdfDocument;
import android.os.Handler;
import android.os.Looper;

import com.bytsh.bytshlib.utility.Utility;
import com.jaltavel.v1.service.createpdf.interfaces.OnPDFCreatedInterface;
import com.jaltavel.v1.service.createpdf.model.ImageToPDFOptions;
import com.jaltavel.v1.utility.ThreadPool;
import com.jaltavel.v1.vo.PdfNote;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

public class CreatePdf {
    private static final int A4_WIDTH = 595;
    private static final int A4_HEIGHT = 842;

    private final ImageToPDFOptions options;
    private final String outDir;
    private final PdfNote note;
    private final OnPDFCreatedInterface listener;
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
            listener.onPDFCreationStarted();
        }
        Handler mainHandler = new Handler(Looper.getMainLooper());
        ThreadPool.executor.execute(new Runnable() {
            @Override
            public void run() {
                String path = createPdf();
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onPDFCreated(path != null, path);
                        }
                    }
                });
            }
        });
    }

    private String createPdf() {
        String fileName = options.getOutFileName();
        if (Utility.isNullOrEmpty(fileName) && note != null) {
            fileName = note.fileName;
        }
        if (Utility.isNullOrEmpty(fileName)) {
            fileName = String.valueOf(System.currentTimeMillis());
        }
        File outFile = new File(outDir, fileName + ".pdf");
        File parent = outFile.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }

        int pageWidth = options.getWidth() > 0 ? options.getWidth() : A4_WIDTH;
        int pageHeight = options.getHeight() > 0 ? options.getHeight() : A4_HEIGHT;
        boolean keepRatio = !"stretch_image".equals(options.getImageScaleType());

        PdfDocument document = new PdfDocument();
        try {
            int pageNumber = 1;
            for (String imagePath : options.getImagesUri()) {
                Bitmap bitmap = decode(imagePath, pageWidth, pageHeight);
                if (bitmap == null) {
                    continue;
                }
                PdfDocument.PageInfo pageInfo = new PdfDocument.PageInfo.Builder(pageWidth, pageHeight, pageNumber++).create();
                PdfDocument.Page page = document.startPage(pageInfo);
                Canvas canvas = page.getCanvas();
                canvas.drawColor(options.getPageColor());
                canvas.drawBitmap(bitmap, null, targetRect(bitmap, pageWidth, pageHeight, keepRatio), new Paint(Paint.FILTER_BITMAP_FLAG));
                document.finishPage(page);
                bitmap.recycle();
            }
            if (pageNumber == 1) {
                return null;
            }
            try (OutputStream out = new FileOutputStream(outFile)) {
                document.writeTo(out);
            }
            return outFile.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            outFile.delete();
            return null;
        } finally {
            document.close();
        }
    }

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
            decodeOptions = new BitmapFactory.Options();
            decodeOptions.inSampleSize = sampleSize;
        }
        return BitmapFactory.decodeFile(imagePath, decodeOptions);
    }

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
