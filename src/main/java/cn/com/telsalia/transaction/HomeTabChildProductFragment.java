/*
 * Loads one category's goods page by page into a two-column grid, using the paging and list
 * handling of HomeChildBaseFragment. The category id is read from the fragment's bundle in
 * onCreate. It is then sent with the login token on every page request, so onCreate must run
 * before any request. Loading more on scroll is on, and pull-to-refresh is off.
 */
package cn.com.telsalia.transaction;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.bridge.YijinjingCoreConstant;
import cn.com.telsalia.base.BaseRecyclerViewAdapter;
import cn.com.telsalia.transaction.model.GoodsCollectListData;
import cn.com.telsalia.transaction.shoppingcart.db.dao.GoodsDetailBeanEntity;
import cn.com.telsalia.transaction.utils.RequestUtils;
import cn.com.telsalia.utils.DisplayUtils;
import cn.com.telsalia.widget.pullrecyclerview.OnRecyclerViewItemClickListener;

import io.reactivex.Single;

public class HomeTabChildProductFragment extends HomeChildBaseFragment<GoodsCollectListData, GoodsDetailBeanEntity> {

    private String id;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a bundle the id stays null and is passed to the request as null.
        if (bundle != null) {
            id = bundle.getString("key-id");
        }
    }



    @Override
    protected void initRecyclerView(RecyclerView recyclerView) {
        super.initRecyclerView(recyclerView);
        // Only the left and right padding come from dimension resources, converted to pixels; top
        // and bottom are zero.
        recyclerView.setPadding(DisplayUtils.getQToPx(R.dimen.q43), 0, DisplayUtils.getQToPx(R.dimen.q23), 0);
    }

    @Override
    public BaseRecyclerViewAdapter getAdapter() {
        return new HomeProductListAdapter(mActivity,list);
    }

    @Override
    public boolean isPullUp() {
        return true;
    }

    @Override
    public boolean isPullDown() {
        return false;
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new GridLayoutManager(mActivity,2);
    }

    @Override
    public Class getDataClass() {
        return GoodsCollectListData.class;
    }

    @Override
    public Single getRequestSingle(int pageNo, int pageSize, String nt) {
        return RequestUtils.getGoodsListByCategoryId(YijinjingCoreConstant.getLoginToken(), id, pageNo, pageSize);
    }

    @Override
    public View getScrollableView() {
        return recyclerView;
    }

    @Override
    public OnRecyclerViewItemClickListener getOnItemClickListener() {
        return null;
    }
}
