/*
 * Lists the users that match a search using a single row layout, and opens a user's page on click.
 * initSearchView adds the divider and creates the presenter, search forwards the key to it, and
 * showResultList replaces the rows. The fields are protected so that a subclass can swap in
 * another presenter and reuse the list.
 */
package cn.com.jalmevan.relation.search;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.databinding.FriendItemUserBinding;
import cn.com.jalmevan.relation.BaseSearchListFragment;
import cn.com.jalmevan.relation.model.search.SearchBean;
import cn.com.jalmevan.usercenter.model.user.UserBean3;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.widget.pullrecyclerview.RecyclerLinearDivider;

import com.mcxtzhang.commonadapter.databinding.rv.BaseBindingAdapter;
import com.mcxtzhang.commonadapter.databinding.rv.BaseBindingVH;

import java.util.List;

public class FriendNewMainSearchMoreFriendFragment extends BaseSearchListFragment implements IFBaseSearchContract.IView {
    protected BaseBindingAdapter<SearchBean, FriendItemUserBinding> mAdapter;
    protected IFBaseSearchContract.IPresenter mPresenter;


    @Override
    protected void initSearchView(RecyclerView mLv) {
        mLv.addItemDecoration(new RecyclerLinearDivider(getActivity(), 0, 1, getActivity().getResources().getColor(R.color.app_main_gray)));
        mPresenter = new FriendNewMainSearchMoreFriendPresenter(this, requestTag);
    }

    @Override
    protected RecyclerView.Adapter getAdapter() {

        mAdapter = new BaseBindingAdapter<SearchBean, FriendItemUserBinding>(mActivity, null, R.layout.friend_item_user) {
            @Override
            public void onBindViewHolder(BaseBindingVH<FriendItemUserBinding> holder, final int position) {
                super.onBindViewHolder(holder, position);
                // The current search key is set on each row's binding when the row is bound.
                holder.getBinding().setSearchKey(mSearchKey);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Uses the position captured when the row was bound, unlike the main
                        // search fragment, which reads the position at click time.
                        SearchBean item = mDatas.get(position);

                        if (!TextUtils.isEmpty(item.getUserId())) {
                            UserBean3 userBean = new UserBean3();
                            userBean.setUserId(item.getUserId());
                            // The user page gets the row's real name rather than its display name,
                            // and rows without a user id ignore clicks.
                            userBean.setName(item.getRealName());
                            userBean.setEntityName(item.getEntityName());
                            JumpUtils.toOtherUserCenterActivity111(mActivity, userBean);
                        }

                    }
                });
            }


        };


        return mAdapter;
    }

    @Override
    protected void search(String search) {
        mPresenter.search(search);
    }

    @Override
    public void onReloadData() {
        // A retry re-runs the search with the last key.
        search(mSearchKey);
    }

    @Override
    public void showResultList(List<SearchBean> searchBeanList) {
        mAdapter.setDatas(searchBeanList);
    }


    @Override
    protected String getPageName() {
        return "朋友-我的好友-更多搜索";
    }

    @Override
    protected String getSearchViewHint() {
        // No hint text is supplied for this search box.
        return null;
    }
}
