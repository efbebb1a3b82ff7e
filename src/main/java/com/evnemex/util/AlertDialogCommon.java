/*
 * Wraps AlertDialog building for one Activity. The constructor stores the title, message and two
 * button labels. Each method builds and shows a dialog whose buttons finish the Activity, return a
 * result Intent, start another Intent, or hand the choice to ProjObj_AlertDialog.AlertDialogOk.
 * Every method shows its dialog and returns at once; the work happens later in the button
 * callbacks on the UI thread. Some methods use the stored labels and others use the system yes and
 * no strings, so strOk and strNo matter only for the former.
 */
package com.evnemex.util;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

public class AlertDialogCommon {

    // ==== 小視窗  =====
    //region field-小視窗-存放作業名稱、小標、內容、確定、取消按鍵

    // 觸發動作
    private Activity actSource;
    // 小視窗標題
    String strTitle;
    // 小視窗內容
    String strMsg;
    // 按鍵-確定
    String strOk;
    // 按鍵-取消
    String strNo;
    //endregion

    // ==== AlertDialog 選擇結果 ===
    private static boolean boolAlertOutcome;

    /**
     * 功能:建構子
     *
     * @param strTitleSource:主要標題
     * @param strMsgSource:小視窗內容
     * @param strOkSource:按鍵-確定
     * @param strNoSource:按鍵-取消
     * @param  actSource:作業發動動作
     */
    public AlertDialogCommon(Activity actSource,String strTitleSource,String strMsgSource,String strOkSource,String strNoSource){
        // Only stores references; nothing is shown until a dialog method runs, and each one reads
        // these fields at that time, so one instance can show several dialogs with the same text.
        this.actSource=actSource;
        this.strTitle=strTitleSource;
        this.strMsg=strMsgSource;
        this.strOk=strOkSource;
        this.strNo=strNoSource;
    }

    /**
     * 功能:小視窗-顯示資訊、離開App
     *
     */
    public void AlertDialog_AppClose() {
        // The positive button finishes actSource with no result set; the negative button has a
        // null listener, which just dismisses the dialog.
        AlertDialog.Builder alertDialog=new AlertDialog.Builder(actSource).setTitle(this.strTitle).setMessage(this.strMsg).setPositiveButton(this.strOk, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                actSource.finish();
            }
        }).setNegativeButton(this.strNo,null);
        alertDialog.show();
    }

    /**
     * 功能:小視窗-顯示資訊、離開App,並回傳訊息
     * 使用Intent語法
     */
    public void AlertDialog_AppCloseWithIntent(final Intent iReturn){

        // Uses the system yes and no labels, so the strOk and strNo passed to the constructor have
        // no effect here; No only dismisses.
        new AlertDialog.Builder(actSource)
                .setTitle(strTitle)
                .setMessage(strMsg)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // setResult is called before finish so the calling Activity receives
                        // RESULT_OK with iReturn in onActivityResult.
                        actSource.setResult(Activity.RESULT_OK,iReturn);
                        actSource.finish();
                    }
                })
                .setNegativeButton(android.R.string.no, null).show();

    }

    /**
     * 功能:小視窗-顯示資訊、按鍵ok並回傳訊息
     * 使用Intent語法
     */
    public void AlertDialog_AppCloseWithIntentOnlyOk(final Intent iYes){

        // Only a positive button is added; closing the dialog any other way sets no result and
        // leaves the Activity open.
        new AlertDialog.Builder(actSource)
                .setTitle(strTitle)
                .setMessage(strMsg)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        actSource.setResult(Activity.RESULT_OK,iYes);
                        actSource.finish();
                    }
                })
                .show();

    }

    /**
     * 功能:小視窗-顯示資訊、確認:按鍵選擇後回傳點擊結果
     * 使用Intent語法
     */
    public void AlertDialog_AppCloseWithYesNoIntent(final Intent iYes, final Intent iNo) {

        new AlertDialog.Builder(actSource)
                .setTitle(strTitle)
                .setMessage(strMsg)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        actSource.setResult(Activity.RESULT_OK,iYes);
                        actSource.finish();
                    }
                })
                .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            // Both buttons report RESULT_OK, so the caller can only tell Yes from
                            // No by what iYes and iNo carry.
                            actSource.setResult(Activity.RESULT_OK,iNo);
                            actSource.finish();
                    }
                }).show();
    }

    /**
     * 功能:小視窗
     * *顯示資訊、is OpenIntent
     */
    public void AlertDialog_AskOpenIntent(final Intent intentOpen) {
        // build alert dialog
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(actSource).setTitle(strTitle).setMessage(strMsg)
                .setPositiveButton(strOk, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // Starts intentOpen from actSource and leaves the current Activity
                        // running; if no Activity can handle the intent, startActivity throws
                        // ActivityNotFoundException.
                        actSource.startActivity(intentOpen);


                    }
                }).setNegativeButton(strNo, null);
        // show alert
        dialogBuilder.show();
    }

    /**
     * 功能:小視窗-顯示資訊、確認按鍵後，執行作業
     *
     * @param strPara:參數旗標
     */
    public void AlertDialog_JobNext(final String strPara) {


        AlertDialog.Builder alertDialog = new AlertDialog.Builder(actSource).setTitle(this.strTitle).setMessage(this.strMsg)
                .setPositiveButton(this.strOk, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Hands the positive choice and strPara to
                        // ProjObj_AlertDialog.AlertDialogOk; the negative button only dismisses.
                        ProjObj_AlertDialog.AlertDialogOk(actSource, strPara);

                    }
                }).setNegativeButton(this.strNo, null);
        alertDialog.show();
    }

    /**
     * 功能:小視窗-顯示資訊、確認選單後，執行作業
     *
     * @param strPara:參數旗標
     * @param  arrMsg:選單清單
     */
    public void AlertDialog_JobNext(final String strPara,final String[] arrMsg) {

        // A list dialog: setItems takes the place of setMessage, so strMsg, strOk and strNo are
        // not shown, and there is no cancel button.
        AlertDialog.Builder builder = new AlertDialog.Builder(actSource);
        builder.setTitle(this.strTitle);
        builder.setItems(arrMsg, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

                // which is the zero-based index of the tapped row in arrMsg; for example, tapping
                // the second entry passes 1 along with strPara.
                ProjObj_AlertDialog.AlertDialogOk(actSource,strPara,which);

            }

        });
        builder.show();


    }

    /**
     * 功能:小視窗-顯示資訊、確認按鍵後，執行作業(1個參數)
     *
     * @param strPara:參數旗標
     * @param  intJobNumber:作業代號
     */
    public void AlertDialog_JobNext(final int intJobNumber,final String strPara){

        AlertDialog.Builder alertDialog=new AlertDialog.Builder(actSource).setTitle(this.strTitle).setMessage(this.strMsg)
                .setPositiveButton(this.strOk, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Same pattern as the string-only overload but with the job number first, so the
                // AlertDialogOk taking (Activity, int, String) receives the click.
                ProjObj_AlertDialog.AlertDialogOk(actSource,intJobNumber,strPara);
            }
        }).setNegativeButton(this.strNo,null);
        alertDialog.show();
    }

    /**
     * 功能:小視窗-顯示資訊、確認按鍵後，執行作業(1個參數,1個intPara)
     *
     * @param strPara:參數旗標
     * @param  intJobNumber:作業代號
     */
    public void AlertDialog_JobNext(final int intJobNumber,final String strPara,final int intPara){

        AlertDialog.Builder alertDialog=new AlertDialog.Builder(actSource).setTitle(this.strTitle).setMessage(this.strMsg)
                .setPositiveButton(this.strOk, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Adds intPara as a fourth argument, so the overload with signature (Activity,
                // int, String, int) receives the click.
                ProjObj_AlertDialog.AlertDialogOk(actSource,intJobNumber,strPara,intPara);
            }
        }).setNegativeButton(this.strNo,null);
        alertDialog.show();
    }

    /**
     * 功能:小視窗-顯示資訊、確認按鍵後，執行作業(多個參數)
     *
     * @param arrPara:參數陣列
     */
    public void AlertDialog_JobNext(final String[] arrPara){
        AlertDialog.Builder alertDialog=new AlertDialog.Builder(actSource).setTitle(this.strTitle).setMessage(this.strMsg)
                .setPositiveButton(this.strOk, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Passes the same arrPara array reference captured at build time, so changes made
                // to its elements before the tap are seen at the tap.
                ProjObj_AlertDialog.AlertDialogOk(actSource,arrPara);
            }
        }).setNegativeButton(this.strNo,null);
        alertDialog.show();

    }

    /**
     * 功能:小視窗-顯示資訊、確認按鍵後,關閉小視窗
     *
     */
    public void AlertDialog_ShowOk(){
        // The empty listener makes the positive button only dismiss; strNo is not used and no
        // result is set.
        AlertDialog.Builder alertDialog=new AlertDialog.Builder(actSource).setTitle(this.strTitle).setMessage(this.strMsg)
                .setPositiveButton(this.strOk, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
        alertDialog.show();
    }

    /**
     * 功能:小視窗-顯示資訊、確認按鍵後,執行lvList作業
     *
     */
    public void  AlertDialog_ShowOk(final ListView lvList){
        AlertDialog.Builder alertDialog=new AlertDialog.Builder(actSource).setTitle(this.strTitle).setMessage(this.strMsg)
                .setPositiveButton(this.strOk, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // lvList is captured when the dialog is built and handed to AlertDialogOk
                        // only if the user taps the positive button.
                        ProjObj_AlertDialog.AlertDialogOk(actSource,lvList);

                    }
                });
        alertDialog.show();
    }
}
