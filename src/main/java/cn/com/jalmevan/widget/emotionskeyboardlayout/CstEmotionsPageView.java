/*
 * A RelativeLayout holding one GridView that fills it, set up for a page of emoticons. Columns
 * stretch to fill the width, content is centered, and there is no scroll bar or pressed highlight.
 * Callers fill the grid through getEmoticonsGridView and set its column count with setNumColumns.
 */
package cn.com.jalmevan.widget.emotionskeyboardlayout;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.GridView;
import android.widget.RelativeLayout;

/**
 * One page of an emoticon grid.
 */
public class CstEmotionsPageView extends RelativeLayout {
    private final GridView mGvEmotion;

    public CstEmotionsPageView(Context context) {
        this(context, null);
    }

    public CstEmotionsPageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mGvEmotion = new GridView(context);
        // Touches are not split between children, so a second finger cannot press another cell
        // while one is held.
        mGvEmotion.setMotionEventSplittingEnabled(false);
        mGvEmotion.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
        mGvEmotion.setCacheColorHint(0);
        // A transparent selector replaces the grid's default pressed and selected highlight.
        mGvEmotion.setSelector(new ColorDrawable(Color.TRANSPARENT));
        mGvEmotion.setVerticalScrollBarEnabled(false);
        mGvEmotion.setGravity(Gravity.CENTER);
        addView(mGvEmotion, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public GridView getEmoticonsGridView() {
        return mGvEmotion;
    }

    /**
     * The number of columns.
     */
    public void setNumColumns(int row) {
        mGvEmotion.setNumColumns(row);
    }
}
