/*
 * Compound text field that wraps an inflated EditText and a cancel ImageView inside a
 * RelativeLayout. The constructor reads the styled attributes, applies them to the EditText, and
 * installs three listeners. The internal TextWatcher shows or hides the cancel icon and forwards
 * every callback to one optional external watcher. Tapping the icon clears the text, and focus
 * changes decide whether the icon shows. The setters keep the cached fields and the inner EditText
 * in step, and the getters read the fields back.
 */
package cn.zalbetix.base.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.zalbetix.base.common.R;
import cn.zalbetix.base.common.utils.code.NoNullUtils;

public class CancelEditText extends RelativeLayout {
    /**
     * Holds only one external watcher; addTextChangedListener replaces it rather than adding to a
     * list. The internal watcher reads it on every callback, so a watcher set after construction
     * still gets events.
     */
    private TextWatcher textWatcher;
    private String hintText;
    private String defaultText;
    private int hintTextColor;
    private int textColor;
    private int textSize;
    private int inputType;
    private int imeOptions;
    private int maxLength;
    private String digits;

    public TextWatcher getTextWatcher() {
        return textWatcher;
    }

    public void addTextChangedListener(TextWatcher textWatcher) {
        this.textWatcher = textWatcher;
    }

    private EditText editText;
    private ImageView cancel;

    public CancelEditText(Context context) {
        this(context, null);
    }

    public CancelEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CancelEditText(Context context, AttributeSet attrs,
                          int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflated with a null root, so the layout's own root params are dropped; it is then added
        // at full width and wrapped height, centred vertically.
        View view = View.inflate(context, R.layout.common_layout_cancel_edittext, null);
        LayoutParams layoutParams = new LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        addView(view, layoutParams);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CancelEditText);
        hintText = typedArray.getString(R.styleable.CancelEditText_hint_text);
        defaultText = typedArray.getString(R.styleable.CancelEditText_default_text);
        hintTextColor = typedArray.getColor(R.styleable.CancelEditText_hint_text_color, Color.parseColor("#9b9b9b"));
        textColor = typedArray.getColor(R.styleable.CancelEditText_text_color, Color.parseColor("#000000"));
        // Size is kept in pixels. The 16sp default is converted with the display metrics, so a
        // scale factor of 2 gives 32px. setTextSize later applies it as COMPLEX_UNIT_PX, which
        // stops it being scaled a second time.
        textSize = (int) typedArray.getDimension(R.styleable.CancelEditText_text_size, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
        inputType = typedArray.getInteger(R.styleable.CancelEditText_inputType, 15);
        imeOptions = typedArray.getInteger(R.styleable.CancelEditText_ime_options, 5);
        // Default cap of 100000 characters when the attribute is absent, enforced by the
        // LengthFilter below.
        maxLength = typedArray.getInteger(R.styleable.CancelEditText_text_maxLength, 100000);
        typedArray.recycle();
        editText = (EditText) view.findViewById(R.id.cst_edittext_edt);
        cancel = (ImageView) view.findViewById(R.id.cst_edittext_cancel);
        if (editText != null) {
            editText.setHint(hintText);
        }
        // Text is set only when the attribute is present; otherwise the EditText keeps its
        // inflated content.
        if (defaultText != null) {
            NoNullUtils.setText(editText, defaultText);
        }
        NoNullUtils.setHintTextColor(editText, hintTextColor);
        NoNullUtils.setTextColor(editText, textColor);
        setTextSize(textSize);
        if (editText != null) {
            editText.setInputType(inputType);
            editText.setImeOptions(imeOptions);

            // setFilters replaces every filter already on the EditText, including any declared in
            // the layout.
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        }

        NoNullUtils.addTextChangedListener(editText, new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (textWatcher != null) {
                    textWatcher.beforeTextChanged(s, start, count, after);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                if (textWatcher != null) {
                    textWatcher.onTextChanged(s, start, before, count);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The icon follows the content, not the focus, here: setting text on an unfocused
                // field still shows it.
                if (!TextUtils.isEmpty(s)) {
                    NoNullUtils.setVisible(cancel, true);
                } else {
                    NoNullUtils.setVisible(cancel, false);
                }
                if (textWatcher != null) {
                    textWatcher.afterTextChanged(s);
                }
            }
        });
        // Setting empty text fires afterTextChanged, which hides the icon again and passes the
        // empty text to the external watcher.
        cancel.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                NoNullUtils.setVisible(cancel, false);
                NoNullUtils.setText(editText, "");
            }
        });
        editText.setOnFocusChangeListener(new OnFocusChangeListener() {

            @Override
            public void onFocusChange(View arg0, boolean hasFocus) {
                // With focus, the icon shows only when there is text. Losing focus always hides
                // it.
                if (hasFocus) {
                    if (!TextUtils.isEmpty(editText.getText())) {
                        NoNullUtils.setVisible(cancel, true);
                    } else {
                        NoNullUtils.setVisible(cancel, false);
                    }
                } else {
                    NoNullUtils.setVisible(cancel, false);
                }
            }
        });
    }

    public String getHintText() {
        return hintText;
    }

    public void setHintText(String hintText) {
        this.hintText = hintText;
        NoNullUtils.setHintText(editText, hintText);
    }

    public String getDefaultText() {
        return defaultText;
    }

    public void setText(String text) {
        // Overwrites defaultText, so getDefaultText returns the last text set here, not only the
        // attribute value.
        this.defaultText = text;
        NoNullUtils.setText(editText, text);
    }

    public void setSelection(int start) {
        if (null != editText && null != editText.getText()) {
            // Moves the cursor only when start is no larger than the current length. For example,
            // with 3 characters, setSelection(5) is ignored.
            if (editText.getText().length() >= start) {
                editText.setSelection(start);
            }
        }
    }

    @Override
    public void setFocusable(boolean focusable) {
        // Forwards focusability to the inner EditText instead of calling super, so the wrapper
        // layout's own focusable flag is untouched.
        NoNullUtils.setFocusable(editText, focusable);
    }

    public int getHintTextColor() {
        return hintTextColor;
    }

    /**
     * Takes a color resource id and resolves it through getResources().getColor, while the
     * constructor stores a resolved color int; the field holds whichever was set last.
     */
    public void setHintTextColor(int hintTextColor) {
        this.hintTextColor = hintTextColor;
        NoNullUtils.setHintTextColor(editText, getResources().getColor(hintTextColor));
    }

    public int getTextColor() {
        return textColor;
    }

    /**
     * Takes a resource id as well; the field keeps the id, not the resolved color.
     */
    public void setTextColor(int textColor) {
        this.textColor = textColor;
        NoNullUtils.setTextColor(editText, getResources().getColor(textColor));
    }

    public int getTextSize() {
        return textSize;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
        if (editText != null) {
            editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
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

    public String getText() {
        return NoNullUtils.getText(editText);
    }

    /**
     * Replaces all input filters with a single length filter, like the constructor does.
     */
    public void setMaxLength(int maxLength) {
        if (editText != null) {
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        }
    }

    /**
     * Exposes the inner EditText for setup the wrapper does not cover.
     */
    public EditText getEditText() {
        return editText;
    }
}
