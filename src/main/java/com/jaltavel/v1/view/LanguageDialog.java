/*
 * Shows a scrollable language chooser and saves the picked code and name through LocaleUtils.
 * showLanguageChooser builds the item list in the shared languages field, marks the current choice
 * and binds the inner adapter, which reads and edits the same list. Tapping a row or its radio
 * button moves the single selected flag and redraws the list. The choose button then writes the
 * first selected item to LocaleUtils and calls the callback with null.
 */
package com.jaltavel.v1.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.bytsh.bytshlib.base.BaseNewAdapter;
import com.bytsh.bytshlib.callback.IOnClickCallback;
import com.bytsh.bytshlib.utility.LocaleUtils;
import com.bytsh.bytshlib.utility.Utility;
import com.jaltavel.binding.DialogChooseLanguageBinding;
import com.jaltavel.v1.utility.AppState;
import com.jaltavel.v1.vo.LanguageItem;

import diary.journal.mood.tracker.secretdiary.diarywithlock.R;

import java.util.ArrayList;
import java.util.Locale;

public class LanguageDialog extends BaseDialogView {
    DialogChooseLanguageBinding binding;
    /**
     * Holds the rows in display order for both the chooser method and the adapter.
     */
    ArrayList<LanguageItem> languages = new ArrayList<>();
    LanguageAdapter adapter;
    public LanguageDialog(Context context) {
        super(context);
    }

    @Override
    public View createView() {
        LayoutInflater inflater = LayoutInflater.from(context);
        binding = DialogChooseLanguageBinding.inflate(inflater);
        return binding.getRoot();
    }

    /**
     * type decides where the code to pre-select comes from, and callback may be null.
     */
    public <T> void showLanguageChooser(int type, final IOnClickCallback<T> callback) {
        super.showWithCallback(callback);
        if (contentView == null) {
            return;
        }
        int windowHeight = context.getResources().getDisplayMetrics().heightPixels;
        setWidthRatio80();
        // The list area is fixed at 70 percent of the screen height, so 1600 px gives 1120 px, and
        // longer lists scroll inside it.
        binding.llContainer.getLayoutParams().height = (int) (windowHeight * 0.7f);

        getDialog().setCanceledOnTouchOutside(true);

        // With no saved language, a first row is added that carries the device locale's language
        // code, is labelled with the default string minus its underscores, and starts out
        // selected.
        if (Utility.isNullOrEmpty(LocaleUtils.getCurrentLangCode(context))) {
            Locale locale = Locale.getDefault();
            LanguageItem item = new LanguageItem();
            item.code = locale.getLanguage();
            String defaultLang = context.getResources().getString(R.string.default_);
            item.name = defaultLang.replace("_", "");
            item.selected = true;
            languages.add(item);
        }

        LanguageItem item = new LanguageItem();
        item.code = "es";
        item.name = "Español";
        languages.add(item);

        item = new LanguageItem();
        item.code = "en";
        item.name = "English";
        languages.add(item);

        item = new LanguageItem();
        item.code = "de";
        item.name = "Deutsch";
        languages.add(item);

        item = new LanguageItem();
        item.code = "in";
        item.name = "Indonesia";
        languages.add(item);

        item = new LanguageItem();
        item.code = "pt";
        item.name = "Português";
        languages.add(item);

        item = new LanguageItem();
        item.code = "th";
        item.name = "ภาษาไทย";
        languages.add(item);

        item = new LanguageItem();
        item.code = "ar";
        item.name = "عربي";
        languages.add(item);

        item = new LanguageItem();
        item.code = "ru";
        item.name = "Русский";
        languages.add(item);

        item = new LanguageItem();
        item.code = "fr";
        item.name = "Français";
        languages.add(item);

        item = new LanguageItem();
        item.code = "fil";
        item.name = "Wikang filipino";
        languages.add(item);

        item = new LanguageItem();
        item.code = "ko";
        item.name = "한국인";
        languages.add(item);

        item = new LanguageItem();
        item.code = "tr";
        item.name = "Türkçe";
        languages.add(item);

        item = new LanguageItem();
        item.code = "hi";
        item.name = "हिंदी";
        languages.add(item);

        item = new LanguageItem();
        item.code = "vi";
        item.name = "Tiếng Việt";
        languages.add(item);

        item = new LanguageItem();
        item.code = "ja";
        item.name = "日本語";
        languages.add(item);

        item = new LanguageItem();
        item.code = "zh";
        item.name = "简体中文";
        languages.add(item);

        // The code to match is the saved language, or AppState.deviceToken when type is 2.
        String code = LocaleUtils.getCurrentLangCode(context);
        if (type == 2) {
            code = AppState.deviceToken;
        }
        // On the first match, row 0 loses its selected flag and the matched row gains it, so a
        // match replaces the default row's selection. If nothing matches, the earlier flags stay
        // as they were.
        for (LanguageItem language : languages) {
            if (code.equals(language.code)) {
                languages.get(0).selected = false;
                language.selected = true;
                break;
            }
        }

        adapter = new LanguageAdapter(context);
        binding.lvData.setAdapter(adapter);
        // Only the first selected row is saved. If no row is selected, the dialog closes without
        // saving or calling back.
        binding.tvChoose.setOnClickListener(v1 -> {
            dismiss();
            for (LanguageItem language : languages) {
                if (language.selected) {
                    LocaleUtils.setCurrentLangCode(context, language.code);
                    LocaleUtils.setCurrentLangName(context, language.name);
                    if (callback != null) {
                        callback.onClick(null);
                    }
                    break;
                }
            }
        });
    }

    /**
     * Adapter over the outer languages list. getItem returns null and getItemId returns 0, so rows
     * are reached only through that list.
     */
    class LanguageAdapter extends BaseNewAdapter {

        public LanguageAdapter(Context c) {
            setInflater(c);
        }

        @Override
        public int getCount() {
            return languages.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final LanguageItem item = languages.get(position);
            // Views are reused, so the tag and the listeners below are set again on every bind to
            // point at the current row's item.
            if (convertView == null) {
                convertView = getView(R.layout.item_adapter_choose_language);
            }

            LinearLayout llContainer = (LinearLayout) convertView.findViewById(R.id.ll_container);
            llContainer.setTag(item);
            // Row and radio clicks follow the same rule: clear every flag, set the tapped item's
            // flag, then redraw so exactly one radio shows as checked.
            llContainer.setOnClickListener(v -> {
                LanguageItem item1 = (LanguageItem) v.getTag();
                for (LanguageItem language : languages) {
                    language.selected = false;
                }
                item1.selected = true;
                adapter.notifyDataSetChanged();
            });

            RadioButton rdo = (RadioButton) convertView.findViewById(R.id.rdo);
            rdo.setChecked(item.selected);
            rdo.setTag(item);
            rdo.setOnClickListener(v -> {
                LanguageItem item1 = (LanguageItem) v.getTag();
                for (LanguageItem language : languages) {
                    language.selected = false;
                }
                item1.selected = true;
                adapter.notifyDataSetChanged();
            });

            TextView tvLanguage = (TextView) convertView.findViewById(R.id.tv_language);
            tvLanguage.setText(item.name);

            return convertView;
        }
    }
}
