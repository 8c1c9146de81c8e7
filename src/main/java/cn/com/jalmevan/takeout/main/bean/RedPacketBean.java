/*
 * Holds a summary string and a list of coupon entries. Each entry gives a coupon's type, amount,
 * name and end time as text. Both levels are Serializable, so Java serialization writes the whole
 * packet with its list. Without that, writing the outer object would fail on the first entry.
 */
package cn.com.jalmevan.takeout.main.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Bean of the server's JSON, with the members that its callers use.
 */
public class RedPacketBean implements Serializable {
    private String redPacketStr;
    /**
     * Null until set. The setter stores the given list object itself, so later changes to that
     * list show here.
     */
    private List<CouponListEntity> list;

    public String getRedPacketStr() {
        return redPacketStr;
    }

    public void setRedPacketStr(String redPacketStr) {
        this.redPacketStr = redPacketStr;
    }

    public List<CouponListEntity> getList() {
        return list;
    }

    public void setList(List<CouponListEntity> list) {
        this.list = list;
    }

    public static class CouponListEntity implements Serializable {
        private String couponType;
        /**
         * Amount and end time are kept as strings, so any parsing or formatting is left to the
         * code that reads them.
         */
        private String amount;
        private String couponName;
        private String couponEndTime;

        public String getCouponType() {
            return couponType;
        }

        public void setCouponType(String couponType) {
            this.couponType = couponType;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getCouponName() {
            return couponName;
        }

        public void setCouponName(String couponName) {
            this.couponName = couponName;
        }

        public String getCouponEndTime() {
            return couponEndTime;
        }

        public void setCouponEndTime(String couponEndTime) {
            this.couponEndTime = couponEndTime;
        }
    }
}
