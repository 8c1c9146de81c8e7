package cn.com.jalmevan.myshop.widget;

import cn.zalbetix.base.common.widget.wheel.AbWheelAdapter;

/**
 * The numbers from min to max (both in), each followed by the label, as the items of a wheel.
 */
public class AbNumericWheelAdapter implements AbWheelAdapter {

    private final int minValue;
    private final int maxValue;
    private final String label;

    public AbNumericWheelAdapter(int minValue, int maxValue, String label) {
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.label = label;
    }

    @Override
    public int getItemsCount() {
        // Both ends count, so min 1 and max 12 give 12 items.
        return maxValue - minValue + 1;
    }

    @Override
    public String getItem(int index) {
        if (index < 0 || index >= getItemsCount()) {
            // An index out of range gives null rather than throwing.
            return null;
        }
        return (minValue + index) + label;
    }
}
