/*
 * Binds one product into a tile with image, title, price and an add button. The product's in-cart
 * count is synced from the cart cache on every bind. The add button either warns that stock is
 * short or adds one of the current SKU and plays the fly-to-cart animation from the button's
 * centre. Tapping the image opens the product's details page.
 */
package cn.com.jalmevan.home;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.adapter.BaseViewHolder;
import cn.com.jalmevan.adapter.SingleViewModle;
import cn.com.jalmevan.dao.DetailsGoodsInfoBean;
import cn.com.jalmevan.dao.ShopCartCache;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.view.ShopAnimationUtils;
import cn.com.jalmevan.widget.toast.AlyToast;

public class BuyRecommendGoods2Vm extends SingleViewModle<DetailsGoodsInfoBean> {

    @Override
    public void bindData(BaseViewHolder<DetailsGoodsInfoBean> viewHolder, final DetailsGoodsInfoBean goodsInfoBean, int dataPosition, int layoutPosition) {
        // A null product leaves the tile as it was and attaches no listeners.
        if (goodsInfoBean==null){
            return;
        }
        ImageView ivIcon = (ImageView) viewHolder.getView(R.id.ivIcon);
        LoadImgUtils.loadImgbreviaryMulti(ivIcon,goodsInfoBean.getTitleImagePath());
        viewHolder.setText(R.id.tvTitle,goodsInfoBean.getTitle())
                .setText(R.id.tvPrice,"¥"+goodsInfoBean.getPrice());
        // Refreshed on each bind so the stock check below starts from the cart's current count for
        // this product.
        goodsInfoBean.setCstBuyCount(ShopCartCache.getInstance().getProductCount(goodsInfoBean.getGoodsId()));
        final ImageView ivAddBtn = (ImageView) viewHolder.getView(R.id.ivAddBtn);
        ivAddBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Adding is refused once the count reaches the current SKU's stock; with stock 5
                // and 5 already in the cart, the warning shows.
                if (goodsInfoBean.getCstBuyCount()>=goodsInfoBean.getTotalNum(goodsInfoBean.getCstSkuId())){
                    AlyToast.showWarningToast("商品库存不足");
                }else{
                    goodsInfoBean.addOne(goodsInfoBean.getCstSkuId());
                    int [] startLocation = new int[2];//一个整型数组，用来存储按钮的在屏幕的X、Y坐标
                    ivAddBtn.getLocationInWindow(startLocation);//这是获取购买按钮的在屏幕的X、Y坐标（这也是动画开始的坐标）
                    // Moves the start point to the button's centre: a 60x60 button at (300, 800)
                    // starts the animation at (330, 830).
                    startLocation[0] += ivAddBtn.getWidth()/2;
                    startLocation[1] += ivAddBtn.getHeight()/2;
                    ShopAnimationUtils.addShopingAnimation(startLocation, context);
                }

            }
        });
        ivIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The context must be an Activity for this cast.
                JumpUtils.toGoodsDetailsActivity((Activity) context,goodsInfoBean.getGoodsId(),"-100");
            }
        });

    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.buy_vm_recommend_goods2;
    }

    @Override
    public int getSpanCount() {
        return 3;
    }
}
