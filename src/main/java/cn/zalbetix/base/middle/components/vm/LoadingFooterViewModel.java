/*
 * Single-row model that shows a given footer view as a list item, with no layout resource or item
 * types of its own.
 */
package cn.zalbetix.base.middle.components.vm;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.zalbetix.base.middle.components.BasePullFooter;

/**
 * <pre>
 *     desc   : 底部默认loadingfooter
 * </pre>
 */
public class LoadingFooterViewModel extends ViewModel<Object> {

    private BasePullFooter footer;

    private RecyclerView recyclerView;

    public LoadingFooterViewModel(BasePullFooter footer) {
        this.footer = footer;
        // A placeholder object is the only data, since the footer shows no item content.
        setData(new Object());
    }

    @Override
    public BaseViewHolder<Object> onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is taken as the RecyclerView and stored on the first holder created.
        if (recyclerView == null) {
            recyclerView = (RecyclerView) parent;
        }
        // Every holder wraps the same footer view and binds nothing.
        return new BaseViewHolder<Object>(footer) {
            @Override
            public void onBindData(Object o, int dataPosition, int layoutPosition) {

            }
        };
    }

    @Override
    public int getLayoutId(int viewType) {
        return 0;
    }

    @Override
    public int getItemType(int dataPosition) {
        return 0;
    }

    @Override
    public int getSpanCount() {
        return 1;
    }
}
