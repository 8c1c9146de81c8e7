// Stand-in for bzcoder SmartMediaPicker's camera library: screen size helpers.
package me.bzcoder.mediapicker.cameralibrary.util;

import android.content.Context;

public final class ScreenUtils {
    private ScreenUtils() {
    }

    public static float getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
