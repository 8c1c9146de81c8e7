/*
 * Shows the add-friend page: a toolbar with a back arrow and a title, over a data-bound layout
 * whose clicks go to a FriendAddFriendPresenter. getSuccessLayoutByView inflates the binding and
 * initSuccessView then attaches the presenter, so the binding has to exist before initSuccessView
 * runs.
 */
package cn.com.jalmevan.relation.addFriend;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseLodingFragment;
import cn.com.jalmevan.databinding.FriendFragmentAddFriendBinding;

public class FriendAddFriendFragment extends BaseLodingFragment {

    FriendFragmentAddFriendBinding mBinding;

    @Override
    public void initToolBar() {
        // When there is no banner, no toolbar setup happens at all.
        if (topBanner != null) {
            topBanner.setLeft(R.drawable.icon_back, null, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mActivity.onBackPressed();
                }
            });
            topBanner.setCentre(null, "添加朋友", null);
            topBanner.setRight(null, null, null);
        }
    }

    @Override
    protected int getSuccessLayoutId() {
        return 0;
    }

    @Override
    protected boolean inflateSuccessViewById() {
        // getSuccessLayoutId returns 0 and this returns false; the data-bound view is built in
        // getSuccessLayoutByView instead.
        return false;
    }

    @Override
    protected android.view.View getSuccessLayoutByView(FrameLayout scuccessRootView) {
        // Inflated with attachToRoot false and returned, so the caller is left to add the root to
        // scuccessRootView.
        mBinding = DataBindingUtil.inflate(mInflater, R.layout.friend_fragment_add_friend, scuccessRootView, false);
        return mBinding.getRoot();
    }

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {
        // The presenter gets the activity for navigation and requestTag, which it passes on to its
        // QR code dialog.
        mBinding.setPresenter(new FriendAddFriendPresenter(mActivity, requestTag));
    }

    @Override
    protected boolean firstShowLoding() {
        // Returns false, and onReloadData is empty: the page has no data of its own to fetch.
        return false;
    }

    @Override
    protected String getPageName() {
        return "朋友-添加朋友";
    }

    @Override
    public void onReloadData() {

    }
}
