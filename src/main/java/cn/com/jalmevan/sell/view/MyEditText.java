/*
 * Registers itself as its own TextWatcher, so each edit refreshes the counter through
 * afterTextChanged; setTextView and setMaxLength refresh it as well, so either may be called
 * first. setMaxLength also installs a LengthFilter that replaces any filters set before it.
 */
package cn.com.jalmevan.sell.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.TextView;

/**
 * An input with a maximum length that shows "typed/maximum" in a counter view.
 */
public class MyEditText extends EditText implements TextWatcher {
    private TextView textView;
    private int maxLength;

    public MyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextChangedListener(this);
    }

    public void setTextView(TextView textView) {
        this.textView = textView;
        showCount();
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        showCount();
    }

    private void showCount() {
        if (textView != null) {
            // Shows nothing until a counter view is set; before setMaxLength the maximum reads 0,
            // e.g. "5/0".
            textView.setText(length() + "/" + maxLength);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        showCount();
    }
}
