/*
 * Updates the brand cart and message badge views; both methods skip a null TextView and hide the
 * badge when the count is zero.
 */
package cn.com.jalmevan.brand.helper;

import android.view.View;
import android.widget.TextView;

import cn.com.jalmevan.dao.ShopCartCache;
import cn.com.jalmevan.env.Constant;

public class BrandUtil {

    public static void setBrandCartCount(TextView brandCartCountTV) {
        if (brandCartCountTV != null) {
            // Counts cart entries stored under the "brand" type in the shared cart cache.
            int shopCarCount = ShopCartCache.getInstance().loadTypeCount("brand");
            brandCartCountTV.setVisibility(shopCarCount == 0 ? View.GONE : View.VISIBLE);
            brandCartCountTV.setText("" + shopCarCount);
        }
    }

    public static void setBrandMessageCount(TextView messageCountTV, int msgCount) {
        if (messageCountTV != null) {
            // While logged out, the badge is hidden whatever msgCount is.
            if (Constant.isLogin) {
                messageCountTV.setVisibility(msgCount == 0 ? View.GONE : View.VISIBLE);
                messageCountTV.setText("" +msgCount);
            } else {
                messageCountTV.setVisibility(View.GONE);
            }
        }
    }
}
