/*
 * Binds a list of industries into rows that show each name, with a divider line under every row
 * except the last.
 */
package cn.com.jalmevan.ayc.tutor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.ayc.model.tutor.IndustryInfo;
import cn.com.jalmevan.base.OldBaseRecyclerViewAdapter;
import cn.com.jalmevan.base.OldBaseRecyclerViewHolder;

import java.util.List;

public class AycPickIndustryAdapter extends OldBaseRecyclerViewAdapter<AycPickIndustryAdapter.ViewHolder, IndustryInfo> {


    public AycPickIndustryAdapter(Context context, List<IndustryInfo> list) {
        super(context, list);
    }


    @Override
    protected ViewHolder getViewHolder(Context context, ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.ayc_item_industry, viewGroup, false);
        return new ViewHolder(view);
    }


    @Override
    protected void setItem(ViewHolder viewHolder, int position, IndustryInfo industryInfo) {
        // A null holder or item returns before any view is touched.
        if (viewHolder == null || industryInfo == null) {
            return;
        }
        viewHolder.getTvName().setText(industryInfo.getName());

        // Both branches are needed because holders are recycled: a holder that once drew the last
        // row would otherwise keep its divider hidden. With 4 items, only position 3 hides the
        // line.
        if (position == list.size() - 1) {
            viewHolder.line.setVisibility(View.GONE);
        } else {
            viewHolder.line.setVisibility(View.VISIBLE);
        }
    }

    public class ViewHolder extends OldBaseRecyclerViewHolder<IndustryInfo> {

        View line;

        private TextView mTvName;

        public ViewHolder(View itemView) {
            super(itemView);

            line = itemView.findViewById(R.id.line);
        }

        /**
         * The name view is found on first use and cached, and it is looked up again only when
         * isNeedNew reports that the field needs filling.
         */
        public TextView getTvName() {
            if (isNeedNew(mTvName)) {
                mTvName = (TextView) itemView.findViewById(R.id.ayc_tv_industry);
            }
            return mTvName;
        }
    }
}
