package cn.com.jalmevan.myshop.product;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import java.util.List;

import cn.com.jalmevan.myshop.utils.jump.JumpUtils;

/**
 * What the goods detail's page calls (as "jsCallJavaObj"): a tapped picture opens the picture
 * viewer at it, over all the pictures of the page.
 */
public class MJavascriptInterface {

    private final Activity activity;
    private final List<String> imageUrls;

    public MJavascriptInterface(Activity activity, List<String> imageUrls) {
        this.activity = activity;
        this.imageUrls = imageUrls;
    }

    /**
     * The annotation is what lets the page's script call this method; without it the call from the
     * page does nothing.
     */
    @JavascriptInterface
    public void openImage(String url) {
        if (imageUrls == null || imageUrls.isEmpty()) {
            return;
        }
        // An address missing from the list gives indexOf -1, so the viewer opens at the first
        // picture.
        JumpUtils.toViewPhotoActivity(activity, imageUrls, Math.max(0, imageUrls.indexOf(url)));
    }
}
