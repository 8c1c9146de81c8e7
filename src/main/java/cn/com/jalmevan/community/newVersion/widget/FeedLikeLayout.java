/*
 * Builds a horizontal row of liker avatars inside a LinearLayout, followed by either a "N people
 * like" label or a trailing more icon. Callers tune size, spacing, overlap, the avatar cap and the
 * tail style through setters. Those values are only read when setData rebuilds the children, so
 * the setters must run before setData to take effect. initView loads default dimensions from
 * resources and makes a tap anywhere on the row call the registered OnAvatarClickListener. The
 * listener is looked up at click time, so it may be set after construction.
 */
package cn.com.jalmevan.community.newVersion.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.utils.DisplayUtils;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.widget.RoundImageView;

import java.util.List;

public class FeedLikeLayout extends LinearLayout {

    private Context context;

    private int imageWidth;
    private int imageHeight;
    private int marginRight;
    private int overMargin;
    private int textMarginLeft;

    private float textSize;

    /**
     * Cap on avatars drawn: setData shows min(list size, maxNum), and only lists longer than this
     * can get the more icon.
     */
    private int maxNum = 7;

    private boolean isOverlap = false;
    private boolean isDisplayMore = false;
    private boolean isImageCircle = false;

    /*
    设置图片是否圆圈样式
     */
    public void setImageCircle(boolean isImageCircle, int imageWidthAndHeight) {
        this.isImageCircle = isImageCircle;
        // A non-positive size keeps the current width and height, so only the circle flag changes.
        if (imageWidthAndHeight > 0) {
            this.imageWidth = imageWidthAndHeight;
            this.imageHeight = imageWidthAndHeight;
        }
    }

    /*
    设置图片右间距
     */
    public void setMarginRight(int right) {
        marginRight = right;
    }

    /*
    设置图片重叠间距
     */
    public void setOverMargin(int overMargin) {
        // Stored negated, so a positive distance becomes a negative left margin that pulls each
        // avatar over the previous one; initView stores its default the same way.
        this.overMargin = -overMargin;
    }

    /*
    设置最多显示图片的数量
     */
    public void setMaxNum(int max) {
        maxNum = max;
    }

    /*
    设置图片是否重叠
     */
    public void setOverlap(boolean overlap) {
        isOverlap = overlap;
    }

    /*
    设置是否显示多的图标
     */
    public void setDisplayMore(boolean isDisplayMore) {
        this.isDisplayMore = isDisplayMore;
    }

    public FeedLikeLayout(Context context) {
        super(context);
        initView(context);
    }

    public FeedLikeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public FeedLikeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;

        // Defaults are read in pixels from dimension resources; setImageCircle and setOverMargin
        // may overwrite them later.
        imageWidth = (int) context.getResources().getDimension(R.dimen.q80);
        imageHeight = (int) context.getResources().getDimension(R.dimen.q80);

        overMargin = -(int) context.getResources().getDimension(R.dimen.q20);

        marginRight = (int) context.getResources().getDimension(R.dimen.q17);
        textMarginLeft = (int) context.getResources().getDimension(R.dimen.q5);
        textSize = DisplayUtils.sp2dp(13);

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onAvatarClickListener != null) {
                    onAvatarClickListener.onAvatarLayoutClick();
                }
            }
        });
    }

    public void setData(List<String> data, String num) {
        // Every call rebuilds from scratch, so repeated calls never stack views.
        removeAllViews();
        // An empty list hides the layout. The non-empty path shows it again.
        if (data.isEmpty()) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        int otherNum = 0;
        int size = data.size();
        // Example: 10 URLs with maxNum 7 give otherNum 7; 3 URLs give 3.
        if (size <= maxNum) {
            otherNum = size;
        } else {
            otherNum = maxNum;
        }

        for (int i = 0; i < otherNum; i++) {
            RoundImageView iv = new RoundImageView(context);
            iv.setBorderRadius((int) context.getResources().getDimension(R.dimen.q8));
            iv.setBorderStyle(1, Color.rgb(0xe1, 0xe1, 0xe1));

            if (isImageCircle) {
                iv.setType(0);
            } else {
                iv.setType(1);
            }

            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(imageWidth, imageHeight);
            // The first avatar never gets the negative margin, so the row starts flush at its left
            // edge and only later avatars overlap.
            if (isOverlap && i > 0) {
                lp.setMargins(overMargin, 0, marginRight, 0);
            } else {
                lp.setMargins(0, 0, marginRight, 0);
            }
            iv.setLayoutParams(lp);
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The avatar is loaded from the URL at index i, with null passed as the third
            // argument.
            LoadImgUtils.loadAvatar(iv, data.get(i),null);
            addView(iv);
        }

        // The text tail and the more icon exclude each other: with isDisplayMore off, the label
        // shows whatever the list size.
        if (!isDisplayMore) {
            TextView tv = new TextView(context);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.setMargins(textMarginLeft, 0, 0, 0);
            lp.gravity = Gravity.CENTER_VERTICAL;
            tv.setLayoutParams(lp);
            // num is appended as given, so the caller formats the count, and it need not match
            // data.size().
            tv.setText(num + "人喜欢");
            tv.setTextColor(Color.parseColor("#2f2f2f"));
            tv.setTextSize(textSize);
            addView(tv);
        } else if (data.size() > maxNum) {
            RoundImageView iv = new RoundImageView(context);
            iv.setBorderRadius((int) context.getResources().getDimension(R.dimen.q8));
            iv.setBorderStyle(1, Color.rgb(0xe1, 0xe1, 0xe1));
            if (isImageCircle) {
                iv.setType(0);
            } else {
                iv.setType(1);
            }

            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(imageWidth, imageHeight);
            // There is no index check here, unlike in the avatar loop, because when maxNum is
            // positive the icon follows at least one avatar.
            if (isOverlap) {
                lp.setMargins(overMargin, 0, marginRight, 0);
            } else {
                lp.setMargins(0, 0, marginRight, 0);
            }
            iv.setLayoutParams(lp);
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            iv.setImageResource(R.drawable.icon_more_circle);
            addView(iv);
        }
    }

    public interface OnAvatarClickListener {
        void onAvatarLayoutClick();
    }

    private OnAvatarClickListener onAvatarClickListener;

    public void setOnAvatarClickListener(OnAvatarClickListener mOnAvatarClickListener) {
        this.onAvatarClickListener = mOnAvatarClickListener;
    }
}
