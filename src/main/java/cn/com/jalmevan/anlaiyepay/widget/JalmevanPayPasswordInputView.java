/*
 * Limits an AppCompatEditText to six hidden digits and tells one optional listener when the text
 * reaches that length. A TextWatcher reads the listener field at each edit, so the listener can be
 * set at any time after construction.
 */
package cn.com.jalmevan.anlaiyepay.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The six-digit pay password field: hidden digits, at most six; the finish listener runs each
 * time the sixth digit is entered.
 */
public class JalmevanPayPasswordInputView extends AppCompatEditText {

    /**
     * Called from afterTextChanged each time an edit leaves six characters.
     */
    public interface OnFinishListener {
        void setOnPasswordFinished();
    }

    private OnFinishListener onFinishListener;

    public JalmevanPayPasswordInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // LengthFilter(6) drops input past six characters, so six is the most the watcher can see.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires on every edit that ends at six characters, so deleting a digit and typing
                // it again fires a second time. With no listener set, the event is dropped.
                if (s.length() == 6 && onFinishListener != null) {
                    onFinishListener.setOnPasswordFinished();
                }
            }
        });
    }

    /**
     * Replaces any earlier listener; null turns notification off.
     */
    public void setOnFinishListener(OnFinishListener onFinishListener) {
        this.onFinishListener = onFinishListener;
    }
}
