/*
 * Reads the display's width and height in pixels from the activity's resources once, at
 * construction; the final fields do not follow later size changes such as a rotation.
 */
package cn.com.jalmevan.views.wheel;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * The size of the screen an activity shows on.
 */
public class ScreenInfo {

    private final int width;
    private final int height;

    public ScreenInfo(Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        width = metrics.widthPixels;
        height = metrics.heightPixels;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
