/*
 * Turns the wheel's change callbacks into OnSelectListener calls and reads the selection from the
 * wheel's data list and itemIndex fields. setDataBean turns choices into labels before passing
 * them to the wheel, so wheel indices line up with the choice list.
 */
package cn.com.jalmevan.widget;

import android.content.Context;
import android.util.AttributeSet;

import cn.com.jalmevan.relation.model.guide.GuideBean;
import cn.com.jalmevan.widget.wheel.WheelStraightPicker;
import cn.com.jalmevan.widget.wheel.core.AbstractWheelPicker;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel of texts with the selection read by index (getSelected) or text (getSelectedText); the
 * listener hears the selection while turning and when it settles.
 */
public class ScrollerNumberPicker extends WheelStraightPicker {

    public interface OnSelectListener {
        void endSelect(int id, String text);

        void selecting(int id, String text);
    }

    private OnSelectListener onSelectListener;

    public ScrollerNumberPicker(Context context) {
        this(context, null);
    }

    public ScrollerNumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Registers on the superclass's listener slot once, at construction; both selecting and
        // endSelect calls come through this listener.
        super.setOnWheelChangeListener(new AbstractWheelPicker.SimpleWheelChangeListener() {
            @Override
            public void onWheelScrolling(float deltaX, float deltaY) {
                // Each scroll step reports the item at the current itemIndex. The empty check
                // keeps data.get from running on an empty list.
                if (onSelectListener != null && !data.isEmpty()) {
                    onSelectListener.selecting(itemIndex, data.get(itemIndex));
                }
            }

            @Override
            public void onWheelSelected(int index, String item) {
                if (onSelectListener != null) {
                    // The id passed is the wheel index of the settled item.
                    onSelectListener.endSelect(index, item);
                }
            }
        });
    }

    public void setData(ArrayList<String> list) {
        super.setData(list);
    }

    /**
     * Shows the labels of the choices, in their order; the selected index is a choice's index.
     */
    public void setDataBean(List<GuideBean> beans) {
        ArrayList<String> labels = new ArrayList<>();
        // A null list gives an empty wheel, and each label keeps its choice's position.
        if (beans != null) {
            for (GuideBean bean : beans) {
                labels.add(bean.getLabel());
            }
        }
        setData(labels);
    }

    public void setDefault(int index) {
        setItemIndex(index);
    }

    public int getSelected() {
        return getItemIndex();
    }

    public String getSelectedText() {
        List<String> list = data;
        // An index outside the data, including when there is no data, gives an empty string rather
        // than an exception.
        return itemIndex >= 0 && itemIndex < list.size() ? list.get(itemIndex) : "";
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }
}
