package cn.com.jalmevan.adapter;

import android.view.ViewGroup;

/**
 * A part of one layout: each item's row is bound by bindData; a tap on a row goes to the item
 * click listener.
 */
public abstract class SingleViewModle<T> extends ViewModle<T> {
    public abstract void bindData(BaseViewHolder<T> holder, T data, int dataPosition, int layoutPosition);

    @Override
    public BaseViewHolder<T> onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows come from getItemView, so a subclass must give a real layout through getLayoutId.
        return new BaseViewHolder<T>(getItemView(parent, viewType)) {
            @Override
            protected void onBindData(final T data, final int dataPosition, int layoutPosition) {
                // The listener is set again on each bind, so a recycled row reports the item bound
                // to it last.
                if (onModleItemClickLisenter != null) {
                    itemView.setOnClickListener(new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(android.view.View v) {
                            // The click reports the item, its position within the part and this
                            // part's index in the adapter.
                            onModleItemClickLisenter.onModleItemClick(data, dataPosition, getViewModleIndex());
                        }
                    });
                }
                SingleViewModle.this.bindData(this, data, dataPosition, layoutPosition);
            }
        };
    }
}
