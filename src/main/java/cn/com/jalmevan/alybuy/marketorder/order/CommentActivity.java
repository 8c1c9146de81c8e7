/*
 * Hosts CommentFragment for the order id passed in the "key-string" extra.
 */
package cn.com.jalmevan.alybuy.marketorder.order;

import androidx.fragment.app.Fragment;

import cn.com.jalmevan.base.BaseActivity;

/**
 * 评价页面
 *
 */
public class CommentActivity extends BaseActivity {

    @Override
    protected Fragment getFragment() {
        // Callers must supply extras, because getExtras() returns null when there are none.
        return CommentFragment.getInstance(getIntent().getExtras().getString("key-string"));
    }

}
