/*
 * Builds the whole bar in code in init: a white, full-width, 48 dp RelativeLayout holding three
 * horizontal parts pinned left, right and centre. It then hides them all through setPart with no
 * image or text. setLeft, setCentre and setRight replace a part's image, text and listener
 * together, while the narrower setters change one property. The bar background also counts double
 * taps using lastClickTime. setCustomedTopBanner hides the three parts and lays the given view
 * over the bar. The parts stay in the layout, so later setters can make them visible again.
 */
package cn.com.jalmevan.widget.topbanner;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.comlibs.R;

/**
 * Title bar of the pages: a left part (image and text), a centred title and a right part (text and
 * image), each with its own click listener. A null image and an empty text hide a part. A custom
 * view may take the place of the whole bar content (setCustomedTopBanner).
 */
public class CstTopBanner extends FrameLayout {
    /**
     * Two taps on the bar closer together than this many milliseconds count as a double tap.
     */
    private static final long DOUBLE_CLICK_TIME = 300;

    private RelativeLayout layout;
    private LinearLayout leftLayout;
    private ImageView leftImage;
    private TextView leftText;
    private LinearLayout centreLayout;
    private ImageView centreImage;
    private TextView centreText;
    private LinearLayout rightLayout;
    private TextView rightText;
    private ImageView rightImage;
    private View customView;
    private OnClickListener onDoubleClickListener;
    /**
     * Time of the last single tap; it is reset to 0 after a double tap so a third quick tap starts
     * a new pair.
     */
    private long lastClickTime;

    public CstTopBanner(Context context) {
        this(context, null);
    }

    public CstTopBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CstTopBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private void init(Context context) {
        layout = new RelativeLayout(context);
        layout.setBackgroundColor(Color.WHITE);
        addView(layout, new LayoutParams(LayoutParams.MATCH_PARENT, dp(48)));

        // Each part gets a fixed resource id so it can be found by id.
        leftLayout = part(context, R.id.app_top_banner_left_layout);
        leftImage = new ImageView(context);
        leftText = text(context, 15);
        // The left part shows its image before its text; the right part below puts its text first.
        leftLayout.addView(leftImage, new LinearLayout.LayoutParams(dp(24), dp(24)));
        leftLayout.addView(leftText);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        layout.addView(leftLayout, lp);

        rightLayout = part(context, R.id.app_top_banner_right_layout);
        rightText = text(context, 15);
        rightImage = new ImageView(context);
        rightLayout.addView(rightText);
        rightLayout.addView(rightImage, new LinearLayout.LayoutParams(dp(24), dp(24)));
        lp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layout.addView(rightLayout, lp);

        // The centre part is added last, so it is drawn above the side parts where they overlap.
        centreLayout = part(context, R.id.app_top_banner_centre_layout);
        centreImage = new ImageView(context);
        centreText = text(context, 18);
        centreText.setId(R.id.app_top_banner_centre_text);
        centreText.setSingleLine(true);
        centreText.setEllipsize(TextUtils.TruncateAt.END);
        centreLayout.addView(centreImage, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        centreLayout.addView(centreText);
        lp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        // The 60 dp margins keep a long title clear of the side parts; with one line and an end
        // ellipsis it is cut short rather than overlapping them.
        lp.leftMargin = lp.rightMargin = dp(60);
        layout.addView(centreLayout, lp);

        // With no image and no text, all three parts start INVISIBLE and not clickable.
        setPart(leftLayout, leftImage, leftText, null, null, null);
        setPart(centreLayout, centreImage, centreText, null, null, null);
        setPart(rightLayout, rightImage, rightText, null, null, null);

        layout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                long now = System.currentTimeMillis();
                // Taps at 1000 and 1200 ms are 200 ms apart, so the second fires the listener with
                // the banner as the view. Without a listener every tap is only recorded.
                if (now - lastClickTime < DOUBLE_CLICK_TIME && onDoubleClickListener != null) {
                    onDoubleClickListener.onClick(CstTopBanner.this);
                    lastClickTime = 0;
                } else {
                    lastClickTime = now;
                }
            }
        });
    }

    private LinearLayout part(Context context, int id) {
        LinearLayout part = new LinearLayout(context);
        part.setId(id);
        part.setOrientation(LinearLayout.HORIZONTAL);
        part.setGravity(Gravity.CENTER_VERTICAL);
        part.setPadding(dp(12), 0, dp(12), 0);
        return part;
    }

    private TextView text(Context context, int sp) {
        TextView textView = new TextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        textView.setTextColor(Color.parseColor("#333333"));
        textView.setGravity(Gravity.CENTER_VERTICAL);
        return textView;
    }

    /**
     * An image id of null or 0 hides the image, an empty text hides the text; the part is shown
     * when either remains.
     */
    private void setPart(View part, ImageView image, TextView text, Integer resId, String str, OnClickListener listener) {
        // Null and 0 both mean no image; testing null first avoids unboxing null.
        boolean hasImage = resId != null && resId != 0;
        if (hasImage) {
            image.setImageResource(resId);
        }
        image.setVisibility(hasImage ? VISIBLE : GONE);
        text.setText(str);
        text.setVisibility(TextUtils.isEmpty(str) ? GONE : VISIBLE);
        // An empty part becomes INVISIBLE rather than GONE.
        part.setVisibility(hasImage || !TextUtils.isEmpty(str) ? VISIBLE : INVISIBLE);
        part.setOnClickListener(listener);
        // setOnClickListener makes a view clickable even for null, so clickability is set
        // afterwards from whether a listener exists. A part without one then lets taps reach the
        // bar and count toward a double tap.
        part.setClickable(listener != null);
    }

    public void setLeft(Integer resId, String text, OnClickListener listener) {
        setPart(leftLayout, leftImage, leftText, resId, text, listener);
    }

    public void setCentre(Integer resId, String text, OnClickListener listener) {
        setPart(centreLayout, centreImage, centreText, resId, text, listener);
    }

    public void setRight(Integer resId, String text, OnClickListener listener) {
        setPart(rightLayout, rightImage, rightText, resId, text, listener);
    }

    public void setCenterText(String text) {
        centreText.setText(text);
        // Unlike setCentre, an empty text hides only the text and leaves the part as it was; a
        // non-empty text shows the part.
        centreText.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
        if (!TextUtils.isEmpty(text)) {
            centreLayout.setVisibility(VISIBLE);
        }
    }

    public CstTopBanner setRightTextStr(String text) {
        rightText.setText(text);
        rightText.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
        if (!TextUtils.isEmpty(text)) {
            rightLayout.setVisibility(VISIBLE);
        }
        return this;
    }

    public CstTopBanner setRightClickListener(OnClickListener listener) {
        // Unlike setRight, this leaves the right image and text as they are.
        rightLayout.setOnClickListener(listener);
        return this;
    }

    public void setRightVisible(boolean visible) {
        // Hidden as INVISIBLE, as setPart does for an empty part.
        rightLayout.setVisibility(visible ? VISIBLE : INVISIBLE);
    }

    public void setCentreVisible(boolean visible) {
        centreLayout.setVisibility(visible ? VISIBLE : INVISIBLE);
    }

    public void setCentreTextColor(int color) {
        centreText.setTextColor(color);
    }

    public void setRightTextColor(int color) {
        rightText.setTextColor(color);
    }

    public void setBgColor(int color) {
        layout.setBackgroundColor(color);
    }

    public void setBackColor(int color) {
        setBgColor(color);
    }

    /**
     * The view takes the place of the left, centre and right parts.
     */
    public void setCustomedTopBanner(View view) {
        // Only one custom view is held: the previous one is taken out before the new one goes in.
        if (customView != null) {
            layout.removeView(customView);
        }
        customView = view;
        leftLayout.setVisibility(GONE);
        centreLayout.setVisibility(GONE);
        rightLayout.setVisibility(GONE);
        if (view != null) {
            // A view can have only one parent, and addView throws for a view that already has one,
            // so it is detached first.
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            // Added last, the view fills the bar and is drawn over the hidden parts.
            layout.addView(view, new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    public void addToRight(View view) {
        // Adding a view makes the part visible; the view goes after the part's existing children.
        rightLayout.setVisibility(VISIBLE);
        rightLayout.addView(view);
    }

    public void addToCenter(View view) {
        centreLayout.setVisibility(VISIBLE);
        centreLayout.addView(view);
    }

    public void addToLeft(View view) {
        leftLayout.setVisibility(VISIBLE);
        leftLayout.addView(view);
    }

    public void setOnDoubleClickListener(OnClickListener listener) {
        this.onDoubleClickListener = listener;
    }

    /**
     * The inner content layout that holds the background colour and receives taps, not the banner
     * itself.
     */
    public RelativeLayout getLayout() {
        return layout;
    }

    public TextView getLeftText() {
        return leftText;
    }

    public TextView getCentreText() {
        return centreText;
    }

    public TextView getRightText() {
        return rightText;
    }

    public ImageView getRightImage() {
        return rightImage;
    }

    public LinearLayout getRightLayout() {
        return rightLayout;
    }
}
