/*
 * Finds a mipmap ID by name from the saved theme and mood; theme "default", mood 3 gives
 * "ic_default_mood_3", and a missing resource gives 0.
 */
package com.jaltavel.v1.utility;

import com.bytsh.bytshlib.utilcode.util.SPUtils;
import com.jaltavel.v1.MyApplication;
import com.jaltavel.v1.vo.PrefKeys;

public class MoodIcons {
    public static int getMoodIconRes(long moodValue) {
        String themes = SPUtils.getInstance().getString(PrefKeys.themeKey, "default");
        int moodIconRes = MyApplication.getInstance().getResources().getIdentifier("ic_" + themes + "_mood_" + moodValue, "mipmap", MyApplication.getInstance().getPackageName());
        return moodIconRes;
    }
}
