/*
 * An edit field that shows a fixed prefix followed by its own hint text in grey, so the hint reads
 * as a placeholder after the prefix. If the field still holds exactly the prefix plus the hint,
 * tapping it strips the hint and puts the cursor after the prefix. In that same untouched state,
 * getRealText reports only the prefix. Both strings start empty, so until setDefaultText runs
 * these checks only match empty text.
 */
package cn.com.jalmevan.im.imwidget;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

public class HintEditText extends AppCompatEditText implements View.OnClickListener {

    private String defaultText = "";
    private String hintText = "";

    public HintEditText(Context context) {
        super(context);
        init();
    }

    public HintEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HintEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOnClickListener(this);
    }

    /**
     * Null or empty input leaves the earlier state. The hint is captured at call time and must be
     * set, since it is converted with toString().
     */
    public void setDefaultText(String defaultText) {
        if (defaultText == null || defaultText.isEmpty()) {

            return;
        }
        this.hintText = getHint().toString();
        this.defaultText = defaultText;
        String text = defaultText + hintText;
        setStyleText(text);
    }

    private void setStyleText(String text) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.rgb(175, 175, 175));
        // The grey span covers only the hint part. For a prefix "Hi " and a hint "name", it spans
        // characters 3 to 7.
        spannableStringBuilder.setSpan(colorSpan, defaultText.length(), text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        setText(spannableStringBuilder);
    }

    public String getRealText() {
        String currentText = getText().toString();
        String defaultStringWithHint = defaultText + hintText;
        // This is a plain character comparison, so the span styling does not affect it.
        if (currentText.equals(defaultStringWithHint)) {

            return defaultText;
        } else {

            return getText().toString();
        }
    }

    @Override
    public void onClick(View v) {
        String currentText = getText().toString();
        String defaultStringWithHint = defaultText + hintText;
        // Replacing the text also drops the grey span. The cursor then lands after the prefix,
        // ready for typing.
        if (currentText.equals(defaultStringWithHint)) {
            setText(defaultText);
            setSelection(defaultText.length());
        } else if (currentText.equals(defaultText)) {


        }

    }


}
