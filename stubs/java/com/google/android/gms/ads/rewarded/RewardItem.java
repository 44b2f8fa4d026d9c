// Stand-in for Google Mobile Ads (AdMob, host service, not served): the reward a watched rewarded ad gives.
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
}
