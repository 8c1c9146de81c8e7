package cn.com.telsalia.widget.datewheel;

/**
 * Hears when the user starts and stops turning a WheelView.
 */
public interface AbOnWheelScrollListener {

    void onScrollingStarted(WheelView wheel);

    void onScrollingFinished(WheelView wheel);
}
