/*
 * Paged list fragment that shows its rows through a ViewModel-based adapter instead of the
 * inherited item-layout adapter. In initRecyclerView it sets a linear layout and wraps the footer
 * in a LoadingFooterViewModel. It then gets the content ViewModel from the subclass and builds the
 * adapter from both models. Loaded rows reach the screen when notifyDataSetChanged hands dataList
 * to that ViewModel, and getAdapter throws.
 */
package cn.zalbetix.base.middle.components;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.zalbetix.base.common.widget.recyclerview.CommonAdapter;
import cn.zalbetix.base.common.widget.recyclerview.CommonViewHolder;
import cn.zalbetix.base.middle.components.vm.LoadingFooterViewModel;
import cn.zalbetix.base.middle.components.vm.RecyclerViewAdapter;
import cn.zalbetix.base.middle.components.vm.ViewModel;
import cn.zalbetix.base.middle.net.wrapper.BaseListBean;

/**
 * <pre>
 *     desc   : ViewModel RecyclerView分页列表
 * </pre>
 */
public abstract class BasePullPageVMFragment<S> extends BasePullListFragment<BaseListBean<S>, S> {

    private ViewModel viewModel;

    private RecyclerViewAdapter adapter;

    private LoadingFooterViewModel loadingFooterViewModel;

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(mActivity);
    }

    @Override
    protected void initRecyclerView(RecyclerView baseRV) {
        baseRV.setLayoutManager(getLayoutManager());
        loadingFooterViewModel = new LoadingFooterViewModel(getFooter());
        // The viewModel field is set only here, so notifyDataSetChanged does nothing until
        // initRecyclerView has run.
        baseRV.setAdapter(adapter = createAdapter(viewModel = getViewModel(), loadingFooterViewModel));
    }
    /**
     * Override to use another adapter; it receives the content model and the footer model, in that
     * order.
     */
    protected RecyclerViewAdapter createAdapter(ViewModel viewModel, LoadingFooterViewModel loadingFooterViewModel) {
        return new RecyclerViewAdapter(viewModel, loadingFooterViewModel);
    }

    @Override
    @Deprecated
    protected CommonAdapter<S> getAdapter() {
        throw new RuntimeException("此方法失效，改为调用getVMAdapter");
    }
    protected RecyclerViewAdapter getVMAdapter(){
        return adapter;
    }
    protected abstract ViewModel getViewModel();

    @Override
    protected void notifyDataSetChanged() {
        if (viewModel != null) {
            viewModel.setDataList(dataList);
        }
    }

    @Override
    @Deprecated
    protected void bindItemData(CommonViewHolder<S> holder, int position, S s) {
    }

    @Override
    @Deprecated
    protected int getItemLayoutId(int viewType) {
        return 0;
    }
}
