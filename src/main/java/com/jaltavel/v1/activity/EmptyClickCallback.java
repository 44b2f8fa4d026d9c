/*
 * Click callback that does nothing; the constructor takes the activity but keeps no reference to
 * it.
 */
package com.jaltavel.v1.activity;

import com.bytsh.bytshlib.callback.IOnClickCallback;

class EmptyClickCallback implements IOnClickCallback {
    EmptyClickCallback(SecurityQuestionActivity activity) {
    }

    @Override
    public void onClick(Object object) {

    }
}
