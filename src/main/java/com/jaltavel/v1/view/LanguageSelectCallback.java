/*
 * Receives the language chosen in the recorder's chooser, shows its name on the popup, and sets
 * AppState.deviceToken to its code. It also saves both code and name, which
 * AudioRecorderPopup.show reads back on the next showing.
 */
package com.jaltavel.v1.view;

import com.bytsh.bytshlib.callback.IOnClickCallback;
import com.bytsh.bytshlib.utilcode.util.SPUtils;
import com.jaltavel.v1.utility.AppState;
import com.jaltavel.v1.vo.LanguageItem;
import com.jaltavel.v1.vo.PrefKeys;

class LanguageSelectCallback implements IOnClickCallback {
    final AudioRecorderPopup popup;

    LanguageSelectCallback(AudioRecorderPopup p) { this.popup = p; }

    public void onClick(Object result) {
        // Any result that is not a LanguageItem is ignored.
        if (!(result instanceof LanguageItem)) {
            return;
        }

        LanguageItem item = (LanguageItem) result;
        // 设置语言
        popup.binding.tvLanguage.setText(item.name);

        //保存
        AppState.deviceToken = item.code;
        SPUtils.getInstance().put(PrefKeys.LANGUAGE_CODE_KEY, item.code);
        SPUtils.getInstance().put(PrefKeys.LANGUAGE_NAME_KEY, item.name);
    }
}
