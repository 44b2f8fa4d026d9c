package com.jaltavel.v1.activity;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Editable;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bytsh.bytshlib.base.ProgressDlg;
import com.bytsh.bytshlib.utilcode.util.GsonUtils;
import com.bytsh.bytshlib.utilcode.util.SPUtils;
import com.bytsh.bytshlib.utilcode.util.ThreadUtils;
import com.bytsh.bytshlib.utility.Utility;
import com.chinalwb.are.AREditText;
import com.jaltavel.binding.NoteDetailBinding;
import com.jaltavel.v1.data.ExportHelper;
import com.jaltavel.v1.api.stats.ReportApi;
import com.jaltavel.v1.utility.AnalyticsUtils;
import com.jaltavel.v1.utility.AppSettings;
import com.jaltavel.v1.utility.BitmapUtils;
import com.jaltavel.v1.utility.StoragePaths;
import com.jaltavel.v1.view.AdDialog;
import com.jaltavel.v1.vo.AttachmentItem;
import com.jaltavel.v1.vo.AudioRecord;
import com.jaltavel.v1.vo.NoteBase;
import com.jaltavel.v1.vo.Note;
import com.jaltavel.v1.vo.ObjectStore;
import com.jaltavel.v1.vo.PrefKeys;
import com.jaltavel.v1.vo.TextStyle;
import com.jaltavel.v1.vo.UpcomingItem;
import com.jaltavel.v1.widget.AppWidgetBase;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.reflect.TypeToken;

import diary.journal.mood.tracker.secretdiary.diarywithlock.R;

import support.file.access.FileResolver;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NoteDetailActivity extends BaseActivity_v1 {
    NoteDetailBinding binding;
    Note note;
    TextStyle fontStyle;
    int textColor;
    TextView countText;
    TextView dateText;
    TextView dateView;
    ImageView headerImage;
    LinearLayout headerLayout;
    AREditText contentEditor;
    private TextWatcher textWatcher;
    static boolean backToHome;

    private void applyBlackTheme() {
        binding.imgBack.setImageTintList(null);
        binding.imgUndo.setImageTintList(null);
        binding.imgRedo.setImageTintList(null);
        binding.imgMore.setImageTintList(null);
        binding.imgShare.setImageTintList(null);
        binding.imgPin.setImageTintList(null);
        binding.imgCheck.setImageTintList(null);
        binding.imgLock.setImageTintList(null);
        countText.setTextColor(0xff000000);
        dateText.setTextColor(0xff000000);
        dateView.setTextColor(0xff000000);
        binding.divider.setBackgroundColor(0xff000000);
        binding.imgMore.setImageTintList(ColorStateList.valueOf(0xff000000));
        ImageView img = getWindow().getDecorView().findViewWithTag("img_category");
        if (img != null) {
            img.setImageTintList(null);
        }
        img = getWindow().getDecorView().findViewWithTag("img_dropdown");
        if (img != null) {
            img.setImageTintList(null);
        }
        binding.tvTitle.setTextColor(Color.parseColor("#222B37"));
        binding.tvHint.setTextColor(getColor(R.color.default_note_text_color));
        binding.etTitle.setTextColor(0xff000000);
        if (textColor == 0xffffffff || textColor == 0) {
            textColor = 0xff000000;
        }
        fontStyle.fontColor = 0xff000000;
        updateForegroundColors(false);
        for (int i = 0; i < binding.llContent.getChildCount(); i++) {
            View view = binding.llContent.getChildAt(i);
            if ("type_upcoming".equals(view.getTag())) {
                RecyclerView recyclerView = view.findViewWithTag("recycleView");
                if (recyclerView != null) {
                    recyclerView.getAdapter().notifyDataSetChanged();
                }
                View container = view.findViewWithTag("view_new_insert");
                if (container != null) {
                    ImageView imageView = container.findViewById(R.id.img_add);
                    if (imageView != null) {
                        imageView.setImageTintList(null);
                    }
                }
            }
        }
    }

    /**
     * 存储的内容与当前笔记不一致时写出对比文件并上报（只上报一次）
     */
    private void backupChangedNote() {
        if (note == null) {
            return;
        }
        ExportHelper.executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    NoteBase n = ExportHelper.getNoteById(noteId);
                    if (!editMode) {
                        if (n == null || Utility.getSafeString(n.noteContent).equals(note.noteContent)) {
                            return;
                        }
                        if (!SPUtils.getInstance().getBoolean("noteContentUpload")) {
                            String notePath = (StoragePaths.getTempDir() + File.separator + "notecompare_" + System.currentTimeMillis() + ".txt");
                            File noteFile = new File(notePath);
                            FileOutputStream fos = new FileOutputStream(noteFile);
                            fos.write("*********NoteStart**********\n\n\n".getBytes(StandardCharsets.UTF_8));
                            fos.write(n.noteContent.getBytes(StandardCharsets.UTF_8));
                            fos.write("\n\n\n*********NoteEnd**********\n\n\n".getBytes(StandardCharsets.UTF_8));
                            fos.write(note.noteContent.getBytes(StandardCharsets.UTF_8));
                            fos.close();
                            ReportApi.getInstance().reportResolveFail(97, Utility.getAppVersion(context), notePath);
                            SPUtils.getInstance().put("noteContentUpload", true);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void attachFiles(List<Uri> uris) {
        new ProgressDlg(context).showDialog(new ProgressDlg.EventsInProgressDlg() {
            // Runs off the main thread; each URI is copied independently, so one failing URI is
            // skipped and the rest are still attached.
            @Override
            public Object doInBackground(String... params) {
                ArrayList<AttachmentItem> items = new ArrayList<>();
                for (Uri uri : uris) {
                    try {
                        String directory = StoragePaths.getCachedImageDir();
                        String fileType = Utility.getFileExtends(uri.getPath());
                        // A path extension of four or more characters, or one not at the end of
                        // the path, is dropped, so the name reported by the resolver decides
                        // instead.
                        if (fileType.length() >= 4 || !uri.getPath().endsWith(fileType)){
                            fileType = "";
                        }
                        AttachmentItem item = new AttachmentItem();
                        FileResolver fileResolver = FileResolver.fromUri(context, uri);
                        if (Utility.isNullOrEmpty(fileType)) {
                            fileType = Utility.getFileExtends(fileResolver.getName(), false);
                        }
                        String mimeType = fileResolver.getType();
                        // When the resolver reports no MIME type, the extension stands in for it,
                        // so the image/audio/doc checks below can still match on it.
                        if (Utility.isNullOrEmpty(mimeType)) {
                            mimeType = fileType;
                        }
                        mimeType = Utility.getSafeString(mimeType).toLowerCase(Locale.ROOT);
                        // The stored file is named by the current millisecond; two URIs copied
                        // within the same millisecond with the same extension write to the same
                        // path.
                        String fileName = "" + System.currentTimeMillis();
                        // Anything not matched as image, audio or doc keeps fileType null and
                        // stays in the cached image directory; onMainExecute then skips it.
                        if (mimeType.contains("image") || fileType.equals("png") || fileType.equals("jpg") || fileType.equals("jpeg") || fileType.equals("bmp")) {
                            item.fileType = "image";
                        } else if (mimeType.contains("audio") || fileType.equals("mp3") || fileType.equals("m4a") || fileType.equals("wav")) {
                            item.fileType = "audio";
                            directory = (StoragePaths.getRecordDir());
                        } else if (mimeType.contains("pdf") || fileType.contains("doc") || fileType.contains("xls") || fileType.contains("ppt")) {
                            item.fileType = "doc";
                            directory = (StoragePaths.getPdfDir());
                        }
                        String filePath = directory + File.separator + fileName + "." + fileType;
                        Utility.copyFile(getContentResolver().openInputStream(uri), new File(filePath));
                        // The recorded path is lower-cased after the copy, so it matches the file
                        // on disk only when the directory and extension are already lower case.
                        item.filePath = filePath.toLowerCase(Locale.ROOT);
                        items.add(item);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return items;
            }

            @Override
            public void onMainExecute(Object result) {
                // Items with a null fileType were copied but are not shown.
                ArrayList<AttachmentItem> items = (ArrayList<AttachmentItem>) result;
                for (AttachmentItem item : items) {
                    if (item.fileType == null) {
                        continue;
                    }
                    if (item.fileType.equals("image")) {
                        AnalyticsUtils.logEvent("EX_ENTRYNOTE_FROM_IMAGE");
                        addImageItem(item.filePath, true);
                    } else if (item.fileType.equals("audio")) {
                        AudioRecord r = new AudioRecord();
                        r.a = item.filePath;
                        addRecordView(r, -1, true);
                    } else if (item.fileType.equals("doc")) {
                        // The analytics event is picked by suffix only; addPdfItem is called for
                        // every doc item, whichever event fired.
                        if (item.filePath.endsWith("pdf")) {
                            AnalyticsUtils.logEvent("EX_ENTRYNOTE_FROM_PDF");
                        } else if (item.filePath.endsWith("doc") || item.filePath.endsWith("docx")) {
                            AnalyticsUtils.logEvent("EX_ENTRYNOTE_FROM_WORD");
                        } else if (item.filePath.endsWith("xls") || item.filePath.endsWith("xlsx")) {
                            AnalyticsUtils.logEvent("EX_ENTRYNOTE_FROM_EXCEL");
                        } else if (item.filePath.endsWith("ppt") || item.filePath.endsWith("pptx")) {
                            AnalyticsUtils.logEvent("EX_ENTRYNOTE_FROM_PPT");
                        }
                        addPdfItem(item.filePath, true);
                    }
                }
            }
        });
    }

    String highlightColor = "#FFE600";
    boolean editMode = false;

    /**
     * Walks the content children in order and returns the stored JSON, while appending a parallel
     * array to html for HTML export; imagePaths collects each image path with the storage root
     * removed.
     */
    private String buildContentJson(StringBuilder html, ArrayList<String> imagePaths) {
        JSONArray jsonArray = new JSONArray();
        JSONArray htmlArray = new JSONArray();
        for (int i = 0; i < binding.llContent.getChildCount(); i++) {
            View view = binding.llContent.getChildAt(i);
            JSONObject obj = new JSONObject();
            try {
                // A child with no tag is written with an empty type and no content; restoreContent
                // ignores unknown types, so such entries round-trip as nothing.
                obj.put("type", Utility.getSafeString(view.getTag()));
                if ("type_edittext".equals(view.getTag())) {
                    AREditText ed = view.findViewWithTag("arEditText");
                    Utility.isNullOrEmpty(ed.getText().toString());
                    obj.put("content", ed.getText().toString());
                    obj.put("style", ed.getStyle());
                    jsonArray.put(obj);
                    JSONObject htmlObj = new JSONObject();
                    htmlObj.put("type", Utility.getSafeString(view.getTag()));
                    // Black backgrounds in the HTML copy are turned fully transparent; the stored
                    // JSON keeps the editor style unchanged.
                    htmlObj.put("content", ed.getHtml().replace("background-color:#000000", "background-color:#00000000"));
                    htmlArray.put(htmlObj);
                } else if ("type_upcoming".equals(view.getTag())) {
                    RecyclerView rv = view.findViewWithTag("recycleView");
                    // The upcoming list is serialized through Gson and parsed back, so it nests as
                    // a real JSON array rather than a quoted string.
                    String items = GsonUtils.toJson(((NoteItemAdapter) rv.getAdapter()).getItems());
                    obj.put("content", new JSONArray(items));
                    jsonArray.put(obj);
                    htmlArray.put(obj);
                } else if ("type_record".equals(view.getTag())) {
                    View recordView = view.findViewById(R.id.view_model);
                    String items = GsonUtils.toJson((AudioRecord) recordView.getTag());
                    obj.put("content", new JSONObject(items));
                    jsonArray.put(obj);
                    htmlArray.put(obj);
                } else if ("type_image".equals(view.getTag())) {
                    View imgView = view.findViewById(R.id.view_model);
                    String path = Utility.getSafeString(imgView.getTag());
                    obj.put("content", path);
                    jsonArray.put(obj);
                    htmlArray.put(obj);
                    imagePaths.add(StoragePaths.stripRootPrefix(path));
                } else if ("type_pdf".equals(view.getTag())) {
                    View pdfView = view.findViewById(R.id.ll_container);
                    obj.put("content", Utility.getSafeString(pdfView.getTag()));
                    jsonArray.put(obj);
                    htmlArray.put(obj);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The HTML array is appended to the caller's builder, so a non-empty builder gets the
        // array added after its text.
        html.append(htmlArray.toString());
        return jsonArray.toString();
    }

    private void updateAppWidgets() {
        ThreadUtils.executeByCpu(new ThreadUtils.SimpleTask<Object>() {
            @Override
            public Object doInBackground() {
                // The preference holds a comma-separated list of widget IDs for this note; with no
                // entry the split yields one empty ID and the note is written under
                // "APP_WIDGET_ID_".
                String i = SPUtils.getInstance().getString(PrefKeys.NOTE_WIDGET_IDS + note.noteId, "");
                for (String id : i.split(",")) {
                    ObjectStore.writeSerializable(note, "APP_WIDGET_ID_" + id);
                }
                return null;
            }

            @Override
            public void onSuccess(Object result) {
                // Widgets are refreshed only after every widget copy has been written.
                AppWidgetBase.updateAllWidgets(context);
            }
        });
    }

    final void openFile(String filePath) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri = FileProvider.getUriForFile(context, getPackageName() + ".fileprovider", new File(filePath));
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        // PDF is the default, so any extension not listed below still opens as a PDF.
        String mime = "application/pdf";
        if (filePath.endsWith("doc")) {
            mime = "application/msword";
        } else if (filePath.endsWith("docx")) {
            mime = "application/vnd.openxmlformats-officedocument.wordprocessingml.document";
        } else if (filePath.endsWith("xls")) {
            mime = "application/vnd.ms-excel";
        } else if (filePath.endsWith("xlsx")) {
            mime = "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet";
        } else if (filePath.endsWith("ppt")) {
            mime = "application/vnd.ms-powerpoint";
        } else if (filePath.endsWith("pptx")) {
            mime = "application/vnd.openxmlformats-officedocument.presentationml.presentation";
        } else if(filePath.endsWith("pdf")) {
            mime = "application/pdf";
        }
        intent.setDataAndType(uri, mime);
        // A chooser is always shown, even when only one app can handle the type.
        startActivity(Intent.createChooser(intent, ""));
    }


    private void loadImage(String path, ImageView iv, ImageView playIcon) {
        if (isDestroyed()) {
            return;
        }
        int screenImageContentFitMode = AppSettings.getImageDisplayMode();
        // Compact mode decodes at half the screen width and lets the view wrap the drawable's own
        // size.
        if (screenImageContentFitMode == PrefKeys.IMAGE_MODE_COMPACT) {
            RequestBuilder<Drawable> drawableRequestBuilder = Glide
                    .with(context)
                    .load(path)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .override((int) (this.context.getResources().getDisplayMetrics().widthPixels * 0.5f));
            drawableRequestBuilder.listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    // 宽高自适应
                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) iv.getLayoutParams();
                    params.width = -2;
                    params.height = -2;
                    iv.requestLayout();
                    adjustIconMargin(iv, playIcon, resource, screenImageContentFitMode);
                    return false;
                }
            }).into(iv);

        } else if (screenImageContentFitMode == PrefKeys.IMAGE_MODE_FIT_WIDTH) {
            final int screenWidthPx = this.getResources().getDisplayMetrics().widthPixels;
            int screenHeightPx = this.getResources().getDisplayMetrics().heightPixels;

            int[] imageSize = BitmapUtils.getImageSize(path);
            int targetWidth = screenWidthPx;
            int targetHeight = screenHeightPx;
            // Keeps the aspect ratio at full screen width; for example, a 1000x500 image on a 1080
            // px screen decodes at 1080x540. If the width cannot be read, the screen height is
            // used.
            if (imageSize[0] > 0) {
                targetHeight = (int) (imageSize[1] * screenWidthPx * 1.0f / imageSize[0] * 1.0f);
            }
            RequestBuilder<Drawable> drawableRequestBuilder = Glide
                    .with(context)
                    .load(path)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .override(targetWidth, targetHeight);
            drawableRequestBuilder.listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    int imageWidth = resource.getIntrinsicWidth();
                    int imageHeight = resource.getIntrinsicHeight();

                    // The view is 16dp narrower than the screen on each side and its height scales
                    // to match; a drawable with zero intrinsic width throws here.
                    int maxWidthPx = NoteDetailActivity.this.getResources().getDisplayMetrics().widthPixels
                            - Utility.dip2px(context, 16 * 2);
                    int maxHeightPx = imageHeight * maxWidthPx / imageWidth;
                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) iv.getLayoutParams();
                    params.width = maxWidthPx;
                    params.height = maxHeightPx;
                    iv.requestLayout();
                    adjustIconMargin(iv, playIcon, resource, screenImageContentFitMode);
                    return false;
                }
            }).into(iv);
        }
    }

    public static void startWithHistory(Context context, String path) {
        Intent i = new Intent(context, NoteDetailActivity.class);
        i.putExtra("historyId", path);
        context.startActivity(i);
    }

    public static void startForFont(Context context, String path) {
        Intent i = new Intent(context, NoteDetailActivity.class);
        i.putExtra("folderId", 1);
        // The fixed folderId of 1 goes with the font path; the result comes back under
        // REQUEST_CODE_FONT, and the cast requires an Activity context.
        i.putExtra("fontPath", path);
        ((Activity) context).startActivityForResult(i, PrefKeys.REQUEST_CODE_FONT);

    }

    private void updateStyleButtons(AREditText ed) {
        binding.imgBold.setSelected(false);
        binding.imgItalic.setSelected(false);
        binding.imgUnderline.setSelected(false);
        binding.imgStrikethrough.setSelected(false);
        int sStart = ed.getSelectionStart();
        ed.getSelectionEnd();
        // Spans are read only at the caret start, so a selection shows the style of its first
        // character.
        StyleSpan[] spans = ed.getText().getSpans(sStart, sStart, StyleSpan.class);
        for (StyleSpan style : spans) {
            if (style.getStyle() == Typeface.BOLD) {
                binding.imgBold.setSelected(true);
            } else if (style.getStyle() == Typeface.ITALIC) {
                binding.imgItalic.setSelected(true);
            }
        }
        if (ed.getText().getSpans(sStart, sStart, UnderlineSpan.class).length > 0) {
            binding.imgUnderline.setSelected(true);
        }
        if (ed.getText().getSpans(sStart, sStart, StrikethroughSpan.class).length > 0) {
            binding.imgStrikethrough.setSelected(true);
        }
        AbsoluteSizeSpan[] fspans = ed.getText().getSpans(sStart, sStart, AbsoluteSizeSpan.class);
        // With no size span at the caret the size shows as 18.
        int fontSize = fspans.length > 0 ? fspans[0].getSize() : 18;
        binding.tvFontSize.setText(fontSize + "");
    }


    private void handleShareIntent() {
        Uri shareFile = getIntent().getParcelableExtra("android.intent.extra.STREAM");
        String shareText = getIntent().getStringExtra("android.intent.extra.TEXT");
        // A multi-file share delivers a list under the same STREAM key; either form is attached,
        // and the text, if any, replaces the first editor's content.
        List shareFileArr = (List) getIntent().getSerializableExtra("android.intent.extra.STREAM");
        if (shareFile != null) {
            ArrayList<Uri> uris = new ArrayList<Uri>();
            uris.add(shareFile);
            attachFiles(uris);
        }
        if (!Utility.isNullOrEmpty(shareText)) {
            contentEditor.setText(shareText);
        }
        if (shareFileArr != null) {
            attachFiles(shareFileArr);
        }
        // The share extras are removed so a recreated activity does not attach the same files
        // again.
        getIntent().removeExtra("android.intent.extra.STREAM");
        getIntent().removeExtra("android.intent.extra.TEXT");
    }



AudioRecord currentTheme;
AdDialog bottomMenu;
String listFontPath;
long openTime;

Map<Integer, String> weekdayNames;

final void applyFontSettings(TextStyle style) {
        // Applies the size to all text only when it was chosen and "apply to all" is set; old size
        // spans are removed first so they cannot override the new one.
        if (style.isFontSizeClicked && style.isApplyFontSizeAll) {
        for (int i = 0; i < binding.llContent.getChildCount(); i++) {
        View view = binding.llContent.getChildAt(i);
        if (("type_edittext").equals(Utility.getSafeString(view.getTag()))) {
            AREditText ed = view.findViewWithTag("arEditText");
            AbsoluteSizeSpan[] spans = ed.getText().getSpans(0, ed.length(), AbsoluteSizeSpan.class);
            for (AbsoluteSizeSpan span : spans) {
                ed.getText().removeSpan(span);
            }
            AbsoluteSizeSpan span = new AbsoluteSizeSpan(style.fontSize, true);
            // EXCLUSIVE_INCLUSIVE lets text typed at the end pick up the new size.
            ed.getText().setSpan(span, 0, ed.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }
    }
            applyFontSize(style.fontSize, true);
}
        int fontColor = style.fontColor;
    }

/**
 * Rebuilds the views from the JSON written by buildContentJson; any parse error stops the restore
 * there, is recorded in Crashlytics, and leaves the items added so far.
 */
private void restoreContent(String noteContent) {

        try{
        JSONArray array = new JSONArray(noteContent);
        for (int i = 0; i < array.length(); i++) {
        JSONObject obj = array.optJSONObject(i);
        String type = obj.optString("type");
        if ("type_edittext".equals(type)) {
            addTextItemWithContent(false, false, -1, obj.optString("content"), obj.optString("style"));
        } else if ("type_upcoming".equals(type)) {
            ArrayList<UpcomingItem> upcomings = GsonUtils.fromJson(obj.optJSONArray("content").toString(), new TypeToken<ArrayList<UpcomingItem>>() {
            }.getType());
            for (UpcomingItem i1 : upcomings) {
                // Restored to-do items start with both flags cleared, whatever was saved.
                i1.d = false;
                i1.h = false;
            }
            addUpcomingView(upcomings, false);
        } else if ("type_record".equals(type)) {
            AudioRecord r = GsonUtils.fromJson(obj.optJSONObject("content").toString(), AudioRecord.class);
            if (r != null) {
                // Stored file paths are rebased to the current storage root before they are used.
                r.a = StoragePaths.rebasePath(r.a);
                addRecordView(r, -1, false);
            }
        } else if ("type_image".equals(type)) {
            addImageItem(StoragePaths.rebasePath(obj.optString("content")), false);
        } else if ("type_pdf".equals(type)) {
            addPdfItem(StoragePaths.rebasePath(obj.optString("content")), false);
        }
    }
        // The black theme is applied after all children exist, so the upcoming lists it refreshes
        // are already in place.
        if (note != null && note.isUseBlackFontColor()) {
        applyBlackTheme();
}
     }catch (Exception e){
        FirebaseCrashlytics.getInstance().recordException(e);
}
}

class NoteTextWatcher implements TextWatcher {
    /**
     * Holds the item by reference; every edit writes the full text into its field, so the
     * adapter's list that buildContentJson reads stays current.
     */
    public UpcomingItem note;

    public NoteTextWatcher(UpcomingItem note) {
        this.note = note;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        this.note.a = editable.toString();
    }
}

public interface IndexCallback {
    void onIndex(int index);
}

private ViewTreeObserver.OnGlobalLayoutListener layoutListener;
Timer autoSaveTimer;
long noteId;
BroadcastReceiver receiver;


}
