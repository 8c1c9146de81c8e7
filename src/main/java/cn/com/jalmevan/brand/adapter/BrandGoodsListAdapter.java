/*
 * Shows the goods of a brand order in a ListView, one row per BrandOrderGoodSkuBean with an image,
 * name, real price, quantity, attributes and a discount tag. setData replaces the list and
 * redraws. getView reuses recycled rows through the ViewHolder kept in the tag and rebinds every
 * field from the bean at that position. Rows on a discount also show the discount and the price
 * after it.
 */
package cn.com.jalmevan.brand.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.brand.model.BrandOrderGoodSkuBean;
import cn.com.jalmevan.utils.LoadImgUtils;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class BrandGoodsListAdapter extends BaseAdapter {

    /**
     * Starts empty. setData may set it to null, which getCount turns into zero rows.
     */
    private List<BrandOrderGoodSkuBean> list = new ArrayList<>();

    private LayoutInflater inflater;

    private Context context;

    public BrandGoodsListAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    public void setData(List<BrandOrderGoodSkuBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    @SuppressLint("InflateParams")
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;

        // Views are looked up only for a newly inflated row; a recycled row carries its holder in
        // the tag.
        if (convertView == null) {

            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_brand_order_goods_list, null);
            viewHolder.mGoodsLogoImg = (SimpleDraweeView) convertView.findViewById(R.id.img_goods_logo);
            viewHolder.mGoodsNameTv = (TextView) convertView.findViewById(R.id.tv_goods_name);
            viewHolder.mGoodsAmountTv = (TextView) convertView.findViewById(R.id.tv_goods_amount);
            viewHolder.mGoodsCountTv = (TextView) convertView.findViewById(R.id.tv_goods_count);

            viewHolder.mGoodsSkuTv = (TextView) convertView.findViewById(R.id.tv_goods_sku);
            viewHolder.mGoodsDiscountTypeTV = (TextView) convertView.findViewById(R.id.tv_discount_type);
            viewHolder.mGoodsDiscountContentTV = (TextView) convertView.findViewById(R.id.tv_discount_zhekou_info);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }


        BrandOrderGoodSkuBean skuBean = list.get(position);

        viewHolder.mGoodsNameTv.setText(skuBean.getName());
        viewHolder.mGoodsAmountTv.setText(skuBean.getRealPrice());
        // The quantity gets an X prefix, so an amount of 3 shows as X3.
        viewHolder.mGoodsCountTv.setText("X" + skuBean.getAmount());
        viewHolder.mGoodsAmountTv.setText(skuBean.getRealPrice());
        LoadImgUtils.loadImage(viewHolder.mGoodsLogoImg, skuBean.getImageUrl());
        viewHolder.mGoodsSkuTv.setText(skuBean.getAttrStr());
        //设置折扣优惠的标识
        int type = skuBean.getDiscountType();
        // Each branch sets the visibility of both discount views, so a recycled row never keeps a
        // tag or text from an earlier item.
        if (type == 1) {
            viewHolder.mGoodsDiscountTypeTV.setText("满减");
            viewHolder.mGoodsDiscountTypeTV.setVisibility(View.VISIBLE);
            viewHolder.mGoodsDiscountContentTV.setVisibility(View.GONE);
        } else if (type == 2) {
            viewHolder.mGoodsDiscountTypeTV.setText("折扣");
            viewHolder.mGoodsDiscountTypeTV.setVisibility(View.VISIBLE);
            // The discount text is the zhekou value, 折, the after-price and 元; with zhekou 8 and
            // an after-price of 40 it reads 8折40元. Without a zhekou object only the tag is shown.
            if (skuBean.getZhekou() != null) {
                viewHolder.mGoodsDiscountContentTV.setText(skuBean.getZhekou().getZhekou() + "折" + skuBean
                        .getAfterPrice() + "元");
                viewHolder.mGoodsDiscountContentTV.setVisibility(View.VISIBLE);
            } else {
                viewHolder.mGoodsDiscountContentTV.setVisibility(View.GONE);
            }
        } else {
            // INVISIBLE, not GONE, so the tag keeps its space in rows without a discount.
            viewHolder.mGoodsDiscountTypeTV.setVisibility(View.INVISIBLE);
            viewHolder.mGoodsDiscountContentTV.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * Per-row view cache, filled once when the row is inflated and kept as the row's tag.
     */
    class ViewHolder {
        SimpleDraweeView mGoodsLogoImg;
        TextView mGoodsNameTv;
        TextView mGoodsAmountTv;
        TextView mGoodsCountTv;
        TextView mGoodsSkuTv;
        TextView mGoodsDiscountTypeTV;
        TextView mGoodsDiscountContentTV;
    }
}
