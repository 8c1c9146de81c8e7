/*
 * Hides the EditText's own text, cursor and background, and instead draws a row of six bordered
 * boxes with a dot in one box for each character typed. A length filter caps the input at six
 * characters. A text watcher calls the listener whenever the text reaches that length. onDraw
 * reads the same text through getOriginText to decide how many dots to draw.
 */
package cn.zalbetix.base.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.EditText;

/**
 * Six-digit password field drawn as six boxes with a dot per typed digit. The listener is told
 * when the sixth digit is typed.
 */
public class PasswordInputView extends EditText {

    /**
     * Called whenever the text becomes exactly six characters long.
     */
    public interface OnFinishListener {
        void setOnPasswordFinished();
    }

    /**
     * Sets both the maximum input length and the number of boxes drawn.
     */
    private static final int LENGTH = 6;

    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnFinishListener onFinishListener;

    public PasswordInputView(Context context) {
        super(context);
        init();
    }

    public PasswordInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PasswordInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // setFilters replaces any filters set from XML. The length filter drops characters beyond
        // six, so the watcher never sees more than six.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
        setCursorVisible(false);
        setBackgroundColor(Color.TRANSPARENT);
        // Transparent text keeps the typed digits invisible while the view still holds them; only
        // the dots show how many there are.
        setTextColor(Color.TRANSPARENT);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.parseColor("#cccccc"));
        // 1dp converted to pixels for this screen's density.
        borderPaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics()));
        dotPaint.setColor(Color.parseColor("#333333"));
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires on every change that leaves six characters, not only on the sixth
                // keystroke; setting six digits from code triggers it too.
                if (s.length() == LENGTH && onFinishListener != null) {
                    onFinishListener.setOnPasswordFinished();
                }
            }
        });
    }

    public void setOnFinishListener(OnFinishListener onFinishListener) {
        this.onFinishListener = onFinishListener;
    }

    /**
     * The digits typed.
     */
    public String getOriginText() {
        return getText() == null ? "" : getText().toString();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Each box takes a sixth of the width; e.g. a view 600px wide gives boxes 100px wide.
        float cell = getWidth() / (float) LENGTH;
        // The stroke is centred on the rectangle's edge, so insetting by half its width keeps the
        // whole border inside the box and the view.
        float half = borderPaint.getStrokeWidth() / 2;
        int typed = getOriginText().length();
        for (int i = 0; i < LENGTH; i++) {
            canvas.drawRect(i * cell + half, half, (i + 1) * cell - half, getHeight() - half, borderPaint);
            if (i < typed) {
                // Each dot is centred in its box, with a radius one eighth of the smaller of box
                // width and view height; e.g. 100px boxes in an 80px-high view give a 10px radius.
                canvas.drawCircle(i * cell + cell / 2, getHeight() / 2f, Math.min(cell, getHeight()) / 8, dotPaint);
            }
        }
    }
}
