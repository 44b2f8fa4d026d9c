/*
 * Settings screen that wires each row to its action: dark-mode toggle, language and date-format
 * choosers, lock screen, rating, feedback, sharing and a hidden export of all notes. The dark-mode
 * toggle saves the new state, applies it through AppCompatDelegate and recreates the screen. It
 * also sets the static needsRefresh flag, which survives that recreation. When the user leaves by
 * either back path, a set flag triggers MainActivity.restartTask. Holding the version row unlocks
 * the export row, and the unlock is kept in preferences.
 */
package com.jaltavel.v1.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

import com.bytsh.bytshlib.share2.Share2;
import com.bytsh.bytshlib.utilcode.util.SPUtils;
import com.bytsh.bytshlib.utility.LocaleUtils;
import com.bytsh.bytshlib.utility.StatusBarUtil;
import com.bytsh.bytshlib.utility.Utility;
import com.jaltavel.binding.SettingBinding;
import com.jaltavel.v1.data.ExportHelper;
import com.jaltavel.v1.utility.AnalyticsUtils;
import com.jaltavel.v1.utility.AppSettings;
import com.jaltavel.v1.utility.AppState;
import com.jaltavel.v1.view.DialogHelper;
import com.jaltavel.v1.view.FeedbackDialog;
import com.jaltavel.v1.vo.PrefKeys;

import diary.journal.mood.tracker.secretdiary.diarywithlock.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class SettingActivity extends BaseThisActivity {

    /**
     * Static so it survives recreate(), which discards instance fields; both back handlers read
     * it.
     */
    static boolean needsRefresh = false;
    SettingBinding binding;

    public static void start(Context context){
        Intent intent = new Intent(context, SettingActivity.class);
        context.startActivity(intent);
    }

    /**
     * 0 for day and 1 for night, the same values kept under DARK_MODE in preferences.
     */
    int darkModeState = 0;
    private void updateSwitchIcon(int state) {
        if(state == 0){
            binding.imgDayNight.setImageResource(R.mipmap.ic_switch_off);
        }
        else{
            binding.imgDayNight.setImageResource(R.mipmap.ic_switch_on);
        }

    }
    /**
     * Previews the chosen date pattern by formatting the current date with it; a pattern of
     * dd/MM/yyyy shows today's date in that layout.
     */
    final void updateDate(){
        String dateStr = AppSettings.getDateFormat();
        SimpleDateFormat sdf = new SimpleDateFormat(dateStr);
        binding.tvDateFormat.setText(sdf.format(new Date()));
    }

    @Override
    public void initListeners() {
        setTitleRes(R.string.set);
        String curLangName = LocaleUtils.getCurrentLangName(context);
        if(!Utility.isNullOrEmpty(curLangName)){
            binding.tvLanguage.setText(curLangName);
        }

        // popup language only if it is the major languages in this app.
        binding.llLanguage.setVisibility(View.GONE);
        // The row hidden just above is shown only when the device language code begins with one of
        // these codes; "en" shows it, while "nl" keeps it hidden.
        String[] majorLanguages = new String[]{"en","de", "es", "in", "ja", "pt", "th", "zh",
                "ar", "ru", "fr", "fil", "ko", "tr", "hi", "vi"};
        Locale defLocale = Locale.getDefault();
        for(String lang: majorLanguages){
            if(defLocale.getLanguage().startsWith(lang)){
                binding.llLanguage.setVisibility(View.VISIBLE);
                break;
            }
        }

        darkModeState = SPUtils.getInstance().getInt(PrefKeys.DARK_MODE, 0);
        updateSwitchIcon(darkModeState);

        binding.imgDayNight.setOnClickListener(v->{
            AppState.dayNightSwitched = true;
            if(darkModeState==0){
                darkModeState =1;
                androidx.appcompat.app.AppCompatDelegate.setDefaultNightMode(2); // night mode on
                AnalyticsUtils.logEvent("DARKMODE_ENABLE");
            }
            else{
                darkModeState =0;
                androidx.appcompat.app.AppCompatDelegate.setDefaultNightMode(1); // night mode off
            }
            // The flag and the saved state are written before recreate(), because the recreated
            // screen reads DARK_MODE again in initListeners.
            needsRefresh = true;
            SPUtils.getInstance().put(PrefKeys.DARK_MODE, darkModeState);

            updateSwitchIcon(darkModeState);

            recreate();
        });
        binding.llLanguage.setOnClickListener(view -> {
            DialogHelper.showLanguageChooser(context, 1, new SettingHomeClickCallback(this));
        });
        binding.llLock.setOnClickListener(view->{
            LockActivity.start(context);
        });
        binding.llDateFormat.setOnClickListener(view -> {
            DialogHelper.showDateFormatChooser(context, new SettingItemClickCallback(this));
        });

        binding.llExportAllNote.setOnClickListener(view -> {
            ExportHelper.exportAllNotes(new SettingExportCallback(this));

        });

        binding.llRateUs.setOnClickListener(view -> {
            DialogHelper.showRateUsDialog(context, new SettingEmptyCallback(this));
        });

        binding.llFeedback.setOnClickListener(view -> {
            new FeedbackDialog(context).show();
        });

        binding.llShareApp.setOnClickListener(view -> {
            // Shares a plain-text store listing link, built from this app's package name, through
            // the system share sheet.
            new Share2.Builder(this)
                    .setTitle(getString(com.bytsh.bytshlib.R.string.app_name))
                    .setContentType("text/plain")
                    .setTextContent("https://play.google.com/store/apps/details?id=" + getPackageName())
                    .build()
                    .shareBySystem();
        });

        // holding the version row for 6 seconds unlocks exporting all notes
        binding.llVersion.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A press schedules a check 6000 ms later. Lifting or cancelling the touch clears
                // the pending flag, so the unlock only happens if the flag is still set when the
                // check runs.
                if(event.getAction()== MotionEvent.ACTION_DOWN){
                    exportUnlockPending =true;
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if(exportUnlockPending){
                                // The unlock is saved, so the export row is shown again whenever
                                // this screen is set up.
                                SPUtils.getInstance().put(PrefKeys.EXPORT_ALL_UNLOCKED, true);
                                binding.llExportAllNote.setVisibility(View.VISIBLE);
                                Utility.toastMakeSuccess(context, "unlock export all note");
                            }
                        }
                    }, 6000);
                }
                else if(event.getAction()== MotionEvent.ACTION_CANCEL || event.getAction()== MotionEvent.ACTION_UP){
                    exportUnlockPending = false;
                }
                // Returning false leaves the touch unconsumed, so the row's normal touch handling
                // still runs.
                return false;
            }
        });
        binding.tvVersion.setText("v"+ Utility.getAppVersion(context));

        updateDate();

        if(SPUtils.getInstance().getBoolean(PrefKeys.EXPORT_ALL_UNLOCKED, false)){
            binding.llExportAllNote.setVisibility(View.VISIBLE);
        }

    }

    boolean exportUnlockPending = false;
    @Override
    public void loadData() {

    }
    @Override
    public void onBackClick(View view) {
        super.onBackClick(view);
        if(needsRefresh){
            MainActivity.restartTask(context);
        }
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if(needsRefresh){
            MainActivity.restartTask(context);
        }

    }

    @Override
    public void initLayout() {
        binding=SettingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRootView());
        // The status bar is tinted only in the light theme.
        if(!BaseFragmentActivity.isDarkTheme()){
            StatusBarUtil.setColor(this, getColor(R.color.main_white_background), 1);
        }
    }


}
