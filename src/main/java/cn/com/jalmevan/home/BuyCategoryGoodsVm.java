/*
 * Grid cell for one product that shows its image, title, price and a bargain badge. On each bind
 * it syncs the cart count from ShopCartCache. The user can add one unit to the cart or open the
 * product's detail page, and getSpanCount reports 3 spans per item.
 */
package cn.com.jalmevan.home;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.adapter.BaseViewHolder;
import cn.com.jalmevan.adapter.SingleViewModle;
import cn.com.jalmevan.dao.GoodsBean;
import cn.com.jalmevan.dao.ShopCartCache;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.view.ShopAnimationUtils;
import cn.com.jalmevan.widget.toast.AlyToast;

public class BuyCategoryGoodsVm extends SingleViewModle<GoodsBean> {

    @Override
    public void bindData(final BaseViewHolder<GoodsBean> holder, final GoodsBean goodsInfoBean, int dataPosition, int layoutPosition) {
        // A null bean leaves the holder untouched, including any listeners from its previous
        // binding.
        if (goodsInfoBean == null) {
            return;
        }
        final ImageView ivIcon=(ImageView) holder.getView(R.id.ivIcon);
        LoadImgUtils.loadImgbreviaryMulti(ivIcon, goodsInfoBean.getTitleImagePath());
        holder.setText(R.id.tvTitle, goodsInfoBean.getTitle())
                .setText(R.id.tvPrice, "¥" + goodsInfoBean.getPrice());

        // The badge shows for any flag other than "0", including null, since TextUtils.equals
        // treats null as unequal to "0".
        holder.setVisable(R.id.ivBargain, !TextUtils.equals(goodsInfoBean.getAppBargainFlag(), "0"));
        // Refreshing the count from the cart cache on every bind keeps the stock check below in
        // step with the cart.
        goodsInfoBean.setCstBuyCount(ShopCartCache.getInstance().getProductCount(goodsInfoBean.getGoodsId()));

        final ImageView ivAddBtn=(ImageView) holder.getView(R.id.ivAddBtn);
        // add one to the cart, limited by stock
        ivAddBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Adding stops once the count reaches the stock of the currently chosen SKU; e.g.
                // stock 3 with 3 in the cart shows the warning toast and adds nothing.
                if (goodsInfoBean.getCstBuyCount() >= goodsInfoBean.getTotalNum(goodsInfoBean.getCstSkuId())) {
                    AlyToast.showWarningToast("商品库存不足");
                    return;
                } else {
                    goodsInfoBean.addOne(goodsInfoBean.getCstSkuId());
                }
                int f[]=new int[2];
                // The animation is given the button's window position offset by half its height
                // and width.
                ivAddBtn.getLocationInWindow(f);
                f[0] += ivAddBtn.getHeight() / 2;
                f[1] += ivAddBtn.getWidth() / 2;

                ShopAnimationUtils.addShopingAnimation(f,
                        context);
            }
        });
        ivIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JumpUtils.toGoodsDetailsActivity((Activity) context, goodsInfoBean.getGoodsId(),
                        "-100");
            }
        });
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.buy_vm_category_goods;
    }

    @Override
    public int getSpanCount() {
        return 3;
    }

}
