/*
 * Renders each CityResultBean as a row showing its name, through a holder that inflates
 * item_brand_address_city itself and caches the inflated view and its text view.
 */
package cn.com.jalmevan.brand.address;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseListAdapter;
import cn.com.jalmevan.base.BaseViewHolder;
import cn.com.jalmevan.ayc.newVersion.model.student.selectCity.CityResultBean;

import java.util.List;

public class ChooseCityAdapter extends BaseListAdapter<CityResultBean> {

    public ChooseCityAdapter(Context context, List<CityResultBean> list) {
        super(context, list);
    }

    @Override
    protected int getItemLayoutId() {
        // Returns 0; the row layout is inflated by ItemViewHolder instead.
        return 0;
    }

    @Override
    protected BaseViewHolder getViewHolder() {
        return new ItemViewHolder();
    }

    @Override
    protected void setItem(BaseViewHolder holder, int position) {
        // Rows with a null holder or a null item are left unchanged.
        if(holder != null && getItem(position) != null){
            ItemViewHolder viewHolder = (ItemViewHolder) holder;
            setTextView(viewHolder.getTextView(),getItem(position).getName());
        }
    }

    private class ItemViewHolder extends BaseViewHolder {

        TextView  textView ;

        @Override
        public View getView() {
            // Inflates only once per holder; later calls return the cached view.
            if (view == null && context != null) {
                view = mInflater.inflate(R.layout.item_brand_address_city, null);
            }
            return view;
        }

        @Override
        public View getView(ViewGroup viewGroup) {
            if (view == null && context != null) {
                // Inflating against the parent with attachToRoot false lets the row's layout
                // params come from the list without attaching it, since the ListView adds rows
                // itself.
                view = mInflater.inflate(R.layout.item_brand_address_city, viewGroup,false);
            }
            return view;
        }

        public TextView getTextView() {
            // Looked up once the view exists and cached; before inflation this returns null.
            if(textView == null && view != null){
                textView = (TextView) view.findViewById(R.id.text);
            }
            return textView;
        }
    }

}
