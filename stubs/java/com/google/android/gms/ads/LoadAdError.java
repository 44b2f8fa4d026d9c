// Stand-in for Google Mobile Ads (AdMob, host service, not served): the error an ad load ended with.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(int code) {
        super(code);
    }
}
