/*
 * Builds request parameter objects. getWestFoodsInfo goes through getDefaultParam, which picks a
 * GET or POST JavaRequestParem, adds the login token and a platform tag, then appends offer_type
 * and school_id. getBfUseCoupon instead builds a PhpRequestParem POST carrying user_id and the
 * coupon id, without those default fields.
 */
package cn.com.jalmevan.star.model;

import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.env.UrlAddress;
import cn.com.jalmevan.net.JavaRequestParem;
import cn.com.jalmevan.net.PhpRequestParem;
import cn.com.jalmevan.net.RequestParem;

public class WestRQUtils {
    /**
     * [西餐]获取西餐信息
     * @param offer_type
     * @param school_id     学校 ID
     */
    public static RequestParem getWestFoodsInfo(int offer_type, String school_id){
        return getDefaultParam(UrlAddress.getWestFoodsInfo(), GET)
                .put("offer_type", offer_type)
                .put("school_id", school_id);
    }

    private static final int GET = 1;
    private static final int POST = 2;
    private static JavaRequestParem getDefaultParam(String relativeUrl,int type){
        JavaRequestParem associateParem;
        // Any type other than GET (1) produces a POST, so values besides 2 also fall through to
        // post.
        if (GET == type){
            associateParem = JavaRequestParem.get(relativeUrl);
        }else {
            associateParem = JavaRequestParem.post(relativeUrl);
        }
        associateParem.put("token", Constant.getLoginToken());
        associateParem.put("appplt", "aph");

        return associateParem;
    }


    /**
     * 使用优惠券
     * @param userCouponId
     * @return
     */
    public static RequestParem getBfUseCoupon(String userCouponId) {
        return PhpRequestParem.post(UrlAddress.getBfUseCoupon()).put("user_id", Constant.userId).put("user_coupon_id", userCouponId);
    }
}
