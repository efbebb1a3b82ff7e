/*
 * Keeps a user's reward subscription data in a Firebase database and reads back the copy cached in
 * local preferences. The update methods and addSubRecord write count, date and per-ad records
 * under the user's node, keyed by the id from UserInfoData.getTransferUserId. The getters read the
 * values that UserInfo's listeners store locally. updateIsPowerVersionValide turns the cached date
 * into a stored flag, which isPowerVersionValid then reads.
 */
package com.evnemex.fbdata.ap.TA.ad;

import android.content.Context;
import android.util.Log;

import com.firebase.client.Firebase;
import com.evnemex.util.DateTimeUtil;
import com.evnemex.util.PreferenceUsage;
import com.evnemex.util.ProjObj_PU;

import java.util.Calendar;

public class RewardAd {

    public static String TAG = "LOG_FBA";
    public static String TAG_IS_POWER_VERSION_VALID = "IsPowerVersionValid";
    public static String TAG_SUB_COUNT = "SubCount";
    public static String TAG_SUB_DATE = "SubDate";
    public static String TAG_SUB_RECORD = "SubRecord";
    public static String FB_URL_AP_SF_REWARD_USER = "https://reward-db.example/ap/TA/reward/user";

    /**
     * Returns true only when a cached subscription date exists and DateTimeUtil judges it later
     * than now; a missing date gives false.
     */
    public static boolean checkIsPowerVerionValid(Context ctx){
        Calendar calSubDate = RewardAd.getSubDate(ctx);
        if(calSubDate != null) {
            return DateTimeUtil.isCalendDateLargetThanNow(calSubDate);
        }else{
            return false;
        }
    }


    /**
     * Stores the current time string at SubRecord/<adId> under the user's node, so each ad id
     * keeps one entry and repeating an id overwrites its time.
     */
    public static boolean addSubRecord(String userKey, int adId){
        boolean boolReturn = false;
        String uKey = UserInfoData.getTransferUserId(userKey);
        String link = FB_URL_AP_SF_REWARD_USER +
                "/"+ uKey +
                "/" + TAG_SUB_RECORD;

        Firebase f = new Firebase(link);
        Firebase f2 = f.child(String.valueOf(adId));
        f2.setValue(DateTimeUtil.getNowString());

        return boolReturn;
    }


    /**
     * Reads the flag last stored by updateIsPowerVersionValide, and false if it has never run.
     */
    public static boolean isPowerVersionValid(Context ctx){
        boolean blReturn = false;

        PreferenceUsage pu = new PreferenceUsage(ctx, ProjObj_PU.PRES_NAME);
        blReturn = pu.readSingleBoolVar(TAG_IS_POWER_VERSION_VALID, false);

        return blReturn;
    }



    /**
     * Parses the count string cached by UserInfo's SubCount listener.
     */
    public static int getSubCount(Context ctx){
        int intReturn = 0;
        String strCount = "";

        PreferenceUsage pu = new PreferenceUsage(ctx, ProjObj_PU.PRES_NAME);
        strCount = pu.readSingleStrVar(TAG_SUB_COUNT, "");
        Log.i(TAG, "strCount from PU:"+strCount);

        // An empty string, or a string with "null" in it (a missing node cached through
        // String.valueOf), gives 0; "3" gives 3, and other non-numeric text makes parseInt throw
        // NumberFormatException.
        if(strCount.length() > 0 & !strCount.contains("null")){
            intReturn = Integer.parseInt(strCount);
        }else{
            intReturn = 0;
        }

        Log.i(TAG, "intReturn from getSubCount:"+intReturn);

        return intReturn;
    }

    /**
     * Reads the date string cached by UserInfo's SubDate listener; a null result makes
     * checkIsPowerVerionValid report false.
     */
    public static Calendar getSubDate(Context ctx){
        Calendar calReturn = null;

        PreferenceUsage pu = new PreferenceUsage(ctx, ProjObj_PU.PRES_NAME);
        calReturn = pu.readCalendarVar(TAG_SUB_DATE);

        return calReturn;
    }


    /**
     * Recomputes validity from the cached date and stores it under IsPowerVersionValid; the
     * returned true only means the write was made.
     */
    public static boolean updateIsPowerVersionValide(Context ctx){
        boolean boolReturn = false;

        boolReturn = checkIsPowerVerionValid(ctx);
        PreferenceUsage pu = new PreferenceUsage(ctx, ProjObj_PU.PRES_NAME);
        pu.writeSingleBoolVar(TAG_IS_POWER_VERSION_VALID, boolReturn);
        boolReturn = true;

        return boolReturn;
    }


    public static boolean updateSubCount(String userKey, int subCount){
        boolean boolReturn = false;
        String uKey = UserInfoData.getTransferUserId(userKey);
        Firebase f = new Firebase(FB_URL_AP_SF_REWARD_USER);
        // A child path with a slash reaches the nested node <uKey>/SubCount, the same place
        // addSubRecord reaches by building its link.
        Firebase f2 = f.child(uKey + "/" + TAG_SUB_COUNT);
        f2.setValue(subCount);

        return boolReturn;
    }

    public static boolean updateSubDate(String userKey, Calendar cal){
        boolean boolReturn = false;
        String uKey = UserInfoData.getTransferUserId(userKey);
        Firebase f = new Firebase(FB_URL_AP_SF_REWARD_USER);
        Firebase f2 = f.child(uKey + "/" + TAG_SUB_DATE);
        // Stores the date as DateTimeUtil's string form, which the SubDate listener in UserInfo
        // caches back into preferences.
        f2.setValue(DateTimeUtil.getCalendarString(cal));

        return boolReturn;
    }

}
