/*
 * Binds one activity entry in a list: bindData hides the whole item when the bean has no
 * ActivityInfoBean, otherwise fills the avatar and name, level badge, content, place, time,
 * headcount, status button, cover image and report buttons. Each view is found through a getter
 * that calls findViewById only when isNeedNew says the cached reference must be looked up again,
 * so the first bind fills the cache. setTime is a separate call that shows a date bar only when
 * this item falls on a different day from the one before it. Because bindData may hide that bar,
 * whichever of the two runs last decides whether it shows. The flags isAdmin, isShowTag, isJuBao
 * and the moreClick and onJuBaoPostLisentner callbacks are inherited from UserHeadHolder.
 */
package cn.com.jalmevan.community.vp.holder;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.community.model.activities.ActivityInfoBean;
import cn.com.jalmevan.community.vp.activities.JoinActivityUtil;
import cn.com.jalmevan.community.widget.IUserBean;
import cn.com.jalmevan.community.widget.UserLayout;
import cn.com.jalmevan.mvp.IBaseView;
import cn.com.jalmevan.usercenter.model.user.UserBean3;
import cn.com.jalmevan.utils.DisplayUtils;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.utils.NumberUtils;
import cn.com.jalmevan.utils.TimeUtils;

import java.text.SimpleDateFormat;

/**
 * T only needs to supply getActivityInfoBean(); every other value shown comes from that
 * ActivityInfoBean.
 */
public class ActivityHolder<T extends IActivityBean> extends UserHeadHolder<T> {
    private TextView tvSmallDate;
    private TextView tvContent;
    private TextView tvLocation;
    private TextView tvTime;
    private TextView tvPeople;
    private UserLayout userLayout;
    private Button action;
    //只对校园开放
    private ImageView IvOnlySchool;
    //只对会员开放
    private ImageView IvOnlyClub;
    private ImageView img;

    private LinearLayout llDate;
    //举报相关
    private Button btnIgon;
    private Button btnDelete;
    private RecyclerView rvCommemt;
    private ImageView moreIV;
    private ImageView avatarIV;
    private TextView uesrNameTV;
    /*活动是否结束*/
    private TextView activityEndTV;
    /**
     * When false, every bindData call hides llDate whatever setTime decided.
     */
    private boolean isShowDate = false;

    private Context context;
    private IBaseView baseView;
    private JoinActivityUtil.OnJoinSuccessLisentner onJoinSuccessLisentner;

    /**
     * Same as the five-argument constructor with isShowDate false, so the date bar is hidden on
     * every bind.
     */
    public ActivityHolder(Context context, View itemView, IBaseView baseView, JoinActivityUtil.OnJoinSuccessLisentner onJoinSuccessLisentner) {
        this(context, itemView, baseView, onJoinSuccessLisentner, false);
    }

    public ActivityHolder(Context context, View itemView, IBaseView baseView, JoinActivityUtil.OnJoinSuccessLisentner onJoinSuccessLisentner, boolean isShowDate) {
        super(itemView);
        this.context = context;
        this.baseView = baseView;
        this.onJoinSuccessLisentner = onJoinSuccessLisentner;
        this.isShowDate = isShowDate;
    }


    /**
     * prePostTime is the time of the preceding entry; the bar shows only when it is on another day
     * than currentTime. The label depends on currentTime alone: today gives "今天", a date in this
     * year uses theYear split after "日", and older dates use otherYear split after "年".
     */
    public void setTime(long prePostTime, long currentTime) {
        TextView smallDate = getTvSmallDate();

        if (TimeUtils.isSameDayByMs(prePostTime, currentTime)) {
            NoNullUtils.setVisible(getLlDate(), false);
        } else {
            NoNullUtils.setVisible(getLlDate(), true);
        }
        if (TimeUtils.isToday(currentTime)) {
            NoNullUtils.setText(smallDate, "今天");
        } else if (TimeUtils.isThisYear(currentTime)) {
            setDate(smallDate, TimeUtils.getUcTime(currentTime, theYear), "日");
        } else {
            setDate(smallDate, TimeUtils.getUcTime(currentTime, otherYear), "年");
        }
    }

    /**
     * Per-holder formatters; they are field initialisers, so they are ready before setTime can be
     * called even though they are declared after it.
     */
    private SimpleDateFormat theYear = new SimpleDateFormat("dd日 MM月");
    private SimpleDateFormat otherYear = new SimpleDateFormat("yy年 MM月dd日");

    /**
     * Splits time after the first occurrence of filtor and styles the part up to and including it
     * as bold 16sp dark text and the rest as 12sp lighter text. With theYear the day part "dd日" is
     * emphasised and " MM月" is the small part; with otherYear it is "yy年" and " MM月dd日". A null
     * time or filtor clears the text.
     */
    public void setDate(TextView textView, String time, String filtor) {
        if (time == null || filtor == null) {
            NoNullUtils.setText(textView, null);
            return;
        }

        int index = time.indexOf(filtor);
        int length = time.length();

        // filtor is one character, so index + 1 is the end of the first part. If filtor is
        // missing, indexOf gives -1, index becomes 0 and the whole string gets the second style.
        index = index + 1;

        // When filtor is the last character there is no second part, and the text is cleared
        // instead of being shown half-styled.
        if (index >= length) {
            NoNullUtils.setText(textView, null);
            return;
        }

        SpannableString ss = new SpannableString(time);
        // Colours, sizes and bold use the same split point, so the first part is always dark,
        // large and bold together.
        ss.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_333333)), 0, index, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_666666)), index, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new AbsoluteSizeSpan(DisplayUtils.sp2px(16)), 0, index, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new AbsoluteSizeSpan(DisplayUtils.sp2px(12)), index, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new StyleSpan(Typeface.BOLD), 0, index, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        NoNullUtils.setTextSpannableString(textView, ss);
    }

    /**
     * position is final so the click listeners made here report the position of this bind.
     */
    @Override
    protected void bindData(final int position, T bean) {
        ActivityInfoBean dataBean = bean.getActivityInfoBean();
        NoNullUtils.setVisible(itemView, dataBean != null);
        if (dataBean == null) {
            return;
        }
        // The UserLayout is hidden but still gets the admin flag, more-click and data; the header
        // the user sees is the avatar and name filled by setUserData.
        getUserLayout().setVisibility(View.GONE);
        getUserLayout().setIsAdmin(isAdmin);
        getUserLayout().setMoreClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (moreClick != null) {
                    moreClick.onMoreClick(position);
                }
            }

        });
        getUserLayout().setUserData(dataBean);
        setUserData(dataBean);
        // Only admins see the more icon; its listener is set either way, so it only matters once
        // it is visible.
        if (isAdmin) {
            setVisable(getMoreIV(), true);
        } else {
            setVisable(getMoreIV(), false);
        }
        getMoreIV().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (moreClick != null) {
                    moreClick.onMoreClick(position);
                }
            }
        });

        // Only hides the bar; when isShowDate is true its visibility is left to setTime.
        if (!isShowDate) {
            getLlDate().setVisibility(View.GONE);
        }

        // Only levels 1 and 2 show a badge; both badges are hidden first.
        NoNullUtils.setVisible(getIvSchool(), false);
        NoNullUtils.setVisible(getIvClub(), false);
        // Level is checked for null first because the switch unboxes it and would throw on null.
        if (dataBean.getLevel() != null) {
            switch (dataBean.getLevel()) {
                //校园
                case 1:
                    NoNullUtils.setVisible(getIvSchool(), true);
                    break;
                //会员
                case 2:
                    NoNullUtils.setVisible(getIvClub(), true);
                    break;
            }
        }
        //TODO:举报内容为什么使用title？
        getTvContent().setText(isShowTag ? dataBean.getCstContent() : dataBean.getTitle());
        // Place, time and headcount go through the inherited setText helper; the count is
        // formatted by NumberUtils and followed by "人".
        setText(getTvLocation(), dataBean.getAddr());
        setText(getTvTime(), dataBean.getStartEndTime());
        setText(getTvPeople(), NumberUtils.getFormatNumber(dataBean.getTotalNumber()) + "人");
        // Status 0 and 1 show the button with different backgrounds, 2 shows the "ended" label in
        // its place, and any other value shows neither.
        int actStatus = dataBean.getStatus();
        // The button is disabled for every status, so here it only shows state and never joins.
        getAction().setEnabled(false);
        if (actStatus == 0) {
            setVisable(getAction(), true);
            setVisable(getActivityEndTV(), false);
            getAction().setBackgroundResource(R.drawable.icon_activity_palying);
        } else if (actStatus == 1) {
            setVisable(getAction(), true);
            setVisable(getActivityEndTV(), false);
            getAction().setBackgroundResource(R.drawable.club_icon_activity_join);
        } else if (actStatus == 2) {
            setVisable(getActivityEndTV(), true);
            setVisable(getAction(), false);
        } else {
            setVisable(getAction(), false);
            setVisable(getActivityEndTV(), false);
        }

        LoadImgUtils.loadImgBig(getImg(), dataBean.getActivityIcon());

        // The report bar shows only when isJuBao is set; listeners are attached only in that case,
        // so a recycled holder keeps older listeners behind a hidden bar.
        NoNullUtils.setVisible(getLlJubaoAction(), isJuBao);
        if (isJuBao) {
            NoNullUtils.setOnClickListener(getBtnIgon(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both report buttons pass the bound position to the same callback, which may
                    // be null.
                    if (onJuBaoPostLisentner != null) {
                        onJuBaoPostLisentner.onIgon(position);
                    }
                }
            });

            NoNullUtils.setOnClickListener(getBtnDelete(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onJuBaoPostLisentner != null) {
                        onJuBaoPostLisentner.onDelete(position);
                    }
                }
            });
        }
    }


    /**
     * Every getter below follows this pattern: reuse the cached view unless isNeedNew asks for a
     * fresh lookup in itemView.
     */
    public LinearLayout getLlDate() {
        if (isNeedNew(llDate)) {
            llDate = (LinearLayout) findViewById(R.id.llDate);
        }
        return llDate;
    }

    public TextView getTvSmallDate() {
        if (isNeedNew(tvSmallDate)) {
            tvSmallDate = (TextView) findViewById(R.id.tvSmallDate);
        }
        return tvSmallDate;
    }

    public TextView getTvContent() {
        if (isNeedNew(tvContent)) {
            tvContent = (TextView) findViewById(R.id.tvContent);
        }
        return tvContent;
    }

    public TextView getTvLocation() {
        if (isNeedNew(tvLocation)) {
            tvLocation = (TextView) findViewById(R.id.tvLocation);
        }
        return tvLocation;
    }

    public TextView getTvTime() {
        if (isNeedNew(tvTime)) {
            tvTime = (TextView) findViewById(R.id.tvTime);
        }
        return tvTime;
    }

    public TextView getTvPeople() {
        if (isNeedNew(tvPeople)) {
            tvPeople = (TextView) findViewById(R.id.tvPeople);
        }
        return tvPeople;
    }

    public UserLayout getUserLayout() {
        if (isNeedNew(userLayout)) {
            userLayout = (UserLayout) findViewById(R.id.userLayout);
        }
        return userLayout;
    }

    public Button getAction() {
        if (isNeedNew(action)) {
            action = (Button) findViewById(R.id.action);
        }
        return action;
    }

    public ImageView getIvSchool() {
        if (isNeedNew(IvOnlySchool)) {
            IvOnlySchool = (ImageView) findViewById(R.id.activity_only_scholl);
        }
        return IvOnlySchool;
    }

    public ImageView getIvClub() {
        if (isNeedNew(IvOnlyClub)) {
            IvOnlyClub = (ImageView) findViewById(R.id.activity_only_members);
        }
        return IvOnlyClub;
    }

    public ImageView getImg() {
        if (isNeedNew(img)) {
            img = (ImageView) findViewById(R.id.img);
        }
        return img;
    }

    public View getLlJubaoAction() {
        if (isNeedNew(llJubaoAction)) {
            llJubaoAction = findViewById(R.id.llJubaoAction);
        }
        return llJubaoAction;
    }

    /**
     * Cache for getLlJubaoAction, the bar holding the two report buttons.
     */
    private View llJubaoAction;

    public Button getBtnIgon() {
        if (isNeedNew(btnIgon)) {
            btnIgon = (Button) findViewById(R.id.btnIgon);
        }
        return btnIgon;
    }

    public Button getBtnDelete() {
        if (isNeedNew(btnDelete)) {
            btnDelete = (Button) findViewById(R.id.btnDelete);
        }
        return btnDelete;
    }

    public RecyclerView getRvCommemt() {
        if (isNeedNew(rvCommemt)) {
            rvCommemt = (RecyclerView) findViewById(R.id.rvCommemt);
        }
        return rvCommemt;
    }

    public ImageView getMoreIV() {
        if (isNeedNew(moreIV)) {
            moreIV = (ImageView) findViewById(R.id.iv_more);
        }
        return moreIV;
    }

    public ImageView getAvatarIV() {
        if (isNeedNew(avatarIV)) {
            avatarIV = (ImageView) findViewById(R.id.iv_avatar);
        }
        return avatarIV;
    }

    public TextView getUesrNameTV() {
        if (isNeedNew(uesrNameTV)) {
            uesrNameTV = (TextView) findViewById(R.id.tv_user_name);
        }
        return uesrNameTV;
    }

    public TextView getActivityEndTV() {
        if (isNeedNew(activityEndTV)) {
            activityEndTV = (TextView) findViewById(R.id.tv_activity_end);
        }
        return activityEndTV;
    }


    /**
     * This T is the method's own type parameter and shadows the class's T. A null bean leaves
     * avatar and name unchanged.
     */
    public <T extends IUserBean> void setUserData(final T t) {
        if (t == null) {
            return;
        }
        // uid is read once here, so a click uses the id from this bind.
        final String uid = t.getUserId();
        getAvatarIV().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (t instanceof ActivityInfoBean) {
                    ActivityInfoBean activityInfoBean = (ActivityInfoBean) t;
                    //需要跳转到俱乐部主界面
                    if (activityInfoBean.getHeadStyle() == 1 && activityInfoBean.getHeadStyle1Bean() != null) {
                        JumpUtils.toClubMainActivity(baseView.getBaseActivity(), activityInfoBean.getJumpChannelId(), activityInfoBean.getJumpClubId());
                    } else {
                        // With no user id the click does nothing.
                        if (!TextUtils.isEmpty(uid)) {
                            UserBean3 userBean3 = new UserBean3();
                            userBean3.setUserId(uid);
                            userBean3.setName(t.getName());
                            userBean3.setEntityName(t.getSchoolName());
                            JumpUtils.toOtherUserCenterActivity111(baseView.getBaseActivity(), userBean3);
                        }
                    }
                } else {
                    if (!TextUtils.isEmpty(uid)) {
                        UserBean3 userBean3 = new UserBean3();
                        userBean3.setUserId(uid);
                        userBean3.setName(t.getName());
                        userBean3.setEntityName(t.getSchoolName());
                        JumpUtils.toOtherUserCenterActivity111(baseView.getBaseActivity(), userBean3);
                    }
                }
            }
        });
        // The avatar is loaded with uid as well as the image address.
        LoadImgUtils.loadAvatar(getAvatarIV(), t.getAvatar(), uid);
        getUesrNameTV().setText(t.getName());
    }

}
