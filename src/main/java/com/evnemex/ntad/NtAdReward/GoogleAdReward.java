/*
 * Wraps a Google Mobile Ads rewarded video. The constructor initializes the ads SDK with the app
 * ID string resource and stores the SDK's rewarded video instance in a static field.
 * loadRewardedVideoAd requests an ad for the unit ID resource, and showRewardedVideo plays it.
 * showVideoButtonInit wires the static button to showRewardedVideo, so showVideoButton must be
 * assigned first, and the constructor must run before loading or showing.
 */
package com.evnemex.ntad.NtAdReward;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.evnemex.ntad.R;

public class GoogleAdReward {
    public static RewardedVideoAd rewardedVideoAd ;
    public static Button showVideoButton;
    Context ctx=null;
    public GoogleAdReward(Context ctx) {
        this.ctx = ctx;
        MobileAds.initialize(ctx, ctx.getResources().getString(R.string.APP_ID));
        rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this.ctx);

        Log.i("LOG_AP","GoogleAdReward pkg name:"+this.ctx.getPackageName());
    }//constr

    public void showVideoButtonInit() {
        showVideoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showRewardedVideo();
            }
        });
    }//showVideoButtonInit

    public void loadRewardedVideoAd() {
        // Skips a new request while an ad is already loaded.
        if (!rewardedVideoAd.isLoaded()) {
            rewardedVideoAd.loadAd(ctx.getResources().getString(R.string.AD_UNIT_ID),
                    new AdRequest.Builder().build());
        }
    }//loadRewardedVideoAd


    public void showRewardedVideo() {
        // Does nothing until an ad has finished loading, so a tap before then is ignored.
        if (rewardedVideoAd.isLoaded()) {
            rewardedVideoAd.show();
        }
    }  //showRewardedVideo

}//class
