/*
 * Abstract base for pull-to-refresh list fragments that also serve as scrollable containers.
 * initView calls super.initView first, then attaches the inherited onScrollListener and paints the
 * refresh layout gray. setChildTopBack does nothing here.
 */
package cn.com.telsalia.transaction;

import android.os.Bundle;

import cn.com.telsalia.model.DataListener;
import cn.com.telsalia.rx.BasePullRecyclerViewRxFragment;
import cn.com.telsalia.widget.headerviewpager.HeaderScrollHelper;

public abstract class HomeChildBaseFragment<T extends DataListener<K>, K> extends BasePullRecyclerViewRxFragment implements HeaderScrollHelper.ScrollableContainer {
    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        recyclerView.addOnScrollListener(onScrollListener);
        swipeRefreshLayout.setBackgroundResource(R.color.app_main_gray);
    }

    public void setChildTopBack(int resId){}

}
