// Stand-in for Google Mobile Ads (AdMob, host service, not served): the error an ad call ended with.
package com.google.android.gms.ads;

public class AdError {
    private final int code;

    public AdError(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
