/*
 * Starts a fingerprint scan through FingerprintManager and passes the outcome to one
 * FingerprintCallback: errors go to onError, unrecognised fingers to onFailed and a match to
 * onSuccess. Help messages are not passed on. When the device has no FingerprintManager,
 * startAuthentication does nothing and isFingerprintEnrolled reports false.
 */
package com.jaltavel.v1.fingerprint;

import android.app.KeyguardManager;
import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;

public class FingerprintHelper {
    FingerprintManager fingerprintManager;
    /**
     * One signal per helper, passed to every authenticate call; cancelling it stops the scan.
     */
    CancellationSignal cancellationSignal = new CancellationSignal();
    FingerprintCallback listener;

    public FingerprintHelper(Context context) {
        fingerprintManager = context.getSystemService(FingerprintManager.class);
        KeyguardManager keyguardManager = context.getSystemService(KeyguardManager.class);
    }

    public void startAuthentication(FingerprintCallback listener1) {
        if (fingerprintManager == null) {
            return;
        }
        listener = listener1;
        // No crypto object, flags 0 and a null handler, so the callbacks arrive on the main
        // thread.
        fingerprintManager.authenticate(null, cancellationSignal, 0, authCallback, null);
    }

    /**
     * Only the latest listener given to startAuthentication receives results; the error code and
     * message are not passed on.
     */
    FingerprintManager.AuthenticationCallback authCallback = new FingerprintManager.AuthenticationCallback() {
        @Override
        public void onAuthenticationError(int errorCode, CharSequence errString) {
            if (listener != null)
                listener.onError();
        }

        @Override
        public void onAuthenticationFailed() {
            if (listener != null)
                listener.onFailed();
        }

        @Override
        public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
            super.onAuthenticationHelp(helpCode, helpString);
        }

        @Override
        public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
            if (listener != null)
                listener.onSuccess();
        }
    };

    public boolean isFingerprintEnrolled() {
        if (fingerprintManager == null) {
            return false;
        }
        return fingerprintManager.hasEnrolledFingerprints();
    }

    public interface FingerprintCallback {
        void onFailed();

        void onSuccess();

        void onError();
    }
}
