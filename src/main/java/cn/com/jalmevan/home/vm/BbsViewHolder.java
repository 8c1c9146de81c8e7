/*
 * A home-feed cell that embeds a nested two-column grid of BBS shortcuts backed by
 * BbsChildViewModel. The grid is built once per holder, and later binds only replace its data.
 * This keeps the view model and adapter attached when the holder is recycled.
 */
package cn.com.jalmevan.home.vm;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.adapter.BaseViewHolder;
import cn.com.jalmevan.adapter.RecyclerViewAdapter;
import cn.com.jalmevan.model.home.HomeBean3;

public class BbsViewHolder extends BaseViewHolder<HomeBean3> {
    RecyclerView bbsRecyclerView;
    /**
     * Created together with the RecyclerView on the first bind and reused by every later bind.
     */
    BbsChildViewModel bbsChildViewModel;

    public BbsViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected void onBindData(HomeBean3 homeBean3, int dataPosition, int layoutPosition) {
        // The grid is set up only on the first bind; every bind replaces the list with the
        // current HomeBean3's data.
        if (bbsRecyclerView == null) {
            bbsRecyclerView = getView(R.id.bbsRecyclerView);

            bbsChildViewModel = new BbsChildViewModel();

            RecyclerViewAdapter adapter = new RecyclerViewAdapter(bbsChildViewModel);

            GridLayoutManager layoutManager = new GridLayoutManager(context, 2);

            bbsRecyclerView.setLayoutManager(layoutManager);
            bbsRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
                    super.getItemOffsets(outRect, itemPosition, parent);
                    // This assumes two columns, matching the GridLayoutManager. Even positions get
                    // only a 3px top gap, and odd positions also get 3px on the left. For example,
                    // position 3 gets (3,3,0,0), which separates the two columns.
                    if (itemPosition % 2 == 0) {
                        outRect.set(0, 3, 0, 0);
                    } else {
                        outRect.set(3, 3, 0, 0);
                    }
                }
            });
            bbsRecyclerView.setAdapter(adapter);
        }
        bbsChildViewModel.setDataList(homeBean3.getList());
    }
}
