/*
 * Header row for a post, activity or user. It inflates an avatar, name, school, time, tag icon, a
 * more button, a follow label and an ad label, and binds them from an IUserBean, a PostInfoBean or
 * a UserBean3. Taps on the more button and the ad label go to this view's onClick, which forwards
 * them to listeners set with setMoreClick and setAdClick. The user id kept in uid is shared
 * between the binders and the avatar tap handler. The more button's visibility follows isAdmin
 * unless setAdAction hides it.
 */
package cn.com.jalmevan.community.widget;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.community.model.activities.ActivityInfoBean;
import cn.com.jalmevan.community.model.bbs.PostInfoBean;
import cn.com.jalmevan.usercenter.model.user.UserBean3;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.widget.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class UserLayout extends LinearLayout implements View.OnClickListener {
    private CircleImageView civUserHead;
    private TextView tvTime, tvUserName, tvSchoolName;
    private ImageButton ivMore;
    /**
     * Forwarded from onClick; either may be null, in which case the tap is ignored.
     */
    private View.OnClickListener moreClick,adClick;
    private boolean isAdmin;
    /**
     * Set by each bind; an empty value makes the avatar tap open nothing.
     */
    private String uid;
    private ImageView ivTag;
    private TextView tvFollow;
    private TextView adTv;

    public UserLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public UserLayout(Context context) {
        super(context);
        initView(context);
    }

    private void initView(final Context context) {
        LayoutInflater.from(context).inflate(R.layout.bbs_view_user, this,
                true);
        setGravity(Gravity.CENTER_VERTICAL);
        ivTag = findViewById(R.id.ivTag);
        civUserHead = findViewById(R.id.civViewUserHead);
        tvUserName = findViewById(R.id.tvViewUserName);
        tvSchoolName = findViewById(R.id.tvViewSchoolName);
        tvTime = findViewById(R.id.tvViewTime);
        ivMore = findViewById(R.id.ivViewMore);
        ivMore.setOnClickListener(this);
        // isAdmin is still false while the constructor runs, so the more button starts hidden
        // until setIsAdmin(true).
        NoNullUtils.setVisible(ivMore, isAdmin);
        tvFollow = findViewById(R.id.tvFollow);
        adTv = findViewById(R.id.adTv);
        adTv.setOnClickListener(this);
    }

    public <T extends IUserBean> void setUserData(final T userData) {
        if (userData != null) {
            uid = userData.getUserId();
            // A new listener replaces the old one on each bind, so a recycled row always opens the
            // profile of the data bound last.
            civUserHead.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Activity items whose head style is 1 and that carry a head-style-1 bean open
                    // a club page using their jump channel and club ids. Every other case opens
                    // the user center for uid, built from the name and school.
                    if(userData instanceof ActivityInfoBean){
                        ActivityInfoBean bean= (ActivityInfoBean) userData;
                        if(bean.getHeadStyle() == 1&&bean.getHeadStyle1Bean()!=null){
                            //跳社团
                            JumpUtils.toClubMainActivity((Activity) getContext(),bean.getJumpChannelId(),bean.getJumpClubId());
                        }else {
                            if (!TextUtils.isEmpty(uid)) {
                                UserBean3 userBean3 = new UserBean3();
                                userBean3.setUserId(uid);
                                userBean3.setName(userData.getName());
                                userBean3.setEntityName(userData.getSchoolName());
                                // getContext() is cast to Activity, so this view must live in an
                                // Activity context or the tap throws ClassCastException.
                                JumpUtils.toOtherUserCenterActivity111((Activity) getContext(), userBean3);
                            }
                        }
                    }
                    else {
                        if (!TextUtils.isEmpty(uid)) {
                            UserBean3 userBean3 = new UserBean3();
                            userBean3.setUserId(uid);
                            userBean3.setName(userData.getName());
                            userBean3.setEntityName(userData.getSchoolName());
                            JumpUtils.toOtherUserCenterActivity111((Activity) getContext(), userBean3);
                        }
                    }

                }
            });
            LoadImgUtils.loadAvatar(civUserHead, userData.getAvatar(), uid);
            tvUserName.setText(userData.getName());
            String schoolName = userData.getSchoolName();
            // An empty or null school name shows the fallback text. The school view is made
            // visible again because setAdData may have hidden it on a recycled row.
            tvSchoolName.setText(TextUtils.isEmpty(schoolName) ? "未知学校" : schoolName);
            tvSchoolName.setVisibility(VISIBLE);
            tvTime.setText(userData.getCreateTime());
            // A tag id of 0 means no tag; any other value is used directly as the image resource
            // id.
            if(userData.getTagId() == 0) {
                NoNullUtils.setVisible(ivTag, false);
            }
            else {
                NoNullUtils.setVisible(ivTag, true);
                NoNullUtils.setImageResource(ivTag, userData.getTagId());

            }
        } else {
            // With null data only uid is cleared, and the texts and images from the previous bind
            // stay on screen.
            uid = "";
        }
    }

    public void setAdData(final PostInfoBean userData) {
        if (userData != null) {
            uid = userData.getUserId();
            // Ad rows clear the avatar listener so a tap handler set by an earlier setUserData
            // bind no longer fires.
            civUserHead.setOnClickListener(null);
            LoadImgUtils.loadAvatar(civUserHead, userData.getAvatar(), uid);
            tvUserName.setText(userData.getName());
            // The school is blanked and hidden here; setUserData shows it again.
            tvSchoolName.setText("");
            tvSchoolName.setVisibility(GONE);
            tvTime.setText(userData.getCreateTime());
            if(userData.getTagId() == 0) {
                NoNullUtils.setVisible(ivTag, false);
            }
            else {
                NoNullUtils.setVisible(ivTag, true);
                NoNullUtils.setImageResource(ivTag, userData.getTagId());

            }
        } else {
            uid = "";
        }
    }


    public void setUserOrAdData(PostInfoBean bean) {
        // Type 15 posts are drawn as ads; every other type goes through the normal user binding.
        if (bean.getType() == 15) {
            setAdData(bean);
        } else {
            setUserData(bean);
        }

    }

    public void setIvMoreVisibility(int visibility) {
        ivMore.setVisibility(visibility);
    }

    public void setUserBean3(final UserBean3 userData) {

        // Shown first, then hidden again in the default case for any relation other than 0 or 2,
        // so every call resets the label.
        tvFollow.setVisibility(VISIBLE);
        // 0 and 2: not followed yet
        switch (userData.getRelation()) {
            case 0:
            case 2:
                tvFollow.setText("+关注");
                break;
            default:
                tvFollow.setVisibility(GONE);
                break;
        }
    }


    public void setIsAdmin(boolean isAdmin) {
        this.isAdmin = isAdmin;
        NoNullUtils.setVisible(ivMore, isAdmin);
    }

    public void setAdAction(boolean isAd){
        if(isAd){
            // Ads hide the more button. Turning ad mode off does not bring it back, so call
            // setIsAdmin to restore it.
            NoNullUtils.setVisible(ivMore, false);
            NoNullUtils.setVisible(adTv, true);
        }else {
            NoNullUtils.setVisible(adTv, false);
            // Because adClick is cleared, switching back to ad mode needs setAdClick again before
            // the label responds.
            adClick = null;
        }
    }

    /**
     * 自己的添加到上面
     */
    @Override
    public void onClick(View v) {
        // Only ivMore and adTv register this view as their listener, so each tap matches at most
        // one of the two switches.
        switch (v.getId()) {
            case R.id.ivViewMore:
                if (moreClick != null) {
                    moreClick.onClick(v);
                }
                break;
        }
        switch (v.getId()) {
            case R.id.adTv:
                if (adClick != null) {
                    adClick.onClick(v);
                }
                break;
        }
    }

    public void setMoreClick(OnClickListener moreClick) {
        this.moreClick = moreClick;
    }

    public void setAdClick(OnClickListener adClick) {
        this.adClick = adClick;
    }

    public void setFollowClick(OnClickListener followClick) {
        // Unlike the more and ad buttons, the follow listener is set straight on the label rather
        // than routed through onClick.
        tvFollow.setOnClickListener(followClick);
    }

    List<Item> getItems() {
        // Items built here carry only a title, so their icon stays 0.
        List<Item> list = new ArrayList<>();
        list.add(new Item("置顶"));
        list.add(new Item("加精"));
        return list;
    }

    /**
     * Minimal IListDialogBean row for BbsListDialog, where the icon is a drawable resource id.
     */
    class Item implements IListDialogBean {
        private int icon;
        private String title;

        @Override
        public int getIcon() {
            return icon;
        }

        @Override
        public String getTitle() {
            return title;
        }

        public Item(String title) {
            this.title = title;
        }

        public Item(int icon, String title) {
            this.icon = icon;
            this.title = title;
        }
    }

    public void hideTime() {
        // Only hides the time; nothing in this class shows it again.
        NoNullUtils.setVisible(tvTime, false);
    }
}
