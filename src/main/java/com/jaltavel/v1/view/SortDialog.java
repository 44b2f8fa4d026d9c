/*
 * Dialog for choosing the note sort order, with each row's tag holding its sort key string.
 * showWithCallback wires the row clicks, labels the default row, then loads the saved key, falling
 * back to modification date descending, and checks that row. Tapping a row changes the pending key
 * and the radio marks. OK closes and sends the pending key, and cancel closes without calling
 * back. The dialog itself does not save the key.
 */
package com.jaltavel.v1.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bytsh.bytshlib.callback.IOnClickCallback;
import com.bytsh.bytshlib.utilcode.util.SPUtils;
import com.bytsh.bytshlib.utilcode.util.StringUtils;
import com.bytsh.bytshlib.utility.Utility;
import com.jaltavel.binding.DialogSortBinding;
import com.jaltavel.v1.activity.BaseFragmentActivity;
import com.jaltavel.v1.vo.PrefKeys;

import diary.journal.mood.tracker.secretdiary.diarywithlock.R;

public class SortDialog extends BaseDialogView {

    DialogSortBinding binding;
    /**
     * If no row is tapped, OK sends the saved key that is shown as checked.
     */
    String selectedSortKey = "";

    public SortDialog(Context context) {
        super(context);
    }

    @Override
    public View createView() {
        LayoutInflater inflater = LayoutInflater.from(context);
        binding = DialogSortBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public <T> void showWithCallback(final IOnClickCallback<T> callback) {
        super.showWithCallback(callback);
        if (contentView == null) {
            return;
        }

        setWidthRatio80();
        bindItemClicks();

        String defaultSort = context.getResources().getString(R.string.sort_default);
        // The default row shows only the text inside the first parentheses of sort_default, with
        // its first letter upper-cased, so "Sort (newest)" becomes "Newest". A parenthesis at
        // index 0, or nothing between the parentheses, leaves the label unchanged.
        int index0 = defaultSort.indexOf("(");
        if (index0 > 0) {
            int index1 = defaultSort.indexOf(")", index0);
            if (index1 > index0 + 1) {
                String defaultValue = defaultSort.substring(index0 + 1, index1);
                binding.tvDefault.setText(StringUtils.upperFirstLetter(defaultValue));
            }
        }

        binding.tvCancel.setOnClickListener(v -> dismiss());
        binding.tvAlright.setOnClickListener(v -> {
            dismiss();
            // Uses the inherited callback set by super.showWithCallback, not the parameter.
            this.callback.onClick(selectedSortKey);
        });

        // The saved key is loaded after the listeners are bound, so it overwrites any earlier
        // value of selectedSortKey.
        SPUtils spUtils = SPUtils.getInstance();
        selectedSortKey = spUtils.getString(PrefKeys.SORT_KEY, "noteModifyDate desc");
        updateSelection(selectedSortKey);
    }

    private void bindItemClicks() {
        for (int i = 0; i < binding.llSortContainer.getChildCount(); i++) {
            binding.llSortContainer.getChildAt(i).setOnClickListener(v -> {
                selectedSortKey = Utility.getSafeString(v.getTag());
                updateSelection(selectedSortKey);
            });
        }
    }

    /**
     * Only LinearLayout children are redrawn. Their first child is the radio image, which takes
     * the main color tint when the tag matches and no tint otherwise.
     */
    private void updateSelection(String sortKey) {
        for (int i = 0; i < binding.llSortContainer.getChildCount(); i++) {
            View child = binding.llSortContainer.getChildAt(i);
            String childTag = Utility.getSafeString(child.getTag());
            if (child instanceof LinearLayout) {
                ImageView img = (ImageView) ((LinearLayout) child).getChildAt(0);
                if (childTag.equals(sortKey)) {
                    img.setImageResource(R.mipmap.ic_radio_checked);
                    img.setImageTintList(ColorStateList.valueOf(BaseFragmentActivity.getMainColor(context)));
                } else {
                    img.setImageResource(R.mipmap.ic_radio_normal);
                    img.setImageTintList(null);
                }
            }
        }
    }
}
