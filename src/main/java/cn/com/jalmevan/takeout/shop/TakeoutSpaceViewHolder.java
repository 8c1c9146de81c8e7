/*
 * View holder for a spacer row in the goods list; its only job is to show or hide the view_space
 * view according to the row's position.
 */
package cn.com.jalmevan.takeout.shop;

import android.view.LayoutInflater;
import android.view.View;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseRecyclerViewHolder;
import cn.com.jalmevan.newdb.ele.TakeoutGoodsFinalBean;

public class TakeoutSpaceViewHolder extends BaseRecyclerViewHolder<TakeoutGoodsFinalBean> {

    View space;

    public View getSpace() {
        // Looks up view_space once, caches it in space, and repeats the lookup whenever isNeedNew
        // reports it is needed.
        if (isNeedNew(space)) {
            space = findViewById(R.id.view_space);
        }
        return space;
    }

    public TakeoutSpaceViewHolder(LayoutInflater inflater) {
        super(inflater.inflate(R.layout.takeout_space_viewholder, null));
    }


    @Override
    protected void bindData(int position, TakeoutGoodsFinalBean o) {
        // The spacer shows only when the passed position is one less than the adapter position.
        // For example, position 4 with adapter position 5 shows it, while position 5 with adapter
        // position 5 hides it.
        if (position == getAdapterPosition() - 1) {
            getSpace().setVisibility(View.VISIBLE);

        } else {
            getSpace().setVisibility(View.GONE);
        }
    }
}
