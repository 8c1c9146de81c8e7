/*
 * Binds one row of a visitor list: a day header shown only where the visit day differs from the
 * row above, the visitor's avatar, the name with a star or red badge, the visit hour, and a follow
 * button whose label and request depend on the stored relation. bindData drives every step,
 * reading the previous row from the shared list to decide the header, while lazily looked-up views
 * supply each widget. Tapping the button sends an add or delete follow request and reports start,
 * failure and the new relation value back through IFollowListener, keyed by the row position.
 */
package cn.com.jalmevan.usercenter.userlist;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseRecyclerViewHolder;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.usercenter.model.AddDelBean;
import cn.com.jalmevan.usercenter.model.UserCenterDs;
import cn.com.jalmevan.usercenter.model.follow.FollowResult;
import cn.com.jalmevan.usercenter.model.user.UserBean3;
import cn.com.jalmevan.utils.DisplayUtils;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.utils.NumberUtils;
import cn.com.jalmevan.utils.TimeUtils;
import cn.com.jalmevan.widget.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class VisitorListViewHolder extends BaseRecyclerViewHolder<UserBean3> {
    private View topDivder;
    private CircleImageView avatar;
    private TextView userName;
    private TextView schoolName;
    private TextView state;
    private IFollowListener followListener;
    private View bottomDivider;
    /**
     * Used for colors and drawables in bindData and for colors in setDate.
     */
    private Context context;
    /**
     * The adapter's backing list, read only by getItem to find the row above this one.
     */
    private List<UserBean3> list;
    private View action;
    private ImageView stateImg;
    /**
     * Padding sizes in pixels, computed once in the constructor so that each bind avoids the
     * conversion.
     */
    private int dp10Px;
    private int dp15Px;
    private TextView time;


    //其他人访问主页的历史访客列表
    private SimpleDateFormat theYear = new SimpleDateFormat("dd日 MM月");
    /**
     * Format for visits in other years; setDate splits its output just after the first 年.
     */
    private SimpleDateFormat otherYear = new SimpleDateFormat("yy年 MM月dd日");
    private SimpleDateFormat timeSdf = new SimpleDateFormat("HH:mm");

    public VisitorListViewHolder(Context context, View itemView, List<UserBean3> list, IFollowListener followListener) {
        super(itemView);
        this.context = context;
        this.list = list;
        this.followListener = followListener;
        dp10Px = DisplayUtils.dip2px(10);
        dp15Px = DisplayUtils.dip2px(15);
    }

    @Override
    protected void bindData(final int position, final UserBean3 user) {
        NoNullUtils.setVisible(getTopDivder(), false);

        //时间
        if (position == 0) {
            setTime(-1, user.getVisitTime());
        } else {
            int lastPosition = position - 1;
            if (lastPosition > -1) {
                UserBean3 lastUser = getItem(lastPosition);
                if (lastUser != null) {
                    setTime(lastUser.getVisitTime(), user.getVisitTime());
                } else {
                    NoNullUtils.setVisible(getTime(), false);
                }
            } else {
                NoNullUtils.setVisible(getTime(), false);
            }
        }


        //头像
        LoadImgUtils.loadAvatar(getAvatar(), user.getAvatar(), user.getUserId());

        //userName
        NoNullUtils.setText(getUserName(), user.getName());

        //红人明星
        if (user.isStar()) {
            NoNullUtils.setTextViewDrawableRight(context, getUserName(), R.drawable.fck_star);
        } else if (user.isRed()) {
            NoNullUtils.setTextViewDrawableRight(context, getUserName(), R.drawable.fck_red);
        } else {
            NoNullUtils.removeTextViewDrawable(getUserName());
        }


        //schoolName
        NoNullUtils.setText(getSchoolName(), TimeUtils.getHourTime(user.getVisitTime()));

        //按钮
        final int relation = user.getRelation();
        // addDelBean and this local list are built on each bind and captured by the click
        // listener, so a tap acts on the user bound to the row at that moment. The local list
        // shadows the field and holds only this user's id.
        final AddDelBean addDelBean = new AddDelBean();
        List<String> list = new ArrayList<>();
        list.add(user.getUserId());
        // The current user gets no follow button on their own entry. If Constant.userId is null,
        // no row counts as self.
        boolean isSelf = Constant.userId != null && Constant.userId.equals(user.getUserId());
        if (isSelf) {
            NoNullUtils.setVisible(getState(), false);
        } else {
            NoNullUtils.setVisible(getState(), true);
            // Relation 3 ("mutual follow") and 1 ("following") both render as grey plain text and
            // turn the tap into a delete request. Any other value shows the yellow "follow" button
            // and makes the tap an add request.
            if (3 == relation) {
                NoNullUtils.setText(getState(), "相互关注");
                NoNullUtils.setTextColor(getState(), context.getResources().getColor(R.color.color_999999));
                NoNullUtils.setBackground(getState(), 0);
                NoNullUtils.setPadding(getState(), dp10Px, dp10Px, 0, dp10Px);
                addDelBean.setDel(list);
            } else if (1 == relation) {
                NoNullUtils.setText(getState(), "已关注");
                NoNullUtils.setTextColor(getState(), context.getResources().getColor(R.color.color_999999));
                NoNullUtils.setBackground(getState(), 0);
                NoNullUtils.setPadding(getState(), dp10Px, dp10Px, 0, dp10Px);
                addDelBean.setDel(list);
            } else {
                NoNullUtils.setText(getState(), "关注");
                NoNullUtils.setTextColor(getState(), context.getResources().getColor(R.color.black));
                NoNullUtils.setBackground(getState(), R.drawable.btn_ffdc5b_e4b91c_bg);
                NoNullUtils.setPadding(getState(), dp15Px, dp10Px / 2, dp15Px, dp10Px / 2);
                addDelBean.setAdd(list);
            }
        }

        NoNullUtils.setOnClickListener(getState(), new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                UserCenterDs.onFollow(addDelBean, new RequestListner<FollowResult>(FollowResult.class) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        if (followListener != null) {
                            // The relation passed here is the value captured at bind time, before
                            // the request has changed anything.
                            followListener.onStart(relation);
                        }
                    }

                    @Override
                    public void onEnd(ResultMessage messag) {
                        // A failure is reported to the listener before the base class handles the
                        // end of the request.
                        if (!messag.isSuccess()) {
                            if (followListener != null) {
                                followListener.onFailure(messag.getMessage());
                            }
                        }
                        super.onEnd(messag);
                    }

                    @Override
                    public boolean onSuccess(FollowResult followResult) throws Exception {
                        String userId = user.getUserId();
                        if (userId != null && followListener != null && followResult != null) {
                            // The result maps user ids to relation strings. Only a value for this
                            // row's user that parses as an int reaches onSucess, together with the
                            // position captured at bind time, so the caller can update that row.
                            Map<String, String> relation = followResult.getRelation();
                            if (relation != null) {
                                String share = relation.get(userId);
                                if (NumberUtils.isInt(share)) {
                                    followListener.onSucess(position, Integer.valueOf(share));
                                }
                            }
                        }
                        return super.onSuccess(followResult);
                    }
                });

            }
        });


    }

    /**
     * The header text is set even when the header is hidden. It reads 今天 for today; otherwise
     * setDate formats the date with theYear for this year and otherYear for earlier years. The
     * header is hidden when both times fall on the same day, so in a run of same-day visits only
     * the first row shows it.
     */
    public void setTime(long lastTime, long currentTime) {
        TextView time = getTime();
        if (TimeUtils.isSameDayByMs(lastTime, currentTime)) {
            NoNullUtils.setVisible(time, false);
        } else {
            NoNullUtils.setVisible(time, true);
        }
        if (TimeUtils.isToday(currentTime)) {
            NoNullUtils.setText(time, "今天");
        } else if (TimeUtils.isThisYear(currentTime)) {
            setDate(time, TimeUtils.getUcTime(currentTime, theYear), "日");
        } else {
            setDate(time, TimeUtils.getUcTime(currentTime, otherYear), "年");
        }
    }

    /**
     * Styles s in two parts, split just after the first occurrence of fliter: the prefix is bold,
     * 16sp and color_333333, and the rest is 12sp and color_666666. If 日 sits at index 2, start is
     * 3, so characters 0 to 2 form the prefix. If fliter is absent, indexOf gives -1 and start
     * becomes 0, so the whole string takes the smaller grey style. If fliter is the last
     * character, or s is empty, the text is cleared.
     */
    public void setDate(TextView t, String s, String fliter) {
        if (s != null && fliter != null) {
            int indexOf = s.indexOf(fliter);
            int start = indexOf + 1;
            int end = s.length();
            if (start < end) {
                SpannableString str = new SpannableString(s);
                str.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_333333)),
                        0, start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                str.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_666666)),
                        start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                str.setSpan(new AbsoluteSizeSpan(DisplayUtils.sp2px(16)), 0, start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                str.setSpan(new AbsoluteSizeSpan(DisplayUtils.sp2px(12)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                str.setSpan(new StyleSpan(Typeface.BOLD), 0, start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                NoNullUtils.setTextSpannableString(t, str);
            } else {
                NoNullUtils.setText(t, null);
            }
        } else {
            NoNullUtils.setText(t, null);
        }
    }

    /**
     * Returns null for a negative position, a null list or a position past the end; bindData
     * treats that as "hide the header".
     */
    private UserBean3 getItem(int position) {
        if (position > -1) {
            if (list != null) {
                if (list.size() > position) {
                    return list.get(position);
                }
            }
        }
        return null;
    }

    /**
     * Each getter looks up its view once and caches it. It looks again only when isNeedNew reports
     * that the cached reference needs renewing.
     */
    public TextView getTime() {
        if (isNeedNew(time)) {
            time = (TextView) findViewById(R.id.uc_visitor_list_time);
        }
        return time;
    }

    public View getTopDivder() {
        if (isNeedNew(topDivder)) {
            topDivder = findViewById(R.id.user_list_item_top);
        }
        return topDivder;
    }

    public CircleImageView getAvatar() {
        if (isNeedNew(avatar)) {
            avatar = (CircleImageView) findViewById(R.id.user_list_item_img);
        }
        return avatar;
    }

    public TextView getState() {
        if (isNeedNew(state)) {
            state = (TextView) findViewById(R.id.user_list_item_state);
        }
        return state;
    }

    public TextView getUserName() {
        if (isNeedNew(userName)) {
            userName = (TextView) findViewById(R.id.user_list_item_name);
        }
        return userName;
    }

    public TextView getSchoolName() {
        if (isNeedNew(schoolName)) {
            schoolName = (TextView) findViewById(R.id.user_list_item_school);
        }
        return schoolName;
    }

    public View getBottomDivider() {
        if (isNeedNew(bottomDivider)) {
            bottomDivider = findViewById(R.id.user_list_item_bottom);
        }
        return bottomDivider;
    }


}
