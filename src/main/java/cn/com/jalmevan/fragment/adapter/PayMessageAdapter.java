/*
 * List adapter for the message kinds: each row is a single text view built by the inherited
 * textRow, with the kind's icon and title and its unread count.
 */
package cn.com.jalmevan.fragment.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import cn.com.jalmevan.activity.adapter.TAdapter;
import cn.com.jalmevan.activity.beans.PayMessageBean;

import java.util.List;

/**
 * The message kinds of the message tab: icon, title and the number of unread ones.
 */
public class PayMessageAdapter extends TAdapter<PayMessageBean> {

    public PayMessageAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PayMessageBean bean = getItem(position);
        // Title "Orders" with count 3 shows "Orders (3)". A count of 0 or below shows the bare
        // title.
        android.widget.TextView row = textRow(convertView, bean.getCount() > 0 ? bean.getTitle() + " (" + bean.getCount() + ")" : bean.getTitle());
        // The icon is drawn left of the text at its own size.
        row.setCompoundDrawablesWithIntrinsicBounds(bean.getIcon(), 0, 0, 0);
        return row;
    }
}
