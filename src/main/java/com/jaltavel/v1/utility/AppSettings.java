/*
 * Reads and writes app preferences. Simple flags, the date format, image settings and custom
 * colors live in shared preferences through SPUtils. Per-folder text style and background are kept
 * as system parameters in NoteDatabase, under keys built from a prefix plus the folder id. Several
 * methods are plain aliases that forward to another getter or setter. VIP status combines the
 * global premium flag with a stored test switch.
 */
package com.jaltavel.v1.utility;

import com.bytsh.bytshlib.utilcode.util.GsonUtils;
import com.bytsh.bytshlib.utilcode.util.SPUtils;
import com.bytsh.bytshlib.utility.Utility;
import com.jaltavel.v1.data.NoteDatabase;
import com.jaltavel.v1.vo.PrefKeys;
import com.jaltavel.v1.vo.TextStyle;

import java.util.ArrayList;
import java.util.List;

public class AppSettings {
    public static final String KEY_IMAGE_SHOW_TYPE = "image_show_type";
    private static final String KEY_TEST_VIP = "test_vip_enabled";
    private static final String KEY_CUSTOM_COLORS = "custom_colors";
    private static final String KEY_THIRD_PEN_HIDDEN = "third_pen_hidden";
    private static final String KEY_FOLDER_TEXT_STYLE = "folder_text_style_";
    private static final String KEY_FOLDER_BACKGROUND = "folder_background_";
    private static final String DEFAULT_DATE_FORMAT = "yyyy-MM-dd";
    /**
     * Fixed value; getDefaultViewMode returns it without reading preferences.
     */
    private static final int DEFAULT_VIEW_MODE = 3;
    /**
     * Upper bound on remembered custom colors; when it is exceeded, the oldest entries are dropped
     * first.
     */
    private static final int MAX_CUSTOM_COLORS = 5;

    public static boolean isTestVipEnabled() {
        return SPUtils.getInstance().getBoolean(KEY_TEST_VIP, false);
    }

    public static void setTestVipEnabled(boolean enabled) {
        SPUtils.getInstance().put(KEY_TEST_VIP, enabled);
    }

    /**
     * True when either the premium flag in AppState or the stored test switch is set.
     */
    public static boolean isVipActive() {
        return AppState.isPremium || isTestVipEnabled();
    }

    public static String getDateFormat() {
        String format = SPUtils.getInstance().getString(PrefKeys.DATE_FORMAT, DEFAULT_DATE_FORMAT);
        // A stored empty string also falls back to the default, not only a missing key.
        if (Utility.isNullOrEmpty(format)) {
            format = DEFAULT_DATE_FORMAT;
        }
        return format;
    }

    public static String getDatePattern() {
        return getDateFormat();
    }

    public static int getDefaultViewMode() {
        return DEFAULT_VIEW_MODE;
    }

    public static int getImageShowType() {
        return SPUtils.getInstance().getInt(KEY_IMAGE_SHOW_TYPE, PrefKeys.IMAGE_SHOW_FULL);
    }

    public static int getImageDisplayMode() {
        return getImageShowType();
    }

    public static int getImageSize() {
        return SPUtils.getInstance().getInt(PrefKeys.KEY_IMAGE_SIZE, PrefKeys.IMAGE_SIZE_NORMAL);
    }

    public static int getEditorConfig() {
        return getImageSize();
    }

    public static boolean isThirdPenHidden() {
        return SPUtils.getInstance().getBoolean(KEY_THIRD_PEN_HIDDEN, false);
    }

    /**
     * The list is stored as one comma-separated string. Each piece is trimmed and blank pieces are
     * skipped, so an empty preference gives an empty list.
     */
    public static List<String> getCustomColors() {
        List<String> colors = new ArrayList<>();
        String saved = SPUtils.getInstance().getString(KEY_CUSTOM_COLORS, "");
        for (String color : saved.split(",")) {
            if (!Utility.isNullOrEmpty(color.trim())) {
                colors.add(color.trim());
            }
        }
        return colors;
    }

    /**
     * Returns the color's 1-based position in the custom list, matched case-insensitively. An
     * unknown color is appended, the oldest entries are removed until at most five remain, the
     * list is saved, and the new size is returned. Example: with five colors stored, a new sixth
     * one is added, the first is removed, and 5 is returned as the new color's position.
     */
    public static int getColorIndex(String color) {
        List<String> colors = getCustomColors();
        for (int i = 0; i < colors.size(); i++) {
            if (colors.get(i).equalsIgnoreCase(color)) {
                return i + 1;
            }
        }
        colors.add(color);
        while (colors.size() > MAX_CUSTOM_COLORS) {
            colors.remove(0);
        }
        SPUtils.getInstance().put(KEY_CUSTOM_COLORS, String.join(",", colors));
        return colors.size();
    }

    public static TextStyle getFolderTextStyle(long folderId) {
        // The key is the prefix plus the id, so folder 12 reads folder_text_style_12. Missing,
        // empty or unparsable JSON yields null.
        String json = NoteDatabase.getInstance().getSystemParam(KEY_FOLDER_TEXT_STYLE + folderId);
        if (Utility.isNullOrEmpty(json)) {
            return null;
        }
        try {
            return GsonUtils.fromJson(json, TextStyle.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * A null style is ignored. Only the ten fields copied below go into the fresh TextStyle, so
     * only they are serialised to JSON and stored.
     */
    public static void saveFolderTextStyle(long folderId, TextStyle textStyle) {
        if (textStyle == null) {
            return;
        }
        TextStyle saved = new TextStyle();
        saved.align = textStyle.align;
        saved.backgroundColor = textStyle.backgroundColor;
        saved.fontColor = textStyle.fontColor;
        saved.fontName = textStyle.fontName;
        saved.fontPath = textStyle.fontPath;
        saved.fontSize = textStyle.fontSize;
        saved.isBold = textStyle.isBold;
        saved.isItalic = textStyle.isItalic;
        saved.isThrough = textStyle.isThrough;
        saved.isUnderline = textStyle.isUnderline;
        NoteDatabase.getInstance().saveSystemParam(KEY_FOLDER_TEXT_STYLE + folderId, GsonUtils.toJson(saved));
    }

    public static void applyStyleToFolder(long folderId, TextStyle textStyle) {
        saveFolderTextStyle(folderId, textStyle);
    }

    public static String getFolderBackground(long folderId) {
        // Reads the folder_background_ key for this folder id and passes the stored value through
        // getSafeString.
        return Utility.getSafeString(NoteDatabase.getInstance().getSystemParam(KEY_FOLDER_BACKGROUND + folderId));
    }

    public static void setFolderBackground(long folderId, String background) {
        NoteDatabase.getInstance().saveSystemParam(KEY_FOLDER_BACKGROUND + folderId, Utility.getSafeString(background));
    }

    /**
     * Alias that stores the path as the folder's background.
     */
    public static void setNoteBackgroundPath(long folderId, String path) {
        setFolderBackground(folderId, path);
    }
}
