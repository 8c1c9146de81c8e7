/*
 * Adapts first-level categories for a list with one text row per category, marking the selected
 * row by its background colour. The ViewHolder inflates its own layout in getView and keeps
 * references to the row, its label and a selection-marker view. setItem then sets the label and
 * paints the row white when the bean's cstSelectedFlag is set, and transparent otherwise.
 */
package cn.com.jalmevan.brand.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseListAdapter;
import cn.com.jalmevan.base.BaseViewHolder;
import cn.com.jalmevan.model.brand.BrandSearchCategoryLevelOneBean;

import java.util.List;

public class BrandSearchCategoryItemAdapter extends BaseListAdapter<BrandSearchCategoryLevelOneBean> {

    public BrandSearchCategoryItemAdapter(Context context, List<BrandSearchCategoryLevelOneBean> list) {
        super(context, list);
    }

    @Override
    protected int getItemLayoutId() {
        // Returns 0; the row layout is inflated by the ViewHolder's own getView instead.
        return 0;
    }

    @Override
    protected BaseViewHolder getViewHolder() {
        return new ViewHolder();
    }

    @Override
    protected void setItem(BaseViewHolder holder, int position) {
        if (holder != null && holder instanceof BrandSearchCategoryItemAdapter.ViewHolder) {
            // Both branches set a background, so a recycled row never keeps the white of a
            // previously selected category.
            BrandSearchCategoryLevelOneBean categoryBean = list.get(position);
            ((ViewHolder) holder).categoryItem.setText(categoryBean.getCategoryName());
            if (categoryBean.cstSelectedFlag) {
                setBackground(((ViewHolder) holder).itemRootView, R.color.white);
            } else {
                setBackground(((ViewHolder) holder).itemRootView, R.color.transparent);
            }
        }
    }

    class ViewHolder extends BaseViewHolder {

        public TextView categoryItem;
        public View selectedFlag;
        public View itemRootView;

        @Override
        public View getView() {
            // Inflation runs only once per holder and only when a context exists; without a
            // context the view stays null.
            if (context != null && view == null) {
                view = LayoutInflater.from(context).inflate(R.layout.item_brand_search_categroy_left, null);
                categoryItem = (TextView) view.findViewById(R.id.categroy_item);
                selectedFlag = view.findViewById(R.id.selected_flag);
                itemRootView = view;
            }
            return view;
        }
    }
}
