/*
 * Starts an endless blink that fades a TextView's background between light red and white, 1500 ms
 * each way. The caller keeps the returned animator and passes it to TextEffectBlinkOff to end it.
 */
package com.evnemex.util;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.widget.TextView;

public class TextEffect {

    public static ObjectAnimator TextEffectBlink(TextView source){
        ObjectAnimator objectAnimator = ObjectAnimator.ofInt(source,
                "backgroundColor", Color.parseColor("#FF9999"), Color.WHITE );
        objectAnimator.setDuration(1500);// milliseconds
        // Without ArgbEvaluator the colour ints would be interpolated as one number instead of
        // channel by channel.
        objectAnimator.setEvaluator(new ArgbEvaluator());
        objectAnimator.setRepeatMode(ValueAnimator.REVERSE);
        objectAnimator.setRepeatCount(ValueAnimator.INFINITE);
        objectAnimator.start();
        return objectAnimator;
    }

    public static void TextEffectBlinkOff(ObjectAnimator objectAnimator){

        objectAnimator.end();
    }

}
