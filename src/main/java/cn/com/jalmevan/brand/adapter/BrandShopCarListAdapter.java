/*
 * Shows the shopping cart grouped by shop category, each row holding a check box, the store name,
 * a nested goods list and a subtotal. setData copies the given categories into the adapter's own
 * list and setIsEdit switches edit mode; both refresh the list. getView creates a new
 * BrandCarGoodsAdapter on every bind, passes it the edit flag and the category's goods, and sends
 * check-box clicks to the shared CommonShopCarHelper instead of changing the bean. The shop header
 * and the goods rows cast the context to Activity to open the shop or the goods detail screen.
 */
package cn.com.jalmevan.brand.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.brand.BrandShopCarFragment;
import cn.com.jalmevan.brand.helper.CommonShopCarHelper;
import cn.com.jalmevan.dao.BrandGoodsBean;
import cn.com.jalmevan.dao.ShopCatergroyBean;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.widget.forscrollview.ListViewForScrollView;

import java.util.ArrayList;
import java.util.List;

public class BrandShopCarListAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Context context;
    private CommonShopCarHelper<BrandShopCarFragment,BrandGoodsBean> mShopCarHelper;

    /**
     * Owned by the adapter: setData clears and refills it, so later changes to the caller's list
     * are not seen here.
     */
    private ArrayList<ShopCatergroyBean> list  = new ArrayList<>();
    private boolean isEdit = false;

    public BrandShopCarListAdapter(Context context, CommonShopCarHelper<BrandShopCarFragment,BrandGoodsBean> mShopCarHelper) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.mShopCarHelper = mShopCarHelper;
    }


    public void setData(List<ShopCatergroyBean> list) {
        this.list.clear();
        // The argument must not be null, because addAll would throw after clear has already
        // emptied the adapter.
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    public void setIsEdit(boolean isEdit) {
        this.isEdit = isEdit;
        // Rebinding every row is what passes the new flag down, since each row's goods adapter is
        // rebuilt in getView.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;

        if (view == null) {
            holder = new ViewHolder();
            // Inflated with a null root, so the XML root's layout params are not applied against
            // the ListView.
            view = inflater.inflate(R.layout.item_brand_shopcar_list, null);

            holder.layoutShop = (LinearLayout) view.findViewById(R.id.layout_shop);
            holder.mCheckBox = (CheckBox) view.findViewById(R.id.check_box);
            holder.mStoreNameTv = (TextView) view.findViewById(R.id.tv_store_name);
            holder.mGoodsList = (ListViewForScrollView) view.findViewById(R.id.order_goods_list);
            holder.mShopAmountTv = (TextView) view.findViewById(R.id.tv_shop_all_amount);

            // Storing the holder as the view's tag lets a recycled view skip the findViewById
            // lookups.
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        final ShopCatergroyBean shopCatergroyBean =list.get(position);

        // Listeners are set again on every bind so they capture the bean at the current position,
        // not the one a recycled view first showed.
        holder.layoutShop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtils.toBrandShopActivity((Activity) context,shopCatergroyBean.getCategoryId());
            }
        });

        holder.mCheckBox.setChecked(shopCatergroyBean.isChecked());
        holder.mCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the inverse of the bean's current flag, so a checked category requests
                // false; the bean itself is not changed here.
                mShopCarHelper.changeCategoryCheckState(shopCatergroyBean.getCategoryId(),!shopCatergroyBean.isChecked());
            }
        });
        holder.mStoreNameTv.setText(shopCatergroyBean.getCategoryName());
        // A fresh goods adapter on each bind means the nested rows always show this category's
        // goods and the current edit flag.
        BrandCarGoodsAdapter mGoodsListAdapter = new BrandCarGoodsAdapter(context,mShopCarHelper);
        holder.mGoodsList.setAdapter(mGoodsListAdapter);
        mGoodsListAdapter.setIsEdit(isEdit);
        mGoodsListAdapter.setData(shopCatergroyBean.getList());
        holder.mGoodsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int childPosition, long id) {
                // childPosition indexes the category's goods list directly, which relies on the
                // nested adapter listing the goods in that same order; each element is cast to
                // BrandGoodsBean.
                JumpUtils.toBrandGoodsDetailActivity((Activity) context,((BrandGoodsBean) shopCatergroyBean.getList().get(childPosition)).getGoodsId());
            }
        });
        // The subtotal text is a fixed label and the yuan sign followed by the category's price.
        holder.mShopAmountTv.setText("小记: ￥"+shopCatergroyBean.getPrice());
        return view;
    }

    class ViewHolder {
        LinearLayout layoutShop;
        CheckBox mCheckBox;
        TextView mStoreNameTv;
        ListViewForScrollView mGoodsList;
        TextView mShopAmountTv;
    }
}
