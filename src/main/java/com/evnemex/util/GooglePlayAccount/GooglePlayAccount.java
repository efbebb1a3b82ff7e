/*
 * Reads the device's first Google-type account from AccountManager and derives a user name from
 * its address. It also stores and reads that name as a string preference under AccountBeforeAt.
 * getEmailID builds on getAccount, and getAccountBeforeAt builds on getEmailID; the preference
 * methods do not touch AccountManager.
 */
package com.evnemex.util.GooglePlayAccount;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.util.Log;

import com.evnemex.util.PreferenceUsage;
import com.evnemex.util.ProjObj_PU;

public class GooglePlayAccount {

    public static String TAG = "LOG_GPA";
    public static String TAG_ACCOUNT_BEFORE_AT = "AccountBeforeAt";

    Context ctx;



    /**
     * A helper method to fetch the account of type Google from the Account
     * Manager service.
     */
    private static Account getAccount(AccountManager accountManager) {
        //回傳上述所指定的類型, 這裡是指類型為Google的account
        Account[] accounts = accountManager.getAccountsByType("com.google");
        //Android account manager可能包含超過一個以上的google accounts
        Account account = accounts.length > 0 ? accounts[0] : null;
        Log.i(TAG, "getting account from AM,account number:" + String.valueOf(accounts.length));
        return account;
    }


    public static String getEmailID(Context context) {
        //*宣告系統服務(context.getSystemService)*的AccountManager,並且將AccountManager宣告型態設為系統服務傳回來的AccountManager
        final AccountManager accountManager = (AccountManager) context.getSystemService(Context.ACCOUNT_SERVICE);

        Account account = getAccount(accountManager);

        //若不存在account, 代表還沒有登入google account,則回傳null
        if (account == null) {
            return null;
        } else {
            return account.name;
        }
    }


    // get Account before "@",
    // if possible
    public static String getAccountBeforeAt(Context context) {
        final String str = getEmailID(context);
        Log.i(TAG, "str Email:" + str);
        // Stays empty when no Google account exists, so callers get "" rather than null.
        String accountExisted = "";
        if (str != null) {
            accountExisted = str.replace("@gmail.com", "");
        }
        Log.i(TAG, "getting account,account:" + accountExisted);
        return accountExisted;
    }

    public static String getAccountFromPreference(Context ctx) {
        PreferenceUsage pu = new PreferenceUsage(ctx, ProjObj_PU.PRES_NAME);
        // Returns "" when nothing has been written yet.
        return pu.readSingleStrVar(TAG_ACCOUNT_BEFORE_AT, "");
    }

    public static boolean writeAccountToPreference(Context ctx, String account) {
        PreferenceUsage pu = new PreferenceUsage(ctx, ProjObj_PU.PRES_NAME);
        pu.writeSingleStringVar(TAG_ACCOUNT_BEFORE_AT, account);
        // Always returns true; the outcome of the write is not checked.
        return true;
    }

}
