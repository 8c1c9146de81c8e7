/*
 * Holds breakfast service settings that Gson reads from JSON: the delivery start and end times,
 * the after-sale and cancel cutoffs, an availability flag, announcement texts and a list of dates.
 * Every value except the flag and the two lists is kept as a raw string, so no time parsing
 * happens here. The @SerializedName keys bind the JSON names to the fields by reflection. The
 * setters are only needed when code builds an instance by hand.
 */
package cn.com.jalmevan.alybuy.breakfast.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SchoolBreakfastInfoBean {

    @SerializedName("delivery_start_time")
    private String deliveryStartTime;
    @SerializedName("delivery_end_time")
    private String deliveryEndTime;
    @SerializedName("aftersale_time")
    private String aftersaleTime;
    @SerializedName("cancel_time")
    private String cancelTime;
    /**
     * This is a primitive boolean, so a response without the "available" key leaves it false
     * rather than null, and a missing key reads the same as an explicit false.
     */
    @SerializedName("available")
    private boolean available;
    /**
     * Both list getters return the field itself, not a copy, so a caller that changes the returned
     * list changes this bean. When Gson sees no key, the field stays null, so callers check before
     * iterating.
     */
    @SerializedName("announcementlist")
    private List<String> announcementlist;
    @SerializedName("datelist")
    private List<String> datelist;

    public void setDeliveryStartTime(String deliveryStartTime) {
        this.deliveryStartTime = deliveryStartTime;
    }

    public void setDeliveryEndTime(String deliveryEndTime) {
        this.deliveryEndTime = deliveryEndTime;
    }

    public void setAftersaleTime(String aftersaleTime) {
        this.aftersaleTime = aftersaleTime;
    }

    public void setCancelTime(String cancelTime) {
        this.cancelTime = cancelTime;
    }

    public void setAvailable(boolean available) {
        this.available = available;
    }

    public void setAnnouncementlist(List<String> announcementlist) {
        this.announcementlist = announcementlist;
    }

    public void setDatelist(List<String> datelist) {
        this.datelist = datelist;
    }

    public String getDeliveryStartTime() {
        return deliveryStartTime;
    }

    public String getDeliveryEndTime() {
        return deliveryEndTime;
    }

    public String getAftersaleTime() {
        return aftersaleTime;
    }

    public String getCancelTime() {
        return cancelTime;
    }

    public boolean isAvailable() {
        return available;
    }

    public List<String> getAnnouncementlist() {
        return announcementlist;
    }

    public List<String> getDatelist() {
        return datelist;
    }
}
