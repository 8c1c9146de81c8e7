/*
 * Base for user-center feed rows. It holds the context and the isSelf flag, lays out the date
 * column and animates the flag icon. setTime shows the day label only when the item starts a new
 * day relative to the previous item, and it styles the date through setDate. The track-search
 * methods reuse the same two labels for a category and a full timestamp. setOnClickFlag turns the
 * flag 180° on tap and tags it with a per-position string, while onCancelFlagAnim turns it back
 * and clears the tag.
 */
package cn.com.jalmevan.usercenter.viewholder;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseRecyclerViewHolder;
import cn.com.jalmevan.community.model.merge.UserFeedBean;
import cn.com.jalmevan.utils.DisplayUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.utils.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public abstract class BaseUserCenterViewHolder extends BaseRecyclerViewHolder<UserFeedBean> {

    protected final String ANIM_TAG = "anim_tag";
    protected Context context;
    protected View divider;
    private TextView dayTime;
    private TextView hourTime;
    private ImageView flag;
    private Animation upAnim;
    private Animation downAnim;
    /**
     * Dates in the current year put the day first, and other years put a two-digit year first;
     * setTime splits these at 日 or 年 for styling.
     */
    private SimpleDateFormat theYear = new SimpleDateFormat("dd日 MM月");
    private SimpleDateFormat otherYear = new SimpleDateFormat("yy年 MM月dd日");
    private SimpleDateFormat timeSdf = new SimpleDateFormat("HH:mm");
    private SimpleDateFormat allSdf = new SimpleDateFormat("yyyy.MM.dd  HH:mm");

    protected boolean isSelf;

    /**
     * Each layout returns its own divider; setTime and setTrackSearchCategroy only ever hide it.
     */
    public abstract View getDivider();

    public BaseUserCenterViewHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
        // Both rotations pivot on the view's centre, last 300 ms and keep their end state. Up
        // leaves the flag at 180°, and down continues from 180° to 360°, which looks the same as
        // the start.
        upAnim = new RotateAnimation(0f, 180f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        downAnim = new RotateAnimation(180f, 360f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        upAnim.setFillAfter(true);
        upAnim.setDuration(300);
        downAnim.setFillAfter(true);
        downAnim.setDuration(300);
    }

    public BaseUserCenterViewHolder(Context context, View itemView, boolean isSelf) {
        this(context, itemView);
        this.isSelf = isSelf;
    }

    /**
     * Position 4 gives "anim_tag_4"; the flag carries this tag while its up rotation stands.
     */
    public String getTag(int position) {
        return ANIM_TAG + "_" + position;
    }

    protected TextView getDayTime() {
        if (isNeedNew(dayTime)) {
            dayTime = findViewById(R.id.user_center_item_day_time);
        }
        return dayTime;
    }

    protected TextView getHourTime() {
        if (isNeedNew(hourTime)) {
            hourTime = findViewById(R.id.user_center_item_hour_time);
        }
        return hourTime;
    }

    public ImageView getFlag() {
        if (isNeedNew(flag)) {
            flag = findViewById(R.id.user_center_item_flag);
        }
        return flag;
    }

    /**
     * In track-search lists the day label carries the category instead of a date and is hidden
     * when the category is empty.
     */
    public void setTrackSearchCategroy(String category) {
        TextView dayTime = getDayTime();
        NoNullUtils.setVisible(getDivider(), false);

        if (!TextUtils.isEmpty(category)) {
            NoNullUtils.setText(dayTime, category);
            NoNullUtils.setVisible(dayTime, true);
        } else {
            NoNullUtils.setVisible(dayTime, false);

        }
    }

    /**
     * Always shows the hour label, using the full year-to-minute format instead of hour and minute
     * only.
     */
    public void setTrackSearchTime(long ms) {
        TextView hourTime = getHourTime();
        NoNullUtils.setText(hourTime, allSdf.format(new Date(ms)));
        NoNullUtils.setVisible(hourTime, true);
    }

    public void setTime(long lastItemCreateTime, long createTime) {

        TextView day = getDayTime();
        TextView hour = getHourTime();
        //与上一条同一天时不显示日期
        if (TimeUtils.isSameDayByMs(lastItemCreateTime, createTime)) {
            NoNullUtils.setVisible(day, false);
            NoNullUtils.setVisible(getDivider(), false);
        } else {
            NoNullUtils.setVisible(getDivider(), false);
            NoNullUtils.setVisible(day, true);
        }
        // A non-empty result from getThreenDay is shown as plain text; the styled date is built
        // only when that result is empty.
        String s = TimeUtils.getThreenDay(createTime);
        if (!TextUtils.isEmpty(s)) {
            NoNullUtils.setText(day, s);
        } else {
            //今年按【日】拆分样式，其他年份按【年】拆分
            if (TimeUtils.isThisYear(createTime)) {
                setDate(day, TimeUtils.getUcTime(createTime, theYear), "日");
            } else {
                setDate(day, TimeUtils.getUcTime(createTime, otherYear), "年");
            }
        }
        //时间（小时分钟）
        NoNullUtils.setText(hour, TimeUtils.getUcTime(createTime, timeSdf));
    }

    /**
     * Splits date right after the first fliter character: the head is bold, 16sp and darker, and
     * the tail is 12sp and lighter. With "dd日 MM月", 日 sits at index 2, so i is 3 and the
     * three-character day is the head. A missing fliter gives i = 0, so the whole string takes the
     * tail style, and an empty or null date clears the text.
     */
    public void setDate(TextView textView, String date, String fliter) {
        if (date != null && fliter != null) {
            int i = date.indexOf(fliter) + 1;
            int length = date.length();
            if (i < length) {
                SpannableString style = new SpannableString(date);
                style.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_333333)), 0, i, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                style.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_666666)), i, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                style.setSpan(new AbsoluteSizeSpan(DisplayUtils.sp2px(16)), 0, i, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                style.setSpan(new AbsoluteSizeSpan(DisplayUtils.sp2px(12)), i, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                style.setSpan(new StyleSpan(Typeface.BOLD), 0, i, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                NoNullUtils.setTextSpannableString(textView, style);
            } else {
                NoNullUtils.setText(textView, null);
            }
        } else {
            NoNullUtils.setText(textView, null);
        }
    }

    /**
     * The caller's listener runs first, then the flag is tagged for this position and rotated up;
     * onCancelFlagAnim reverses both steps.
     */
    public void setOnClickFlag(final int position, final View.OnClickListener onClickListener) {
        NoNullUtils.setOnClickListener(getFlag(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onClick(v);
                }
                NoNullUtils.setTag(getFlag(), getTag(position));
                NoNullUtils.startAnimation(getFlag(), upAnim);
            }
        });
    }

    public void onCancelFlagAnim() {
        NoNullUtils.startAnimation(getFlag(), downAnim);
        NoNullUtils.setTag(getFlag(), null);
    }

}
