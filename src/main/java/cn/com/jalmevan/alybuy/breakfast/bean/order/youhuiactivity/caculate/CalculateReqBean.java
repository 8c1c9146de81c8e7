package cn.com.jalmevan.alybuy.breakfast.bean.order.youhuiactivity.caculate;

import java.io.Serializable;

/**
 * Bean of the server's JSON, with the members that its callers use.
 */
public class CalculateReqBean implements Serializable {
    private String userCouponId;

    public String getUserCouponId() {
        return userCouponId;
    }

    public void setUserCouponId(String userCouponId) {
        this.userCouponId = userCouponId;
    }
}
