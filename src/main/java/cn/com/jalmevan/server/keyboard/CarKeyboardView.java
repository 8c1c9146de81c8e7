package cn.com.jalmevan.server.keyboard;

import android.content.Context;
import android.inputmethodservice.KeyboardView;
import android.util.AttributeSet;

/**
 * The on-screen keyboard of the hand-over check: a plain key view; CarKeyBoardUtil gives it its
 * keys and handles them.
 */
public class CarKeyboardView extends KeyboardView {

    /**
     * The two-argument constructor is the one layout inflation calls; without it the view cannot
     * come from XML.
     */
    public CarKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CarKeyboardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
