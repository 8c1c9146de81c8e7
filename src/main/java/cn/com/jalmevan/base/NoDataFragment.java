/*
 * Builds a centred grey page in code unless a subclass gives a layout. The hint text, image and
 * button values are kept in fields, so apply() can push them onto the views whenever they exist.
 */
package cn.com.jalmevan.base;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The empty page of BaseLodingFragment: a hint text with an optional image above it and an optional
 * button. The setters may be called before the view exists; their values are applied when it is
 * built. Subclasses may give their own layout through getLayoutId().
 */
public class NoDataFragment extends BaseFragment {
    private String nodataText = "暂无数据";
    /**
     * Drawable resource drawn above the hint; 0 means none.
     */
    private int nodataImg;
    private String btnText;
    private View.OnClickListener btnListener;
    private TextView tvText;
    private TextView tvBtn;

    @Override
    protected boolean needToolBar() {
        return false;
    }

    /**
     * 0 makes initView build the page in code; a subclass that returns a layout id gets the
     * inherited inflation instead.
     */
    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        // With a subclass layout, tvText and tvBtn stay null unless the subclass sets them, so
        // apply() leaves that layout untouched.
        if (getLayoutId() > 0) {
            return super.initView(inflater, container);
        }
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setBackgroundColor(Color.parseColor("#f6f6f6"));
        tvText = new TextView(inflater.getContext());
        tvText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tvText.setTextColor(Color.parseColor("#999999"));
        tvText.setGravity(Gravity.CENTER);
        root.addView(tvText);
        tvBtn = new TextView(inflater.getContext());
        tvBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tvBtn.setTextColor(Color.parseColor("#333333"));
        tvBtn.setBackgroundColor(Color.parseColor("#ffdf00"));
        tvBtn.setGravity(Gravity.CENTER);
        // 10dp in pixels. The button gets 20dp side and 10dp top and bottom padding and sits 20dp
        // below the hint.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, inflater.getContext().getResources().getDisplayMetrics());
        tvBtn.setPadding(padding * 2, padding, padding * 2, padding);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.topMargin = padding * 2;
        root.addView(tvBtn, lp);
        return root;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Runs once the views exist, so values given to the setters earlier are shown now.
        apply();
    }

    private void apply() {
        // Each view is checked because the setters may run before initView has built it.
        if (tvText != null) {
            tvText.setText(nodataText);
            tvText.setCompoundDrawablesWithIntrinsicBounds(0, nodataImg > 0 ? nodataImg : 0, 0, 0);
        }
        if (tvBtn != null) {
            tvBtn.setText(btnText);
            tvBtn.setOnClickListener(btnListener);
            // The button shows only when it has text, so a listener given without text stays
            // hidden.
            tvBtn.setVisibility(TextUtils.isEmpty(btnText) ? View.GONE : View.VISIBLE);
        }
    }

    public void setNodataText(String text) {
        this.nodataText = text;
        apply();
    }

    public void setNodataText(String text, int resId) {
        this.nodataText = text;
        this.nodataImg = resId;
        apply();
    }

    public void setNodataBtn(String text, View.OnClickListener onClickListener) {
        this.btnText = text;
        this.btnListener = onClickListener;
        apply();
    }
}
