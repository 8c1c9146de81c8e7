/*
 * Builds its whole layout in code: a white vertical root holds the confirm button above a
 * horizontal row of wheels. setPicker rebuilds that row, one NumberPicker per non-empty list, and
 * keeps each in the pickers array at the slot of its list. setSelectOptions then positions the
 * wheels. A confirm click dismisses the window and reports the value of each of the three slots.
 */
package cn.com.jalmevan.kj.com.jalmevan.shop.kjlib;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.PopupWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * A pop-up with up to three wheels of options and a confirm button; the chosen indexes reach the
 * listener when confirmed.
 */
public class OptionsPopupWindow extends PopupWindow {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int option2, int options3);
    }

    private final LinearLayout wheels;
    /**
     * Slot i holds the wheel for the i-th list given to setPicker, or null when that list was null
     * or empty; slots keep their positions even when an earlier list is empty.
     */
    private final NumberPicker[] pickers = new NumberPicker[3];
    private OnOptionsSelectListener listener;

    public OptionsPopupWindow(Context context) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        Button confirm = new Button(context);
        confirm.setText("确定");
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onOptionsSelect(value(0), value(1), value(2));
                }
            }
        });
        root.addView(confirm);
        wheels = new LinearLayout(context);
        root.addView(wheels);
        setContentView(root);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        // With a background drawable set, focusable and outside-touchable together let a touch
        // outside the window dismiss it.
        setFocusable(true);
        setOutsideTouchable(true);
    }

    private int value(int i) {
        // An absent wheel reports 0, so the listener always gets three indexes; e.g. with only the
        // first two lists set, the third index is 0.
        return pickers[i] == null ? 0 : pickers[i].getValue();
    }

    /** The option lists of the wheels; a null list leaves its wheel out. */
    public void setPicker(ArrayList<String> options1, ArrayList<String> options2, ArrayList<String> options3,
                          boolean linkage) {
        wheels.removeAllViews();
        List<ArrayList<String>> all = new ArrayList<>();
        all.add(options1);
        all.add(options2);
        all.add(options3);
        for (int i = 0; i < 3; i++) {
            // Cleared first, so a wheel from an earlier call never remains for a list that is now
            // null or empty.
            pickers[i] = null;
            ArrayList<String> options = all.get(i);
            if (options == null || options.isEmpty()) {
                continue;
            }
            NumberPicker picker = new NumberPicker(wheels.getContext());
            picker.setMinValue(0);
            // Indexes run from 0 to size-1 and match positions in the list; the displayed values
            // show the list's text in place of the numbers.
            picker.setMaxValue(options.size() - 1);
            picker.setDisplayedValues(options.toArray(new String[0]));
            pickers[i] = picker;
            // Zero width with weight 1 shares the row equally among the wheels present; e.g. with
            // three wheels each gets a third.
            wheels.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        int[] values = {option1, option2, option3};
        for (int i = 0; i < 3; i++) {
            if (pickers[i] != null) {
                // An index beyond the wheel's last one is clamped to it; e.g. 7 on a wheel of 5
                // options becomes 4.
                pickers[i].setValue(Math.min(values[i], pickers[i].getMaxValue()));
            }
        }
    }

    public void setOnoptionsSelectListener(OnOptionsSelectListener listener) {
        this.listener = listener;
    }
}
