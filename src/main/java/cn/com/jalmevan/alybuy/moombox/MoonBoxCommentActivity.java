/*
 * Hosts the comment screen by giving BaseActivity a new MoonBoxCommentFragment.
 */
package cn.com.jalmevan.alybuy.moombox;

import androidx.fragment.app.Fragment;

import cn.com.jalmevan.base.BaseActivity;

public class MoonBoxCommentActivity extends BaseActivity
{
    @Override
    protected Fragment getFragment() {
        return new MoonBoxCommentFragment();
    }
}
