/*
 * Base activity for the app's screens. Before the platform onCreate runs, onCreate applies the
 * locale, the status-bar mode and the theme named in preferences. It then sets up the shared
 * context, progress dialog and launch intent, and calls the subclass hooks initLayout,
 * initListeners and loadData in that order. Static helpers read color attributes from the current
 * theme and tell whether the saved theme is dark. The request methods for calendar, audio, storage
 * and media access keep one callback in permissionCallback and either run it at once when access
 * is held or ask the system; onRequestPermissionsResult then runs it for the three request codes
 * these methods use.
 */
package com.jaltavel.v1.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bytsh.bytshlib.base.ProgressDlg;
import com.bytsh.bytshlib.callback.IOnRequestPermissionCallback;
import com.bytsh.bytshlib.utilcode.util.SPUtils;
import com.bytsh.bytshlib.utility.LocaleUtils;
import com.bytsh.bytshlib.utility.StatusBarUtil;
import com.bytsh.bytshlib.utility.Utility;
import com.jaltavel.v1.utility.AppVariant;
import com.jaltavel.v1.vo.PrefKeys;

import diary.journal.mood.tracker.secretdiary.diarywithlock.R;

public abstract class BaseFragmentActivity extends AppCompatActivity {
    protected final String className = this.getClass().getName();
    protected Context context;
    protected Intent launchIntent;
    protected Bundle savedState;
    protected ProgressDlg progressDialog;
    protected IOnRequestPermissionCallback permissionCallback;

    /**
     * Resolves the attribute against this context's theme, and an attribute the theme does not
     * define yields 0; the TypedArray is recycled after reading, as the framework requires.
     */
    public static int getThemeColor(Context context, int themeColorId) {
        int[] attrs = {themeColorId};

        TypedArray ta = context.getTheme().obtainStyledAttributes(attrs);

        int themeColor = ta.getColor(0, 0);
        ta.recycle();
        return themeColor;
    }


    public static int getChartBarLineColor(Context context) {
        int[] attrs = {R.attr.tnChartBarLineColor};

        TypedArray ta = context.getTheme().obtainStyledAttributes(attrs);

        int themeColor = ta.getColor(0, 0);
        ta.recycle();
        return themeColor;
    }

    public static int getWhiteColor(Context context) {
        int[] attrs = {R.attr.tnWhiteColor};

        TypedArray ta = context.getTheme().obtainStyledAttributes(attrs);

        int themeColor = ta.getColor(0, 0);
        ta.recycle();
        return themeColor;
    }

    public static int getMainGrayColor(Context context) {
        return getThemeColor(context, R.attr.tnMainGrayColor);
    }

    public static int getMainColor(Context context) {
        int[] attrs = {R.attr.tnMainColor};
        TypedArray ta = context.getTheme().obtainStyledAttributes(attrs);

        int themeColor = ta.getColor(0, 0);
        ta.recycle();
        return themeColor;
    }

    public static int getStatusBarColor(Context context) {
        int[] attrs = {R.attr.tnStatusBarColor};

        TypedArray ta = context.getTheme().obtainStyledAttributes(attrs);

        int themeColor = ta.getColor(0, 0);
        ta.recycle();
        return themeColor;
    }

    public static int getTabBarBackgroundColor(Context context) {
        int[] attrs = {R.attr.tnTabBarBackgroundColor};

        TypedArray ta = context.getTheme().obtainStyledAttributes(attrs);

        int themeColor = ta.getColor(0, 0);
        ta.recycle();
        return themeColor;
    }

    public static int getTextHighlightColor(Context context) {
        int[] attrs = {R.attr.tnTextHighlightColor};

        TypedArray ta = context.getTheme().obtainStyledAttributes(attrs);

        int themeColor = ta.getColor(0, 0);
        ta.recycle();
        return themeColor;
    }

    public static String getCurrentTheme() {
        String theme = SPUtils.getInstance().getString(PrefKeys.THEME,
                "Default");
        return theme;
    }

    /**
     * Only the three names below count as dark; the default and any other saved theme are treated
     * as light.
     */
    public static boolean isDarkTheme() {
        String theme = SPUtils.getInstance().getString(PrefKeys.THEME,
                "Default");
        return "Dark".equals(theme) ||
                "dark_purple".equals(theme) ||
                "dark_cyan_green".equals(theme);
    }

    public static boolean isDarkThemeEnabled() {
        return isDarkTheme();
    }

    public static boolean isLightStatusBar() {
        return isDarkTheme();
    }

    public static boolean shouldTintIcons() {
        return isDarkTheme();
    }

    /**
     * This overload returns the status bar color rather than looking up an attribute passed in.
     */
    public static int getThemeColor(Context context) {
        return getStatusBarColor(context);
    }

    public void onBackClick(View v) {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Saved before anything else so subclasses can read it from initLayout or loadData.
        savedState = savedInstanceState;
        LocaleUtils.setCurrentLocale(this);
        // No need to check for light status bar if using dark theme.
        if (!isDarkTheme()) {
            // XOR flips the light-status-bar flag against the current flags, so a flag that is
            // already set gets cleared and the other flags are kept; the else branch instead
            // replaces all flags with that one flag.
            if (AppVariant.isDiaryPackage() && !isDarkTheme()) {
                getWindow().getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR ^ getWindow().getDecorView().getSystemUiVisibility());
            } else {
                getWindow().getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        }

        // Theme saved in preferences (Default if unset)
        String theme = SPUtils.getInstance().getString(PrefKeys.THEME,
                "Default");

        // Set the style from the theme
        int themeStyleId = this.getResources()
                .getIdentifier(
                        "Theme_" + theme, "style",
                        this.getPackageName());
        // getIdentifier returns 0 when no style is named "Theme_" plus the saved name; a saved
        // value of Dark looks up Theme_Dark, and a missing style falls back to Theme_Default.
        if (themeStyleId == 0) {
            // Resource doesn't exist, default to default
            themeStyleId = this.getResources()
                    .getIdentifier(
                            "Theme_Default", "style",
                            this.getPackageName());
        }

        // The theme is set before super.onCreate so the window and the views inflated later use
        // it.
        setTheme(themeStyleId);

        // Hook for subclasses, run after the theme is set and before the platform onCreate.
        configureTheme();


        super.onCreate(savedInstanceState);
        // context, progressDialog and launchIntent are assigned only here, after super.onCreate,
        // so the subclass hooks below can use them but configureTheme cannot.
        this.context = this;
        this.progressDialog = new ProgressDlg(this);
        this.launchIntent = this.getIntent();

        StatusBarUtil.setColor(this, BaseFragmentActivity.getStatusBarColor(context), 1);
        // Fixed order: the layout comes first so listeners can find their views, and data loading
        // comes last.
        this.initLayout();
        this.initListeners();
        this.loadData();
    }

    public void configureTheme() {

    }

    public abstract void initLayout();

    public abstract void initListeners();

    public abstract void loadData();


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the codes used by the request methods below are handled; the superclass call above
        // already received every result.
        if (requestCode == 256 ||
                requestCode == 257 ||
                requestCode == 16781568) {
            // Only the first grant result is read, so for a request covering several permissions
            // the outcome follows the first one listed. A denial shows a toast and leaves the
            // callback uncalled.
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (this.permissionCallback != null) {
                    this.permissionCallback.onPermissionSuccess();
                }
            } else {
                Utility.toastMakeError(context, getResources().getString(com.bytsh.bytshlib.R.string.no_permission));
            }
        }
    }

    public void requestCalendarPermission(IOnRequestPermissionCallback permissionCallback) {
        this.permissionCallback = permissionCallback;
        // Only write access is checked, but both write and read calendar permissions are
        // requested; context is this activity, so the cast holds.
        if (androidx.core.content.ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
            androidx.core.app.ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR}
                    , 16781568);
        } else {
            this.permissionCallback.onPermissionSuccess();
        }
    }

    public void requestAudioPermission(IOnRequestPermissionCallback permissionCallback) {
        this.permissionCallback = permissionCallback;
        if (androidx.core.content.ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            androidx.core.app.ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO},
                    257);
        } else {
            this.permissionCallback.onPermissionSuccess();
        }
    }

    public void requestStoragePermission(IOnRequestPermissionCallback permissionCallback) {
        this.permissionCallback = permissionCallback;
        // From API 33 the callback runs with no check and no request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissionCallback.onPermissionSuccess();
        } else {
            int permissionCheck2 = androidx.core.content.ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            int permissionCheck3 = androidx.core.content.ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE);
            if (permissionCheck2 != PackageManager.PERMISSION_GRANTED
                    || permissionCheck3 != PackageManager.PERMISSION_GRANTED) {
                androidx.core.app.ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE},
                        256);
            } else {
                this.permissionCallback.onPermissionSuccess();
            }
        }
    }

    public void requestMediaPermission(IOnRequestPermissionCallback permissionCallback) {
        this.permissionCallback = permissionCallback;
        // On API 33 and above, images, video and camera must all be granted for the callback to
        // run at once, and otherwise only the two media permissions are requested. Below 33,
        // storage read, storage write and camera are checked, and the two storage permissions are
        // requested.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            int permissionCheck3;
            int permissionCheck4;
            int permissionCheck5;

            permissionCheck3 = androidx.core.content.ContextCompat.checkSelfPermission(context, Manifest.permission.READ_MEDIA_IMAGES);

            permissionCheck4 = androidx.core.content.ContextCompat.checkSelfPermission(context, Manifest.permission.READ_MEDIA_VIDEO);

            permissionCheck5 = androidx.core.content.ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA);

            if (permissionCheck3 != PackageManager.PERMISSION_GRANTED
                    || permissionCheck4 != PackageManager.PERMISSION_GRANTED
                    || permissionCheck5 != PackageManager.PERMISSION_GRANTED) {
                androidx.core.app.ActivityCompat.requestPermissions(this, new String[]{
                                Manifest.permission.READ_MEDIA_IMAGES,
                                Manifest.permission.READ_MEDIA_VIDEO
                        },
                        256);
            } else {
                permissionCallback.onPermissionSuccess();
            }
        } else {
            int permissionCheck2 = androidx.core.content.ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            int permissionCheck3 = androidx.core.content.ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE);
            int permissionCheck4 = androidx.core.content.ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA);

            if (permissionCheck2 != PackageManager.PERMISSION_GRANTED
                    || permissionCheck3 != PackageManager.PERMISSION_GRANTED
                    || permissionCheck4 != PackageManager.PERMISSION_GRANTED) {
                androidx.core.app.ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE},
                        256);
            } else {
                permissionCallback.onPermissionSuccess();
            }
        }

    }

    /**
     * Expects the current layout to contain btn_common_right, so it must be called after
     * setContentView.
     */
    protected void setRightText(String rightText, View.OnClickListener listener) {
        TextView tv = (TextView) this.findViewById(R.id.btn_common_right);
        tv.setVisibility(View.VISIBLE);
        tv.setText(rightText);
        tv.setOnClickListener(listener);
    }

    protected void setRightIcon(int drawableResId, View.OnClickListener listener) {
        ImageView imageView = (ImageView) this.findViewById(R.id.img_common_right);
        imageView.setVisibility(View.VISIBLE);
        imageView.setImageDrawable(getResources().getDrawable(drawableResId));
        imageView.setOnClickListener(listener);
    }

    /**
     * XOR toggles the light-status-bar flag on each call, so two calls restore the original flags.
     */
    public void toggleStatusBarLight() {
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR ^ getWindow().getDecorView().getSystemUiVisibility());
    }

    protected void setTitleRes(int stringId) {
        setTitleText(this.getResources().getString(stringId));
    }

    /**
     * A layout without the common title view still gets the window title set.
     */
    protected void setTitleText(String str) {
        TextView tv = (TextView) this.findViewById(R.id.txv_common_title);
        if (tv != null) {
            tv.setText(str);
        }
        this.setTitle(str);
    }
}
