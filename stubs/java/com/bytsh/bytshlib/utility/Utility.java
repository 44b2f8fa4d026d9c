// Stand-in for the maker's library com.bytsh.bytshlib (not served): static helpers for files, text, conversions, units, keyboard and toasts.
package com.bytsh.bytshlib.utility;

import android.content.Context;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Pattern;

public final class Utility {
    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$");
    private static final Set<String> VIDEO_EXTENSIONS = new HashSet<>(Arrays.asList(
            "mp4", "3gp", "3g2", "mkv", "webm", "avi", "mov", "wmv", "flv", "m4v", "mpg", "mpeg", "ts"));

    private Utility() {
    }

    public static void copyEntity(Object src, Object dst) {
        if (src == null || dst == null) {
            return;
        }
        for (Field from : src.getClass().getFields()) {
            if (Modifier.isStatic(from.getModifiers())) {
                continue;
            }
            try {
                Field to = dst.getClass().getField(from.getName());
                int mod = to.getModifiers();
                if (Modifier.isStatic(mod) || Modifier.isFinal(mod) || !to.getType().isAssignableFrom(from.getType())) {
                    continue;
                }
                to.set(dst, from.get(src));
            } catch (NoSuchFieldException | IllegalAccessException ignored) {
            }
        }
    }

    public static void copyFile(InputStream in, File dst) throws IOException {
        File parent = dst.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (InputStream is = in; OutputStream os = new FileOutputStream(dst)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = is.read(buffer)) != -1) {
                os.write(buffer, 0, n);
            }
        }
    }

    public static void copyFile(File src, File dst) throws IOException {
        copyFile(new FileInputStream(src), dst);
    }

    public static boolean copyFile(File src, File dst, boolean overwrite) {
        if (src == null || dst == null || !src.isFile()) {
            return false;
        }
        if (dst.exists() && !overwrite) {
            return false;
        }
        try {
            copyFile(src, dst);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public static int px2dip(Context context, float pxValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    public static String getAppVersion(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getFileExtends(String path) {
        return getFileExtends(path, false);
    }

    public static String getFileExtends(String path, boolean withDot) {
        if (path == null) {
            return "";
        }
        String name = path.substring(Math.max(path.lastIndexOf('/'), path.lastIndexOf('\\')) + 1);
        int dot = name.lastIndexOf('.');
        if (dot < 0) {
            return "";
        }
        return withDot ? name.substring(dot) : name.substring(dot + 1);
    }

    public static String getGUID() {
        return UUID.randomUUID().toString();
    }

    public static String getJsonConfig(Context context, String assetName) {
        try (InputStream is = context.getAssets().open(assetName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = is.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return "";
        }
    }

    public static String getLastFileName(String path, boolean withExtension) {
        if (path == null) {
            return "";
        }
        String name = path.substring(Math.max(path.lastIndexOf('/'), path.lastIndexOf('\\')) + 1);
        int dot = name.lastIndexOf('.');
        if (!withExtension && dot > 0) {
            return name.substring(0, dot);
        }
        return name;
    }

    public static String getNativeLangCode() {
        return Locale.getDefault().getLanguage();
    }

    public static String getResByStr(Context context, String name) {
        if (context == null || isNullOrEmpty(name)) {
            return "";
        }
        int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
        return id == 0 ? "" : context.getString(id);
    }

    public static boolean getSafeBoolean(Object value) {
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        if (value instanceof Number) {
            return ((Number) value).doubleValue() != 0;
        }
        if (value == null) {
            return false;
        }
        String s = value.toString().trim();
        return s.equalsIgnoreCase("true") || getSafeLong(s) != 0;
    }

    public static int getSafeInt32(Object value) {
        return (int) getSafeLong(value);
    }

    public static long getSafeLong(Object value) {
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        if (value instanceof Boolean) {
            return (Boolean) value ? 1 : 0;
        }
        if (value == null) {
            return 0;
        }
        String s = value.toString().trim();
        try {
            return Long.parseLong(s);
        } catch (NumberFormatException e) {
            try {
                return (long) Double.parseDouble(s);
            } catch (NumberFormatException e2) {
                return 0;
            }
        }
    }

    public static String getSafeString(Object value) {
        return value == null ? "" : value.toString();
    }

    public static int getWordCount(String text) {
        if (text == null) {
            return 0;
        }
        int count = 0;
        boolean inWord = false;
        for (int i = 0; i < text.length(); ) {
            int cp = text.codePointAt(i);
            i += Character.charCount(cp);
            if (Character.isWhitespace(cp) || Character.isSpaceChar(cp)) {
                inWord = false;
            } else if (isCjk(cp)) {
                count++;
                inWord = false;
            } else if (!inWord) {
                count++;
                inWord = true;
            }
        }
        return count;
    }

    private static boolean isCjk(int cp) {
        Character.UnicodeScript script = Character.UnicodeScript.of(cp);
        return script == Character.UnicodeScript.HAN || script == Character.UnicodeScript.HIRAGANA
                || script == Character.UnicodeScript.KATAKANA || script == Character.UnicodeScript.HANGUL;
    }

    public static void hiddenInput(Context context, View view) {
        if (context == null || view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void showInput(Context context, View view) {
        if (context == null || view == null) {
            return;
        }
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static boolean isEmail(String text) {
        return text != null && EMAIL.matcher(text.trim()).matches();
    }

    public static boolean isNullOrEmpty(String text) {
        return text == null || text.isEmpty();
    }

    public static boolean isVideo(String path) {
        return VIDEO_EXTENSIONS.contains(getFileExtends(path, false).toLowerCase(Locale.ROOT));
    }

    public static String timeParse(long ms) {
        long totalSeconds = ms / 1000;
        return String.format(Locale.ROOT, "%02d:%02d", totalSeconds / 60, totalSeconds % 60);
    }

    public static void toastMake(Context context, String text, int duration) {
        Toast.makeText(context, text, duration).show();
    }

    public static void toastMakeError(Context context, String text) {
        toastMake(context, text, Toast.LENGTH_SHORT);
    }

    public static void toastMakeSuccess(Context context, String text) {
        toastMake(context, text, Toast.LENGTH_SHORT);
    }
}
