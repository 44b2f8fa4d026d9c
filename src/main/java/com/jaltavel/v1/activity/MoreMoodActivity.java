/*
 * Lets the user pick one mood from the children of a container, where each child's tag holds its
 * mood value. The mood saved in preferences decides the initial selection. Tapping a child clears
 * every selection and selects that child. The OK button writes the choice back to preferences,
 * notifies the callback given to start, and closes the screen.
 */
package com.jaltavel.v1.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.bytsh.bytshlib.callback.IOnClickCallback;
import com.bytsh.bytshlib.utilcode.util.SPUtils;
import com.bytsh.bytshlib.utility.Utility;
import com.jaltavel.binding.ActivityMoreMoodBinding;
import com.jaltavel.v1.vo.PrefKeys;

import diary.journal.mood.tracker.secretdiary.diarywithlock.R;

public class MoreMoodActivity extends BaseThisActivity {
    ActivityMoreMoodBinding binding;

    //得到选择结果回调接口
    static IOnClickCallback callback;

    //用户选择的心情值
    String selectedMood = "";

    //点击中间心情
    private View.OnClickListener createMoodClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //先清空
                clearSelection();

                v.setSelected(true);
                // The tag string becomes the stored mood, so child tags must match the values
                // written under KEY_MOOD for the saved choice to reappear selected next time.
                selectedMood = Utility.getSafeString(v.getTag());
            }
        };
    }

    //清空原有的选择
    private void clearSelection() {
        // Every child is deselected before the tapped one is selected, so at most one mood is ever
        // marked.
        for (int x= 0; x< binding.llMoodContainer.getChildCount(); x++) {
            View child = binding.llMoodContainer.getChildAt(x);
            child.setSelected(false);
        }
    }


    /**
     * The callback is kept in a static field instead of the Intent. A later call to start replaces
     * it, and it stays set after this screen finishes.
     */
    public static void start(Context context, IOnClickCallback callback) {
        //保存回调
        MoreMoodActivity.callback = callback;
        Intent intent = new Intent(context, MoreMoodActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initLayout() {
        binding = ActivityMoreMoodBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void initListeners() {
        setTitleRes(R.string.mood);

        //读取已保存的心情值
        selectedMood = SPUtils.getInstance().getString(PrefKeys.KEY_MOOD, "default");

        //绑定所有的点击事件
        for (int x= 0; x< binding.llMoodContainer.getChildCount(); x++) {
            View view = binding.llMoodContainer.getChildAt(x);

            //检查是否是默认选择项
            if (Utility.getSafeString(view.getTag()).equals(selectedMood)) {
                // When no mood is saved, "default" is used, so the child tagged default starts
                // selected. If no tag matches the saved value, nothing starts selected, yet OK
                // still saves that value unchanged.
                view.setSelected(true);
            }
            // Each child gets its own listener object, but they all write the same selectedMood
            // field.
            view.setOnClickListener(createMoodClickListener());
        }

        //点击保存
        binding.tvOk.setOnClickListener((v) -> {
            //保存选择的值
            SPUtils.getInstance().put(PrefKeys.KEY_MOOD, selectedMood);

            //回调保存结果
            if (MoreMoodActivity.callback != null) {
                // The callback receives only the string "ok", so the receiver must read the chosen
                // mood back from preferences.
                MoreMoodActivity.callback.onClick("ok");
            }
            finish();
        });
    }

    @Override
    public void loadData() {

    }
}
