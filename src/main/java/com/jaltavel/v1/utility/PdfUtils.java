/*
 * Turns a note's page images into a PDF in the app's PDF directory by filling ImageToPDFOptions
 * and running CreatePdf. The constructor, also reached through create, copies the page list once.
 * exportPdf measures each image to decide whether a custom page size replaces A4, adds password
 * protection when one is given, and reports the created file path through ExportCallback.
 */
package com.jaltavel.v1.utility;

import android.content.Context;
import android.graphics.Color;

import com.jaltavel.v1.common.CollectionUtils;
import com.jaltavel.v1.service.createpdf.interfaces.OnPDFCreatedInterface;
import com.jaltavel.v1.service.createpdf.model.ImageToPDFOptions;
import com.jaltavel.v1.service.createpdf.util.CreatePdf;
import com.jaltavel.v1.view.ProgressDialog;
import com.jaltavel.v1.vo.ImageItem;
import com.jaltavel.v1.vo.PdfNote;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class PdfUtils {

    /**
     * Passed unchanged to CreatePdf.
     */
    boolean compress = true;

    ProgressDialog progressListener;
    PdfNote note;
    List<ImageItem> pages = new ArrayList<>();

    /**
     * The pool has 2 core threads and at most 5, with a queue of 3. DiscardPolicy silently drops
     * any task submitted once 5 are running and 3 are queued.
     */
    private static final ThreadPoolExecutor executor = new ThreadPoolExecutor(2, 5, 3, TimeUnit.SECONDS, new ArrayBlockingQueue<>(3), new ThreadPoolExecutor.DiscardPolicy());

    public static PdfUtils create(Context context, PdfNote note, List<ImageItem> list, boolean compress) {
        return new PdfUtils(context, note, list, compress);
    }

    public PdfUtils(Context context, PdfNote note, List<ImageItem> list, boolean compress) {
        this.note = note;
        // pages starts empty and receives the caller's items, so later changes to the caller's
        // list do not affect this export.
        pages.clear();
        this.compress = compress;
        for (ImageItem item : list) {
            pages.add(item);
        }
    }

    public void exportPdf(String password, boolean showDialog, boolean dismissDialog, ExportCallback listener) {
        String dir = StoragePaths.getPdfDir() ;
        String fileName = note.fileName;
        // outfile is only the directory with a trailing separator; the file name is passed
        // separately through setOutFileName.
        String outfile = dir + File.separator ;
        ArrayList<String> images = new ArrayList<>();
        int[] pageSize = null;

        for (int i = 0; i < pages.size(); i ++) {
            ImageItem item = pages.get(i);
            String path = pages.get(i).getViewImagePath();

            images.add(path);
            int[] size = BitmapUtils.getImageSize(path);
            int w = size[0];
            int h = size[1];
            System.out.println("第" + (i + 1) + "张图 宽=" + size[0] + " 高=" + size[1]);
            // A page size is kept only if the first image is wider than tall. Any later image with
            // different dimensions clears it, and once cleared it stays cleared. For example,
            // three 1920x1080 pages keep 1920x1080, while a portrait first page means A4
            // throughout.
            if (i == 0 && size[0] > size[1]) {
                pageSize = size;
            } else if (i > 0 && pageSize != null) {
                if (pageSize[0] != size[0] || pageSize[1] != size[1]) {
                    pageSize = null;
                }
            }
        }

        ImageToPDFOptions imageToPDFOptions = new ImageToPDFOptions();
        imageToPDFOptions.setImagesUri(images);
        imageToPDFOptions.setPageSize("A4");
        imageToPDFOptions.setImageScaleType("maintain_aspect_ratio");
        imageToPDFOptions.setPageNumStyle(null);
        imageToPDFOptions.setMasterPwd("<MASTER_PASSWORD>");
        imageToPDFOptions.setPageColor(Color.WHITE);
        imageToPDFOptions.setOutFileName(fileName);

        // A null or empty password leaves the PDF unprotected.
        if (!CollectionUtils.isEmpty(password)) {
            imageToPDFOptions.setPassword(password);
            imageToPDFOptions.setPasswordProtected(true);
        }

        // A kept page size overrides the A4 setting.
        if (pageSize != null) {
            imageToPDFOptions.setSize(pageSize[0], pageSize[1]);
        }

        try {
            new CreatePdf(imageToPDFOptions, outfile, note, new OnPDFCreatedInterface() {

                @Override
                public void onPDFCreationStarted() {

                }

                @Override
                public void onPDFCreated(boolean success, String path) {

                    // dismissDialog only has effect if progressListener has been set on this
                    // instance; showDialog is not read here.
                    if (dismissDialog) {
                        if (progressListener != null) {

                            progressListener.dismiss();
                        }
                    }

                    // The path is reported whatever the success flag says, so listener must not be
                    // null.
                    listener.onPdfExported(path);
                }
            }, compress).execute();

        } catch (OutOfMemoryError outOfMemoryError) {
            outOfMemoryError.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface ExportCallback {

        void onPdfExported(String path);
    }
}
