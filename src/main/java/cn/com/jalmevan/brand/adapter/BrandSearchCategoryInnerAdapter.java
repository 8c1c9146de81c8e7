/*
 * Renders second-level category sections, each a title over a three-column grid of its third-level
 * children. Every holder owns a child list and a BrandSearchCategoryChildCategoryAdapter built
 * over that list. setItem first makes sure the nested RecyclerView is wired to that adapter, then
 * sets the title and passes a freshly built copy of the bean's children to the child adapter.
 * Tapping a child with a non-empty category id opens the brand goods list for that id, which needs
 * the adapter's context to be an Activity.
 */
package cn.com.jalmevan.brand.adapter;

import android.app.Activity;
import android.content.Context;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.OldBaseRecyclerViewAdapter;
import cn.com.jalmevan.base.OldBaseRecyclerViewHolder;
import cn.com.jalmevan.model.brand.BrandSearchCategoryLevelThreeBean;
import cn.com.jalmevan.model.brand.BrandSearchCategoryLevelTwoBean;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.widget.pullrecyclerview.OnRecyclerViewItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class BrandSearchCategoryInnerAdapter extends OldBaseRecyclerViewAdapter<BrandSearchCategoryInnerAdapter.ViewHolder, BrandSearchCategoryLevelTwoBean> {

    public BrandSearchCategoryInnerAdapter(Context context, List<BrandSearchCategoryLevelTwoBean> list) {
        super(context, list);
    }

    @Override
    protected ViewHolder getViewHolder(Context context, ViewGroup parent, int type) {
        // View.inflate with a null root gives the row no parent layout params, so the root layout
        // attributes in the XML are not applied against the RecyclerView.
        return new ViewHolder(View.inflate(context, R.layout.item_brand_search_category_level_2, null));
    }

    @Override
    protected void setItem(ViewHolder holder, int position, BrandSearchCategoryLevelTwoBean categoryLevelTwoBean) {
        if (holder != null && holder instanceof BrandSearchCategoryInnerAdapter.ViewHolder) {
            // The bean comes from the adapter list at this position; the categoryLevelTwoBean
            // argument is not consulted.
            BrandSearchCategoryLevelTwoBean bean = list.get(position);
            // Sets up the nested grid on first use
            holder.getCategoryChildRecyleView();
            if (bean != null) {
                setText(holder.getCategoryNameTV(), bean.getCategoryName());
                // A new list is built on each bind, so the list handed to setList is never the
                // bean's own children list. With null or empty children the grid gets an empty
                // list, which replaces any items shown by a recycled row.
                List<BrandSearchCategoryLevelThreeBean> tempList = new ArrayList<>();
                if (bean.getChildPageList() != null && !bean.getChildPageList().isEmpty()) {
                    tempList.addAll(bean.getChildPageList());
                }
                holder.adapter.setList(tempList);
            }
        }
    }

    class ViewHolder extends OldBaseRecyclerViewHolder<BrandSearchCategoryLevelTwoBean> {

        public TextView categoryNameTV;
        public RecyclerView categoryChildRecyleView;
        /**
         * The child adapter is constructed over this list when the holder is created.
         */
        public List<BrandSearchCategoryLevelThreeBean> list = new ArrayList<>();
        /**
         * One child adapter per holder, built with the outer adapter's context, so a recycled row
         * reuses the same child adapter on each bind.
         */
        public BrandSearchCategoryChildCategoryAdapter adapter = new BrandSearchCategoryChildCategoryAdapter(context, list);

        public ViewHolder(View itemView) {
            super(itemView);
        }

        public TextView getCategoryNameTV() {
            if (isNeedNew(categoryNameTV)) {
                categoryNameTV = (TextView) itemView.findViewById(R.id.tv_category_name);
            }
            return categoryNameTV;
        }

        public RecyclerView getCategoryChildRecyleView() {
            if (isNeedNew(categoryChildRecyleView)) {
                categoryChildRecyleView = (RecyclerView) itemView.findViewById(R.id.recyleview_brand_category_lever_3);
                // Three columns per row; for example, seven children lay out as rows of 3, 3 and
                // 1.
                categoryChildRecyleView.setLayoutManager(new GridLayoutManager(context, 3));
                categoryChildRecyleView.setAdapter(adapter);
                // The listener is attached only inside the first-lookup branch, so repeated binds
                // do not attach it again.
                adapter.setOnItemClickListener(new OnRecyclerViewItemClickListener<BrandSearchCategoryLevelThreeBean>() {
                    @Override
                    public void onClick(int position, BrandSearchCategoryLevelThreeBean categoryBean) {
                        if (categoryBean != null && !TextUtils.isEmpty(categoryBean.getCategoryId())) {
                            // The cast throws ClassCastException if the adapter was built with a
                            // context that is not an Activity; null is passed as the third
                            // argument.
                            JumpUtils.toBrandGoodsListActivity((Activity) context, categoryBean.getCategoryId(), null);
                        }
                    }
                });
            }
            return categoryChildRecyleView;
        }
    }
}
