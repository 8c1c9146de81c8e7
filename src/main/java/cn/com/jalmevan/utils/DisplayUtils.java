package cn.com.jalmevan.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Unit conversions against the screen's metrics; InitUtils hands it the application context.
 */
public class DisplayUtils {

    private static Context context;

    public static void setContext(Context c) {
        context = c == null ? null : c.getApplicationContext();
    }

    private static DisplayMetrics metrics() {
        return context.getResources().getDisplayMetrics();
    }

    /**
     * @return the pixel size of a dimension resource (the "q" dimens of the design grid)
     */
    public static int getQToPx(int dimenRes) {
        return context.getResources().getDimensionPixelSize(dimenRes);
    }

    public static int dip2px(float dp) {
        return (int) (dp * metrics().density + 0.5f);
    }

    public static int px2dip(float px) {
        return (int) (px / metrics().density + 0.5f);
    }

    public static int sp2px(float sp) {
        return (int) (sp * metrics().scaledDensity + 0.5f);
    }

    /**
     * @return the dp size that shows as large as sp does under the user's font scale
     */
    public static float sp2dp(float sp) {
        return sp * metrics().scaledDensity / metrics().density;
    }
}
