package cn.com.jalmevan.activity.commodity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * The loan partner's pages; it is the web page screen (WebViewActivity) under the name the user
 * page opens.
 */
public class LinyuanWebActivity extends WebViewActivity {

    /**
     * Starts this screen with the url, the title and the share flag together in one Bundle, under
     * the keys "url", "titleName" and "bShareSDK".
     */
    public static void show(Activity activity, String url, String titleName, boolean isShare) {
        Intent intent = new Intent(activity, LinyuanWebActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("titleName", titleName);
        bundle.putBoolean("bShareSDK", isShare);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }
}
