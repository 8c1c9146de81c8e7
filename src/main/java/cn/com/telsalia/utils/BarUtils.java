package cn.com.telsalia.utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * The status bar of a screen.
 */
public class BarUtils {

    /**
     * @param isFillUpTop    lay the screen out under the status bar
     * @param isDarkIcon     dark status icons, for a light bar
     * @param statusBarColor the bar's colour
     */
    public static void setStyle(Activity activity, boolean isFillUpTop, boolean isDarkIcon, int statusBarColor) {
        if (activity == null) return;
        Window window = activity.getWindow();
        // The translucent flag must be cleared, or the colour set below is not applied.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(statusBarColor);
        int flags = View.SYSTEM_UI_FLAG_VISIBLE;
        if (isFillUpTop) {
            // LAYOUT_STABLE keeps the insets steady as bars show or hide. The content then lies
            // under the bar and must pad itself.
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        }
        // The light-status-bar flag exists from API 23. Below that it is skipped and the icons
        // stay light.
        if (isDarkIcon && Build.VERSION.SDK_INT >= 23) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        // This replaces all earlier system UI flags of the decor view rather than adding to them.
        window.getDecorView().setSystemUiVisibility(flags);
    }
}
