/*
 * Binds nothing and reports layout id 0, so it supplies no layout of its own; the span count is
 * left to the base class.
 */
package cn.com.jalmevan.main;

import cn.com.jalmevan.adapter.BaseViewHolder;
import cn.com.jalmevan.adapter.SingleViewModle;

public class BuyViewModel3 extends SingleViewModle<Object> {
    @Override
    public void bindData(BaseViewHolder<Object> holder, Object o, int dataPosition, int layoutPosition) {

    }

    @Override
    public int getLayoutId(int viewType) {
        return 0;
    }
}
