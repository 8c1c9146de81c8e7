/*
 * Gives like and unlike feedback by floating a "+1" in red or a "-1" in black over a view through
 * GoodView. The first overloads also swap the icon and text colour. Each call creates a new
 * GoodView and stores it in the shared static field. The two animation-only overloads do nothing
 * unless the user is logged in.
 */
package cn.com.jalmevan.community.vp.Posts;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.widget.GoodView;

public class SupportUtils {
    /**
     * Holds only the most recent GoodView; every call overwrites it, and it keeps that call's
     * Context reachable.
     */
    static GoodView mGoodView;

    public static void support(Context context, ImageView imView, TextView tvView, int support, int selectImg, int unSelectImg) {
        // Delegates with isScroll set to true, so the floating text always plays.
        support(context, imView, tvView, support, selectImg, unSelectImg, true);
    }

    public static void support(Context context, ImageView imView, TextView tvView, int support, int selectImg, int unSelectImg, boolean isScroll) {
        mGoodView = new GoodView(context);
        // Only 1 counts as liked; any other value is drawn as unliked.
        if (support==1 ) { //点赞
            imView.setImageResource(selectImg);
            tvView.setTextColor(context.getResources().getColor(R.color.black));
            // Passing isScroll false updates the icon and colour without the floating text.
            if (isScroll) {
                mGoodView.setTextInfo("+1", Color.parseColor("#f66467"), 16);
                mGoodView.show(imView);
            }
        } else { //取消点赞
            imView.setImageResource(unSelectImg);
            tvView.setTextColor(context.getResources().getColor(R.color.gray_999999));
            if (isScroll) {
                mGoodView.setTextInfo("-1", Color.BLACK, 16);
                mGoodView.show(imView);
            }
        }
    }

    /**
     * 点赞小动画
     */
    public static void support(Context context, ImageView imView, int support) {
        // Logged-out users get no animation at all.
        if (Constant.isLogin) {
            mGoodView = new GoodView(context);
            if (support == 1) { //点赞
                mGoodView.setTextInfo("+1", Color.parseColor("#f66467"), 16);
                mGoodView.show(imView);
            } else { //取消点赞
                mGoodView.setTextInfo("-1", Color.BLACK, 16);
                mGoodView.show(imView);
            }
        }
    }

    public static void support(TextView tvView, int support) {
        if (Constant.isLogin) {
            Context context = tvView.getContext();
            mGoodView = new GoodView(context);
            // The meaning is inverted here: 0 produces "+1" and any other value "-1", whereas the
            // overloads above show "+1" for 1.
            if (support == 0) { //点赞
                mGoodView.setTextInfo("+1", Color.parseColor("#f66467"), 16);
            } else {
                mGoodView.setTextInfo("-1", Color.BLACK, 16);
            }
            mGoodView.show(tvView);
        }
    }
}
