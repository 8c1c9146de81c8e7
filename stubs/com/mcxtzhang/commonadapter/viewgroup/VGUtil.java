// Stand-in for mcxtzhang CommonAdapter: fills a plain ViewGroup with one child per adapter item.
package com.mcxtzhang.commonadapter.viewgroup;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mcxtzhang.commonadapter.viewgroup.adapter.cache.ViewHolder;
import com.mcxtzhang.commonadapter.viewgroup.adapter.single.SingleAdapter;
import com.mcxtzhang.commonadapter.viewgroup.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class VGUtil {
    private final ViewGroup mParent;
    private final SingleAdapter mAdapter;
    private final OnItemClickListener mOnItemClickListener;
    /** Holders made so far; a rebind reuses them in order, so rows keep their views and state. */
    private final List<ViewHolder> mHolders = new ArrayList<>();

    public VGUtil(ViewGroup parent, SingleAdapter adapter) {
        this(parent, adapter, null);
    }

    public VGUtil(ViewGroup parent, SingleAdapter adapter, OnItemClickListener onItemClickListener) {
        mParent = parent;
        mAdapter = adapter;
        mOnItemClickListener = onItemClickListener;
    }

    /** Removes the parent's children and adds a bound child for every item of the adapter. */
    @SuppressWarnings("unchecked")
    public VGUtil bind() {
        if (mParent == null || mAdapter == null) {
            return this;
        }
        mAdapter.attach(this);
        mParent.removeAllViews();
        int count = mAdapter.getCount();
        for (int i = 0; i < count; i++) {
            ViewHolder holder;
            if (i < mHolders.size()) {
                holder = mHolders.get(i);
            } else {
                View itemView = LayoutInflater.from(mParent.getContext())
                        .inflate(mAdapter.getItemLayoutId(), mParent, false);
                holder = new ViewHolder(itemView);
                mHolders.add(holder);
            }
            mAdapter.onBindViewHolder(mParent, holder, mAdapter.getDatas().get(i), i);
            if (mOnItemClickListener != null) {
                final int position = i;
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOnItemClickListener.onItemClick(mParent, v, position);
                    }
                });
            }
            mParent.addView(holder.itemView);
        }
        return this;
    }

    public static class Builder {
        private ViewGroup mParent;
        private SingleAdapter mAdapter;
        private OnItemClickListener mOnItemClickListener;

        public Builder setParent(ViewGroup parent) {
            mParent = parent;
            return this;
        }

        public Builder setAdapter(SingleAdapter adapter) {
            mAdapter = adapter;
            return this;
        }

        public Builder setOnItemClickListener(OnItemClickListener onItemClickListener) {
            mOnItemClickListener = onItemClickListener;
            return this;
        }

        public VGUtil build() {
            return new VGUtil(mParent, mAdapter, mOnItemClickListener);
        }
    }
}
