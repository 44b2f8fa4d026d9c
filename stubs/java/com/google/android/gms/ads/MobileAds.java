// Stand-in for Google Mobile Ads (AdMob, host service, not served): the SDK entry point, which has nothing to start here.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    private MobileAds() {
    }

    /**
     * Does nothing in this stub; the real SDK starts itself up.
     */
    public static void initialize(Context context) {
    }
}
