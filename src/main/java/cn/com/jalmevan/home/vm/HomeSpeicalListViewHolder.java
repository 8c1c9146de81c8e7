/*
 * Shows a horizontal strip of image-only items within one row. On the first bind it creates a
 * nested RecyclerView setup with a LinearLayoutManager and a RecyclerViewAdapter over
 * HomeSpeicalListViewModel. Each bind then supplies the row's HomeJumpBean list. Tapping an item
 * sends that item to HomeJumpClick.homeJump.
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

public class HomeSpeicalListViewHolder extends BaseViewHolder<HomeBean3> {
    /**
     * Stays null until the first bind, and that null value is what triggers the one-time setup.
     */
    RecyclerView recyclerView;
    HomeSpeicalListViewModel viewModel;

    public HomeSpeicalListViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected void onBindData(HomeBean3 homeBean3, int dataPosition, int layoutPosition) {
        // Setup runs only once per holder, so rebinding reuses the same adapter and model instead
        // of rebuilding them as the goods holder does.
        if (recyclerView == null) {
            recyclerView = getView(R.id.speicalRecyclerView);
            recyclerView.setFocusable(false);
            viewModel = new HomeSpeicalListViewModel();
            RecyclerViewAdapter recyclerViewAdapter = new RecyclerViewAdapter(viewModel);
            recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
            recyclerView.setAdapter(recyclerViewAdapter);
        }
        // Replaces the strip's items with the current row's list on every bind.
        viewModel.setDataList(homeBean3.getList());
    }

    private static class HomeSpeicalListViewModel extends SingleViewModle<HomeJumpBean> {

        public HomeSpeicalListViewModel() {
            // Registered once per model. Since the class is static, context is the model's
            // inherited member, not the holder's.
            setOnModleItemClickLisenter(new OnModleItemClickLisenter<HomeJumpBean>() {
                @Override
                public void onModleItemClick(HomeJumpBean obj, int dataPosition, int layoutPosition) {
                    HomeJumpClick.homeJump(context, obj);
                }
            });
        }

        @Override
        public int getLayoutId(int viewType) {
            return R.layout.vm_item_home_item_special_list;
        }

        @Override
        public void bindData(BaseViewHolder<HomeJumpBean> holder, HomeJumpBean homeJumpBean, int dataPosition, int layoutPosition) {
            // Only the image is bound, so item titles never appear in
            // vm_item_home_item_special_list.
            holder.setImageUrl(R.id.ivIcon, homeJumpBean.getImage());
        }

    }


}
