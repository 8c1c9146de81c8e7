/*
 * Reuses the friend search list and its click handling, but after the parent's setup it replaces
 * the presenter so that searches go to the school presenter.
 */
package cn.com.jalmevan.relation.search;

import androidx.recyclerview.widget.RecyclerView;

public class FriendNewMainSearchMoreSchoolFragment extends FriendNewMainSearchMoreFriendFragment  {

    @Override
    protected void initSearchView(RecyclerView mLv) {
        super.initSearchView(mLv);
        mPresenter = new FriendNewMainSearchMoreSchoolPresenter(this, requestTag);
    }



    @Override
    protected String getPageName() {
        return "朋友-我的学校-更多搜索";
    }
}
