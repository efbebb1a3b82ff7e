package com.evnemex.ntad.NtAdAlertDialogCommon;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

public class NtAdAlertDialogCommon {
    private static boolean boolAlertOutcome = false;
    private Activity actSource;
    String strTitle, strMsg, strOk, strNo;

    public NtAdAlertDialogCommon(Activity actSource, String strTitle, String strMsg,
                                 String strOk, String strNo) {

        this.actSource = actSource;
        this.strTitle = strTitle;
        this.strMsg = strMsg;
        this.strOk = strOk;
        this.strNo = strNo;

    }

    public void AlertDialog_ShowOk() {

        new AlertDialog.Builder(actSource)
                .setTitle(strTitle)
                .setMessage(strMsg)

                // Specifying a listener allows you to take an action before dismissing the dialog.
                // The dialog is automatically dismissed when a dialog button is clicked.
                .setPositiveButton(strOk, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        //just ok, not need to do event

                    }
                })
                .show();
    }


}
