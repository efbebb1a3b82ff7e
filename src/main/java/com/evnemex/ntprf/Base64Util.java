/*
 * Converts strings and bitmaps to and from Base64 text using Android's Base64 with DEFAULT flags,
 * which wrap output into lines. The bitmap pair is static and round-trips through PNG bytes, while
 * the string methods need an instance.
 */
package com.evnemex.ntprf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

public class Base64Util {

    public String strToBase(String inputStr)    {   //使用base64編碼回傳編碼字串
        // getBytes here and new String in the decoders use the platform default charset, so text
        // round-trips only when both ends share it.
        return Base64.encodeToString(inputStr.getBytes(), Base64.DEFAULT);
    }

    public String Base64ToStr(String inputBase64) {   //將base64編碼解碼使用base64解碼回傳字串
        byte[] decodedBytes = Base64.decode(inputBase64, Base64.DEFAULT);
        return new String(decodedBytes);
    }

    public String Base64ToStrPLUS(String inputBase64) {   //將"PLUS"換回"+"後使用base64解碼回傳字串
        // Every occurrence of the literal text PLUS becomes '+' before decoding; for example,
        // "aPLUSb" is decoded as "a+b".
        byte[] decodedBytes = Base64.decode(inputBase64.replace("PLUS","+"), Base64.DEFAULT);
        return new String(decodedBytes);
    }

    public static String EncodeBitmapTobase64(Bitmap bmp){   //將bitmap圖片編碼為base64字串
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, baos);
        byte[] bytes = baos.toByteArray();

        String encodedString = Base64.encodeToString(bytes, Base64.DEFAULT);

        return encodedString;
    }

    public static Bitmap DecodeBase64ToBitmap(String base64Str){    //將base64字串解碼為圖片
        byte[] decodedBytes = Base64.decode(base64Str, Base64.DEFAULT);
        // decodeByteArray returns null when the bytes are not a decodable image.
        Bitmap bmp = BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length);

        return bmp;
    }
}
