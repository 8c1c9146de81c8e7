package cn.com.jalmevan.utils.zxt;

import android.view.View;

/**
 * View calls that differ between system versions.
 */
public class CompatUtils {

    public static void setBackgroudDrawable(View view, int resId) {
        // A null view is passed over.
        if (view != null) view.setBackgroundResource(resId);
    }
}
