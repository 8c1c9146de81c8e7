package cn.com.telsalia.widget.datewheel;

import java.util.List;

/**
 * The items of a WheelView.
 */
public interface AbWheelAdapter {

    void setData(List data);

    List getData();

    int getItemsCount();

    /**
     * The text of the item at index.
     */
    String getItem(int index);

    /**
     * The longest item text in characters, 0 when not known.
     */
    int getMaximumLength();
}
