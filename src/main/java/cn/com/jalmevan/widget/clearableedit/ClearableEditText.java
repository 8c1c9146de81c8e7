/*
 * Keeps a delete image in the right compound-drawable slot only while the field has focus and
 * holds text, and clears the text when a touch is released over that image. Text changes and focus
 * changes both call updateDelete, which rebuilds the compound drawables while keeping the other
 * three slots. onTouchEvent reads the right slot back to learn whether the image is showing, so
 * the hit test only works while updateDelete has put it there.
 */
package cn.com.jalmevan.widget.clearableedit;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Edit text with a delete image at its right end while it has focus and text; a tap on the image
 * clears the text.
 */
public class ClearableEditText extends AppCompatEditText {
    private Drawable deleteDrawable;

    public ClearableEditText(Context context) {
        super(context);
        init();
    }

    public ClearableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ClearableEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // The default image comes from the platform resources; setDeleteDrawable can replace it
        // later.
        deleteDrawable = getContext().getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateDelete();
            }
        });
        setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(android.view.View v, boolean hasFocus) {
                updateDelete();
            }
        });
    }

    public void setDeleteDrawable(int resId) {
        deleteDrawable = getContext().getResources().getDrawable(resId);
        updateDelete();
    }

    private void updateDelete() {
        Drawable[] drawables = getCompoundDrawables();
        // The image shows only when all three hold. Clearing the text or losing focus hides it on
        // the next listener call.
        boolean show = deleteDrawable != null && hasFocus() && length() > 0;
        // setCompoundDrawables draws with the drawable's own bounds, so empty bounds would draw
        // nothing. The size is set once, from the text size at that moment: a 40 px text size
        // gives a 48 px square.
        if (show && deleteDrawable.getBounds().isEmpty()) {
            int size = (int) (getTextSize() * 1.2f);
            deleteDrawable.setBounds(0, 0, size, size);
        }
        // Index 2 is the right slot; left, top and bottom are passed back unchanged.
        setCompoundDrawables(drawables[0], drawables[1], show ? deleteDrawable : null, drawables[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Drawable right = getCompoundDrawables()[2];
        // The hit zone runs from the image's left edge to the view's right edge. With width 500,
        // right padding 20 and a 48 px image, any release at x >= 432 clears.
        if (right != null && event.getAction() == MotionEvent.ACTION_UP
                && event.getX() >= getWidth() - getPaddingRight() - right.getBounds().width()) {
            setText("");
            // The release still goes to the base class so its touch handling ends normally, but
            // true is returned either way.
            super.onTouchEvent(event);
            return true;
        }
        return super.onTouchEvent(event);
    }
}
