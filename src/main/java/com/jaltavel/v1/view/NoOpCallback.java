/*
 * Callback that ignores every click and does not store the owner argument.
 */
package com.jaltavel.v1.view;

import com.bytsh.bytshlib.callback.IOnClickCallback;

class NoOpCallback implements IOnClickCallback {
    NoOpCallback(PasswordLockDialog owner) {}
    @Override public void onClick(Object object) {}
}
