/*
 * Static helpers for permission request results: one reduces an array of result codes to a single
 * all-granted flag, and another, when given a granted flag, reads the account name from
 * GooglePlayAccount. If that first lookup gives null or an empty string, it uses the value stored
 * in preferences instead.
 */
package com.evnemex.ntad.NtAdPms;

import android.content.pm.PackageManager;
import android.content.res.Resources;

import androidx.appcompat.app.AppCompatActivity;

import com.evnemex.ntad.NtAdGooglePlayAccount.GooglePlayAccount;

public abstract class PermissionUtil {
    public static String TAG="LOG_PU";
    // Returns true only if every entry of grantResults is granted.
    public static  boolean verifyPermissions(int[] grantResults) {
        // At least one result must be checked.
        if(grantResults.length < 1)
            return false;

        for (int result : grantResults) {
            // Stops at the first code other than PERMISSION_GRANTED, so {GRANTED, DENIED, GRANTED}
            // returns false without checking the last entry.
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }//verifyPermissions

    public static void  processAfterResult(AppCompatActivity activity, boolean hasPms, Resources rs) {
    }//processAfterResult

    public static void  processAfterResult_Account(AppCompatActivity activity, boolean hasPms, Resources rs) {
        if(hasPms) { //取得Account
            String account, userID;
            account = GooglePlayAccount.getAccountBeforeAt(activity);
            if(account==null || account.length()==0)
                userID = GooglePlayAccount.getAccountFromPreference(activity);
            else
                userID = account;
            userID.length();
        }
    }//processAfterResult_Account


}//class
