/*
 * Serves four fixed labels from AREAS and marks as selected the row whose position equals
 * selected. selected starts at 0, so the first row shows as chosen until told otherwise. The
 * notifyDataSetChanged(int) overload stores the new choice and then redraws all rows.
 */
package cn.com.jalmevan.sell.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.jalmevan.R;

/**
 * The rows of the area filter: this city, this province, the whole country, a school. The chosen
 * row shows selected.
 */
public class SellCityAdapter extends BaseAdapter {
    private static final String[] AREAS = {"本市", "本省", "全国", "选择学校"};
    private final Context context;
    private int selected;

    public SellCityAdapter(Context context) {
        this.context = context;
    }

    public void notifyDataSetChanged(int selected) {
        this.selected = selected;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return AREAS.length;
    }

    @Override
    public Object getItem(int position) {
        return AREAS[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_sell_simple_list, parent, false);
        }
        // The selected state is set on every bind, because a recycled row view may still carry the
        // state of the row it showed before.
        TextView text = convertView.findViewById(R.id.text1);
        text.setText(AREAS[position]);
        text.setSelected(position == selected);
        return convertView;
    }
}
