/*
 * Finds the device's Google account through AccountManager and keeps its user part in preferences
 * under AccountBeforeAt. Only the first account of type com.google is used. With none, getEmailID
 * gives null and getAccountBeforeAt gives an empty string.
 */
package com.evnemex.ntad.NtAdGooglePlayAccount;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;

import com.evnemex.ntprf.PrfUsg;

public class GooglePlayAccount {

    public static String TAG_ACCOUNT_BEFORE_AT="AccountBeforeAt";
    Context ctx=null;

    private static Account getAccount(AccountManager accountManager) {
        Account[] accounts = accountManager.getAccountsByType("com.google");
        Account account;
        if (accounts.length > 0) {
            account = accounts[0];
        } else {
            account = null;
        }
        return account;
    }

    public static String getEmailID(Context ctx) {
        AccountManager accountManager = (AccountManager) ctx.getSystemService(Context.ACCOUNT_SERVICE);
        Account account = getAccount(accountManager);

        if (account == null) {
            return null;
        } else {
            return account.name;
        }
    }

    public static String getAccountBeforeAt(Context ctx){
        String strAccount=getEmailID(ctx);
        if(strAccount!=null){
            strAccount=strAccount.replace("@gmail.com","");
        }else{
            strAccount="";
        }
        return strAccount;
    }

    public static String getAccountFromPreference(Context ctx){
        PrfUsg prfUsg=new PrfUsg(ctx);
        // Returns an empty string when nothing has been stored yet.
        String strAccount=prfUsg.readSingleStrVar(TAG_ACCOUNT_BEFORE_AT,"");
        return strAccount;
    }

    public static boolean writeAccountToPreference(Context ctx,String strAccount){
        PrfUsg prfUsg=new PrfUsg(ctx);
        prfUsg.writeSingleStringVar(TAG_ACCOUNT_BEFORE_AT,strAccount);
        // Reports true whatever the write did.
        return true;
    }
}
