/*
 * Shared constants: the broadcast action and the intent and Bundle keys passed between
 * RssFragmentAdd, RssFragment and the service, a set of feed URLs grouped by topic with _MIX, _E,
 * _U and _CTS suffixes, and an isImage mode per group.
 */
package com.evnemex.util.rss;

public class ProjObj_Rss {
    //多個Class共用的變數，用static讓不同Class可呼叫
    public static final String ACTION_RSS_PARSED = "com.evnemex.taiwanalert";
    /**
     * Unlike the rest, this field is not final and can be reassigned at run time by any class.
     */
    public static String RSS_LINK = "http://www.fda.gov.tw/tc/rssNewsAboutRumor.ashx";
    /**
     * RssFragmentAdd stores "LatestTitle" plus the feed URL under this key, giving each feed its
     * own value.
     */
    final static public String TAG_LATEST_TITLE = "LatestTitle"; //取得最後一次rss 標題抬頭
    /**
     * Carries the feed URL to the service and back; RssFragment also compares it to decide whether
     * a result broadcast belongs to it.
     */
    final static public String TAG_SERVICE_LINK = "TagServiceLink";//intent get Bundle extra
    final static public String TAG_XML_RES_ID = "XmlResId"; //intent get Bundle extra
    /**
     * Holds the parser mode 0, 1 or 2 forwarded to the service.
     */
    final static public String TAG_IS_IMAGE = "IsImage"; //intent get Bundle extra
    /**
     * Holds a drawable resource id used as the fallback row icon; RssFragment defaults it to
     * R.drawable.ic72.
     */
    final static public String TAG_INT_IV_ICON = "IntIvIcon"; //intent get Bundle extra

    /**
     * Each _MIX constant holds the same URL as its _E counterpart, and URL_TSU_U also matches
     * them, so choosing either fetches the same feed.
     */
    final static public String URL_EQ_MIX= "https://app.newsloth.com/ettoday-net/V1RTWg.rss";
    final static public String URL_EQ_E= "https://app.newsloth.com/ettoday-net/V1RTWg.rss";
    final static public String URL_TSU_MIX= "https://app.newsloth.com/udn-com/UVZSUFM.rss";
    final static public String URL_TSU_E= "https://app.newsloth.com/udn-com/UVZSUFM.rss";
    final static public String URL_TSU_U= "https://app.newsloth.com/udn-com/UVZSUFM.rss";
    final static public String URL_TSU_CTS= "https://app.newsloth.com/cts-com-tw/UltbUlU.rss";
    final static public String URL_STOP_MIX= "https://app.newsloth.com/ettoday-net/V1RTWw.rss";
    final static public String URL_STOP_E= "https://app.newsloth.com/ettoday-net/V1RTWw.rss";
    final static public String URL_STOP_U= "https://app.newsloth.com/udn-com/UVZSUVQ.rss";
    final static public String URL_STOP_CTS= "https://app.newsloth.com/cts-com-tw/UltbUlc.rss";
    final static public String URL_VIRUS_MIX= "https://app.newsloth.com/ettoday-net/UVRQWlQ.rss";
    final static public String URL_VIRUS_E= "https://app.newsloth.com/ettoday-net/UVRQWlQ.rss";
    final static public String URL_VIRUS_U= "https://app.newsloth.com/udn-com/UVRQWlU.rss";
    final static public String URL_VIRUS_CTS= "https://app.newsloth.com/cts-com-tw/UVdUUVU.rss";
    final static public String URL_MUDSLIDE_MIX= "https://app.newsloth.com/ettoday-net/WlBQUw.rss";
    final static public String URL_MUDSLIDE_E= "https://app.newsloth.com/ettoday-net/WlBQUw.rss";
    final static public String URL_MUDSLIDE_U= "https://app.newsloth.com/udn-com/UVdaUlQ.rss";
    final static public String URL_MUDSLIDE_CTS= "https://app.newsloth.com/cts-com-tw/UltbUls.rss";
    final static public String URL_TYPHOON_MIX= "https://app.newsloth.com/ettoday-net/WlBRWg.rss";
    final static public String URL_TYPHOON_E= "https://app.newsloth.com/ettoday-net/WlBRWg.rss";
    final static public String URL_TYPHOON_U= "https://app.newsloth.com/udn-com/UVZSUVs.rss";
    final static public String URL_TYPHOON_CTS= "https://app.newsloth.com/cts-com-tw/UltbUlY.rss";
    final static public String URL_TRAFFIC_MIX= "https://app.newsloth.com/ettoday-net/V1RSUA.rss";
    final static public String URL_TRAFFIC_E= "https://app.newsloth.com/ettoday-net/V1RSUA.rss";
    final static public String URL_TRAFFIC_U= "https://app.newsloth.com/udn-com/UVZSUFI.rss";
    final static public String URL_TRAFFIC_CTS= "https://app.newsloth.com/cts-com-tw/UltbUlo.rss";
    /**
     * The earthquake _U and _CTS URLs sit here, after the other topics, rather than inside the
     * earthquake group.
     */
    final static public String URL_EQ_U= "https://app.newsloth.com/udn-com/UVZSUVo.rss";
    final static public String URL_EQ_CTS= "https://app.newsloth.com/cts-com-tw/UltbUlA.rss";

    /**
     * Every mode constant on these four lines is 1, so feeds parsed with them emit only items that
     * carry an enclosure.
     */
    public static final int URL_TSU_ISIMAGE = 1, URL_STOP_ISIMAGE = 1, URL_VIRUS_ISIMAGE = 1, URL_MUDSLIDE_ISIMAGE = 1, URL_TYPHOON_ISIMAGE = 1, URL_TRAFFIC_ISIMAGE = 1, URL_EQ_ISIMAGE = 1 ;
    public static final int URL_TSU_E_ISIMAGE = 1, URL_STOP_E_ISIMAGE = 1, URL_VIRUS_E_ISIMAGE = 1, URL_MUDSLIDE_E_ISIMAGE = 1, URL_TYPHOON_E_ISIMAGE = 1, URL_TRAFFIC_E_ISIMAGE = 1, URL_EQ_E_ISIMAGE = 1 ;
    public static final int URL_TSU_U_ISIMAGE = 1, URL_STOP_U_ISIMAGE = 1, URL_VIRUS_U_ISIMAGE = 1, URL_MUDSLIDE_U_ISIMAGE = 1, URL_TYPHOON_U_ISIMAGE = 1, URL_TRAFFIC_U_ISIMAGE = 1, URL_EQ_U_ISIMAGE = 1 ;
    public static final int URL_TSU_CTS_ISIMAGE = 1, URL_STOP_CTS_ISIMAGE = 1, URL_VIRUS_CTS_ISIMAGE = 1, URL_MUDSLIDE_CTS_ISIMAGE = 1, URL_TYPHOON_CTS_ISIMAGE = 1, URL_TRAFFIC_CTS_ISIMAGE = 1, URL_EQ_CTS_ISIMAGE = 1 ;



}
