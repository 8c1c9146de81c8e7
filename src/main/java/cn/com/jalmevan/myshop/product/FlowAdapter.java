/*
 * Shows a list of attribute values as text chips and lets the user pick one of them. initItem
 * styles each chip from the value's state: 0 selectable, 1 greyed out, 2 selected. A click on a
 * state-0 chip marks it selected, clears the other selected values, refreshes the list and
 * notifies the listener.
 */
package cn.com.jalmevan.myshop.product;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.jalmevan.myshop.R;
import cn.com.jalmevan.myshop.product.bean.AttributeValueBean;
import cn.com.jalmevan.myshop.widget.flow.BaseFlowAdapter;

import java.util.List;

public class FlowAdapter extends BaseFlowAdapter<AttributeValueBean, TextView> {
    private OnSelectListener onSelectListener;

    /**
     * Starts at -1 and changes only on a successful click, so getSelectItem before any click asks
     * for position -1.
     */
    private int selectPosition = -1;

    public FlowAdapter(List<AttributeValueBean> datas) {
        super(datas);
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    /**
     * Set in initWithContext, which must run before onCreatView inflates any chip.
     */
    private LayoutInflater inflater;

    @Override
    public void initWithContext(Context context) {
        super.initWithContext(context);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public TextView onCreatView(int position, AttributeValueBean productColorSizeEntity, ViewGroup viewGroup) {
        return (TextView) inflater.inflate(R.layout.myshop_item_goods_size, viewGroup, false);
    }

    @Override
    public void initItem(TextView view, int position, AttributeValueBean colorSizeValueBean) {
        view.setText(colorSizeValueBean.getGdAttributeName());
        int status = colorSizeValueBean.getState();
        // States other than 0, 1 and 2 leave the chip's current style unchanged.
        switch (status) {
            case 0:
                view.setBackgroundResource(R.drawable.myshop_bg_f5f5f5_radius_46);

                view.setTextColor(Color.parseColor("#4C4C4C"));

                break;
            case 1:

                view.setBackgroundResource(R.drawable.myshop_bg_f5f5f5_radius_46);
                view.setTextColor(Color.parseColor("#C0C0C0"));
                break;
            case 2:
                view.setBackgroundResource(R.drawable.myshop_bg_0df93a2f_border_f93a2f_radius_46);
                view.setTextColor(Color.parseColor("#F93A2F"));
                break;
            default:
                break;

        }


    }

    @Override
    public void onClick(TextView view, int position, AttributeValueBean productColorSizeValueBean) {
        // Greyed (1) and already selected (2) chips ignore clicks, so a selection cannot be undone
        // by tapping it again.
        if (getItem(position).getState() == 0) {
            selectPosition = position;
            productColorSizeValueBean.setState(2);

            //其他已选中的属性值取消选中
            for (AttributeValueBean bean : list) {
                if (TextUtils.equals(bean.getGdAttributeName(), productColorSizeValueBean.getGdAttributeName())) {
                    continue;
                }
                if (bean.getState() == 2) {
                    bean.setState(0);
                }
            }
            notifyDataSetChanged();
            if (onSelectListener != null) {
                onSelectListener.onSelected(position, productColorSizeValueBean);
            }
        }

    }

    /**
     * Returns the item at the last clicked position, not one found by looking for state 2.
     */
    public AttributeValueBean getSelectItem() {
        return getItem(selectPosition);
    }


    public interface OnSelectListener {
        void onSelected(int position, AttributeValueBean productColorSizeValueBean);
    }
}
