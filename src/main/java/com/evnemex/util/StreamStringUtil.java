/*
 * Wraps a string's bytes in an in-memory stream, encoded as UTF-8 on KitKat and later and in the
 * platform default charset on older versions.
 */
package com.evnemex.util;

import android.os.Build;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class StreamStringUtil {

    public static InputStream StringToStream(String source){
        InputStream inputStream;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            inputStream = new ByteArrayInputStream(source.getBytes(StandardCharsets.UTF_8));
        } else {
            inputStream = new ByteArrayInputStream(source.getBytes());
        }
        return inputStream;
    }
}
