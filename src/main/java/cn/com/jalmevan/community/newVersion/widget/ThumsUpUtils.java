package cn.com.jalmevan.community.newVersion.widget;

import android.content.Context;
import android.widget.ImageView;

/**
 * Turns a like icon over at once, before the server answers: upFlag is the state before the tap
 * (0 not liked yet, so the icon turns liked with a short pop; else it turns back).
 */
public class ThumsUpUtils {

    public static void support(Context context, ImageView imageView, int upFlag) {
        if (imageView == null) {
            return;
        }
        boolean liked = upFlag == 0;
        imageView.setSelected(liked);
        if (liked) {
            imageView.setScaleX(0.6f);
            imageView.setScaleY(0.6f);
            imageView.animate().scaleX(1f).scaleY(1f).setDuration(300).start();
        }
    }
}
