/*
 * Contract for a filter option: a nullable feed type code and a display name.
 */
package cn.com.jalmevan.usercenter.track.fliter;

public interface IFliter {
    Integer getFeedType();

    String getFeedName();
}
