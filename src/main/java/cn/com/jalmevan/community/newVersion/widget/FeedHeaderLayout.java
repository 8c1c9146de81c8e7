/*
 * Renders the author row above a feed item: the avatar, name, VIP image and level badge, school
 * with a verified mark, time, pin and notice flags, audit status and an optional more button.
 * initView inflates the layout once and caches its child views. Each setter then calls
 * bindFeedBean to fill those views from a FeedBean, and setFeedBeanLongContent also wires the more
 * button to a management popup. bindFeedBean shows or hides each optional view in both branches,
 * so a rebind replaces what the previous item left. The avatar click sends the user to login, a
 * video channel page or the author's profile, and it reads interceptAvatarClick at the moment of
 * the tap.
 */
package cn.com.jalmevan.community.newVersion.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.community.newVersion.base.vm.contract.FeedActionContract;
import cn.com.jalmevan.community.newVersion.base.vm.contract.FeedMainContract;
import cn.com.jalmevan.community.newVersion.model.FeedBean;
import cn.com.jalmevan.community.newVersion.model.FeedUserBean;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.widget.CircleImageView;

/**
 * 头部
 */

public class FeedHeaderLayout extends LinearLayout {
    private CircleImageView userAvatarIV;
    private TextView userNameTV;
    private ImageView userVipTagIV;
    private TextView userVipTagTV;
    private ImageView tagClickTV;
    private TextView schoolTV;
    private TextView schoolAuthTV;
    private TextView timeTV;
    private ImageView moreIV;

    private TextView aduitStatusTV;

    private ImageView topFlagTV;
    private ImageView noticeFlagTV;


    public FeedHeaderLayout(Context context) {
        super(context);
        initView(context);
    }

    public FeedHeaderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public FeedHeaderLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.community_base_user_layout, this, true);
        setGravity(Gravity.CENTER_VERTICAL);

        userAvatarIV = (CircleImageView) findViewById(R.id.userAvatarIV);
        userVipTagIV = (ImageView) findViewById(R.id.userVipTagIV);

        userNameTV = (TextView) findViewById(R.id.userNameTV);
        userVipTagTV = (TextView) findViewById(R.id.userVipTagTV);
        tagClickTV = (ImageView) findViewById(R.id.tagClickTV);
        moreIV = (ImageView) findViewById(R.id.moreIV);
        schoolTV = (TextView) findViewById(R.id.schoolTV);
        schoolAuthTV = (TextView) findViewById(R.id.tv_school_auth);
        timeTV = (TextView) findViewById(R.id.timeTV);
        aduitStatusTV = (TextView) findViewById(R.id.tv_audit_status);

        topFlagTV = (ImageView) findViewById(R.id.iv_top_flag);
        noticeFlagTV = (ImageView) findViewById(R.id.iv_notice_flag);

        // Hidden by default; only setFeedBeanLongContent can show it.
        moreIV.setVisibility(GONE);

    }

    public void setAdminFeedBean(int position, FeedBean feedBean, FeedMainContract.IPresenter iPresenter) {
        bindFeedBean(position, feedBean);
    }

    public void setFeedBean(int position, FeedBean feedBean, final FeedActionContract.IPresenter iPresenter) {
        bindFeedBean(position, feedBean);
    }

    public void setFeedBeanLongContent(final int position, final FeedBean feedBean, final FeedActionContract.IPresenter iPresenter) {
        bindFeedBean(position, feedBean);

        // The more button appears only for posts and forwards, and only when a presenter exists to
        // handle the popup's actions.
        if (feedBean.getFeedType() == FeedBean.FEED_TYPE_POST || feedBean.getFeedType() == FeedBean.FEED_TYPE_FORWARD) {
            if (iPresenter != null) {
                moreIV.setVisibility(VISIBLE);
            } else {
                moreIV.setVisibility(GONE);
            }
        } else {
            moreIV.setVisibility(GONE);
        }

        // The listener is replaced on each bind, so it always uses the current position and
        // feedBean.
        moreIV.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(final View v) {
                if (iPresenter != null) {
                    // isMine is true only when the author's id equals the logged-in
                    // Constant.userId; anonymous posts are forced to false so the popup treats
                    // them as someone else's.
                    boolean isMine=false;
                    if (feedBean.getUser() != null && feedBean.getUser().getUserId() != null && feedBean.getUser().getUserId().equals(Constant.userId)) {
                        isMine=true;
                    }
                    if (feedBean.getSubFeedType() == FeedBean.SUB_FEED_TYPE_ANONYMITY) {
                        isMine = false;
                    }
                    FeedManagerPop.getInstance(FeedHeaderLayout.this.getContext(), iPresenter)
                            .showAsDropDown(v, feedBean.getId(), position, isMine);
                }
            }
        });
    }

    private void bindFeedBean(final int position, final FeedBean feedBean) {
        final FeedUserBean feedUserBean = feedBean.getUser();
        // Without a user nothing is bound, so every view keeps whatever the previous bind or
        // initView left in it.
        if (feedUserBean == null) {
            return;
        }

        NoNullUtils.setVisible(topFlagTV, feedBean.getTopFlag() > 0);
        NoNullUtils.setVisible(noticeFlagTV, feedBean.getNoticeFlag() > 0);

        LoadImgUtils.loadCommunityAvatar(userAvatarIV, feedUserBean.getAvatar());


        userAvatarIV.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(final View v) {
                // The order of checks matters: logged-out users always go to login, anonymous
                // posts never open a profile, and the video channel redirect runs before the
                // profile jump.
                if (!Constant.isLogin) {
                    JumpUtils.toLoginActivity(getContext());
                } else {
                    if (feedBean.getSubFeedType() == FeedBean.SUB_FEED_TYPE_ANONYMITY) {
                        return;
                    }
                    // Only when interception is enabled and the feed's channel has type 3 does the
                    // tap open that channel instead of the author's profile.
                    if (isInterceptAvatarClick() && feedBean.getChannelInfo() != null && feedBean.getChannelInfo().getType() == 3) {
                        // getContext() must be an Activity here, otherwise the cast fails.
                        JumpUtils.toBbsVideoChannelMainFragment((Activity) getContext(), String.valueOf(feedBean.getChannelInfo().getChannelId()));
                        return;
                    }

                    if (feedBean.getFeedType() == FeedBean.FEED_TYPE_POST
                            || feedBean.getFeedType() == FeedBean.FEED_TYPE_COMMENT
                            || feedBean.getFeedType() == FeedBean.FEED_TYPE_TOPIC
                            || feedBean.getFeedType() == FeedBean.FEED_TYPE_FORWARD) {
                        JumpUtils.toOtherUserCenterActivity111((Activity) getContext(), feedUserBean.getUserId(), feedUserBean.getName());
                    }
                }
            }
        });

        // getUserVipImage holds a drawable resource id; a value of 0 or less hides the image.
        if (feedUserBean.getUserVipImage() > 0) {
            userVipTagIV.setImageResource(feedUserBean.getUserVipImage());
            NoNullUtils.setVisible(userVipTagIV, true);
        } else {
            NoNullUtils.setVisible(userVipTagIV, false);
        }
        if (!NoNullUtils.isEmpty(feedUserBean.getLevelName())) {
            // The badge background is a rounded rectangle in the user's colour with radius 8. If
            // the colour string cannot be parsed, getDrawableByColor returns null and the badge
            // gets no background.
            userVipTagTV.setBackgroundDrawable(getDrawableByColor(feedUserBean.getColor(), 8));
            userVipTagTV.setText(feedUserBean.getLevelName());
            userVipTagTV.setVisibility(View.VISIBLE);
        } else {
            userVipTagTV.setVisibility(View.GONE);
        }

        NoNullUtils.setText(userNameTV, feedUserBean.getName());
        if (NoNullUtils.isEmpty(feedUserBean.getEntityName())) {
            schoolTV.setVisibility(GONE);
            schoolAuthTV.setVisibility(GONE);
        } else {
            schoolTV.setVisibility(VISIBLE);
            schoolTV.setText(feedUserBean.getEntityName());

            if (!TextUtils.isEmpty(feedUserBean.getEntityName())) {
                // The verified tag is shown only when reviewStatus is 1.
                if (feedUserBean.getReviewStatus() == 1) {
                    schoolAuthTV.setText("已认证");
                    schoolAuthTV.setVisibility(VISIBLE);
                } else {
                    schoolAuthTV.setVisibility(GONE);
                }
            } else {
                schoolAuthTV.setVisibility(GONE);
            }
        }

        NoNullUtils.setText(timeTV, feedBean.showTimeFormat2022());

        // Status 2 shows a red rejected label, status 3 shows a blue under-review label, and any
        // other value hides the label.
        if (feedBean.getAuditStatus() == 2) {
            aduitStatusTV.setText("审核未通过");
            aduitStatusTV.setBackgroundColor(Color.parseColor("#FFFDDEDE"));
            aduitStatusTV.setTextColor(Color.parseColor("#FFD51A2A"));
            NoNullUtils.setVisible(aduitStatusTV, true);
        } else if (feedBean.getAuditStatus() == 3) {
            aduitStatusTV.setText("内容审核中");
            aduitStatusTV.setBackgroundColor(Color.parseColor("#FFDEEDFD"));
            aduitStatusTV.setTextColor(Color.parseColor("#FF6D8DB6"));
            NoNullUtils.setVisible(aduitStatusTV, true);
        } else {
            NoNullUtils.setVisible(aduitStatusTV, false);
        }

    }


    private boolean interceptAvatarClick;

    public boolean isInterceptAvatarClick() {
        return interceptAvatarClick;
    }

    public void setInterceptAvatarClick(final boolean interceptAvatarClick) {
        this.interceptAvatarClick = interceptAvatarClick;
    }


    /**
     * 获取图形
     *
     * @param color   颜色
     * @param corners 圆角
     */
    public static Drawable getDrawableByColor(String color, int corners) {
        // Color.parseColor throws on a string it cannot parse, and any exception here yields null
        // instead of a crash. All eight radii are equal, so each of the four corners is rounded
        // alike on both axes; the bounds are fixed at 50 by 50.
        try {
            float radius = corners;

            float[] rids = {radius, radius, radius, radius, radius, radius, radius, radius};
            ShapeDrawable drawable = new ShapeDrawable(new RoundRectShape(rids, null, null));
            drawable.getPaint().setColor(Color.parseColor(color));
            Rect rect = new Rect();
            rect.left = 0;
            rect.top = 0;
            rect.right = 50;
            rect.bottom = 50;
            drawable.setBounds(rect);
            return drawable;
        } catch (Exception e) {
            return null;
        }

    }

}
