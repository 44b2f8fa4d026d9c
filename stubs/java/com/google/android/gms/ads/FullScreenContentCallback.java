// Stand-in for Google Mobile Ads (AdMob, host service, not served): the callbacks of a shown full-screen ad.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void a() {
    }

    public void b() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void d() {
    }

    public void e() {
    }
}
