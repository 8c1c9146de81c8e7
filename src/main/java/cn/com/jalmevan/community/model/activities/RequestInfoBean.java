/*
 * Holds a request with its request_id plus the same reason, activity id, repay, money type,
 * demand, images and plain fields as RequestAddBean. It has only getters and setters and no parcel
 * support.
 */
package cn.com.jalmevan.community.model.activities;

import java.util.List;

public class RequestInfoBean {
    String request_id;
    String reason;
    String activity_id;
    String repay;
    /**
     * Boxed Integer, so it stays null until set and callers that unbox it must check first.
     */
    Integer money_type;
    String demand;
    List<String> images;
    String plain;

    public String getReason() {
        return reason;
    }

    /**
     * Unlike RequestAddBean.setReason, a null argument is stored, clearing any earlier reason.
     */
    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getActivity_id() {
        return activity_id;
    }

    public void setActivity_id(String activity_id) {
        this.activity_id = activity_id;
    }

    public String getRepay() {
        return repay;
    }

    public void setRepay(String repay) {
        this.repay = repay;
    }

    public String getDemand() {
        return demand;
    }

    public void setDemand(String demand) {
        this.demand = demand;
    }

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public Integer getMoney_type() {
        return money_type;
    }

    public void setMoney_type(Integer money_type) {
        this.money_type = money_type;
    }

    public String getPlain() {
        return plain;
    }

    public void setPlain(String plain) {
        this.plain = plain;
    }

    public String getRequest_id() {
        return request_id;
    }

    public void setRequest_id(String request_id) {
        this.request_id = request_id;
    }
}
