/*
 * Hosts the order comment screen, handing the order id from the launching intent's "key-string"
 * extra to CommentFragment.
 */
package cn.com.jalmevan.usercenter.marketorder.order;

import androidx.fragment.app.Fragment;

import cn.com.jalmevan.base.BaseActivity;

public class CommentActivity extends BaseActivity {
    @Override
    protected Fragment getFragment() {
        return CommentFragment.getInstance(getIntent().getExtras().getString("key-string"));
    }
}
