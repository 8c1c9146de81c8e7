/*
 * Binds locally stored cart goods into rows with an image, a name, the price, a struck-through
 * original price, an optional spec hint and a quantity button. Before the button is set up, the
 * bean's buy count is refreshed with queryCount on the takeout realm manager, keyed by its cart
 * goods id. The button therefore starts from the stored quantity. Quantity changes are reported to
 * the adapter's listener with no arguments.
 */
package cn.com.jalmevan.takeout.shop.cart.shopcart;

import android.content.Context;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseRecyclerViewAdapter;
import cn.com.jalmevan.base.BaseRecyclerViewHolder;
import cn.com.jalmevan.newdb.ele.TakeoutGoodsSkuBean;
import cn.com.jalmevan.newdb.ele.db.NewShopcartManagerFactory;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.widget.button.AnimShopCartButton;
import cn.com.jalmevan.widget.button.ShopCartButton;

import java.util.List;

public class TakeoutCartItemAdapter extends BaseRecyclerViewAdapter<TakeoutGoodsSkuBean> {

    /**
     * Looked up at click time, so it can be set after binding; while null, changes are ignored.
     */
    private OnNumChangeListener onNumChangeListener;

    public TakeoutCartItemAdapter(Context context, List<TakeoutGoodsSkuBean> list) {
        super(context, list);
    }

    @Override
    protected BaseRecyclerViewHolder<TakeoutGoodsSkuBean> getViewHolder(Context context, ViewGroup parent, int viewType) {
        return new CartViewHolder(inflater.inflate(R.layout.takeout_item_cart_view, null));
    }

    public void setOnNumChangeListener(OnNumChangeListener onNumChangeListener) {
        this.onNumChangeListener = onNumChangeListener;
    }

    @Override
    protected int getViewType(int position) {
        return 0;
    }

    class CartViewHolder extends BaseRecyclerViewHolder<TakeoutGoodsSkuBean> {

        private ImageView mGoodsImgTV;
        private TextView mGoodsNameTV;
        private TextView mGoodsHintTV;
        private TextView mGoodsPriceTV, mGoodsPriceoriginalTV;
        private AnimShopCartButton mShopCountButton;

        public ImageView getmGoodsImgTV() {
            if (isNeedNew(mGoodsImgTV)) {
                mGoodsImgTV = (ImageView) findViewById(R.id.iv_img);
            }
            return mGoodsImgTV;
        }

        public TextView getmGoodsNameTV() {
            if (isNeedNew(mGoodsNameTV)) {
                mGoodsNameTV = (TextView) findViewById(R.id.tv_goods_name);
            }
            return mGoodsNameTV;
        }

        public TextView getmGoodsHintTV() {
            if (isNeedNew(mGoodsHintTV)) {
                mGoodsHintTV = (TextView) findViewById(R.id.tv_goods_hint);
            }
            return mGoodsHintTV;
        }

        public TextView getmGoodsPriceTV() {
            if (isNeedNew(mGoodsPriceTV)) {
                mGoodsPriceTV = (TextView) findViewById(R.id.tv_goods_price);
            }
            return mGoodsPriceTV;
        }

        public TextView getmGoodsPriceoriginalTV() {
            if (isNeedNew(mGoodsPriceoriginalTV)) {
                mGoodsPriceoriginalTV = (TextView) findViewById(R.id.tv_goods_price_original);
                // Replacing the flags with strike-through and no hinting also clears
                // anti-aliasing, which the next line restores; this happens once, when the view is
                // first looked up.
                mGoodsPriceoriginalTV.getPaint().setFlags(Paint.HINTING_OFF | Paint.STRIKE_THRU_TEXT_FLAG);
                mGoodsPriceoriginalTV.getPaint().setAntiAlias(true);
            }
            return mGoodsPriceoriginalTV;
        }


        public AnimShopCartButton getmShopCountButton() {
            if (isNeedNew(mShopCountButton)) {
                mShopCountButton = (AnimShopCartButton) findViewById(R.id.btn_shop_cart);
            }
            return mShopCountButton;
        }

        public CartViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void bindData(int position, final TakeoutGoodsSkuBean bean) {

            getItemView().setBackgroundDrawable(null);


            LoadImgUtils.loadImage(getmGoodsImgTV(), bean.getImageUrl());
            NoNullUtils.setText(getmGoodsNameTV(), bean.getGoodsName());

            // Only the leading "¥" is shrunk to 70%; for example, a price amount of 9.9 reads
            // "¥9.9" with a small sign.
            SpannableString spannableString = new SpannableString("¥" + bean.getPriceAmount());
            spannableString.setSpan(new RelativeSizeSpan(0.7f), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            getmGoodsPriceTV().setText(spannableString);

            String priceOriginalString = bean.getPriceOriginalString();
            // Only emptiness blanks the original price here; unlike the online adapter, there is
            // no special case for "0".
            NoNullUtils.setText(getmGoodsPriceoriginalTV(), NoNullUtils.isEmpty(priceOriginalString) ? "" : "¥" + bean.getPriceOriginalString());

            String hint = bean.getChoosedSpecificationAndAttributeStr();

            // A non-empty chosen spec and attribute text shows the hint; otherwise the hint view
            // is hidden, so a recycled row keeps no old text.
            if (!NoNullUtils.isEmpty(hint)) {
                NoNullUtils.setVisible(getmGoodsHintTV(), true);
                NoNullUtils.setText(getmGoodsHintTV(), hint);
            } else {
                NoNullUtils.setVisible(getmGoodsHintTV(), false);
            }

            // The stored count is written to the bean before setBean, so the button receives the
            // persisted quantity instead of whatever the bean held before.
            bean.setBuyNum(NewShopcartManagerFactory.getTakeoutRealmManager().queryCount(bean.getShopcartGoodsId()));

            getmShopCountButton().setBean(bean);
            // The bean's small number is passed to the button as its minimum buy number.
            getmShopCountButton().setMinBuyNumber(bean.getSmallNumber());
            // A new listener on each bind replaces the old one; both currentNum and isAdd are
            // discarded.
            getmShopCountButton().setOnNumChangeListener(new ShopCartButton.OnNumChangeListener() {
                @Override
                public void onChange(int currentNum, boolean isAdd) {
                    if (onNumChangeListener != null) {
                        onNumChangeListener.onChange();
                    }
                }
            });
        }
    }

    /**
     * Callback fired after a quantity change in any row, carrying no details.
     */
    public interface OnNumChangeListener {
        void onChange();
    }

}
