/*
 * Lists PraiseBean.DataBean rows as one line of text each, the nickname, through the base
 * TAdapter's textRow.
 */
package cn.com.jalmevan.activity.sell.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import cn.com.jalmevan.activity.adapter.TAdapter;
import cn.com.jalmevan.activity.sell.beans.PraiseBean;

import java.util.List;

/**
 * The users who praised a goods.
 */
public class PraiseAdapter extends TAdapter<PraiseBean.DataBean> {

    public PraiseAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PraiseBean.DataBean bean = getItem(position);
        // A row whose uinfo object was missing from the JSON shows empty text instead of throwing
        // a NullPointerException.
        return textRow(convertView, bean.getUinfo() == null ? "" : bean.getUinfo().getNickname());
    }
}
