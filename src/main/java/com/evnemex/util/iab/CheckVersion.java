/*
 * Checks whether the installed version is behind the latest version stored in preferences and
 * prompts the user to update. The long constructor loads eight dialog strings from resource ids.
 * CheckVersionAsyncTask then, in the background, stores the local version name, reads the stored
 * latest and skipped versions, starts GetVersionCode and compares. Its result and
 * isLocalLastestVersion decide, on the main thread, whether an update dialog, an up-to-date dialog
 * or nothing appears. Choosing Skip records the shown version so it stops prompting.
 */
package com.evnemex.util.iab;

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
import com.evnemex.util.VersionCheckDaily.GetVersionCode;

import org.apache.http.client.methods.HttpPost;

public class CheckVersion {
    //比較版本號碼之用
    public static String TAG_APP_LATEST_VER = "TagLatestVer";
    //比較版本號碼之用
    public static String TAG_APP_LOCAL_VER = "TagAppLocalVer";
    //這次不要提醒這個版本
    public static String TAG_APP_SKIP_VER = "TagSkipVer";

    public Activity actSource = null;
    public String PRES_NAME = null;
    /**
     * When true, dialogs appear even without a required update: an update prompt for a skipped
     * newer version, or an up-to-date notice otherwise.
     */
    public Boolean isAlwaysMessage = false;
    /**
     * Written by doInBackground and read in onPostExecute. It turns false once the stored latest
     * version ranks above the local one, even if that version was skipped.
     */
    public Boolean isLocalLastestVersion = true;
    public String[] arrTags = null;
    //application domain name
    public String strAppDomainName = null;

    public String TAG_LOG_VER = "LOG_APPVER";
    public String TAG_APP_DOMAIN = "TagAppDomain";

    //R.string.Tag_AppVer0_ThereIsNewVer
    public String Tag_AppVer0_ThereIsNewVer = "";
    //R.string.Tag_AppVer1_YourCurrentVer
    public String Tag_AppVer1_YourCurrentVer = "";
    //R.string.Tag_AppVer2_DoYouWantToGoTo
    public String Tag_AppVer2_DoYouWantToGoTo = "";
    //R.string.Tag_AppVer3_GoToInstallation
    public String Tag_AppVer3_GoToInstallation = "";
    //R.string.Tag_AppVer4_GoToInstallationProgram
    public String Tag_AppVer4_GoToInstallationProgram = "";
    //R.string.Tag_AppVer5_Skip
    public String Tag_AppVer5_Skip = "";
    //R.string.Tag_AppVer6_HadSkipThisVer
    public String Tag_AppVer6_HadSkipThisVer = "";
    //R.string.Tag_AppVer7_AlreadyNew
    public String Tag_AppVer7_AlreadyNew = "";

    //簡化字串傳遞，用資源屬性存原始字串


    public CheckVersion(Activity actSource, String presName, String appDomainName) {
        // With this constructor every Tag_AppVer string stays empty and isAlwaysMessage stays
        // false, so any dialog would show only version numbers and blank labels.
        this.actSource = actSource;
        this.PRES_NAME = presName;
        this.strAppDomainName = appDomainName;
    }

    //這個 application Id必須為這個應用程式登錄在市集的名字
    public CheckVersion(Activity actSource, String preName, String appDomainName, Integer arrTags[], boolean isAlwaysMessage) {
        // arrTags must hold at least eight string resource ids in the order of Tag_AppVer0 to
        // Tag_AppVer7; fewer throws ArrayIndexOutOfBoundsException.
        this.actSource = actSource;
        this.PRES_NAME = preName;
        this.strAppDomainName = appDomainName;

        Resources res = actSource.getResources();
        this.Tag_AppVer0_ThereIsNewVer = res.getString(arrTags[0]);
        this.Tag_AppVer1_YourCurrentVer = res.getString(arrTags[1]);
        this.Tag_AppVer2_DoYouWantToGoTo = res.getString(arrTags[2]);
        this.Tag_AppVer3_GoToInstallation = res.getString(arrTags[3]);
        this.Tag_AppVer4_GoToInstallationProgram = res.getString(arrTags[4]);
        this.Tag_AppVer5_Skip = res.getString(arrTags[5]);
        this.Tag_AppVer6_HadSkipThisVer = res.getString(arrTags[6]);
        this.Tag_AppVer7_AlreadyNew = res.getString(arrTags[7]);

        this.isAlwaysMessage = isAlwaysMessage;
    }

    /**
     * Uses the outer object's activity, preference name and dialog strings, so it must be created
     * from a configured CheckVersion and then executed.
     */
    public class CheckVersionAsyncTask extends AsyncTask<String, Void, Boolean> {

        public String strLatestVersion = null;
        String strAppSkipVer = null;
        public String strAppLocalVersion = null;


        // Constructor
        public CheckVersionAsyncTask() {
        }

        @Override
        protected Boolean doInBackground(String... strings) {
            boolean isAppRequiredUpdate = false;
            String strAppDomain = "https://play.google.com/store/apps/details?id="
                    + strAppDomainName + "&hl=en";

            //原始的網址:  https://play.google.com/store/apps/details?id=app.package.name&hl=en
            HttpPost httpPost = new HttpPost(strAppDomain);

            AndroidHttpClient client = AndroidHttpClient.newInstance("android");
            try {
                // The local version is stored first, so TAG_APP_LOCAL_VER holds the installed
                // version name even if a later step throws.
                strAppLocalVersion = getAppLocalVer();
                PreferenceUsage preferenceUsage = new PreferenceUsage(actSource, PRES_NAME);
                preferenceUsage.writeSingleStringVar(TAG_APP_LOCAL_VER, strAppLocalVersion);

                strAppSkipVer = preferenceUsage.readSingleStrVar(TAG_APP_SKIP_VER);
                strLatestVersion = preferenceUsage.readSingleStrVar(TAG_APP_LATEST_VER);

                // The comparison below uses the strings read just above, before this task starts,
                // so it reflects what earlier runs stored.
                new GetVersionCode(preferenceUsage, strAppDomainName).execute();
                //比較版本號碼
                if (com.evnemex.util.VersionCheckDaily.CheckVersion.compareVersion(strLatestVersion, strAppLocalVersion) > 0) {
                    //有新版
                    isLocalLastestVersion = false;

                    //這一次之前是否已經略過提醒，不要提醒這個版本?
                    if (strLatestVersion.compareTo(strAppSkipVer) != 0) {
                        //非跳過版本，新版
                        isAppRequiredUpdate = true;
                    }
                } else {
                    // Example: if compareVersion ranks a stored latest 2.1 above a local 2.0 and
                    // the skipped value is 2.1, this is not the branch taken;
                    // isLocalLastestVersion becomes false but no update is required. With skipped
                    // 2.0 the update is required. This branch runs when the stored latest is not
                    // ranked above local.
                    isLocalLastestVersion = true;
                }

            } catch (Exception ex) {
                // Any exception is only printed. isAppRequiredUpdate stays false and
                // isLocalLastestVersion keeps its current value, true by default.
                ex.printStackTrace();
            } finally {
                if (client != null) {
                    client.close();
                }
            }

            // True only when the stored latest version is above the local one and is not the
            // skipped version; a skipped newer version still leaves isLocalLastestVersion false.
            return isAppRequiredUpdate;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            // Outcomes: a required update shows the update dialog. Otherwise, with
            // isAlwaysMessage, a newer but skipped version still shows the update dialog and a
            // current local version shows the OK dialog. Without isAlwaysMessage nothing is shown.
            if (result) {
                //有新版
                showUpdateMessage();
            } else {
                if (!isLocalLastestVersion && isAlwaysMessage) {
                    //不是最新版
                    showUpdateMessage();
                } else if (isAlwaysMessage) {
                    //本地最新版
                    showOkMessage();
                }
            }
        }

        // APP need update
        private void showUpdateMessage() {
            // Title and message are plain concatenations; for example the title is the Tag_AppVer0
            // text followed directly by the latest version, with no separator added.
            AlertDialog alertDialog = getAlertDialog(
                    Tag_AppVer0_ThereIsNewVer + strLatestVersion,
                    Tag_AppVer1_YourCurrentVer + strAppLocalVersion + "," +
                            Tag_AppVer2_DoYouWantToGoTo);
            alertDialog.show();
        }

        //simple message without two button
        private void showOkMessage() {
            AlertDialog alertDialog = getAlertDialogOnlyOk(
                    Tag_AppVer7_AlreadyNew,
                    Tag_AppVer1_YourCurrentVer + strAppLocalVersion);
            alertDialog.show();
        }

        private AlertDialog getAlertDialog(String title, String message) {
            final AlertDialog.Builder builder = new AlertDialog.Builder(actSource);
            builder.setTitle(title);
            builder.setMessage(message);
            builder.setPositiveButton(Tag_AppVer3_GoToInstallation, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Toast.makeText(actSource, Tag_AppVer4_GoToInstallationProgram,
                            Toast.LENGTH_SHORT).show();
                    openGooglePlayPage();
                }
            });
            builder.setNegativeButton(Tag_AppVer5_Skip, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Toast.makeText(actSource, Tag_AppVer6_HadSkipThisVer, Toast.LENGTH_SHORT).show();
                    // Skip writes the shown version as both latest and skipped, so later checks
                    // find them equal and require no update until a different latest version is
                    // stored.
                    PreferenceUsage preferenceUsage = new PreferenceUsage(actSource, PRES_NAME);
                    preferenceUsage.writeSingleStringVar(TAG_APP_LATEST_VER, strLatestVersion);
                    preferenceUsage.writeSingleStringVar(TAG_APP_SKIP_VER, strLatestVersion);
                    //這樣就不會再提醒之前檢查到到的版本了
                }
            });
            return builder.create();
        }

        // this is simple message without two buttons
        private AlertDialog getAlertDialogOnlyOk(String title, String message) {
            final AlertDialog.Builder builder = new AlertDialog.Builder(actSource);
            builder.setTitle(title);
            builder.setMessage(message);
            builder.setNegativeButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            });
            return builder.create();
        }

        // 升級或安裝新版
        public void openGooglePlayPage() {
            try {
                //用到原生的Google play app => 直接在手機上進入安裝新版
                Intent i = new Intent(Intent.ACTION_VIEW);
                // The market scheme opens the installed store app. If no activity handles it,
                // ActivityNotFoundException triggers the browser fallback to the web listing.
                i.setData(Uri.parse("market://details?id=" + strAppDomainName));
                actSource.startActivity(i);
            } catch (ActivityNotFoundException e) {
                //手機上找不到原生的Google play
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse("http://play.google.com/store/apps/details?id="
                        + strAppDomainName));
                //進入瀏覽器網頁
                actSource.startActivity(i);
            }
        }

        // Get app's current version.
        public String getAppLocalVer() {
            PackageManager manager = actSource.getPackageManager();
            try {
                PackageInfo info = manager.getPackageInfo(actSource.getPackageName(), 0);
                // On NameNotFoundException the field keeps its previous value, which is null on
                // the first call.
                this.strAppLocalVersion = info.versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            return strAppLocalVersion;
        }
    }

    /**
     * Same store-then-browser fallback as openGooglePlayPage, usable without creating the async
     * task.
     */
    public void showGooglePlayPage() {
        try {
            //用到原生的Google play app => 直接在手機上進入安裝新版
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse("market://details?id=" + strAppDomainName));
            actSource.startActivity(i);
        } catch (ActivityNotFoundException e) {
            //手機上找不到原生的Google play
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse("http://play.google.com/store/apps/details?id="
                    + strAppDomainName));
            //進入瀏覽器網頁
            actSource.startActivity(i);
        }
    }
}
