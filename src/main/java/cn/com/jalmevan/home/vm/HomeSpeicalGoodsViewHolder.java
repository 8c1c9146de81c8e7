/*
 * Binds a goods row with a cover image and a horizontally scrolling strip of items, each item
 * showing a title and an image. Unlike the sibling holders, onBindData builds a new model, adapter
 * and LinearLayoutManager on every bind and attaches them to the same RecyclerView. Item taps
 * reach HomeJumpClick.homeJump through the model's item-click listener. Cover taps go through a
 * HomeJumpClick built from the whole HomeBean3.
 */
package cn.com.jalmevan.home.vm;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.adapter.BaseViewHolder;
import cn.com.jalmevan.adapter.OnModleItemClickLisenter;
import cn.com.jalmevan.adapter.RecyclerViewAdapter;
import cn.com.jalmevan.adapter.SingleViewModle;
import cn.com.jalmevan.model.home.HomeBean3;
import cn.com.jalmevan.model.home.HomeJumpBean;

/**
 * 商品金刚区
 */

public class HomeSpeicalGoodsViewHolder extends BaseViewHolder<HomeBean3> {

    private HomeSpeicalGoodsViewModel viewModel;
    private RecyclerView recyclerView;

    public HomeSpeicalGoodsViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected void onBindData(HomeBean3 homeBean3, int dataPosition, int layoutPosition) {
        // There is no null guard, so each bind, including a rebind of a recycled holder, replaces
        // the previous adapter and model. The fields only hold the most recent ones.
        recyclerView=getView(R.id.goodsRecyclerView);
        recyclerView.setFocusable(false);
        viewModel = new HomeSpeicalGoodsViewModel();
        RecyclerViewAdapter recyclerViewAdapter = new RecyclerViewAdapter(viewModel);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        recyclerView.setAdapter(recyclerViewAdapter);
        viewModel.setDataList(homeBean3.getList());
        // The cover uses setImageUrlFix, while strip items use setImageUrl. Because the call
        // chains, the listener is registered on the same ivCover view.
        setImageUrlFix(R.id.ivCover,homeBean3.getImage()).setOnClickListner(R.id.ivCover,new HomeJumpClick(context,homeBean3));
    }


    private static class HomeSpeicalGoodsViewModel extends SingleViewModle<HomeJumpBean> {

        public HomeSpeicalGoodsViewModel() {
            // Because this nested class is static, context here is the model's own inherited
            // member, not the outer holder's. Every new model registers its own listener.
            setOnModleItemClickLisenter(new OnModleItemClickLisenter<HomeJumpBean>() {
                @Override
                public void onModleItemClick(HomeJumpBean obj, int dataPosition, int layoutPosition) {
                    HomeJumpClick.homeJump(context, obj);
                }
            });
        }

        @Override
        public int getLayoutId(int viewType) {
            return R.layout.vm_item_home_item_special_goods;
        }

        @Override
        public void bindData(BaseViewHolder<HomeJumpBean> holder, HomeJumpBean homeJumpBean, int dataPosition, int layoutPosition) {
            // Puts the title into tvName and the image into ivIcon of
            // vm_item_home_item_special_goods.
            holder.setText(R.id.tvName, homeJumpBean.getTitle()).setImageUrl(R.id.ivIcon, homeJumpBean.getImage());
        }

    }

}
