/*
 * Searches friends and shows a mixed list of category headers and user rows, in either a browsing
 * mode or a pick-for-chat mode chosen by mType. newInstance stores the type, onCreate reads it
 * back (defaulting to 1), and initSearchView adds a row divider and creates FriendSearchPresenter
 * with that type. getAdapter builds a MultiItemCommonAdapter whose layout and binding both follow
 * each SearchBean's search type. Results arrive in showResultList, which notifies mOnMainListener
 * and then replaces the adapter data. In pick mode, a tap on a row toggles that bean's selection
 * and reports it to the same listener.
 */
package cn.com.jalmevan.relation.search;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.adapter.recyclerview.MultiItemCommonAdapter;
import cn.com.jalmevan.base.adapter.recyclerview.MultiItemTypeSupport;
import cn.com.jalmevan.base.adapter.recyclerview.ViewHolder;
import cn.com.jalmevan.relation.BaseSearchListFragment;
import cn.com.jalmevan.relation.main.IFriendCreateGroupChatContract;
import cn.com.jalmevan.relation.model.search.SearchBean;
import cn.com.jalmevan.usercenter.model.user.UserBean3;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.utils.zxt.ZxtUtils;
import cn.com.jalmevan.widget.pullrecyclerview.RecyclerLinearDivider;

import java.util.List;

public class FriendSearchFragment extends BaseSearchListFragment implements IFriendSearchContract.IView {
    /**
     * Defaults to 1 unless the arguments say otherwise; 2 and 4 make rows checkable picks, and any
     * other value makes a row open that user's page.
     */
    private int mType = 1;
    private MultiItemCommonAdapter<SearchBean> mAdapter;
    private IFriendSearchContract.IPresenter mPresenter;
    private MultiItemTypeSupport<SearchBean> mSupport;
    private IFriendCreateGroupChatContract.OnMainListener mOnMainListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null)
            mType = arguments.getInt("key-int", 1);
    }

    public static FriendSearchFragment newInstance(int type) {
        FriendSearchFragment fragment = new FriendSearchFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("key-int", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setmOnMainListener(IFriendCreateGroupChatContract.OnMainListener onMainListener) {
        this.mOnMainListener = onMainListener;
    }

    @Override
    protected void initSearchView(RecyclerView lv) {
        // Draws app_main_gray dividers between rows; mPresenter is created here, so search must
        // not run before this method.
        lv.addItemDecoration(new RecyclerLinearDivider(getActivity(), 0, 1 ,getActivity().getResources().getColor(R.color.app_main_gray)));
        mPresenter = new FriendSearchPresenter(this, requestTag, mType);
    }

    @Override
    protected RecyclerView.Adapter getAdapter() {
        mSupport = new MultiItemTypeSupport<SearchBean>() {
            @Override
            public int getLayoutId(int itemType) {
                // The search type picks the layout: 1 and 3 have their own layouts, and any other
                // type uses bbs_item_support. For example, a bean of type 2 gets bbs_item_support
                // and is bound as a user row in convert.
                switch (itemType) {
                    case 1:
                        return R.layout.friend_item_search_type_1;
                    case 3:
                        return R.layout.friend_item_search_type_3;
                    default:
                        return R.layout.bbs_item_support;
                }
            }

            @Override
            public int getItemViewType(int position, SearchBean searchBean) {
                return searchBean.getSearchType();
            }
        };
        // Starts with null data; rows arrive only through setDatas in showResultList.
        mAdapter = new MultiItemCommonAdapter<SearchBean>(mActivity, null, mSupport) {
            @Override
            public void convert(final ViewHolder holder, final SearchBean searchBean) {
                switch (searchBean.getSearchType()) {
                    case 1:
                        // Type 1 is a header row, with a gray background and the category text in
                        // tvHint.
                        holder.getConvertView().setBackgroundColor(getResources().getColor(R.color.gray_efefef));
                        holder.setText(R.id.tvHint, searchBean.getSearchCategory());
                        break;
                    // Every type other than 1 and 3 is bound as a user row; default sits before
                    // case 3, but Java still sends type 3 to its own case.
                    default:
                        LoadImgUtils.loadAvatar((ImageView) holder.getView(R.id.circleImg), searchBean.getAvatar(), searchBean.getUserId());
                        // The name is colored against mSearchKey, the current search key.
                        holder.setText(R.id.tv_name, ZxtUtils.getFriendColorSpannableString(searchBean.getName(), mSearchKey));
                        holder.setText(R.id.tv_school, searchBean.getEntityName());
                        // The certification and follow views in the shared layout are hidden on
                        // every search result.
                        holder.setVisible(R.id.imgCertification, false);
                        holder.setVisible(R.id.tvAttention, false);
                        if (mType == 2 || mType == 4) {
                            final CheckBox checkBox = (CheckBox) holder.getView(R.id.cbCreateChat);
                            holder.setVisible(R.id.cbCreateChat, true);
                            holder.setChecked(R.id.cbCreateChat, searchBean.isSelected());
                            // The listener is set again on every bind because the holder's view is
                            // reused across beans; each closure keeps this row's searchBean.
                            holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Flips the box first and then copies its new state into the
                                    // bean, so bean and box stay equal: an unchecked row becomes
                                    // checked and isSelected becomes true.
                                    holder.setChecked(R.id.cbCreateChat, !checkBox.isChecked());
                                    searchBean.setSelected(checkBox.isChecked());
                                    if (mOnMainListener != null)
                                        mOnMainListener.onUserCheckedChangeListener(searchBean);
                                }
                            });
                            // Users who are already added stay visible, but neither the row nor
                            // the box can be tapped.
                            holder.getConvertView().setEnabled(!searchBean.isAdded());
                            checkBox.setEnabled(!searchBean.isAdded());
                        } else {
                            holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // A row whose user id is null or empty does nothing when
                                    // tapped.
                                    if (!TextUtils.isEmpty(searchBean.getUserId())) {
                                        UserBean3 userBean3 = new UserBean3();
                                        userBean3.setUserId(searchBean.getUserId());
                                        userBean3.setName(searchBean.getName());
                                        userBean3.setEntityName(searchBean.getEntityName());
                                        JumpUtils.toOtherUserCenterActivity111(mActivity, userBean3);
                                    }
                                }
                            });
                        }
                        break;
                    case 3:
                        // Type 3 only gets the gray background; no text and no click listener are
                        // bound.
                        holder.getConvertView().setBackgroundColor(getResources().getColor(R.color.gray_efefef));
                        break;
                }
            }
        };
        return mAdapter;
    }

    @Override
    protected void search(String key) {
        mPresenter.searchFriendUser(key);
    }

    @Override
    public void onReloadData() {
        // Runs the current mSearchKey through search again, which goes to the presenter.
        search(mSearchKey);
    }

    @Override
    public void showResultList(List<SearchBean> searchBeanList) {
        // The listener gets the new list before the adapter shows it.
        if (mOnMainListener != null) {
            mOnMainListener.onDataChangedListener(searchBeanList);
        }
        mAdapter.setDatas(searchBeanList);
    }

    @Override
    protected String getPageName() {
        return "朋友-组织架构-首页搜素";
    }

    @Override
    protected String getSearchViewHint() {
        return null;
    }
}
