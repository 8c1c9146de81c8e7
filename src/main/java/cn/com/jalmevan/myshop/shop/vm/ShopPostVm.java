/*
 * Shows each poster entity with its url as the background image, plus the code image given once in
 * the constructor.
 */
package cn.com.jalmevan.myshop.shop.vm;

import android.widget.ImageView;

import cn.com.jalmevan.myshop.R;
import cn.com.jalmevan.myshop.shop.mode.ShopPostBean;
import cn.zalbetix.base.common.image.ImageLoader;
import cn.zalbetix.base.middle.components.vm.BaseViewHolder;
import cn.zalbetix.base.middle.components.vm.SingleViewModel;

public class ShopPostVm extends SingleViewModel<ShopPostBean.PosterEntity> {

    private String code;

    public ShopPostVm(String code) {
        this.code = code;
    }

    @Override
    public void bindData(BaseViewHolder holder, ShopPostBean.PosterEntity posterEntity, int dataPosition, int layoutPosition) {
        ImageLoader.getLoader().loadImage((ImageView) holder.getView(R.id.imgBg), posterEntity.getUrl());
        // code is used as an image source for imgCode, so every poster in the list shows the same
        // code image.
        ImageLoader.getLoader().loadImage((ImageView) holder.getView(R.id.imgCode), code);
    }

    @Override
    public int getLayoutId(int adapterType) {
        return R.layout.myshop_shop_post_vm;
    }
}
