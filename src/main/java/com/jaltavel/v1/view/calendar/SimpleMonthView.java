/*
 * Plain View with the two standard constructors and no drawing of its own; remindStatics is
 * static, so every instance and all other code share one list of SimpleRemindStaticsModel entries.
 */
package com.jaltavel.v1.view.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.jaltavel.v1.vo.SimpleRemindStaticsModel;

import java.util.ArrayList;

public class SimpleMonthView extends View {
    public static ArrayList<SimpleRemindStaticsModel> remindStatics = new ArrayList<>();

    public SimpleMonthView(Context context) {
        super(context);
    }

    public SimpleMonthView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
