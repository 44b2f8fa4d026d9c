// Stand-in for Google Mobile Ads (AdMob, host service, not served): the callbacks of a native ad loader.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void d() {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
