// Stand-in for Google Play services' sign-in host (not served): Play services missing or out of date; never raised here.
package com.google.android.gms.auth;

public class GooglePlayServicesAvailabilityException extends UserRecoverableAuthException {
}
