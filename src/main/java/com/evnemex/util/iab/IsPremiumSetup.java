/*
 * Reads the premium flag, a boolean preference under TagIsPremium that defaults to false. It is
 * read either through an instance bound to a PreferenceUsage or through a static method that opens
 * the project preference file on each call. Nothing here writes the flag.
 */
package com.evnemex.util.iab;

import android.content.Context;

import com.evnemex.util.PreferenceUsage;
import com.evnemex.util.ProjObj_PU;

public class IsPremiumSetup {

    public static final String TAG_IS_PREMIUM = "TagIsPremium";

    String PRES_NAME = "";
    PreferenceUsage pu=null;


    /**
     * presName is only stored; reads go through the supplied pu, which must be non-null.
     */
    public IsPremiumSetup(String presName, PreferenceUsage pu) {
        this.PRES_NAME = presName;
        this.pu=pu;
    }

    public IsPremiumSetup(Context ctx) {
        this.PRES_NAME = ProjObj_PU.PRES_NAME;
        pu=new PreferenceUsage(ctx,this.PRES_NAME);
    }

    public boolean getIsPreminumSetup() {
        boolean isPremium = false;
        isPremium = pu.readSingleBoolVar(TAG_IS_PREMIUM, false);
        return isPremium;
    }

    public static boolean getIsPreminumSetup(Context ctx){
        boolean isPremium = false;
        PreferenceUsage pu=new PreferenceUsage(ctx,ProjObj_PU.PRES_NAME);
        isPremium = pu.readSingleBoolVar(TAG_IS_PREMIUM, false);
        return isPremium;
    }

}
