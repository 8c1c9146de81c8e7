/*
 * Builds a phone-input widget from an inflated layout holding an EditText, a separate hint label
 * laid over it, and a clear button. Styled attributes are read once in the constructor, applied to
 * the inner views, and cached in fields that the getters return. One internal TextWatcher hides
 * the hint label when there is text, shows the clear button when the text is non-empty, and
 * forwards each event to a single optional outside watcher. Setters store the new value and push
 * it to the inner view if that view exists.
 */
package cn.com.jalmevan.login;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.utils.NoNullUtils;

public class ScaleEditText extends RelativeLayout {

    private EditText editText;
    private TextView foreHintTV;
    private String hintText;
    private String defaultText;
    private int hintTextColor;
    private int hintTextSize;
    private int textColor;
    private int textSize;
    private int inputType;
    private int imeOptions;
    private ImageView cancel;
    private String digits;

    /**
     * Holds at most one outside watcher; the inner watcher forwards to whichever is set when an
     * event fires.
     */
    private  TextWatcher textWatcher;

    public TextWatcher getTextWatcher() {
        return textWatcher;
    }

    /**
     * Replaces any earlier watcher instead of adding another; passing null stops forwarding.
     */
    public void addTextChangedListener(TextWatcher textWatcher) {
        this.textWatcher = textWatcher;
    }

    private int maxLength;

    public ScaleEditText(Context context) {
        this(context, null);
    }

    public ScaleEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScaleEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The inflated layout is added centred vertically and fills the width; the inner views
        // below are looked up in it.
        View view = View.inflate(context, R.layout.layout_scale_edit_text, null);
        RelativeLayout.LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        this.addView(view, layoutParams);
        final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ScaleEditText);
        hintText = typedArray.getString(R.styleable.ScaleEditText_android_hint);
        defaultText = typedArray.getString(R.styleable.ScaleEditText_android_text);
        hintTextColor = typedArray.getColor(R.styleable.ScaleEditText_android_textColorHint, getResources().getColor(R.color.color_999999));
        // Sizes are read in pixels; when the attribute is absent, 16sp is converted to pixels
        // using the display metrics.
        hintTextSize = (int) typedArray.getDimension(R.styleable.ScaleEditText_hintTextSize,TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,16,this.getResources().getDisplayMetrics()));
        textColor = typedArray.getColor(R.styleable.ScaleEditText_android_textColor, getResources().getColor(R.color.black));
        textSize = (int) typedArray.getDimension(R.styleable.ScaleEditText_android_textSize,TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,16,this.getResources().getDisplayMetrics()));
        inputType = typedArray.getInteger(R.styleable.ScaleEditText_android_inputType, 15);
        imeOptions = typedArray.getInteger(R.styleable.ScaleEditText_android_imeOptions, EditorInfo.IME_ACTION_NEXT);
        // Used as the length filter's limit when the attribute is absent.
        maxLength = typedArray.getInteger(R.styleable.ScaleEditText_android_maxLength, 100000);
        // The TypedArray is recycled only after every attribute has been copied into a field.
        typedArray.recycle();

        editText = (EditText) view.findViewById(R.id.editText);
        cancel = (ImageView) view.findViewById(R.id.cancelIV);
        foreHintTV = (TextView) view.findViewById(R.id.foreHintTV);

        // The EditText's own hint is blanked so only foreHintTV shows hint text.
        NoNullUtils.setHintText(editText, "");
        setTextSize(textSize);
        if (editText != null) {
            editText.setInputType(inputType);
            editText.setImeOptions(imeOptions);
            // setFilters replaces all filters on the EditText, so the length filter is the only
            // one.
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        }

        if (foreHintTV != null) {
            foreHintTV.setText(hintText);
            foreHintTV.setTextSize(TypedValue.COMPLEX_UNIT_PX,hintTextSize);
            foreHintTV.setTextColor(hintTextColor);
        }
        NoNullUtils.addTextChangedListener(editText, new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Events are forwarded before the widget updates its own views, so the outside
                // watcher sees them in the usual order.
                if (textWatcher!=null){
                    textWatcher.beforeTextChanged(s,start,count,after);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (textWatcher!=null){
                    textWatcher.onTextChanged(s, start, before, count);
                }

                if (foreHintTV != null){
                    // The hint label disappears as soon as there is at least one character and
                    // returns when the text is empty.
                    if (s.length() > 0) {
                        foreHintTV.setVisibility(View.GONE);
                    } else {
                        foreHintTV.setVisibility(View.VISIBLE);
                    }
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear button tracks emptiness and is updated before the outside watcher's
                // afterTextChanged runs.
                if (!TextUtils.isEmpty(s)) {
                    NoNullUtils.setVisible(cancel, true);
                } else {
                    NoNullUtils.setVisible(cancel, false);
                }
                if (textWatcher!=null){
                    textWatcher.afterTextChanged(s);
                }
            }
        });

        // Clearing the text also fires the watcher, which shows the hint label again and notifies
        // the outside watcher.
        cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NoNullUtils.setVisible(cancel, false);
                NoNullUtils.setText(editText, "");
            }
        });
    }

    public String getHintText() {
        return hintText;
    }

    public void setHintText(String hintText) {
        this.hintText = hintText;
        if (foreHintTV != null) {
            foreHintTV.setText(hintText);
        }
    }

    public String getDefaultText() {
        return defaultText;
    }

    /**
     * Stores the value as defaultText too, so getDefaultText returns the last text set through
     * this method, not what the user typed.
     */
    public void setText(String defaultText) {
        this.defaultText = defaultText;
        NoNullUtils.setText(editText, defaultText);
    }

    /**
     * len must lie within the current text length, or EditText.setSelection throws.
     */
    public void setSelection(int len) {
        if (editText != null) {
            editText.setSelection(len);
        }
    }

    public void setSelectionEnd() {
        if (editText != null) {
            editText.setSelection(editText.getText().length());
        }
    }

    @Override
    public void setFocusable(boolean focusable) {
        NoNullUtils.setFocusable(editText, focusable);
    }

    public int getHintTextColor() {
        return hintTextColor;
    }

    public void setHintTextColor(int hintTextColor) {
        this.hintTextColor = hintTextColor;
        if (foreHintTV != null) {
            foreHintTV.setTextColor(hintTextColor);
        }

    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        NoNullUtils.setTextColor(editText, textColor);
    }

    public int getTextSize() {
        return textSize;
    }

    /**
     * The value is taken as pixels, the same unit the constructor reads, so the stored field and
     * the EditText agree.
     */
    public void setTextSize(int textSize) {
        this.textSize = textSize;
        if (editText != null) {
            editText.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize);
        }
    }

    public int getInputType() {
        return inputType;
    }

    public void setInputType(int inputType) {
        this.inputType = inputType;
        if (editText != null) {
            editText.setInputType(inputType);
        }

    }

    public int getImeOptions() {
        return imeOptions;
    }

    public void setImeOptions(int imeOptions) {
        this.imeOptions = imeOptions;
        if (editText != null) {
            editText.setImeOptions(imeOptions);
        }

    }

    /**
     * Reads through NoNullUtils, so callers such as the login fragment call length() on the result
     * without checking the EditText.
     */
    public String getText() {
        return NoNullUtils.getText(editText);
    }

    /**
     * Installs a new length filter that replaces any existing ones; the maxLength field keeps its
     * constructor value.
     */
    public void setMaxLength(int maxLength) {
        if (editText != null) {
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        }
    }

    public EditText getEditText() {
        return editText;
    }
}
