/*
 * The one-string AlertDialogOk sets RESULT_OK with IntentForResult's finish-all result and
 * finishes the activity. A parent that started it with request code 1 and passes the result to
 * checkIsFinishAll then finishes too. The frTag forms dispatch only tag 1, to JobParaStr1 or
 * JobParaStrInt1, and ignore other tags.
 */
package com.evnemex.util;

import android.app.Activity;
import android.widget.ListView;

public class ProjObj_AlertDialog {
    public static void AlertDialogOk(Activity sourceActivity, String para){
        sourceActivity.setResult(Activity.RESULT_OK, IntentForResult.getFinisAllIntent());
        sourceActivity.finish();
    }

    public static void AlertDialogOk(Activity sourceActivity, int frTag, String para){
        switch (frTag){
            case 1:
                JobParaStr1( sourceActivity, para);
                break;
        }
    }

    public static void AlertDialogOk(Activity sourceActivity, int frTag, String para, int para2){
        switch (frTag){
            case 1:
                JobParaStrInt1( sourceActivity, para,para2);
                break;
        }
    }


    public static void AlertDialogOk(Activity sourceActivity, ListView lv){

    }
    public static void AlertDialogOk(Activity sourceActivity, String para, int para2){

    }

    public static void AlertDialogOk(Activity sourceActivity, String[] para){

    }

    public static void JobParaStr1(Activity sourceActivity, String para) {


    }

    public static void JobParaStrInt1(Activity sourceActivity, String para, int para2) {


    }
}
