/*
 * A horizontal row of round dots, one ImageView per page of the current set. On each playTo the
 * dots are recolored, and the dot at the given position is drawn darker. build keeps the existing
 * dots when the page count has not changed and otherwise replaces them all. playBy only redraws at
 * the new position.
 */
package cn.com.jalmevan.widget.emotionskeyboardlayout;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * The page dots of the current page set of the emotions panel.
 */
public class CstEmotionsIndicatorView extends LinearLayout {
    private final int dotSize;

    public CstEmotionsIndicatorView(Context context) {
        this(context, null);
    }

    public CstEmotionsIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        // 6 dp converted to pixels. It is the dot diameter, and half of it is each dot's left and
        // right margin, so neighbouring dots sit one diameter apart.
        dotSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, getResources().getDisplayMetrics());
    }

    private GradientDrawable dot(boolean selected) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setColor(selected ? Color.parseColor("#888888") : Color.parseColor("#d8d8d8"));
        drawable.setSize(dotSize, dotSize);
        return drawable;
    }

    private void build(int count) {
        // Two sets with the same page count share the dot views; switching between them only
        // recolors the dots.
        if (getChildCount() == count) {
            return;
        }
        removeAllViews();
        for (int i = 0; i < count; i++) {
            ImageView imageView = new ImageView(getContext());
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.leftMargin = lp.rightMargin = dotSize / 2;
            addView(imageView, lp);
        }
    }

    /**
     * Shows the dots of the set with the one at position selected.
     */
    public void playTo(int position, PageSetEntity pageSetEntity) {
        // INVISIBLE, not GONE, so the row keeps its space and the views around it do not move when
        // a set hides its dots.
        if (pageSetEntity == null || !pageSetEntity.isShowIndicator()) {
            setVisibility(INVISIBLE);
            return;
        }
        setVisibility(VISIBLE);
        build(pageSetEntity.getPageCount());
        // A position outside 0 to count - 1 leaves every dot unselected.
        for (int i = 0; i < getChildCount(); i++) {
            ((ImageView) getChildAt(i)).setImageDrawable(dot(i == position));
        }
    }

    /**
     * The old position is not used; the dots jump straight to nextPosition.
     */
    public void playBy(int startPosition, int nextPosition, PageSetEntity pageSetEntity) {
        playTo(nextPosition, pageSetEntity);
    }
}
