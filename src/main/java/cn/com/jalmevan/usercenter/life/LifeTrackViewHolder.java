/*
 * Binds one LifeTrack entry into a row of a month-grouped timeline list. bindData compares the
 * entry's creation time with the previous and next entries in the shared list to decide whether
 * the row shows a month header and which connecting dividers appear. It then fills a two-colour,
 * two-line time label, the icon, the price text and the detail. Views are looked up lazily through
 * the getters, which call findViewById again whenever isNeedNew returns true for the cached field.
 * Position i must index the same list the adapter binds from, or the neighbour checks compare the
 * wrong entries.
 */
package cn.com.jalmevan.usercenter.life;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseRecyclerViewHolder;
import cn.com.jalmevan.usercenter.model.life.LifeTrack;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.utils.TimeUtils;

import java.util.List;

public class LifeTrackViewHolder extends BaseRecyclerViewHolder<LifeTrack> {

    private TextView date;
    private TextView time;
    private View topDivider;
    private View bottomDivider;

    private ImageView icon;
    private TextView price;
    private TextView detail;


    /**
     * Same list the rows come from; bindData reads entries i-1 and i+1 from it to decide headers
     * and dividers.
     */
    private List<LifeTrack> list;
    private Context context;

    public LifeTrackViewHolder(Context context, View itemView, List<LifeTrack> lifeTrackList) {
        super(itemView);
        this.list = lifeTrackList;
        this.context = context;
    }

    @Override
    protected void bindData(int i, LifeTrack lifeTrack) {
        NoNullUtils.setBackgroundDrawable(context, itemView, -1);
        if (list != null) {
            int size = list.size();
            // A position beyond the list leaves the row untouched, so it keeps whatever a recycled
            // view last showed.
            if (size > i) {
                // The first row always gets a header: "本月" for the current month, otherwise the
                // text from getLifeTackTime1. Its top divider is passed View.INVISIBLE because
                // nothing sits above it.
                if (i == 0) {
                    Long createTime = lifeTrack.getCreateTime();
                    if (TimeUtils.isThisMonth(createTime)) {
                        NoNullUtils.setText(getDate(), "本月");
                    } else {
                        NoNullUtils.setText(getDate(), TimeUtils.getLifeTackTime1(createTime));
                    }
                    NoNullUtils.setVisible(getDate(), true);
                    NoNullUtils.setVisible(getTopDivider(), View.INVISIBLE);
                }
                // Later rows show a header only when their month differs from the row above. If
                // the previous entry is null, header and top divider keep their recycled state.
                if (i > 0) {
                    LifeTrack lifeTrack1 = list.get(i - 1);
                    if (lifeTrack1 != null) {
                        if (TimeUtils.isSameMonth(lifeTrack.getCreateTime(), lifeTrack1.getCreateTime())) {
                            NoNullUtils.setVisible(getDate(), false);
                            NoNullUtils.setVisible(getTopDivider(), true);
                        } else {
                            NoNullUtils.setVisible(getDate(), true);
                            NoNullUtils.setVisible(getTopDivider(), View.INVISIBLE);
                            NoNullUtils.setText(getDate(), TimeUtils.getLifeTackTime1(lifeTrack.getCreateTime()));
                        }
                    }
                }
                // The bottom divider is shown only when the next entry falls in the same month, so
                // the line never crosses a month boundary.
                if (i + 1 < size) {
                    LifeTrack lifeTrack1 = list.get(i + 1);
                    if (lifeTrack1 != null) {
                        if (TimeUtils.isSameMonth(lifeTrack.getCreateTime(), lifeTrack1.getCreateTime())) {
                            NoNullUtils.setVisible(getBottomDivider(), true);
                        } else {
                            NoNullUtils.setVisible(getBottomDivider(), false);
                        }
                    }
                }
                // Runs after the next-entry check so the last row's bottom divider is always
                // hidden, whatever state recycling left behind.
                if (i == size - 1) {
                    NoNullUtils.setVisible(getBottomDivider(), View.INVISIBLE);
                }
                //date end!!!
                String lifeTrackTime2 = TimeUtils.getLifeTrackTime2(lifeTrack.getCreateTime());
                if (!TextUtils.isEmpty(lifeTrackTime2)) {
                    // The time text must split into exactly two lines. The first line is coloured
                    // black; the newline and the second line are coloured gray.
                    String[] split = lifeTrackTime2.split("\\n");
                    if (split != null && split.length == 2) {
                        String s = split[0];
                        String s1 = split[1];
                        int length = 0;
                        if (s != null) {
                            length = s.length();
                        }
                        // For example, "12\n08:30" gives length 2 and end 5+2+1 = 8, the full
                        // string length. Black then covers 0–2 and gray covers 2–8.
                        int end = s1 != null ? s1.length() + length + 1 : 0;
                        SpannableString spannableString = new SpannableString(lifeTrackTime2);
                        spannableString.setSpan(new ForegroundColorSpan(Color.BLACK), 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        ForegroundColorSpan ds = new ForegroundColorSpan(context.getResources().getColor(R.color.color_999999));
                        spannableString.setSpan(ds, length, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        if (getTime() != null) {
                            getTime().setText(spannableString);
                        }
                    } else {
                        // Any split other than two parts clears the time, as does an empty string.
                        NoNullUtils.setText(getTime(), null);
                    }
                } else {
                    NoNullUtils.setText(getTime(), null);
                }
                //time end!!!
                NoNullUtils.setImageResource(getIcon(), lifeTrack.getIconRes());
                NoNullUtils.setText(getPrice(), getPrice(lifeTrack.getAmount(), lifeTrack.getPoints()));
                //amount end
                NoNullUtils.setText(getDetail(), lifeTrack.getDetail());
                //detail end!!!
            }
        }
    }

    /**
     * Joins a non-zero amount and non-zero points with a space. For example, 12 and 50 give "¥12
     * 50分", 0 and 50 give "50分", and 0 and 0 give an empty string.
     */
    private String getPrice(int amount, int points) {
        StringBuilder stringBuilder = new StringBuilder();
        if (amount != 0) {
            stringBuilder.append("¥" + amount);
        }
        if (points != 0) {
            if (stringBuilder.length() == 0) {
                stringBuilder.append(points + "分");
            } else {
                stringBuilder.append(" ");
                stringBuilder.append(points + "分");
            }
        }
        return stringBuilder.toString();
    }

    /**
     * Each getter below caches its view and repeats the lookup only when isNeedNew reports the
     * field needs it.
     */
    public TextView getDate() {
        if (isNeedNew(date)) {
            date = (TextView) findViewById(R.id.uc_life_track_item_date);
        }
        return date;
    }

    public TextView getTime() {
        if (isNeedNew(time)) {
            time = (TextView) findViewById(R.id.uc_life_track_item_time);
        }
        return time;
    }

    public View getTopDivider() {
        if (isNeedNew(topDivider)) {
            topDivider = findViewById(R.id.uc_life_track_item_top_divider);
        }
        return topDivider;
    }

    public View getBottomDivider() {
        if (isNeedNew(bottomDivider)) {
            bottomDivider = findViewById(R.id.uc_life_track_item_bottom_divider);
        }
        return bottomDivider;
    }

    public ImageView getIcon() {
        if (isNeedNew(icon)) {
            icon = (ImageView) findViewById(R.id.uc_life_track_item_img);
        }
        return icon;
    }

    public TextView getPrice() {
        if (isNeedNew(price)) {
            price = (TextView) findViewById(R.id.uc_life_track_item_price);
        }
        return price;
    }

    public TextView getDetail() {
        if (isNeedNew(detail)) {
            detail = (TextView) findViewById(R.id.uc_life_track_item_detail);
        }
        return detail;
    }
}
