/*
 * ViewFlipper that cycles through one-line text items. Each added title becomes a TextView with
 * its list index captured for click callbacks. The items list and the child views are kept in
 * step, and removeAllViews clears both.
 */
package cn.zalbetix.base.common.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import cn.zalbetix.base.common.R;
import cn.zalbetix.base.common.utils.app.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

public class MarqueeView extends ViewFlipper {
    private OnItemClickListener onItemClickListener;

    private List<String> items = new ArrayList<>();

    public MarqueeView(Context context) {
        super(context);
        init();
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }


    private void init() {
        setAutoStart(true);
        // Starts flipping automatically once attached and shows each item for 2500 ms.
        setFlipInterval(2500);
    }

    /**
     * 设置显示内容
     *
     * @param titles 需要展示的公告
     */
    public void addMarqueeItems(List<String> titles) {
        // A null or empty list adds nothing.
        if (titles == null || titles.isEmpty()) {
            return;
        }
        for (String title : titles) {
            addMarqueeItem(title);
        }
    }

    /**
     * 设置显示内容
     *
     * @param title 需要展示的公告
     */
    public void addMarqueeItem(String title) {
        items.add(title);
        TextView tv = new TextView(getContext());
        tv.setText(title);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tv.setTextColor(Color.parseColor("#1F1F1F"));
        tv.setSingleLine(true);
        tv.setEllipsize(TextUtils.TruncateAt.END);
        tv.setGravity(Gravity.CENTER_VERTICAL);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.getQToPx(R.dimen.q93));
        tv.setLayoutParams(params);
        // The index is taken right after the add, so the first title gets 0. Because
        // removeAllViews also clears items, indices restart from 0 after a reset.
        final int position = items.size() - 1;
        tv.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(position, title);
            }
        });
        addView(tv);
    }


    @Override
    public void removeAllViews() {
        // Clearing items too keeps the captured positions in line with the visible children.
        super.removeAllViews();
        items.clear();
    }

    /**
     * 设置监听
     */
    public void setOnItemClickListener(
            OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * 获取当前视图文字
     */
    public String getCurrentText() {
        // Returns null when there is no current view or it is not a TextView, because the cast or
        // dereference throws and the exception is caught.
        try {
            TextView tv = (TextView) this.getCurrentView();
            return tv.getText().toString();
        } catch (Exception e) {
        }
        return null;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, String title);
    }
}
