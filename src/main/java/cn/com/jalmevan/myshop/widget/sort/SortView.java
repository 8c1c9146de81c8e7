/*
 * Shows one sort tab made of a label, an up and a down arrow image, and a selection indicator,
 * with an int mode deciding which arrows are highlighted. The label and mode can come from the
 * sort_name and sort_mode XML attributes. setSortMode redraws the arrows for a given mode, and
 * changeMode advances the mode by one step on each tap. setSelect styles the tab as chosen or not,
 * independently of the mode.
 */
package cn.com.jalmevan.myshop.widget.sort;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.jalmevan.myshop.R;

public class SortView extends FrameLayout {

    /**
     * These are the mode values. None highlights both arrows, ascending highlights only the top
     * arrow, descending highlights only the bottom arrow, and other hides the top arrow.
     */
    public static int SORT_MODE_ESC = 1;
    public static int SORT_MODE_DESC = 2;
    public static int SORT_MODE_NONE = 0;
    public static int SORT_MODE_OTHER = -1;
    private String sortName;
    private int sortMode;
    private TextView sortNameTV;
    private ImageView sortTopIV;
    private ImageView sortBottomIV;
    private View selectView;
    private boolean isSelect;
    /**
     * This is the mode changeMode moves to from none. It is ascending unless setDefaultSortMode
     * changes it.
     */
    private int defaultSortMode = SORT_MODE_ESC;

    /**
     * This constructor builds the child views without attributes, so the name starts empty and
     * the mode starts as none.
     */
    public SortView(Context context) {
        super(context);
        initView(context);
    }

    public SortView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attributes are read before initView so that the inflated label and arrows use them. A
        // missing sort_mode falls back to 0, which is the none mode.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SortView);
        if (typedArray != null) {
            sortName = typedArray.getString(R.styleable.SortView_sort_name);
            sortMode = typedArray.getInt(R.styleable.SortView_sort_mode, 0);
            typedArray.recycle();
        }
        initView(context);
    }

    private void initView(Context context) {
        View view = inflate(context, R.layout.myshop_layout_sort_view, this);
        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        view.setLayoutParams(layoutParams);

        sortNameTV = findViewById(R.id.sortNameTV);
        sortNameTV.setText(sortName);
        sortTopIV = findViewById(R.id.sortTopIV);
        sortBottomIV = findViewById(R.id.sortBottomIV);
        selectView = findViewById(R.id.selectView);
        setSortMode(sortMode);
    }

    /**
     * The cycle runs from none to defaultSortMode, from ascending to descending, and from
     * descending back to ascending. The other mode never changes here, and an unrecognised value
     * is redrawn but kept as it is.
     */
    public void changeMode() {
        if (sortMode != SORT_MODE_OTHER) {
            if (sortMode == SORT_MODE_NONE) {
                sortMode = defaultSortMode;
            } else if (sortMode == SORT_MODE_ESC) {
                sortMode = SORT_MODE_DESC;
            } else if (sortMode == SORT_MODE_DESC) {
                sortMode = SORT_MODE_ESC;
            }
            setSortMode(sortMode);
        }
    }

    public void setSortMode(int sort) {
        // The stored mode is checked before it is overwritten, so this branch also runs when
        // leaving the other mode. Whichever branch runs, the new value is stored, even a value
        // that matches no branch.
        if (this.sortMode == SORT_MODE_OTHER || sort == SORT_MODE_OTHER) {
            sortTopIV.setVisibility(GONE);
            sortBottomIV.setImageResource(R.drawable.myshop_icon_sort_bottom_select);
        } else if (sort == SORT_MODE_NONE) {
            sortTopIV.setImageResource(R.drawable.myshop_icon_sort_top_select);
            sortBottomIV.setImageResource(R.drawable.myshop_icon_sort_bottom_select);
        } else if (sort == SORT_MODE_ESC) {
            sortTopIV.setImageResource(R.drawable.myshop_icon_sort_top_select);
            sortBottomIV.setImageResource(R.drawable.myshop_icon_sort_bottom_unselect);
        } else if (sort == SORT_MODE_DESC) {
            sortTopIV.setImageResource(R.drawable.myshop_icon_sort_top_unselect);
            sortBottomIV.setImageResource(R.drawable.myshop_icon_sort_bottom_select);
        }
        this.sortMode = sort;
    }

    public int getSortMode() {
        return sortMode;
    }

    public void setSelect(boolean isSelect) {
        this.isSelect = isSelect;
        if (isSelect) {
            sortNameTV.setTextColor(Color.parseColor("#2f2f2f"));
            sortNameTV.setTypeface(Typeface.DEFAULT_BOLD);
            selectView.setVisibility(View.VISIBLE);
        } else {
            sortNameTV.setTextColor(Color.parseColor("#707070"));
            sortNameTV.setTypeface(Typeface.DEFAULT);
            selectView.setVisibility(View.GONE);
        }

    }

    public boolean isSelect() {
        return isSelect;
    }

    public int getDefaultSortMode() {
        return defaultSortMode;
    }

    public void setDefaultSortMode(int defaultSortMode) {
        this.defaultSortMode = defaultSortMode;
    }

    /**
     * Changes only the displayed text. The sortName field keeps the value read from the
     * attributes.
     */
    public void setSortName(String sortName) {
        sortNameTV.setText(sortName);
    }

}
