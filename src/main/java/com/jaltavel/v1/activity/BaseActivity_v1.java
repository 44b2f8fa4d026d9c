/*
 * Minimal base activity that fills in the lifecycle hooks: initLayout injects annotated views
 * through x.view(), while loadData and initListeners do nothing. It also stores strings in the
 * private preference file named "note" and offers a plain-text share helper.
 */
package com.jaltavel.v1.activity;

import android.content.Intent;
import android.content.SharedPreferences;

import com.bytsh.bytshlib.utility.Utility;
import com.bytsh.bytshlib.xutils.x;

import diary.journal.mood.tracker.secretdiary.diarywithlock.R;

public class BaseActivity_v1 extends BaseThisActivity {

    /**
     * Returns null when the key has never been stored.
     */
    public String getPref(String key) {
        return getSharedPreferences("note", MODE_PRIVATE).getString(
                key, null);
    }

    protected void injectViews() {
        x.view().inject(this);
    }

    public void putPref(String key, String value) {
        SharedPreferences.Editor editor =
                getSharedPreferences("note", MODE_PRIVATE).edit();
        editor.putString(key, value);
        // commit writes synchronously, so a getPref right after this call sees the new value.
        editor.commit();
    }

    @Override
    public void loadData() {

    }

    @Override
    public void initListeners() {

    }

    protected void shareText(String text) {
        try {
            Intent intent = new Intent();
            intent.setAction(android.content.Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_TEXT, text);
            intent.setType("text/plain");
            startActivity(intent);
        } catch (Exception ex) {
            // startActivity throws when nothing can handle the share, and that case shows an error
            // toast instead.
            Utility.toastMakeError(context, getResources().getString(R.string.share_err));
        }
    }

    @Override
    public void initLayout() {
        injectViews();
    }

    @Override
    public void configureTheme() {
        super.configureTheme();
    }
}
