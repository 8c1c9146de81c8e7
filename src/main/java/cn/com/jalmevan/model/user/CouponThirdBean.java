/*
 * Holds seven strings describing one coupon activity: amount, icon, activityName, rule, endTime,
 * desc and activityNo. All are stored and returned unchanged, and because amount and endTime are
 * text, any sum or time comparison needs parsing first.
 */
package cn.com.jalmevan.model.user;

import java.io.Serializable;

public class CouponThirdBean implements Serializable {
    private String amount;
    private String icon;
    private String activityName;
    private String rule;
    private String endTime;
    private String desc;
    /**
     * activityNo is a string, so a value like "007" keeps its leading zeros and compares as text.
     */
    private String activityNo;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public String getRule() {
        return rule;
    }

    public void setRule(String rule) {
        this.rule = rule;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getActivityNo() {
        return activityNo;
    }

    public void setActivityNo(String activityNo) {
        this.activityNo = activityNo;
    }
}
