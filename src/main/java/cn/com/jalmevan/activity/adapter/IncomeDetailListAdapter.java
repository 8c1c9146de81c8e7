/*
 * Shows each income entry as a single text row built from its reason, time and amount.
 */
package cn.com.jalmevan.activity.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import cn.com.jalmevan.activity.beans.IncomeDetailListBean;

import java.util.List;

/**
 * The rows of an income or withdrawal list: reason, time and amount.
 */
public class IncomeDetailListAdapter extends TAdapter<IncomeDetailListBean.IncomeDetailBean> {

    public IncomeDetailListAdapter(Context context) {
        super(context);
    }

    public void setData(List<IncomeDetailListBean.IncomeDetailBean> data) {
        setList(data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        IncomeDetailListBean.IncomeDetailBean bean = getItem(position);
        // The three fields are joined with two spaces each. For example, reason "bonus", time
        // "10:00" and amount 5 give "bonus  10:00  5".
        return textRow(convertView, bean.getReason_explain() + "  " + bean.getCreate_time() + "  " + bean.getChange_value());
    }
}
