/*
 * Stacks two children in a FrameLayout over a rounded light-grey background: an EditText and,
 * above it, a full-size TextView. setSearch switches which one is seen. The text, hint and watcher
 * methods all act on the EditText. A click listener set on the layout is also given to the display
 * text, which covers the layout in display mode.
 */
package cn.com.jalmevan.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Search box of two modes: display (a centred hint that the page taps to start searching) and
 * search (setSearch(true): an editable field that takes the input).
 */
public class CstSearchLayout extends FrameLayout {
    private final EditText searchEt;
    private final TextView displayTv;

    public CstSearchLayout(Context context) {
        this(context, null);
    }

    public CstSearchLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CstSearchLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 8 dp in pixels is the base unit: at 24 px (density 3.0) it gives horizontal padding 24,
        // vertical padding 12 and a corner radius of 48.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.parseColor("#f2f2f2"));
        bg.setCornerRadius(padding * 2);
        setBackground(bg);
        searchEt = new EditText(context);
        searchEt.setBackground(null);
        searchEt.setSingleLine(true);
        searchEt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        searchEt.setPadding(padding, padding / 2, padding, padding / 2);
        searchEt.setHint("搜索");
        // The field is added first, so the display text added next draws over it.
        addView(searchEt, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL));
        displayTv = new TextView(context);
        displayTv.setTextColor(Color.parseColor("#999999"));
        displayTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        displayTv.setGravity(Gravity.CENTER);
        displayTv.setText("搜索");
        addView(displayTv, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // The box starts in display mode.
        setSearch(false);
    }

    /**
     * True shows the editable field, false the display hint.
     */
    public void setSearch(boolean search) {
        // INVISIBLE rather than GONE keeps the field in the layout, so the box keeps its height
        // when the mode switches.
        searchEt.setVisibility(search ? View.VISIBLE : View.INVISIBLE);
        // GONE takes the display text out of layout and touch handling, so taps reach the field in
        // search mode.
        displayTv.setVisibility(search ? View.GONE : View.VISIBLE);
        if (search) {
            // Only focus is requested here.
            searchEt.requestFocus();
        }
    }

    public void setDisplayHint(String hint) {
        displayTv.setText(hint);
    }

    public void setSearchHint(String hint) {
        searchEt.setHint(hint);
    }

    public EditText getSearchEt() {
        return searchEt;
    }

    public String getText() {
        return searchEt.getText().toString();
    }

    public void setText(String text) {
        searchEt.setText(text);
    }

    public void addTextChangedListener(TextWatcher watcher) {
        searchEt.addTextChangedListener(watcher);
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        super.setOnClickListener(l);
        // The display text fills the layout and becomes clickable once it has a listener, so it
        // takes the taps itself. Giving it the same listener makes a tap on it act like a tap on
        // the layout.
        displayTv.setOnClickListener(l);
    }
}
