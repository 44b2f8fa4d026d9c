/*
 * On any non-null result, marks one font as unlocked: it adds its fontPath to the persisted set
 * under PrefKeys.UNLOCKED_VIP_FONTS, clears the style's isVip flag and refreshes the adapter.
 */
package com.jaltavel.v1.view;

import com.bytsh.bytshlib.callback.IOnClickCallback;
import com.bytsh.bytshlib.utilcode.util.SPUtils;
import com.jaltavel.v1.vo.PrefKeys;
import com.jaltavel.v1.vo.TextStyle;

import java.util.HashSet;
import java.util.Set;

class VipTemplateCallback implements IOnClickCallback {
    final FontPanel.FontListAdapter adapter;
    final TextStyle textStyle;

    VipTemplateCallback(FontPanel.FontListAdapter adapter, TextStyle textStyle) {
        this.adapter = adapter;
        this.textStyle = textStyle;
    }

    @Override
    public void onClick(Object o) {
        if (o == null) {
            return;
        }
        // The stored set is copied before adding, so the set SPUtils returned is not changed in
        // place; a path already present is not duplicated.
        Set<String> vipFonts = new HashSet<>(SPUtils.getInstance().getStringSet(PrefKeys.UNLOCKED_VIP_FONTS, new HashSet<>()));
        vipFonts.add(textStyle.fontPath);
        SPUtils.getInstance().put(PrefKeys.UNLOCKED_VIP_FONTS, vipFonts);
        textStyle.isVip = false;
        adapter.notifyDataSetChanged();
    }
}
