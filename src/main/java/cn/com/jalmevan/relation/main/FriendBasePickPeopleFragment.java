/*
 * Runs a people picker: a main child fragment fills the container, and its clicks push
 * organization, organization-search, global-search or friend-list children onto the back stack.
 * The organization, organization-search and friend-list children share one selection map and the
 * already-added id list, and the children shown report check changes and loaded lists back through
 * listener callbacks. Check changes update the map and the bottom count and commit button, while
 * loaded lists are cached and marked selected or added. Commit goes to the presenter from the
 * subclass's getPresenter, which then calls the view's jump and close methods. updateBottomUi
 * reads mAddedMembersId, so onCreate must have run before initView.
 */
package cn.com.jalmevan.relation.main;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.databinding.FriendFragmentCreateGroupChatEnterBinding;
import cn.com.jalmevan.db.modle.BaseUserBeanManager;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.relation.contacts.FriendPhoneContactsFragment;
import cn.com.jalmevan.relation.friends.FriendListFragment;
import cn.com.jalmevan.relation.model.org.user.FUserBean;
import cn.com.jalmevan.relation.org.FriendOrgFragment;
import cn.com.jalmevan.relation.search.FriendOrgInnerSearchFragment;
import cn.com.jalmevan.relation.search.FriendSearchFragment;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

public abstract class FriendBasePickPeopleFragment<P extends FriendBasePickPeopleContract.IPresenter> extends BaseFragment implements FriendBasePickPeopleContract.IView {

    /**
     * Cap on total chat members; the label shows how many more can be picked, so with only the
     * current user already added it reads 1000 - 1 = 999.
     */
    private static final int MAX_COUNT = 1000;
    FriendFragmentCreateGroupChatEnterBinding mBinding;
    /**
     * Keyed by user id. The same map instance is handed to child fragments, so a selection made in
     * one child is visible in another. It is null until initView, which is why helpers null-check
     * it.
     */
    protected HashMap<String, FUserBean> mSelectDatas;
    /**
     * Ids already in the chat; after onCreate it is never null and always holds the current user.
     */
    protected ArrayList<String> mAddedMembersId;
    /**
     * Set to 2 in initView and passed to every child's newInstance.
     */
    protected int mType;
    protected FriendMainFragment mMainFragment;
    protected P mPresenter;

    protected FriendOrgFragment mOrgFragment;
    protected FriendOrgInnerSearchFragment mSearchFragment;
    protected FriendPhoneContactsFragment mPhoneContactsFragment;
    protected FriendSearchFragment mBigSearchFragment;
    protected FriendListFragment mFriendFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            mAddedMembersId = arguments.getStringArrayList("key-list");
        }
        // A missing or empty "key-list" argument is replaced by a fresh list so that the current
        // user can still be added below.
        if (mAddedMembersId == null || mAddedMembersId.isEmpty()) {
            mAddedMembersId = new ArrayList<>();
        }
        // The contains check keeps the current user from being added twice, which would lower the
        // remaining count shown at the bottom by one.
        if (!mAddedMembersId.contains(Constant.userId)) {
            mAddedMembersId.add(Constant.userId);//聊天成员数量要包含自己
        }
    }

    @Override
    public void initToolBar() {
        if (topBanner != null) {
            topBanner.setLeft(R.drawable.icon_back, null, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mActivity.onBackPressed();
                }
            });
            topBanner.setCentre(null, "选择联系人", null);
            topBanner.setRight(null, null, null);
        }
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        // Inflated with attachToRoot false; the returned root becomes the fragment's view and
        // mBinding keeps the generated view references.
        mBinding = DataBindingUtil.inflate(mInflater,
                R.layout.friend_fragment_create_group_chat_enter, container, false);
        return mBinding.getRoot();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The map is recreated on every initView call, so selections do not survive a view
        // rebuild.
        mSelectDatas = new HashMap<>();
        mType = 2;
        // getPresenter is called after mSelectDatas exists, so a subclass that passes the field
        // gets the live map rather than null.
        mPresenter = getPresenter();

        mBinding.llBottom.setVisibility(View.VISIBLE);
        mBinding.btnCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.onCommitBtnClick();
            }
        });
        // First render shows zero selected and leaves commit disabled.
        updateBottomUi();

        // The main fragment is not added to the back stack, so it stays as the root that back
        // presses return to; the inline assignment keeps the instance for the listener set below.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.fl_container, mMainFragment
                        = FriendMainFragment.newInstance(mType))
                .commitAllowingStateLoss();

        mMainFragment.setOnOrgClickListener(new FriendMainFragment.OnFMainClickListener() {
            @Override
            public void onOrgClick(String orgId, int type) {
                // The organization child gets the shared map and id list before it is shown, so it
                // can render existing selections and already-added members.
                mOrgFragment = FriendOrgFragment.newInstance(orgId, type);
                mOrgFragment.setSelectDatas(mSelectDatas);
                mOrgFragment.setmAddedMembersId(mAddedMembersId);
                mOrgFragment.setmOnMainListener(new IFriendCreateGroupChatContract.OnMainListener() {
                    @Override
                    public void onUserCheckedChangeListener(FUserBean bean) {
                        onUserCheckedChange(bean);
                    }

                    @Override
                    public void onSearchClick(String orgId) {
                        // The organization search child is wired the same way, with the
                        // organization id passed through from the click.
                        mSearchFragment = FriendOrgInnerSearchFragment.newInstance(orgId, mType);
                        mSearchFragment.setSelectDatas(mSelectDatas);
                        mSearchFragment.setmAddedMembersId(mAddedMembersId);
                        mSearchFragment.setmOnMainListener(new IFriendCreateGroupChatContract.OnMainListener() {

                            @Override
                            public void onUserCheckedChangeListener(FUserBean bean) {
                                onUserCheckedChange(bean);
                            }

                            @Override
                            public void onSearchClick(String orgId) {}


                            @Override
                            public void onDataChangedListener(List<? extends FUserBean> userBeanList) {
                                onDataChanged(userBeanList);
                            }
                        });
                        // Each pushed child is added to the back stack under its class name, so
                        // onFragmentBackPressd can pop it.
                        getChildFragmentManager().beginTransaction()
                                .replace(R.id.fl_container, mSearchFragment)
                                .addToBackStack(FriendOrgInnerSearchFragment.class.getName())
                                .commitAllowingStateLoss();
                    }

                    @Override
                    public void onDataChangedListener(List<? extends FUserBean> userBeanList) {
                        onDataChanged(userBeanList);
                    }
                });

                getChildFragmentManager().beginTransaction()
                        .replace(R.id.fl_container, mOrgFragment)
                        .addToBackStack(FriendOrgFragment.class.getName())
                        .commitAllowingStateLoss();
            }

            @Override
            public void onMainSearchClick() {
                // The global search child gets neither the map nor the id list; only its loaded
                // lists are marked, through onDataChanged.
                mBigSearchFragment = FriendSearchFragment.newInstance(mType);
                mBigSearchFragment.setmOnMainListener(new IFriendCreateGroupChatContract.OnMainListener() {
                    @Override
                    public void onUserCheckedChangeListener(FUserBean bean) {
                        onUserCheckedChange(bean);
                    }

                    @Override
                    public void onDataChangedListener(List<? extends FUserBean> userBeanList) {
                        onDataChanged(userBeanList);
                    }

                    @Override
                    public void onSearchClick(String orgId) {}
                });
                getChildFragmentManager().beginTransaction()
                        .replace(R.id.fl_container, mBigSearchFragment)
                        .addToBackStack(FriendSearchFragment.class.getName())
                        .commitAllowingStateLoss();
            }

            @Override
            public void onFriendsClick() {
                mFriendFragment = FriendListFragment.newInstance(mType);
                mFriendFragment.setSelectDatas(mSelectDatas);
                mFriendFragment.setmAddedMembersId(mAddedMembersId);
                mFriendFragment.setmOnMainListener(new IFriendCreateGroupChatContract.OnMainListener() {
                    @Override
                    public void onUserCheckedChangeListener(FUserBean bean) {
                        onUserCheckedChange(bean);
                    }

                    @Override
                    public void onDataChangedListener(List<? extends FUserBean> userBeanList) {
                        onDataChanged(userBeanList);
                    }

                    @Override
                    public void onSearchClick(String orgId) {}
                });
                getChildFragmentManager().beginTransaction()
                        .replace(R.id.fl_container, mFriendFragment)
                        .addToBackStack(FriendListFragment.class.getName())
                        .commitAllowingStateLoss();
            }

            // Contacts clicks are ignored here.
            @Override
            public void onContactsClick() {
            }
        });
    }

    @Override
    public boolean onFragmentBackPressd() {
        // Any visible child other than the main fragment means one level can be popped, and the
        // press is consumed by returning true. At the root the base class handles the press.
        Fragment currentFragment = getVisibleFragment();
        LogUtils.d("创建群聊当前显示的Fragment:" + currentFragment);
        if (currentFragment != null
                && !FriendMainFragment.class.getName().equals(currentFragment.getClass().getName())) {
            getChildFragmentManager().popBackStack();
            // mOrgFragment.refreshIt() runs only when the screen being left is the organization
            // search, which sits on top of the organization child.
            if (mOrgFragment != null) {
                if (FriendOrgInnerSearchFragment.class.getName().equals(currentFragment.getClass().getName())) {
                    mOrgFragment.refreshIt();
                }
            }
            return true;
        } else {
            return super.onFragmentBackPressd();
        }
    }

    /**
     * Returns the first visible child in the manager's list order, or null when none is visible.
     */
    public Fragment getVisibleFragment() {
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        for (Fragment fragment : fragments) {
            if (fragment != null && fragment.isVisible())
                return fragment;
        }
        return null;
    }

    /**
     * The user id is the key, so checking the same user twice overwrites the entry and unchecking
     * removes it whichever child reported it.
     */
    private void onUserCheckedChange(FUserBean bean) {
        if (bean.isSelected()) {
            if (mSelectDatas != null) {
                mSelectDatas.put(bean.getUserId(), bean);
            }
        } else {
            if (mSelectDatas != null) {
                mSelectDatas.remove(bean.getUserId());
            }
        }
        updateBottomUi();
    }

    private void updateBottomUi() {
        int selectedSize = 0;
        if (mSelectDatas != null) {
            selectedSize = mSelectDatas.size();
        }
        // With 3 selected and an added list of size 1 the label reads "已选择(3/999)". Commit is
        // enabled only when at least one user is selected.
        mBinding.tvSelected.setText("已选择(" + selectedSize + "/" + (MAX_COUNT - mAddedMembersId.size()) + ")");
        mBinding.btnCommit.setEnabled(selectedSize > 0);
    }

    /**
     * Null or empty lists are skipped before caching. Each loaded user whose id matches a selected
     * id is flagged selected, and each whose id is in the added list is flagged added. Users with
     * empty ids never match. Flags are only set to true here and never cleared. The nested loops
     * cost ids × list size.
     */
    private void onDataChanged(List<? extends FUserBean> userBeanList) {
        if (userBeanList == null || userBeanList.isEmpty()) {
            return;
        }
        BaseUserBeanManager.getInstance().setCacheUsers(userBeanList);
        if (mSelectDatas != null) {
            Set<String> selectdIds = mSelectDatas.keySet();
            for (String id : selectdIds) {
                for (FUserBean userBean : userBeanList) {
                    if (!TextUtils.isEmpty(userBean.getUserId()) && userBean.getUserId().equals(id)) {
                        userBean.setSelected(true);
                    }
                }
            }
        }
        if (mAddedMembersId != null) {
            for (String id : mAddedMembersId) {
                for (FUserBean userBean : userBeanList) {
                    if (!TextUtils.isEmpty(userBean.getUserId()) && userBean.getUserId().equals(id)) {
                        userBean.setAdded(true);
                    }
                }
            }
        }
    }

    @Override
    public void closeSelf() {
        // Default close finishes everything; subclasses may override it to stay open.
        finishAll();
    }

    @Override
    public void jumpToGroupChat(String did) {
        // The chat type argument is 1 for group chats and 0 for single chats. After a group jump
        // this screen is not finished, unlike the single-chat path.
        JumpUtils.toImChatAcivity(mActivity, did, 1,  "104");
    }

    @Override
    public void jumpToSingleChat(String uid) {
        JumpUtils.toImChatAcivity(mActivity, uid, 0,  "104");
        finishAll();
    }

    /**
     * Called once, from initView, after mSelectDatas and mAddedMembersId are ready.
     */
    protected abstract P getPresenter();

    @Override
    protected int getLayoutId() {
        // Returns 0 because the layout is inflated through data binding in initView.
        return 0;
    }
}
