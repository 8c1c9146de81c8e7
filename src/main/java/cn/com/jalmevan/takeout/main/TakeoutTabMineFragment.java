/*
 * Shows the takeout "mine" tab: it tints the system bar on create, then in initView hides the
 * inherited divider and top banner, wires the back, address, comment and complaint rows to
 * navigation helpers, and fills name, intro and avatar from the stored user profile.
 */
package cn.com.jalmevan.takeout.main;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.takeout.util.TakeoutJumpUtils;
import cn.com.jalmevan.usercenter.model.user.UserBean3;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.utils.UserInfoSettingUtils;
import cn.com.jalmevan.widget.CircleImageView;

public class TakeoutTabMineFragment extends BaseFragment {
    private CircleImageView mAvatarIV;
    private TextView mUserNameTV, tv_user_intro;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mActivity can be null here, so the bar colour is only set when a host activity is
        // already attached.
        if (mActivity != null) {
            mActivity.setSystemBar(false, true, Color.parseColor("#ffdf00"));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.takeout_fragment_tab_mine;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The divider and top banner are removed first, before the listeners are wired and the
        // profile is filled in.
        removeDivider();
        removeTopbanner();
        //返回
        findViewById(R.id.imgBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAll();
            }
        });
        //我的地址
        findViewById(R.id.tv_my_address).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the address list with the flag passed as false.
                TakeoutJumpUtils.toTakeoutAddressListFragment(mActivity, false);
            }
        });
        mUserNameTV = (TextView) findViewById(R.id.tv_user_name);
        mAvatarIV = (CircleImageView) findViewById(R.id.iv_user_avatar);
        tv_user_intro = (TextView) findViewById(R.id.tv_user_intro);
        //我的评论
        findViewById(R.id.tvComment).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TakeoutJumpUtils.toCommentDetailListFragment(mActivity);
            }
        });
        //投诉我的
        findViewById(R.id.tvComplain).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TakeoutJumpUtils.toTakeoutComplainListFragment(mActivity);
            }
        });
        // With no stored profile the three views keep whatever the layout gives them.
        UserBean3 userBean3 = UserInfoSettingUtils.getUserBean3();
        if (userBean3 != null) {
            NoNullUtils.setText(mUserNameTV, userBean3.getName());
            NoNullUtils.setText(tv_user_intro, userBean3.getEnounce());
            // The avatar is loaded with the user id as well as the avatar URL.
            LoadImgUtils.loadAvatar(mAvatarIV, userBean3.getAvatar(), userBean3.getUserId());
        }
    }
}
