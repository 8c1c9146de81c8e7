/*
 * Shows the user's friends in a RecyclerView with a side letter bar, grouped by a sort letter
 * taken from the first character of each name. initSuccessView wires the views and adapter,
 * creates the presenter and asks it for friends. The presenter later calls showResultList, which
 * gives every friend a sort letter and hands the list to the adapter. Each check change and each
 * loaded list is forwarded to an optional host listener. The int type from the arguments is passed
 * to the adapter as it stands.
 */
package cn.com.jalmevan.relation.friends;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseLodingFragment;
import cn.com.jalmevan.relation.main.IFriendCreateGroupChatContract;
import cn.com.jalmevan.relation.model.org.user.FUserBean;
import cn.com.jalmevan.relation.org.FriendOrgUserAdapter;
import cn.com.jalmevan.relation.org.OnOrgItemClickListener;
import cn.com.jalmevan.relation.utils.Text2PinyinUtils;
import cn.com.jalmevan.relation.widget.SideBar;
import cn.com.jalmevan.widget.pullrecyclerview.RecyclerLinearDivider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

public class FriendListFragment extends BaseLodingFragment implements IFriendListContract.IView{

    private IFriendListContract.IPresenter mPresenter;
    /**
     * Type read from the arguments under "key-int"; it stays 0 if the fragment was created without
     * newInstance.
     */
    private int mType;
    private RecyclerView mRv;
    private SideBar mSideBar;
    private TextView mTvSideBarHint;
    private FriendOrgUserAdapter mAdapter;
    private List<FUserBean> mDatas;
    private HashMap<String,FUserBean> mSelectDatas;
    private List<String> mAddedMembersId;
    /**
     * Optional host callback; both places that use it check it for null, so the list also works
     * with no host set.
     */
    private IFriendCreateGroupChatContract.OnMainListener mOnMainListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Bundle.getInt returns 0 when the key is absent, so a missing type falls back to 0.
            mType = arguments.getInt("key-int");
        }
    }


    /**
     * Stores the type in the arguments, where onCreate reads it back, so the key used here and
     * there must match.
     */
    public static FriendListFragment newInstance(int type) {
        FriendListFragment fragment = new FriendListFragment();
        Bundle args = new Bundle();
        args.putInt("key-int", type);
        fragment.setArguments(args);
        return fragment;
    }

    public void setSelectDatas(HashMap<String, FUserBean> datas) {
        this.mSelectDatas = datas;
    }

    public void setmAddedMembersId(List<String> mAddedMembersId) {
        this.mAddedMembersId = mAddedMembersId;
    }

    public void setmOnMainListener(IFriendCreateGroupChatContract.OnMainListener mOnMainListener) {
        this.mOnMainListener = mOnMainListener;
    }

    @Override
    protected int getSuccessLayoutId() {
        return R.layout.friend_fragment_list;
    }

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {
        mRv = (RecyclerView) findViewById(R.id.rvFriends);
        mSideBar = (SideBar) findViewById(R.id.sideBar);
        mTvSideBarHint = (TextView) findViewById(R.id.tvSideBarHint);
        // The bar shows the currently touched letter in this hint view.
        mSideBar.setTextView(mTvSideBarHint);
        //设置右侧触摸监听
        mSideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            // mAdapter is assigned a few lines below; the listener reads it only when a letter is
            // touched, after setup has finished.
            @Override
            public void onTouchingLetterChanged(String s) {
                //该字母首次出现的位置
                int position = mAdapter.getPositionForSection(s.charAt(0));
                // -1 means no friend has that letter, so the list stays where it is. Header views
                // come before the data rows, so the position is shifted by their count: with one
                // header, a section starting at 5 scrolls row 6 to the top at offset 0.
                if (position != -1) {
                    LinearLayoutManager mLayoutManager =
                            (LinearLayoutManager) mRv.getLayoutManager();
                    mLayoutManager.scrollToPositionWithOffset(position + mAdapter
                            .getHeaderViewsCount(), 0);
                }
            }
        });

        // mDatas has not been loaded yet at this point; the loaded list reaches the adapter later
        // through setList in showResultList.
        mAdapter = new FriendOrgUserAdapter(mActivity, mDatas, mType, null,null);
        mAdapter.setmIsShowCategory(true);
        mAdapter.setOnOrgItemClickListener(new OnOrgItemClickListener() {
            @Override
            public void OnTypeSelectCheckedChangedListener(FUserBean data) {
                // Each check change is passed straight to the host.
                if (mOnMainListener != null) {
                    mOnMainListener.onUserCheckedChangeListener(data);
                }
            }

            @Override
            public void OnTypeSelectSearchClickListener(String organId) {

            }
        });
        mRv.setAdapter(mAdapter);
        mRv.setLayoutManager(new LinearLayoutManager(mActivity));
        mRv.addItemDecoration(new RecyclerLinearDivider(getActivity(), 0, 1,
                getActivity().getResources().getColor(R.color.app_main_gray)));

        // The presenter is created only here, so onReloadData must not run before initSuccessView.
        mPresenter = new FriendListPresenter(this, requestTag);

        onReloadData();
    }

    @Override
    public void onReloadData() {
        // Results come back later through showResultList and the loading, empty and error views.
        mPresenter.getFriends();
    }

    @Override
    public void showResultList(List<FUserBean> mBelongOrganBeanList) {
        mDatas = mBelongOrganBeanList;

        // The host receives the same list object; its beans get their sort letters in the loop
        // below, after this call.
        if (mOnMainListener != null) {
            mOnMainListener.onDataChangedListener(mBelongOrganBeanList);
        }

        ArrayList<String> mHeaders = new ArrayList<>();
        for (FUserBean f : mBelongOrganBeanList) {
            // A friend with no name is sorted under "#".
            if (TextUtils.isEmpty(f.getName())) {
                f.setSortLetters("#");
                // mHeaders holds each letter once, in first-seen order until it is sorted.
                if (!mHeaders.contains("#")) {
                    mHeaders.add("#");
                }
            } else {
                // Only the first character is converted, and the first letter of its pinyin,
                // uppercased, becomes the sort letter. If that pinyin starts with "z" the letter
                // is "Z"; anything that is not A–Z after uppercasing, such as a digit, goes to
                // "#".
                String pinyin = Text2PinyinUtils.toPinYin(f.getName().charAt(0));
                String Fpinyin = pinyin.substring(0, 1).toUpperCase();

                if (Fpinyin.matches("[A-Z]")) {
                    f.setSortLetters(Fpinyin.toUpperCase());
                    if (!mHeaders.contains(Fpinyin)) {
                        mHeaders.add(Fpinyin);
                    }
                } else {
                    f.setSortLetters("#");

                    if (!mHeaders.contains("#")) {
                        mHeaders.add("#");
                    }
                }
            }
        }
        // "#" sorts before every letter and the rest sort alphabetically, so collected letters Z,
        // #, A become #, A, Z.
        Collections.sort(mHeaders, new Comparator<String>() {
            @Override
            public int compare(String lhs, String rhs) {
                if (lhs.equals("#")) {
                    return -1;
                } else if (rhs.equals("#")) {
                    return 1;
                }
                return lhs.compareTo(rhs);
            }
        });
        // The adapter receives the list only after every bean has its sort letter.
        mAdapter.setList(mBelongOrganBeanList);

    }

    @Override
    public void showCusNoDataView() {
        // Hides the list container and shows the empty layout; the presenter calls this for its
        // empty-result error code.
        findViewById(R.id.llContent).setVisibility(View.GONE);
        findViewById(R.id.llEmpty).setVisibility(View.VISIBLE);
    }


    @Override
    public void initToolBar() {
        // topBanner may be absent, in which case no toolbar is set up.
        if (topBanner != null) {
            topBanner.setLeft(R.drawable.icon_back, null, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The back arrow behaves like the system back key.
                    mActivity.onBackPressed();
                }
            });
            topBanner.setCentre(null, "我的好友", null);
            topBanner.setRight(null, null, null);
        }
    }

    @Override
    protected String getPageName() {
        return "朋友-我的好友";
    }
}
