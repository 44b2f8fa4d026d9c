/*
 * Login callback whose onLoginReady does nothing; the constructor keeps no reference to the
 * activity.
 */
package com.jaltavel.v1.activity;

class GoogleLoginAction implements BackupSyncActivity.LoginCallback {
    GoogleLoginAction(BackupSyncActivity activity) {
    }

    @Override
    public void onLoginReady() {

    }
}
