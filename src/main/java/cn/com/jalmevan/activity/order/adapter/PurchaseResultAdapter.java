/*
 * Shows PurchaseResultBean entries as rows of text with an amount, the amount prefixed by the yuan
 * sign. Rows are reused through a ViewHolder stored in the tag. Every row except the last uses
 * muted colors and shows a divider. The last row shows its amount in money_red and its text in
 * light_black, and hides its divider.
 */
package cn.com.jalmevan.activity.order.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.activity.adapter.TAdapter;
import cn.com.jalmevan.activity.order.beans.PurchaseResultBean;

public class PurchaseResultAdapter extends TAdapter<PurchaseResultBean> {

    private LayoutInflater mInflater = null;
    private Context context;

    public PurchaseResultAdapter(Context mContext) {
        super(mContext);
        mInflater = LayoutInflater.from(mContext);
        context = mContext;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.purchase_item02, null);
            viewHolder.tvLeft = (TextView) convertView.findViewById(R.id.purchase_item02_left);
            viewHolder.tvRight = (TextView) convertView.findViewById(R.id.purchase_item02_right);
            viewHolder.line = convertView.findViewById(R.id.purchase_item02_line);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // The value is appended as-is after the ￥ sign, so a value of 12.5 shows as ￥12.5.
        viewHolder.tvRight.setText("￥"+mList.get(position).getVal());
        viewHolder.tvLeft.setText(mList.get(position).getTxt());
        // True for every row before the last. With three items, positions 0 and 1 get the muted
        // colors and position 2 gets the highlight colors.
        if (mList.size() - 1 > position){
            viewHolder.tvRight.setTextColor(context.getResources().getColor(R.color.light_black));
            viewHolder.tvLeft.setTextColor(context.getResources().getColor(R.color.line_gray));
        }else {
            viewHolder.tvRight.setTextColor(context.getResources().getColor(R.color.money_red));
            viewHolder.tvLeft.setTextColor(context.getResources().getColor(R.color.light_black));
        }

        // Set in both branches so a recycled row does not keep another row's divider state.
        if (position == mList.size() - 1) {
            viewHolder.line.setVisibility(View.GONE);
        } else {
            viewHolder.line.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    private class ViewHolder {
        TextView tvRight = null, tvLeft = null;
        View line = null;
    }


}
