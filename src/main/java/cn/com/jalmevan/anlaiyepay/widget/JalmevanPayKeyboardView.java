package cn.com.jalmevan.anlaiyepay.widget;

import android.content.Context;
import android.inputmethodservice.KeyboardView;
import android.util.AttributeSet;

/**
 * The pay pages' on-screen number keyboard; JalmevanPayKeyBoardUtil gives it its keys and writes
 * them into the password field.
 */
public class JalmevanPayKeyboardView extends KeyboardView {

    /**
     * Only the two-argument constructor exists, so this view can only be inflated from a layout.
     */
    public JalmevanPayKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
