package cn.com.telsalia.widget.datewheel;

/**
 * Hears when the current item of a WheelView changes.
 */
public interface AbOnWheelChangedListener {

    void onChanged(WheelView wheel, int oldValue, int newValue);
}
