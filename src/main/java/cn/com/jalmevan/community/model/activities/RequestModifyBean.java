/*
 * Holds the changed fields of a sponsorship request as plain properties with no checks. It is
 * serializable as long as the images list is.
 */
package cn.com.jalmevan.community.model.activities;

import java.io.Serializable;
import java.util.List;

/**
 * The changed sponsorship request of an event.
 */
public class RequestModifyBean implements Serializable {
    private String reason;
    private String repay;
    /**
     * This is an Integer, not an int, so null can stand for "not set". Unboxing the getter's
     * result into an int throws when it is null.
     */
    private Integer money_type;
    private String demand;
    private String plain;
    /**
     * setImages keeps the caller's list reference rather than a copy.
     */
    private List<String> images;

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getRepay() {
        return repay;
    }

    public void setRepay(String repay) {
        this.repay = repay;
    }

    public Integer getMoney_type() {
        return money_type;
    }

    public void setMoney_type(Integer money_type) {
        this.money_type = money_type;
    }

    public String getDemand() {
        return demand;
    }

    public void setDemand(String demand) {
        this.demand = demand;
    }

    public String getPlain() {
        return plain;
    }

    public void setPlain(String plain) {
        this.plain = plain;
    }

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }
}
