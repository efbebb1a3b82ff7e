/*
 * Reads and writes typed values in the default SharedPreferences, reached through whichever
 * Activity, Service or Context the object was built with. Each constructor stores its source and
 * sets intPreType. Every read or write calls getNewSettings, which picks the matching source by
 * that type and fetches the preferences again. Bitmaps are stored as Base64 PNG strings and
 * Calendars as strings from DateTimeUtil, and each is read back by its paired read method. Writes
 * commit synchronously and return false only when no preferences object could be obtained.
 */
package com.evnemex.ntprf;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.preference.PreferenceManager;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.evnemex.util.DateTimeUtil;

import java.util.Calendar;

public class PrfUsg {
    /**
     * Only the field for the constructor that was used is set; the other two stay null.
     */
    public Activity actPreference;
    public Service srvSource;
    public Context contextSource;
    private int intPreType=0;   //Preference來源格式(1:Activity,2:Service,3:Context Event,4:AppCompatActivity):選擇正確來源才不會失敗無法處理

    public PrfUsg(Activity actPre) {
        this.actPreference = actPre;
        intPreType=1;
    }

    public PrfUsg(Service srvSource) {
        this.srvSource = srvSource;
        intPreType=2;
    }

    public PrfUsg(Context contextSource) {
        this.contextSource = contextSource;
        intPreType=3;
    }

    /**
     * AppCompatActivity is also an Activity, and Java picks this overload for an argument of
     * AppCompatActivity type, giving type 4; getNewSettings treats types 1 and 4 alike.
     */
    public PrfUsg(AppCompatActivity actPre) {
        this.actPreference = actPre;
        intPreType=4;
    }

    public Boolean readSingleBoolVar(String inStrKey, Boolean inBooValue)   //讀取參數Boolean值的Value(Key,Default Value)
    {
        // Reads use getNewSettings' result without a null check, unlike the writes. A key stored
        // under another type makes getBoolean throw ClassCastException.
        return getNewSettings().getBoolean(inStrKey,inBooValue);
    }

    public String readSingleStrVar(String inStrKey, String inStrValue)   //讀取參數字串的Value(Key,Default Value)
    {
        return getNewSettings().getString(inStrKey,inStrValue);
    }

    public String readSingleStrVar(String inStrKey)   //讀取參數字串的Value(Key)
    {
        // The empty default means a missing key and a stored empty string read the same.
        return getNewSettings().getString(inStrKey, "");
    }

    public Integer readSingleIntVar(String inStrKey, int inIntValue)   //讀取參數整數的Value(Key,Default Value)
    {
        return getNewSettings().getInt(inStrKey,inIntValue);
    }

    public Integer readSingleIntVar(String inStrKey)   //讀取參數整數的Value(Key)
    {
        // A missing key reads as 0.
        return getNewSettings().getInt(inStrKey, 0);
    }

    public Bitmap readBitmapVar(String inStrK, Context inContext, int inIntR) {   //讀取Bitmap圖片(Key-名稱, R-圖庫圖檔)
        Bitmap bmpOut;

        //先讀明文字串
        String strTmp=getNewSettings().getString(inStrK, "");

        // Empty means the key is absent or was stored as an empty string; in either case the
        // resource inIntR is decoded instead.
        if(strTmp.length()==0)
        {   //如果沒有字串表示先前沒有設定過Bitmap值,故取用R-圖库圖檔回傳
            bmpOut= BitmapFactory.decodeResource(inContext.getResources(), inIntR);
        }
        else
        {   //如果有字串則取用解碼Base64回傳
            // Expects Base64 text written by writeBitmapVar; bytes that are not an image give a
            // null Bitmap.
            bmpOut=Base64Util.DecodeBase64ToBitmap(strTmp);
        }

        return bmpOut;
    }

    public Calendar readCalendarVar(String inStrK) {   //讀取Calendar時間字串(預設null)
        Calendar calOut=null;
        String strTmp="";
        //先讀明文字串
        strTmp=getNewSettings().getString(inStrK, "");

        if(strTmp.length()>0)
        {
           // Any exception from parsing is swallowed, so a missing, empty or unparsable value all
           // return null.
           try{
               calOut=DateTimeUtil.stringToCalendar(strTmp);
           }catch (Exception ioE)
           {
               calOut=null;
           }
        }

        return calOut;
    }

    public Boolean writeSingleBoolVar(String inStrKey, Boolean inStrValue)    //寫入參數Boolean值Value(Key,Value)
    {
        Boolean booWRet=false;  //是否正常寫入傳出值
        SharedPreferences settingTmp=getNewSettings();
        // settingTmp is null only when getNewSettings caught an exception or its Service source
        // was null; in that case this returns false.
        if(settingTmp!=null)
        {   //如果settingTmp!=null 表示有參數,執行修改
            SharedPreferences.Editor editorTmp = settingTmp.edit();
            // inStrValue is unboxed here, so a null Boolean throws NullPointerException.
            editorTmp.putBoolean(inStrKey, inStrValue);
            // commit writes synchronously on the calling thread. Its boolean result is not read,
            // so true below means only that the edit was issued.
            editorTmp.commit();
            booWRet=true;
        }

        return booWRet;
    }

    public Boolean writeSingleStringVar(String inStrKey, String inStrValue)    //寫入參數字串Value(Key,Value)
    {
        Boolean booWRet=false;  //是否正常寫入傳出值
        SharedPreferences settingTmp=getNewSettings();
        if(settingTmp!=null)
        {   //如果settingTmp!=null 表示有參數,執行修改
            SharedPreferences.Editor editorTmp = settingTmp.edit();
            editorTmp.putString(inStrKey, inStrValue);
            editorTmp.commit();
            booWRet=true;
        }

        return booWRet;
    }

    public Boolean writeSingleIntVar(String inStrKey, Integer inStrValue)    //寫入參數Integer值Value(Key,Value)
    {
        Boolean booWRet=false;  //是否正常寫入傳出值
        SharedPreferences settingTmp=getNewSettings();
        if(settingTmp!=null)
        {   //如果settingTmp!=null 表示有參數,執行修改
            SharedPreferences.Editor editorTmp = settingTmp.edit();
            // inStrValue is unboxed for putInt, so a null Integer throws NullPointerException.
            editorTmp.putInt(inStrKey, inStrValue);
            editorTmp.commit();
            booWRet=true;
        }

        return booWRet;
    }

    public Boolean writeBitmapVar(String inStrK, Bitmap inBitK) {   //寫入Bitmap圖片(Key,圖片Bitmap)
        Boolean booWRet=false;
        SharedPreferences settingTmp=getNewSettings();
        if(settingTmp!=null) {
            //preference有開啟再允許寫入動作
            SharedPreferences.Editor editIOb = settingTmp.edit();
            // Stored as Base64 PNG text so that readBitmapVar can decode it.
            editIOb.putString(inStrK,Base64Util.EncodeBitmapTobase64(inBitK));
            editIOb.commit();
            booWRet=true;
        }
        return booWRet;
    }

    public boolean writeCalendarVar(String inStrKey, Calendar inStrValue) {   //寫入Calendar時間字串(Key,Calendar)
        boolean booWRet=false;  //是否正常寫入傳出值

        //Calendar轉換String後準備存錄
        String strInput=DateTimeUtil.getCalendarString(inStrValue);

        SharedPreferences settingTmp=getNewSettings();
        if(settingTmp!=null)
        {   //如果settingTmp!=null 表示有參數,執行修改
            SharedPreferences.Editor editorTmp = settingTmp.edit();
            editorTmp.putString(inStrKey, strInput);
            editorTmp.commit();
            booWRet=true;
        }

        return booWRet;
    }

    /**
     * Fetches the package's default preferences on each call, with the source serving only as the
     * Context. Types 5 to 8 share branches with types 1 to 4, and any other value falls back to
     * actPreference. Exceptions are logged and yield null.
     */
    public SharedPreferences getNewSettings() {    //依來源格式取設定用的Object
        SharedPreferences preferences = null;

        try {
            switch(intPreType) {
                case 1:
                case 4:
                case 5:
                case 8:
                    preferences = PreferenceManager.getDefaultSharedPreferences(actPreference);
                    break;
                case 2:
                case 6:
                    // A null Service gives null without throwing; the other branches pass their
                    // source straight in and rely on the catch.
                    if(srvSource != null) {
                        preferences = PreferenceManager.getDefaultSharedPreferences(srvSource);
                    }
                    break;
                case 3:
                case 7:
                    preferences = PreferenceManager.getDefaultSharedPreferences(contextSource);
                    break;
                default:
                    preferences = PreferenceManager.getDefaultSharedPreferences(actPreference);
                    break;
            }
        } catch(Exception e) {
            Log.i("Preference", "Catch Event!!");
        }

        return preferences;
    }
}
