/*
 * Renders a home segment as a horizontally scrolling strip of HomeJumpBean items, each with an
 * image and title. The inner RecyclerView, its horizontal LinearLayoutManager, adapter and model
 * are set up on the first bind only. Every bind then replaces the model's list, and a tap on an
 * item passes it to HomeJumpClick.homeJump.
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

public class HomePlayViewHolder extends BaseViewHolder<HomeBean3> {


    private RecyclerView playRecyclerView;
    private HomePlayViewModel homePlayViewModel;


    public HomePlayViewHolder(View itemView) {
        super(itemView);
    }


    @Override
    protected void onBindData(HomeBean3 homeBean3, int dataPosition, int layoutPosition) {
        // A null field marks the first bind. A recycled holder keeps the same inner adapter and
        // layout manager, and only the data list changes for the new segment.
        if(playRecyclerView == null){
            playRecyclerView = (RecyclerView) getView(R.id.playRecyclerView);
            homePlayViewModel = new HomePlayViewModel();
            final RecyclerViewAdapter recyclerViewAdapter = new RecyclerViewAdapter(homePlayViewModel);
            playRecyclerView.setLayoutManager(new LinearLayoutManager(context,RecyclerView.HORIZONTAL,false));
            playRecyclerView.setAdapter(recyclerViewAdapter);

        }
        homePlayViewModel.setDataList(homeBean3.getList());
    }


    /**
     * Static, so it holds no reference to the outer holder; every item uses the single child
     * layout, with no choice by view type.
     */
    private static class HomePlayViewModel extends SingleViewModle<HomeJumpBean> {

        public HomePlayViewModel() {

            setOnModleItemClickLisenter(new OnModleItemClickLisenter<HomeJumpBean>() {
                @Override
                public void onModleItemClick(HomeJumpBean homeJumpBean, int dataPosition, int layoutPosition) {
                    // The context comes from the SingleViewModle base, not from the outer holder.
                    HomeJumpClick.homeJump(context,homeJumpBean);
                }
            });
        }

        @Override
        public void bindData(BaseViewHolder<HomeJumpBean> holder, HomeJumpBean homeJumpBean, int dataPosition, int layoutPosition) {
            holder.setImageUrl(R.id.ivIcon,homeJumpBean.getImage())
                    .setText(R.id.tvTitle,homeJumpBean.getTitle());
        }

        @Override
        public int getLayoutId(int viewType) {
            return R.layout.vm_item_home_child_play;
        }
    }
}
