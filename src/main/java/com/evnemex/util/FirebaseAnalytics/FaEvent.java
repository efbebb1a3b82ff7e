/*
 * Logs a SELECT_CONTENT analytics event whose item id joins the app name, source screen and type,
 * and whose item name joins the app name and item.
 */
package com.evnemex.util.FirebaseAnalytics;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

public class FaEvent {
    public static final String TAG_FA_TYPE_BUTTON="btn";
    public static final String TAG_FA_TYPE_MENU="menu";
    public static final String TAG_FA_TYPE_INIT="init";
    public static void faLogEvent(String strAppName, FirebaseAnalytics firebaseAnalytics,String strActivityFrom,String strItemName,String strTypeName) {
        if(strItemName==null) { strItemName="";}
        if(strActivityFrom==null) { strActivityFrom="";}
        Bundle faBundle = new Bundle();
        // For app "app", a null source and type "btn", the id is "app__btn", because null source
        // and item become empty strings; item "Ok" gives the name "app_Ok".
        String strItemId=strAppName+"_"+strActivityFrom+"_"+strTypeName;
        strItemName=strAppName+"_"+strItemName;
        faBundle.putString(FirebaseAnalytics.Param.ITEM_ID, strItemId);
        faBundle.putString(FirebaseAnalytics.Param.ITEM_NAME, strItemName);
        faBundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, strTypeName);
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, faBundle);
    }
}
