/*
 * Limits the field to decimal input, and keeps only those edits whose result is digits with at
 * most two after a single point.
 */
package cn.com.jalmevan.anlaiyepay.widget;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The amount field of the pay pages: a number with at most two decimal places.
 */
public class ClearableMoneyEditText extends AppCompatEditText {

    public ClearableMoneyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Builds the text this edit would leave. For example, typing 5 at the end of
                // "12.3" gives "12.35".
                String text = dest.subSequence(0, dstart) + source.subSequence(start, end).toString() + dest.subSequence(dend, dest.length());
                // Returning null keeps the edit and "" drops it. So "12.345" and "1.2.3" are
                // refused, while "", "." and "12." pass.
                return text.matches("\\d*(\\.\\d{0,2})?") ? null : "";
            }
        }});
    }
}
