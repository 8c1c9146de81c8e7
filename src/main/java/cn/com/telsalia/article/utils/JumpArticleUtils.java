/*
 * Opens article screens and the shared web view by route path, and each method does nothing when
 * the activity is null. Article routes go through FRouter, passing extras under the key-string and
 * key-id names. The web view goes through ARouter with a Bundle holding the URL, title and a
 * banner flag.
 */
package cn.com.telsalia.article.utils;

import android.app.Activity;
import android.os.Bundle;

import cn.com.telsalia.base.FRouter;
import cn.com.telsalia.commony.utils.BaseJumpUtils;

import com.alibaba.android.arouter.launcher.ARouter;

public class JumpArticleUtils extends BaseJumpUtils {


    public static void toBrandStoryListFragment(Activity activity) {
        if (activity != null) {
            FRouter.getInstance().build("/yjjarticle/brandStoryList")
                    .navigation(activity);
        }
    }

    /**
     * The display name travels under key-string and the post id under key-id; the target screen
     * must read the same keys.
     */
    public static void toArticleDetailFragment(Activity activity, String postId, String name) {
        if (activity != null) {
            FRouter.getInstance().build("/yjjarticle/articleDetail")
                    .withString("key-string", name)
                    .withString("key-id", postId)
                    .navigation(activity);
        }
    }

    public static void toWebViewActivity(Activity activity, String url, String title) {
        // Defaults to keeping the top banner visible.
        toWebViewActivity(activity, url, title, false);
    }

    public static void toWebViewActivity(Activity activity, String url, String title, boolean hideTopBanner) {
        if (activity != null) {
            Bundle bundle = new Bundle();
            bundle.putString("key-url", url);
            bundle.putString("key-title", title);
            // The flag is sent as an int rather than a boolean: 1 hides the top banner, 0 keeps
            // it.
            bundle.putInt("key-int", hideTopBanner ? 1 : 0);
            ARouter.getInstance()
                    .build("/yjjcommon/webView")
                    .with(bundle)
                    .navigation(activity);
        }
    }

}
