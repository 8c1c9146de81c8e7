/*
 * Holds an int value, ON or OFF, and redraws from it. The click listener set in the constructor
 * flips the value with setValue and then reports the new value; outside callers of setValue get no
 * callback. The colour setters and setValue all call invalidate, so the next draw shows the
 * change.
 */
package cn.com.jalmevan.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * On/off switch: a rounded track (on and off colours) with a white knob; a tap flips the value and
 * tells the listener. setValue changes it without telling.
 */
public class KySwitch extends View {
    public static final int ON = 1;
    public static final int OFF = 0;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    /**
     * setValue accepts any int. A value other than ON draws as off, and a tap on it sets ON.
     */
    private int value = OFF;
    private int onBgColor = Color.parseColor("#4cd964");
    private int offBgColor = Color.parseColor("#e5e5e5");
    private OnSwitchChangedListener onSwitchChangedListener;

    public interface OnSwitchChangedListener {
        void onSwitchChanged(View view, int value);
    }

    public KySwitch(Context context) {
        this(context, null);
    }

    public KySwitch(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KySwitch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(true);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The value is changed before the listener runs, so the listener receives the
                // value after the flip.
                setValue(value == ON ? OFF : ON);
                if (onSwitchChangedListener != null) {
                    onSwitchChangedListener.onSwitchChanged(KySwitch.this, value);
                }
            }
        });
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
        invalidate();
    }

    public void setOnBgColor(int color) {
        onBgColor = color;
        invalidate();
    }

    public void setOffBgColor(int color) {
        offBgColor = color;
        invalidate();
    }

    public void setOnSwitchChangedListener(OnSwitchChangedListener onSwitchChangedListener) {
        this.onSwitchChangedListener = onSwitchChangedListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics());
        int h = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, getResources().getDisplayMetrics());
        // 50 by 30 dp is the wanted size. resolveSize keeps an exact size from the parent and caps
        // the wanted size at an at-most limit.
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        float w = getWidth();
        rect.set(0, 0, w, h);
        paint.setColor(value == ON ? onBgColor : offBgColor);
        // A corner radius of half the height makes the track a pill whatever the width.
        canvas.drawRoundRect(rect, h / 2, h / 2, paint);
        paint.setColor(Color.WHITE);
        float r = h / 2 - 2;
        // The knob is 2 px smaller than half the height and sits one half-height in from the left
        // end when off, or from the right end when on. For a 150 by 90 px view that gives radius
        // 43, centred at x 45 or x 105.
        canvas.drawCircle(value == ON ? w - h / 2 : h / 2, h / 2, r, paint);
    }
}
