package cn.com.jalmevan.widget.emotionskeyboardlayout;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The panel under an input bar that shows one of its function views (emoji, apps, gifts) by key, at
 * the height of the soft keyboard, in place of the keyboard.
 */
public class CstFuncLayout extends LinearLayout {
    /**
     * Marks no chosen view; a real function key must never use this value.
     */
    public static final int DEF_KEY = Integer.MIN_VALUE;

    public interface OnFuncKeyBoardListener {
        void OnFuncPop(int height);

        void OnFuncClose();
    }

    public interface OnFuncChangeListener {
        void onFuncChange(int key);
    }

    private final SparseArray<View> mFuncViewArrayMap = new SparseArray<>();
    private int mCurrentFuncKey = DEF_KEY;
    /**
     * 260dp until the keyboard height is known, e.g. 780px at density 3.0.
     */
    protected int mHeight = 0;
    private final List<OnFuncKeyBoardListener> mListenerList = new ArrayList<>();
    private OnFuncChangeListener onFuncChangeListener;

    public CstFuncLayout(Context context) {
        this(context, null);
    }

    public CstFuncLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mHeight = (int) (getResources().getDisplayMetrics().density * 260);
    }

    public void addFuncView(int key, View view) {
        addFuncView(key, view, android.view.Gravity.CENTER);
    }

    /**
     * Adds the view shown for key, placed by gravity within the panel.
     */
    public void addFuncView(int key, View view, int gravity) {
        // A key added twice keeps its first view; the second is dropped.
        if (mFuncViewArrayMap.get(key) != null) {
            return;
        }
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, gravity);
        FrameLayout holder = new FrameLayout(getContext());
        holder.addView(view, lp);
        addView(holder, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The holders are shown and hidden: a hidden one takes no height from the shown one.
        mFuncViewArrayMap.put(key, holder);
        // Each view starts hidden and only showFuncView shows it.
        holder.setVisibility(GONE);
    }

    public void hideAllFuncView() {
        for (int i = 0; i < mFuncViewArrayMap.size(); i++) {
            mFuncViewArrayMap.valueAt(i).setVisibility(GONE);
        }
        // Reset before folding, so listeners hearing OnFuncClose already see
        // isOnlyShowSoftKeyboard true.
        mCurrentFuncKey = DEF_KEY;
        setVisibility(false);
    }

    public void toggleFuncView(int key, boolean isSoftKeyboardPop) {
        toggleFuncView(key, isSoftKeyboardPop, null);
    }

    /**
     * Shows the view of key; when it is already shown, the keyboard comes back in its place.
     */
    public void toggleFuncView(int key, boolean isSoftKeyboardPop, EditText editText) {
        // The same key again swaps the panel for the keyboard: an open keyboard is closed,
        // otherwise it opens on editText (nothing happens when editText is null). The panel is not
        // hidden here.
        if (getCurrentFuncKey() == key) {
            if (isSoftKeyboardPop) {
                KeyboardUtils.closeSoftKeyboard(getContext());
            } else {
                KeyboardUtils.openSoftKeyboard(editText);
            }
        } else {
            if (isSoftKeyboardPop) {
                // In a full-screen activity the keyboard is closed through editText's window;
                // otherwise through the activity's focused view.
                if (editText != null && getContext() instanceof Activity && KeyboardUtils.isFullScreen((Activity) getContext())) {
                    KeyboardUtils.closeSoftKeyboard(editText);
                } else {
                    KeyboardUtils.closeSoftKeyboard(getContext());
                }
            }
            // The panel is shown right after the keyboard is asked to close, so the panel takes
            // its place.
            showFuncView(key);
        }
    }

    public void showFuncView(int key) {
        // An unknown key changes nothing, not even the current key.
        if (mFuncViewArrayMap.get(key) == null) {
            return;
        }
        for (int i = 0; i < mFuncViewArrayMap.size(); i++) {
            int keyTemp = mFuncViewArrayMap.keyAt(i);
            mFuncViewArrayMap.valueAt(i).setVisibility(keyTemp == key ? VISIBLE : GONE);
        }
        // Set before the panel shows, so OnFuncPop listeners and onFuncChange see the new key.
        mCurrentFuncKey = key;
        setVisibility(true);
        if (onFuncChangeListener != null) {
            onFuncChangeListener.onFuncChange(mCurrentFuncKey);
        }
    }

    public int getCurrentFuncKey() {
        return mCurrentFuncKey;
    }

    /**
     * The panel takes the keyboard's height.
     */
    public void updateHeight(int height) {
        // Only stored; it takes effect on the next setVisibility(true).
        this.mHeight = height;
    }

    /**
     * Shows the panel at the keyboard's height, or folds it to nothing.
     */
    public void setVisibility(boolean b) {
        // Null until the view has a parent; the height is then left as it is but the listeners are
        // still told.
        ViewGroup.LayoutParams params = getLayoutParams();
        if (b) {
            setVisibility(VISIBLE);
            if (params != null) {
                params.height = mHeight;
                setLayoutParams(params);
            }
            // Told on every show, even when the panel was already open.
            for (OnFuncKeyBoardListener l : mListenerList) {
                l.OnFuncPop(mHeight);
            }
        } else {
            setVisibility(GONE);
            if (params != null) {
                params.height = 0;
                setLayoutParams(params);
            }
            for (OnFuncKeyBoardListener l : mListenerList) {
                l.OnFuncClose();
            }
        }
    }

    /**
     * True when no function view is chosen, so only the keyboard shows.
     */
    public boolean isOnlyShowSoftKeyboard() {
        return mCurrentFuncKey == DEF_KEY;
    }

    public void addOnKeyBoardListener(OnFuncKeyBoardListener l) {
        // Duplicates are not checked; a listener added twice is called twice.
        mListenerList.add(l);
    }

    public void setOnFuncChangeListener(OnFuncChangeListener listener) {
        this.onFuncChangeListener = listener;
    }
}
