/*
 * Saves the security question the user picked from a popup and shows it in the question label. The
 * position is ignored and only the text is used.
 */
package com.jaltavel.v1.activity;

import com.lxj.xpopup.interfaces.OnSelectListener;

class SecurityQuestionSelectListener implements OnSelectListener {
    final SecurityQuestionActivity activity;

    SecurityQuestionSelectListener(SecurityQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelect(int position, String text) {
        activity.savedQuestion = text;
        activity.binding.tvQuestion.setText(text);
    }
}
