package cn.com.jalmevan.activity.user.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.jalmevan.activity.adapter.TAdapter;

/**
 * The businesses a user can apply for, one of them chosen.
 */
public class TDGAdapter extends TAdapter<BusinessBean.DataBean> {

    /**
     * -1 means no choice. Any index outside the list also reads as none in selectedPosition.
     */
    private int selected = -1;

    public TDGAdapter(Context context) {
        super(context);
    }

    /** Chooses the business at position. */
    public void updateData(int position) {
        selected = position;
        notifyDataSetChanged();
    }

    /** The name of the chosen business, or "" when none is chosen. */
    public String selectedPosition() {
        // The range check means a stale index left after the list shrinks gives "" instead of
        // throwing.
        return selected >= 0 && selected < getCount() ? getItem(selected).getName() : "";
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = textRow(convertView, getItem(position).getName());
        row.setSelected(position == selected);
        // Set on every bind, with 0 for unchosen rows, because a recycled row would otherwise keep
        // its check mark.
        row.setCompoundDrawablesWithIntrinsicBounds(position == selected ? android.R.drawable.checkbox_on_background : 0, 0, 0, 0);
        return row;
    }
}
