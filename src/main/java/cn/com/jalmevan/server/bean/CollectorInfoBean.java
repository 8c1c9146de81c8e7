/*
 * Holds a collector's user id plus mode and permission flags as ints, and a batch-mode boolean,
 * each read from the Gson key of the same name. The only constructor sets four of them and leaves
 * userId and changeTab at 0 and hasBatchMode at false.
 */
package cn.com.jalmevan.server.bean;

import com.google.gson.annotations.SerializedName;

public class CollectorInfoBean {

    /**
     * userId: 157
     */
    @SerializedName("userId")
    private int userId;
    /**
     * inCollectTime: 1 (1 is the collect mode, 0 the grab mode)
     */
    @SerializedName("inCollectTime")
    private int inCollectTime;
    /**
     * deliveryPermission: 1
     */
    @SerializedName("deliveryPermission")
    private int deliveryPermission;
    /**
     * collectPermission: 1
     */
    @SerializedName("collectPermission")
    private int collectPermission;
    /**
     * changeTab: 0
     */
    @SerializedName("changeTab")
    private int changeTab;

    /**
     * Has no annotation, so Gson maps it by its own name; it is read through getHasBatchMode
     * rather than an is-prefixed getter.
     */
    private boolean hasBatchMode;

    private int pickUpPermission;

    public int getPickUpPermission() {
        return pickUpPermission;
    }

    public void setPickUpPermission(int pickUpPermission) {
        this.pickUpPermission = pickUpPermission;
    }

    /**
     * Parameters come in the order collectPermission, inCollectTime, deliveryPermission,
     * pickUpPermission, which differs from the assignment order below. Passing (1, 0, 1, 1) gives
     * collect permission 1, grab mode, delivery permission 1 and pick-up permission 1.
     */
    public CollectorInfoBean(int collectPermission, int inCollectTime, int deliveryPermission,int pickUpPermission) {
        this.deliveryPermission = deliveryPermission;
        this.collectPermission = collectPermission;
        this.inCollectTime = inCollectTime;
        this.pickUpPermission = pickUpPermission;
    }


    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getInCollectTime() {
        return inCollectTime;
    }

    public void setInCollectTime(int inCollectTime) {
        this.inCollectTime = inCollectTime;
    }

    public int getDeliveryPermission() {
        return deliveryPermission;
    }

    public void setDeliveryPermission(int deliveryPermission) {
        this.deliveryPermission = deliveryPermission;
    }

    public int getCollectPermission() {
        return collectPermission;
    }

    public void setCollectPermission(int collectPermission) {
        this.collectPermission = collectPermission;
    }

    public int getChangeTab() {
        return changeTab;
    }

    public void setChangeTab(int changeTab) {
        this.changeTab = changeTab;
    }

    public boolean getHasBatchMode() {
        return hasBatchMode;
    }

    public void setHasBatchMode(boolean hasBatchMode) {
        this.hasBatchMode = hasBatchMode;
    }
}
