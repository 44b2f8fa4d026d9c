package com.jaltavel.v1.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.text.InputType;
import android.text.Spannable;
import android.text.TextWatcher;
import android.text.method.ArrowKeyMovementMethod;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import com.bytsh.bytshlib.callback.IOnClickCallback;
import com.bytsh.bytshlib.utilcode.util.ColorUtils;
import com.bytsh.bytshlib.utilcode.util.FileUtils;
import com.bytsh.bytshlib.utilcode.util.SPUtils;
import com.bytsh.bytshlib.utilcode.util.ZipUtils;
import com.bytsh.bytshlib.utility.Utility;
import com.chinalwb.are.AREditText;
import com.jaltavel.binding.NoteDetailBinding;
import com.jaltavel.v1.data.NoteDatabase;
import com.jaltavel.v1.utility.ApiClient;
import com.jaltavel.v1.utility.AppVariant;
import com.jaltavel.v1.utility.AppSettings;
import com.jaltavel.v1.utility.StoragePaths;
import com.jaltavel.v1.view.BottomFormatMenu;
import com.jaltavel.v1.view.DialogHelper;
import com.jaltavel.v1.view.ProgressDialog;
import com.jaltavel.v1.vo.BackgroundImageModel;
import com.jaltavel.v1.vo.PrefKeys;
import com.jaltavel.v1.vo.TextStyle;
import com.jaltavel.v1.vo.Note;
import com.jaltavel.v1.vo.Attachment;
import com.jaltavel.v1.vo.AudioRecord;
import com.jaltavel.v1.vo.TemplateItem;

import diary.journal.mood.tracker.secretdiary.diarywithlock.R;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class NoteDetailActivity extends BaseActivity_v1 {
    TextStyle fontStyle;
    AREditText contentEditor;
    ProgressDialog formatToolbar;
    TextView dateText;
    LinearLayout toolbarLayout;
    NoteDetailBinding binding;
    BottomFormatMenu bottomMenu;
    Note note;
    long folderId;
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    String accentColor = "#C09601";
    String highlightColor = "#FFE600";
    int currentMatchIndex = 1;
    boolean editMode = false;
    int mode;
    ArrayList<String> imagePaths;
    boolean isDirty;
    int cursorBeforeChange;
    long createDate;
    long customModifyDate;
    boolean isFinish;
    ArrayList<Attachment> attachments;
    int dragOffset;
    int defaultTextColor;
    private TextWatcher textWatcher;

    private void updateUndoRedoIcons() {
        if (contentEditor == null) {
            return;
        }
        // Each check updates the undo or redo icon in both the main bar and the edit toolbar, so
        // the two stay in sync.
        if (contentEditor.h()) {
            binding.imgUndo.setImageResource(R.mipmap.ic_undo);
            binding.editToolbar.imgUndo.setImageResource(R.mipmap.ic_undo);
        } else {
            binding.imgUndo.setImageResource(R.mipmap.ic_undo_disable);
            binding.editToolbar.imgUndo.setImageResource(R.mipmap.ic_undo_disable);
        }

        if (contentEditor.g()) {
            binding.imgRedo.setImageResource(R.mipmap.ic_redo);
            binding.editToolbar.imgRedo.setImageResource(R.mipmap.ic_redo);
        } else {
            binding.imgRedo.setImageResource(R.mipmap.ic_redo_disable);
            binding.editToolbar.imgRedo.setImageResource(R.mipmap.ic_redo_disable);
        }
    }

    public interface IndexCallback{
        void onIndex(int offset);
    }

    /**
     * This only acts when the block before viewIndex is a text block and the block after it is an
     * empty text block. The empty block is removed and the earlier editor is bound again. An index
     * of 0 or less does nothing.
     */
    final void removeEmptyEditText(int viewIndex) {
        if (viewIndex <= 0) {
            return;
        }
        View leftView = binding.llContent.getChildAt(viewIndex - 1);
        AREditText leftEditText = null;
        boolean controlsVisible = false;
        if ("type_edittext".equals(Utility.getSafeString(leftView.getTag()))) {
            leftEditText = leftView.findViewWithTag("arEditText");
            controlsVisible = true;
        }
        if (!controlsVisible) {
            return;
        }
        if (viewIndex+1 < binding.llContent.getChildCount()) {
            View rightView = binding.llContent.getChildAt(viewIndex + 1);
            if ("type_edittext".equals(Utility.getSafeString(rightView.getTag()))) {
                AREditText rightEditText = rightView.findViewWithTag("arEditText");
                // Only an empty right block is removed, so no text is lost when the two blocks
                // join.
                if (rightEditText.length()==0) {
                    binding.llContent.removeView(rightView);
                    bindEditText(leftEditText);
                }
            }
        }
    }

    private void applyBackgroundFromAsset(BackgroundImageModel item, String path) {
        try {
            // The asset is decoded here only to read its width. Wide images, over 600 pixels, are
            // used straight from assets, while narrower ones go through the file lookup and
            // download path. The bitmap is recycled afterwards in both branches.
            Bitmap bmp = BitmapFactory.decodeStream(context.getAssets().open(path.replace("file:///android_asset/","")));
            if (bmp.getWidth() > 600) {
                applyBackground(path.replace("file:///android_asset/", ""));
                if (item.isApplyAll) {
                    NoteDatabase.getInstance().setNoteBackground(folderId, item.path);
                    AppSettings.setNoteBackgroundPath(folderId,item.path);
                    Intent intent = new Intent();
                    intent.setAction(PrefKeys.ACTION_BACKGROUND_CHANGED);
                    sendBroadcast(intent);
                }
            }else{
                applyBackgroundFile(item, path.replace("file:///android_asset/",""));
            }
            // If the asset cannot be decoded, decodeStream returns null, and the width check above
            // then throws a NullPointerException, which this IOException handler does not catch.
            bmp.recycle();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    final void showConfirmDialog(View.OnClickListener okListener, int messageStringId) {
        DialogHelper.showTextInput(context, getString(messageStringId), getString(R.string.confirm), new IOnClickCallback() {
            @Override
            public void onClick(Object o) {
                // The OK action is always called with a null view.
                okListener.onClick(null);
            }
        });
    }

    private void applyBackgroundFile(BackgroundImageModel item, String fileName) {
        // The downloaded and unpacked files are stored as .png, so a .webp asset name is mapped to
        // that name before the local lookup and the server request.
        fileName = fileName.replace(".webp",".png");
        String filePath = StoragePaths.getBackgroundVipDir() +File.separator + fileName;
        // A length of zero means the file is missing or empty. In that case it is fetched from the
        // file server into the same path that would otherwise be applied.
        if (FileUtils.getLength(filePath)>0) {
            applyBackground(filePath);
            if (item.isApplyAll) {
                NoteDatabase.getInstance().setNoteBackground(folderId, filePath);
                AppSettings.setNoteBackgroundPath(folderId,filePath);
                Intent intent = new Intent();
                intent.setAction(PrefKeys.ACTION_BACKGROUND_CHANGED);
                sendBroadcast(intent);
            }
        }else{
            TemplateItem template = new TemplateItem();
            // The asset path is preferred for the download dialog, and the item path is used when
            // the asset path is null or empty.
            template.filePath = item.assetPath;
            if (Utility.isNullOrEmpty(template.filePath)) {
                template.filePath = item.path;
            }
            template.templateItemType = TemplateItem.TemplateItemType.TYPE_NOTE_BACKGROUND;
            bottomMenu = DialogHelper.showDownloadDialog(context, template, new IOnClickCallback() {
                @Override
                public void onClick(Object o) {
                    if ("ok".equals(Utility.getSafeString(o))) {

                    }
                }
            });
            String fileServerUrl = ApiClient.getFileBaseUrl() + fileName;
            com.liulishuo.filedownloader.a_2 task = com.liulishuo.filedownloader.r.d().c(fileServerUrl);
            task.setPath(filePath);
            task.L(new com.liulishuo.filedownloader.m() {
                @Override
                protected void h(com.liulishuo.filedownloader.a_2 task, int soFarBytes, int totalBytes) {
                    if (bottomMenu != null) {
                        bottomMenu.updateProgress(soFarBytes, totalBytes);
                    }
                }

                @Override
                protected void b(com.liulishuo.filedownloader.a_2 task) {
                    if (bottomMenu != null) {
                        bottomMenu.onDownloadComplete();
                    }
                    // On completion the background is applied the same way as when the file was
                    // already present. A note-changed broadcast is sent as well, and only on this
                    // download path.
                    applyBackground(filePath);
                    if (item.isApplyAll) {
                        NoteDatabase.getInstance().setNoteBackground(folderId, filePath);
                        AppSettings.setNoteBackgroundPath(folderId,filePath);
                        Intent intent = new Intent();
                        intent.setAction(PrefKeys.ACTION_BACKGROUND_CHANGED);
                        sendBroadcast(intent);
                    }
                    Intent intent = new Intent();
                    intent.setAction(PrefKeys.ACTION_NOTE_CHANGED);
                    sendBroadcast(intent);
                }

                @Override
                protected void d(com.liulishuo.filedownloader.a_2 task, Throwable e) {
                    Utility.toastMakeError(context,getString(R.string.download_err));
                }

                @Override
                protected void a(com.liulishuo.filedownloader.a_2 task) {

                }
            });
            task.start();
        }
    }

    private void removeUrlSpans() {
        for (int i = 0; i < binding.llContent.getChildCount(); i++) {
            View childView = binding.llContent.getChildAt(i);
            Object viewType = childView.getTag();
            if ("type_edittext".equals(viewType)) {
                EditText editText = childView.findViewWithTag("arEditText");
                editText.setMovementMethod(ArrowKeyMovementMethod.getInstance());
                for (URLSpan span:editText.getUrls()) {
                    editText.getText().removeSpan(span);
                }
            }
        }
    }

    private void downloadBackgroundPackage(BackgroundImageModel item) {
        formatToolbar = new ProgressDialog(context);
        // The dialog is created either way, but it is only shown while the activity is not
        // finishing, because showing a dialog on a finishing activity can fail.
        if (!isFinishing()) {
            formatToolbar.show();
            formatToolbar.updateProgress(getResources().getString(R.string.download_background_package),0);
        }
        String fileName = "background_230101.zip";
        String fileServerUrl = ApiClient.getFileServerUrl() + "tidynotes/" + fileName;
        String filePath = StoragePaths.getTempDir() + File.separator + fileName;
        String unZipToPath = StoragePaths.getBackgroundVipDir();
        com.liulishuo.filedownloader.a_2 task = com.liulishuo.filedownloader.r.d().c(fileServerUrl);
        task.setPath(filePath);
        task.L(new com.liulishuo.filedownloader.i_2() {
            @Override
            protected void f(com.liulishuo.filedownloader.a_2 task, int soFarBytes, int totalBytes) {

            }

            @Override
            protected void h(com.liulishuo.filedownloader.a_2 task, int soFarBytes, int totalBytes) {
                // The progress is a fraction from 0 to 1, for example 250 of 1000 bytes gives
                // 0.25. If the total is unknown and reported as 0, the float division gives
                // infinity or NaN rather than throwing.
                formatToolbar.updateProgress(getResources().getString(R.string.download_background_package),soFarBytes*1.0f/totalBytes*1.0f);
            }

            @Override
            protected void b(com.liulishuo.filedownloader.a_2 task) {
                try {
                    // The archive is unpacked into the background directory before the ready flag
                    // is set, so the flag is only stored after unzipping succeeds. An IOException
                    // skips both the flag and the dismiss, which leaves the dialog open.
                    ZipUtils.unzipFile(filePath, unZipToPath, new ZipUtils.IOnZipCallback() {
                        @Override
                        public void onProgress(int progress) {

                        }
                    });
                    try {
                        formatToolbar.dismiss();
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    SPUtils.getInstance().put(PrefKeys.PREF_BG_PACKAGE_READY,true);
                    // Applying the item again is only useful once the unpacked files exist on
                    // disk.
                    applyBackgroundItem(item);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void g(com.liulishuo.filedownloader.a_2 task, int soFarBytes, int totalBytes) {

            }

            @Override
            protected void d(com.liulishuo.filedownloader.a_2 task, Throwable e) {
                try {
                    formatToolbar.dismiss();
                }catch (Exception e1){
                    e1.printStackTrace();
                }
                Utility.toastMakeError(context,getString(R.string.download_err));
            }

            @Override
            protected void k(com.liulishuo.filedownloader.a_2 task) {

            }
        });
        task.start();
    }

    private void resetPlayIcons() {
        for (int i = 0; i < binding.llContent.getChildCount(); i++) {
            View childView = binding.llContent.getChildAt(i);
            if (childView.getTag() instanceof AudioRecord) {
                ImageView imgPlay = childView.findViewById(R.id.img_play);
                imgPlay.setImageResource(R.mipmap.ic_play);
            }
        }
    }

    private void enterEditMode() {
        switchToEditMode(true);
    }

    private void updateForegroundColors(boolean fromSelect) {
        for (int i = 0; i < binding.llContent.getChildCount(); i++) {
            View childView = binding.llContent.getChildAt(i);
            Object viewType = childView.getTag();
            if ("type_edittext".equals(Utility.getSafeString(viewType))) {
                AREditText editText = childView.findViewWithTag("arEditText");
                ForegroundColorSpan[] foregroundSpans = editText.getText().getSpans(0, editText.length(), ForegroundColorSpan.class);
                ForegroundColorSpan boundSpan = new ForegroundColorSpan(fontStyle.fontColor);
                // One span in the current font colour first covers the whole text. Then each
                // existing colour span is copied with its colour remapped, and only after all the
                // copies are made are the old spans removed. Removing a span earlier would make
                // getSpanStart return -1 for it.
                editText.getText().setSpan(boundSpan, 0, editText.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                for (ForegroundColorSpan span:foregroundSpans) {
                    int spanStart = editText.getText().getSpanStart(span);
                    // A start or end of -1 means the span is no longer attached to this text, so
                    // it is skipped.
                    if (spanStart == -1) {
                        continue;
                    }
                    int spanEnd = editText.getText().getSpanEnd(span);
                    if (spanEnd == -1 || spanEnd < spanStart) {
                        continue;
                    }
                    int fontColor = span.getForegroundColor();
                    // When fromSelect is true, black runs become white. Otherwise, white runs and
                    // runs in the default text colour become black. All other colours keep their
                    // value.
                    if (fromSelect && span.getForegroundColor() == Color.BLACK) {
                        fontColor = Color.WHITE;
                    }
                    if (!fromSelect && (span.getForegroundColor() == Color.WHITE || span.getForegroundColor() == defaultTextColor)) {
                        fontColor = Color.BLACK;
                    }
                    ForegroundColorSpan newSpan = new ForegroundColorSpan(fontColor);
                    editText.getText().setSpan(newSpan, spanStart, spanEnd, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                }
                for (ForegroundColorSpan span:foregroundSpans) {
                    editText.getText().removeSpan(span);
                }
                System.out.println("0");
            }
        }
    }

    private void switchToEditMode(boolean isShowInput) {
        editMode = true;
        if (!AppVariant.isLightNotesPackage()) {
            binding.imgBack.setImageResource(R.mipmap.ic_ok);
        }
        if (AppVariant.isDiaryPackage()) {
            toolbarLayout.setVisibility(View.GONE);
            binding.layoutDiaryEdit.setVisibility(View.VISIBLE);
            binding.imgBack.setImageResource(R.mipmap.ic_note_detail_back);
        }
        binding.editToolbar.layoutTools.setVisibility(View.VISIBLE);
        binding.layoutEditBar.setVisibility(View.VISIBLE);
        binding.layoutViewBar.setVisibility(View.INVISIBLE);
        binding.etTitle.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        binding.etTitle.setEnabled(true);
        for (int i = 0; i < binding.llContent.getChildCount(); i++) {
            View childView = binding.llContent.getChildAt(i);
            Object viewType = childView.getTag();
            if ("type_edittext".equals(viewType)) {
                final EditText et = childView.findViewWithTag("arEditText");
                // The input type is changed between these two static calls on AREditText, so that
                // call order is kept for every text block.
                AREditText.t();
                et.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
                et.setSingleLine(false);
                AREditText.s();
            } else if ("type_record".equals(viewType)) {
                View imgDelete = childView.findViewById(R.id.img_delete);
                imgDelete.setVisibility(View.VISIBLE);
            } else if ("type_upcoming".equals(viewType)) {
                RecyclerView recyclerView = childView.findViewWithTag("recycleView");
                recyclerView.getAdapter().notifyDataSetChanged();
                // The adapter is refreshed before the insert row is shown, so the list reflects
                // edit mode.
                onItemRemoved(recyclerView);
                View viewNewInsert = childView.findViewWithTag("view_new_insert");
                viewNewInsert.setVisibility(View.VISIBLE);
            } else if ("type_pdf".equals(viewType)) {
                ImageView imgMore = childView.findViewById(R.id.img_more);
                imgMore.setVisibility(View.VISIBLE);
            } else if ("type_image".equals(viewType)) {
                ImageView imgDelete = childView.findViewById(R.id.img_delete);
                imgDelete.setVisibility(View.VISIBLE);
            }
        }
        if (isShowInput) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // With no note loaded, focus goes to the title and the keyboard request is
                    // repeated after 100 ms. dragOffset ensures this happens only on the first
                    // entry into edit mode.
                    if (note == null) {
                        if (dragOffset == 0) {
                            binding.etTitle.requestFocus();
                            Utility.showInput(context, binding.etTitle);
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    binding.etTitle.requestFocus();
                                    Utility.showInput(context, binding.etTitle);
                                }
                            },100);
                        }
                        dragOffset++;
                    } else {
                        if (contentEditor != null) {
                            try {
                                int cursorPosition = contentEditor.getSelectionEnd();
                                if (cursorPosition<0) {
                                    cursorPosition = 0;
                                }
                                contentEditor.requestFocus();
                                contentEditor.setSelection(cursorPosition);
                                // The edit is done only for texts shorter than 200 characters,
                                // which keeps the cost of the change listeners small. It is also
                                // inside the try block because the cursor index may fall outside
                                // the text.
                                if (contentEditor.getText().length() < 200) {
                                    // insert and remove a space at the cursor to refresh the editable
                                    contentEditor.getText().insert(cursorPosition, " ");
                                    contentEditor.getText().delete(cursorPosition, cursorPosition+1);
                                }
                            }catch (Exception e) {
                                e.printStackTrace();
                            }
                            contentEditor.setCursorVisible(true);
                        }
                    }
                }
            },100);
        }

        // Link spans are removed and arrow-key movement is set, so that taps in edit mode place
        // the cursor instead of opening links.
        removeUrlSpans();
    }

    private void adjustIconMargin(final ImageView contentImage ,  final ImageView imageView, final Drawable backgroundDrawable, final int rightAligned) {
        contentImage.post(new Runnable() {
            @Override
            public void run() {
                // This runs after layout so that the measured width is known. The content image
                // drawable is preferred, and the given background drawable is the fallback.
                if (contentImage.getDrawable() == null && backgroundDrawable == null) {
                    return;
                }
                int height;
                int width;
                if (contentImage.getDrawable() != null) {
                    height = contentImage.getDrawable().getMinimumHeight();
                    width = contentImage.getDrawable().getMinimumWidth();
                }else{
                    height = backgroundDrawable.getMinimumHeight();
                    width = backgroundDrawable.getMinimumWidth();
                }
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) imageView.getLayoutParams();
                layoutParams.topMargin = -Utility.dip2px(context,16);
                if (rightAligned == PrefKeys.ALIGN_RIGHT) {
                    int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
                    // For right alignment the icon sits 50 dp from the screen's right edge.
                    // Otherwise it sits 18 dp inside the content image's right edge. It is always
                    // raised by 16 dp.
                    layoutParams.leftMargin = screenWidth - Utility.dip2px(context, 50.0F);
                } else {
                    layoutParams.leftMargin = contentImage.getMeasuredWidth() - Utility.dip2px(context, 18.0F);
                }
                imageView.requestLayout();
            }
        });
    }

    final void backToMainActivity() {
        MainActivity.start2(context);
        finish();
    }

    private void clearHighlights() {
        binding.tvSearchResult.setText("");
        attachments.clear();
        // Matching restarts at 0 here, while the field starts at 1.
        currentMatchIndex = 0;
        for (int i = 0; i < binding.llContent.getChildCount(); i++) {
            View childView = binding.llContent.getChildAt(i);
            Object viewType = childView.getTag();
            if ("type_edittext".equals(viewType)) {
                EditText editText = childView.findViewWithTag("arEditText");
                BackgroundColorSpan[] backgroundSpans = editText.getText().getSpans(0, editText.length(), BackgroundColorSpan.class);
                for (BackgroundColorSpan span:backgroundSpans) {
                    String color = ColorUtils.int2RgbString(span.getBackgroundColor()).toUpperCase(Locale.ROOT);
                    // Only background spans in the accent or highlight colour are removed, so any
                    // other background colours the user applied stay in place. The match is done
                    // as an upper-case RGB string against those two values.
                    if (color.equals(accentColor) || color.equals(highlightColor)) {
                        editText.getText().removeSpan(span);
                   }
                }
            }
        }
    }

    private int getCurrentEditIndex() {
        if (contentEditor == null) {
            return -1;
        }
        View parentView = (View)contentEditor.getParent();
        if (parentView == null) {
            return -1;
        }
        int position = -1;
        // If the current editor's parent is not a direct child of the content list, the last
        // child's index is used. The result is -1 only when there is no editor, no parent, or the
        // list is empty.
        position = binding.llContent.indexOfChild(parentView);
        if (position == -1) {
            if (binding.llContent.getChildCount()>0) {
                position = binding.llContent.getChildCount()-1;
            }
        }
        return position;
    }

    final boolean checkChanged() {
        // Passing false to saveNote here is how changes are checked; the boolean it returns is
        // passed straight back to the caller.
        return saveNote(false);
    }

    /**
     * The image at the URI is copied to a temporary file named by the current time, the copy is
     * compressed into the cached image directory, and the temporary file is then deleted. Any
     * failure returns an empty string rather than a path.
     */
    private String compressAndSaveImage(Uri uri) {
        try {
            c.a.a.a_2 compressor = new c.a.a.a_2(context);
            compressor.c(StoragePaths.getCachedImageDir());
            InputStream inputStream = getContentResolver().openInputStream(uri);
            String tempPath = StoragePaths.getTempDir()+File.separator+new Date().getTime()+".jpg";
            File file = new File(tempPath);
            Utility.copyFile(inputStream, file);
            File fileCompress = compressor.a(file);
            FileUtils.delete(file);
            return fileCompress.getAbsolutePath();
        }catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
