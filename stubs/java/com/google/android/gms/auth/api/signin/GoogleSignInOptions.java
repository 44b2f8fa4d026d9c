// Stand-in for Google Sign-In (host service, not served): what sign-in asks for.
package com.google.android.gms.auth.api.signin;

import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class GoogleSignInOptions {
    /**
     * Empty here; Google's default asks for ID and basic profile.
     */
    public static final GoogleSignInOptions DEFAULT_SIGN_IN = new GoogleSignInOptions(new LinkedHashSet<>());

    private final Set<String> scopeUris;

    private GoogleSignInOptions(Set<String> scopeUris) {
        this.scopeUris = scopeUris;
    }

    List<String> getScopeUris() {
        return new ArrayList<>(scopeUris);
    }

    public static final class Builder {
        private final Set<String> scopeUris;

        public Builder(GoogleSignInOptions options) {
            scopeUris = new LinkedHashSet<>(options.scopeUris);
        }

        public Builder c() {
            return this;
        }

        public Builder b() {
            return this;
        }

        public Builder requestScopes(Scope scope, Scope... scopes) {
            scopeUris.add(scope.getScopeUri());
            for (Scope more : scopes) {
                scopeUris.add(more.getScopeUri());
            }
            return this;
        }

        public GoogleSignInOptions build() {
            return new GoogleSignInOptions(new LinkedHashSet<>(scopeUris));
        }
    }
}
