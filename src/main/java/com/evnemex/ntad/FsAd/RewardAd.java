/*
 * Keeps a user's reward subscription in two places: Firebase Realtime Database under
 * ap/TA/reward/user/<converted id>, written by the three static write methods, and local
 * preferences read through PrfUsg. The preferences hold SubCount and SubDate as copied down by
 * UserInfo's listeners. updateIsPowerVersionValide turns the stored SubDate into a cached
 * IsPowerVersionValid flag, which isPowerVersionValid then reads back.
 */
package com.evnemex.ntad.FsAd;

import android.content.Context;
import android.util.Log;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.evnemex.ntprf.PrfUsg;
import com.evnemex.prfusg.DateTimeUtil;

import java.util.Calendar;

public class RewardAd {
    public static String TAG = "LOG_FBA";
    public static String FB_URL_AP_SF_REWARD_USER = "ap/TA/reward/user";
    public static String TAG_IS_POWER_VERSION_VALID = "IsPowerVersionValid";
    /**
     * SubCount and SubDate serve both as Firebase child names and as preference keys, so a server
     * value and its local copy share one name.
     */
    public static String TAG_SUB_COUNT = "SubCount";
    public static String TAG_SUB_DATE = "SubDate";
    public static String TAG_SUB_RECORD = "SubRecord";

    public static boolean addSubRecord(String strUserId, int intSubCount) {
        boolean boolReturn = false;
        String strUserIdOnFB = UserInfoData.getTransferUserId(strUserId);

        // For user "John.Doe" and count 3, the path becomes
        // ap/TA/reward/user/johnDOTdoe/SubRecord, and the timestamp below lands in child 3.
        String url_sfTaRewardUserRecord = FB_URL_AP_SF_REWARD_USER + "/" + strUserIdOnFB + "/" + TAG_SUB_RECORD;
        Log.i("LOG_AP", "addSubRecord,strUserId:" + strUserId + ",intSubCount:" + intSubCount);

        DatabaseReference myRef = FirebaseDatabase.getInstance().getReference(url_sfTaRewardUserRecord);
        // setValue replaces whatever the child held, so writing the same count again overwrites
        // that entry's earlier timestamp.
        myRef.child(String.valueOf(intSubCount)).setValue(DateTimeUtil.getNowString());

        // Stays false whatever happens to the write; the other two write methods do the same.
        return boolReturn;
    }

    public static boolean updateSubCount(String strUserId, int intSubCount) {
        boolean boolReturn = false;
        String strUserIdOnFB = UserInfoData.getTransferUserId(strUserId);

        String url_sfTaRewardUser = FB_URL_AP_SF_REWARD_USER + "/" + strUserIdOnFB;

        DatabaseReference myRef = FirebaseDatabase.getInstance().getReference(url_sfTaRewardUser);
        // Stored as a number on the server; UserInfo copies it into preferences as its
        // String.valueOf text, which getSubCount parses.
        myRef.child(TAG_SUB_COUNT).setValue(intSubCount);

        return boolReturn;
    }

    public static boolean updateSubDate(String strUserId, Calendar CalendSubDate) {
        boolean boolReturn = false;
        String strUserIdOnFB = UserInfoData.getTransferUserId(strUserId);

        String url_sfTaRewardUser = FB_URL_AP_SF_REWARD_USER + "/" + strUserIdOnFB;
        String strCalend = DateTimeUtil.getCalendarString(CalendSubDate);

        DatabaseReference myRef = FirebaseDatabase.getInstance().getReference(url_sfTaRewardUser);
        myRef.child(TAG_SUB_DATE).setValue(strCalend);

        return boolReturn;
    }
    //----------Get from prf---------------------------------------

    public static boolean isPowerVersionValid(Context ctx) {
        boolean booReturn = false;

        booReturn = new PrfUsg(ctx).readSingleBoolVar(TAG_IS_POWER_VERSION_VALID, false); //default false

        return booReturn;
    }

    public static int getSubCount(Context ctx) {
        int intReturn = 0;

        String strCount = new PrfUsg(ctx).readSingleStrVar(TAG_SUB_COUNT, "");
        Log.i(TAG, "strCount from PU:" + strCount);
        // Empty text, or text containing "null" (UserInfo stores "null" when the node is missing),
        // becomes "0"; text like "5" gives 5, and any other non-numeric text makes
        // Integer.parseInt throw NumberFormatException.
        strCount = (strCount.length() > 0) & (!strCount.contains("null")) ? strCount : "0";
        intReturn = Integer.parseInt(strCount);

        Log.i(TAG, "intReturn from getSubCount:" + intReturn);

        return intReturn;
    }

    public static Calendar getSubDate(Context ctx) {
        Calendar calendReturn = null;

        calendReturn = new PrfUsg(ctx).readCalendarVar(TAG_SUB_DATE);

        return calendReturn;
    }

    public static boolean checkIsPowerVerionValid(Context ctx) {

        boolean boolReturn = false;
        Calendar calendThis = getSubDate(ctx);
        // With no stored date the result is false; otherwise DateTimeUtil's comparison of that
        // date against now decides it.
        if (calendThis != null) { //have subscription
            boolReturn = DateTimeUtil.isCalendDateLargetThanNow(calendThis);
        }

        return boolReturn;
    }

    public static boolean updateIsPowerVersionValide(Context ctx) {
        boolean boolReturn = false;
        // Recomputes from the stored SubDate and caches the result under IsPowerVersionValid, so
        // isPowerVersionValid reflects a new date only after this runs; the method returns true
        // whatever was computed.
        boolReturn = checkIsPowerVerionValid(ctx);

        //write to prf
        new PrfUsg(ctx).writeSingleBoolVar(TAG_IS_POWER_VERSION_VALID, boolReturn);

        return true;
    }
}
