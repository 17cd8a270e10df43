package com.callazo.michaeljacksonbiography.utils;

import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;

public class DisplayHelper {

    /**
     * The screen's width (x) and height (y) in pixels.
     */
    public static Point getScreenSize(Context context){
        // These are pixels, not dp: at density 2, 720 px is 360 dp.
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new Point(metrics.widthPixels, metrics.heightPixels);
    }
}
