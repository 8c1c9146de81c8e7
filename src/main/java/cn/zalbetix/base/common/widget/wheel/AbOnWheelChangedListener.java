package cn.zalbetix.base.common.widget.wheel;

/**
 * Told when a WheelView's current item changes.
 */
public interface AbOnWheelChangedListener {
    /**
     * Called after currentItem already holds newValue; oldValue always differs from newValue.
     */
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
