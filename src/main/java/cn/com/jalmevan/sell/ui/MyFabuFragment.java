/*
 * Pull-to-refresh list of the user's SellGoods for one status type, which is read from the
 * "key-int" argument and parsed as SellGoodsListData. The adapter and the request both read type
 * and the helper set in onCreate, so if either were called earlier it would see 0 and null. updata
 * first posts SellUserCenterFaBuEvent so the hosting tab screen reloads its counts, then pulls
 * down to reload this list.
 */
package cn.com.jalmevan.sell.ui;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.base.OldBasePullRecyclerViewFragment;
import cn.com.jalmevan.base.OldBaseRecyclerViewAdapter;
import cn.com.jalmevan.model.SellGoods;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.sell.adapter.MyFabuAdapter;
import cn.com.jalmevan.sell.bean.SellGoodsListData;
import cn.com.jalmevan.sell.helper.SellUserCenterMyFabuHelper;
import cn.com.jalmevan.sell.interfaces.EventType;
import cn.com.jalmevan.sell.interfaces.ISellCommentList;
import cn.com.jalmevan.utils.RequestParemUtils;
import cn.com.jalmevan.widget.pullrecyclerview.OnRecyclerViewItemClickListener;

import org.greenrobot.eventbus.EventBus;

public class MyFabuFragment extends OldBasePullRecyclerViewFragment<MyFabuAdapter.ViewHolder, SellGoodsListData, SellGoods> implements ISellCommentList {

    public int type;
    public SellUserCenterMyFabuHelper<MyFabuFragment> mSellUserCenterMyFabuHelper;

    @Override
    public OldBaseRecyclerViewAdapter<MyFabuAdapter.ViewHolder, SellGoods> getOldAdapter() {
        // Each call returns a new adapter that shares the base list and this fragment's helper.
        return new MyFabuAdapter(mActivity, list, type, mSellUserCenterMyFabuHelper);
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(mActivity);
    }

    @Override
    public RequestParem getRequestParem() {
        return RequestParemUtils.getMyFabuList(type);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments type stays 0, which is not one of the values 1 to 4 that
        // MyFabuMainFragment passes.
        if (bundle != null) {
            type = bundle.getInt("key-int");
        }
        mSellUserCenterMyFabuHelper = new SellUserCenterMyFabuHelper<>(this);
    }

    @Override
    public boolean isPullUp() {
        return true;
    }

    @Override
    public boolean isPullDown() {
        return true;
    }

    @Override
    public Class<SellGoodsListData> getDataClass() {
        return SellGoodsListData.class;
    }

    @Override
    protected void onSuccess(SellGoodsListData sellGoodsListData) {
        super.onSuccess(sellGoodsListData);
    }

    @Override
    public OnRecyclerViewItemClickListener getOnItemClickListener() {
        // No item click listener is supplied from here.
        return null;
    }

    @Override
    public void updata() {
        // The event goes out before the reload, so MyFabuMainFragment's subscriber refreshes the
        // four tab totals whenever this list is told to update.
        EventBus.getDefault().post(new EventType.SellUserCenterFaBuEvent());
        onAutoPullDown();
    }
}
