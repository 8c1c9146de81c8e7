/*
 * Binds one recommended-product row. It shows the product image and the first entry of its goods
 * list: title, intro, sale price and struck-through market price, plus a cart button tied to that
 * entry. The cart count is read from ShopCartCache on every bind, so a recycled row shows the
 * current quantity. Tapping the image opens goods details, and an increase on the cart button
 * starts the fly-to-cart animation from the image.
 */
package cn.com.jalmevan.home;

import android.app.Activity;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.adapter.BaseViewHolder;
import cn.com.jalmevan.adapter.SingleViewModle;
import cn.com.jalmevan.dao.ShopCartCache;
import cn.com.jalmevan.home.data.BuyHomeGoodsBean;
import cn.com.jalmevan.home.data.BuyProduct;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.view.ShopAnimationUtils;
import cn.com.jalmevan.widget.button.AnimShopCartButton;
import cn.com.jalmevan.widget.button.ShopCartButton;

import java.util.List;

public class BuyRecommendGoodsVm extends SingleViewModle<BuyProduct> {

    @Override
    public void bindData(BaseViewHolder<BuyProduct> holder, final BuyProduct bean, int dataPosition, int layoutPosition) {
        // The image is set before the goods-list checks. A row with an empty list or a null first
        // entry still gets its picture but keeps whatever texts the recycled view held.
        holder.setImageUrl(R.id.ivIcon, bean.getImg());
        List<BuyHomeGoodsBean> goodsLsit = bean.getGoodsList();

        if (goodsLsit == null || goodsLsit.isEmpty()) {
            return;
        }
        final BuyHomeGoodsBean buyHomeGoodsBean = goodsLsit.get(0);
        if(buyHomeGoodsBean == null){
            return;
        }

        // Only the row at dataPosition 0 shows the divider. Every other row hides it explicitly
        // because views are reused.
        if(dataPosition == 0){
            NoNullUtils.setVisible(holder.getView(R.id.divder),true);
        }else{
            NoNullUtils.setVisible(holder.getView(R.id.divder),false);
        }

        holder.setText(R.id.tvTitle, buyHomeGoodsBean.getTitle())
                .setText(R.id.tvSubTitle, buyHomeGoodsBean.getIntro())
                .setText(R.id.tvPrice, "¥" + buyHomeGoodsBean.getAppSalePrice())
                .setText(R.id.tvPrice2, "¥" + buyHomeGoodsBean.getMarketPrice());

        final ImageView iconIV = (ImageView) holder.getView(R.id.ivIcon);

        TextView view = (TextView)holder.getView(R.id.tvPrice2);
        // setFlags replaces all existing paint flags with strike-through alone, so anti-aliasing
        // has to be set again on the next line.
        view.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        view.getPaint().setAntiAlias(true);


        iconIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Navigation uses the outer product's goods id, not the id of the first goods
                // entry.
                JumpUtils.toGoodsDetailsActivity((Activity)context,bean.getGoodsId(),"-100");
            }
        });

        // The cached cart quantity for this goods id is copied onto the bean before setBean, so
        // the button starts from the real count.
        buyHomeGoodsBean.setCstBuyCount(ShopCartCache.getInstance().getProductCount(buyHomeGoodsBean.getId()));

        AnimShopCartButton view1 = (AnimShopCartButton) holder.getView(R.id.shop_btn);
        view1.setBean(buyHomeGoodsBean);


        view1.setOnNumChangeListener(new ShopCartButton.OnNumChangeListener() {
            @Override
            public void onChange(int countNum, boolean isAdd) {
                // Only increases animate; decreases change the count without animation. For
                // example, an image at (100, 400) that is 200 wide and 160 high gives loc[0] = 100
                // + 80 = 180 and loc[1] = 400 + 100 = 500.
                if (isAdd) {
                    int[] loc = new int[2];
                    iconIV.getLocationInWindow(loc);
                    loc[0] += iconIV.getHeight() / 2;
                    loc[1] += iconIV.getWidth() / 2;
                    ShopAnimationUtils.addShopingAnimation(loc, context);
                }
            }
        });

    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.buy_item_312_vm_recommend_goods;
    }
}
