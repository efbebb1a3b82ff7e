/*
 * Runs in the background: fetches the English store page for the given package with a 30 second
 * timeout, takes the text beside the "Current Version" label, and writes it to the shared
 * preferences only when non-empty. It returns the found text, or null when the page fails to load
 * or lacks the label.
 */
package com.evnemex.util.VersionCheckDaily;

import android.os.AsyncTask;
import android.util.Log;

import com.evnemex.util.PreferenceUsage;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

import java.io.IOException;

/**
 * Reads the version shown on the app's store page and keeps it under
 * CheckVersion.TAG_APP_LATEST_VER for the next check.
 */
public class GetVersionCode extends AsyncTask<Void, Void, String> {

    // 商店頁面網址(前段)
    public static String URL_STORE_DETAILS = "https://play.google.com/store/apps/details?id=";

    PreferenceUsage pu;
    String strAppDomainName;

    public GetVersionCode(PreferenceUsage pu, String appDomainName) {
        this.pu = pu;
        this.strAppDomainName = appDomainName;
    }

    @Override
    protected String doInBackground(Void... voids) {
        String latestVer = null;
        try {
            // hl=en: the version sits beside the English text "Current Version"
            Document doc = Jsoup.connect(URL_STORE_DETAILS + strAppDomainName + "&hl=en")
                    .timeout(30 * 1000)
                    .userAgent("Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6")
                    .referrer("http://www.google.com")
                    .get();
            // Each sibling of each matching element overwrites latestVer, so the last sibling of
            // the last match is what gets kept.
            for (Element e : doc.getElementsContainingOwnText("Current Version")) {
                for (Element e2 : e.siblingElements()) {
                    latestVer = e2.text();
                }
            }
        } catch (IOException e) {
            // A failed fetch is only logged, so the method goes on with latestVer null and returns
            // null.
            Log.i("LOG_APPVER", "GetVersionCode:" + e.getMessage());
        }
        // 取不到版本時保留原本的紀錄
        if (latestVer != null && latestVer.length() > 0) {
            pu.writeSingleStringVar(CheckVersion.TAG_APP_LATEST_VER, latestVer);
        }
        return latestVer;
    }
}
