/*
 * Centres the drawable of a laid-out ImageTouchView at a given scale by rewriting its image
 * matrix. Construction applies scale 1.
 */
package com.evnemex.util;

import android.graphics.Matrix;

public class ImageTouchViewInit {

    public ImageTouchView itvSource;

    public ImageTouchViewInit(ImageTouchView source) {
        this.itvSource = source;
        scaleImage(1.0f);
    }

    public void scaleImage(float scale) {
        Matrix cur = new Matrix();
        Matrix matrix = itvSource.getImageMatrix();

        // 獲取縮放水平移動的位置
        float redundantXSpace = itvSource.getWidth() - scale * itvSource.getDrawable().getIntrinsicWidth();
        float redundantYSpace = itvSource.getHeight() - scale * itvSource.getDrawable().getIntrinsicHeight();
        // Halving splits the leftover space evenly. A 1080-wide view with a 640-wide drawable at
        // scale 1 gives (1080-640)/2 = 220, and a wider drawable gives a negative offset.
        redundantXSpace /= 2;
        redundantYSpace /= 2;
        // 縮放與水平移動
        matrix.setScale(scale, scale);
        matrix.postTranslate(redundantXSpace, redundantYSpace);

        cur.set(matrix);
        itvSource.setImageMatrix(cur);
    }
}
