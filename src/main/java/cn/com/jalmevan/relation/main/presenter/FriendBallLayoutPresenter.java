/*
 * Click handlers for the entry buttons of the friend screen, each opening its target screen
 * through JumpUtils with the activity passed to the constructor. The new-friend handler first
 * resets the IM new-friend count to zero, then navigates, and then notifies the optional
 * OnSBRedListener so the listener can refresh.
 */
package cn.com.jalmevan.relation.main.presenter;

import android.view.View;

import cn.com.jalmevan.base.BaseActivity;
import cn.com.jalmevan.im.imservie.ImPermissionUtils;
import cn.com.jalmevan.relation.main.FriendFuckMainFragment;
import cn.com.jalmevan.utils.JumpUtils;

public class FriendBallLayoutPresenter
{
    private BaseActivity mActivity;
    private FriendFuckMainFragment.OnSBRedListener mOnSBRedListener;

    public FriendBallLayoutPresenter(BaseActivity activity)
    {
        mActivity = activity;
    }

    public void onNewFriendClick(View view)
    {
        ImPermissionUtils.setImNewFriends(0);
        JumpUtils.toNewFriendActivity(mActivity);
        if (mOnSBRedListener != null)
        {
            mOnSBRedListener.onRefresh();
        }
    }

    public void onMyFriendClick(View view)
    {
        JumpUtils.toFriendListActivity(mActivity, 1);
    }

    public void onMyGroupClick(View view)
    {
        JumpUtils.toFriendGroupListActivity(mActivity);
    }

    public void onMySchoolClick(View view)
    {
        JumpUtils.toFriendMySchoolActivity(mActivity, 1);
    }

    /**
     * Returns this so the call can be chained after the constructor; passing null turns the
     * callback off.
     */
    public FriendBallLayoutPresenter setOnSBRedListener(FriendFuckMainFragment.OnSBRedListener onSBRedListener)
    {
        mOnSBRedListener = onSBRedListener;
        return this;
    }
}
