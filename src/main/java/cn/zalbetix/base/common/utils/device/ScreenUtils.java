package cn.zalbetix.base.common.utils.device;

import android.util.DisplayMetrics;

import cn.zalbetix.base.common.utils.Utils;

/**
 * Screen size and density.
 */
public class ScreenUtils {

    private static DisplayMetrics metrics() {
        return Utils.getContext().getResources().getDisplayMetrics();
    }

    public static int getScreenWidth() {
        // Pixels in the current orientation, so width and height swap when the screen rotates.
        return metrics().widthPixels;
    }

    public static int getScreenHeight() {
        return metrics().heightPixels;
    }

    public static int getScreenDpi() {
        return metrics().densityDpi;
    }

    /**
     * 1 for a long screen (height more than twice the width, e.g. 18:9 and longer), else 0.
     */
    public static int getSizeType() {
        // For example, 1080×2340 gives 1 because 2340 > 2160, and 1080×1920 gives 0. In landscape
        // this always gives 0.
        return getScreenHeight() > 2 * getScreenWidth() ? 1 : 0;
    }
}
