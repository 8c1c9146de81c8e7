/*
 * Draws the 27 entries of LETTERS in equal slices of the view's height and highlights the one at
 * index chosen. Touch handling turns the finger's y into a slice. Only when that slice changes
 * does it notify the listener, update the hint text view and redraw. Lifting or cancelling resets
 * chosen and hides the hint. chosen is the one piece of state shared by drawing and touch
 * handling.
 */
package cn.com.jalmevan.relation.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * The A-Z bar beside a list sorted by letter: touching or sliding over a letter reports it and
 * shows it in the hint text view for as long as the finger stays.
 */
public class SideBar extends View {

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }

    public static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private OnTouchingLetterChangedListener listener;
    private TextView textDialog;
    /**
     * -1 means no letter is touched, so no row is drawn highlighted.
     */
    private int chosen = -1;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SideBar(Context context) {
        super(context);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SideBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setTextView(TextView textDialog) {
        this.textDialog = textDialog;
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();
        if (height == 0) {
            return;
        }
        // Example: a height of 540 px gives 20 px per letter and 14 px text, and letter i's
        // baseline sits at the bottom of its slice, so "A" is drawn at y 20.
        float cell = height / (float) LETTERS.length;
        paint.setTextSize(cell * 0.7f);
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == chosen ? Color.BLUE : Color.DKGRAY);
            float x = (getWidth() - paint.measureText(LETTERS[i])) / 2;
            canvas.drawText(LETTERS[i], x, cell * (i + 1), paint);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Example: with a height of 540, y 110 gives (int)(110 / 540 * 27) = 5, which is "F"; a y
        // at or past the bottom gives 27 or more, which the range check below skips.
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                chosen = -1;
                if (textDialog != null) {
                    textDialog.setVisibility(View.INVISIBLE);
                }
                invalidate();
                break;
            default:
                // Acting only when the index differs from chosen keeps a slide within one letter
                // from reporting that letter again on every move.
                if (index != chosen && index >= 0 && index < LETTERS.length) {
                    if (listener != null) {
                        listener.onTouchingLetterChanged(LETTERS[index]);
                    }
                    if (textDialog != null) {
                        textDialog.setText(LETTERS[index]);
                        textDialog.setVisibility(View.VISIBLE);
                    }
                    chosen = index;
                    invalidate();
                }
                break;
        }
        // Returning true consumes every event, including the down event, so the bar keeps
        // receiving the moves and the final up of the gesture.
        return true;
    }
}
