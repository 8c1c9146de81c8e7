package cn.zalbetix.base.common.widget.wheel;

/**
 * Items of a WheelView.
 */
public interface AbWheelAdapter {

    /**
     * May be zero; WheelView then draws nothing and ignores setCurrentItem.
     */
    int getItemsCount();

    /**
     * The text of an item, or null when the index is out of range.
     */
    String getItem(int index);
}
