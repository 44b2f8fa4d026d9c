/*
 * Popup for choosing a mood from image tiles laid out in two rows. Each tile is a FrameLayout
 * whose tag is its mood id and whose second child is the check mark. show stores the starting id,
 * attaches the tile listeners, marks that tile, loads the icons and hooks dismissal. OK sets
 * confirmed before closing, so the dismiss listener skips "cancel" and the id is sent as a string;
 * any other close sends "cancel". The more-moods row opens another screen whose callback reloads
 * the icons.
 */
package com.jaltavel.v1.view;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.bytsh.bytshlib.callback.IOnClickCallback;
import com.bytsh.bytshlib.utility.Utility;
import com.jaltavel.binding.DialogChooseMoodBinding;
import com.jaltavel.v1.activity.MoreMoodActivity;
import com.jaltavel.v1.utility.MoodIcons;

public class MoodDialog extends BasePopupView {
    DialogChooseMoodBinding binding;
    /**
     * Mood id of the last tapped tile, or the id passed to show until a tile is tapped.
     */
    int selectedMoodId;
    /**
     * Set only by OK and before dismiss, so the dismiss listener knows not to report cancel.
     */
    boolean confirmed = false;

    public MoodDialog(Context context) {
        super(context);
    }

    private View.OnClickListener createItemClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedMoodId = Utility.getSafeInt32(v.getTag());
                highlightSelected(selectedMoodId);
            }
        };
    }

    /**
     * Hides every check mark, then shows the one whose tile tag equals moodId, so an id matching
     * no tile leaves all of them hidden. Children that are not FrameLayouts are skipped.
     */
    private void highlightSelected(final int moodId) {
        for (int i = 0; i < binding.llMoodContainer.getChildCount(); i++) {
            if (binding.llMoodContainer.getChildAt(i) instanceof FrameLayout) {
                FrameLayout frameLayout = (FrameLayout) binding.llMoodContainer.getChildAt(i);
                ((ImageView) frameLayout.getChildAt(1)).setVisibility(View.GONE);
                if (Utility.getSafeInt32(frameLayout.getTag()) == moodId) {
                    ((ImageView) frameLayout.getChildAt(1)).setVisibility(View.VISIBLE);
                }
            }
        }
        for (int i = 0; i < binding.llMoodContainer1.getChildCount(); i++) {
            if (binding.llMoodContainer1.getChildAt(i) instanceof FrameLayout) {
                FrameLayout frameLayout = (FrameLayout) binding.llMoodContainer1.getChildAt(i);
                ((ImageView) frameLayout.getChildAt(1)).setVisibility(View.GONE);
                if (Utility.getSafeInt32(frameLayout.getTag()) == moodId) {
                    ((ImageView) frameLayout.getChildAt(1)).setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Package-private so MoodRefreshCallback can reload the six icons when the more-moods screen
     * reports back. Ids 1 to 6 map to imgMood1 through imgMood6.
     */
    final void updateMoodIcons() {
        binding.imgMood1.setImageResource(MoodIcons.getMoodIconRes(1));
        binding.imgMood2.setImageResource(MoodIcons.getMoodIconRes(2));
        binding.imgMood3.setImageResource(MoodIcons.getMoodIconRes(3));
        binding.imgMood4.setImageResource(MoodIcons.getMoodIconRes(4));
        binding.imgMood5.setImageResource(MoodIcons.getMoodIconRes(5));
        binding.imgMood6.setImageResource(MoodIcons.getMoodIconRes(6));
    }

    @Override
    public View createContentView() {
        LayoutInflater inflater = LayoutInflater.from(context);
        binding = DialogChooseMoodBinding.inflate(inflater);
        return binding.getRoot();
    }

    public <T> void show(View dependecView, int id, final IOnClickCallback<T> callback) {
        super.showWithCallback(dependecView, callback);
        if (contentView == null) {
            return;
        }
        this.selectedMoodId = id;

        for (int i = 0; i < binding.llMoodContainer.getChildCount(); i++) {
            if (binding.llMoodContainer.getChildAt(i) instanceof FrameLayout) {
                binding.llMoodContainer.getChildAt(i).setOnClickListener(createItemClickListener());
            }
        }
        for (int i = 0; i < binding.llMoodContainer1.getChildCount(); i++) {
            if (binding.llMoodContainer1.getChildAt(i) instanceof FrameLayout) {
                binding.llMoodContainer1.getChildAt(i).setOnClickListener(createItemClickListener());
            }
        }
        highlightSelected(id);

        updateMoodIcons();
        // Dismissal restores the activity window alpha to 1 and, unless OK was pressed, reports
        // "cancel", which also covers the close button.
        getPopupWindow().setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha((Activity) context, 1.0f);
                if (!confirmed) {
                    ((IOnClickCallback) callback).onClick("cancel");
                }
            }
        });

        binding.imgClose.setOnClickListener(v -> dismiss());
        // For example, tapping tile 4 and then OK sends "4".
        binding.tvOk.setOnClickListener(v -> {
            confirmed = true;
            dismiss();
            ((IOnClickCallback) callback).onClick("" + selectedMoodId);
        });
        binding.llMoreMood.setOnClickListener(v -> {
            MoreMoodActivity.start(context, new MoodRefreshCallback(MoodDialog.this));
        });

    }
}
