// Stand-in for Google Play services (host service, not served): an OAuth scope that sign-in asks for.
package com.google.android.gms.common.api;

public final class Scope {
    private final String scopeUri;

    public Scope(String scopeUri) {
        this.scopeUri = scopeUri;
    }

    public String getScopeUri() {
        return scopeUri;
    }
}
