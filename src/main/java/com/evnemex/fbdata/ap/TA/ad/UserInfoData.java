/*
 * Lowercases a user id and replaces each "." with "DOT", so "A.b" becomes "aDOTb".
 */
package com.evnemex.fbdata.ap.TA.ad;

public class UserInfoData {

    public static String getTransferUserId(String userId){
        return userId.toLowerCase().replace(".", "DOT");
    }
}
