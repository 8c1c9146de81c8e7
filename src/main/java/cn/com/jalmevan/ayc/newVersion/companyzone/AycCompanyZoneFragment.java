/*
 * Builds a company's home page: a header with logo, name, industry and scale, a toolbar that fades
 * from transparent to white as the app bar collapses, and two tabs for the company profile and its
 * job list. onCreate reads the company id and creates the presenter. initSuccessView binds views,
 * creates both child fragments with that id, wires listeners and calls onReloadData, which
 * requests the company info. On success the result is cached in companyInfoBean and shown, and
 * onEnd reveals the content view. The favourite toggle, share and toolbar icon refresh all read
 * that cached bean, and the presenter reports favourite results back through
 * onCompanyCollectSuccess or onCompanyCollectFailure.
 */
package cn.com.jalmevan.ayc.newVersion.companyzone;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.com.jalmevan.R;
import cn.com.jalmevan.ayc.newVersion.companyzone.contact.CompanyInfoPresenter;
import cn.com.jalmevan.ayc.newVersion.companyzone.contact.ICompanyInfoContact;
import cn.com.jalmevan.ayc.newVersion.model.student.main.CompanyInfoBean;
import cn.com.jalmevan.ayc.newVersion.utils.AycRQUtils;
import cn.com.jalmevan.base.BaseLodingFragment;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.plugin.push.share.ShareManager;
import cn.com.jalmevan.sell.util.StringUtil;
import cn.com.jalmevan.utils.AppMsgJumpUtils;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.widget.dialog.MyDialog;
import cn.com.jalmevan.widget.toast.AlyToast;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AycCompanyZoneFragment extends BaseLodingFragment implements View.OnClickListener, ICompanyInfoContact.ICollectView {
    private AppBarLayout appBarLayout;
    private Toolbar toolBar;
    private ImageView backIV, collectIV, shareIV, moreIV, mCompanyLogoIV, mCompanyBgIV;
    private TextView titleTV;
    private TextView mCompanyNameTV, mCompanyCategoryTV, mCompanyScaleTV;
    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    /**
     * Index-aligned with mFragmentList: position 0 is the profile fragment, position 1 the job
     * list.
     */
    private static final String[] mTitles = {
            "企业介绍", "招聘职位"
    };

    boolean istoRefresh = false;
    /**
     * True while the toolbar is transparent or fading, so an uncollected favourite icon is drawn
     * white; it becomes false only once the app bar scrolls past -300.
     */
    boolean isTopTransparent = true;
    private String companyId;
    private CompanyInfoPresenter companyInfoPresenter;
    /**
     * Filled in initSuccessView in the same order as mTitles, since the adapter pairs them by
     * position.
     */
    public List<Fragment> mFragmentList = new ArrayList<>();
    private AycCompanyInfosFragment mCompanyInfoFragment;
    private AycCompanyJobListFragment mCompanyJobFragment;
    private MyFragmentAdapter myFragmentAdapter;
    /**
     * Null until the info request succeeds; every reader in this class checks for null except
     * share.
     */
    private CompanyInfoBean companyInfoBean;
    private MyDialog moreDialog;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            companyId = bundle.getString("key-id");
        }
        // The presenter is given this fragment as its view and reports favourite results through
        // the callbacks below.
        companyInfoPresenter = new CompanyInfoPresenter(this);
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        removeTopbanner();
        removeDivider();
    }


    @Override
    protected int getSuccessLayoutId() {
        return R.layout.ayc_fragment_company_zone;
    }

    @Override
    protected boolean needToolBar() {
        return false;
    }

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {
        appBarLayout = findViewById(R.id.appbar_layout);
        toolBar = findViewById(R.id.toolbar);
        backIV = findViewById(R.id.iv_back);
        collectIV = findViewById(R.id.iv_favorite);
        titleTV = findViewById(R.id.tv_title);
        shareIV = findViewById(R.id.iv_share);
        moreIV = findViewById(R.id.iv_more);
        mCompanyLogoIV = findViewById(R.id.iv_company_logo);
        mCompanyBgIV = findViewById(R.id.iv_company_logo_bg);
        mCompanyNameTV = findViewById(R.id.tv_company_name);
        mCompanyCategoryTV = findViewById(R.id.tv_company_category);
        mCompanyScaleTV = findViewById(R.id.tv_company_scale);
        mTabLayout = findViewById(R.id.tab_layout_company_main);
        mViewPager = findViewById(R.id.vp_company_zone);

        // Both children are created before the adapter is set, and the add order must match
        // mTitles.
        mCompanyInfoFragment = getCompanyInfoFragment();
        mCompanyJobFragment = getCompanyJobListFragment();
        mFragmentList.add(mCompanyInfoFragment);
        mFragmentList.add(mCompanyJobFragment);
        myFragmentAdapter = new MyFragmentAdapter(mFragmentManager);
        mViewPager.setAdapter(myFragmentAdapter);
        // Tab labels come from MyFragmentAdapter.getPageTitle, which reads mTitles by position.
        mTabLayout.setupWithViewPager(mViewPager);//设置关联
        backIV.setOnClickListener(this);
        collectIV.setOnClickListener(this);
        shareIV.setOnClickListener(this);
        moreIV.setOnClickListener(this);
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                // The offset i is 0 when the app bar is fully expanded and grows more negative as
                // it collapses; at 0 or above the toolbar is fully transparent with white icons.
                if (i >= 0) {
                    isTopTransparent = true;
                    toolBar.setBackgroundResource(R.color.transparent);
                    backIV.setImageResource(R.drawable.icon_back_white);
                    titleTV.setTextColor(getResources().getColor(R.color.white));
                    shareIV.setImageResource(R.drawable.bbs_share_white);
                    moreIV.setImageResource(R.drawable.bbs_detail_more_white);
                    setCompanyCollectIcon();

                } else if (i >= -300) {
                    isTopTransparent = true;
                    float proportion = Math.abs(i);
                    int alpha = (int) (255 * proportion / 400);//头部过渡渐变alpha属性跟随上滑状态变化
                    toolBar.setBackgroundColor(Color.argb(alpha, 255, 255, 255));
                    backIV.setImageResource(R.drawable.icon_back_white);
                    titleTV.setTextColor(getResources().getColor(R.color.white));
                    shareIV.setImageResource(R.drawable.bbs_share_white);
                    moreIV.setImageResource(R.drawable.bbs_detail_more_white);
                    setCompanyCollectIcon();

                } else {
                    // Past -300 the switch to a white bar with dark icons runs once, on the first
                    // callback after the flag was true; later callbacks in this range skip the
                    // resource calls.
                    if (isTopTransparent) {
                        isTopTransparent = false;
                        toolBar.setBackgroundResource(R.color.white);
                        backIV.setImageResource(R.drawable.icon_back);
                        titleTV.setTextColor(getResources().getColor(R.color.black));
                        shareIV.setImageResource(R.drawable.bbs_share);
                        moreIV.setImageResource(R.drawable.bbs_detail_more);
                        setCompanyCollectIcon();
                    }
                }
            }
        });
        //调用网络请求
        onReloadData();
    }

    private void setCompanyInfo(CompanyInfoBean bean) {
        if (bean != null) {
            NoNullUtils.setText(mCompanyNameTV, bean.getShort_name());
            LoadImgUtils.loadImageAsBitmap(mCompanyLogoIV, bean.getLogo(), "0");
            NoNullUtils.setText(mCompanyCategoryTV, bean.getCompanyIndustry());
            NoNullUtils.setText(mCompanyScaleTV, bean.getCompanyScale());
            // The favourite state comes from the loaded bean, and the colour of an unfilled icon
            // depends on the current isTopTransparent.
            setCompanyCollectIcon(bean.getCstIsCollect());

            // When the logged-in user owns the company, the more menu is shown and share is
            // hidden; for anyone else only share is shown.
            if (StringUtil.isEquals(bean.getUser_id(), Constant.userId)) {
                NoNullUtils.setVisible(moreIV, true);
                NoNullUtils.setVisible(collectIV, false);
                NoNullUtils.setVisible(shareIV, false);
            } else {
                NoNullUtils.setVisible(moreIV, false);
                NoNullUtils.setVisible(collectIV, false);
                NoNullUtils.setVisible(shareIV, true);
            }
        }
    }


    /**
     * 设置公司的收藏按钮的状态
     *
     * @param collect
     */
    private void setCompanyCollectIcon(boolean collect) {
        // A collected company always shows the yellow icon; an uncollected one shows white or
        // black to contrast with the toolbar's current background.
        if (collect) {
            NoNullUtils.setImageResource(collectIV, R.drawable.ayc_top_collect_yellow);

        } else {
            if (isTopTransparent) {
                NoNullUtils.setImageResource(collectIV, R.drawable.ayc_top_uncollect_white);
            } else {
                NoNullUtils.setImageResource(collectIV, R.drawable.ayc_top_uncollect_black);
            }
        }
    }

    /**
     * 设置公司的收藏按钮的状态
     */
    private void setCompanyCollectIcon() {
        // Does nothing until company info has loaded, since the offset listener can fire before
        // the request returns.
        if (companyInfoBean != null) {
            setCompanyCollectIcon(companyInfoBean.getCstIsCollect());
        }
    }


    private class MyFragmentAdapter extends FragmentPagerAdapter {
        public MyFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return (mFragmentList == null ? 0 : mFragmentList.size());
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the instances already held in mFragmentList rather than creating new ones.
            return mFragmentList.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }
    }

    /**
     * The company id goes under "key-id", the key AycCompanyJobListFragment reads in its onCreate.
     */
    private AycCompanyInfosFragment getCompanyInfoFragment() {
        Bundle b = new Bundle();
        b.putString("key-id", companyId);
        // Fragment.instantiate creates the fragment by class name and attaches the bundle as its
        // arguments.
        return (AycCompanyInfosFragment) Fragment.instantiate(mActivity, AycCompanyInfosFragment.class.getName(), b);
    }

    private AycCompanyJobListFragment getCompanyJobListFragment() {
        Bundle b = new Bundle();
        b.putString("key-id", companyId);
        return (AycCompanyJobListFragment) Fragment.instantiate(mActivity, AycCompanyJobListFragment.class.getName(), b);
    }

    @Override
    public void onReloadData() {
        requestChannelDetail();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
            finishAll();
        } else if (id == R.id.iv_favorite) {
            if (companyInfoBean != null) {
                // Requests the opposite of the current state; the icon and cached flag change only
                // when the presenter reports success.
                companyInfoPresenter.collectCompany(companyInfoBean.getCompany_id(), !companyInfoBean.getCstIsCollect());
            }
        } else if (id == R.id.iv_share) {
            share();//分享
        } else if (id == R.id.iv_more) {
            showTopPopupWindow();
        }
    }

    private void requestChannelDetail() {
        // The listener parses the response into CompanyInfoBean before onSuccess is called.
        request(AycRQUtils.getNewAycCompanyInfo(companyId), new LodingRequestListner<CompanyInfoBean>(CompanyInfoBean.class) {
            @Override
            public boolean onSuccess(CompanyInfoBean result) throws Exception {
                // Cached before display so that later favourite, share and icon updates see the
                // loaded data.
                companyInfoBean = result;
                setCompanyInfo(result);
                return super.onSuccess(result);
            }

            @Override
            public void onEnd(ResultMessage rm) {
                super.onEnd(rm);
                // On failure only the server message is shown as a toast; the content view is
                // revealed only on success.
                if (!rm.isSuccess()) {
                    AlyToast.show(rm.getMessage());
                } else {
                    showSuccessView();
                }
            }
        });
    }

    private void showTopPopupWindow() {
        // A fresh content view is inflated on every open, while the dialog is created once and
        // reused.
        View moreView = LayoutInflater.from(mActivity).inflate(R.layout.ayc_pop_head_company_zone, null);
        if (moreDialog == null) {
            moreDialog = new MyDialog(mActivity);
        }
        TextView tvComanyShare = moreView.findViewById(R.id.tv_company_share);
        TextView tvVisitDoc = moreView.findViewById(R.id.tv_visit_document);
        tvComanyShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                share();//分享
                moreDialog.dismiss();
            }
        });
        tvVisitDoc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                moreDialog.dismiss();
                JumpUtils.toAycCommanyInterestedJobListFragment(mActivity);
            }
        });
        // A tap on the popup's root view, outside the two options, closes the dialog.
        moreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                moreDialog.dismiss();
            }
        });
        moreDialog.showTop(moreView);
    }


    private void share() {
        // Sharing requires login: a logged-out user is sent to the login screen and nothing is
        // shared.
        if (!Constant.isLogin) {
            JumpUtils.toLoginActivity(mActivity);
            return;
        }
        String imgUrl = companyInfoBean.getLogo();
        // Falls back to a fixed image when the company has no logo.
        if (TextUtils.isEmpty(imgUrl)) {
            imgUrl = "http://pic.example/8a4a8f91a7bb4353b364a375f7bb8fa8.jpg";
        }
        // The app-side parameter is the JSON form of a map holding only companyId.
        HashMap<String, String> map = AppMsgJumpUtils.StringMap.getNewMap();
        map.put("companyId", companyInfoBean.getCompany_id());
        String appParam = Constant.gson.toJson(map);
        String desc = "你有一份名企邀请函（" + companyInfoBean.getFull_name() + "）正邀请你加入他们公司，赶快来俺来也俺有才挑选吧！";
        // The share link is ShareManager.COMPANYZONE followed by "company_id=" and the id; the
        // result callbacks do nothing.
        ShareManager.getInstance().share(mActivity, false, appParam, companyInfoBean.getCompany_id(), "500029", companyInfoBean.getFull_name(), desc, imgUrl, ShareManager.COMPANYZONE + "company_id=" + companyInfoBean.getCompany_id(), new ShareManager.ShareCallbackListener() {
            @Override
            public void doSuccess(String from) {
            }

            @Override
            public void doFail(String message) {
            }
        });
    }

    @Override
    public void onCompanyCollectSuccess(boolean collectionFlag) {
        if (companyInfoBean != null) {
            // The cached bean is updated with 1 or 0 before the icon is redrawn from the new
            // state.
            companyInfoBean.setCollectFlag(collectionFlag ? 1 : 0);
        }
        setCompanyCollectIcon(collectionFlag);
        AlyToast.showSuccessToast(collectionFlag ? "收藏成功" : "取消收藏成功");
    }

    @Override
    public void onCompanyCollectFailure(int code, String message) {
        // A failed toggle only shows the message; the icon and cached bean keep their previous
        // state.
        AlyToast.showWarningToast(message);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected String getPageName() {
        return "俺有才-企业空间-主页";
    }
}
