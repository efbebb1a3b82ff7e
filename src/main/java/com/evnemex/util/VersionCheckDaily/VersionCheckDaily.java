/*
 * Runs the update check at most once per calendar day, judged by a date string saved in
 * preferences, and exposes the versions the check stores. The constructor builds a CheckVersion
 * with eight message resource ids and isAlwaysMessage false, so a background check shows a dialog
 * only when a newer, unskipped version is found.
 */
package com.evnemex.util.VersionCheckDaily;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;

import com.evnemex.taiwanalert.R;
import com.evnemex.util.DateTimeUtil;
import com.evnemex.util.PreferenceUsage;
import com.evnemex.util.ProjObj_PU;

public class VersionCheckDaily {
    static public String TAG_LAST_ONE_DAY_CHECK_DATE="LastOneDayCheckDate";
    static public String TAG_IS_CHECK_VERSION_TODAY="IsCheckVersionToday";
    /**
     * Static, so each new instance overwrites the value for all of them.
     */
    private static String AppDomainName=null;

    /**
     * Also static; holds the result of the most recent VersionCheckDaily call.
     */
    static public Boolean isDailyCheckToday=false;
    PreferenceUsage pu;
    String strAppLocalVer="";
    String strAppLatestVer="";
    String strAppSkipVer="";

    private  Resources res;
    private Context context;
    CheckVersion cv=null;
    Integer[] arrTags=null;

    public VersionCheckDaily(Context context,String AppDomainName){
        this.context=context;
        this.AppDomainName=AppDomainName;
        pu=new PreferenceUsage(context, ProjObj_PU.PRES_NAME);
        res=context.getResources();

        // The context must be an Activity, since it is cast for CheckVersion; these ids fill the
        // dialog texts in the order that CheckVersion's constructor expects.
        arrTags = new Integer[]{R.string.Tag_AppVer0_ThereIsNewVer,R.string.Tag_AppVer1_YourCurrentVer,
                R.string.Tag_AppVer2_DoYouWantToGoTo,R.string.Tag_AppVer3_GoToInstallation,R.string.Tag_AppVer4_GoToInstallationProgram,
                R.string.Tag_AppVer5_Skip,R.string.Tag_AppVer6_HadSkipThisVer,R.string.Tag_AppVer7_AlreadyNew};

        // Run Check in New Version Daily First
        cv=new CheckVersion((Activity)context,ProjObj_PU.PRES_NAME,
                this.AppDomainName,arrTags, false);
    }

    public void VersionCheckDaily(){

        // execute once a day, and not show result to client
        /////////////////////////////////////////////////////////////
        String strLastOneDayCheckDate=pu.readSingleStrVar(TAG_LAST_ONE_DAY_CHECK_DATE,"");
        String today= DateTimeUtil.getTodayString();
        // An empty stored date, including the "" default on a first run, means no check has
        // happened yet.
        if (strLastOneDayCheckDate.length()==0){
            isDailyCheckToday=false;
        }
        else {
            if (strLastOneDayCheckDate.equals(today)) { // IF EQUAL
                isDailyCheckToday = true;
            }else{
                isDailyCheckToday = false;
            }
        }

        if (!isDailyCheckToday){
            VersionDataBackgroupdUpdate();
            // Today's date is saved as soon as the task starts rather than when it finishes, so a
            // check that fails still counts for today.
            pu.writeSingleStringVar(TAG_LAST_ONE_DAY_CHECK_DATE,today);
        }
    }

    public void VersionDataBackgroupdUpdate(){
        // execute not show result to client
        cv.new CheckVersionAsyncTask().execute();
    }

    public void getPreAppVerInfo(){
        strAppLocalVer=pu.readSingleStrVar(CheckVersion.TAG_APP_LOCAL_VER,"1.0");
        strAppLatestVer=pu.readSingleStrVar(CheckVersion.TAG_APP_LATEST_VER,"1.0");
        // These defaults apply when nothing has been stored yet.
        strAppSkipVer=pu.readSingleStrVar(CheckVersion.TAG_APP_SKIP_VER,"0.1");
    }

    public String getAppLocalVer(){
        return pu.readSingleStrVar(CheckVersion.TAG_APP_LOCAL_VER,"1.0");
    }

    public String getStrAppLatestVer(){
        return pu.readSingleStrVar(CheckVersion.TAG_APP_LATEST_VER,"1.0");
    }


}
