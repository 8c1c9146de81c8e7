/*
 * An AppCompatEditText set up in its constructor with a number input type, a length filter of
 * CODE_LENGTH and a watcher. The watcher calls the finish listener whenever the text reaches that
 * length. getOriginText and getFinishedText read the text back.
 */
package cn.com.jalmevan.login;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The field of an SMS code: digits only, at most CODE_LENGTH of them; the finish listener hears
 * when the last one is typed.
 */
public class SmsInputEditText extends AppCompatEditText {
    public static final int CODE_LENGTH = 6;

    private OnFinishListener onFinishListener;

    public interface OnFinishListener {
        void setOnPasswordFinished();
    }

    public SmsInputEditText(Context context) {
        this(context, null);
    }

    public SmsInputEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        // The filter cuts longer input, so afterTextChanged sees at most 6 characters.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires each time the length becomes 6, also when the text is set from code or a
                // digit is deleted and typed again; with no listener set, nothing happens.
                if (s.length() == CODE_LENGTH && onFinishListener != null) {
                    onFinishListener.setOnPasswordFinished();
                }
            }
        });
    }

    public void setOnFinishListener(OnFinishListener onFinishListener) {
        this.onFinishListener = onFinishListener;
    }

    /**
     * The text as typed.
     */
    public String getOriginText() {
        return getText() == null ? "" : getText().toString();
    }

    /**
     * The code the typed text gives: its digits.
     */
    public String getFinishedText() {
        // \\D matches any non-digit, so "12 34" gives "1234"; empty text gives an empty string.
        return getOriginText().replaceAll("\\D", "");
    }
}
