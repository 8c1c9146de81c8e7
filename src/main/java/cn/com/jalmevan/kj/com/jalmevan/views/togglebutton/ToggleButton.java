/*
 * A View drawn from one flag. A tap calls toggle, which picks toggleOn or toggleOff by the current
 * state. Those set the flag through setToggleOn or setToggleOff, which redraw, and then tell the
 * listener.
 */
package cn.com.jalmevan.kj.com.jalmevan.views.togglebutton;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * An on/off switch. A tap flips it; toggleOn/toggleOff set it and tell the listener,
 * setToggleOn/setToggleOff set it quietly.
 */
public class ToggleButton extends View {

    public interface OnToggleChanged {
        void onToggle(boolean on);
    }

    private boolean toggleOn;
    private OnToggleChanged listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public ToggleButton(Context context) {
        this(context, null);
    }

    public ToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle();
            }
        });
    }

    public void setOnToggleChanged(OnToggleChanged listener) {
        this.listener = listener;
    }

    public boolean isToggleOn() {
        return toggleOn;
    }

    public void toggle() {
        if (toggleOn) {
            toggleOff();
        } else {
            toggleOn();
        }
    }

    /**
     * Tells the listener even when the switch was already on; the setToggle methods change the
     * state without telling it.
     */
    public void toggleOn() {
        setToggleOn();
        if (listener != null) {
            listener.onToggle(true);
        }
    }

    public void toggleOff() {
        setToggleOff();
        if (listener != null) {
            listener.onToggle(false);
        }
    }

    public void setToggleOn() {
        toggleOn = true;
        invalidate();
    }

    public void setToggleOff() {
        toggleOn = false;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float h = getHeight();
        float w = getWidth();
        rect.set(0, 0, w, h);
        paint.setColor(toggleOn ? Color.rgb(0x4E, 0xBA, 0x5C) : Color.LTGRAY);
        // The track is a rounded rectangle with corners of half the height, so its ends are round;
        // it is filled with the on colour or light gray.
        canvas.drawRoundRect(rect, h / 2, h / 2, paint);
        paint.setColor(Color.WHITE);
        float r = h / 2 - 2;
        // The white knob's centre sits one half-height from the left or right edge, with a radius
        // 2 pixels less, so it stays inside the track. At 100 by 40, its radius is 18 and its
        // centre x is 20 when off and 80 when on.
        canvas.drawCircle(toggleOn ? w - h / 2 : h / 2, h / 2, r, paint);
    }
}
