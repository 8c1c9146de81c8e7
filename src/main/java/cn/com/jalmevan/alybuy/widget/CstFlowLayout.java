/*
 * Each setDatas call replaces all children with one styled TextView per word and leaves the row
 * wrapping to FlowViewGroup. Each label captures its own index and text, so a tap reports them to
 * the listener passed in that same call.
 */
package cn.com.jalmevan.alybuy.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import cn.com.jalmevan.R;
import cn.com.jalmevan.widget.FlowViewGroup;

/**
 * 热门搜索词：每个词一个标签，按行排开，点一个标签把它的位置和文字交给监听。
 */
public class CstFlowLayout extends FlowViewGroup {

    public interface OnHotClickListener {
        void onHotItemClick(int pos, String tag);
    }

    public CstFlowLayout(Context context) {
        super(context);
    }

    public CstFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDatas(List<String> tags, final OnHotClickListener listener) {
        // Clears the labels from any previous call so repeated calls do not stack duplicates.
        removeAllViews();
        // Each label gets a 6 dp margin on all four sides, so neighbouring labels sit 12 dp apart.
        int gap = dp(6);
        for (int i = 0; i < tags.size(); i++) {
            // Copied into finals so each click listener keeps the value from its own turn of the
            // loop.
            final int pos = i;
            final String tag = tags.get(i);
            TextView textView = new TextView(getContext());
            textView.setText(tag);
            textView.setTextColor(Color.parseColor("#666666"));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            textView.setBackgroundResource(R.drawable.hot_tag_unselect_bg);
            textView.setPadding(dp(12), dp(4), dp(12), dp(4));
            textView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A null listener is allowed; taps then do nothing.
                    if (listener != null) {
                        listener.onHotItemClick(pos, tag);
                    }
                }
            });
            MarginLayoutParams params = new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.setMargins(gap, gap, gap, gap);
            addView(textView, params);
        }
    }

    private int dp(float value) {
        // The cast drops the fraction; for example, 6 dp at density 1.75 gives 10.5, which becomes
        // 10 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
