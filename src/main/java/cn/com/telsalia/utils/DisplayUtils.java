package cn.com.telsalia.utils;

import android.content.Context;

/**
 * Unit conversions against the screen's metrics; InitUtils hands it the application context.
 */
public class DisplayUtils {

    private static Context context;

    public static void setContext(Context c) {
        context = c == null ? null : c.getApplicationContext();
    }

    /**
     * @return the pixel size of a dimension resource (the "q" dimens of the design grid)
     */
    public static int getQToPx(int dimenRes) {
        // There is no null guard, so setContext must come first.
        return context.getResources().getDimensionPixelSize(dimenRes);
    }

    public static int dip2px(float dp) {
        // Adding 0.5 rounds to the nearest pixel. At density 1.5, 3 dp gives 4.5 + 0.5 = 5, and 10
        // dp gives 15.5, which truncates to 15.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
