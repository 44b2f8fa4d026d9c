// Stand-in for Google Play services' sign-in host (not served): hands the Drive client a token that names the signed-in account.
package com.google.android.gms.auth;

import android.content.Context;

public final class GoogleAuthUtil {
    private GoogleAuthUtil() {
    }

    public static String getToken(Context context, String accountName, String scope) {
        // Gives back the account name, not an OAuth token.
        return accountName;
    }

    public static void clearToken(Context context, String token) {
    }
}
