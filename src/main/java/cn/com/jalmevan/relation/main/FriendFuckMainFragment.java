/*
 * Shows the friends home page on top of the suggested-stars list fragment. initView inflates a
 * data-bound layout, and initRecylerView reads that binding, so it must run after initView; it
 * wires a ball-layout presenter and a search presenter into bound sub-layouts and adds a titled
 * decoration to the list. addHeaderFooterView puts an add-friend header above the list. onStart
 * refreshes the new-friends indicator each time the page becomes visible.
 */
package cn.com.jalmevan.relation.main;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.databinding.FriendFragmentFuckMainBinding;
import cn.com.jalmevan.databinding.FriendIncludeLayoutAddFriendBinding;
import cn.com.jalmevan.im.imservie.ImPermissionUtils;
import cn.com.jalmevan.relation.addFriend.FriendAddFriendPresenter;
import cn.com.jalmevan.relation.main.presenter.FriendBallLayoutPresenter;
import cn.com.jalmevan.relation.main.presenter.FriendMainSearchPresenter;
import cn.com.jalmevan.relation.suggest.FriendSuggestStarsFragment;

public class FriendFuckMainFragment extends FriendSuggestStarsFragment {

    private FriendFragmentFuckMainBinding mBinding;
    private FriendIncludeLayoutAddFriendBinding mAddFriendBinding;
    private FriendBallLayoutPresenter mBallP;
    private FriendMainSearchPresenter mSearchP;

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        mBinding = DataBindingUtil.inflate(mInflater, R.layout.friend_fragment_fuck_main, container, false);
        return mBinding.getRoot();
    }

    @Override
    protected void initRecylerView(RecyclerView mRecylerView) {
        super.initRecylerView(mRecylerView);
        // The listener field is read once here, so setOnSBRedListener must be called before
        // initRecylerView for the presenter to receive it; a later call only changes this
        // fragment's field.
        mBallP = new FriendBallLayoutPresenter(mActivity).setOnSBRedListener(mOnSBRedListener);
        mBinding.funcLayout.setBallP(mBallP);
        mSearchP = new FriendMainSearchPresenter(mActivity);
        mBinding.searchLayout.setSearchP(mSearchP);

        // Dimension resources come back as floats and are truncated to whole pixels by the int
        // casts, e.g. 50.6f becomes 50.
        mRecylerView.addItemDecoration(new FriendSuggestDecoration(
                (int) getResources().getDimension(R.dimen.q100),
                "为你推荐", Color.WHITE,
                Color.BLACK, (int) getResources().getDimension(R.dimen.text_14),
                1
        ));

    }

    @Override
    protected void addHeaderFooterView() {
        super.addHeaderFooterView();
        // Inflated with no parent because addHeaderView attaches it to the list afterwards; the
        // presenter shares this fragment's requestTag.
        mAddFriendBinding = DataBindingUtil.inflate(mInflater, R.layout.friend_include_layout_add_friend, null, false);
        mAddFriendBinding.setPresenter(new FriendAddFriendPresenter(mActivity, requestTag));
        addHeaderView(mAddFriendBinding.getRoot());
    }

    @Override
    public void onStart() {
        super.onStart();
        // Read again on every onStart, so the new-friends badge follows changes made while the
        // page was hidden.
        mBinding.funcLayout.tvNew.setVisibility(ImPermissionUtils.getImNewFriends() ? View.VISIBLE : View.GONE);
    }


    @Override
    public void initToolBar() {
        topBanner.setVisibility(View.GONE);
    }

    private OnSBRedListener mOnSBRedListener;

    public void setOnSBRedListener(OnSBRedListener mOnSBRedListener) {
        this.mOnSBRedListener = mOnSBRedListener;
    }

    public interface OnSBRedListener {
        void onRefresh();
    }


    @Override
    protected String getPageName() {
        return "朋友-首页";
    }
}
