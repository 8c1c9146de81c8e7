/*
 * Binds an alphabetically grouped city list in which each row shows a city name and only the first
 * row of each letter group shows that letter as a header. The `SectionIndexer` methods use a
 * character code as the section index: `getSectionForPosition` gives the first sort letter of a
 * row, and `getPositionForSection` finds the first row starting with that letter. `setItem`
 * combines the two to decide whether a header is visible. The view holder looks up its two text
 * views lazily.
 */
package cn.com.jalmevan.takeout.address;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SectionIndexer;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.OldBaseRecyclerViewAdapter;
import cn.com.jalmevan.base.OldBaseRecyclerViewHolder;
import cn.com.jalmevan.model.IBeanTypes;
import cn.com.jalmevan.takeout.address.mode.CityInfoBean;

import java.util.List;

public class SearchCityListAdapter extends OldBaseRecyclerViewAdapter<SearchCityListAdapter.ViewHolder, CityInfoBean> implements IBeanTypes, SectionIndexer {


    public SearchCityListAdapter(Context context, List<CityInfoBean> list) {
        super(context, list);
    }
    @Override
    protected ViewHolder getViewHolder(Context context, ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.takeout_item_search_city_list, parent, false));
    }

    @Override
    protected void setItem(ViewHolder holder, int position, final CityInfoBean bean) {
        // The header shows only on the first row of its letter. For example, with rows A, A, B,
        // position 2 yields 'B' (66), which maps back to position 2, so the header is shown;
        // position 1 yields 'A', which maps to 0, so it is hidden. Letters must be grouped for
        // each group to get exactly one header.
        if (position == getPositionForSection(getSectionForPosition(position))) {
            holder.getCategoryTV().setVisibility(View.VISIBLE);
            holder.getCategoryTV().setText(bean.getSortLetters());
            holder.getCityNameTV().setText(bean.getCityName());
        } else {
            holder.getCategoryTV().setVisibility(View.GONE);
            holder.getCityNameTV().setText(bean.getCityName());
        }
    }
    @Override
    public int getPositionForSection(int sectionIndex) {
        // A linear scan over the real items that returns -1 when no row starts with the letter.
        // Every bean needs non-empty sort letters, or `charAt(0)` throws.
        for (int j = 0; j < getReallyItemCount(); j++) {
            String sortStr = list.get(j).getSortLetters();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == sectionIndex) {
                return j;
            }
        }
        return -1;
    }
    @Override
    public int getSectionForPosition(int position) {
        return list.get(position).getSortLetters().charAt(0);
    }
    @Override
    public Object[] getSections() {
        return new Object[0];
    }
    public class ViewHolder extends OldBaseRecyclerViewHolder<CityInfoBean> {

        private TextView categoryTV;
        private TextView cityNameTV;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * The view is found by id only when `isNeedNew` asks for it and is reused on later binds.
         */
        public TextView getCategoryTV() {
            if (isNeedNew(categoryTV)) {
                categoryTV = (TextView) findViewById(R.id.categoryTV);
            }
            return categoryTV;
        }
        public TextView getCityNameTV() {
            if (isNeedNew(cityNameTV)) {
                cityNameTV = (TextView) findViewById(R.id.cityNameTV);
            }
            return cityNameTV;
        }
    }
}
