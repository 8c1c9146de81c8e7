/*
 * Drives the finance home screen: a banner slider, entry tiles for several services and a user
 * header. Banners are requested when the view is created and again on pull-to-reload. The banner
 * result arrives in showBannerView, which ends the loading state and refreshes the header. The
 * header is built from Constant.isLogin and UserInfoSettingUtils. It is rebuilt after a successful
 * login result, and its clickability switches so that a logged-out tap leads to login. Tile clicks
 * either check login before opening a screen, open one directly, or show a toast.
 */
package cn.com.jalmevan.money;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.banner.BannerHelper;
import cn.com.jalmevan.banner.BannerType;
import cn.com.jalmevan.banner.IBannerView;
import cn.com.jalmevan.base.BasePullAnyViewFragment;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.env.UrlAddress;
import cn.com.jalmevan.model.banner.BannerBean;
import cn.com.jalmevan.model.user.UserBean;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.utils.UserInfoSettingUtils;
import cn.com.jalmevan.widget.CircleImageView;
import cn.com.jalmevan.widget.autoslideview.CstAutoSlideBaseView;
import cn.com.jalmevan.widget.autoslideview.CstComomSliderView;
import cn.com.jalmevan.widget.toast.AlyToast;

import java.util.List;

/**
 * Implementing IBannerView lets BannerHelper hand results back through showBannerView and reach
 * the slider through getSideBaseView.
 */
public class MoneyHomeFragment extends BasePullAnyViewFragment implements IBannerView, View.OnClickListener {

    private CstComomSliderView mSlideShowView;//首页轮播图

    private LinearLayout mPocketMoneyLayout;//生活费
    private LinearLayout mCashBorrowLayout;//拉卡拉借款
    private LinearLayout mLargeBorrowLayout;//俺有金大额信用借款
    private LinearLayout mMoneyInstalmentLayout;//爱分期
    private LinearLayout mProtectHallLayout;//守护基金
    private LinearLayout userInfoLayout;//个人信息layout
    private TextView userCreditScoreTV;//芝麻信用
    private TextView userNameTV;//用户昵称
    private CircleImageView userAvatarIV;//用户头像
    private BannerHelper<MoneyHomeFragment> bannerHelper;
    private ImageView mImgCloud;
    private ImageView mImgEarthtemple;
    private ImageView mImgBf;
    //标记
    private static final String REPLACE_HTML_TOKEN = "{LOGIN_TOKEN}";
    private static final String REPLACE_HTML_TARGET = "{JUMP_PAGE}";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // BannerHelper fetches banners and calls showBannerView with the
        // result.
        this.bannerHelper = new BannerHelper<>(this, BannerType.BANNER_TYPE_MONEY);
    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        setLeft(R.drawable.icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishFragment();
            }
        });
        setCenter("俺有金");
    }


    @Override
    protected int getLayoutById() {
        return R.layout.fragment_money_home_layout;
    }

    @Override
    protected void initView() {
        mSlideShowView = (CstComomSliderView) findViewById(R.id.slideshowview);
        mPocketMoneyLayout = (LinearLayout) findViewById(R.id.layout_money_pocket_money);
        mCashBorrowLayout = (LinearLayout) findViewById(R.id.layout_cash_borrow);
        mMoneyInstalmentLayout = (LinearLayout) findViewById(R.id.layout_money_instalment);
        mProtectHallLayout = (LinearLayout) findViewById(R.id.layout_protect_hall);
        mLargeBorrowLayout = (LinearLayout) findViewById(R.id.layout_large_borrow);
        userInfoLayout = (LinearLayout) findViewById(R.id.ll_user_info);
        userAvatarIV = (CircleImageView) findViewById(R.id.iv_user_avatar);
        userNameTV = (TextView) findViewById(R.id.tv_user_name);
        this.mImgCloud = (ImageView) findViewById(R.id.img_cloud);
        this.mImgEarthtemple = (ImageView) findViewById(R.id.img_earthtemple);
        this.mImgBf = (ImageView) findViewById(R.id.img_bf);
        userCreditScoreTV = (TextView) findViewById(R.id.tv_credit_score);
        mPocketMoneyLayout.setOnClickListener(this);
        mCashBorrowLayout.setOnClickListener(this);
        mMoneyInstalmentLayout.setOnClickListener(this);
        mLargeBorrowLayout.setOnClickListener(this);
        mProtectHallLayout.setOnClickListener(this);
        userInfoLayout.setOnClickListener(this);
        userCreditScoreTV.setOnClickListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initUserData();
        getBannerData();
    }


    /**
     * Shared by onViewCreated and onReloadData, so both paths fetch banners the same way.
     */
    private void getBannerData() {
        bannerHelper.requestBanner();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Autoplay is tied to resume and pause, so the slider cycles only while the fragment is in
        // the foreground.
        mSlideShowView.startAutoPlay();
    }

    @Override
    public void onPause() {
        super.onPause();
        mSlideShowView.stopAutoPlay();
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.layout_money_pocket_money) {//生活费
            // This tile and the next send a logged-out user to login instead of opening their
            // screen.
            if (!Constant.isLogin) {
                JumpUtils.toLoginActivity(mActivity);
                return;
            }
            JumpUtils.toMoneyPayActivity(mActivity);
        } else if (id == R.id.layout_cash_borrow) {//拉卡拉借款
            if (!Constant.isLogin) {
                JumpUtils.toLoginActivity(mActivity);
                return;
            }
            JumpUtils.toMoneyLakalaActivity(mActivity);
        } else if (id == R.id.layout_large_borrow) {//俺有金大额信用借款
            // This tile opens its screen without a login check.
            JumpUtils.toMoneyLargeBorrowActivity(mActivity);
        } else if (id == R.id.layout_money_instalment) {//爱分期
            AlyToast.show("内测中，敬请期待");
        } else if (id == R.id.layout_protect_hall) {//守护基金
            AlyToast.show("内测中，敬请期待");
        } else if (id == R.id.ll_user_info) {//用户信息
            if (!Constant.isLogin) {
                JumpUtils.toLoginActivity(mActivity);
                return;
            }
        } else if (id == R.id.tv_credit_score) {//跳转到芝麻信用
            // The web page opens only if the URL is non-empty and contains the placeholder;
            // otherwise the click has no effect.
            String loginH5 = UrlAddress.PASSPORT_JUMP;
            if (!TextUtils.isEmpty(loginH5) && loginH5.contains(REPLACE_HTML_TARGET) && loginH5.contains(REPLACE_HTML_TARGET)) {
                String url = loginH5.replace(REPLACE_HTML_TOKEN, Constant.loginTokenSecret).replace(REPLACE_HTML_TARGET, "ZMXY");
                JumpUtils.toWebViewActivity(mActivity, url, "芝麻信用");
            }
        }
    }

    @Override
    public void showBannerView(List<BannerBean> bannerList, String pId) {
        // A null or empty list hides the slider.
        if (bannerList != null && bannerList.size() > 0) {
            mSlideShowView.setData(bannerList);
            mSlideShowView.setVisibility(View.VISIBLE);
        } else {
            mSlideShowView.setVisibility(View.GONE);
        }
        // These run in both branches, so the page leaves its loading state even with no banners.
        showSuccessView();
        onLoadFinish();
        // Rebuilding the header here also brings it up to date after a reload.
        initUserData();
    }

    @Override
    public CstAutoSlideBaseView getSideBaseView() {
        return mSlideShowView;
    }

    //初始化用户信息
    private void initUserData() {
        // When logged in but no UserBean is stored, the header views are left as they were.
        if (Constant.isLogin) {
            UserBean userBean = UserInfoSettingUtils.getUserBean();
            if (userBean != null) {
                userInfoLayout.setClickable(false);
                LoadImgUtils.loadAvatar(userAvatarIV, userBean.getAvatar(), userBean.getUserId());
                userNameTV.setText(userBean.getNickname());
                // An empty score shows a prompt to check the score; otherwise the score is shown
                // followed by a points suffix.
                if (TextUtils.isEmpty(userBean.getZmScore())) {
                    userCreditScoreTV.setText("立即查询我的芝麻信用");
                } else {
                    userCreditScoreTV.setText("芝麻信用 " + userBean.getZmScore() + "分");
                }
                userCreditScoreTV.setClickable(true);
                if (!TextUtils.isEmpty(userBean.getRoleIds())) {
                    String roleIds = userBean.getRoleIds();
                    //按角色显示对应标识
                    if (roleIds.contains("2")) {
                        this.mImgCloud.setVisibility(View.VISIBLE);
                    }
                    if (roleIds.contains("3")) {
                        this.mImgEarthtemple.setVisibility(View.VISIBLE);
                    }
                    if (roleIds.contains("8")) {
                        this.mImgBf.setVisibility(View.VISIBLE);
                    }
                } else {
                    this.mImgCloud.setVisibility(View.GONE);
                    this.mImgEarthtemple.setVisibility(View.GONE);
                    this.mImgBf.setVisibility(View.GONE);
                }
            }
        } else {
            // The logged-out state resets every header field and hides all three badges, and makes
            // only the header clickable.
            userInfoLayout.setClickable(true);
            userCreditScoreTV.setClickable(false);
            userNameTV.setText("未登录");
            userAvatarIV.setImageResource(R.drawable.icon_avatar_default_white_bg);
            userCreditScoreTV.setText("登录查看我的芝麻信用分");
            this.mImgCloud.setVisibility(View.GONE);
            this.mImgEarthtemple.setVisibility(View.GONE);
            this.mImgBf.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the login request refreshes the header; other results
        // leave it unchanged.
        if (requestCode == JumpUtils.REQUEST_LOGIN && resultCode == Activity.RESULT_OK) {
            //用户数据更新
            initUserData();
        }
    }

    @Override
    public void onReloadData() {
        // Reload fetches only banners; the header is refreshed when showBannerView receives them.
        getBannerData();
    }

}
