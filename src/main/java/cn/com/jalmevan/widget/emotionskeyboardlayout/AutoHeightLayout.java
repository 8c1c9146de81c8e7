package cn.com.jalmevan.widget.emotionskeyboardlayout;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Keyboard-aware layout of the input bars: when the soft keyboard opens its height is passed to
 * onSoftKeyboardHeightChanged, so that a function panel can take the same height.
 */
public abstract class AutoHeightLayout extends SoftKeyboardSizeWatchLayout implements SoftKeyboardSizeWatchLayout.OnResizeListener {

    /**
     * The last reported keyboard height; 0 until the keyboard first opens.
     */
    protected int mSoftKeyboardHeight;

    public AutoHeightLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnResizeListener(this);
    }

    public abstract void onSoftKeyboardHeightChanged(int height);

    @Override
    public void OnSoftPop(final int height) {
        // Only a new height is passed on, so reopening at the same height causes no relayout.
        if (mSoftKeyboardHeight != height) {
            mSoftKeyboardHeight = height;
            onSoftKeyboardHeightChanged(mSoftKeyboardHeight);
        }
    }

    /**
     * The stored height is kept on close, so the next panel opens at the last keyboard height.
     */
    @Override
    public void OnSoftClose() {
    }
}
