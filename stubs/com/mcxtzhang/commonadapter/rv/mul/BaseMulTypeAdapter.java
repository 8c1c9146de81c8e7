// Stand-in for mcxtzhang CommonAdapter: RecyclerView adapter whose view type is each item's own layout.
package com.mcxtzhang.commonadapter.rv.mul;

import android.content.Context;
import android.view.ViewGroup;

import com.mcxtzhang.commonadapter.rv.CommonAdapter;
import com.mcxtzhang.commonadapter.rv.ViewHolder;

import java.util.List;

public class BaseMulTypeAdapter<T extends IMulTypeHelper> extends CommonAdapter<T> {

    public BaseMulTypeAdapter(Context context, List<T> datas) {
        super(context, datas, 0);
    }

    @Override
    public int getItemViewType(int position) {
        return mDatas.get(position).getItemLayoutId();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder holder = ViewHolder.get(mContext, parent, viewType);
        setListener(parent, holder, viewType);
        return holder;
    }

    @Override
    public void convert(ViewHolder holder, T t) {
        t.onBind(holder);
    }
}
