/*
 * Stand-in for the Google Mobile Ads entry point, which no registry here serves: it starts no ad
 * service and hands out a rewarded-video object that never loads.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.reward.RewardedVideoAd;

public class MobileAds {

    public static void initialize(Context context, String applicationCode) {
        Log.i("Ads", "stand-in: initialize " + applicationCode);
    }

    public static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        return new RewardedVideoAd();
    }
}
