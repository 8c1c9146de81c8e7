package cn.com.jalmevan.community.newVersion.model;

import java.io.Serializable;

/**
 * The body of a new topic: where and by whom it is published.
 */
public class TopicPublishBean implements Serializable {
    private double latitude;
    private double longitude;
    private Long userId;

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }
}
