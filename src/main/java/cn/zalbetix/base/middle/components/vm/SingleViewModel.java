/*
 * Gives a view model rows made from getLayoutId(viewType) through getItemView. Each row's binding
 * is routed to bindData with the holder, item, data position and layout position.
 */
package cn.zalbetix.base.middle.components.vm;

import android.view.ViewGroup;

/**
 * View model whose rows are the layout of getLayoutId, filled by bindData.
 */
public abstract class SingleViewModel<T> extends ViewModel<T> {

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder<T>(getItemView(parent, viewType)) {
            @Override
            public void onBindData(T data, int dataPosition, int layoutPosition) {
                // Forwards to the model, so subclasses bind without a holder class of their own.
                bindData(this, data, dataPosition, layoutPosition);
            }
        };
    }

    public abstract void bindData(BaseViewHolder<T> holder, T data, int dataPosition, int layoutPosition);
}
