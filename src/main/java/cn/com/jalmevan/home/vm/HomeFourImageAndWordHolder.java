/*
 * Renders one home segment as a nested two-column grid of HomeJumpBean tiles, each showing a
 * title, subtitle and icon. The inner RecyclerView, its adapter and model are wired on the first
 * bind only. Every bind after that just hands the segment's list to the model, and a tap on a tile
 * calls HomeJumpClick.homeJump.
 */
package cn.com.jalmevan.home.vm;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.adapter.BaseViewHolder;
import cn.com.jalmevan.adapter.OnModleItemClickLisenter;
import cn.com.jalmevan.adapter.RecyclerViewAdapter;
import cn.com.jalmevan.adapter.SingleViewModle;
import cn.com.jalmevan.model.home.HomeBean3;
import cn.com.jalmevan.model.home.HomeJumpBean;

public class HomeFourImageAndWordHolder extends BaseViewHolder<HomeBean3> {
    private RecyclerView hgsRecyclerView;
    private HomeFourImageAndWordModel homeFourImageAndWordModel;

    public HomeFourImageAndWordHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected void onBindData(HomeBean3 homeBean3, int dataPosition, int layoutPosition) {
        // A null field marks the first bind. A recycled holder keeps its adapter and decoration,
        // so later binds only reset the data and never stack a second decoration.
        if (hgsRecyclerView == null) {
            hgsRecyclerView = (RecyclerView) getView(R.id.hgsRecyclerView);
            homeFourImageAndWordModel = new HomeFourImageAndWordModel();
            final RecyclerViewAdapter recyclerViewAdapter = new RecyclerViewAdapter(homeFourImageAndWordModel);
            hgsRecyclerView.setLayoutManager(new GridLayoutManager(context, 2));
            hgsRecyclerView.setAdapter(recyclerViewAdapter);
            // Offsets are in pixels and follow the two-column grid. Even positions (left column)
            // get 3 on top; odd positions (right column) get 3 on the left and on top. For
            // example, position 3 lands in the right column and gets (3, 3, 0, 0).
            hgsRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
                    super.getItemOffsets(outRect, itemPosition, parent);

                    if (itemPosition % 2 == 0) {
                        outRect.set(0, 3, 0, 0);
                    } else {
                        outRect.set(3, 3, 0, 0);
                    }
                }
            });
        }
        // Each bind replaces the inner tiles with this segment's list.
        homeFourImageAndWordModel.setDataList(homeBean3.getList());
    }


    /**
     * Static, so it holds no reference to the outer holder; the context used in the click handler
     * is the one inherited from SingleViewModle.
     */
    private static class HomeFourImageAndWordModel extends SingleViewModle<HomeJumpBean> {


        public HomeFourImageAndWordModel() {
            setOnModleItemClickLisenter(new OnModleItemClickLisenter<HomeJumpBean>() {
                @Override
                public void onModleItemClick(HomeJumpBean homeJumpBean, int dataPosition, int layoutPosition) {
                    HomeJumpClick.homeJump(context, homeJumpBean);
                }
            });
        }

        @Override
        public void bindData(BaseViewHolder<HomeJumpBean> holder, HomeJumpBean homeJumpBean, int dataPosition, int layoutPosition) {
            holder.setText(R.id.tvTitle, homeJumpBean.getTitle())
                    .setText(R.id.tvSubTitle, homeJumpBean.getCstSubTitle())
                    .setImageUrl(R.id.ivIcon, homeJumpBean.getImage());

        }

        /**
         * Returns 2, the same column count given to the GridLayoutManager above.
         */
        @Override
        public int getSpanCount() {
            return 2;
        }


        @Override
        public int getLayoutId(int viewType) {
            return R.layout.vm_item_child_hgs;
        }
    }
}
