/*
 * Hosts the contact picker used to create a group chat, to add people to an existing dialog, or
 * for the other modes named by the type argument. It swaps child pages (main list, organisation
 * tree, friend list, search screens) inside one container. Each child page reports checks and
 * loaded lists back through listener callbacks. These callbacks update one selection map keyed by
 * user id and mark loaded beans as selected or already added. The bottom bar shows the pick count
 * against the room left. On commit it either opens a one-to-one chat or hands the selection to the
 * presenter, whose results come back through closeSelf and jumpToGroupChat.
 */
package cn.com.jalmevan.relation.main;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseFragment;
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

/**
 * 朋友-创建群聊
 */
@Deprecated
public class FriendCreateGroupChatEnterFragment extends BaseFragment implements
        IFriendCreateGroupChatContract.IView {
    /**
     * Group capacity shown in the bottom label; the number of already-added members is subtracted
     * from it to give the room left.
     */
    private static final int MAX_COUNT = 1000;

    private LinearLayout mBottomLL;
    private TextView mTvSelected;
    private Button mBtnCommit;

    private IFriendCreateGroupChatContract.IPresenter mPresenter;

    /**
     * Picked users keyed by user id; created in initView before any child page exists, and this
     * same map object is passed to the child pages that take a selection.
     */
    private HashMap<String, FUserBean> mSelectDatas;
    private int mType = 0x2;//加入群聊类型1，创建群聊类型2，发送名片类型3,群聊加人类型4

    /**
     * After onCreate this list is non-null and contains the current user's id, which the
     * one-person check in the commit handler and the label count rely on.
     */
    private ArrayList<String> mAddedMembersId;//已在群里的成员id
    /**
     * Read only by the type 4 commit handler, which adds members to this dialog.
     */
    private String mDialogId;//群聊-需要加入的对话

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, or no type key, the type stays 2 and the dialog id stays null.
        Bundle arguments = getArguments();
        if (arguments != null) {
            mType = arguments.getInt("key-int", 2);
            mDialogId = arguments.getString("key-string");
            mAddedMembersId = arguments.getStringArrayList("key-list");
        }
        // An absent or empty list is replaced by a new one, so the current user becomes its only
        // entry; for example, no arguments gives [current user id] and a remaining room of 999.
        if (mAddedMembersId == null || mAddedMembersId.isEmpty()) {
            mAddedMembersId = new ArrayList<>();
        }
        // The current user counts as already in the group, and the contains check keeps it from
        // being added twice.
        if (!mAddedMembersId.contains(Constant.userId)){
            mAddedMembersId.add(Constant.userId);
        }
    }

    @Override
    public void initToolBar() {
        if (topBanner != null) {
            // Only types 2, 3 and 4 set the back arrow, the title and an empty right slot; type 1
            // leaves the banner untouched.
            if (mType == 2 || mType == 3 || mType == 4) {
                topBanner.setLeft(Integer.valueOf(R.drawable.icon_back), null, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mActivity.onBackPressed();
                    }
                });
                topBanner.setCentre(null, "选择联系人", null);
                topBanner.setRight(null, null, null);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.friend_fragment_create_group_chat_enter;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mBottomLL = findViewById(R.id.llBottom);
        mTvSelected = findViewById(R.id.tvSelected);
        mBtnCommit = findViewById(R.id.btnCommit);

        mPresenter = new FriendCreateGroupChatPresenter(this, requestTag);

        // The type decides whether the bottom bar shows and what its commit button does; only
        // types 2 and 4 show it.
        switch (mType) {
            case 1://加入群聊:隐藏
                mBottomLL.setVisibility(View.GONE);
                break;
            case 2://创建群聊
                mBottomLL.setVisibility(View.VISIBLE);
                mBtnCommit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Example: added list [self] with picks {A} gives 1 + 1 = 2 with one pick,
                        // so it opens a one-to-one chat with A (chat type 0) and finishes; added
                        // [self, X] with {A} gives 3, so the picks go to the presenter as a group.
                        if (mSelectDatas != null && mAddedMembersId != null) {
                            //只选择了一个人
                            if (mSelectDatas.size()+mAddedMembersId.size() == 2 && mSelectDatas.size() == 1) {
                                ArrayList<String> strings = new ArrayList<>(mSelectDatas.keySet());
                                JumpUtils.toImChatAcivity(mActivity, strings.get(0), 0, "104");
                                finishAll();
                                return;
                            }
                            mPresenter.createGroupChat(mSelectDatas, mAddedMembersId);
                        }
                    }
                });
                break;
            case 3://发送名片:隐藏
                mBottomLL.setVisibility(View.GONE);
                break;
            case 4://群聊加人
                mBottomLL.setVisibility(View.VISIBLE);
                mBtnCommit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The map is read at click time, so it holds every pick made by then; only
                        // the ids and the dialog id from the arguments are sent.
                        mPresenter.addMembers(mSelectDatas.keySet(), mDialogId);
                    }
                });
                break;
            default:
                mBottomLL.setVisibility(View.GONE);
                break;
        }
        mSelectDatas = new HashMap<>();
        // Shows zero picks and disables the commit button before any child page appears.
        updateBottomUi();
        //默认第一个界面
        this.getChildFragmentManager().beginTransaction().replace(R.id.fl_container, mMainFragment = FriendMainFragment.newInstance(mType)).commitAllowingStateLoss();

        // Each callback creates a fresh child page and wires its listener back to
        // onUserCheckedChange and onDataChanged. It then replaces the container and adds the
        // change to the back stack, so a back press returns to the previous page.
        mMainFragment.setOnOrgClickListener(new FriendMainFragment.OnFMainClickListener() {

            @Override
            public void onMainSearchClick() {
                // Unlike the organisation and friend pages, the main search page is not given the
                // selection map or the added list; its loaded lists still get their flags through
                // onDataChanged.
                mBigSearchFragment = FriendSearchFragment.newInstance(mType);
                mBigSearchFragment.setmOnMainListener(new IFriendCreateGroupChatContract.OnMainListener() {
                    @Override
                    public void onUserCheckedChangeListener(FUserBean userBean) {
                        FriendCreateGroupChatEnterFragment.this.onUserCheckedChange(userBean);
                    }

                    @Override
                    public void onDataChangedListener(List<? extends FUserBean> list) {
                        FriendCreateGroupChatEnterFragment.this.onDataChanged(list);
                    }

                    @Override
                    public void onSearchClick(String orgId) {

                    }
                });
                getChildFragmentManager().beginTransaction().replace(R.id.fl_container, mBigSearchFragment).addToBackStack(FriendSearchFragment.class.getName()).commitAllowingStateLoss();
            }

            @Override
            public void onOrgClick(String orgId, int type) {
                // Kept in a field so that leaving the inner search can refresh it.
                FriendCreateGroupChatEnterFragment.this.mOrgFragment = FriendOrgFragment.newInstance(orgId, type);
                mOrgFragment.setSelectDatas(FriendCreateGroupChatEnterFragment.this.mSelectDatas);
                mOrgFragment.setmAddedMembersId(FriendCreateGroupChatEnterFragment.this.mAddedMembersId);
                mOrgFragment.setmOnMainListener(new IFriendCreateGroupChatContract.OnMainListener() {
                    @Override
                    public void onUserCheckedChangeListener(FUserBean f) {
                        FriendCreateGroupChatEnterFragment.this.onUserCheckedChange(f);
                    }

                    @Override
                    public void onSearchClick(String orgId) {
                        // A search scoped to this organisation; onFragmentBackPressd recognises it
                        // by class name.
                        FriendCreateGroupChatEnterFragment.this.mSearchFragment = FriendOrgInnerSearchFragment.newInstance(orgId, mType);
                        mSearchFragment.setSelectDatas(FriendCreateGroupChatEnterFragment.this.mSelectDatas);
                        mSearchFragment.setmAddedMembersId(FriendCreateGroupChatEnterFragment.this.mAddedMembersId);
                        mSearchFragment.setmOnMainListener(new IFriendCreateGroupChatContract.OnMainListener() {
                            @Override
                            public void onUserCheckedChangeListener(FUserBean userBean) {
                                FriendCreateGroupChatEnterFragment.this.onUserCheckedChange(userBean);
                            }

                            @Override
                            public void onDataChangedListener(List<? extends FUserBean> list) {
                                FriendCreateGroupChatEnterFragment.this.onDataChanged(list);
                            }

                            @Override
                            public void onSearchClick(String orgId) {

                            }
                        });
                        getChildFragmentManager().beginTransaction().replace(R.id.fl_container, FriendCreateGroupChatEnterFragment.this.mSearchFragment).addToBackStack(FriendOrgInnerSearchFragment.class.getName()).commitAllowingStateLoss();
                    }

                    @Override
                    public void onDataChangedListener(List<? extends FUserBean> list) {
                        FriendCreateGroupChatEnterFragment.this.onDataChanged(list);
                    }

                });
                getChildFragmentManager().beginTransaction().replace(R.id.fl_container, FriendCreateGroupChatEnterFragment.this.mOrgFragment).addToBackStack(FriendOrgFragment.class.getName()).commitAllowingStateLoss();

            }

            @Override
            public void onFriendsClick() {
                //跳转到朋友列表
                FriendCreateGroupChatEnterFragment.this.mFriendFragment = FriendListFragment.newInstance(mType);
                FriendCreateGroupChatEnterFragment.this.mFriendFragment.setSelectDatas(mSelectDatas);
                FriendCreateGroupChatEnterFragment.this.mFriendFragment.setmAddedMembersId(mAddedMembersId);
                FriendCreateGroupChatEnterFragment.this.mFriendFragment.setmOnMainListener(new IFriendCreateGroupChatContract.OnMainListener() {

                    @Override
                    public void onUserCheckedChangeListener(FUserBean userBean) {
                        FriendCreateGroupChatEnterFragment.this.onUserCheckedChange(userBean);
                    }

                    @Override
                    public void onDataChangedListener(List<? extends FUserBean> list) {
                        FriendCreateGroupChatEnterFragment.this.onDataChanged(list);
                    }

                    @Override
                    public void onSearchClick(String orgId) {

                    }
                });
                getChildFragmentManager().beginTransaction().replace(R.id.fl_container, FriendCreateGroupChatEnterFragment.this.mFriendFragment).addToBackStack(FriendListFragment.class.getName()).commitAllowingStateLoss();
            }

            @Override
            public void onContactsClick() {
            }


        });
    }

    @Override
    public boolean onFragmentBackPressd() {
        Fragment visibleFragment = getVisibleFragment();
        LogUtils.d("创建群聊当前显示的Fragment:" + visibleFragment);
        // Any visible child other than the main page is popped and the press is consumed; on the
        // main page, or with no visible child, the base class handles it.
        if (visibleFragment != null && !FriendMainFragment.class.getName().equals(visibleFragment.getClass().getName())) {
            getChildFragmentManager().popBackStack();
            // Leaving the inner organisation search also refreshes the organisation page that the
            // pop returns to.
            if (mOrgFragment != null
                    && FriendOrgInnerSearchFragment.class.getName().equals(visibleFragment.getClass().getName())) {
                mOrgFragment.refreshIt();
            }
            return true;
        }
        return super.onFragmentBackPressd();
    }

    /**
     * Returns the first child, in the manager's list order, whose isVisible is true, or null when
     * there is none.
     */
    public Fragment getVisibleFragment() {
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        for (Fragment fragment : fragments) {
            if (fragment != null && fragment.isVisible()) {
                return fragment;
            }
        }
        return null;
    }

    /**
     * Adds or removes by user id according to the bean's selected flag. Putting an id twice keeps
     * one entry holding the latest bean, and removing an absent id changes nothing; the label and
     * button are refreshed either way.
     */
    private void onUserCheckedChange(FUserBean userBean) {
        if (userBean.isSelected()) {
            if (mSelectDatas != null) {
                mSelectDatas.put(userBean.getUserId(), userBean);
            }
        } else {
            if (mSelectDatas != null) {
                mSelectDatas.remove(userBean.getUserId());
            }
        }
        updateBottomUi();
    }

    private void updateBottomUi() {
        int size = 0;
        if (mSelectDatas != null) {
            size = mSelectDatas.size();
        }
        // Example: 3 picks with an added list of [self, X] shows 已选择(3/998); the commit button is
        // enabled only when at least one user is picked.
        mTvSelected.setText("已选择(" + size + "/" + (MAX_COUNT -mAddedMembersId.size()) + ")");
        mBtnCommit.setEnabled(size > 0);
    }

    //cache
    private void onDataChanged(List<? extends FUserBean> list) {
        // A null or empty list is ignored. Otherwise the list goes to the user cache, and each
        // bean whose non-empty id is in the selection is marked selected, and each one in the
        // added list is marked added. Flags are only set here, never cleared.
        if (list == null || list.isEmpty()) {
            return;
        }
        BaseUserBeanManager.getInstance().setCacheUsers(list);
        if (mSelectDatas != null) {
            for (String key : mSelectDatas.keySet()) {
                for (FUserBean bean : list) {
                    if (!TextUtils.isEmpty(bean.getUserId()) && bean.getUserId().equals(key)) {
                        bean.setSelected(true);
                    }
                }
            }
        }
        if (mAddedMembersId != null) {
            for (String key : mAddedMembersId) {
                for (FUserBean bean : list) {
                    if (!TextUtils.isEmpty(bean.getUserId()) && bean.getUserId().equals(key)) {
                        bean.setAdded(true);
                    }
                }
            }
        }
    }

    //回调

    @Override
    public void closeSelf() {
        // For type 4 the host activity gets RESULT_OK before finishing; the other types finish
        // without setting a result here.
        if (mType == 4) {
            this.getActivity().setResult(Activity.RESULT_OK);
        }
        finishAll();
    }

    @Override
    public void jumpToGroupChat(String did) {
        // Opens the new group's dialog with chat type 1, where the one-to-one path in the commit
        // handler uses 0.
        JumpUtils.toImChatAcivity(mActivity, did, 1, "104");
    }


    /***********  fragment ************/
    private FriendOrgFragment mOrgFragment;
    /**
     * Each field holds the latest instance of its page, since a new one is built every time its
     * entry is tapped.
     */
    private FriendMainFragment mMainFragment;
    private FriendListFragment mFriendFragment;
    private FriendPhoneContactsFragment mPhoneContactsFragment;
    private FriendSearchFragment mBigSearchFragment;
    private FriendOrgInnerSearchFragment mSearchFragment;
}
