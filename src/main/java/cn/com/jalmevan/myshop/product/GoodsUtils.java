/*
 * Builds an order preview for buying one goods item directly from its detail data: one goods
 * entry, placed inside one shop entry made from the supplier id and brand name, which becomes the
 * preview's only list item.
 */
package cn.com.jalmevan.myshop.product;

import cn.com.jalmevan.myshop.order.bean.PreviewBean;
import cn.com.jalmevan.myshop.order.bean.PreviewGoodsBean;
import cn.com.jalmevan.myshop.order.bean.PreviewShopBean;
import cn.com.jalmevan.myshop.product.bean.GoodsDetailBean;
import cn.zalbetix.base.common.utils.code.NoNullUtils;

import java.util.ArrayList;
import java.util.List;

public class GoodsUtils {
    public static PreviewBean convertGoodsToPreview(GoodsDetailBean mGoodsDetailBean, int buyNum){
        List<PreviewShopBean> shopList = new ArrayList<>();
        List<PreviewGoodsBean> goodsList = new ArrayList<>();
        PreviewGoodsBean goodsBean = new PreviewGoodsBean();
        goodsBean.setGdCode(mGoodsDetailBean.getGdCode());
        goodsBean.setGoodsName(mGoodsDetailBean.getName());
        goodsBean.setTitle(mGoodsDetailBean.getTitle());
        // 默认使用第一个sku
        if (!NoNullUtils.isEmptyOrNull(mGoodsDetailBean.getSkuList())) {
            goodsBean.setSkuCode(mGoodsDetailBean.getSkuList().get(0).getSkuCode());
            goodsBean.setThumbnail(mGoodsDetailBean.getSkuList().get(0).getThumbnail());
        }
        goodsBean.setBuyNum(buyNum);
        //商品状态
        goodsBean.setStatus(mGoodsDetailBean.getStock());
        // 销售单价
        goodsBean.setSalePrice(mGoodsDetailBean.getWheatPrice());
        goodsList.add(goodsBean);
        // The supplier id becomes a string for the shop entry.
        shopList.add(new PreviewShopBean(String.valueOf(mGoodsDetailBean.getSupplierId()),
                mGoodsDetailBean.getBrandName(),
                goodsList));

        PreviewBean previewBean = new PreviewBean();
        previewBean.setBrandGoodsInputVOList(shopList);
        return previewBean;
    }
}
