/*
 * Fetches a URL's body as text: getContents opens a URLConnection, and convertStreamToString reads
 * the response line by line as UTF-8.
 */
package com.evnemex.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLConnection;

public class HttpUtils {

    public static String getContents( String url) {

        String result = "" ;
        try
        {
            // A malformed URL throws MalformedURLException, which is an IOException, so it also
            // ends in the empty string.
            URL u = new URL(url);

            URLConnection c = u.openConnection();

            InputStream istr = c.getInputStream();

            result = convertStreamToString(istr);
        }
        catch( IOException e)
        {
            // 讀取失敗時回傳空字串
        }


        return result;
    }

    private static String convertStreamToString(InputStream is)
            throws UnsupportedEncodingException {

        BufferedReader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
        StringBuilder sb = new StringBuilder();
        String line = null;
        try {
            while ((line = reader.readLine()) != null) {
                // Each line is rejoined with \n, so \r\n endings become \n and a trailing newline
                // is added even if the body had none; for example, a\r\nb reads as a\nb\n.
                sb.append(line + "\n");
            }
        } catch (IOException e) {
            e.printStackTrace();
            // 讀取中斷時不回傳不完整的內容
            sb.setLength(0);
        } finally {
            try {
                // Closed in finally so the stream is released on both the normal and the failed
                // path.
                is.close();

            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return sb.toString();
    }


}
