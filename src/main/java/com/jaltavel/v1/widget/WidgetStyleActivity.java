/*
 * Shows a grid of home-screen widget styles and asks the launcher to pin the chosen one, closing
 * with RESULT_OK once the pin callback broadcast comes back. loadData fills widgetStyles, the
 * adapter draws from that same list, a grid click marks exactly one entry selected, and the Add
 * button passes that entry to requestPinWidget. When the launcher refuses, control moves to the
 * manufacturer-specific settings helpers, each of which falls back to the app-details page. The
 * static launch methods choose between this screen and HowAddWidgetActivity. initLayout may load a
 * note into AppState.currentProfile, and onDestroy clears it; the receiver registered in
 * initListeners is likewise unregistered in onDestroy.
 */
package com.jaltavel.v1.widget;

import android.app.Activity;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.Color;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bytsh.bytshlib.base.BaseNewAdapter;
import com.bytsh.bytshlib.utility.Utility;
import com.jaltavel.binding.ActivityWidgetStyleBinding;
import com.jaltavel.v1.activity.BaseThisActivity;
import com.jaltavel.v1.activity.HowAddWidgetActivity;
import com.jaltavel.v1.activity.MainActivity;
import com.jaltavel.v1.data.NoteDatabase;
import com.jaltavel.v1.utility.AnalyticsUtils;
import com.jaltavel.v1.utility.AppState;
import com.jaltavel.v1.vo.PrefKeys;

import diary.journal.mood.tracker.secretdiary.diarywithlock.R;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Relies on BaseThisActivity to call initLayout, initListeners and loadData and to supply the
 * context and launchIntent fields used throughout.
 */
public class WidgetStyleActivity extends BaseThisActivity {
    /**
     * Shared by the PendingIntent built in requestPinWidget and the IntentFilter in initListeners;
     * both must use the same string or the success receiver never fires.
     */
    final String createWidgetSuccessAction = "create_widget_success";

    ActivityWidgetStyleBinding binding;

    /**
     * One selectable style; selected is driven by grid clicks, and dark switches the adapter to
     * light text colours.
     */
    class WidgetStyleItem {
        public String iconName;
        public String providerName;
        public boolean selected;
        public boolean dark;

        /**
         * Resolves providerName inside this package by reflection and returns null when no such
         * class exists, which makes requestPinWidget return without doing anything.
         */
        public Class<?> getProviderClass() {
            try {
                return Class.forName("com.jaltavel.v1.widget." + providerName);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
            return null;
        }

        /**
         * Looks the icon up by name among mipmap resources; Resources.getIdentifier returns 0 when
         * the name is not found.
         */
        public int getIconResId(Context context) {
            return context.getResources().getIdentifier(iconName, "mipmap", context.getPackageName());
        }
    }

    /**
     * Order here is display order, and grid positions index straight into it.
     */
    ArrayList<WidgetStyleItem> widgetStyles = new ArrayList<>();
    WidgetStyleAdapter adapter;

    public WidgetStyleActivity() {
    }


    /**
     * Opens the system app-details page through a package: URI; on API levels at or below FROYO it
     * names the settings component and passes the package as an extra instead.
     */
    public static void  openAppDetailsSettings(Activity activity) {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.fromParts("package", activity.getPackageName(), null);

            intent.setData(uri);
        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
            intent.setAction(Intent.ACTION_VIEW);
            intent.setClassName("com.android.settings",
                    "com.android.settings.InstalledAppDetails");
            intent.putExtra("com.android.settings.ApplicationPkgName",
                    activity.getPackageName());
        }
        activity.startActivity(intent);
    }

    /**
     * Targets a vendor permission screen by explicit component. If startActivity throws, for
     * example because that component is not installed, it drops to openAppInfoFallback; the LG,
     * Meizu, OPPO, Sony and Xiaomi helpers below follow the same pattern.
     */
    public static void openHuaweiPermissionSettings(Activity activity) {
        try {
            Intent localIntent = new Intent();
            localIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            String packageName = activity.getApplicationInfo().packageName;
            localIntent.putExtra("packageName", packageName);
            ComponentName comp = new ComponentName("com.huawei.systemmanager", "com.huawei.permissionmanager.ui.MainActivity");
            localIntent.setComponent(comp);
            activity.startActivity(localIntent);
        } catch (Exception e) {
            e.printStackTrace();
            openAppInfoFallback(activity);
        }
    }

    public static void openLgPermissionSettings(Activity activity) {
        try {
            Intent localIntent = new Intent("android.intent.action.MAIN");
            localIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            String packageName = activity.getPackageName();
            localIntent.putExtra("packageName", packageName);
            ComponentName comp = new ComponentName("com.android.settings", "com.android.settings.Settings$AccessLockSummaryActivity");
            localIntent.setComponent(comp);
            activity.startActivity(localIntent);
        } catch (Exception e) {
            e.printStackTrace();
            openAppInfoFallback(activity);
        }
    }

    public static void openMeizuSecuritySettings(Activity activity) {
        try {
            // Uses an action plus the default category rather than an explicit component, so
            // resolution is left to whichever activity handles that action.
            Intent localIntent = new Intent("com.meizu.safe.security.SHOW_APPSEC");
            localIntent.addCategory(Intent.CATEGORY_DEFAULT);
            localIntent.putExtra("packageName", activity.getPackageName());
            activity.startActivity(localIntent);
        } catch (Exception e) {
            e.printStackTrace();
            openAppInfoFallback(activity);
        }
    }

    public static void openOppoPermissionSettings(Activity activity) {
        try {
            Intent localIntent = new Intent();
            localIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            String packageName = activity.getPackageName();
            localIntent.putExtra("packageName", packageName);
            ComponentName comp = new ComponentName("com.coloros.securitypermission",
                    "com.coloros.securitypermission.permission.PermissionAppAllPermissionActivity");
            localIntent.setComponent(comp);
            activity.startActivity(localIntent);
        } catch (Exception e) {
            e.printStackTrace();
            openAppInfoFallback(activity);
        }
    }

    public static void openSonyCtaSettings(Activity activity) {
        try {
            Intent localIntent = new Intent();
            localIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            String packageName = activity.getPackageName();
            localIntent.putExtra("packageName", packageName);
            ComponentName comp = new ComponentName("com.sonymobile.cta", "com.sonymobile.cta.SomcCTAMainActivity");
            localIntent.setComponent(comp);
            activity.startActivity(localIntent);
        } catch (Exception e) {
            e.printStackTrace();
            openAppInfoFallback(activity);
        }
    }

    /**
     * Model strings choose the screen: a model containing "Y85" but not "Y85A", or one containing
     * "vivo Y53L", opens the tab activity with tabId "1", and any other model opens the detail
     * activity with its own action. This helper has no try/catch, so it never reaches
     * openAppInfoFallback.
     */
    public static void openVivoPermissionSettings(Activity activity) {
        if (Build.MODEL.contains("Y85") && !Build.MODEL.contains("Y85A")) {
            Intent localIntent = new Intent();
            localIntent.setClassName("com.vivo.permissionmanager",
                    "com.vivo.permissionmanager.activity.PurviewTabActivity");
            localIntent.putExtra("packagename",
                    activity.getPackageName());
            localIntent.putExtra("tabId", "1");
            activity.startActivity(localIntent);
        } else if (Build.MODEL.contains("vivo Y53L")) {
            Intent localIntent = new Intent();

            localIntent.setClassName("com.vivo.permissionmanager",
                    "com.vivo.permissionmanager.activity.PurviewTabActivity");
            localIntent.putExtra("packagename",
                    activity.getPackageName());
            localIntent.putExtra("tabId", "1");
            activity.startActivity(localIntent);
        } else {
            Intent localIntent = new Intent();
            localIntent.setClassName("com.vivo.permissionmanager",
                    "com.vivo.permissionmanager.activity.SoftPermissionDetailActivity");
            localIntent.setAction("secure.intent.action.softPermissionDetail");
            localIntent.putExtra("packagename",
                    activity.getPackageName());
            activity.startActivity(localIntent);
        }
    }

    public static void openXiaomiPermissionEditor(Activity activity) {
        try {
            Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
            intent.putExtra("extra_pkgname", activity.getPackageName());
            intent.setComponent(new ComponentName("com.miui.securitycenter", "com.miui.permcenter.permissions.PermissionsEditorActivity"));
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            openAppInfoFallback(activity);
        }
    }

    /**
     * Logs the analytics event, then, only on API 26 or later and only when the launcher supports
     * pin requests, asks the launcher to pin providerClass. If either check fails the method
     * returns silently.
     */
    private void requestPinWidget(int iconResId, Class providerClass) {
        if (providerClass == null) {
            return;
        }
        AnalyticsUtils.logEvent("CREATE_NEW_WIDGET");
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(getBaseContext());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (appWidgetManager.isRequestPinAppWidgetSupported()) {
                ShortcutManager mShortcutManager = getSystemService(ShortcutManager.class);

                //当点击应用图标时候 的动作(此处为打开应用)
                Intent shortcutInfoIntent = new Intent(this, MainActivity.class);
                shortcutInfoIntent.setAction(Intent.ACTION_VIEW);//action必须设置，不然报错
                //构造桌面图标
                ShortcutInfo shortcutInfo = new ShortcutInfo
                        .Builder(this, Utility.getGUID() + System.currentTimeMillis())
                        .setShortLabel("my-shortcut" + System.currentTimeMillis())
                        .setLongLabel("my-shortcut" + System.currentTimeMillis())
                        .setIcon(Icon.createWithResource(this, iconResId))
                        .setIntent(shortcutInfoIntent)
                        .build();
                // The resulting intent is used only as the broadcast carrier for the success
                // callback; its action is overwritten next so the receiver registered in
                // initListeners matches it.
                Intent pinnedShortcutCallbackIntent = mShortcutManager.createShortcutResultIntent(shortcutInfo);

                pinnedShortcutCallbackIntent.setAction(createWidgetSuccessAction);
                // Request code 0 with FLAG_UPDATE_CURRENT means every call reuses the same
                // PendingIntent slot and replaces the previous extras. The platform sends this
                // callback only after the user actually places the widget.
                PendingIntent successCallback = PendingIntent.getBroadcast(context, 0,
                        pinnedShortcutCallbackIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                Bundle b = new Bundle();
                b.putInt("xxxx", 0);
                // Returns false when the launcher rejects the request. In that case the user is
                // sent to vendor settings, where a permission may block widget placement.
                boolean sss = appWidgetManager.requestPinAppWidget(new ComponentName(context, providerClass), b, successCallback);
                if (!sss) {
                    Toast.makeText(this, "Widget添加失败", Toast.LENGTH_SHORT).show();
                    openManufacturerPermissionSettings(this);
                }
            }
        }
    }

    /**
     * Final fallback. A failure to start even this page is caught and printed, so no helper in
     * this chain throws past here.
     */
    private static void openAppInfoFallback(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
        intent.setData(uri);
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 根据厂商调用相应的设置方法
     */
    public static void openManufacturerPermissionSettings(Activity activity) {
        // Matching is exact and case-sensitive against Build.MANUFACTURER, so a value such as
        // "Huawei" or "xiaomi" falls through to the default app-details page.
        switch (Build.MANUFACTURER) {
            case "HUAWEI":
                openHuaweiPermissionSettings(activity);
                break;
            case "Meizu":
                openMeizuSecuritySettings(activity);
                break;
            case "Xiaomi":
                openXiaomiPermissionEditor(activity);
                break;
            case "Sony":
                openSonyCtaSettings(activity);
                break;
            case "OPPO":
                openOppoPermissionSettings(activity);
                break;
            case "vivo":
                openVivoPermissionSettings(activity);
                break;
            case "LG":
                openLgPermissionSettings(activity);
                break;
            default:
                openAppDetailsSettings(activity);
                Log.e("goToSetting", "目前暂不支持此系统");
                break;
        }
    }

    public static boolean isSamsung() {
        // Locale.ROOT keeps the lower-casing independent of the device language, so the "samsung"
        // substring check behaves the same under every locale.
        return Utility.getSafeString(Build.MANUFACTURER).toLowerCase(Locale.ROOT).contains("samsung");
    }

    /**
     * Only Samsung devices on API 26 or later get the in-app pin flow; every other device is
     * routed to the instructions screen by launchWithNoteId.
     */
    public static boolean isPinWidgetSupported() {
        return isSamsung()
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    public static void launchForNewWidget(Context context) {
        // Passes 0, which initLayout treats like a missing id because it only loads notes for ids
        // above 0.
        launchWithNoteId(context, 0);
    }

    /**
     * The cast to Activity means context must be an Activity whenever the pin flow is supported.
     * The result comes back under PrefKeys.REQUEST_CODE_WIDGET_STYLE once the success receiver
     * finishes this screen.
     */
    public static void launchWithNoteId(Context context, long noteId) {
        if (isPinWidgetSupported()) {
            Intent intent = new Intent(context, WidgetStyleActivity.class);
            intent.putExtra("noteId", noteId);
            ((Activity) context).startActivityForResult(intent, PrefKeys.REQUEST_CODE_WIDGET_STYLE);
        } else {
            HowAddWidgetActivity.launch(context);
        }
    }

    @Override
    public void initListeners() {
        setTitleRes(R.string.small_widget);

        binding.btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pins the first selected item only; the click handler below keeps at most one
                // item selected, so there is never a second one to consider.
                boolean hasSelect = false;
                for (WidgetStyleItem item : widgetStyles) {
                    if (item.selected) {
                        hasSelect = true;
                        requestPinWidget(item.getIconResId(context), item.getProviderClass());
                        break;
                    }
                }
                if (!hasSelect) {
                    Utility.toastMakeError(context, getString(R.string.please_select_widget_style));
                }
            }
        });
        binding.gridData.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clearing every flag before setting one enforces single selection;
                // notifyDataSetChanged then redraws all cells so the old border disappears.
                for (WidgetStyleItem item : widgetStyles) {
                    item.selected = false;
                }
                widgetStyles.get(position).selected = true;
                adapter.notifyDataSetChanged();
            }
        });

        IntentFilter filter = new IntentFilter();
        filter.addAction(createWidgetSuccessAction);
        // Registered here and unregistered in onDestroy. unregisterReceiver throws
        // IllegalArgumentException if this registration never happened, so the two calls must stay
        // paired.
        registerReceiver(createWidgetSuccessReceiver, filter);
    }

    @Override
    public void loadData() {
        int col = 1;
        for (int i = col; i <= 6; i++) {
            WidgetStyleItem item = new WidgetStyleItem();
            item.iconName = "ic_widget_0" + i;
            // %02d pads to two digits, so i = 3 gives "AppWidget03Provider". That name must match
            // a class in com.jaltavel.v1.widget for getProviderClass to find it.
            item.providerName = String.format("AppWidget%02dProvider", i);
            widgetStyles.add(item);
        }
        WidgetStyleItem item07 = new WidgetStyleItem();
        item07.iconName = "ic_widget_07";
        item07.providerName = String.format("AppWidget%02dProvider", 7);
        item07.dark = true;
        // Inserting at 2 and then at 3 yields the grid order 01, 02, 07, 08, 03, 04, 05, 06, eight
        // items in total; the index-3 insert counts item07 already being at 2.
        widgetStyles.add(2, item07);

        WidgetStyleItem item08 = new WidgetStyleItem();
        item08.iconName = "ic_widget_08";
        item08.providerName = String.format("AppWidget%02dProvider", 8);
        widgetStyles.add(3, item08);

        // Created only after the list is complete, because getCount and getView read widgetStyles
        // directly.
        adapter = new WidgetStyleAdapter(context);
        binding.gridData.setAdapter(adapter);
    }

    /**
     * Backed directly by the activity's widgetStyles rather than by its own copy, so list changes
     * show after notifyDataSetChanged. getItem and getItemId return constant placeholders, and
     * click handling uses the position instead.
     */
    class WidgetStyleAdapter extends BaseNewAdapter {
        public WidgetStyleAdapter(Context context) {
            setInflater(context);
        }

        @Override
        public int getCount() {
            return widgetStyles.size();
        }

        @Override
        public Object getItem(int arg0) {
            return null;
        }

        @Override
        public long getItemId(int arg0) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup arg2) {
            WidgetStyleItem item = widgetStyles.get(position);
            // Views are recycled, so every visual property below is reassigned on each call;
            // skipping one would leak state from the previous item drawn into this view.
            if (convertView == null) {
                convertView = getView(R.layout.item_adapter_widget_item);
            }
            TextView tvTitle = ((TextView) convertView.findViewById(R.id.tv_title));
            LinearLayout llNoteInfo = ((LinearLayout) convertView.findViewById(R.id.ll_container));

            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) llNoteInfo.getLayoutParams();
            // Two cells share the screen width after subtracting Utility.dip2px(mCtx, 80) pixels.
            // If that value is 240 on a 1080-pixel-wide screen, each cell is (1080 − 240) × 0.5 =
            // 420 pixels square.
            int widthItem = (int) ((mCtx.getResources().getDisplayMetrics().widthPixels - Utility.dip2px(mCtx,
                    80)) * 0.5f);
            lp.width = widthItem;
            lp.height = widthItem;

            View imgMainBackground = convertView.findViewById(R.id.img_background);
            imgMainBackground.setBackgroundResource(item.getIconResId(mCtx));
            imgMainBackground.getLayoutParams().width = lp.width;
            imgMainBackground.getLayoutParams().height = lp.width;
            View root = convertView.findViewById(R.id.rl_container);
            if (item.selected) {
                root.setBackgroundResource(R.drawable.shape_blue_border);
            } else {
                // Resource 0 removes the selection border from a recycled view that was previously
                // selected.
                root.setBackgroundResource(0);
            }

            // The default colour is set before the dark check so a recycled view from a dark item
            // does not keep its white title.
            tvTitle.setTextColor(Color.parseColor("#382A16"));
            String descColor = "#73695A";
            if (item.dark) {
                descColor = "#BCBCBC";
                tvTitle.setTextColor(Color.parseColor("#ffffff"));
            }
            // Recolours only TextViews that are direct children of LinearLayouts directly inside
            // ll_container; text nested any deeper keeps its layout colour.
            for (int i = 0; i < llNoteInfo.getChildCount(); i++) {
                if (llNoteInfo.getChildAt(i) instanceof LinearLayout) {
                    LinearLayout layout = (LinearLayout) llNoteInfo.getChildAt(i);
                    for (int j = 0; j < layout.getChildCount(); j++) {
                        if (layout.getChildAt(j) instanceof TextView) {
                            ((TextView) layout.getChildAt(j)).setTextColor(Color.parseColor(descColor));
                        }
                    }
                }
            }
            return convertView;
        }
    }

    /**
     * Fires when the launcher sends the pin callback. It sets RESULT_OK for launchWithNoteId's
     * caller, finishes the activity and shows the success toast.
     */
    BroadcastReceiver createWidgetSuccessReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (createWidgetSuccessAction.equals(action)) {
                WidgetStyleActivity.this.setResult(RESULT_OK);
                finish();
                Utility.toastMakeSuccess(WidgetStyleActivity.this.context,
                        getString(R.string.add_success));
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the note that initLayout put into shared state, so other screens do not see it
        // after this one closes.
        unregisterReceiver(createWidgetSuccessReceiver);
        AppState.currentProfile = null;
    }

    @Override
    public void initLayout() {
        binding = ActivityWidgetStyleBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // A missing extra yields -1 and launchForNewWidget passes 0; neither passes the > 0 check,
        // so a note is looked up only for a real id.
        long noteId = launchIntent.getLongExtra("noteId", -1);
        if (noteId > 0) {
            AppState.currentProfile = NoteDatabase.getInstance().getNoteById(noteId);
        }
    }

}
