/*
 * Shows a class the user is not verified for and lets them ask to join it. The org id is read from
 * the fragment arguments in onCreate. Once the success layout exists, initSuccessView binds the
 * views, creates the presenter with this fragment's requestTag and starts the class-info load. The
 * presenter calls back showClassInfo to fill the page, and calls closeSelf after a successful join
 * request.
 */
package cn.com.jalmevan.relation.org;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseLodingFragment;
import cn.com.jalmevan.relation.model.org.ClassInfoBean;
import cn.com.jalmevan.relation.model.org.user.FUserBean;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.widget.emoji.EmojiconTextView;

/**
 * 朋友管理 - 组织 碎片
 */
public class FriendOrgNotAuthFragment extends BaseLodingFragment implements FriendOrgNotAuthContract.IView {

    /**
     * Null until initSuccessView runs, and onReloadData dereferences it, so a reload must not be
     * requested before then.
     */
    private FriendOrgNotAuthContract.IPresenter mPresenter;

    private String mOrgId;

    private ImageView mIvIcon;
    private TextView mTvSchoolName;
    private TextView mTvCollegeName;
    private Button mBtnApplyJoin;
    private ImageView mAvatar;
    private ImageView mIvAuth;
    private EmojiconTextView mTvName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle agrs = getArguments();
        if (agrs != null) {
            // Without arguments, mOrgId stays null and is passed as null to both the info request
            // and the join request.
            mOrgId = agrs.getString("key-string");
        }
    }

    @Override
    protected int getSuccessLayoutId() {
        return R.layout.friend_fragment_org_not_auth;
    }

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {
        mIvIcon = (ImageView) findViewById(R.id.ivIcon);
        mTvSchoolName = (TextView) findViewById(R.id.tvSchoolName);
        mTvCollegeName = (TextView) findViewById(R.id.tvCollegeName);
        mBtnApplyJoin = (Button) findViewById(R.id.btnApplyJoin);
        mAvatar = (ImageView) findViewById(R.id.avatar);
        mIvAuth = (ImageView) findViewById(R.id.ivAuth);
        mTvName = (EmojiconTextView) findViewById(R.id.tvCreateChat);
        mPresenter = new FriendOrgNotAuthPresenter(this, requestTag);
        // The first load happens here, not in onCreate, because the presenter and the bound views
        // only exist from this point.
        onReloadData();
    }

    @Override
    public void onReloadData() {
        mPresenter.getClassInfo(mOrgId);
    }

    @Override
    public void showClassInfo(ClassInfoBean classInfoBean) {
        LoadImgUtils.loadAvatar(mIvIcon, classInfoBean.getLogo(), null);

        mTvSchoolName.setText(classInfoBean.getSchoolName());
        mTvCollegeName.setText(classInfoBean.getName());

        // The join listener is attached only when class info arrives, so a join always uses the
        // same mOrgId that was just loaded.
        mBtnApplyJoin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.applyJoin(mOrgId);
            }
        });

        FUserBean fUserBean = classInfoBean.getUser();
        // With no user in the bean, the avatar, name and badge keep their layout defaults. With a
        // user, the badge is switched to the admin icon and made visible.
        if (fUserBean != null) {
            LoadImgUtils.loadAvatar(mAvatar, fUserBean.getAvatar(), fUserBean.getUserId());
            mIvAuth.setImageResource(R.drawable.friend_icon_admin);
            mIvAuth.setVisibility(View.VISIBLE);
            mTvName.setText(fUserBean.getName());
        }


        // The banner is set up only if the base class supplied one. Back closes through closeSelf,
        // the title repeats the school name and the right slot is cleared.
        if (topBanner != null) {
            topBanner.setLeft(R.drawable.icon_back, null, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    closeSelf();
                }
            });
            topBanner.setCentre(null, classInfoBean.getSchoolName(), null);
            topBanner.setRight(null, null, null);
        }
    }

    @Override
    protected String getPageName() {
        return "朋友-在该学校没有认证 查看了班级的提示页面";
    }

    @Override
    public void closeSelf() {
        // Leaves the page by triggering back on the hosting activity.
        mActivity.onBackPressed();
    }
}
