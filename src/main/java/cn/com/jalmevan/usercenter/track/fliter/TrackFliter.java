/*
 * Mutable value object implementing IFliter. The constructor accepts a null feed type, while
 * setFeedType takes a primitive int and boxes it.
 */
package cn.com.jalmevan.usercenter.track.fliter;

public class TrackFliter implements IFliter {
    private Integer feedType;

    private String feedName;

    public TrackFliter(Integer feedType, String feedName) {
        this.feedType = feedType;
        this.feedName = feedName;
    }

    @Override
    public Integer getFeedType() {
        return feedType;
    }

    public void setFeedType(int feedType) {
        this.feedType = feedType;
    }

    @Override
    public String getFeedName() {
        return feedName;
    }

    public void setFeedName(String feedName) {
        this.feedName = feedName;
    }
}
