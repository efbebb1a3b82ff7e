/*
 * Loads an RSS feed for the link named in an intent and broadcasts the parsed items within the
 * app, first from stored data and then from a fresh download. It parses the XML last saved in
 * preferences under the feed URL, or the bundled XML resource when nothing is saved, and
 * broadcasts that at once. A background thread meanwhile downloads the feed, saves the raw XML
 * under the same URL key, and stores the first item's title under a key the caller supplies. When
 * the downloaded text is non-empty, the thread broadcasts the fresh items tagged with the same
 * URL.
 */
package com.evnemex.util.rss;

import android.app.IntentService;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.evnemex.util.FileRwUtil.FileHelper;
import com.evnemex.util.HttpUtils;
import com.evnemex.util.PreferenceUsage;
import com.evnemex.util.StreamStringUtil;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.List;

public class RssService extends IntentService {

    public static final String ITEMS = "items";
    /**
     * These fields are overwritten from the extras at the start of each onHandleIntent call, so
     * they hold the values of the intent handled most recently.
     */
    public String strUrl = "";
    public int isImage = 0;
    public int intXmlResId = 0;
    public String strLatestTitleName = "";

    /**
     * A new thread replaces this one on every getNewDownloadRss call, and nothing waits for it, so
     * onHandleIntent returns while the download is still running.
     */
    Thread tGet;

    public RssService() {
        super("RssService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        strUrl = intent.getStringExtra(ProjObj_Rss.TAG_SERVICE_LINK);
        isImage = intent.getIntExtra(ProjObj_Rss.TAG_IS_IMAGE,0);
        intXmlResId = intent.getIntExtra(ProjObj_Rss.TAG_XML_RES_ID,0);
        strLatestTitleName = intent.getStringExtra(ProjObj_Rss.TAG_LATEST_TITLE);

        //get items from local file
        List<RssItem> items = getRssFromRaw(strUrl,isImage,intXmlResId);

        //get items from rss
        getNewDownloadRss(strUrl,isImage,strLatestTitleName);

        // The stored or bundled items are sent without waiting for the download. They are null
        // when parsing failed.
        broadcastRss(items, strUrl);
    }

    /**
     * Any IOException is logged and becomes null, so callers must check for null.
     */
    public InputStream getInputStream(String link) {
        Log.i(Constants.TAG, "url:"+link );
        try {
            URL url = new URL(link);
            URLConnection con = url.openConnection();
            return con.getInputStream();
        }catch (IOException e){
            Log.w(Constants.TAG, "Exception while retrieving the input stream", e);
            return null;
        }
    }

    /**
     * The link is only logged; the stream holds the resource text as UTF-8. Below KitKat no stream
     * is built and null is returned, as it is on any exception.
     */
    public InputStream getInputStream(String link,int resourceId) {
        Log.i(Constants.TAG, "url:"+link );


        InputStream inputStream = null;

        try {
            String resourceString = FileHelper.ReadResourceFile(this,resourceId);

            if(android.os.Build.VERSION.SDK_INT>=android.os.Build.VERSION_CODES.KITKAT){
                inputStream = new ByteArrayInputStream(resourceString.getBytes(StandardCharsets.UTF_8));
            }


            return inputStream;
        }catch (Exception e){
            Log.w(Constants.TAG, "Exception while retrieving the input stream", e);
            return null;
        }


    }

    public void getNewDownloadRss(final String strRssUrl, final int isImg, final String strTitleName){
        try {
            tGet = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        String strXmlString = HttpUtils.getContents(strRssUrl);
                        List<RssItem> items = null;

                        PreferenceUsage mPu = new PreferenceUsage(RssService.this);

                        if(strXmlString.length()>0) {
                            // This removes each literal backslash-and-n pair, not real newline
                            // characters, before the XML is saved and parsed.
                            strXmlString = strXmlString.replace("\\n","");
                            // Saving under the feed URL makes getRawRss serve this download the
                            // next time this feed is requested.
                            mPu.writeSingleStringVar(strRssUrl,strXmlString);

                            items = getRssFromXmlString(strXmlString,isImg);
                            saveTitleToPreference(items,strTitleName);
                            broadcastRss(items, strRssUrl);
                        }
                    }
                    catch(Exception e) {
                        // A failure anywhere in download, storage or parsing only logs a line, and
                        // no fresh broadcast is sent.
                        Log.w(Constants.TAG, "Thread Error:" + e.getCause());
                    }
                }
            });

            tGet.start();

        }catch (Exception e){
            Log.w(Constants.TAG, "Exception while retrieving the input stream", e);
        }
    }

    public InputStream getRawRss(String strUrl,int xmlResId){
        PreferenceUsage mPu = new PreferenceUsage(this);
        String strXmlString = FileHelper.ReadResourceFile(this,xmlResId);
        // The resource text is only the fallback default. On first use nothing is saved, so the
        // bundled XML is parsed; after one successful download, the saved XML is parsed instead.
        strXmlString = mPu.readSingleStrVar(strUrl,strXmlString);

        InputStream ret = StreamStringUtil.StringToStream(strXmlString);
        return ret;
    }
    /**
     * Any read or parse exception yields null rather than an empty list.
     */
    public List<RssItem> getRssFromRaw(String strUrl, int isImage, int xmlResId) {
        List<RssItem> items;
        try{
            PcWorldRssParser parser = new PcWorldRssParser(isImage);
            InputStream in = getRawRss(strUrl,xmlResId);

            items = parser.parse(in);
        }catch(Exception e){
            Log.e(Constants.TAG, "getRssFromRaw error:"+e.getMessage());
            items = null;
        }
        return items;
    }

    public List<RssItem> getRssFromXmlString(String xmlString, int isImage) {
        List<RssItem> items;
        try {
            PcWorldRssParser parser = new PcWorldRssParser(isImage);
            InputStream in = StreamStringUtil.StringToStream(xmlString);

            items = parser.parse(in);
        }catch(Exception e){
            Log.e(Constants.TAG, "getRssFromXmlString error:"+e.getMessage());
            items = null;
        }
        return items;
    }

    private void broadcastRss(List<RssItem> items, String strRssUrl) {
        Intent intent = new Intent(ProjObj_Rss.ACTION_RSS_PARSED);
        // The feed URL lets each fragment take only its own feed's results.
        intent.putExtra(ProjObj_Rss.TAG_SERVICE_LINK, strRssUrl);
        // The list is cast to Serializable so it fits putExtra; a null list gives a null extra.
        intent.putExtra(ITEMS, (Serializable) items);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    /**
     * A null or empty list leaves the stored title unchanged.
     */
    public void saveTitleToPreference(List<RssItem> items, String strTitleName) {
        PreferenceUsage mPreferenceUsage = new PreferenceUsage(this);
        if(items!=null) {
            if (items.size() > 0) {
                mPreferenceUsage.writeSingleStringVar(strTitleName, items.get(0).getTitle());
            }
        }
    }


}
