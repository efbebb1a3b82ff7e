/*
 * Shows a full-screen interstitial ad as the app closes, then ends the process. Construction
 * starts the load at once. When the ad loads it is shown, and either a failed load or the user
 * closing the ad leads to closeApp, so the app exits whether or not an ad appears. The context
 * must be an Activity because closeApp casts it.
 */
package com.evnemex.ntad.NtAdGoogleAd;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.evnemex.ntad.R;

public class GoogleInterstitialAdClose {
    Context ctx=null;
    private InterstitialAd mInterstitialAd;


    public GoogleInterstitialAdClose(Context context){
        super();
        ctx=context;
        LoadInterstitialAd();
    }
    /**
     * 关闭时的插页式广告
     */
    public void LoadInterstitialAd() {
        mInterstitialAd = new InterstitialAd(ctx);

        mInterstitialAd.setAdUnitId(ctx.getResources().getString(R.string.interstitial_ad_unit_id));
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                mInterstitialAd.show();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                closeApp();
            }

            @Override
            public void onAdOpened() {
                // Code to be executed when the ad is displayed.
            }

            @Override
            public void onAdClosed() {
                closeApp();
            }
        });
        requestNewInterstitial();
    }

    /**
     * Request Interstitial ad
     */
    public void requestNewInterstitial() {

        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mInterstitialAd.loadAd(adRequest);
    }

    /**
     * 关闭进程
     */
    private void closeApp(){
        // finishAffinity, used from API 16, also finishes the activities below this one in the
        // task; older systems finish only this activity before System.exit ends the process.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            ((Activity)ctx).finishAffinity();
        } else {
            ((Activity)ctx).finish();
        }
        System.exit(0);
    }
}
