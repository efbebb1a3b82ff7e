/*
 * Creates a new RssFragment for one feed, puts the feed URL, image mode, icon and XML resource ids
 * and a per-URL latest-title key into its arguments, and adds it to the activity's fragment
 * container. Each call to addRssFragment replaces the held reference with a new fragment and adds
 * it to the container; this code does not remove the previous one.
 */
package com.evnemex.util.rss;

import static com.evnemex.util.rss.ProjObj_Rss.TAG_INT_IV_ICON;
import static com.evnemex.util.rss.ProjObj_Rss.TAG_IS_IMAGE;
import static com.evnemex.util.rss.ProjObj_Rss.TAG_LATEST_TITLE;
import static com.evnemex.util.rss.ProjObj_Rss.TAG_SERVICE_LINK;
import static com.evnemex.util.rss.ProjObj_Rss.TAG_XML_RES_ID;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import com.evnemex.taiwanalert.R;

public class RssFragmentAdd {
    RssFragment fragment;
    AppCompatActivity aca;
    String strUrl;
    int isImage;
    int intRawPic;
    int intRawRss;

    public RssFragmentAdd(AppCompatActivity aca, RssFragment fragment, String strUrl, int isImage, int intRawPic, int intRawRss) {
        this.aca = aca;
        this.fragment = fragment;
        this.strUrl = strUrl;
        this.isImage = isImage;
        this.intRawPic = intRawPic;
        this.intRawRss = intRawRss;
    }

    public void addRssFragment() {
        FragmentTransaction transaction = aca.getSupportFragmentManager().beginTransaction();
        if (fragment != null) {
            fragment.onDetach();
        }
        // The fragment passed to the constructor is used only for the onDetach call above and is
        // then replaced.
        fragment = new RssFragment();
        Bundle bundle = new Bundle();
        bundle.putString(TAG_SERVICE_LINK, strUrl);
        bundle.putInt(TAG_IS_IMAGE, isImage);
        bundle.putInt(TAG_INT_IV_ICON, intRawPic);
        bundle.putInt(TAG_XML_RES_ID, intRawRss);
        // For a URL X the key is "LatestTitleX", so feeds never share a stored latest title.
        bundle.putString(TAG_LATEST_TITLE, "LatestTitle"+strUrl);
        fragment.setArguments(bundle);
        transaction.add(R.id.fragment_container, fragment);
        transaction.commit();

    }

}
