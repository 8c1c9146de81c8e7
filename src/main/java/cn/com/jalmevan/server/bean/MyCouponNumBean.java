package cn.com.jalmevan.server.bean;

/**
 * The user's coupon count as the server tab shows it beside the coupon row
 * (RequestParemUtils.getMyCouponNum); description is the text shown, e.g. "3张".
 */
public class MyCouponNumBean {
    /**
     * Kept as the display text; the count is not available as a number.
     */
    private String description;

    public String getDescription() {
        return description;
    }
}
