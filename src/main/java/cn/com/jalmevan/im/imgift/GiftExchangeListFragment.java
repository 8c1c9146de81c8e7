/*
 * Shows the gift exchange history on top of BasePullRecyclerViewFragment. The overrides supply the
 * request parameters, the response data class, a vertical layout and an ExchangeGiftAdapter over
 * the inherited list of GiftExchangeBean rows.
 */
package cn.com.jalmevan.im.imgift;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BasePullRecyclerViewFragment;
import cn.com.jalmevan.base.BaseRecyclerViewAdapter;
import cn.com.jalmevan.im.imgift.adapter.ExchangeGiftAdapter;
import cn.com.jalmevan.im.imgift.model.GiftExchangeBean;
import cn.com.jalmevan.im.imgift.model.GiftExchangeBeanData;
import cn.com.jalmevan.im.imwidget.gift.ImGiftRQUtils;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.widget.pullrecyclerview.OnRecyclerViewItemClickListener;

public class GiftExchangeListFragment extends BasePullRecyclerViewFragment<GiftExchangeBeanData, GiftExchangeBean> {


    @Override
    public void initToolBar() {
        setLeft(R.drawable.icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishFragment();
            }
        });
        setCenter("兑换记录");
    }

    @Override
    protected String getPageName() {
        return "服务-兑换礼物包记录";
    }

    @Override
    public BaseRecyclerViewAdapter<GiftExchangeBean> getAdapter() {
        // The adapter is given the inherited list field, the same list the base class holds.
        return new ExchangeGiftAdapter(mActivity, list);
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(mActivity);
    }

    /**
     * Together with isPullUp below, this returns true, so both pull gestures are requested from
     * the base list.
     */
    @Override
    public boolean isPullDown() {
        return true;
    }

    @Override
    public boolean isPullUp() {
        return true;
    }

    @Override
    public RequestParem getRequestParem() {
        return ImGiftRQUtils.getExchangeGiftList();
    }

    @Override
    public Class<GiftExchangeBeanData> getDataClass() {
        return GiftExchangeBeanData.class;
    }

    @Override
    public OnRecyclerViewItemClickListener<GiftExchangeBean> getOnItemClickListener() {
        // Returns null, so this screen supplies no row click handler.
        return null;
    }
}
