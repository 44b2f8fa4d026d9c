/*
 * Shares the current note as plain text, as an image or as a PDF, depending on the option string
 * "text", "image" or "pdf". Any other value does nothing. The image and PDF paths both start from
 * exportAsImage, which calls back asynchronously with the path of the rendered image. The PDF path
 * wraps that image in a one-page PDF and shares it. It also copies the PDF into the public
 * Documents folder and shows where the copy was saved.
 */
package com.jaltavel.v1.activity;

import android.os.Environment;
import android.view.View;

import com.bytsh.bytshlib.callback.IOnClickCallback;
import com.bytsh.bytshlib.utility.Utility;
import com.chinalwb.are.AREditText;
import com.jaltavel.v1.utility.AnalyticsUtils;
import com.jaltavel.v1.utility.FileDownloader;
import com.jaltavel.v1.utility.PdfUtils;
import com.jaltavel.v1.vo.ImageItem;
import com.jaltavel.v1.vo.PdfNote;

import diary.journal.mood.tracker.secretdiary.diarywithlock.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

class ShareOptionCallback implements IOnClickCallback<String> {
    final NoteDetailActivity activity;

    ShareOptionCallback(NoteDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(String object) {
        if ("text".equals(object)) { //按文字分享

            AnalyticsUtils.logEvent("NOTE_SHARE_CLICK_TEXT");

            StringBuilder stringBuilder = new StringBuilder();

            int contentCount = activity.binding.container.getChildCount();
            View itemView;
            // Only rows tagged "type_edittext" contribute, so images and other attachments are
            // left out. Each text block ends with a newline.
            for (int i = 0; i < contentCount; i++) {
                itemView = activity.binding.container.getChildAt(i);
                if ("type_edittext".equals(itemView.getTag())) {
                    // The rich text editor inside each text row is found by its "arEditText" tag.
                    AREditText contentEdt = itemView.findViewWithTag("arEditText");
                    stringBuilder.append(contentEdt.getText().toString());
                    stringBuilder.append("\n");
                }
            }
            activity.shareText(stringBuilder.toString());

        } else if ("image".equals(object)) { //按照图片分享
            AnalyticsUtils.logEvent("NOTE_SHARE_CLICK_IMAGE");
            activity.exportAsImage(new IOnClickCallback<String>() {
                @Override
                public void onClick(String object) {
                    activity.shareImage(object);
                }
            });
        } else if ("pdf".equals(object)) { //按照PDF分享
            AnalyticsUtils.logEvent("NOTE_SHARE_CLICK_PDF");
            // The progress dialog is opened before the export starts and closed only in the PDF
            // callback. A failed export that never calls back leaves it open.
            activity.progressDialog.showDialog();
            //先导出为图片，再生成PDF
            activity.exportAsImage(new IOnClickCallback<String>() {
                @Override
                public void onClick(String object) {
                    // The list holds only the single exported image, so the PDF has exactly one
                    // image entry.
                    ArrayList<ImageItem> itemArrayList = new ArrayList<>();
                    ImageItem imageItem = new ImageItem();
                    imageItem.imagePath = object;
                    itemArrayList.add(imageItem);

                    PdfNote pdfNote = new PdfNote();
                    pdfNote.fileName = "" + activity.getCurrentTimestamp();//文件名
                    PdfUtils pdfUtils = PdfUtils.create(activity.context, pdfNote, itemArrayList, false);
                    pdfUtils.exportPdf("", true, true, new PdfUtils.ExportCallback() {
                        @Override
                        public void onPdfExported(String pdfPath) {
                            activity.progressDialog.closeProgressDlg();
                            activity.shareImage(pdfPath);
                            // The public copy is named with a 14-digit year-to-second timestamp
                            // plus ".pdf", which is separate from the export's own file name.
                            String pdfFileName =  new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + ".pdf";
                            FileDownloader.saveToPublicDirectory(activity.context,
                                    pdfPath, Environment.DIRECTORY_DOCUMENTS, pdfFileName);

                            File documentsDir
                                    = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS);
                            // The saved-location message is kept in noteCategory and then shown in
                            // the success toast.
                            activity.noteCategory = activity.getString(R.string.pdf_saved_to) + " "
                                    + documentsDir.getAbsolutePath() + File.separator + pdfFileName;
                            Utility.toastMakeSuccess(activity.context, activity.noteCategory);
                        }
                    });

                }
            });
        }
    }
}
