/*
 * Takes a six-digit password by laying an invisible EditText over a row of six boxes. The EditText
 * receives all taps and key input, and a length filter caps it at six characters. After every
 * change a text watcher redraws the boxes and notifies the listener. getPassWord and clearPassword
 * act on the same EditText.
 */
package cn.com.telsalia.widget.password;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Six-digit password input shown as dots in boxes; the listener hears each change and the
 * finished password.
 */
public class GridPasswordView extends FrameLayout {
    private static final int LENGTH = 6;

    public interface OnPasswordChangedListener {
        void onTextChanged(String psw);

        void onInputFinish(String psw);
    }

    private final EditText input;
    private final TextView[] boxes = new TextView[LENGTH];
    private OnPasswordChangedListener listener;

    public GridPasswordView(Context context) {
        this(context, null);
    }

    public GridPasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // One dip in pixels, truncated; at density 2 it is 2, which gives a 2px border and
        // 92px-tall boxes.
        int dp = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics());
        LinearLayout row = new LinearLayout(context);
        GradientDrawable bg = new GradientDrawable();
        bg.setStroke(dp, Color.parseColor("#cccccc"));
        bg.setColor(Color.WHITE);
        row.setBackground(bg);
        for (int i = 0; i < LENGTH; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            box.setTextColor(Color.BLACK);
            // Width 0 and weight 1 split the row into six equal boxes.
            row.addView(box, new LinearLayout.LayoutParams(0, 46 * dp, 1));
            boxes[i] = box;
        }
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        input = new EditText(context);
        input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
        input.setBackground(null);
        // Transparent text, no cursor and no background hide the EditText; because it is added
        // last, it lies on top of the boxes and gets the touches.
        input.setTextColor(Color.TRANSPARENT);
        input.setCursorVisible(false);
        addView(input, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                for (int i = 0; i < LENGTH; i++) {
                    // Box i shows a dot when the text has more than i characters; with four
                    // digits, boxes 0 to 3 show dots and boxes 4 and 5 stay empty.
                    boxes[i].setText(i < s.length() ? "\u25CF" : "");
                }
                if (listener != null) {
                    listener.onTextChanged(s.toString());
                    // onInputFinish fires each time a change leaves six characters, so deleting
                    // and retyping the last digit reports the password again.
                    if (s.length() == LENGTH) {
                        listener.onInputFinish(s.toString());
                    }
                }
            }
        });
    }

    public String getPassWord() {
        return input.getText().toString();
    }

    public void clearPassword() {
        // Setting empty text also runs the watcher, so the boxes clear and the listener receives
        // an empty password.
        input.setText("");
    }

    /**
     * Focuses the input and opens the keyboard.
     */
    public void forceInputViewGetFocus() {
        // Focus must be allowed before requestFocus can succeed; SHOW_IMPLICIT asks for the
        // keyboard without forcing it.
        input.setFocusable(true);
        input.setFocusableInTouchMode(true);
        input.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT);
    }

    public void setOnPasswordChangedListener(OnPasswordChangedListener listener) {
        this.listener = listener;
    }
}
