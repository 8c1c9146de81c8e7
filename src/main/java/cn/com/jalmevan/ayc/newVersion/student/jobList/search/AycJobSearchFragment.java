/*
 * Job search screen that shows the history hint header, the hot-search block and locally saved
 * search history in one RecyclerView with several item types. mList starts with the hint header
 * followed by the saved history entries. When the presenter returns hot-search data, that data is
 * inserted at index 0 and the hint moves to index 1. Tapping a hot keyword or a history entry, or
 * submitting the search box, saves the key to history, returns it to the calling activity with
 * RESULT_OK under "key-string" and closes the screen. History rows can be deleted one at a time or
 * cleared together from the hint header.
 */
package cn.com.jalmevan.ayc.newVersion.student.jobList.search;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.ayc.newVersion.model.student.jobList.search.SearchHistoryBean;
import cn.com.jalmevan.ayc.newVersion.model.student.jobList.search.SearchInfo;
import cn.com.jalmevan.ayc.newVersion.model.student.jobList.search.SearchPageBean;
import cn.com.jalmevan.databinding.AycFragmentJobSearchBinding;
import cn.com.jalmevan.databinding.AycHeaderHotSearchBinding;
import cn.com.jalmevan.databinding.AycHeaderJobSearchHistoryHintBinding;
import cn.com.jalmevan.databinding.AycItemJobSearchHistoryBinding;
import cn.com.jalmevan.relation.BaseSearchUIFragment;
import cn.com.jalmevan.utils.zxt.ZxtSrhHisUtil;
import cn.com.jalmevan.utils.zxt.databinding.flow.FlowDatabindingAdapter;
import cn.com.jalmevan.widget.flowviewgroup.FlowViewGroup;
import cn.com.jalmevan.widget.pullrecyclerview.RecyclerLinearDivider;

import com.mcxtzhang.commonadapter.databinding.rv.BaseBindingVH;
import com.mcxtzhang.commonadapter.databinding.rv.mul.BaseMulTypeBindingAdapter;
import com.mcxtzhang.commonadapter.databinding.rv.mul.IBaseMulInterface;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 功能 搜索界面
 * 业务逻辑
 * （1）第一次进入是没有热门搜索和历史的（因为没有数据）通过网络获取
 * （2）有了网络数据之后，第二次进入有搜索记录的
 */
public class AycJobSearchFragment extends BaseSearchUIFragment implements AycJobHotSearchContract.IView {

    private AycFragmentJobSearchBinding mBinding;
    private RecyclerView.Adapter mAdapter;
    private List mList;//初始都是本地的搜索历史和一个提示布局，获取网络数据之后的第一个元素是热门搜索，及更新搜索和推荐
    private LinearLayoutManager mLayoutManager;
    private AycJobHotSearchContract.IPresenter mHotSearchP;
    /**
     * Read from the "key-id" argument in onCreate (0 when there are no arguments) and sent with
     * every hot-search request.
     */
    protected int mCategory;//分类

    @Override
    protected String getPageName() {
        return "俺有才-职位搜索";
    }

    @Override
    protected int getSuccessLayoutId() {
        return 0;
    }

    @Override
    protected boolean inflateSuccessViewById() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments!=null) {
            // Bundle.getInt returns 0 when "key-id" is absent.
            mCategory = arguments.getInt("key-id");
        }
    }

    @Override
    protected View getSuccessLayoutByView(FrameLayout scuccessRootView) {
        mBinding = DataBindingUtil.inflate(mInflater, R.layout.ayc_fragment_job_search, scuccessRootView, false);
        mList = new ArrayList();
        //第一项都是一个本地提示历史搜索的布局
        mList.add(new IBaseMulInterface() {
            @Override
            public int getItemLayoutId() {
                return R.layout.ayc_header_job_search_history_hint;
            }
        });
        // Saved history entries follow the hint header, so before hot-search data arrives they
        // occupy index 1 onward.
        mList.addAll(SearchHistoryBean.convert2Self(ZxtSrhHisUtil.getAycSearchJobHistory(mActivity)));
        mBinding.rv.setLayoutManager(mLayoutManager = new LinearLayoutManager(mActivity));
        mBinding.rv.addItemDecoration(new RecyclerLinearDivider(mActivity,
                0, 1, getActivity().getResources().getColor(R.color.app_main_gray)));

        mBinding.rv.setAdapter(mAdapter = new BaseMulTypeBindingAdapter(mActivity, mList) {
            @Override
            public void onBindViewHolder(BaseBindingVH holder, int position) {
                super.onBindViewHolder(holder, position);
                // Each item's view type is compared against layout ids, so a row's type is the
                // layout it inflates.
                int itemViewType = getItemViewType(position);
                if (itemViewType == R.layout.ayc_header_hot_search) {
                    AycHeaderHotSearchBinding binding = (AycHeaderHotSearchBinding) holder.getBinding();

                    // 热门搜索和更新搜索及推荐
                    SearchPageBean searchPageBean = (SearchPageBean) mDatas.get(position);
                    binding.flowLayout1.setAdapter(new FlowDatabindingAdapter(searchPageBean.getHotList1(),mActivity,R.layout.ayc_item_header_hot_search));
                    binding.flowLayout1.setOnItemClickListener(new FlowViewGroup.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position, FlowViewGroup parent) {
                            // The click position indexes hotList1 of the block bound here, and the
                            // tapped keyword is searched directly.
                            SearchInfo mSearchInfo = searchPageBean.getHotList1().get(position);
                            deliverySearch(mSearchInfo.getName());
                        }
                    });
                    binding.flowLayout2.setAdapter(new FlowDatabindingAdapter(searchPageBean.getHotList2(),mActivity,R.layout.ayc_item_header_hot_search));
                    binding.flowLayout2.setOnItemClickListener(new FlowViewGroup.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position, FlowViewGroup parent) {
                            SearchInfo mSearchInfo = searchPageBean.getHotList2().get(position);
                            deliverySearch(mSearchInfo.getName());
                        }
                    });
                } else if (itemViewType == R.layout.ayc_item_job_search_history) {
                    AycItemJobSearchHistoryBinding binding = (AycItemJobSearchHistoryBinding) holder.getBinding();
                    // Each history row gets the shared listener, which opens a search for the
                    // row's key or deletes the row.
                    binding.setPresenter(mOnItemClickListener);
                } else if (itemViewType == R.layout.ayc_header_job_search_history_hint) {
                    AycHeaderJobSearchHistoryHintBinding binding = (AycHeaderJobSearchHistoryHintBinding) holder.getBinding();
                    binding.tvClear.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ZxtSrhHisUtil.clearAycSearchJobHistory(mActivity);
                            // Positions 0 and 1 are kept and every later item is removed; for
                            // example, [hot, hint, h1, h2, h3] leaves [hot, hint].
                            int count = 0;
                            Iterator iterator = mList.iterator();
                            while (iterator.hasNext()) {
                                iterator.next();
                                if (count > 1) {
                                    iterator.remove();
                                }
                                count++;
                            }
                            // 被移除的是下标2之后的项
                            mAdapter.notifyItemRangeRemoved(2, count - 2);
                        }
                    });
                }
            }
        });
        return mBinding.getRoot();
    }

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {
        // The presenter is built with this fragment's requestTag, so its request carries the same
        // tag as the rest of this screen.
        mHotSearchP = new AycJobHotSearchPresenter(this,requestTag);
        //第一次进入给presenter发送请求
        onReloadData();
    }

    @Override
    public void onReloadData() {
        // Each successful request inserts one more hot-search block at index 0 through
        // showHotSearchResult.
        mHotSearchP.getHotSearch(mCategory);
    }

    @Override
    protected boolean firstShowLoding() {
        return false;
    }

    @Override
    public void showHotSearchResult(SearchPageBean searchPageBean) {
        //从0的位置把热门搜索加进去
        mList.add(0, searchPageBean);
        // The adapter is told about the single insert at the head, so existing rows shift down
        // without a full rebind.
        mAdapter.notifyItemInserted(0);
        // If the list was showing its top, it scrolls to 0 so the new block stays in view; a user
        // scrolled further down keeps their place.
        if (mLayoutManager.findFirstVisibleItemPosition() == 0) {
            mBinding.rv.scrollToPosition(0);
        }
    }

    @Override
    protected String getSearchViewHint() {
        return "输入职位/公司/职位类别";
    }

    @Override
    protected void search(String key) {
        deliverySearch(key);
    }

    /**
     * The key is saved to history before the result is returned and the screen is finished.
     */
    private void deliverySearch(String key){
        saveSearchKey(key);
        finishResult(key);
    }

    /**
     * The caller reads the chosen key from the "key-string" extra of a RESULT_OK result.
     */
    private void finishResult(String key){
        Intent intent = new Intent();
        intent.putExtra("key-string",key);
        getActivity().setResult(Activity.RESULT_OK,intent);
        finishAll();
    }
    private void saveSearchKey(String s) {
        ZxtSrhHisUtil.saveAycSearchJobHistory(mActivity, s);
    }

    public interface OnItemClickListener {
        void onItemClick(SearchHistoryBean bean);

        void onDelClick(SearchHistoryBean bean);
    }

    /**
     * Shared by all history rows through their binding; deletes act on the row's current index,
     * which shifts by one after the hot-search block is inserted.
     */
    OnItemClickListener mOnItemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(SearchHistoryBean bean) {
            deliverySearch(bean.getKey());
        }

        @Override
        public void onDelClick(SearchHistoryBean bean) {
            ZxtSrhHisUtil.delHisByKey(mActivity, bean.getKey());
            // The index is looked up at delete time rather than stored, because earlier inserts
            // and removals move the rows.
            int indexOf = mList.indexOf(bean);
            mList.remove(indexOf);
            mAdapter.notifyItemRemoved(indexOf);
        }
    };

    @Override
    public void onDetach() {
        super.onDetach();
        // Runs the history trimming call each time the fragment detaches, after any searches made
        // on this screen were saved.
        ZxtSrhHisUtil.delMoreSearchHistory(mActivity);
    }

}
