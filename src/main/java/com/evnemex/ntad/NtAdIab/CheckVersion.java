/*
 * Checks whether a newer build of the app is listed on Google Play and offers to open its store
 * page. The outer object holds the activity, the package id and eight dialog texts, and a
 * CheckVersionAsyncTask created from it does the work. On a background thread the task reads the
 * installed versionName, scrapes the English Play page for the listed version, and saves the
 * local, latest and skipped versions in preferences. Then, on the UI thread, it shows an update
 * prompt or an up-to-date notice, reading back isLocalLastestVersion, which it set itself.
 */
package com.evnemex.ntad.NtAdIab;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.evnemex.ntad.NtAdNetworkCheck.NetworkCheck;
import com.evnemex.ntad.NtAdObj;
import com.evnemex.ntprf.PrfUsg;

import java.io.IOException;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

// 利用google play 检查版本更新
public class CheckVersion {
    /**
     * Preference keys shared with the task. The skip key holds the version the user declined, and
     * the latest key holds the newest version seen.
     */
    public static String TAG_APP_SKIP_VER="TagSkipVer";
    public static String TAG_APP_LATEST_VER="TagLatestVer";
    public static String TAG_APP_LOCAL_VER="TagAppLocalVer";
    public Activity actSource=null;
    /**
     * When true, a result is reported even if no prompt is due: the up-to-date notice, or the
     * update dialog for a skipped version.
     */
    public Boolean isAlwaysMessage=false;
    public Boolean isLocalLastestVersion=true;
    public String[] arrTags=null;
    public String strAppDomainName=null;
    public String TAG_LOG_VER="LOG_APPVER";
    public String TAG_APP_DOMAIN="TagAppDomain";
    public String Tag_AppVer0_ThereIsNewVer="";
    public String Tag_AppVer1_YourCurrentVer="";
    public String Tag_AppVer2_DoYouWantToGoTo="";
    public String Tag_AppVer3_GoToInstallation="";
    public String Tag_AppVer4_GoToInstallationProgram="";
    public String Tag_AppVer5_Skip="";
    public String Tag_AppVer6_HadSkipThisVer ="";
    public String Tag_AppVer7_AlreadyNew="";

    /**
     * Leaves every dialog text empty and isAlwaysMessage false.
     */
    public CheckVersion(Activity act, String appDomainName) {
        super();
        actSource=act;
        strAppDomainName=appDomainName;
    }


    /**
     * TagArr must hold at least eight string resource ids, in the order of the Tag_AppVer fields.
     * Index 7 is the title of the up-to-date notice.
     */
    public CheckVersion(Activity act, String appDomainName, Integer[] TagArr, boolean isDisplayAlways) {
        super();
        actSource = act;
        strAppDomainName=appDomainName;
        Resources res=act.getResources();
        Tag_AppVer0_ThereIsNewVer=res.getString(TagArr[0]);
        Tag_AppVer1_YourCurrentVer=res.getString(TagArr[1]);
        Tag_AppVer2_DoYouWantToGoTo=res.getString(TagArr[2]);
        Tag_AppVer3_GoToInstallation=res.getString(TagArr[3]);
        Tag_AppVer4_GoToInstallationProgram=res.getString(TagArr[4]);
        Tag_AppVer5_Skip=res.getString(TagArr[5]);
        Tag_AppVer6_HadSkipThisVer=res.getString(TagArr[6]);
        Tag_AppVer7_AlreadyNew=res.getString(TagArr[7]);
        isAlwaysMessage=isDisplayAlways;
    }

    //opend in google_play application
    public void showGooglePlayPage() {
        String strSaveAsDomain=strAppDomainName;
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + strSaveAsDomain));
            actSource.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // if failing then open it in web
            Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + strSaveAsDomain));
            actSource.startActivity(intent);
        }
    }

    /**
     * The result is true only when a newer version exists that the user has not skipped.
     */
    public class CheckVersionAsyncTask extends AsyncTask<String, Void, Boolean> {
        public String strLatestVersion=null;
        String strAppSkipVer=null;
        public String strAppLocalVersion=null;
        public String strOnlineVer ="";


        @Override
        protected Boolean doInBackground(String... params) {
            try {
                Boolean isNeedUpdate=false;
                strAppLocalVersion=getAppLocalVer();
                PrfUsg prfUsg=new PrfUsg(actSource);
                prfUsg.writeSingleStringVar(TAG_APP_LOCAL_VER,strAppLocalVersion);
                // Both values come from earlier runs. The stored latest version stands in when the
                // online lookup gives nothing.
                strAppSkipVer=prfUsg.readSingleStrVar(TAG_APP_SKIP_VER);
                strLatestVersion=prfUsg.readSingleStrVar(TAG_APP_LATEST_VER);
                strOnlineVer =getOnlineVer();
                saveOnlineVer(strOnlineVer ,prfUsg);
                // The online version replaces the stored one only if the network is up and the
                // scrape found text, so a failed scrape falls back to the last saved value.
                if(NetworkCheck.checkNetwork(actSource) && strOnlineVer !=null && !strOnlineVer.equals(""))
                {
                    strLatestVersion=strOnlineVer;
                }
                // Compared part by part as numbers, so "1.10" counts as newer than "1.9".
                int intDifferent=com.evnemex.util.VersionCheckDaily.CheckVersion.compareVersion(strLatestVersion,strAppLocalVersion);

                // A positive result is treated as latest newer than local. Example: local 1.2,
                // latest 1.3 and skipped 1.3 give false here, but isLocalLastestVersion becomes
                // false, so with isAlwaysMessage the update dialog still appears.
                if(intDifferent>0) {
                    isLocalLastestVersion=false;
                    if(strLatestVersion.compareTo(strAppSkipVer)!=0) { // not skip thid version
                        isNeedUpdate=true;
                    }
                }else{
                    isLocalLastestVersion=true;
                }
                return isNeedUpdate;
            } catch (Exception e) {
                // Any exception is printed and the task reports that no prompt is needed;
                // isLocalLastestVersion keeps whatever value it had.
                e.printStackTrace();
            }
            return false;
        }

        /**
         * Runs on the UI thread with doInBackground's result. An unskipped newer version always
         * prompts, and a skipped one prompts only with isAlwaysMessage. With no newer version,
         * isAlwaysMessage shows the up-to-date notice; otherwise nothing appears.
         */
        @Override
        protected void onPostExecute(Boolean show) {
            super.onPostExecute(show);
            if(show) {
                showUpdateMessage();
            }else if(isLocalLastestVersion==false && isAlwaysMessage==true){
                showUpdateMessage();
            }else if(isAlwaysMessage==true){
                showOkMessage();
            }
        }

        //gopglay 页面中获得的网上版本号
        private String getOnlineVer() {
            // Uses the package id from NtAdObj, not the strAppDomainName given to the constructor.
            String appDomain= NtAdObj.AppDomain;
            String latestVer = null;
            try {
                // hl=en keeps the page in English so the Current Version label below can be
                // matched.
                String strUrl="https://play.google.com/store/apps/details?id=" + appDomain + "&hl=en";



                Log.i("LOG_AP","strUrl:"+strUrl);

                Document doc = Jsoup.connect(strUrl)
                        .timeout(30 * 1000)
                        .userAgent("Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6")
                        .referrer("http://www.google.com")
                        .get();
                if(doc!=null){
                        // Each element whose own text contains the label is matched, and the
                        // version is read from its sibling elements. Every sibling overwrites
                        // latestVer, so the last sibling of the last match wins. With no match, or
                        // on an IOException, null is returned.
                        Elements eles = doc.getElementsContainingOwnText("Current Version");
                        for(Element e:eles){
                            // 获得版本
                            Elements eles2 = e.siblingElements();
                            if(eles2!=null){
                                for(Element e2:eles2){
                                    latestVer = e2.text();
                                }
                            }
                        }
                }
            } catch (IOException e) {

                e.printStackTrace();

            }
            return latestVer;
        }

        private void saveOnlineVer(String strOnlineVer,PrfUsg prfUsg) {
            if (strOnlineVer==null){
                strOnlineVer="";
            }

            // Only a non-empty version is stored, so a failed lookup leaves the previously saved
            // latest version in place.
            if(strOnlineVer.length()>0){
                prfUsg.writeSingleStringVar(TAG_APP_LATEST_VER,strOnlineVer);
            }
        }

        private void showUpdateMessage() {
            // The title is the first text followed by the latest version. The message joins the
            // current-version text, the local version, a comma and the question text.
            getAlertDialog(Tag_AppVer0_ThereIsNewVer + strLatestVersion,
                    Tag_AppVer1_YourCurrentVer +strAppLocalVersion+ "," +
                            Tag_AppVer2_DoYouWantToGoTo
            ).show();
        }

        private void showOkMessage() {
            getAlertDialogOnlyOk(Tag_AppVer7_AlreadyNew,
                    Tag_AppVer1_YourCurrentVer +strAppLocalVersion).show();
        }


        private AlertDialog getAlertDialog(String title, String message) {
            AlertDialog.Builder builder=new AlertDialog.Builder(actSource);
            builder.setTitle(title);
            builder.setMessage(message);
            builder.setPositiveButton(Tag_AppVer3_GoToInstallation, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Toast.makeText(actSource, Tag_AppVer4_GoToInstallationProgram,Toast.LENGTH_SHORT).show();
                    openGooglePlayPage();
                }
            });

            builder.setNegativeButton(Tag_AppVer5_Skip, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Toast.makeText(actSource, Tag_AppVer6_HadSkipThisVer,Toast.LENGTH_SHORT).show();
                    PrfUsg pu=new PrfUsg(actSource);
                    // Storing the same version under both keys makes the next run find latest
                    // equal to skipped, so the prompt stays quiet until a newer version is listed.
                    pu.writeSingleStringVar(TAG_APP_LATEST_VER,strLatestVersion);// overwrite
                    pu.writeSingleStringVar(TAG_APP_SKIP_VER,strLatestVersion);
                }
            });

            return builder.create();
        }


        private AlertDialog getAlertDialogOnlyOk(String title, String message) {
            AlertDialog.Builder builder=new AlertDialog.Builder(actSource);
            builder.setTitle(title);
            builder.setMessage(message);

            builder.setNegativeButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });

            return builder.create();
        }


        //opend in google_play application
        public void openGooglePlayPage() {
            String strSaveAsDomain=strAppDomainName;
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + strSaveAsDomain));
                actSource.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // if failing then open it in web
                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("http://play.google.com/store/apps/details?id=" + strSaveAsDomain));
                actSource.startActivity(intent);
            }
        }



        public String getAppLocalVer(){
            PackageManager packageManager = actSource.getPackageManager();
            try {
                // Reads versionName of the package named by NtAdObj.AppDomain. If that package is
                // not found, the field keeps its earlier value, which is null on a first call.
                strAppLocalVersion = packageManager.getPackageInfo(NtAdObj.AppDomain,0).versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            return strAppLocalVersion;
        }
    }
}
