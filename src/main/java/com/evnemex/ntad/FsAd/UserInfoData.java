package com.evnemex.ntad.FsAd;

public class UserInfoData {
    public static String getTransferUserId(String strUserId){
        String strUserIdFB ="";
        strUserIdFB =   strUserId.toLowerCase().replace(".", "DOT");
        return strUserIdFB;
    }
}
