// Stand-in for Google Play services' sign-in host (not served): a token failure the person could resolve; never raised here.
package com.google.android.gms.auth;

public class UserRecoverableAuthException extends GoogleAuthException {
}
