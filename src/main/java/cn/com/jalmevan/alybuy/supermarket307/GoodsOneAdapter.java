/*
 * Adapter that shows every goods item in one of two layouts at a time: the single-row layout when
 * the row type is TYPE_ROW_1 and the three-row layout for any other value, each bound by a
 * GoodsViewHolder. The row type is shared by all positions and is changed only through updateRow,
 * which makes every item rebind.
 */
package cn.com.jalmevan.alybuy.supermarket307;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseRecyclerViewAdapter;
import cn.com.jalmevan.base.BaseRecyclerViewHolder;
import cn.com.jalmevan.dao.GoodsBean;

import java.util.List;

public class GoodsOneAdapter extends BaseRecyclerViewAdapter<GoodsBean> {

    public static final int TYPE_ROW_1 = 1;
    public static final int TYPE_ROW_3 = 3;
    private LayoutInflater mInflater;
    private int rowType = TYPE_ROW_1;

    public GoodsOneAdapter(Context context, List<GoodsBean> list) {
        super(context, list);
        mInflater = LayoutInflater.from(context);
    }

    @Override
    protected int getViewType(int position) {
        // Every position reports the same type, so all items switch layout together.
        return rowType;
    }

    @Override
    protected BaseRecyclerViewHolder<GoodsBean> getViewHolder(Context context, ViewGroup parent, int viewType) {
        View view = null;
        if (viewType == TYPE_ROW_1) {
            view = mInflater.inflate(R.layout.buy_item_goods_one, parent, false);
        } else {
            view = mInflater.inflate(R.layout.buy_item_goods_three, parent, false);
        }
        return new GoodsViewHolder(view);
    }


    public void updateRow(int rowType) {
        this.rowType = rowType;
        this.notifyDataSetChanged();
    }
}
