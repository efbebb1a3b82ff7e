/*
 * Decides whether a given banner AdView is shown and loaded, based on the stored premium flag and
 * the power-version status from RewardAd. GoogleAdOnResumeProcess is the entry point. It hides the
 * view for premium users and for power users whose status still checks as valid; otherwise it
 * calls GoogleAdLoadAd and makes the view visible. An expired power status is written back to
 * preferences as false.
 */
package com.evnemex.util.GoogleAd;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.evnemex.fbdata.ap.TA.ad.RewardAd;
import com.evnemex.taiwanalert.R;
import com.evnemex.util.PreferenceUsage;
import com.evnemex.util.ProjObj_PU;
import com.evnemex.util.iab.IsPremiumSetup;

public class GoogleAd {
    private String TAG = "LOG_GA";

    public AdView adView = null;

    private Context ctx = null;

    public GoogleAd(Context context, AdView ad) {
        ctx = context;
        adView = ad;
    }

    /**
     * Always returns true; it needs a non-null adView, which GoogleAdOnResumeProcess checks before
     * calling it.
     */
    public boolean GoogleAdLoadAd() {
        MobileAds.initialize(ctx, ctx.getResources().getString(R.string.banner_ad_unit_id));

        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build();
        adView.loadAd(adRequest);
        Log.i(TAG, "Loading Ad");
        return true;
    }

    public boolean GoogleAdOnResumeProcess() {
        PreferenceUsage pu = new PreferenceUsage(ctx, ProjObj_PU.PRES_NAME);
        // With a null adView nothing is loaded or hidden, and false is returned.
        if (adView != null) {

            //是否為Power版本
            Boolean isPowerVersionValid = RewardAd.isPowerVersionValid(ctx);
            //若為Premium無廣告付費版本
            IsPremiumSetup ismp=new IsPremiumSetup(ProjObj_PU.PRES_NAME,pu);
            boolean isPremiumUser=ismp.getIsPreminumSetup();

            // Premium outranks power: a premium user's ad is hidden without consulting the power
            // status at all.
            if (isPremiumUser) {
                adView.setVisibility(View.GONE);
            } else if (isPowerVersionValid) {
                // 有權限就不要秀廣告了
                if (isPowerNotOutdated(ctx, pu))
                    adView.setVisibility(View.GONE);
                // 沒有權限要顯示廣告
                else {// 顯示廣告 & 載入廣告

                    GoogleAdLoadAd();
                    adView.setVisibility(View.VISIBLE);

                }

            }
            //若為非Power版本用戶
            else {
                GoogleAdLoadAd();
                adView.setVisibility(View.VISIBLE);
            }
        }
        // Always false, whichever branch ran.
        return false;
    }

    // --------------------------to check if is power version is
    // valid-----------------------------------------
    private boolean isPowerNotOutdated(Context ctx, PreferenceUsage pu) {
        boolean isPowerNotOutdated = false;
        isPowerNotOutdated = RewardAd.checkIsPowerVerionValid(ctx);
        Log.i(TAG, "isPowerUpdate:" + isPowerNotOutdated);
        if (!isPowerNotOutdated) {
            // Clears the stored power flag under RewardAd.TAG_IS_POWER_VERSION_VALID once the
            // check finds it expired.
            pu.writeSingleBoolVar(RewardAd.TAG_IS_POWER_VERSION_VALID, false);
        }

        return isPowerNotOutdated;
    }

}
