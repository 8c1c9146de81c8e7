/*
 * Shows the goods lines of one brand order in a ListView: each line has an image, name, quantity,
 * price, SKU attributes and an optional discount row. setData swaps in a new list and asks the
 * ListView to redraw. getView either inflates a row and stores its child views in a ViewHolder
 * kept as the row's tag, or reuses a recycled row's holder, then fills every field from the bean
 * at that position.
 */
package cn.com.jalmevan.brand.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.model.brand.BrandOrderGoodsBean;
import cn.com.jalmevan.utils.LoadImgUtils;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 品牌订单列表商家商品列表适配器
 *
 */

public class BrandOrderGoodsListAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Starts empty. setData may replace it with null, which getCount turns into zero rows.
     */
    private List<BrandOrderGoodsBean> list = new ArrayList<>();

    public BrandOrderGoodsListAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    /**
     * Stores the caller's list reference itself and triggers a redraw, so later changes to that
     * list show up on the next layout pass.
     */
    public void setData(List<BrandOrderGoodsBean> list) {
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
        // The position doubles as the id, so ids are not stable after setData.
        return position;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder mViewHolder;
        // A null convertView means there is no recycled row, so a new one is inflated and its
        // views are looked up once. Otherwise the holder is read back from the tag.
        if (convertView == null) {
            mViewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_brand_order_goods_list, null);
            mViewHolder.mGoodsLogoImg = (SimpleDraweeView) convertView.findViewById(R.id.img_goods_logo);
            mViewHolder.mGoodsNameTv = (TextView) convertView.findViewById(R.id.tv_goods_name);
            mViewHolder.mGoodsAmountTv = (TextView) convertView.findViewById(R.id.tv_goods_amount);
            mViewHolder.mGoodsCountTv = (TextView) convertView.findViewById(R.id.tv_goods_count);
            mViewHolder.mGoodsSkuTv = (TextView) convertView.findViewById(R.id.tv_goods_sku);
            mViewHolder.mGoodsDiscountTypeTV = (TextView) convertView.findViewById(R.id.tv_discount_type);
            mViewHolder.mGoodsDiscountContentTV = (TextView) convertView.findViewById(R.id.tv_discount_zhekou_info);

            // Keeping the holder in the tag lets recycled rows skip findViewById.
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }
        BrandOrderGoodsBean goodsBean = list.get(position);
        mViewHolder.mGoodsNameTv.setText(goodsBean.getGoodsName());
        // For example, an amount of 3 shows as "X3".
        mViewHolder.mGoodsCountTv.setText("X" + goodsBean.getAmount());
        // Points are appended only when above zero. For example, price 99.00 with 200 points shows
        // "99.00+200积分".
        if(goodsBean.getGdPoints()>0){
            String str=goodsBean.getRealPrice()+"+"+goodsBean.getGdPoints()+"积分";
            mViewHolder.mGoodsAmountTv.setText(str);
        }else{
            mViewHolder.mGoodsAmountTv.setText(goodsBean.getRealPrice());
        }

        LoadImgUtils.loadImage(mViewHolder.mGoodsLogoImg, goodsBean.getImageURL());
        // Null or empty attributes become "", so the SKU line never reads "null". If both are
        // empty it is a single space.
        String mAttribute1 = TextUtils.isEmpty(goodsBean.getAttribute_value_1()) ? "" : goodsBean.getAttribute_value_1();
        String mAttribute2 = TextUtils.isEmpty(goodsBean.getAttribute_value_2()) ? "" : goodsBean.getAttribute_value_2();
        mViewHolder.mGoodsSkuTv.setText(mAttribute1 +" "+ mAttribute2);

        // Both branches set the visibility of both discount views because recycled rows keep their
        // last state. INVISIBLE keeps the type label's space while GONE collapses the content.
        if (goodsBean.getZhekou() == null || TextUtils.isEmpty(goodsBean.getZhekou().getZhekou())) {
            mViewHolder.mGoodsDiscountTypeTV.setVisibility(View.INVISIBLE);
            mViewHolder.mGoodsDiscountContentTV.setVisibility(View.GONE);
        } else {
            mViewHolder.mGoodsDiscountTypeTV.setText("折扣");
            mViewHolder.mGoodsDiscountTypeTV.setVisibility(View.VISIBLE);
            // For example, zhekou "8" and after-price "79" give "8折79元".
            mViewHolder.mGoodsDiscountContentTV.setText(goodsBean.getZhekou().getZhekou() + "折" + goodsBean.getAfterPrice() + "元");
            mViewHolder.mGoodsDiscountContentTV.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    class ViewHolder {
        TextView mGoodsNameTv;
        SimpleDraweeView mGoodsLogoImg;
        TextView mGoodsAmountTv;
        TextView mGoodsCountTv;
        TextView mGoodsSkuTv;
        TextView mGoodsDiscountTypeTV;
        TextView mGoodsDiscountContentTV;

    }
}
