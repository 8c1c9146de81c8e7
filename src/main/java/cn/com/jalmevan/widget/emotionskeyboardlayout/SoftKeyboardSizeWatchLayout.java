/*
 * A layout that watches the soft keyboard through a global layout listener registered in its
 * constructor. The first visible bottom of the window becomes the baseline height. Each later
 * change in the gap below the visible area is reported to the listeners as pop, with the gap as
 * the height, when it exceeds a fifth of the baseline, and as close otherwise. mIsSoftKeyboardPop
 * records the last report. Because mOldh starts at -1, the first layout only records a baseline.
 */
package cn.com.jalmevan.widget.emotionskeyboardlayout;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Layout that watches the soft keyboard of its window: when the visible part of the window shrinks
 * by more than a fifth the keyboard is open, and its height goes to the resize listeners.
 */
public class SoftKeyboardSizeWatchLayout extends RelativeLayout {

    public interface OnResizeListener {
        void OnSoftPop(int height);

        void OnSoftClose();
    }

    protected Context mContext;
    protected boolean mIsSoftKeyboardPop = false;
    protected int mNowh = -1;
    protected int mOldh = -1;
    protected int mScreenHeight = 0;
    private final List<OnResizeListener> mListenerList = new ArrayList<>();

    public SoftKeyboardSizeWatchLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // With a context that is not an Activity there is no window to measure, so this
                // layout never reports anything.
                if (!(mContext instanceof Activity)) {
                    return;
                }
                Rect r = new Rect();
                ((Activity) mContext).getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                // The first visible bottom is the baseline that every later one is compared with.
                if (mScreenHeight == 0) {
                    mScreenHeight = r.bottom;
                }
                mNowh = mScreenHeight - r.bottom;
                // Example: baseline 1800 and visible bottom 1000 give 800 > 360, so the listeners
                // get pop with 800. A later bottom of 1800 gives 0 and close. A change in height
                // while the keyboard is open, such as 800 to 850, is reported as another pop.
                if (mOldh != -1 && mNowh != mOldh) {
                    if (mNowh > mScreenHeight / 5) {
                        mIsSoftKeyboardPop = true;
                        for (OnResizeListener l : mListenerList) {
                            l.OnSoftPop(mNowh);
                        }
                    } else {
                        mIsSoftKeyboardPop = false;
                        for (OnResizeListener l : mListenerList) {
                            l.OnSoftClose();
                        }
                    }
                }
                // The height is stored on every pass, so only a change from the previous layout
                // triggers a report.
                mOldh = mNowh;
            }
        });
    }

    public boolean isSoftKeyboardPop() {
        return mIsSoftKeyboardPop;
    }

    public void addOnResizeListener(OnResizeListener l) {
        mListenerList.add(l);
    }
}
