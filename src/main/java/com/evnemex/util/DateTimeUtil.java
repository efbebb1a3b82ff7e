/*
 * Gives static helpers over java.util.Calendar and SimpleDateFormat. It checks whether a stored
 * time plus an offset lies in the past, reads the current or a shifted time into int arrays or
 * zero-padded strings, tests whether free text names today's date, and parses strings into Date or
 * Calendar. Everything uses the device's default time zone through Calendar.getInstance. The
 * elapsed-time checks call add on the Calendar they are given, so the caller's object moves
 * forward and must be copied first if it is needed again.
 */
package com.evnemex.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateTimeUtil {
    /**
     * 判斷是否已經超過n天
     *
     * @param: lastDate最後更新日期
     * @param  n==判斷天數
     * @return 是否已經超過
     */
    public static boolean checkIsAfterNDay(Calendar lastDate, int n) {
        // lastDate is changed in place by add. For example, 10:00 with n = 3 becomes 10:00 three
        // days later, and the result is true only if that is strictly before now, so equal times
        // give false.
        boolean isAfter = false;
        //將lastDate+n天
        lastDate.add(Calendar.DATE, n);
        // 如果原lastDate+n天還比現在還早,代表已經超過n天
        if (lastDate.compareTo(DateTimeUtil.getNow()) < 0) {
            isAfter = true;
        }
        return isAfter;
    }

    /**
     * 判斷是否已經超過n秒
     *
     * @param: lastDate最後更新日期
     * @param  n==判斷秒數
     * @return 是否已經超過
     */
    public static boolean checkIsAfterNSec(Calendar lastDate, int n) {
        // Same as the day check but in seconds, and it also mutates lastDate: 10:00:00 with n = 90
        // becomes 10:01:30 and is then compared with now.
        boolean isAfter = false;
        //將lastDate+n秒
        lastDate.add(Calendar.SECOND, n);
        // 如果原lastDate+n秒還比現在還早,代表已經超過n秒
        if (lastDate.compareTo(DateTimeUtil.getNow()) < 0) {
            isAfter = true;
        }
        return isAfter;
    }

    /**
     * 檢查現在是否已超過(某時間加n小時)
     * @param: sometimeCalendar=某時間
     * @param: nHour=n小時
     * @return :現在是否已超過(某時間加n小時)
     */
    public static Boolean checkNowIsSometimeNHourAfter(Calendar sometimeCalendar,Integer nHour){

        // now is read before the add, and after() is strict, so a moment equal to sometime plus
        // nHour gives false. A null nHour fails on unboxing with NullPointerException, and
        // sometimeCalendar is moved by the add.
        Calendar nowCalendar=DateTimeUtil.getNow();
        sometimeCalendar.add(Calendar.HOUR,nHour);

        return nowCalendar.after(sometimeCalendar);
    }

    /**
     * 功能:取得現在日期時間
     *
     * @return :現在日期時間
     */
    public static Calendar getNow() {
        Calendar mCal = Calendar.getInstance();
        return mCal;
    }

    /**
     * 功能:將Calendar轉換成int[] 為 date
     *
     * @param c=Calendar
     * @return :現在日期 int[] 為 date
     */
    public static int[] getDateArray(Calendar c) {
        // Six fields in the order year, month, day, hour (0-23), minute, second; MONTH is
        // zero-based, so January comes out as 1.
        int[] date = new int[]{c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DATE), c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), c.get(Calendar.SECOND)};

        return date;
    }


    // ========

    public static String getCalendarString(Calendar c) {
        String sCal = null;
        // A null Calendar yields null instead of a string.
        if (c != null) {
            // 获取年
            int year = c.get(Calendar.YEAR);
            // 获取月 (注意月份是从0开始的。)
            int month = c.get(Calendar.MONTH) + 1;
            // 获取日
            int date = c.get(Calendar.DATE);
            // 获取时
            int hour = c.get(Calendar.HOUR_OF_DAY);
            // 获取分
            int minute = c.get(Calendar.MINUTE);
            // 获取秒
            int second = c.get(Calendar.SECOND);

            // Each part below 10 gets a leading zero through %02d, so month 3 and hour 7 give -03-
            // and 07: in the yyyy-MM-dd HH:mm:ss layout.
            sCal = String.valueOf(year) + "-" + String.format("%02d", month) + "-" + String.format("%02d", date) + " " + String.format("%02d", hour) + ":" + String.format("%02d", minute) + ":" + String.format("%02d", second);
        }

        return sCal;
    }


    public static String getNowString() {
        // 当前时间
        Calendar ca = Calendar.getInstance();
        // 获取年
        int year = ca.get(Calendar.YEAR);
        // 获取月 (注意月份是从0开始的。)
        int month = ca.get(Calendar.MONTH) + 1;
        // 获取日
        int date = ca.get(Calendar.DATE);
        // 获取时
        int hour = ca.get(Calendar.HOUR_OF_DAY);
        // 获取分
        int minute = ca.get(Calendar.MINUTE);
        // 获取秒
        int second = ca.get(Calendar.SECOND);

        // Builds the same layout as getCalendarString but from a fresh Calendar, so it never
        // returns null.
        String nowString = String.valueOf(year) + "-" + String.format("%02d", month) + "-" + String.format("%02d", date) + " " + String.format("%02d", hour) + ":" + String.format("%02d", minute) + ":" + String.format("%02d", second);
        return nowString;
    }


    /**
     * 功能:取得現在日期以數列組(年,月,日)
     *
     * @return :現在日期以數列組(年,月,日)
     */
    public static int[] getTodayArray() {
        int[] today = new int[3];
        Calendar now = Calendar.getInstance();
        int year = now.get(Calendar.YEAR);
        int month = now.get(Calendar.MONTH) + 1; // 注意：Calendar中月份为0-11;
        // DAY_OF_MONTH and DATE are the same field, so this matches getNowArray and getDateArray.
        int day = now.get(Calendar.DAY_OF_MONTH);
        today[0] = year;
        today[1] = month;
        today[2] = day;
        return today;
    }


    /**
     * 功能:取得現在時間以數列組(年,月,日,時,分,秒)
     *
     * @return :現在時間數列組(年,月,日,時,分,秒)
     */
    public static int[] getNowArray() {
        int[] nowArray = new int[6];
        Calendar now = Calendar.getInstance();
        int year = now.get(Calendar.YEAR);
        int month = now.get(Calendar.MONTH) + 1; // 注意：Calendar中月份为0-11;
        int day = now.get(Calendar.DAY_OF_MONTH);
        int hour = now.get(Calendar.HOUR_OF_DAY);
        int minute = now.get(Calendar.MINUTE);
        int second = now.get(Calendar.SECOND);
        nowArray[0] = year;
        nowArray[1] = month;
        nowArray[2] = day;
        nowArray[3] = hour;
        nowArray[4] = minute;
        nowArray[5] = second;

        return nowArray;
    }

    /**
     * 功能:取得(現在時間-n小時)以數列組(年,月,日,時,分,秒)
     *
     * @param n=(現在時間-n小時)
     * @return :(現在時間-n小時)數列組(年,月,日,時,分,秒)
     */
    public static int[] getLastNHourArray(int n) {
        // Subtracts n hours and lets Calendar roll across days, months and years. For example, at
        // 01:00 with n = 3 the result is 22:00 of the previous day, and a negative n moves
        // forward.
        int[] lastNHourlyArray = new int[6];
        // 當前時間
        Calendar ca = Calendar.getInstance();
        // 過去n小時=(-1)*n
        ca.add(Calendar.HOUR, (-1) * n);
        // 獲取年
        int year = ca.get(Calendar.YEAR);
        // 獲取月(注意月份是從0開始的)
        int month = ca.get(Calendar.MONTH) + 1;
        // 獲取日
        int date = ca.get(Calendar.DATE);
        // 獲取時
        int hour = ca.get(Calendar.HOUR_OF_DAY);
        // 獲取分
        int minute = ca.get(Calendar.MINUTE);
        // 獲取秒
        int second = ca.get(Calendar.SECOND);

        lastNHourlyArray[0] = year;
        lastNHourlyArray[1] = month;
        lastNHourlyArray[2] = date;
        lastNHourlyArray[3] = hour;
        lastNHourlyArray[4] = minute;
        lastNHourlyArray[5] = second;

        return lastNHourlyArray;
    }


    public static String getTodayString() {
        Calendar cal = Calendar.getInstance();
        // Gives only the date part as yyyy-MM-dd; getYesterdayString subtracts one day first and
        // lets Calendar handle month and year changes.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(cal.getTime());
    }

    public static String getYesterdayString() {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DATE, -1);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(cal.getTime());
    }


    /**
     * 功能:判斷給予的日期是否大於現在
     *
     * @param: 給予的日誌期
     * @return 給予的日誌期是否大於現在
     */
    public static boolean isCalendDateLargetThanNow(Calendar somedateCal) {

        boolean isLarger = false;
        if(somedateCal!=null){
            // 當前時間
            Calendar now = Calendar.getInstance();

            // Strictly greater: a Calendar equal to now, or a null one, gives false.
            boolean isLargerNow = somedateCal.compareTo(now) > 0 ? true : false;

            if (isLargerNow)
                isLarger = true;
        }

        return isLarger;
    }


    /**
     * 功能:判斷輸入的時間內容String是否包含現在日期時間
     */
    public static boolean checkIsStringContainToday(String strSource){

        // Starts true and is set false in the catch, so any failed check, or a
        // NullPointerException from a null strSource, ends in false.
        boolean isContainToday= true;

        // 翻成現在日期年月日時分秒
        Calendar now= Calendar.getInstance();

        int intNowYear=now.get(Calendar.YEAR);
        int intNowMonth=now.get(Calendar.MONTH);
        int intNowDay=now.get(Calendar.DATE);


        try{

            // A plain substring test, so the year counts wherever it appears in strSource.
            if(strSource.contains(String.valueOf(intNowYear))==false){
                throw new Exception("");
            }

            String strMonth="";
            // MONTH is zero-based, hence the +1; the match uses three-letter English
            // abbreviations, and contains() is case-sensitive, so JAN or jan do not match.
            switch (intNowMonth+1){
                case 1:
                    strMonth="Jan";
                    break;
                case 2:
                    strMonth="Feb";
                    break;
                case 3:
                    strMonth="Mar";
                    break;
                case 4:
                    strMonth="Apr";
                    break;
                case 5:
                    strMonth="May";
                    break;
                case 6:
                    strMonth="Jun";
                    break;
                case 7:
                    strMonth="Jul";
                    break;
                case 8:
                    strMonth="Aug";
                    break;
                case 9:
                    strMonth="Sep";
                    break;
                case 10:
                    strMonth="Oct";
                    break;
                case 11:
                    strMonth="Nov";
                    break;
                case 12:
                    strMonth="Dec";
                    break;
            }


            if(strSource.contains(strMonth)==false){
                throw new Exception("");
            }

            // The day as a whole number, so digits inside the year or another day don't count
            if(strSource.matches("(?s).*\\b0?"+intNowDay+"\\b.*")==false){
                // For day 5 the pattern is \b0?5\b, which matches 5 or 05 but not 15 or 25; (?s)
                // lets . cross line breaks so multi-line text is searched.
                throw new Exception("");
            }
        }catch (Exception e){
            isContainToday=false;
        }



        return isContainToday;
    }

    public static Date strToDate(String strDate, String strDateFormat) {
        SimpleDateFormat sdf = new SimpleDateFormat(strDateFormat, Locale.getDefault());
        Date date=null;
        try{
            // On a parse failure the stack trace is printed and null is returned, so callers must
            // check for null; the pattern is read with the default locale.
            date = sdf.parse(strDate);
        }catch (ParseException e){
            e.printStackTrace();
        }


        return date;
    }

    /**
     * 功能:將2006-05-05 10:00:00字串轉成日期
     */
    public static Calendar stringToCalendar(String strDate) throws ParseException {
        SimpleDateFormat format;
        Date date;
        format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

        Calendar cal=Calendar.getInstance();

        // Unlike strToDate, a string that does not fit yyyy-MM-dd HH:mm:ss throws ParseException
        // to the caller; the Calendar keeps the default time zone.
        date = format.parse(strDate);
        cal.setTime(date);
        return cal;
    }

    /**
     * 功能:將2006-05-05 10:00:00字串轉成日期(by format)
     */
    public static Calendar stringToCalendar(String strDate,String strFormat) throws ParseException {
        SimpleDateFormat format;
        Date date;

        // strFormat is any SimpleDateFormat pattern; an invalid pattern throws
        // IllegalArgumentException here, before parsing.
        format = new SimpleDateFormat(strFormat, Locale.getDefault());

        Calendar cal=Calendar.getInstance();

        date = format.parse(strDate);
        cal.setTime(date);
        return cal;

    }
}
