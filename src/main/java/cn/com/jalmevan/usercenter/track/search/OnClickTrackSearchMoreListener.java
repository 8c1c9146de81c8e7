/*
 * Single no-argument callback; TrackSearchFragment gives two of these to its adapter, each opening
 * a fuller search result page.
 */
package cn.com.jalmevan.usercenter.track.search;

public interface OnClickTrackSearchMoreListener {
    void onClick();
}
