/*
 * Binds goods rows in a RecyclerView: prices, title, intro, sold count, picture, video icon and a
 * cart quantity button. On each bind, the item's cart count is read from ShopCartCache and written
 * into the bean before the bean is given to ShopCartButton, so the button starts from the cart's
 * current count. When the button reports an increase, an add-to-cart animation starts from the
 * product picture. The ViewHolder finds each child view through a getter guarded by isNeedNew and
 * keeps it in a field.
 */
package cn.com.jalmevan.alybuy.supermarket;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.OldBaseRecyclerViewAdapter;
import cn.com.jalmevan.base.OldBaseRecyclerViewHolder;
import cn.com.jalmevan.dao.GoodsBean;
import cn.com.jalmevan.dao.ShopCartCache;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.view.ShopAnimationUtils;
import cn.com.jalmevan.widget.button.ShopCartButton;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class GoodsAdapter extends OldBaseRecyclerViewAdapter<GoodsAdapter.ViewHolder, GoodsBean> {
    public GoodsAdapter(Context context, List<GoodsBean> list) {
        super(context, list);
    }

    @Override
    protected ViewHolder getViewHolder(Context context, ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.goods_item, parent, false));
    }

    @Override
    protected void setItem(final ViewHolder viewHolder, int realPosition, GoodsBean goodsBean) {

        if (viewHolder == null || !(viewHolder instanceof ViewHolder)) {
            return;
        }

        // The bean is read again from list at realPosition, and the goodsBean argument is not
        // used.
        GoodsBean bean = list.get(realPosition);

        if (bean == null) {
            return;
        }

        viewHolder.getGoodsDefaultPrice().setText("¥" + bean.getOfflinePrice());

        viewHolder.getGoodsPrice().setText("¥" + bean.getPrice());
        LoadImgUtils.loadImageByType(viewHolder.getGoodsImg(), bean.getTitleImagePath(), 2);
        viewHolder.getTitle().setText(bean.getTitle());
        viewHolder.getSubtitle().setText(bean.getIntro());
        // The original price is drawn struck through, next to the current price set above.
        viewHolder.getGoodsDefaultPrice().getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        viewHolder.getGoodsDefaultPrice().getPaint().setAntiAlias(true);
        // With a sales volume of 120, the text is "已售" + "120" + the item's price unit.
        viewHolder.getSoldCount().setText("已售" + bean.getSalesVol() + bean.getPriceUnit());

        int num = ShopCartCache.getInstance().getProductCount(bean.getGoodsId());

        // The cart count is copied into the bean before setBean, so the button shows the quantity
        // already in the cart.
        bean.setCstBuyCount(num);
        viewHolder.getShopCartButton().setBean(bean);

        if (bean.haveVideo()) {
            setVisable(viewHolder.getPlayIcon(), true);
        } else {
            setVisable(viewHolder.getPlayIcon(), false);
        }

        // A new listener replaces the old one on every bind, so a reused holder reports changes
        // for its current bean.
        viewHolder.getShopCartButton().setOnNumChangeListener(new ShopCartButton.OnNumChangeListener() {
            @Override
            public void onChange(int num, boolean add) {
                // Only increases play the animation; decreases do nothing here.
                if (add) {
                    int[] start = new int[2];
                    viewHolder.getGoodsImg().getLocationInWindow(start);

                    // Offsets the window position by half the picture's size; a 200×200 picture at
                    // (100, 400) gives a start point of (200, 500).
                    start[0] = start[0] + viewHolder.getGoodsImg().getHeight() / 2;
                    start[1] = start[1] + viewHolder.getGoodsImg().getWidth() / 2;
                    ShopAnimationUtils.addShopingAnimation(start, context);
                }
            }
        });
    }


    /**
     * Each getter looks up its view once and then returns the cached field.
     */
    class ViewHolder extends OldBaseRecyclerViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
        }


        public SimpleDraweeView goodsImg;
        public TextView title;
        private ImageView playIcon;
        public TextView subtitle;
        public TextView goodsPrice;
        public TextView goodsDefaultPrice;
        public TextView soldCount;
        public ShopCartButton shopCartButton;

        public SimpleDraweeView getGoodsImg() {
            if (isNeedNew(goodsImg)) {
                goodsImg = (SimpleDraweeView) findViewById(R.id.product_img);
            }
            return goodsImg;
        }

        public TextView getTitle() {
            if (isNeedNew(title)) {
                title = (TextView) findViewById(R.id.title);
            }
            return title;
        }

        public ImageView getPlayIcon() {
            if (isNeedNew(playIcon)) {
                playIcon = (ImageView) findViewById(R.id.play_icon);
            }
            return playIcon;
        }

        public TextView getSubtitle() {
            if (isNeedNew(subtitle)) {
                subtitle = (TextView) findViewById(R.id.subtitle);
            }
            return subtitle;
        }

        public TextView getGoodsPrice() {
            if (isNeedNew(goodsPrice)) {
                goodsPrice = (TextView) findViewById(R.id.product_price);
            }
            return goodsPrice;
        }

        public TextView getGoodsDefaultPrice() {
            if (isNeedNew(goodsPrice)) {
                goodsDefaultPrice = (TextView) findViewById(R.id.product_price_default);
            }
            return goodsDefaultPrice;
        }


        public TextView getSoldCount() {
            if (isNeedNew(soldCount)) {
                soldCount = (TextView) findViewById(R.id.sold_count);
            }
            return soldCount;
        }

        public ShopCartButton getShopCartButton() {
            if (isNeedNew(shopCartButton)) {
                shopCartButton = (ShopCartButton) findViewById(R.id.shop_btn);
            }
            return shopCartButton;
        }


    }

}
