package cn.com.jalmevan.base.adapter.recyclerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import cn.com.comlibs.R;

/**
 * Filler row that always inflates R.layout.space_viewholder itself, with no parent, so the
 * layout's root layout params are not applied; the given view is not used.
 */
public class CommSpaceViewHolder extends ViewHolder {
    public CommSpaceViewHolder(Context context, View itemView) {
        // The given view is dropped, and the new inflated row is what the holder holds.
        super(context, LayoutInflater.from(context).inflate(R.layout.space_viewholder, null));
    }
}
