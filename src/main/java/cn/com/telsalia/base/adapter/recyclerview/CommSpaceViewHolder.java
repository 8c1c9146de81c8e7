/*
 * A view holder for spacer rows that inflates the space_viewholder layout itself, with no parent,
 * and binds data only through the base class.
 */
package cn.com.telsalia.base.adapter.recyclerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import cn.com.bravenix.R;

public class CommSpaceViewHolder extends ViewHolder {

    public CommSpaceViewHolder(Context context, View itemView) {
        super(context, LayoutInflater.from(context).inflate(R.layout.space_viewholder, null));
    }

    @Override
    public void bindData(int position, Object item) {
        super.bindData(position,item);
    }

}
