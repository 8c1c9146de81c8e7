/*
 * Holds one filter option: a feed type code, a display name and a drawable resource id, with
 * setters beside the IFliter getters.
 */
package cn.com.jalmevan.usercenter.life.fliter;

import cn.com.jalmevan.usercenter.track.fliter.IFliter;

public class LifeTrackFliter implements IFliter {

    /**
     * Boxed Integer, so it may be null; the layout's first option uses -1.
     */
    private Integer feedType;
    private String feedName;
    private int icon;

    public LifeTrackFliter(Integer feedType, String feedName, int icon) {
        this.feedType = feedType;
        this.feedName = feedName;
        this.icon = icon;
    }

    @Override
    public Integer getFeedType() {
        return feedType;
    }

    @Override
    public String getFeedName() {
        return feedName;
    }

    public void setFeedType(Integer feedType) {
        this.feedType = feedType;
    }

    public void setFeedName(String feedName) {
        this.feedName = feedName;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }
}
