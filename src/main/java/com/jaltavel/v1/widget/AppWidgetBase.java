/*
 * Renders home-screen widgets that each show one diary note, shared by eight provider subclasses
 * that differ only in layout. A widget id is bound to a note by storing it in ObjectStore under
 * "APP_WIDGET_ID_" plus the id; onUpdate makes that binding from AppState.currentProfile, and both
 * updateWidgets and the static updateAllWidgets read it back. Rendering fills the title and
 * content container from the note's JSON content through fillContent and its add helpers, then
 * attaches a click intent that opens the note, or the note picker when nothing is bound. A
 * per-widget dark flag in SPUtils, written by updateAllWidgets for layout 07, picks the darker
 * text colour in later onUpdate passes.
 */
package com.jaltavel.v1.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.RemoteViews;

import com.bytsh.bytshlib.utilcode.util.GsonUtils;
import com.bytsh.bytshlib.utilcode.util.ImageUtils;
import com.bytsh.bytshlib.utilcode.util.LogUtils;
import com.bytsh.bytshlib.utilcode.util.SPUtils;
import com.jaltavel.v1.activity.NoteDetailActivity;
import com.jaltavel.v1.activity.SelectNotesActivity;
import com.jaltavel.v1.utility.AppState;
import com.jaltavel.v1.view.custom.MyRemoteViews;
import com.jaltavel.v1.vo.ObjectStore;
import com.jaltavel.v1.vo.PrefKeys;
import com.jaltavel.v1.vo.UpcomingItem;
import com.jaltavel.v1.vo.Note;
import com.google.gson.reflect.TypeToken;

import diary.journal.mood.tracker.secretdiary.diarywithlock.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implementation of App Widget functionality.
 */
public abstract class AppWidgetBase extends AppWidgetProvider {

    /**
     * Layout each subclass supplies; updateWidgets inflates it for every widget id this provider
     * is asked to update.
     */
    public abstract int getLayoutId();

    // Byte limit for a widget bitmap: six bytes per pixel of the real screen size
    private static int getBitmapByteLimit(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        Point p = new Point();
        display.getRealSize(p);
        // getRealSize reports the full display including system bars; on a 1080 by 2400 screen the
        // limit is 1080 * 6 * 2400 = 15,552,000 bytes.
        return p.x * 6 * p.y;
    }


    /**
     * Appends one text row to the content container, recoloured with #BCBCBC when the widget is
     * dark.
     */
    private static void addTextItem(Context context, MyRemoteViews rview, String text, boolean isDark) {
        RemoteViews child = new RemoteViews(context.getPackageName(), R.layout.item_widget_text);
        child.setTextViewText(R.id.tv_content, text);
        if (isDark) {
            child.setTextColor(R.id.tv_content, Color.parseColor("#BCBCBC"));
        }

        if (child.getLayoutId() == context.getResources().getIdentifier("app_widget_item_07", "layout", context.getPackageName())) {
            child.setTextColor(R.id.tv_content, Color.parseColor("#BCBCBC"));
        }

        rview.addView(R.id.ll_content_container, child);
    }

    /**
     * Appends one image row after re-encoding the file with ImageUtils.compressByQuality and
     * decoding the result, then compares the decoded bitmap's allocated size with
     * getBitmapByteLimit; a bitmap at or above the limit is dropped, so the widget shows no image
     * rather than sending an oversized update.
     */
    private static void addImageItem(Context context, RemoteViews rview, String imgPath) {
        try {
            RemoteViews child = new RemoteViews(context.getPackageName(), R.layout.item_widget_image);
            // decodeFile returns null for a missing or undecodable file; the following calls then
            // throw, and the catch below skips the row.
            Bitmap bmp = BitmapFactory.decodeFile(imgPath);
            byte[] ba = ImageUtils.compressByQuality(bmp, 209715200L, true);
            // The source bitmap is released once its compressed bytes exist, because only the
            // re-decoded copy is attached.
            bmp.recycle();
            bmp = BitmapFactory.decodeByteArray(ba, 0, ba.length);
            int len = bmp.getAllocationByteCount();
            int limit = getBitmapByteLimit(context);
            // Only attach the image when it stays below the byte limit
            if (len < limit) {
                child.setImageViewBitmap(R.id.img_cover, bmp);
                rview.addView(R.id.ll_content_container, child);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Appends one checklist row per item in list order; checked items get the check icon,
     * unchecked ones keep the row layout's own image.
     */
    private static void addUpcomingItems(Context context, RemoteViews rview, ArrayList<UpcomingItem> list, boolean isDark) {
        for (UpcomingItem item : list) {
            RemoteViews child = new RemoteViews(context.getPackageName(), R.layout.item_widget_upcoming);
            child.setTextViewText(R.id.tv_content, item.content);
            if (item.checked) {
                child.setImageViewResource(R.id.img_checked, R.mipmap.ic_check_black);
            }
            if (isDark) {
                child.setTextColor(R.id.tv_content, Color.parseColor("#BCBCBC"));
            }
            rview.addView(R.id.ll_content_container, child);
        }
    }

    /**
     * Walks the note's JSON array of blocks, each with a "type" and "content", in order and
     * appends rows: text blocks, checklists decoded with Gson, and the first image. Record and pdf
     * blocks and unknown types add nothing. A JSONException ends the walk, leaving rows already
     * added in place; an unparsable string adds no rows at all.
     */
    private static void fillContent(Context context, MyRemoteViews rview, String json, boolean isDark) {
        try {
            //内容区域
            JSONArray array = new JSONArray(json);
            // Set after the first image block whether or not that image rendered, so a failed or
            // oversized first image still keeps later images out.
            boolean isImageItem = false;
            for (int i = 0; i < array.length(); i++) {
                JSONObject obj = array.optJSONObject(i);

                String type = obj.optString("type");
                if ("type_edittext".equals(type)) {
                    String str = obj.optString("content");
                    addTextItem(context, rview, str, isDark);
                } else if ("type_upcoming".equals(type)) {
                    JSONArray upJA = obj.optJSONArray("content");
                    // The TypeToken preserves the generic element type, so Gson builds
                    // UpcomingItem objects rather than generic maps.
                    ArrayList<UpcomingItem> list = GsonUtils.fromJson(upJA.toString(), new TypeToken<ArrayList<UpcomingItem>>() {
                    }.getType());

                    addUpcomingItems(context, rview, list, isDark);
                } else if ("type_record".equals(type)) {

                } else if ("type_image".equals(type)) {
                    // Only the first image is shown
                    if (!isImageItem) {
                        String imgPath = obj.optString("content");
                        addImageItem(context, rview, imgPath);
                    }
                    isImageItem = true;
                } else if ("type_pdf".equals(type)) {

                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Re-renders every placed widget of all eight providers without waiting for an update
     * broadcast. Each provider class is looked up by name, e.g. i = 3 gives
     * com.jaltavel.v1.widget.AppWidget03Provider, and its placed ids are queried from
     * AppWidgetManager; a class that cannot be found is logged and that index skipped.
     */
    public static void updateAllWidgets(Context context) {
        for (int i = 1; i <= 8; i++) {
            try {
                Class<?> clazz = Class.forName(String.format("com.jaltavel.v1.widget.AppWidget%02dProvider", i));
                ComponentName componentName = new ComponentName(context, clazz);
                int[] ids = AppWidgetManager.getInstance(context).getAppWidgetIds(componentName);
                for (int appWidgetId : ids) {


                    // Rebuilds the layout name the subclass would return, e.g. app_widget_item_05,
                    // which stays correct because i never exceeds 8; getIdentifier yields 0 when
                    // no such layout exists, and the check below then skips the widget.
                    String layoutStr = "app_widget_item_0" + i;
                    int layId = context.getResources().getIdentifier(layoutStr, "layout", context.getPackageName());
                    if (layId > 0) {
                        MyRemoteViews views = new MyRemoteViews(context.getPackageName(), layId);


                        // The binding is read per widget id, so each placed widget can show a
                        // different note.
                        Note note = (Note) ObjectStore.readSerializable("APP_WIDGET_ID_" + appWidgetId);
                        Intent intent = null;
                        if (note != null) {
                            intent = new Intent(context, NoteDetailActivity.class);
                            intent.putExtra("folderId", note.folderId);
                            intent.putExtra("noteId", note.noteId);
                            intent.putExtra("from", "appWidget");
                            // Layout 07 widgets are flagged dark here because later onUpdate
                            // passes take darkness only from this stored flag.
                            if (i == 7) {
                                SPUtils.getInstance().put("app_widgetid_dark_" + appWidgetId, true);
                            }


                            views.note = note;
                            views.setViewVisibility(R.id.img_widget_add, View.INVISIBLE);
                            views.setTextViewText(R.id.tv_title, note.noteName);
                            views.removeAllViews(R.id.ll_content_container);
                            fillContent(context, views, note.noteContent, i == 7);

                        } else {
                            intent = new Intent(context, SelectNotesActivity.class);
                        }

                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // A unique action plus data built from the intent's own URI, which encodes
                        // its extras, makes every PendingIntent distinct; PendingIntent matching
                        // ignores extras, so with request code 0 and FLAG_UPDATE_CURRENT all
                        // widgets would otherwise share one intent and overwrite each other's ids.
                        intent.setAction(Long.toString(System.currentTimeMillis()));
                        intent.putExtra("appWidgetId", appWidgetId);

                        intent.setData(Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME)));

                        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                        views.setOnClickPendingIntent(R.id.ll_main_container, pendingIntent);

                        // Instruct the widget manager to update the widget
                        try {
                            // Update failures, including running out of memory on large bitmaps,
                            // are swallowed so one widget cannot stop the loop over the rest.
                            AppWidgetManager.getInstance(context).updateAppWidget(appWidgetId, views);
                        } catch (Exception e) {
                            e.printStackTrace();
                        } catch (OutOfMemoryError e) {
                        }
                    }


                }
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Renders the given ids with this subclass's layout through the same binding, content and
     * click-intent steps as updateAllWidgets, except that darkness comes from the stored
     * per-widget flag, false by default, and no "from" extra is added.
     */
    private void updateWidgets(Context context, int[] appWidgetIds) {
        // There may be multiple widgets active, so update all of them
        for (int appWidgetId : appWidgetIds) {


            MyRemoteViews views = new MyRemoteViews(context.getPackageName(), getLayoutId());


            Note note = (Note) ObjectStore.readSerializable("APP_WIDGET_ID_" + appWidgetId);
            Intent intent = null;
            if (note != null) {
                intent = new Intent(context, NoteDetailActivity.class);
                intent.putExtra("folderId", note.folderId);
                intent.putExtra("noteId", note.noteId);


                views.setViewVisibility(R.id.img_widget_add, View.INVISIBLE);
                views.setTextViewText(R.id.tv_title, note.noteName);
                views.removeAllViews(R.id.ll_content_container);
                boolean isDark = SPUtils.getInstance().getBoolean("app_widgetid_dark_" + appWidgetId, false);

                views.note = note;
                fillContent(context, views, note.noteContent, isDark);

            } else {
                intent = new Intent(context, SelectNotesActivity.class);
            }

            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(Long.toString(System.currentTimeMillis()));

            intent.putExtra("appWidgetId", appWidgetId);
            intent.setData(Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME)));

            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            views.setOnClickPendingIntent(R.id.ll_main_container, pendingIntent);


            // Instruct the widget manager to update the widget
            try {
                AppWidgetManager.getInstance(context).updateAppWidget(appWidgetId, views);
            } catch (Exception e) {
                e.printStackTrace();
            }


        }
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
    }

    @Override
    public void onDisabled(Context context) {
        // Called when the last widget is disabled
        SharedPreferences sharePrefer = PreferenceManager.getDefaultSharedPreferences(context);
        // Clears the settedImg preference once the last widget is removed; commit writes it
        // synchronously before the callback returns.
        sharePrefer.edit().putBoolean("settedImg", false).commit();


    }

    @Override
    public void onEnabled(Context context) {
        // Called when the first widget is created
        Log.e("test", "onEnabled");
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // super.onReceive dispatches the standard widget broadcasts to onUpdate and the other
        // callbacks before the action is logged.
        super.onReceive(context, intent);
        LogUtils.i(intent.getAction());

        // An ACTION_OPEN_NOTES broadcast additionally has its extras logged.
        if (intent.getAction().equals("ACTION_OPEN_NOTES")) {
            Bundle bundle = intent.getExtras();
            LogUtils.i(bundle);
        }
    }

    @Override
    public void onRestored(Context context, int[] oldWidgetIds, int[] newWidgetIds) {
        super.onRestored(context, oldWidgetIds, newWidgetIds);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);

        // Only the first id is bound, and only while a profile is active and that id has no note
        // yet, so updates of already bound widgets keep their note.
        if (AppState.currentProfile != null && ObjectStore.readSerializable("APP_WIDGET_ID_" + appWidgetIds[0]) == null) {
            String ids = SPUtils.getInstance().getString(PrefKeys.NOTE_WIDGET_IDS + AppState.currentProfile.noteId, "");
            // The stored list is comma-terminated and split drops the trailing empty entry; an
            // empty list yields one empty string that never matches. Example: "12,15," with id 20
            // becomes "12,15,20,", while id 15 leaves it unchanged.
            String[] split = ids.split(",");

            boolean isContain = false;
            for (String id : split) {
                if (id.equals(String.valueOf(appWidgetIds[0]))) {
                    isContain = true;
                    break;
                }
            }
            if (!isContain) {
                ids += (appWidgetIds[0] + ",");
            }
            SPUtils.getInstance().put(PrefKeys.NOTE_WIDGET_IDS + AppState.currentProfile.noteId, ids);

            // The profile object stored under the widget key is read back as a Note by both render
            // methods.
            ObjectStore.writeSerializable(AppState.currentProfile, "APP_WIDGET_ID_" + appWidgetIds[0]);
        }


        // Rendering runs after the binding so a newly placed widget shows its note straight away.
        updateWidgets(context, appWidgetIds);


    }
}
