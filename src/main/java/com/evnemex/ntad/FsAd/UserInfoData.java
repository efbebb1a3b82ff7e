/*
 * Maps a user id to a Firebase key: lowercase, each '.' replaced by "DOT".
 */
package com.evnemex.ntad.FsAd;

public class UserInfoData {
    public static String getTransferUserId(String strUserId){
        return strUserId.toLowerCase().replace(".", "DOT");
    }
}
