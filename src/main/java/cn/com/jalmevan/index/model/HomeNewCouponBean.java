/*
 * Holds one block of coupon data read from JSON by Gson. A header carries titles, subtitle,
 * amount, background image and a count. A bottom strip is gated by a boolean switch. A list of
 * nested CouponBean entries holds the individual coupons. Every value is stored exactly as parsed,
 * with plain getters and setters and no validation or derived state.
 */
package cn.com.jalmevan.index.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HomeNewCouponBean {

    @SerializedName("subtitle")
    private String subtitle;
    @SerializedName("title_two")
    private String titleTwo;
    @SerializedName("title_one")
    private String titleOne;
    /**
     * Kept as a String, so whatever the JSON holds is passed through unparsed; nothing here
     * converts it to a number.
     */
    @SerializedName("amount")
    private String amount;
    @SerializedName("bg_image")
    private String bgImage;
    /**
     * If the key is absent, Gson leaves this at 0.
     */
    @SerializedName("total")
    private int total;
    /**
     * If the key is absent, this stays false.
     */
    @SerializedName("bottom_switch")
    private boolean bottomSwitch;
    @SerializedName("bottom_image")
    private String bottomImage;
    @SerializedName("bottom_title")
    private String bottomTitle;
    @SerializedName("bottom_title_amount")
    private String bottomTitleAmount;
    /**
     * Null when the JSON has no "list" key. Elements are built as the static nested CouponBean
     * below.
     */
    @SerializedName("list")
    private List<CouponBean> list;

    public String getBgImage() {
        return bgImage;
    }

    public void setBgImage(String bgImage) {
        this.bgImage = bgImage;
    }

    public String getTitleOne() {
        return titleOne;
    }

    public String getTitleTwo() {
        return titleTwo;
    }

    public void setTitleTwo(String titleTwo) {
        this.titleTwo = titleTwo;
    }

    public void setTitleOne(String titleOne) {
        this.titleOne = titleOne;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it also change this bean's
     * content.
     */
    public List<CouponBean> getList() {
        return list;
    }

    public void setList(List<CouponBean> list) {
        this.list = list;
    }

    /**
     * Boolean getter uses the "is" prefix rather than "get".
     */
    public boolean isBottomSwitch() {
        return bottomSwitch;
    }

    public void setBottomSwitch(boolean bottomSwitch) {
        this.bottomSwitch = bottomSwitch;
    }

    public String getBottomImage() {
        return bottomImage;
    }

    public void setBottomImage(String bottomImage) {
        this.bottomImage = bottomImage;
    }

    public String getBottomTitle() {
        return bottomTitle;
    }

    public void setBottomTitle(String bottomTitle) {
        this.bottomTitle = bottomTitle;
    }

    public String getBottomTitleAmount() {
        return bottomTitleAmount;
    }

    public void setBottomTitleAmount(String bottomTitleAmount) {
        this.bottomTitleAmount = bottomTitleAmount;
    }

    /**
     * Static nested class, so Gson can create instances without an enclosing HomeNewCouponBean. It
     * holds one coupon entry from the outer "list" array.
     */
    public static class CouponBean {

        @SerializedName("amount")
        private String amount;
        @SerializedName("status_description")
        private String statusDescription;
        @SerializedName("description")
        private String description;
        @SerializedName("bg_image")
        private String bgImage;
        /**
         * A String here, while status, isForbid and isActived are ints. JSON numbers for those int
         * keys must be integral, or Gson fails to parse them.
         */
        @SerializedName("coupon_type")
        private String couponType;
        /**
         * Stored as the raw JSON string; no time arithmetic is done in this class.
         */
        @SerializedName("remain_time")
        private String remainTime;
        @SerializedName("name")
        private String name;
        /**
         * Integer flag whose values are not interpreted anywhere in this class. It is 0 when the
         * key is missing.
         */
        @SerializedName("is_forbid")
        private int isForbid;
        @SerializedName("status")
        private int status;
        @SerializedName("amount_condition")
        private String amountCondition;
        /**
         * Defaults to 0 when the key is missing, so a zero id cannot be told apart from an absent
         * one.
         */
        @SerializedName("coupon_id")
        private int couponId;
        @SerializedName("remark")
        private String remark;
        /**
         * Start and finish values stay as strings; any parsing or comparison is left to callers.
         */
        @SerializedName("started_at")
        private String startedAt;
        @SerializedName("finished_at")
        private String finishedAt;
        @SerializedName("use_condition")
        private String useCondition;
        /**
         * Integer flag kept as parsed. The JSON key is spelled "is_actived", and the annotation
         * must keep that spelling to match it.
         */
        @SerializedName("is_actived")
        private int isActived;

        public int getCouponId() {
            return couponId;
        }

        public void setCouponId(int couponId) {
            this.couponId = couponId;
        }

        public int getIsActived() {
            return isActived;
        }

        public void setIsActived(int isActived) {
            this.isActived = isActived;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getIsForbid() {
            return isForbid;
        }

        public void setIsForbid(int isForbid) {
            this.isForbid = isForbid;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAmountCondition() {
            return amountCondition;
        }

        public void setAmountCondition(String amountCondition) {
            this.amountCondition = amountCondition;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getCouponType() {
            return couponType;
        }

        public void setCouponType(String couponType) {
            this.couponType = couponType;
        }

        public String getStartedAt() {
            return startedAt;
        }

        public void setStartedAt(String startedAt) {
            this.startedAt = startedAt;
        }

        public String getFinishedAt() {
            return finishedAt;
        }

        public void setFinishedAt(String finishedAt) {
            this.finishedAt = finishedAt;
        }

        public String getUseCondition() {
            return useCondition;
        }

        public void setUseCondition(String useCondition) {
            this.useCondition = useCondition;
        }

        public String getStatusDescription() {
            return statusDescription;
        }

        public void setStatusDescription(String statusDescription) {
            this.statusDescription = statusDescription;
        }

        public String getBgImage() {
            return bgImage;
        }

        public void setBgImage(String bgImage) {
            this.bgImage = bgImage;
        }

        public String getRemainTime() {
            return remainTime;
        }

        public void setRemainTime(String remainTime) {
            this.remainTime = remainTime;
        }
    }
}
