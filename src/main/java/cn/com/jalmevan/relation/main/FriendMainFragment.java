/*
 * Drives a deprecated organisation page in one of two modes chosen by mType: type 1 lists the
 * user's schools, and types 2 to 4 reuse the same layout to choose contacts. onCreate reads the
 * mode from the arguments, and initView builds FriendMainPresenter with it and wires the views; in
 * type 1, each onStart asks the presenter for organisations. The presenter answers through the
 * IView callbacks, which swap between the content and empty panels, fill the org view and set up
 * the join or rejoin button. Clicks go to the host's OnFMainClickListener in types 2 and 4, and
 * otherwise open activities through JumpUtils.
 */
package cn.com.jalmevan.relation.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BasePullAnyViewFragment;
import cn.com.jalmevan.model.IBeanTypes;
import cn.com.jalmevan.relation.model.main.MainOrgBean;
import cn.com.jalmevan.relation.widget.FriendOrgStructureView;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.widget.CstSearchLayout;

import java.util.List;

@Deprecated
public class FriendMainFragment extends BasePullAnyViewFragment implements IFriendMainContract.IView, IBeanTypes {

    private LinearLayout mLLContent;
    private LinearLayout mLLEmpty;
    private TextView mTvHint;
    private Button mBtnJoin;
    private FriendOrgStructureView mOrgView;
    private LinearLayout mLLMain;
    private RelativeLayout mSearchLayout;
    private CstSearchLayout mCstSearchLayout;
    private LinearLayout mLLContact2;
    private LinearLayout mLLFriends3;
    private TextView mTvContact2;
    private TextView mTvFriend3;
    private IFriendMainContract.IPresenter mPresenter;
    /**
     * 1: 我的学校页面
     * 2、3、4: 选择联系人页面
     */
    private int mType = 1;

    /**
     * A null bundle leaves the arguments unset, so onCreate keeps mType at its default of 1.
     */
    public static FriendMainFragment newInstance(Bundle bundle) {
        FriendMainFragment fragment = new FriendMainFragment();
        if (bundle != null) {
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Falls back to 1 when the key is absent; the key must match the one written by
            // newInstance(int).
            mType = arguments.getInt("key-fuck", 1);
        }
    }

    public static FriendMainFragment newInstance(int type) {
        FriendMainFragment fragment = new FriendMainFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("key-fuck", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Host callback; it may stay null, in which case the search, org and friends clicks that would
     * go to it do nothing.
     */
    private OnFMainClickListener mOnOrgClickListener;

    public void setOnOrgClickListener(OnFMainClickListener mOnOrgClickListener) {
        this.mOnOrgClickListener = mOnOrgClickListener;
    }

    @Override
    protected int getLayoutById() {
        return R.layout.friend_fragment_main;
    }

    @Override
    protected void initView() {
        // The presenter exists only from here on, so onReloadData, onActivityResult and the rejoin
        // button all depend on initView having run; it captures mType as read in onCreate.
        mPresenter = new FriendMainPresenter(this, requestTag, mType);
        mLLContent = findViewById(R.id.llContent);
        mLLEmpty = findViewById(R.id.llEmpty);
        mTvHint = findViewById(R.id.tvHint);
        mBtnJoin = findViewById(R.id.btnReJoin);
        mLLMain = findViewById(R.id.llMain);
        mSearchLayout = findViewById(R.id.rlSearchLayout);
        mSearchLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Types 2 and 4 let the host handle search; types 1 and 3 fall to default and open
                // the search activity, e.g. type 3 calls toFriendSearchActivity.
                switch (mType) {
                    case 2:
                    case 4:
                        if (mOnOrgClickListener != null) {
                            mOnOrgClickListener.onMainSearchClick();
                        }
                        break;
                    default:
                        JumpUtils.toFriendSearchActivity(mActivity);
                        break;
                }
            }
        });
        mCstSearchLayout = findViewById(R.id.headerSearch);
        mOrgView = findViewById(R.id.orgView);
        mOrgView.setOnStructureClickListener(new FriendOrgStructureView.OnStructureClickListener() {
            @Override
            public void onOrgClick(String orgId) {
                switch (mType) {
                    case 2:
                    case 4:
                        if (mOnOrgClickListener != null) {
                            mOnOrgClickListener.onOrgClick(orgId, mType);
                        }
                        break;
                    default:
                        JumpUtils.toFriendOrgInfoActivity(mActivity, orgId, mType);
                        break;
                }
            }

            @Override
            public void onClubClick(MainOrgBean.ChildrenBean clubBean) {
                // TextUtils.isEmpty counts null or zero length as empty, so a club without a
                // channel opens the org info page for its org id, while one with a channel opens
                // the club page.
                if (TextUtils.isEmpty(clubBean.getChannelId())) {
                    JumpUtils.toFriendOrgInfoActivity(mActivity, clubBean.getOrgId(), mType);
                } else {
                    JumpUtils.toClubMainActivity(mActivity, clubBean.getChannelId(), clubBean.getOrgId());
                }
            }

            @Override
            public void onAuthClick(MainOrgBean orgBean) {
                JumpUtils.toFriendHowAuthActivity(mActivity);
            }

            @Override
            public void onLogoClick(MainOrgBean orgBean) {
                JumpUtils.toBbsChannelMainFragment(mActivity, orgBean.getChannelId());
            }
        });

        mLLContact2 = findViewById(R.id.llContact2);
        mLLFriends3 = findViewById(R.id.llFriends3);
        mTvContact2 = findViewById(R.id.tvContact2);
        mTvFriend3 = findViewById(R.id.tvFriends3);
        // Type 1 hides the search bar and starts the refresh spinner before the first load. Types
        // 2 to 4 turn the org view into a picker with a search hint, no auth view, create mode and
        // a visible friends row. Any other value leaves the layout as inflated.
        switch (mType) {
            case 1:
                mSearchLayout.setVisibility(View.GONE);
                refreshLayout.setRefreshing(true);
                break;
            case 2:
            case 3:
            case 4:
                mCstSearchLayout.setDisplayHint("搜索");
                mOrgView.setShowAuthView(false);
                mOrgView.setCreateMode(true);
                mLLFriends3.setVisibility(View.VISIBLE);
                mLLFriends3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnOrgClickListener != null) {
                            mOnOrgClickListener.onFriendsClick();
                        }
                    }
                });
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Only type 1 loads on each start, so returning to the page refreshes the school list; the
        // other types do not fetch here.
        if (mType == 1) {
            onReloadData();
        }
    }

    @Override
    public void onReloadData() {
        mPresenter.getOrgs();
    }

    @Override
    public void showGuidePages() {
        JumpUtils.toFriendGuideActivity(mActivity);
    }

    @Override
    public void finishLoad() {
        // Called by the presenter after every getOrgs outcome so the base class can end the
        // loading state.
        onLoadFinish();
    }

    @Override
    public void refreshIt() {
        onReloadData();
    }

    @Override
    public void showContent() {
        // showContent and showExitAll toggle the same two panels, so exactly one of content or
        // empty is visible after either call.
        mLLContent.setVisibility(View.VISIBLE);
        mLLEmpty.setVisibility(View.GONE);
    }

    @Override
    public void showExitAll() {
        mLLContent.setVisibility(View.GONE);
        mLLEmpty.setVisibility(View.VISIBLE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("TAG", "onActivityResult() called with: requestCode = [" + requestCode + "], resultCode = [" + resultCode + "], data = [" + data + "]");
        // Cancelled or failed results are ignored.
        if (resultCode != Activity.RESULT_OK) return;
        switch (requestCode) {
            case JumpUtils.REQUEST_CODE_FRIEND_TO_GUIDE:
                // After the guide screen, membership is checked again; the presenter then either
                // loads the orgs or shows the guide again.
                mPresenter.hadJoinOrg();
                break;
            // Request code 705 and REQUEST_CODE_FRIEND_ORG_USERS both reload the organisations.
            case 705:
                refreshIt();
                break;
            case JumpUtils.REQUEST_CODE_FRIEND_ORG_USERS:
                refreshIt();
                break;
        }
    }

    @Override
    public void showOrgs(List<MainOrgBean> orgs) {
        // The list is passed through as given, including null, which the presenter sends when it
        // switches to the empty state.
        mOrgView.setDatas(orgs);
        if (orgs != null && !orgs.isEmpty()) {

        } else {

        }
    }

    @Override
    public void showLastQuitInfo(String hint) {
        // A missing hint, null included, means the presenter found no earlier school, so the
        // button opens the add-school flow. Otherwise the hint is shown and the button rejoins
        // through the presenter, which uses the org id saved by getLastQuit. Each call replaces
        // the previous click listener.
        if (TextUtils.isEmpty(hint)) {
            mTvHint.setText("尚未加入任何学校");
            mBtnJoin.setText("加入学校");
            mBtnJoin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    JumpUtils.toFriendAddSchoolEnterActivity(mActivity);
                }
            });
        } else {
            mTvHint.setText(hint);
            mBtnJoin.setText("重新加入该学校");
            mBtnJoin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPresenter.reJoinOrg();
                }
            });
        }
    }

    @Override
    public void initToolBar() {
        // The banner may be absent; both modes get the same back button and differ only in title,
        // and types outside 1 to 4 leave it untouched.
        if (topBanner != null) {
            switch (mType) {
                case 1:
                    topBanner.setLeft(R.drawable.icon_back, null, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mActivity.onBackPressed();
                        }
                    });
                    topBanner.setCentre(null, "我的学校", null);
                    topBanner.setRight(null, null, null);
                    break;
                case 2:
                case 3:
                case 4:
                    topBanner.setLeft(R.drawable.icon_back, null, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mActivity.onBackPressed();
                        }
                    });
                    topBanner.setCentre(null, "选择联系人", null);
                    topBanner.setRight(null, null, null);
                    break;
            }

        }
    }

    public interface OnFMainClickListener {

        void onFriendsClick();

        void onContactsClick();

        void onMainSearchClick();

        /**
         * xxMode receives the fragment's mType at the time of the click.
         */
        void onOrgClick(String orgId, int xxMode);
    }
}
