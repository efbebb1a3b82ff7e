/*
 * Reads the premium flag saved in preferences under TagIsPremium, through either a given PrfUsg or
 * one made from a Context. An unset flag counts as not premium.
 */
package com.evnemex.ntad.NtAdIab;

import android.content.Context;

import com.evnemex.ntprf.PrfUsg;

public class IsPremiumSetup {
    public static final String TAG_IS_PREMIUM="TagIsPremium";
    PrfUsg pu=null;
    public IsPremiumSetup(PrfUsg prfUsg){
        pu=prfUsg;
    }

    public IsPremiumSetup(Context context){
        pu=new PrfUsg(context);
    }

    public boolean getIsPreminumSetup(){
        return pu.readSingleBoolVar(TAG_IS_PREMIUM,false);
    }

    public static boolean getIsPreminumSetup(Context ctx){
        PrfUsg pu=new PrfUsg(ctx);
        return pu.readSingleBoolVar(TAG_IS_PREMIUM,false);
    }
}
