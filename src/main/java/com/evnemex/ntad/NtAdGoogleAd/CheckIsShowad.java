/*
 * Decides whether an ad may be shown. It reads the premium flag saved in preferences and the
 * power-version state from RewardAd, logs both under LOG_AP, then branches on them.
 */
package com.evnemex.ntad.NtAdGoogleAd;

import android.content.Context;
import android.util.Log;

import com.evnemex.ntad.FsAd.RewardAd;
import com.evnemex.ntad.NtAdIab.IsPremiumSetup;
import com.evnemex.ntprf.PrfUsg;

public class CheckIsShowad {
    public static boolean checkIsShowAd(Context mContext) {
        PrfUsg pu=new PrfUsg(mContext) ;
        Boolean bIsPower= RewardAd.isPowerVersionValid(mContext);
        boolean boolIsPremium=new IsPremiumSetup(pu).getIsPreminumSetup();
        Log.i("LOG_AP","boolIsPremium:"+boolIsPremium+",isPower:"+bIsPower);
        // ads are currently never shown
        if(boolIsPremium==false){
            // The power state is consulted only when the premium flag is false.
            if(bIsPower){
                return false;
            }else{
                return false;
            }
        }else{
            return false;
        }
    }
}
