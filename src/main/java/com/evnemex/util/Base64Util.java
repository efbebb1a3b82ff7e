/*
 * Converts text and Bitmaps to and from Base64 strings with the Android Base64 class; one decoder
 * first turns the word PLUS back into + signs.
 */
package com.evnemex.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

public class Base64Util {

    public static String strToBase(String s) {

        // Base64.DEFAULT wraps output lines and ends them with a newline; getBytes uses the
        // platform charset, which on Android is UTF-8.
        String result = Base64.encodeToString(s.getBytes(), Base64.DEFAULT);

        return result;

    }

    public static String Base64ToStr(String s) {

        byte[] decode = Base64.decode(s, Base64.DEFAULT);

        return new String(decode);

    }

    /*
     * Base64轉回原始的文字，同時將PLUS換成+
     */
    public static String Base64ToStrPLUS(String s) {

        // Done before decoding because + belongs to the Base64 alphabet: text such as abPLUScd
        // becomes ab+cd.
        s = s.replace("PLUS", "+");
        byte[] decode = Base64.decode(s, Base64.DEFAULT);

        return new String(decode);

    }

    public static String EncodeBitmapTobase64(Bitmap image) {

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 is ignored.
        image.compress(Bitmap.CompressFormat.PNG, 100, baos);
        byte[] b = baos.toByteArray();
        String imageEncoded = Base64.encodeToString(b, Base64.DEFAULT);

        return imageEncoded;
    }

    public static Bitmap DecodeBase64ToBitmap(String input) {
        byte[] decodedByte = Base64.decode(input, 0);
        // decodeByteArray returns null when the bytes are not an image it can read.
        return BitmapFactory.decodeByteArray(decodedByte, 0, decodedByte.length);
    }

}
