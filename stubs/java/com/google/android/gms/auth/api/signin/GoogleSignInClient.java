// Stand-in for Google Sign-In (host service, not served): starts sign-in and signs out.
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GoogleSignInClient {
    private final Context context;
    private final GoogleSignInOptions options;

    GoogleSignInClient(Context context, GoogleSignInOptions options) {
        this.context = context;
        this.options = options;
    }

    public Intent getSignInIntent() {
        Intent intent = new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN");
        intent.setPackage(context.getPackageName());
        intent.putExtra("scopes", options.getScopeUris().toArray(new String[0]));
        return intent;
    }

    /**
     * Completes at once and clears nothing, unlike Play services, where signOut signs the account
     * out.
     */
    public Task<Void> signOut() {
        return Tasks.forResult(null);
    }
}
