/*
 * Holds shared constants: the web addresses the app opens for typhoon, traffic, earthquake,
 * tsunami, disease, mudslide and release-note pages, plus string tags for info types, focus
 * targets, the premium SKU and the page source. Nothing here computes anything. Other classes read
 * these fields directly, so changing a tag string changes what every reader stores or compares
 * against.
 */
package com.evnemex.taiwanalert;

/**
 * 檔案名稱:ProjObj_TA.java
 * *功能:TaiwanAlert專案-專案通用物件
 */

public class ProjObj_TA {

    /**  Typhoon **/
    // 颱風警報示警
    public static final String URL_TYPHOON_ALERT = "https://www.cwb.gov.tw/V8/C/P/Typhoon/TY_WARN.html";
    // Windytyp-颱風路徑
    public static final String URL_TYPHOON_MAP = "https://www.windyty.com/?25.039,121.525,4";


    /** GoogleMap Serivce **/
    // 即時路況
    public static final String URL_TRAFFIC_MAP= "https://www.google.com.tw/maps/@23.7206756,120.7804546,7z/data=!5m1!1e1";

    /** EQ **/
    // 中央氣象局EQ-即時地震
    public static final String URL_EQ_CENTER = "https://scweb.cwb.gov.tw";
    // 中央氣象局EQ-色階介紹
    public static final String URL_EQ_CWB_COLOR = "https://www.cwb.gov.tw/V8/C/E/index.html";
    // 中央氣象局EQ-儀器即時(海嘯)
    public static final String URL_TSU_NOW = "https://scweb.cwb.gov.tw/earthquake/page.aspx?ItemId=54&loc=tw";
    // 中央氣象局EQ-儀器即時(海嘯)歷史資料
    public static final String URL_TSU_HISTORY = "https://scweb.cwb.gov.tw/earthquake/page.aspx?ItemId=3&loc=tw&value=y";

    public static final String URL_CLASS_STOP_LIST = "https://www.dgpa.gov.tw/typh/daily/nds.html";

    /** 本專案歷史訊息 **/

    // 近期版本新訊
    public static final String URL_VERSION_INFO = "http://apps.example/search?q=%E5%8F%B0%E7%81%A3%E8%AD%A6%E5%A0%B1";
    // 上架Google Play網址
    public static final String URL_GOOGLEPLAY_TA = "https://play.google.com/store/apps/details?id=com.evnemex.taiwanalert";

    /** 中央疾管署 **/
    public static final String URL_VIRUS_INFO = "https://sites.google.com/cdc.gov.tw/2019ncov/global";

    /** 土石流警戒 **/

    public static final String URL_MUDSLIDE_PAGE = "https://246.swcb.gov.tw/Map/Index";

    /** 通知點擊進入URL **/

    public static final String TAG_INFO_TYPE_EQ="eq";
    public static final String TAG_INFO_TYPE_TRAFFIC="traffic";
    public static final String TAG_INFO_TYPE_TYPHOON="typhoon";
    public static final String TAG_INFO_TYPE_VIRUS="virus";
    public static final String TAG_INFO_TYPE_TSU="tsu";
    public static final String TAG_INFO_TYPE_MUDSLIDE="mudslide";
    public static final String TAG_INFO_TYPE_STOP="stop";
    public static final String TAG_LAST_MSG_ID="LastMsgId";
    /**
     * An int among the string tags; its value, 7, equals the number of TAG_INFO_TYPE_ strings
     * declared above, so review its users whenever that list grows or shrinks.
     */
    public static final int  INFO_TYPE_NO=7;



    /**
     * These tags have package access, so only classes in com.evnemex.taiwanalert can read them,
     * unlike the public ones above.
     */
    static final String TAG_IS_DONE_TODAY_UPDATE = "IsDoneTodayUpdate";
    static final String TAG_LAST_TODAY_UPDATE = "LastTodayUpdate";
    static final String TAG_FOCUS_TYPHOON = "TagFocusTyphoon";
    static final String TAG_FOCUS_TSU = "TagFocusTsu";
    static final String TAG_FOCUS_EARTHQUAKE = "TagFocusEarthquake";
    static final String TAG_FOCUS_VIRUS = "TagFocusVirus";
    static final String TAG_FOCUS_TRAFFIC = "TagFocusTraffic";
    static final String TAG_FOCUS_MUDSLIDE = "TagFocusMudslide";

    static final String TAG_FOCUS_HOME = "TagFocusHome";
    static final String TAG_FOCUS_STOP = "TagFocusStop";
    // WebPage
    static final String TAG_FOCUS_WEBPAGE_GOOGLEPLAY = "TagFocusWebPageGoogleplay";
    static final String TAG_FOCUS_WEBPAGE_TYPHOON_ALERT = "TagFocusWebPageTyphoonAlert";
    static final String TAG_FOCUS_WEBPAGE_FORUM = "TagFocusWebPageForum";

    // premium edition
    public static String SKU_PREMIUM = "evnemex_taiwanalert_premium";

    /**
     * OffStandard uses this as the preference key under which onCreate writes PAGE_SOURCE_LAW; the
     * PAGE_SOURCE_ strings below are the values kept under it.
     */
    public static String TAG_PAGE_SOURCE="TagPageSource";
    // 因裸露資訊第一次進入
    public static String PAGE_SOURCE_LAW="PageSourceLaw";
    // 通知點擊
    public static String PAGE_SOURCE_NOTIFICATION="PageSourceNotification";

    // 通知點擊-颱風
    public static String PAGE_SOURCE_NOTIFICATION_TYPHOON="PageSourceNotificationTyphoon";

}
