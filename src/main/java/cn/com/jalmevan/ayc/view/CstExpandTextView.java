/*
 * Shows text clipped to a line limit, with a divider and a full-width toggle label under it that
 * expands or collapses the text. The limit starts at 5 and setMinLines changes it. setText posts
 * check() so the line count is read after the text has been laid out. check hides the divider and
 * the toggle when the text has fewer lines than the limit. The toggle's selected state records
 * whether the text is collapsed.
 */
package cn.com.jalmevan.ayc.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.utils.LogUtils;

public class CstExpandTextView extends LinearLayout {

    private TextView mTvContent;
    private TextView mTvMore;
    /**
     * Number of lines shown while collapsed; check also compares the line count against it.
     */
    private int minLines;
    private View mLine;

    public CstExpandTextView(Context context) {
        this(context, null);
    }

    public CstExpandTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CstExpandTextView(
            Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        minLines = 5;

        // 内容
        mTvContent = new TextView(getContext());
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 0, 0, getResources().getDimensionPixelOffset(R.dimen.q42));
        mTvContent.setLayoutParams(params);
        mTvContent.setMaxLines(minLines);
        mTvContent.setEllipsize(TextUtils.TruncateAt.END);
        mTvContent.setTextColor(getResources().getColor(R.color.gray_666666));
        mTvContent.setTextSize(12);
        // 查看更多按钮
        mTvMore = new TextView(getContext());
        LayoutParams params2 = new LayoutParams(LayoutParams.MATCH_PARENT,
                getResources().getDimensionPixelOffset(R.dimen.q122));
        mTvMore.setLayoutParams(params2);
        mTvMore.setText("点击查看更多");
        mTvMore.setGravity(Gravity.CENTER);
        // Selected means collapsed, and the click handler flips it on each tap.
        mTvMore.setSelected(true);
        mTvMore.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Expanding lifts the limit to Integer.MAX_VALUE; collapsing restores whatever
                // minLines holds at that moment.
                if (v.isSelected()) {
                    v.setSelected(false);
                    mTvMore.setText("点击收起");
                    mTvContent.setMaxLines(Integer.MAX_VALUE);
                    mTvContent.postInvalidate();
                } else {
                    v.setSelected(true);
                    mTvMore.setText("点击查看更多");
                    mTvContent.setMaxLines(minLines);
                }
            }
        });

        setBackgroundColor(Color.WHITE);
        setOrientation(LinearLayout.VERTICAL);
        addView(mTvContent);
        // Gives the view width-matching, height-wrapping params when it is created in code.
        setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        mLine = new View(getContext());
        mLine.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 1));
        mLine.setBackgroundColor(getResources().getColor(R.color.gray_efefef));
        addView(mLine);
        addView(mTvMore);
    }

    public void setText(String text) {
        mTvContent.setText(text);
        // getLineCount only reflects the new text once the TextView has a layout, so check runs
        // later on the UI thread rather than right away.
        mTvContent.post(new Runnable() {
            @Override
            public void run() {
                check();
            }
        });
    }

    public void setMinLines(int minLines) {
        // Applies at once, even while expanded, but neither the toggle's label nor its visibility
        // changes until the next tap or check call.
        this.minLines = minLines;
        mTvContent.setMaxLines(minLines);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    public void check() {
        LogUtils.d("CstExpandTextView", "mTvContent.getLineCount(): " + mTvContent.getLineCount());
        // With the default limit of 5, text of 4 lines hides the toggle and divider, and text of 5
        // or more lines shows them.
        if (mTvContent.getLineCount() < minLines) {
            mTvMore.setVisibility(GONE);
            mLine.setVisibility(GONE);
        } else {
            mTvMore.setVisibility(VISIBLE);
            mLine.setVisibility(VISIBLE);
        }
    }
}
