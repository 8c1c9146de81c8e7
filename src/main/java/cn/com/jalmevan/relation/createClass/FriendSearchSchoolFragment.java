/*
 * Provides a school search list on top of BaseSearchListFragment. Keys typed into the search view,
 * explicit searches and reloads all go to FriendSearchSchoolPresenter.searchSchool. The presenter
 * pushes results back through showResultList into a CommonAdapter of GuideBean rows. The presenter
 * is created in initSearchView, so searches only work once that has run.
 */
package cn.com.jalmevan.relation.createClass;

import android.graphics.Color;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.alybuy.widget.CstSearchView;
import cn.com.jalmevan.base.adapter.recyclerview.CommonAdapter;
import cn.com.jalmevan.base.adapter.recyclerview.OnItemClickListener;
import cn.com.jalmevan.base.adapter.recyclerview.ViewHolder;
import cn.com.jalmevan.relation.BaseSearchListFragment;
import cn.com.jalmevan.relation.model.guide.GuideBean;
import cn.com.jalmevan.widget.pullrecyclerview.RecyclerLinearDivider;

import java.util.List;

/**
 * 搜索学校
 */
public class FriendSearchSchoolFragment extends BaseSearchListFragment implements IFriendSearchSchoolContract.IView{
    private IFriendSearchSchoolContract.IPresenter mPresenter;
    private CommonAdapter mAdapter;
    private OnItemClickListener mOnItemClickListener;

    /**
     * The listener is only stored here and reaches the adapter inside initSearchView, so it must
     * be set before that runs or rows stay unclickable.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }
    @Override
    public void initToolBar() {
        super.initToolBar();
        // Each in-time search key goes straight to the presenter, which relies on mPresenter
        // having been created in initSearchView.
        mSearchView.setSearchCallBack(new CstSearchView.SearchCallBack() {
            @Override
            public void inTimeSearch(String key) {
                mPresenter.searchSchool(key);
            }
        });
    }

    @Override
    protected int getSuccessLayoutId() {
        return R.layout.friend_fragment_search_school;
    }

    @Override
    protected void initSearchView(RecyclerView listview) {
        // Both checks matter: the listener must already be set, and the adapter must already have
        // been built by getAdapter.
        if (null != mOnItemClickListener && null != mAdapter) {
            mAdapter.setOnItemClickListener(mOnItemClickListener);
        }
        // Adds a light gray divider between result rows.
        listview.addItemDecoration(new RecyclerLinearDivider(mActivity, 0, 1, Color.rgb(200, 200, 200)));
        mPresenter = new FriendSearchSchoolPresenter(this, requestTag);
    }

    @Override
    protected RecyclerView.Adapter getAdapter() {
        // The adapter starts with no data; rows arrive later through showResultList, and each row
        // draws a white background with the bean's label.
        mAdapter = new CommonAdapter<GuideBean>(mActivity, R.layout.friend_item_search_school, null) {

            @Override
            public void convert(ViewHolder holder, final GuideBean optionsBean) {
                holder.getConvertView().setBackgroundColor(Color.WHITE);
                holder.setText(R.id.tvName, optionsBean.getLabel());
            }
        };
        return mAdapter;
    }

    @Override
    protected void search(String key) {
        mPresenter.searchSchool(key);
    }

    @Override
    public void onReloadData() {
        // A reload repeats the search with the last key held in mSearchKey.
        mPresenter.searchSchool(mSearchKey);
    }


    @Override
    public void showResultList(List<GuideBean> list) {
        mAdapter.setDatas(list);
    }

    @Override
    protected String getPageName() {
        return "朋友-搜索学校（创建班级会用）";
    }

    @Override
    protected String getSearchViewHint() {
        return "搜索学校";
    }
}
