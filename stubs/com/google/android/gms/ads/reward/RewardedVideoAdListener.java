/*
 * Stand-in for the Google Mobile Ads rewarded-video listener, which no registry here serves: the
 * two events the app handles.
 */
package com.google.android.gms.ads.reward;

public interface RewardedVideoAdListener {

    void onRewardedVideoAdLoaded();

    void onRewarded(RewardItem reward);
}
