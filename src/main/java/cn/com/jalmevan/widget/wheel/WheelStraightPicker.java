package cn.com.jalmevan.widget.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import cn.com.jalmevan.widget.wheel.core.AbstractWheelPicker;

/**
 * A straight (flat) wheel: the items one under another, the selected one in the middle in its own
 * colour.
 */
public class WheelStraightPicker extends AbstractWheelPicker {

    public WheelStraightPicker(Context context) {
        super(context);
    }

    public WheelStraightPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (data.isEmpty()) {
            return;
        }
        paint.setTextSize(textSize);
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f + offset;
        // One extra row above and below the visible ones, so rows sliding in by offset are drawn
        // too. itemCount 5 gives half 3, rows -3 to 3.
        int half = itemCount / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = itemIndex + i;
            // Rows beyond either end of the list are left blank.
            if (index < 0 || index >= data.size()) {
                continue;
            }
            float y = centerY + i * itemHeight();
            paint.setColor(i == 0 ? currentTextColor : textColor);
            String text = data.get(index);
            // Shifting by half of descent plus ascent centres the text on y instead of putting its
            // baseline there.
            canvas.drawText(text == null ? "" : text, centerX, y - (paint.descent() + paint.ascent()) / 2, paint);
        }
    }
}
