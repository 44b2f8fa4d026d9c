/*
 * Holds the signed-in Google account that the Drive backup reads on every call.
 */
package com.jaltavel.v1.backup;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public class LoginHelper {
    public static GoogleSignInAccount mAccount;
}
