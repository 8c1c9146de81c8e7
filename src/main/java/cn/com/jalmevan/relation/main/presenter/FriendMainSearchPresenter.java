/*
 * Handles the search click by opening the friend search screen with the activity passed to the
 * constructor.
 */
package cn.com.jalmevan.relation.main.presenter;

import android.view.View;

import cn.com.jalmevan.base.BaseActivity;
import cn.com.jalmevan.utils.JumpUtils;

public class FriendMainSearchPresenter
{
    private BaseActivity mActivity;

    public FriendMainSearchPresenter(BaseActivity activity)
    {
        mActivity = activity;
    }

    public void onSearchClick(View view)
    {
        JumpUtils.toFriendSearchActivity(mActivity);
    }
}
