/*
 * Stand-in for the Google Mobile Ads rewarded video, which no registry here serves: a request
 * fills no video, so it never loads, shows nothing and grants no reward.
 */
package com.google.android.gms.ads.reward;

import android.util.Log;

import com.google.android.gms.ads.AdRequest;

public class RewardedVideoAd {

    private RewardedVideoAdListener listener;

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(String adUnitId, AdRequest adRequest) {
        Log.i("Ads", "stand-in: no video for " + adUnitId + ", listener " + listener);
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
