package cn.com.jalmevan.community.newVersion.model;

import java.io.Serializable;

/**
 * The last location fix kept for the feed: longitude, latitude and when it was taken (ms).
 */
public class LocationInfo implements Serializable {
    private double longitude;
    private double latitude;
    private long time;

    public LocationInfo(double longitude, double latitude, long time) {
        this.longitude = longitude;
        this.latitude = latitude;
        this.time = time;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public long getTime() {
        return time;
    }
}
