/*
 * Lets the user choose a date pattern. Each child of llSortContainer carries its pattern as its
 * tag. Clicking a child copies that tag into dateFormat and redraws the radio icons through
 * highlightSelected. showWithCallback fills four sample labels by formatting the current date with
 * each label's tagged pattern, then preselects the saved pattern. Confirming saves dateFormat
 * under PrefKeys.DATE_FORMAT and passes it to the callback; cancelling only dismisses.
 */
package com.jaltavel.v1.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bytsh.bytshlib.callback.IOnClickCallback;
import com.bytsh.bytshlib.utilcode.util.SPUtils;
import com.bytsh.bytshlib.utility.Utility;
import com.jaltavel.binding.DialogDateformatBinding;
import com.jaltavel.v1.vo.PrefKeys;

import diary.journal.mood.tracker.secretdiary.diarywithlock.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateFormatView extends BaseDialogView {
    /**
     * Overwritten at the end of showWithCallback by the stored preference, so this initial value
     * does not survive a show.
     */
    String dateFormat = "MM/dd/yyyy";
    DialogDateformatBinding binding;

    public DateFormatView(Context context) {
        super(context);
    }

    // each option's tag holds the date pattern it stands for
    private void setupItemClicks() {
        for (int i = 0; i < binding.llSortContainer.getChildCount(); i++) {
            View childView = binding.llSortContainer.getChildAt(i);
            childView.setOnClickListener((v) -> {
                dateFormat = Utility.getSafeString(v.getTag());
                highlightSelected(dateFormat);
            });
        }
    }

    /**
     * Only LinearLayout children are considered, and their first child must be the radio
     * ImageView. Matching is exact string equality, so a pattern that no child carries leaves
     * every option unchecked.
     */
    private void highlightSelected(String dateFormat) {
        for (int i = 0; i < binding.llSortContainer.getChildCount(); i++) {
            View childView = binding.llSortContainer.getChildAt(i);
            String tag = Utility.getSafeString(childView.getTag());
            if (childView instanceof LinearLayout) {
                LinearLayout col = (LinearLayout) childView;
                ImageView icon = (ImageView) col.getChildAt(0);
                if (tag.equals(dateFormat)) {
                    icon.setImageResource(R.mipmap.ic_radio_checked);
                } else {
                    icon.setImageResource(R.mipmap.ic_radio_normal);
                }
            }
        }
    }

    @Override
    public View createView() {
        binding = DialogDateformatBinding.inflate(LayoutInflater.from(context));
        return binding.getRoot();
    }

    @Override
    public <T> void showWithCallback(IOnClickCallback<T> callback) {
        super.showWithCallback(callback);
        if (contentView == null) {
            return;
        }

        setWidthRatio80();
        setupItemClicks();

        binding.tvCancel.setOnClickListener((v) -> {
            dismiss();
        });

        binding.tvAlright.setOnClickListener((v) -> {
            dismiss();
            // The preference is written before the callback runs, so the callback can read the new
            // value from storage.
            SPUtils.getInstance().put(PrefKeys.DATE_FORMAT, dateFormat);
            ((IOnClickCallback) callback).onClick(dateFormat);
        });

        Date date = new Date();
        // Each label shows today's date in its own tagged pattern; a tag of "MM/dd/yyyy" gives a
        // zero-padded month, day and four-digit year.
        SimpleDateFormat sdf = new SimpleDateFormat(Utility.getSafeString(binding.tvDateFormat1.getTag()));
        binding.tvDateFormat1.setText(sdf.format(date));

        sdf = new SimpleDateFormat(Utility.getSafeString(binding.tvDateFormat2.getTag()));
        binding.tvDateFormat2.setText(sdf.format(date));

        sdf = new SimpleDateFormat(Utility.getSafeString(binding.tvDateFormat3.getTag()));
        binding.tvDateFormat3.setText(sdf.format(date));

        sdf = new SimpleDateFormat(Utility.getSafeString(binding.tvDateFormat4.getTag()));
        binding.tvDateFormat4.setText(sdf.format(date));

        SPUtils spu = SPUtils.getInstance();
        // This runs after the click listeners are wired, so the first highlight shows the saved
        // choice. When nothing is saved the default is "yyyy-MM-dd", which differs from the
        // field's initial value.
        String df = spu.getString(PrefKeys.DATE_FORMAT, "yyyy-MM-dd");
        dateFormat = df;
        highlightSelected(df);
    }
}
