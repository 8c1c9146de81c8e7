package cn.com.jalmevan.sell.util;

import android.app.Activity;
import android.text.TextUtils;

import cn.com.jalmevan.env.Constant;

/**
 * Who is looking at a second-hand goods.
 */
public class SellUtil {

    /**
     * 1: nobody is logged in; 2: the goods belong to the logged-in user; 3: someone else's goods.
     */
    public static int loginType(Activity activity, String uid) {
        if (!Constant.isLogin) {
            return 1;
        }
        // An empty uid never counts as the user's own goods, even when Constant.userId is empty
        // too.
        return !TextUtils.isEmpty(uid) && uid.equals(Constant.userId) ? 2 : 3;
    }
}
