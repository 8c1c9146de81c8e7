package cn.zalbetix.base.common.utils.app;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status bar styling.
 */
public class BarUtils {

    public static void setStyle(Activity activity, boolean immersive, boolean darkFont, int color) {
        if (activity != null) {
            setStyle(activity.getWindow(), immersive, darkFont, color);
        }
    }

    /**
     * @param immersive the content is laid out under a transparent status bar (color is then not used)
     * @param darkFont  dark status bar icons and text, for light bar colors
     * @param color     the status bar color
     */
    public static void setStyle(Window window, boolean immersive, boolean darkFont, int color) {
        if (window == null) {
            return;
        }
        // The translucent flag would draw its own shade over the colour. Without
        // DRAWS_SYSTEM_BAR_BACKGROUNDS, setStatusBarColor has no effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // Starting from 0 clears earlier flags. For example, dark icons set by a previous call are
        // dropped when darkFont is false.
        int flags = View.SYSTEM_UI_FLAG_VISIBLE;
        if (immersive) {
            // LAYOUT_FULLSCREEN places the content under the bar. LAYOUT_STABLE keeps the insets
            // the same as the bars come and go.
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            window.setStatusBarColor(Color.TRANSPARENT);
        } else {
            window.setStatusBarColor(color);
        }
        if (darkFont) {
            // Dark status bar icons take effect from Android 6.0 (API 23) only.
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        window.getDecorView().setSystemUiVisibility(flags);
    }

    public static int getStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // This returns 0 when the system has no such dimension.
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }
}
