/*
 * Search header row built on StickyViewHolder. The search text opens the product search screen,
 * and the sort icon opens the supermarket screen. The single-view constructor is used by
 * getStickyViewHolder, which wraps a given view in a new holder of this same class, so that holder
 * binds the same clicks.
 */
package cn.com.jalmevan.home;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.com.jalmevan.R;
import cn.com.jalmevan.adapter.IGetLastData;
import cn.com.jalmevan.adapter.StickyViewHolder;
import cn.com.jalmevan.utils.JumpUtils;

public class BuySearchViewHolder extends StickyViewHolder<Object> {

    public BuySearchViewHolder(LayoutInflater inflater, ViewGroup parent, int resId, IGetLastData<Object> iGetLastData) {
        super(inflater, parent, resId, iGetLastData);
    }

    public BuySearchViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected void onBindData(Object o, int dataPosition, int layoutPosition) {

        // The bound object is ignored. Both listeners are reattached on every bind and depend only
        // on context.
        setOnClickListner(R.id.tvSearch, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JumpUtils.toSearchProductActivity((Activity) context);
            }
        });
        setOnClickListner(R.id.imgSort, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JumpUtils.toBuySuperMarketActivity((Activity) context);
            }
        });
    }

    @Override
    protected StickyViewHolder<Object> getStickyViewHolder(View itemView) {
        return new BuySearchViewHolder(itemView);
    }
}
