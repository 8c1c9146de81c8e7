/*
 * Holds a show flag, a condition text and an icon URL behind plain getters and setters.
 */
package cn.com.jalmevan.index.model;

import java.io.Serializable;

/**
 * Bean of the server's JSON, with the members that its callers use.
 */
public class WeatherBean implements Serializable {
    /**
     * showRequired reads false until set, so a missing flag is read the same as an explicit false.
     */
    private boolean showRequired;
    private String condition;
    private String iconUrl;

    public boolean isShowRequired() {
        return showRequired;
    }

    public void setShowRequired(boolean showRequired) {
        this.showRequired = showRequired;
    }

    public String getCondition() {
        return condition;
    }

    public void setCondition(String condition) {
        this.condition = condition;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }
}
