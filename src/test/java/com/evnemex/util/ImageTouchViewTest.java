/*
 * Checks that ImageTouchViewInit centres a bitmap in an already laid-out view without scaling it,
 * and that a single touch down leaves that matrix as it was.
 */
package com.evnemex.util;

import static org.junit.Assert.assertArrayEquals;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.MotionEvent;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ImageTouchViewTest {

    @Test
    public void theImageIsCentredAndATouchLeavesItThere() {
        ImageTouchView view = new ImageTouchView(RuntimeEnvironment.getApplication(), null);
        view.setScaleType(ImageView.ScaleType.MATRIX);
        view.setImageBitmap(Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888));
        // Gives the view a 1080 by 1920 size, which the centring below is measured against.
        view.layout(0, 0, 1080, 1920);
        new ImageTouchViewInit(view);
        // Unit scale with translation (1080 - 640) / 2 = 220 and (1920 - 480) / 2 = 720.
        float[] centred = {1, 0, 220, 0, 1, 720, 0, 0, 1};
        assertArrayEquals(centred, values(view.getImageMatrix()), 0.001f);

        // A lone ACTION_DOWN at (10, 10) with no move that follows.
        view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        assertArrayEquals(centred, values(view.getImageMatrix()), 0.001f);
    }

    private static float[] values(Matrix matrix) {
        float[] values = new float[9];
        matrix.getValues(values);
        return values;
    }
}
