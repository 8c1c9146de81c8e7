package cn.com.jalmevan.login;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

/**
 * An input field of the account screens (phone, code, password, dormitory): an EditText inside,
 * taking the hint, input type and text colour given on the view; the text is read and set as a
 * String.
 */
public class CstEditText extends FrameLayout {
    /**
     * The android attributes read from the layout, in the ascending order obtainStyledAttributes
     * needs.
     */
    private static final int[] ATTRS = {android.R.attr.textColor, android.R.attr.hint, android.R.attr.inputType};

    private final EditText editText;

    public CstEditText(Context context) {
        this(context, null);
    }

    public CstEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        editText = new EditText(context);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, ATTRS);
        // Text colour is set only when the layout gives one, so the EditText keeps its theme
        // colour otherwise.
        if (typedArray.hasValue(0)) {
            editText.setTextColor(typedArray.getColor(0, 0));
        }
        // The indices 0, 1 and 2 follow the order of ATTRS. The hint is null when the layout has
        // none.
        editText.setHint(typedArray.getText(1));
        editText.setInputType(typedArray.getInt(2, InputType.TYPE_CLASS_TEXT));
        // The TypedArray must be recycled once read, before it is dropped.
        typedArray.recycle();
        addView(editText, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public String getText() {
        return editText.getText().toString();
    }

    public void setText(CharSequence text) {
        editText.setText(text);
        // Puts the caret after the last character.
        editText.setSelection(editText.getText().length());
    }

    public EditText getEditText() {
        return editText;
    }
}
