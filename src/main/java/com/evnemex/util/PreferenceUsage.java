/*
 * Reads and writes typed values in one named SharedPreferences file, taken from whichever
 * Activity, Service or Context the object was built with. Each constructor stores exactly one of
 * those sources, the file name (ProjObj_PU.PRES_NAME when none is given) and a type code. Every
 * read or write calls getNewSettings, which uses the code to pick the source and open the file in
 * MODE_PRIVATE. Bitmaps are stored as strings through Base64Util and Calendars through
 * DateTimeUtil, and an empty stored string means no value.
 */
package com.evnemex.util;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Calendar;

public class PreferenceUsage {

    public Activity actPreference;
    public String TAG_PRE_NAME = "PRES_NAME";
    public String strPreferenceName;
    public Context contextSource;
    public Service srvSource;
    /**
     * Only the constructors set this code: 1, 4 and 7 read actPreference; 2 and 5 read srvSource;
     * 3 and 6 read contextSource.
     */
    private int intPreType=0;

    public PreferenceUsage(Activity source) {
        this.actPreference = source;
        this.strPreferenceName = ProjObj_PU.PRES_NAME;
        intPreType=4;
    }

    public PreferenceUsage(Activity source, String preName) {
        this.actPreference = source;
        this.strPreferenceName = preName;
        intPreType=1;

    }

    public PreferenceUsage(Service source) {
        this.srvSource = source;
        this.strPreferenceName = ProjObj_PU.PRES_NAME;
        intPreType=5;

    }

    public PreferenceUsage(Service source, String preName) {
        this.srvSource = source;
        this.strPreferenceName = preName;
        intPreType=2;

    }
    public PreferenceUsage(Context contextSource) {
        this.contextSource = contextSource;
        this.strPreferenceName = ProjObj_PU.PRES_NAME;
        intPreType=6;

    }

    public PreferenceUsage(Context contextSource, String preName) {
        this.contextSource = contextSource;
        this.strPreferenceName = preName;
        intPreType=3;


    }

    /**
     * Java picks this over the Activity overload for AppCompatActivity arguments. It still stores
     * into the same field and resolves through the same getNewSettings branch.
     */
    public PreferenceUsage(AppCompatActivity source, String preName) {
        this.actPreference = source;
        this.strPreferenceName = preName;
        intPreType=7;

    }




    public Boolean readSingleBoolVar(String source, Boolean defaultValue) {
        SharedPreferences sp = getNewSettings();
        Boolean result;
        result = sp.getBoolean(source, defaultValue);
        return result;
    }

    public String readSingleStrVar(String source) {
        SharedPreferences sp = getNewSettings();
        String result;
        result = sp.getString(source, "");
        return result;
    }

    public String readSingleStrVar(String source, String defaultValue) {
        SharedPreferences sp = getNewSettings();
        String result;
        result = sp.getString(source, defaultValue);
        return result;
    }

    /**
     * An absent key reads as 0, which can't be told apart from a stored 0.
     */
    public Integer readSingleIntVar(String source) {
        SharedPreferences sp = getNewSettings();
        Integer result;
        result = sp.getInt(source, 0);
        return result;
    }

    public Bitmap readBitmapVar(String source, Context appContext, int defaultResource) {
        Bitmap result;
        SharedPreferences sp = getNewSettings();
        String inputBase64String = sp.getString(source, "");
        // An absent key reads as "", which falls back to decoding the given drawable resource from
        // appContext.
        if (inputBase64String.length() == 0) {
            result = BitmapFactory.decodeResource(appContext.getResources(), defaultResource);
        } else {
            result = Base64Util.DecodeBase64ToBitmap(inputBase64String);
        }
        return result;
    }

    public Calendar readCalendarVar(String source) {
        SharedPreferences sp = getNewSettings();
        String inputBase64String = sp.getString(source, "");
        Calendar result = null;
        // A missing key gives null. A stored string that DateTimeUtil can't parse is caught
        // without logging and also gives null.
        if (inputBase64String.length() > 0) {
            try {
                result = DateTimeUtil.stringToCalendar(inputBase64String);
            } catch (Exception ex) {

            }
        }
        return result;
    }

    /**
     * Returns false only when getNewSettings gives null. True means commit was called, and commit
     * writes to storage synchronously before it returns.
     */
    public Boolean writeSingleBoolVar(String source, Boolean value) {
        Boolean result;
        SharedPreferences sp = getNewSettings();
        if (sp != null) {
            SharedPreferences.Editor edit = sp.edit();
            edit.putBoolean(source, value);
            edit.commit();
            result = true;
        } else {
            result = false;
        }
        return result;
    }

    public Boolean writeSingleStringVar(String source, String value) {
        Boolean result;
        SharedPreferences sp = getNewSettings();
        if (sp != null) {
            SharedPreferences.Editor edit = sp.edit();
            edit.putString(source, value);
            edit.commit();
            result = true;
        } else {
            result = false;
        }
        return result;
    }

    public Boolean writeSingleIntVar(String source, Integer value) {
        Boolean result;
        SharedPreferences sp = getNewSettings();
        if (sp != null) {
            SharedPreferences.Editor edit = sp.edit();
            edit.putInt(source, value);
            edit.commit();
            result = true;
        } else {
            result = false;
        }
        return result;
    }

    public Boolean writeBitmapVar(String source, Bitmap iBitmap) {
        Boolean result;
        SharedPreferences sp = getNewSettings();
        if (sp != null) {
            SharedPreferences.Editor edit = sp.edit();
            // Stores the bitmap as the string Base64Util returns, which readBitmapVar decodes
            // back.
            edit.putString(source, Base64Util.EncodeBitmapTobase64(iBitmap));
            edit.commit();
            result = true;
        } else {
            result = false;
        }
        return result;
    }

    /**
     * Converts the Calendar to text before the preferences are fetched, so the conversion runs
     * even when the write then returns false.
     */
    public boolean writeCalendarVar(String source, Calendar cBeffectStartDateTime) {
        Boolean result;
        String inputBase64String = DateTimeUtil.getCalendarString(cBeffectStartDateTime);
        SharedPreferences sp = getNewSettings();
        if (sp != null) {
            SharedPreferences.Editor edit = sp.edit();
            edit.putString(source, inputBase64String);
            edit.commit();
            result = true;
        } else {

            result = false;
        }
        return result;
    }

    /**
     * Fetches the SharedPreferences anew on every call instead of caching it. A null Service
     * source yields null without logging. Any exception thrown during the lookup is logged and
     * also yields null, which the write methods report as false.
     */
    public SharedPreferences getNewSettings() {
        SharedPreferences result=null;
        try {

        switch (intPreType){
            case 1:
            case 4:
            case 7:
                result = actPreference.getSharedPreferences(strPreferenceName, Context.MODE_PRIVATE);
                break;
            case 2:
            case 5:
                if (srvSource!=null){
                    result = srvSource.getSharedPreferences(strPreferenceName, Context.MODE_PRIVATE);
                }
                break;
            case 3:
            case 6:
                result=contextSource.getSharedPreferences(strPreferenceName, Context.MODE_PRIVATE);
                break;
            default:
                result=actPreference.getSharedPreferences(strPreferenceName, Context.MODE_PRIVATE);
                break;
        }
        }catch (Exception ex){
            Log.i("Preference","Catch Event!!");
        }
        return result;
    }
}
