/*
 * Banner image loader that expects each banner item to be an AdListBean.AdBean. It loads the
 * bean's image URL into the banner's ImageView, and a tap navigates by the bean's type and data
 * while counting a click event keyed by the ad id.
 */
package cn.com.jalmevan.myshop.mine;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import cn.com.jalmevan.myshop.main.bean.AdListBean;
import cn.com.jalmevan.myshop.utils.jump.AppJumpUtils;
import cn.zalbetix.base.middle.umeng.EventCountUtils;

import com.youth.banner.loader.ImageLoader;

public class GlideImageLoader extends ImageLoader {

    @Override
    public void displayImage(final Context context, Object path, ImageView imageView) {
        // The cast throws ClassCastException if the banner is fed any other item type.
        final AdListBean.AdBean bean = (AdListBean.AdBean) path;
        cn.zalbetix.base.common.image.ImageLoader.getLoader().loadImage(imageView, bean.getImageUrl());

        // The listener is replaced on every call, so a reused ImageView always acts on the bean it
        // currently shows.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppJumpUtils.navigation(context, String.valueOf(bean.getType()), bean.getData());
                EventCountUtils.onEvent("aly_mine_banner_click",String.valueOf(bean.getAdId()));
            }
        });
    }
}
