/*
 * Static helpers that turn a drawable resource id into a Bitmap and a Bitmap into a
 * BitmapDrawable, both using the context's Resources.
 */
package com.evnemex.ntprf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public class BitmapDrawableConvert {
    public static Bitmap DrawableToBitmap(Context context, int resid) {   //將drawable圖庫圖檔轉換Bitmap用指令
        return BitmapFactory.decodeResource(context.getResources(), resid);
    }

    public static Drawable BitmapToDrawable(Context context, Bitmap bitmap) {   //將Bitmap圖檔轉換Drawable
        return new BitmapDrawable(context.getResources(), bitmap);
    }
}
