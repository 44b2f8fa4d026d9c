/*
 * Passes the question picked in the popup list back to PasswordLockDialog. It puts the text in the
 * dialog's securityAnswer field and on its question label.
 */
package com.jaltavel.v1.view;

import com.lxj.xpopup.interfaces.OnSelectListener;

class SecurityQuestionListener implements OnSelectListener {
    final PasswordLockDialog host;

    SecurityQuestionListener(PasswordLockDialog host) {
        this.host = host;
    }

    @Override
    public void onSelect(int i, String question) {
        host.securityAnswer = question;
        host.binding.tvQuestion.setText(question);
    }
}
