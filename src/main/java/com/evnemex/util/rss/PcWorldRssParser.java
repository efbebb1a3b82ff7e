/*
 * Turns an RSS stream into a list of RssItem by walking the pull parser over every start tag and
 * each item end tag, collecting title, link, publication date and enclosure URL, and emitting an
 * item once the fields its mode requires are held. The isImage value given at construction picks
 * the mode: 1 requires an enclosure, 0 never reads one, and 2 reads one if present and emits at
 * the item's end tag. parse owns the stream and closes it whether or not parsing succeeds. Titles
 * over 100 characters are dropped, and dates are reformatted to yyyy/MM/dd when they parse.
 */
package com.evnemex.util.rss;

import android.util.Log;
import android.util.Xml;

import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class PcWorldRssParser {

    // We don't use namespaces
    private final String ns = null;

    private static final String TAG_RSS = "rss";
    private static final String TAG_TITLE= "title";
    private static final String TAG_LINK = "link";
    private static final String TAG_DATE = "pubDate";
    /**
     * For this tag the url attribute is read, not the element text.
     */
    private static final String TAG_IMAGE= "enclosure";

    /**
     * Only 0, 1 and 2 change behaviour in readFeed; any other value reads no enclosure and never
     * emits an item.
     */
    private int isImage=0;


    public PcWorldRssParser(int isImagein) {

        isImage=isImagein;
    }



    /**
     * Namespace processing is off, so tag names match as written, prefix included; nextTag moves
     * to the root element, which readFeed requires to be rss or require throws
     * XmlPullParserException.
     */
    public List<RssItem> parse(InputStream in) throws XmlPullParserException, IOException {

        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
            parser.setInput(in, null);
            parser.nextTag();
            return readFeed(parser);
        } finally {
            // The caller's stream is closed here even when parsing throws, so it cannot be reused
            // after parse returns.
            in.close();
        }
    }

    private List<RssItem> readFeed(XmlPullParser parser) throws XmlPullParserException, IOException {

        parser.require(XmlPullParser.START_TAG, null, TAG_RSS);

        List<RssItem> RssArrayList = new ArrayList<RssItem>();

        String mixTitle= null;
        String mixLink= null;
        String mixDate = null;
        String mixLinkImage= null;
        boolean isFirst = true;

        // Field values persist across iterations until an item is emitted, so values from earlier
        // tags can combine with later ones.
        while (parser.next() != XmlPullParser.END_DOCUMENT) {

            // Item end tags pass too: mode 2 emits there, once a trailing enclosure has been read.
            boolean isItemEnd = parser.getEventType() == XmlPullParser.END_TAG && parser.getName().equals("item");
            if (parser.getEventType() != XmlPullParser.START_TAG && !isItemEnd) {
                continue;
            }

            // getName is non-null here because only start tags and item end tags get past the
            // filter above.
            String name = parser.getName();

        /*
          * Fields are collected in whatever order they arrive; an item is emitted once
          * all fields required by isImage have been read, in mode 2 at the item's end.
          * The first pubDate in the feed is skipped.
          */

            if (name.equals(TAG_TITLE)) {
                // readTitle consumes through the title's end tag, so the next iteration resumes
                // after it.
                mixTitle = readTitle(parser);
            }

            else if  (name.equals(TAG_LINK)) {
                mixLink = readLink(parser);
            }
            else if  (name.equals(TAG_IMAGE)) {
                // In mode 0 the enclosure is left unread and mixLinkImage stays null.
                if (isImage==1||isImage==2){
                    mixLinkImage = readImageAttr(parser);
                }
            }

            else if (name.equals(TAG_DATE)) {
                if(isFirst){
                    isFirst = false;
                }
                else{
                    // The value stored is the reformatted date, or the normalized raw text if it
                    // could not be parsed.
                    mixDate = readDate(parser);
                }
            }

            // This check runs after every start tag and item end tag, not only after the field tags.
            if (isImage==1) {

                // In mode 1 an item without an enclosure is never emitted by itself; its title,
                // link and date stay held and are overwritten as later tags arrive.
                if(mixTitle!=null&&mixLink!=null&&mixDate!=null&&mixLinkImage!=null){
                    // The displayed title joins title and date with a hyphen, giving the form
                    // title-yyyy/MM/dd when the date parsed.
                    RssItem mRssItem = new RssItem(mixTitle+"-"+mixDate, mixLink,  mixLinkImage);
                    // The 100-character limit is checked on the bare title, not on the joined
                    // title-date string.
                    if(checkTitleLength(mixTitle)){
                        RssArrayList.add(mRssItem);
                    }

                    //單次賦值，賦值完回復null進行下次賦值
                    mixTitle=null;
                    mixLink=null;
                    mixLinkImage=null;
                    mixDate=null;
                }
            } else if(isImage==0||isImage==2&&isItemEnd){ //We do NOT need Image or we DO but source has NO image behind rss url
                // Because && binds tighter than ||, this branch runs after every tag in mode 0 but
                // only at item end tags in mode 2, where the image URL is null if the item had no
                // enclosure.
                if(mixTitle!=null&&mixLink!=null&&mixDate!=null){
                    RssItem mRssItem = new RssItem(mixTitle+"-"+mixDate, mixLink, mixLinkImage);
                    if(checkTitleLength(mixTitle)){
                        RssArrayList.add(mRssItem);
                    }
                    //單次賦值，賦值完回復null進行下次賦值
                    mixTitle=null;
                    mixLink=null;
                    mixLinkImage=null;
                    mixDate=null;
                }
            }
        }

        // An empty list is returned when no item ever collected the required fields.
        return RssArrayList;

    }

    // Parses the contents of an link.
    private String readLink(XmlPullParser parser) throws XmlPullParserException, IOException {
        // The require calls make a misplaced parser throw XmlPullParserException instead of
        // reading the wrong element.
        parser.require(XmlPullParser.START_TAG, ns, TAG_LINK);
        String link = readText(parser);
        parser.require(XmlPullParser.END_TAG, ns, TAG_LINK);
        return link;
    }

    // Parses the contents of an link image.
    private String readLinkImage(XmlPullParser parser) throws XmlPullParserException, IOException {
        parser.require(XmlPullParser.START_TAG, ns, TAG_IMAGE);
        String link = readText(parser);
        parser.require(XmlPullParser.END_TAG, ns, TAG_IMAGE);
        return link;
    }

    // Parses the contents of an title.
    private String readTitle(XmlPullParser parser) throws XmlPullParserException, IOException {
        parser.require(XmlPullParser.START_TAG, ns, TAG_TITLE);
        String title  = readText(parser);
        parser.require(XmlPullParser.END_TAG, ns, TAG_TITLE);
        return title;
    }

    /**
     * Only the first matching replacement is applied; a midnight timestamp ending in 00:00:00 GMT
     * loses its time part, leaving day name, date and zone as OLD_FORMAT lays them out.
     */
    private String readDate(XmlPullParser parser) throws XmlPullParserException, IOException {
        parser.require(XmlPullParser.START_TAG, ns, TAG_DATE);
        String date_temp  = readText(parser);

        // Normalize the time zone text before parsing
        if(date_temp.contains("00:00:00 GMT")){
            date_temp=date_temp.replace("00:00:00 GMT","GMT");
        }
        else if(date_temp.contains("+0800")){
            date_temp=date_temp.replace("+0800","UTC+8");
        }
        else if(date_temp.contains("+0000")){
            date_temp=date_temp.replace("+0000","UTC");
        }
        // readText has already advanced to the end tag, so this checks the parser is on the date's
        // closing tag.
        parser.require(XmlPullParser.END_TAG, ns, TAG_DATE);
        return dateTransfer(date_temp);
    }

    // For the tags title and link, extract their text values.
    private String readText(XmlPullParser parser) throws IOException, XmlPullParserException {
        String result = "";
        if (parser.next() == XmlPullParser.TEXT) {
            result = parser.getText();
            parser.nextTag();
        }
        return result;
    }

    /**
     * getAttributeValue returns null when there is no url attribute; nextTag then moves to the
     * element's end tag.
     */
    private String readImageAttr(XmlPullParser parser) throws IOException, XmlPullParserException{
        String result = parser.getAttributeValue(ns,"url");
        parser.nextTag();
        return result;
    }

    private Boolean checkTitleLength(String title){

        // Exactly 100 characters passes; 101 or more is logged and the item dropped.
        if(title.length()>100){
            Log.i(Constants.TAG,"Title to long:"+title);
            return false;
        }else{
            return true;
        }
    }

    /**
     * Parses with an English locale so day and month names match feed text; on a parse failure the
     * stack trace is printed and the input returned unchanged.
     */
    private String dateTransfer(String olddate) {

        final String NEW_FORMAT = "yyyy/MM/dd" ;
        final String OLD_FORMAT = "EEE, dd MMM yyyy Z";

        String returnDate = olddate;
        Date d = null;
        SimpleDateFormat sdf;
        try {
            sdf = new SimpleDateFormat(OLD_FORMAT, Locale.ENGLISH);
            d = sdf.parse(olddate);
        } catch (Exception e) {
            e.printStackTrace();
            return returnDate;

        }
        // Output uses the device's default locale and time zone, so the printed day can differ
        // from the feed's own day near midnight.
        sdf = new SimpleDateFormat(NEW_FORMAT);
        returnDate = sdf.format(d);
        return returnDate;
    }

}
