/*
 * Grid adapter for the days of one calendar page. convert draws each day: a selected day gets the
 * highlight background and white text, and any other day gets black text for its own month or gray
 * for an overflow day. convert also records the selected day's position. A click moves the
 * selection from that recorded position to the tapped one, refreshes both cells and passes the
 * tapped Data to OnClickItemListener.
 */
package cn.com.jalmevan.usercenter.life.calendar;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.adapter.recyclerview.CommonAdapter;
import cn.com.jalmevan.base.adapter.recyclerview.OnItemClickListener;
import cn.com.jalmevan.base.adapter.recyclerview.ViewHolder;
import cn.com.jalmevan.utils.LogUtils;
import cn.com.jalmevan.utils.NoNullUtils;

import java.util.List;

public class CstCalendarAdapter extends CommonAdapter<Data> {
    private OnClickItemListener onClickItemListener;
    /**
     * -1 means no selected cell has been bound yet. It changes only in convert, so it holds the
     * position of the last selected cell that was drawn.
     */
    private int selected = -1;

    public CstCalendarAdapter(Context context, List<Data> datas, OnClickItemListener onClickItemListener) {
        super(context, R.layout.usercenter_cst_calendar_item, datas);
        this.onClickItemListener = onClickItemListener;
    }

    @Override
    public void convert(ViewHolder holder, Data data) {
        if (holder != null && data != null) {
            NoNullUtils.setBackgroundDrawable(mContext, holder.getConvertView(), -1);
            TextView view = (TextView) holder.getView(R.id.uc_cst_calendar_item_text);
            NoNullUtils.setText(view, data.getDay());
            if (data.isSelected()) {
                LogUtils.e("zxj", data.toString());
                selected = getPosition(holder);
                NoNullUtils.setBackgroundDrawable(mContext, view, R.drawable.btn_uc_num_bg);
                NoNullUtils.setTextColor(view, Color.WHITE);
            } else {
                NoNullUtils.setBackgroundDrawable(mContext, view, -1);
                if (data.isCurrentMonth()) {
                    NoNullUtils.setTextColor(view, Color.BLACK);
                } else {
                    NoNullUtils.setTextColor(view, mContext.getResources().getColor(R.color.color_999999));
                }
            }

            // The click listener is replaced on every bind; each replacement behaves the same,
            // using the current selected field.
            setOnItemClickListener(new OnItemClickListener<Data>() {
                @Override
                public void onItemClick(ViewGroup parent, View view, Data data, int position) {
                    if (onClickItemListener != null) {
                        // With selected 3 and a tap on 10, item 3 is deselected and item 10
                        // selected, and both cells are redrawn before the callback. With no
                        // listener set, a tap does nothing.
                        changeSelect(selected, position);
                        if (-1 != selected) {
                            notifyItemChanged(selected);
                        }
                        notifyItemChanged(position);
                        onClickItemListener.onClick(getItem(position));
                    }
                }

                @Override
                public boolean onItemLongClick(ViewGroup parent, View view, Data data, int position) {
                    return false;
                }
            });
        }
    }

    private void changeSelect(int lastSelect, int nextSelect) {
        if (mDatas != null) {
            changeItemSelect(getItem(lastSelect), false);
            changeItemSelect(getItem(nextSelect), true);
        }
    }


    private void changeItemSelect(Data data, boolean isSelect) {
        if (data != null) {
            data.setSelected(isSelect);
        }
    }

    interface OnClickItemListener {
        void onClick(Data data);
    }
}
