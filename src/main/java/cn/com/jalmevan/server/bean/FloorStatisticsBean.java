package cn.com.jalmevan.server.bean;

import com.google.gson.annotations.SerializedName;

/**
 * The orders delivered to one building in the school manager's statistics
 * (StarFloorStatisticsList).
 */
public class FloorStatisticsBean {
    /**
     * The keys are pinned by SerializedName, so renaming fields is harmless; editing the key
     * strings is not.
     */
    @SerializedName("schoolName")
    private String schoolName;
    @SerializedName("buildingName")
    private String buildingName;
    /**
     * Left at 0 when the JSON has no deliveryCount.
     */
    @SerializedName("deliveryCount")
    private int deliveryCount;

    public String getSchoolName() {
        return schoolName;
    }

    public String getBuildingName() {
        return buildingName;
    }

    public int getDeliveryCount() {
        return deliveryCount;
    }
}
