/*
 * Supplies the pull-to-refresh list base with what it needs to load and show the newest goods: the
 * adapter, a vertical LinearLayoutManager, the request and the class of the reply data, with
 * pulling down and up both on. The request is rebuilt from SellCommonCache on each call, so a new
 * area or school takes effect on the next load, and any SellHomeNewestEvent on the EventBus forces
 * that reload. A header row holds two text buttons that open the listing form or the wanted form,
 * or the login screen when nobody is logged in.
 */
package cn.com.jalmevan.sell.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import cn.com.jalmevan.base.OldBasePullRecyclerViewFragment;
import cn.com.jalmevan.base.OldBaseRecyclerViewAdapter;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.model.SellGoods;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.sell.adapter.SellNewestAdapter;
import cn.com.jalmevan.sell.bean.SellGoodsListData;
import cn.com.jalmevan.sell.helper.SellHomeNewestHelper;
import cn.com.jalmevan.sell.interfaces.EventType;
import cn.com.jalmevan.sell.interfaces.IPostZanView;
import cn.com.jalmevan.sell.util.SellCommonCache;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.RequestParemUtils;
import cn.com.jalmevan.widget.pullrecyclerview.OnRecyclerViewItemClickListener;

/**
 * The second-hand market's home (SellHomeMainActivity): the newest goods of the chosen area or
 * school, with buttons to list a goods or post a wanted request. Reloads on SellHomeNewestEvent.
 */
public class SellHomeMainFragment extends OldBasePullRecyclerViewFragment<SellNewestAdapter.ViewHolder, SellGoodsListData, SellGoods> implements IPostZanView {
    private SellNewestAdapter sellNewestAdapter;

    @Override
    public void initToolBar() {
        super.initToolBar();
        topBanner.setVisibility(View.GONE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter works on the base class's own list, so items the base loads show without
        // copying; the helper gets this fragment as its IPostZanView, whose setZanSelect redraws
        // the list.
        sellNewestAdapter = new SellNewestAdapter(getActivity(), list, new SellHomeNewestHelper(this));
        // Registered in onCreate and unregistered in onDestroy, so events reach the fragment for
        // its whole life and the bus lets go of it when it dies; EventBus throws on a second
        // registration, so keep one of each.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void addHeaderFooterView() {
        super.addHeaderFooterView();
        LinearLayout header = new LinearLayout(mActivity);
        header.addView(button("发布商品", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Login is checked at tap time, so a login made after the header was built is
                // honored.
                if (Constant.isLogin) {
                    JumpUtils.toSellGoodsFabuActivity(mActivity, -1, null);
                } else {
                    JumpUtils.toLoginActivity(mActivity);
                }
            }
        }));
        header.addView(button("发布求购", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Constant.isLogin) {
                    JumpUtils.toSellGoodsQiugouActivity(mActivity, -1, null);
                } else {
                    JumpUtils.toLoginActivity(mActivity);
                }
            }
        }));
        addHeaderView(header);
    }

    private TextView button(String text, View.OnClickListener listener) {
        TextView button = new TextView(mActivity);
        button.setText(text);
        button.setPadding(30, 30, 30, 30);
        button.setOnClickListener(listener);
        return button;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventType.SellHomeNewestEvent event) {
        // MAIN thread mode delivers the event on the UI thread whatever thread posted it, so the
        // refresh may touch views.
        onRefresh();
    }

    @Override
    public OldBaseRecyclerViewAdapter<SellNewestAdapter.ViewHolder, SellGoods> getOldAdapter() {
        return sellNewestAdapter;
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(mActivity);
    }

    @Override
    public RequestParem getRequestParem() {
        // Reads the area filter and the chosen school anew on each call rather than keeping them
        // in the fragment.
        return RequestParemUtils.getSellHomeNewestList(0, SellCommonCache.get().getSellSerachCity(),
                SellCommonCache.get().getSchoolId());
    }

    @Override
    public Class<SellGoodsListData> getDataClass() {
        return SellGoodsListData.class;
    }

    @Override
    public OnRecyclerViewItemClickListener<SellGoods> getOnItemClickListener() {
        return null;
    }

    @Override
    public boolean isPullDown() {
        return true;
    }

    @Override
    public boolean isPullUp() {
        return true;
    }

    @Override
    public void setZanSelect(int position) {
        // Redraws every row, not only the one at position.
        sellNewestAdapter.notifyDataSetChanged();
    }

    @Override
    public void setZanNormal(int position) {
    }

    @Override
    protected String getPageName() {
        return "俺来卖-首页";
    }
}
