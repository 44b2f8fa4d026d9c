// Stand-in for Google Play services' sign-in host (not served): the failure to hand out a token; never raised here.
package com.google.android.gms.auth;

public class GoogleAuthException extends Exception {
}
