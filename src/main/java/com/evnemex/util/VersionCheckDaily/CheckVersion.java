/*
 * Decides whether to offer an app update by comparing the installed package's version name with a
 * latest version stored in shared preferences, and shows dialogs that open the Play Store page.
 * The outer class holds the settings and dialog texts. CheckVersionAsyncTask reads and writes
 * preference keys in the background, and onPostExecute picks a dialog from its result and from the
 * isLocalLastestVersion and isAlwaysMessage fields. The Skip button stores the shown version as
 * both latest and skipped, which silences the prompt for that version on later runs.
 */
package com.evnemex.util.VersionCheckDaily;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.net.http.AndroidHttpClient;
import android.os.AsyncTask;
import android.widget.Toast;

import com.evnemex.util.PreferenceUsage;

import org.apache.http.client.methods.HttpPost;

public class CheckVersion {

    public Activity actSource=null;

    public String PRES_NAME=null;
    /**
     * When true, the task shows a dialog after every check, either the update one or the
     * already-latest one, instead of only when a new, unskipped version exists.
     */
    public Boolean isAlwaysMessage=false; // 是否每次都提示
    /**
     * Written by doInBackground and read in onPostExecute; it stays true if the check throws
     * before comparing.
     */
    public Boolean isLocalLastestVersion=true;

    public String[] arrTags=null;
    /**
     * Preference keys under PRES_NAME; VersionCheckDaily reads the same keys.
     */
    static public String TAG_APP_LOCAL_VER = "TagAppLocalVer";
    static public String TAG_APP_LATEST_VER = "TagLatestVer";
    static public String TAG_APP_SKIP_VER = "TagSkipVer";

    public String strAppDomainName=null;

    public String TAG_APP_DOMAIN = "TagAppDomain";
    public String TAG_LOG_VER="LOG_APPVER";

    /**
     * These dialog texts stay empty with the three-argument constructor; the five-argument one
     * loads them from string resources.
     */
    public String Tag_AppVer0_ThereIsNewVer="";
    public String Tag_AppVer1_YourCurrentVer="";
    public String Tag_AppVer2_DoYouWantToGoTo="";
    public String Tag_AppVer3_GoToInstallation="";
    public String Tag_AppVer4_GoToInstallationProgram="";
    public String Tag_AppVer5_Skip="";
    public String Tag_AppVer6_HadSkipThisVer="";
    public String Tag_AppVer7_AlreadyNew="";

    public CheckVersion(Activity actSource,String PRES_NAME,String strAppDomainName){
        this.actSource=actSource;
        this.PRES_NAME=PRES_NAME;
        this.strAppDomainName=strAppDomainName;
    }

    //   override above strings
    public CheckVersion(Activity actSource,String PRES_NAME,String strAppDomainName, Integer [] arrTags, boolean alwaysMessage){
        // arrTags must hold at least eight string resource ids in exactly this order, since pos
        // walks from 0 to 7 and each id fills the matching Tag_AppVer field.
        int pos=0;
        this.actSource=actSource;
        this.PRES_NAME=PRES_NAME;
        this.strAppDomainName=strAppDomainName;


        Resources res=actSource.getResources();

        Tag_AppVer0_ThereIsNewVer=res.getString(arrTags[pos++]);
        Tag_AppVer1_YourCurrentVer=res.getString(arrTags[pos++]);
        Tag_AppVer2_DoYouWantToGoTo=res.getString(arrTags[pos++]);
        Tag_AppVer3_GoToInstallation=res.getString(arrTags[pos++]);
        Tag_AppVer4_GoToInstallationProgram=res.getString(arrTags[pos++]);
        Tag_AppVer5_Skip=res.getString(arrTags[pos++]);
        Tag_AppVer6_HadSkipThisVer=res.getString(arrTags[pos++]);
        Tag_AppVer7_AlreadyNew=res.getString(arrTags[pos++]);

        this.isAlwaysMessage= alwaysMessage;
    }

    /**
     * Compares two dotted versions part by part, numbers by their value, so "1.10" is above "1.9";
     * a missing part counts as 0. Above zero when strVer1 is the newer one.
     */
    public static int compareVersion(String strVer1, String strVer2) {
        // Non-numeric parts fall back to String.compareTo, so "1.2b" against "1.2a" is positive;
        // callers should rely only on the sign. For "2.0.1" against "2.0", the first two parts
        // tie, then 1 meets the filled-in 0 and the result is positive.
        String[] arrVer1 = strVer1.split("\\."), arrVer2 = strVer2.split("\\.");
        for (int i = 0; i < Math.max(arrVer1.length, arrVer2.length); i++) {
            String strPart1 = i < arrVer1.length ? arrVer1[i] : "0", strPart2 = i < arrVer2.length ? arrVer2[i] : "0";
            int intDifferent = strPart1.matches("\\d+") && strPart2.matches("\\d+")
                    ? Long.compare(Long.parseLong(strPart1), Long.parseLong(strPart2)) : strPart1.compareTo(strPart2);
            if (intDifferent != 0) {
                return intDifferent;
            }
        }
        return 0;
    }

    /**
     * Tries the Play Store app through the market scheme first and falls back to the web page when
     * no activity handles it.
     */
    public void showGooglePlayPage() {
        try {
            Intent i = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + strAppDomainName));
            actSource.startActivity(i);
        } catch (ActivityNotFoundException e) {
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + strAppDomainName));
            actSource.startActivity(i);
        }
    }

    /**
     * A non-static inner class, so it is created from a CheckVersion instance, as cv.new
     * CheckVersionAsyncTask(), and reads that instance's fields.
     */
    public  class CheckVersionAsyncTask extends AsyncTask<String,Void,Boolean> {

        // Project Setting
        public String strLatestVersion=null;
        String strAppSkipVer = null;
        public String strAppLocalVersion = null;

        /**
         * Returns true only when the stored latest version is above the installed one and differs
         * from the skipped version; false covers being up to date, a skipped version, and any
         * exception.
         */
        @Override
        protected Boolean doInBackground(String... params) {
            String url = "https://play.google.com/store/apps/details?id="+strAppDomainName+"&hl=en";
            HttpPost request = new HttpPost(url);
            AndroidHttpClient client = AndroidHttpClient.newInstance("android");
            try {
                // getAppLocalVer also fills strAppLocalVersion, which the dialogs show later.
                strAppLocalVersion = getAppLocalVer();

                PreferenceUsage pu=new PreferenceUsage(actSource,PRES_NAME);

                // VersionCheckDaily.getAppLocalVer later reads the installed version stored here.
                pu.writeSingleStringVar(TAG_APP_LOCAL_VER,strAppLocalVersion);

                strAppSkipVer = pu.readSingleStrVar(TAG_APP_SKIP_VER);
                // Versions are compared part by part as numbers, so "1.10" is above "1.9". A null
                // value throws inside the try, and the task then returns false.
                strLatestVersion = pu.readSingleStrVar(TAG_APP_LATEST_VER);

                new GetVersionCode(pu,strAppDomainName).execute();

                // check every time, if version big, change notice to google update
                if (compareVersion(strLatestVersion, strAppLocalVersion)>0) {
                    isLocalLastestVersion=false;
                    // The skip check is an exact string match, unlike compareVersion. With latest
                    // "2.1" and skipped "2.1", execution falls through to return false while
                    // isLocalLastestVersion stays false.
                    if(strLatestVersion.compareTo(strAppSkipVer)==0) {
                        // not show message
                    }else{
                        return true;
                    }
                } else {
                    isLocalLastestVersion=true;
                }



            }catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Important!
                if (client != null) client.close();
            }
            return false;
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);

            // Runs on the main thread. True always shows the update dialog. With false,
            // isAlwaysMessage decides: the update dialog if the app is not on the latest version,
            // otherwise the already-latest dialog, and nothing at all when isAlwaysMessage is
            // false.
            if(aBoolean){
                showUpdateMessage();
            }else{


                if(isLocalLastestVersion==false && isAlwaysMessage==true){ // not update and not lastest
                    showUpdateMessage();
                }
                else if(isAlwaysMessage==true){
                    showOkMessage();
                }

                // nothing need to show
            }
        }

        private void showUpdateMessage(){
            // The title is the new-version label followed by the latest version; the message is
            // the current-version label, the installed version, a comma, then the question text.
            AlertDialog dialog = getAlertDialog(Tag_AppVer0_ThereIsNewVer+strLatestVersion,
                    Tag_AppVer1_YourCurrentVer+strAppLocalVersion+","+Tag_AppVer2_DoYouWantToGoTo);
            dialog.show();
        }

        private void showOkMessage(){
            AlertDialog alertOfficialPage = getAlertDialogOnlyOk(Tag_AppVer7_AlreadyNew,
                        Tag_AppVer1_YourCurrentVer+strAppLocalVersion
            );
            alertOfficialPage.show();
        }

        private AlertDialog getAlertDialog(String title, String message) {
            // 建立新的 AlertDialog 建構工具
            AlertDialog.Builder dialog = new AlertDialog.Builder(actSource);

            // 設定 AlertDialog 建構工具的標題為 title 字串的內容
            dialog.setTitle(title);

            // 設定 AlertDialog 建構工具的顯示訊息為 message 字串的內容
            dialog.setMessage(message);

            // 替 AlertDialog 建構工具加上一個 "setPositiveButton" 鈕，
            // 其上面顯示 Tag_AppVer3_GoToInstallation 字串，而且此鈕帶有監聽事件，
            // 當此鈕被按下後，所產生的事件在 onClick 中編寫。
            dialog.setPositiveButton(Tag_AppVer3_GoToInstallation,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // 顯示 Toast，內容為 Tag_AppVer4_GoToInstallationProgram
                            Toast.makeText(actSource,
                                     Tag_AppVer4_GoToInstallationProgram,
                                    Toast.LENGTH_SHORT).show();

                            // 呼叫 openGooglePlayPage() 函式
                            openGooglePlayPage();
                        }
                    });

            // 替 AlertDialog 建構工具加上一個 "setNegativeButton" 鈕，
            // 其上面顯示 Tag_AppVer5_Skip 字串，而且此鈕同樣帶有監聽事件，
            // 當此鈕被按下後，所產生的事件同樣在 onClick 中編寫。
            dialog.setNegativeButton(Tag_AppVer5_Skip,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            Toast.makeText(actSource, Tag_AppVer6_HadSkipThisVer, Toast.LENGTH_SHORT).show();

                            // Remember the skipped version
                            PreferenceUsage pu=new PreferenceUsage(actSource,PRES_NAME);
                            // Writing the version as both latest and skipped makes the next
                            // doInBackground find them equal, so this version is not offered again
                            // unless the stored latest changes.
                            pu.writeSingleStringVar(TAG_APP_LATEST_VER,strLatestVersion);
                            pu.writeSingleStringVar(TAG_APP_SKIP_VER,strLatestVersion);
                        }
                    });

            // 建立並回傳此 AlertDialog 對話盒
            return dialog.create();
        }

        private AlertDialog getAlertDialogOnlyOk(String title, String message) {
            // 建立新的 AlertDialog 建構工具
            AlertDialog.Builder dialog = new AlertDialog.Builder(actSource);

            // 設定 AlertDialog 建構工具的標題為 title 字串的內容
            dialog.setTitle(title);

            // 設定 AlertDialog 建構工具的顯示訊息為 message 字串的內容
            dialog.setMessage(message);

            // 替 AlertDialog 建構工具加上一個 "setNegativeButton" 鈕，
            // 其上面顯示 "OK" 字串，而且此鈕同樣帶有監聽事件，
            // 當此鈕被按下後，所產生的事件同樣在 onClick 中編寫。
            dialog.setNegativeButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    //do nothing
                }
            });

            // 建立並回傳此 AlertDialog 對話盒
            return dialog.create();
        }

        public void openGooglePlayPage() {
            try {
                Intent i = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + strAppDomainName));
                actSource.startActivity(i);
            } catch (ActivityNotFoundException e) {
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + strAppDomainName));
                actSource.startActivity(i);
            }
        }

        /**
         * Reads the versionName of this app's own package; if the lookup fails, it returns the
         * current field value, which is null on a first call.
         */
        public String getAppLocalVer(){
            PackageManager pm = actSource.getPackageManager();
            try {
                PackageInfo info = pm.getPackageInfo(actSource.getPackageName(), 0);
                strAppLocalVersion = info.versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            return strAppLocalVersion;
        }

    }
}
