/*
 * Builds a white title bar in code from four children: a left icon, a centred single-line title,
 * and a right text and a right icon that share the same right-aligned slot. setRightTextStr and
 * setRightImage each check the other's state to keep only one right view visible, so they may be
 * called in either order. The icons and the right text start hidden and appear once they are given
 * content.
 */
package cn.zalbetix.base.common.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zalbetix.base.common.R;

/**
 * Title bar of the library's pages: a left icon, a centred title and, on the right, a text or an
 * icon (the text wins when both are set). The setters return the bar, so calls can be chained.
 * The left icon has the id backIV.
 */
public class TopBar extends RelativeLayout {

    private ImageView leftIV;
    private TextView centerTV;
    private TextView rightTV;
    private ImageView rightIV;

    public TopBar(Context context) {
        super(context);
        init(context);
    }

    public TopBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TopBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setBackgroundColor(Color.WHITE);
        // The bar is at least 48dp high and the side children are 48dp tall. The 12dp side padding
        // makes each icon's clickable area wider than its image.
        setMinimumHeight(dp(48));
        int pad = dp(12);

        leftIV = new ImageView(context);
        // The fixed id lets pages find the back icon by R.id.backIV.
        leftIV.setId(R.id.backIV);
        leftIV.setPadding(pad, 0, pad, 0);
        leftIV.setVisibility(GONE);
        LayoutParams leftLp = new LayoutParams(LayoutParams.WRAP_CONTENT, dp(48));
        leftLp.addRule(ALIGN_PARENT_LEFT);
        leftLp.addRule(CENTER_VERTICAL);
        addView(leftIV, leftLp);

        centerTV = new TextView(context);
        centerTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        centerTV.setTextColor(Color.parseColor("#333333"));
        centerTV.setSingleLine(true);
        centerTV.setEllipsize(TextUtils.TruncateAt.END);
        centerTV.setGravity(Gravity.CENTER);
        // A title longer than 220dp is cut with an ellipsis at its end.
        centerTV.setMaxWidth(dp(220));
        LayoutParams centerLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        centerLp.addRule(CENTER_IN_PARENT);
        addView(centerTV, centerLp);

        rightTV = new TextView(context);
        rightTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        rightTV.setTextColor(Color.parseColor("#333333"));
        rightTV.setGravity(Gravity.CENTER);
        rightTV.setPadding(pad, 0, pad, 0);
        rightTV.setVisibility(GONE);
        LayoutParams rightLp = new LayoutParams(LayoutParams.WRAP_CONTENT, dp(48));
        rightLp.addRule(ALIGN_PARENT_RIGHT);
        rightLp.addRule(CENTER_VERTICAL);
        addView(rightTV, rightLp);

        rightIV = new ImageView(context);
        rightIV.setPadding(pad, 0, pad, 0);
        rightIV.setVisibility(GONE);
        LayoutParams rightIvLp = new LayoutParams(LayoutParams.WRAP_CONTENT, dp(48));
        rightIvLp.addRule(ALIGN_PARENT_RIGHT);
        rightIvLp.addRule(CENTER_VERTICAL);
        addView(rightIV, rightIvLp);
    }

    /**
     * Casting to int truncates the result: for example, 12dp at a density of 1.3 is 15.6, which
     * becomes 15 px.
     */
    private int dp(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    /**
     * Whether it shows a title or something on the right.
     */
    public boolean hasContent() {
        // The left icon is not counted. A title that was set to an empty string counts as no
        // title.
        return !TextUtils.isEmpty(centerTV.getText()) || rightTV.getVisibility() == VISIBLE
                || rightIV.getVisibility() == VISIBLE;
    }

    public TopBar setBgColor(int color) {
        setBackgroundColor(color);
        return this;
    }

    /**
     * 0 hides the left icon.
     */
    public TopBar setLeftImage(int resId) {
        if (resId == 0) {
            // Hiding keeps the old image on the view; only a new non-zero id shows the icon again.
            leftIV.setVisibility(GONE);
        } else {
            leftIV.setImageResource(resId);
            leftIV.setVisibility(VISIBLE);
        }
        return this;
    }

    public TopBar setLeftClickListener(OnClickListener listener) {
        leftIV.setOnClickListener(listener);
        return this;
    }

    public TopBar setCenterTextStr(String text) {
        centerTV.setText(text);
        return this;
    }

    public TopBar setCenterTextColor(int color) {
        centerTV.setTextColor(color);
        return this;
    }

    /**
     * An empty text hides the right text (the right icon shows again if one is set).
     */
    public TopBar setRightTextStr(String text) {
        rightTV.setText(text);
        // TextUtils.isEmpty is also true for null. For example, with a right image set, an empty
        // text hides the text and shows the icon, while a non-empty text hides the icon.
        boolean hasText = !TextUtils.isEmpty(text);
        rightTV.setVisibility(hasText ? VISIBLE : GONE);
        // The icon comes back only if it still has a drawable, and setRightImage(0) removes that
        // drawable.
        rightIV.setVisibility(!hasText && rightIV.getDrawable() != null ? VISIBLE : GONE);
        return this;
    }

    public TopBar setRightTextColor(int color) {
        rightTV.setTextColor(color);
        return this;
    }

    /**
     * Size in sp.
     */
    public TopBar setRightTextSize(int sp) {
        rightTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        return this;
    }

    /**
     * Shown while there is no right text; 0 hides the right icon.
     */
    public TopBar setRightImage(int resId) {
        if (resId == 0) {
            // The drawable is cleared so that a later empty right text does not bring the icon
            // back.
            rightIV.setImageDrawable(null);
            rightIV.setVisibility(GONE);
        } else {
            rightIV.setImageResource(resId);
            // While the right text is non-empty, the new icon is loaded but stays hidden until the
            // text is set to empty.
            rightIV.setVisibility(TextUtils.isEmpty(rightTV.getText()) ? VISIBLE : GONE);
        }
        return this;
    }

    /**
     * For both the right text and the right icon.
     */
    public TopBar setRightClickListener(OnClickListener listener) {
        // One listener serves whichever of the two right views is visible.
        rightTV.setOnClickListener(listener);
        rightIV.setOnClickListener(listener);
        return this;
    }
}
