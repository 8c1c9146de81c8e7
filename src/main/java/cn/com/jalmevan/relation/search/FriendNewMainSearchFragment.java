/*
 * Runs the friend search and shows a mix of result rows and per-category footer rows. The
 * presenter is created in initSearchView. search and onReloadData both send the current key to it,
 * and it returns results through showResultList, which replaces the adapter data. Clicking a
 * footer opens a detailed search for its category; clicking any other row opens that user's page.
 */
package cn.com.jalmevan.relation.search;

import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.BR;
import cn.com.jalmevan.R;
import cn.com.jalmevan.relation.BaseSearchListFragment;
import cn.com.jalmevan.relation.model.search.SearchBean;
import cn.com.jalmevan.usercenter.model.user.UserBean3;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.widget.pullrecyclerview.RecyclerLinearDivider;

import com.mcxtzhang.commonadapter.databinding.rv.BaseBindingVH;
import com.mcxtzhang.commonadapter.databinding.rv.mul.BaseMulTypeBindingAdapter;

import java.util.List;

//朋友
public class FriendNewMainSearchFragment extends BaseSearchListFragment implements
        IFriendSearchContract.IView {
    private BaseMulTypeBindingAdapter<SearchBean> mAdapter;
    private IFriendSearchContract.IPresenter mPresenter;
    /**
     * Passed unchanged to the presenter when it is created.
     */
    private int mType = 1;

    @Override
    protected void initSearchView(RecyclerView mLv) {
        mLv.addItemDecoration(new RecyclerLinearDivider(getActivity(), 0, 1, getActivity().getResources().getColor(R.color.app_main_gray)));
        mPresenter = new FriendSearchPresenter(this, requestTag, mType);
    }

    @Override
    protected RecyclerView.Adapter getAdapter() {

        mAdapter = new BaseMulTypeBindingAdapter<SearchBean>(mActivity, null) {
            @Override
            public void onBindViewHolder(final BaseBindingVH<ViewDataBinding> holder, int position) {
                super.onBindViewHolder(holder, position);
                // Every bound row receives the current search key through the searchKey binding
                // variable.
                holder.getBinding().setVariable(BR.searchKey, mSearchKey);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The item and position are read when the click happens, not at bind time,
                        // so the row matches the adapter's current order.
                        SearchBean searchBean = mDatas.get(holder.getAdapterPosition());
                        int position = holder.getAdapterPosition();
                        // Footer rows are recognized by their layout id; their category picks the
                        // detail screen, and any category other than 1, 2 or 3 does nothing.
                        if (getItemViewType(position) == R.layout.friend_item_search_type_footer) {

                            switch (searchBean.getCategory()) {
                                case 1:
                                    //跳转好友详细搜索
                                    JumpUtils.toFriendSearchDetailFriendActivity(mActivity, mSearchKey);
                                    break;
                                case 2:
                                    //跳转学校详细搜索
                                    JumpUtils.toFriendSearchDetailSchoolActivity(mActivity, mSearchKey);
                                    break;
                                case 3:
                                    //跳转全部详细搜索
                                    JumpUtils.toFriendWholeSearchActivity(mActivity, mSearchKey);
                                    break;
                            }

                        } else {

                            // A click on a row without a user id does nothing; otherwise a
                            // UserBean3 is built from the row's id, name and entity name and
                            // passed to the user page.
                            if (!TextUtils.isEmpty(searchBean.getUserId())) {
                                UserBean3 userBean = new UserBean3();
                                userBean.setUserId(searchBean.getUserId());
                                userBean.setName(searchBean.getName());
                                userBean.setEntityName(searchBean.getEntityName());
                                JumpUtils.toOtherUserCenterActivity111(mActivity, userBean);
                            }

                        }
                    }
                });
            }


        };


        return mAdapter;

    }

    @Override
    public void onReloadData() {
        // A retry repeats the last search with the key held in mSearchKey.
        search(mSearchKey);
    }

    @Override
    protected void search(String search) {
        mPresenter.searchFriendUser(search);
    }


    @Override
    public void showResultList(List<SearchBean> searchBeanList) {
        mAdapter.setDatas(searchBeanList);
    }


    @Override
    protected String getPageName() {
        return "朋友-搜索组织架构成员";
    }

    @Override
    protected String getSearchViewHint() {
        return "输入你想搜索的人的昵称、备注名";
    }
}
