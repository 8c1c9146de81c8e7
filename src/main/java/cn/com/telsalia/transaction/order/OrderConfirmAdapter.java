/*
 * Renders the order confirmation list as one card per supplier group of pre-checked goods. Each
 * bind fills the supplier name, item count and delivery name, then picks a price layout by
 * provider type. Type 1 shows the goods amount, the freight and the JD total. Any other type hides
 * those rows and shows only the goods amount as the card total. The group's goods are converted by
 * toOrderGoodsList into OrderGoodsBean items and shown in a nested vertical list inside the card.
 */
package cn.com.telsalia.transaction.order;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.telsalia.base.BaseRecyclerViewAdapter;
import cn.com.telsalia.base.BaseRecyclerViewHolder;
import cn.com.telsalia.transaction.R;
import cn.com.telsalia.transaction.model.GoodsCheckBean;
import cn.com.telsalia.transaction.model.OrderGoodsBean;
import cn.com.telsalia.transaction.model.PrecheckGoodsBean;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class OrderConfirmAdapter extends BaseRecyclerViewAdapter<GoodsCheckBean> {

    public OrderConfirmAdapter(Context context, List<GoodsCheckBean> list) {
        super(context, list);
    }

    @Override
    protected int getViewType(int position) {
        // Every card uses the same layout, so the view type passed to getViewHolder is always 0.
        return 0;
    }

    @Override
    protected BaseRecyclerViewHolder<GoodsCheckBean> getViewHolder(Context context, ViewGroup viewGroup, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.transaction_item_confirm_order_company, null));
    }

    class ViewHolder extends BaseRecyclerViewHolder<GoodsCheckBean> {

        public ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void bindData(int position, GoodsCheckBean goodsCheckBean) {

            TextView companyTV = (TextView) findViewById(R.id.yjj_companyTV);
            TextView buyNumTV = (TextView) findViewById(R.id.yjj_buyNumTV);
            TextView countPriceTV = (TextView) findViewById(R.id.yjj_countPriceTV);

            TextView yjj_tv_delivery_name = (TextView) findViewById(R.id.yjj_tv_delivery_name);//配送方式
            LinearLayout yjj_layout_goods_amount = (LinearLayout) findViewById(R.id.yjj_layout_goods_amount);//商品总价
            TextView yjj_tv_goods_amount = (TextView) findViewById(R.id.yjj_tv_goods_amount);//商品总价
            LinearLayout yjj_layout_delivery_fee = (LinearLayout) findViewById(R.id.yjj_layout_delivery_fee);//运费
            TextView yjj_tv_delivery_fee = (TextView) findViewById(R.id.yjj_tv_delivery_fee);//运费

            companyTV.setText(goodsCheckBean.getSupplierName());
            // The count text reads like "共3件商品" when getGoodsNum() returns 3.
            buyNumTV.setText("共" + goodsCheckBean.getGoodsNum() + "件商品");

            yjj_tv_delivery_name.setText(goodsCheckBean.getJdShipmentName());

            if (goodsCheckBean.getProviderType() == 1) {//京东商品，需要显示商品总价和运费，最下面为总价
                yjj_layout_goods_amount.setVisibility(View.VISIBLE);
                yjj_layout_delivery_fee.setVisibility(View.VISIBLE);

                // stripTrailingZeros followed by toPlainString turns 12.50 into "12.5" and 100.00
                // into "100" rather than the exponent form 1E+2; a null amount leaves only the
                // currency sign.
                if (goodsCheckBean.getAmount() != null && goodsCheckBean.getAmount().stripTrailingZeros() != null) {
                    yjj_tv_goods_amount.setText("¥" + goodsCheckBean.getAmount().stripTrailingZeros().toPlainString());
                } else {
                    yjj_tv_goods_amount.setText("¥");
                }

                if (goodsCheckBean.getJdFreightFee() != null) {
                    // The freight fee is concatenated as-is through its own string form, without
                    // the zero trimming applied to the amounts.
                    yjj_tv_delivery_fee.setText("+¥" + goodsCheckBean.getJdFreightFee());
                } else {
                    yjj_tv_delivery_fee.setText("+¥");
                }

                // With no JD total the card total shows only the currency sign.
                if (goodsCheckBean.getJdTotalAmount() != null && goodsCheckBean.getJdTotalAmount().stripTrailingZeros() != null) {
                    countPriceTV.setText("¥" + goodsCheckBean.getJdTotalAmount().stripTrailingZeros().toPlainString());
                } else {
                    countPriceTV.setText("¥");
                }

            } else {//非京东商品
                // Groups of any other provider type hide both breakdown rows, so the card total
                // line carries the goods amount alone.
                yjj_layout_goods_amount.setVisibility(View.GONE);
                yjj_layout_delivery_fee.setVisibility(View.GONE);

                if (goodsCheckBean.getAmount() != null && goodsCheckBean.getAmount().stripTrailingZeros() != null) {
                    countPriceTV.setText("¥" + goodsCheckBean.getAmount().stripTrailingZeros().toPlainString());
                } else {
                    countPriceTV.setText("¥");
                }
            }

            RecyclerView validRV = (RecyclerView) findViewById(R.id.yjj_validRV);
            // A new layout manager and adapter are built on every bind, so the nested list shows
            // the bound group's goods even when the holder is recycled from another group.
            validRV.setLayoutManager(new LinearLayoutManager(context));
            OrderGoodsVerticalAdapter orderGoodsAdapter = new OrderGoodsVerticalAdapter(context, toOrderGoodsList(goodsCheckBean.getGoodsBeans()));
            validRV.setAdapter(orderGoodsAdapter);

            View topDividerView = findViewById(R.id.yjj_view_top_divider);
            // Only the card bound at position 0 shows the top divider; the else branch hides it
            // again for a holder recycled from position 0.
            if (position == 0) {//列表第0个Item顶部显示Divider
                topDividerView.setVisibility(View.VISIBLE);
            } else {
                topDividerView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Maps precheck goods to the bean type OrderGoodsVerticalAdapter displays, one OrderGoodsBean
     * per input item in the same order; null or empty input yields a new empty list, so the nested
     * adapter is never given null.
     */
    private List<OrderGoodsBean> toOrderGoodsList(List<PrecheckGoodsBean> goodsDetailBeanEntities) {
        if (goodsDetailBeanEntities == null || goodsDetailBeanEntities.isEmpty()) {
            return new ArrayList<>();
        }

        List<OrderGoodsBean> orderGoodsBeanList = new ArrayList<>();
        for (PrecheckGoodsBean goods : goodsDetailBeanEntities
        ) {
            OrderGoodsBean goodsBean = new OrderGoodsBean();
            goodsBean.setTitle(goods.getGoodsName());
            goodsBean.setCartonSize(goods.getCartonSize());
            goodsBean.setGoodsSaleId(goods.getSkuId());
            goodsBean.setNumber(goods.getBuyNum());
            goodsBean.setPicAddr(goods.getGoodsIcon());
            // The sale price arrives as a string and is parsed only when non-empty, so "9.90"
            // becomes BigDecimal 9.90, while an empty value leaves the bean's sale price unset; a
            // non-numeric string would make the BigDecimal constructor throw
            // NumberFormatException.
            if (!TextUtils.isEmpty(goods.getSalePrice())) {
                goodsBean.setSalePrice(new BigDecimal(goods.getSalePrice()));
            }
            //在此处赋值SupplierId
            goodsBean.setRealAmount(goods.getAmount());
            goodsBean.setSupplierId(String.valueOf(goods.getSupplierId()));
            goodsBean.setUnit(goods.getUnit());
            orderGoodsBeanList.add(goodsBean);
        }
        return orderGoodsBeanList;
    }
}
