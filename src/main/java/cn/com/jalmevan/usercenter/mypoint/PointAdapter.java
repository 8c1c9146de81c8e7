/*
 * Binds point history rows to list items. Each row shows a reason, a time and a signed change
 * value, red for gains and green for zero or losses. The view with id R.id.view is hidden on the
 * first row only. The ViewHolder looks up each child view on first use and caches it, looking it
 * up again whenever isNeedNew reports the cached field.
 */
package cn.com.jalmevan.usercenter.mypoint;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.OldBaseRecyclerViewAdapter;
import cn.com.jalmevan.base.OldBaseRecyclerViewHolder;
import cn.com.jalmevan.model.user.PointDetailBean;

import java.util.List;

public class PointAdapter extends OldBaseRecyclerViewAdapter<PointAdapter.ViewHolder, PointDetailBean> {
    public PointAdapter(Context context, List<PointDetailBean> data) {
        super(context, data);
    }

    @Override
    protected PointAdapter.ViewHolder getViewHolder(Context context, ViewGroup parent, int viewType) {

        return new PointAdapter.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_points, parent, false));
    }

    @Override
    protected void setItem(ViewHolder holder, int position, PointDetailBean data) {
        // A null holder or row leaves the item showing whatever it was last bound to.
        if (null == holder || data == null) {
            return;
        }
        setText(holder.getTvPointContent(), data.getReasonExplain());
        setText(holder.getTvPointTime(), data.getCreateTime());
        // Positive values get an explicit plus sign: 5 shows "+5" in red. Negatives already carry
        // their minus, so -3 shows "-3" in green, and 0 shows "0" in green.
        if (data.getChangeValue() > 0) {
            setText(holder.getTvPointValue(), "+" + data.getChangeValue());
            holder.getTvPointValue().setTextColor(context.getResources().getColor(R.color.red_ff4a57));
        } else {
            setText(holder.getTvPointValue(), "" + data.getChangeValue());
            holder.getTvPointValue().setTextColor(context.getResources().getColor(R.color.green_16be00));
        }
        // Visibility is set in both branches because holders are recycled. Otherwise a holder
        // first bound to row 0 would keep the view hidden when reused for a later row.
        if (position == 0) {
            holder.getView().setVisibility(View.GONE);
        } else {
            holder.getView().setVisibility(View.VISIBLE);
        }
    }

    public static class ViewHolder extends OldBaseRecyclerViewHolder<PointDetailBean> {
        private TextView tvPointContent;
        private TextView tvPointTime;
        private TextView tvPointValue;
        private View view;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        public View getView() {
            if (isNeedNew(view)){
                view=findViewById(R.id.view);
            }
            return view;
        }

        public TextView getTvPointContent() {
            if (isNeedNew(tvPointContent)) {
                tvPointContent = (TextView) findViewById(R.id.tv_point_content);
            }
            return tvPointContent;
        }

        public TextView getTvPointTime() {
            if (isNeedNew(tvPointTime)) {
                tvPointTime = (TextView) findViewById(R.id.tv_point_time);
            }
            return tvPointTime;
        }

        public TextView getTvPointValue() {
            if (isNeedNew(tvPointValue)) {
                tvPointValue = (TextView) findViewById(R.id.tv_point_value);
            }
            return tvPointValue;
        }
    }
}
