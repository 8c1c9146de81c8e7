/*
 * Hosts the collections screen: the activity builds a CollectionFragment from the launching
 * intent's extras, keeps a reference to it, and reports a fixed page name.
 */
package cn.com.jalmevan.usercenter.setting.collection;

import androidx.fragment.app.Fragment;

import cn.com.jalmevan.base.BaseActivity;

public class CollectionActivity extends BaseActivity<CollectionFragment> {

    private CollectionFragment fragment;

    @Override
    protected Fragment getFragment() {

        fragment = (CollectionFragment) Fragment.instantiate(this, CollectionFragment.class.getName(), getIntent().getExtras());
        return fragment;
    }

    @Override
    protected String getPageName() {
        return "我的收藏页";
    }
}
