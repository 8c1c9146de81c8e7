/*
 * Shows a 4-column image grid inside a single row. On the first bind the holder builds a nested
 * RecyclerView, a GridLayoutManager and a RecyclerViewAdapter backed by a HomeSellViewModel. Every
 * bind, including the first, then passes the row's HomeJumpBean list to that model. The model puts
 * only each item's image into vm_item_child_sell and sets no click handling.
 */
package cn.com.jalmevan.home.vm;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.adapter.BaseViewHolder;
import cn.com.jalmevan.adapter.RecyclerViewAdapter;
import cn.com.jalmevan.adapter.SingleViewModle;
import cn.com.jalmevan.model.home.HomeBean3;
import cn.com.jalmevan.model.home.HomeJumpBean;

/**
 * 大家卖什么
 * <p>
 * 父列表 SellViewHolder (this)        <code>RecyclerViewAdapter</code>
 * <p>         ├ItemView            ItemViewModle
 * </p>
 * <p>         ├ItemView            ItemViewModle
 * </p>
 * <p>         └ItemView            ItemViewModle
 * </p>
 */
public class HomeSellViewHolder extends BaseViewHolder<HomeBean3> {

    private HomeSellViewModel homeSellViewModel;
    private RecyclerView recyclerView ;


    public HomeSellViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected void onBindData(HomeBean3 homeBean3, int dataPosition, int layoutPosition) {
        // The null check makes setup run once per holder instance. Rebinding a recycled holder
        // reuses the same adapter and model and only replaces the data.
        if(recyclerView==null){
            recyclerView = getView(R.id.sellRecyclerView);
            recyclerView.setFocusable(false);
            recyclerView.setLayoutManager(new GridLayoutManager(context, 4));
            homeSellViewModel = new HomeSellViewModel();
            RecyclerViewAdapter recyclerViewAdapter = new RecyclerViewAdapter(homeSellViewModel);
            recyclerView.setAdapter(recyclerViewAdapter);
        }

        // Replaces the grid's items with this row's list, so a recycled holder drops the previous
        // row's entries.
        homeSellViewModel.setDataList(homeBean3.getList());
    }


    private static class HomeSellViewModel extends SingleViewModle<HomeJumpBean> {


        public HomeSellViewModel() {
        }

        @Override
        public void bindData(BaseViewHolder<HomeJumpBean> holder, HomeJumpBean homeJumpBean, int dataPosition, int layoutPosition) {
            holder.setImageUrl(R.id.ivIcon, homeJumpBean.getImage());
        }

        @Override
        public int getLayoutId(int viewType) {
            return R.layout.vm_item_child_sell;
        }

        /**
         * Matches the 4 spans given to the GridLayoutManager above.
         */
        @Override
        public int getSpanCount() {
            return 4;
        }
    }


}
