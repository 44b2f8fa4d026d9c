/*
 * Supplies a fixed, ordered list of the languages the app offers and maps a locale code onto one
 * of them. fromLocaleCode scans that list in order and returns the first item whose code is a
 * prefix of the given code. When none matches it falls back to the first item. isArabicLocale
 * looks only at the default locale and ignores its context argument.
 */
package com.jaltavel.v1.utility;

import android.content.Context;

import com.jaltavel.v1.vo.LanguageItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class Languages {
    public static boolean isArabicLocale(Context context) {
        Locale locale = Locale.getDefault();
        // This is a prefix test on the language code, so any locale whose language starts with
        // "ar" counts.
        boolean b = locale.getLanguage().startsWith("ar");
        return b;
    }

    /**
     * localeCode must be non-null because startsWith is called on it. For example, "pt_BR" matches
     * "pt" and "fil_PH" matches "fil", since the scan stops at the first prefix hit.
     */
    public static LanguageItem fromLocaleCode(String localeCode) {
        List<LanguageItem> languageItems = getAll();
        for (LanguageItem languageItem : languageItems) {
            if (localeCode.startsWith(languageItem.code)) {
                return languageItem;
            }
        }
        // No prefix matched, for example with "it_IT", so the first entry, English, is returned.
        // The list built by getAll is never empty.
        return languageItems.get(0);
    }

    /**
     * A new list is built on each call, so callers may change the result without affecting later
     * calls. The order here is both the order callers see and the order in which fromLocaleCode
     * tries matches.
     */
    public static List<LanguageItem> getAll() {
        List<LanguageItem> languageItems = new ArrayList<>();
        LanguageItem languageItem = new LanguageItem();
        languageItem.code = "en";
        languageItem.label = "English";
        languageItems.add(languageItem);

        languageItem = new LanguageItem();
        languageItem.code = "es";
        languageItem.label = "Español";
        languageItems.add(languageItem);

        languageItem = new LanguageItem();
        languageItem.code = "de";
        languageItem.label = "Deutsch";
        languageItems.add(languageItem);

        languageItem = new LanguageItem();
        // "in" is the older code that Android's Locale reports for Indonesian, so prefix matching
        // against locale output finds this entry.
        languageItem.code = "in";
        languageItem.label = "Indonesia";
        languageItems.add(languageItem);

        languageItem = new LanguageItem();
        languageItem.code = "pt";
        languageItem.label = "Português";
        languageItems.add(languageItem);

        languageItem = new LanguageItem();
        languageItem.code = "th";
        languageItem.label = "ภาษาไทย";
        languageItems.add(languageItem);

        languageItem = new LanguageItem();
        languageItem.code = "ar";
        languageItem.label = "عربي";
        languageItems.add(languageItem);

        languageItem = new LanguageItem();
        languageItem.code = "ru";
        languageItem.label = "Русский";
        languageItems.add(languageItem);

        languageItem = new LanguageItem();
        languageItem.code = "fr";
        languageItem.label = "Français";
        languageItems.add(languageItem);

        languageItem = new LanguageItem();
        languageItem.code = "fil";
        languageItem.label = "Wikang filipino";
        languageItems.add(languageItem);

        languageItem = new LanguageItem();
        languageItem.code = "ko";
        languageItem.label = "한국인";
        languageItems.add(languageItem);

        languageItem = new LanguageItem();
        languageItem.code = "tr";
        languageItem.label = "Türkçe";
        languageItems.add(languageItem);

        languageItem = new LanguageItem();
        languageItem.code = "hi";
        languageItem.label = "हिंदी";
        languageItems.add(languageItem);

        languageItem = new LanguageItem();
        languageItem.code = "vi";
        languageItem.label = "Tiếng Việt";
        languageItems.add(languageItem);
        languageItem = new LanguageItem();
        languageItem.code = "ja";
        languageItem.label = "日本語";
        languageItems.add(languageItem);

        languageItem = new LanguageItem();
        // "zh" matches any Chinese locale code, including ones for Traditional Chinese, and maps
        // it to this simplified entry.
        languageItem.code = "zh";
        languageItem.label = "简体中文";
        languageItems.add(languageItem);
        return languageItems;
    }
}
