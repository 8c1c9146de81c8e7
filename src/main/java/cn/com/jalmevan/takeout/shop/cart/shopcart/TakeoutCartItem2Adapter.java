/*
 * Binds online cart goods into rows showing an image, a name, the current price, a struck-through
 * original price, an optional spec hint and a quantity button. Each bind gives the button the
 * row's bean and a new listener. That listener forwards quantity changes, with the direction and
 * that bean, to the single OnNumChangeListener set on the adapter. Child views are fetched lazily
 * through getters and cached in holder fields.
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
import cn.com.jalmevan.newdb.ele.TakeoutGoodsSkuOnlineBean;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.widget.button.AnimShopCartV2Button;
import cn.com.jalmevan.widget.button.ShopCartButton;

import java.util.List;

public class TakeoutCartItem2Adapter extends BaseRecyclerViewAdapter<TakeoutGoodsSkuOnlineBean> {

    /**
     * Read when the button fires, not at bind time, so a listener set after rows are bound still
     * receives changes; while null, changes are dropped.
     */
    private OnNumChangeListener onNumChangeListener;

    public TakeoutCartItem2Adapter(Context context, List<TakeoutGoodsSkuOnlineBean> list) {
        super(context, list);
    }

    @Override
    protected BaseRecyclerViewHolder<TakeoutGoodsSkuOnlineBean> getViewHolder(Context context, ViewGroup parent, int viewType) {
        return new CartViewHolder(inflater.inflate(R.layout.takeout_item_cart_viewv2, null));
    }

    public void setOnNumChangeListener(OnNumChangeListener onNumChangeListener) {
        this.onNumChangeListener = onNumChangeListener;
    }

    @Override
    protected int getViewType(int position) {
        return 0;
    }

    class CartViewHolder extends BaseRecyclerViewHolder<TakeoutGoodsSkuOnlineBean> {

        private ImageView mGoodsImgTV;
        private TextView mGoodsNameTV;
        private TextView mGoodsHintTV;
        private TextView mGoodsPriceTV, mGoodsPriceoriginalTV;
        private AnimShopCartV2Button mShopCountButton;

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
                // setFlags replaces the whole flag set, which clears anti-aliasing, so it is
                // turned back on right after; this runs once per lookup, not on every bind.
                mGoodsPriceoriginalTV.getPaint().setFlags(Paint.HINTING_OFF | Paint.STRIKE_THRU_TEXT_FLAG);
                mGoodsPriceoriginalTV.getPaint().setAntiAlias(true);
            }
            return mGoodsPriceoriginalTV;
        }


        public AnimShopCartV2Button getmShopCountButton() {
            if (isNeedNew(mShopCountButton)) {
                mShopCountButton = (AnimShopCartV2Button) findViewById(R.id.btn_shop_cart);
            }
            return mShopCountButton;
        }

        public CartViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void bindData(int position, final TakeoutGoodsSkuOnlineBean bean) {

            getItemView().setBackgroundDrawable(null);


            LoadImgUtils.loadImage(getmGoodsImgTV(), bean.getThumbnail());
            NoNullUtils.setText(getmGoodsNameTV(), bean.getGoodName());



            // The currency sign is index 0 and is scaled to 70% size; for example, a total price
            // of 12.5 gives "¥12.5" with only the "¥" shrunk.
            SpannableString spannableString = new SpannableString("¥" + bean.getTotalPrice());
            spannableString.setSpan(new RelativeSizeSpan(0.7f), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            getmGoodsPriceTV().setText(spannableString);

            String priceOriginalString = bean.getOriginTotalPrice();
            // An original price that is empty or equal to "0" shows as blank; any other value gets
            // the "¥" prefix, so "18" shows as "¥18".
            NoNullUtils.setText(getmGoodsPriceoriginalTV(), NoNullUtils.isEmpty(priceOriginalString) || NoNullUtils.isEqule(priceOriginalString, "0") ? "" : "¥" + priceOriginalString);


            // The hint view is shown and filled only for a non-empty spec and attribute name, and
            // is hidden otherwise so recycled rows lose stale hints.
            if (!NoNullUtils.isEmpty(bean.getSpecificationAndAttributeName())) {
                NoNullUtils.setVisible(getmGoodsHintTV(), true);
                NoNullUtils.setText(getmGoodsHintTV(), bean.getSpecificationAndAttributeName());
            } else {
                NoNullUtils.setVisible(getmGoodsHintTV(), false);
            }

            // The bean is handed to the button before the listener. The listener is replaced on
            // every bind, so a recycled button reports for its current row.
            getmShopCountButton().setBean(bean);

            getmShopCountButton().setOnNumChangeListener(new ShopCartButton.OnNumChangeListener() {
                @Override
                public void onChange(int currentNum, boolean isAdd) {
                    if (onNumChangeListener != null) {
                        onNumChangeListener.onChange(isAdd, bean);
                    }
                }
            });
        }
    }

    /**
     * Callback for quantity changes on a row: isAdd gives the direction, and bean is the goods
     * item whose button changed.
     */
    public interface OnNumChangeListener {
        void onChange(boolean isAdd,TakeoutGoodsSkuOnlineBean bean);
    }

}
