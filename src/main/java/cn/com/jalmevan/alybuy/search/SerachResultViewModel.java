/*
 * Binds one GoodsBean to a grid cell of the search results. The cell shows the original price
 * struck through next to the current price, and both get a ¥ prefix. It also shows the image,
 * title, intro, sold count and a play icon for goods that have video. On each bind the goods' cart
 * count is copied from ShopCartCache before the bean is given to the cart button.
 */
package cn.com.jalmevan.alybuy.search;

import android.graphics.Paint;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.adapter.BaseViewHolder;
import cn.com.jalmevan.adapter.SingleViewModle;
import cn.com.jalmevan.dao.GoodsBean;
import cn.com.jalmevan.dao.ShopCartCache;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.widget.button.ShopCartButton;

import com.facebook.drawee.view.SimpleDraweeView;

public class SerachResultViewModel extends SingleViewModle<GoodsBean> {

    @Override
    public void bindData(BaseViewHolder<GoodsBean> holder, GoodsBean data, int dataPosition, int layoutPosition) {
        holder.setText(R.id.product_price_default, "¥" + data.getOfflinePrice());
        holder.setText(R.id.product_price, "¥" + data.getPrice());
        LoadImgUtils.loadImageByType((SimpleDraweeView) holder.getView(R.id.product_img), data.getTitleImagePath(), 2);
        holder.setText(R.id.title, data.getTitle());
        holder.setText(R.id.subtitle, data.getIntro());
        TextView productPriceDefault = (TextView) holder.getView(R.id.product_price_default);
        // setFlags replaces all paint flags, anti-aliasing among them, so anti-aliasing is
        // switched back on in the next line.
        productPriceDefault.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        productPriceDefault.getPaint().setAntiAlias(true);
        // The label, sales volume and price unit are joined with no separator. For example,
        // salesVol 12 and unit U give 已售12U.
        holder.setText(R.id.sold_count, "已售" + data.getSalesVol() + data.getPriceUnit());
        // The count is read again on every bind, so recycled cells show the cart's current
        // quantity.
        data.setCstBuyCount(ShopCartCache.getInstance().getProductCount(data.getGoodsId()));
        ShopCartButton shopCartButton = (ShopCartButton) holder.getView(R.id.shop_btn);
        shopCartButton.setBean(data);
        holder.setVisable(R.id.play_icon, data.haveVideo());

    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.goods_item;
    }
}
