/*
 * Converts three kinds of goods or SKU beans into RightGoodsEntity cart entries for an order
 * preview. Every overload creates a new entity with quantity 1 and copies a sale id and a price.
 * The overloads differ in where the id and price come from, and in how much specification and
 * attribute data they carry over.
 */
package cn.com.jalmevan.takeout.shop.cart.shopcart;

import cn.com.jalmevan.newdb.ele.TakeoutAttributeValue;
import cn.com.jalmevan.newdb.ele.TakeoutGoodsAttributeBean;
import cn.com.jalmevan.newdb.ele.TakeoutGoodsAttributeRequestBean;
import cn.com.jalmevan.newdb.ele.TakeoutGoodsFinalBean;
import cn.com.jalmevan.newdb.ele.TakeoutGoodsSkuBean;
import cn.com.jalmevan.newdb.ele.TakeoutGoodsSkuOnlineBean;
import cn.com.jalmevan.takeout.main.bean.TakeoutPreviewOrderBean;
import cn.com.jalmevan.utils.NoNullUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class CartUtils {

    /**
     * Copies the sale id, price, specification and attributes straight across from the online SKU
     * bean.
     */
    public static TakeoutPreviewOrderBean.RightGoodsEntity getCartBean(TakeoutGoodsSkuOnlineBean bean) {
        TakeoutPreviewOrderBean.RightGoodsEntity entity = new TakeoutPreviewOrderBean.RightGoodsEntity();
        entity.setGoodsSaleId(bean.getGoodsSaleId());
        entity.setPrice(bean.getPrice());
        entity.setNumber(1);
        entity.setSpecification(bean.getSpecification());
        entity.setAttributes(bean.getAttributes());
        return entity;
    }

    /**
     * Uses only the first entry of skuList for both the id and the price, so the list must hold at
     * least one SKU. Specification and attributes are left unset here.
     */
    public static TakeoutPreviewOrderBean.RightGoodsEntity getCartBean(TakeoutGoodsFinalBean bean) {
        TakeoutPreviewOrderBean.RightGoodsEntity entity = new TakeoutPreviewOrderBean.RightGoodsEntity();
        entity.setGoodsSaleId(bean.getSkuList().get(0).getSkuId());
        entity.setPrice(new BigDecimal(bean.getSkuList().get(0).getPriceAmount()));
        entity.setNumber(1);
        return entity;
    }

    public static TakeoutPreviewOrderBean.RightGoodsEntity getCartBean(TakeoutGoodsSkuBean bean) {
        TakeoutPreviewOrderBean.RightGoodsEntity entity = new TakeoutPreviewOrderBean.RightGoodsEntity();
        entity.setGoodsSaleId(bean.getSkuId());
        entity.setPrice(bean.getPriceOnlineCart());

        // A specification is attached only when its name is non-empty. It is wrapped with its id,
        // 0 and null.
        if (!NoNullUtils.isEmpty(bean.getSpecification())) {
            entity.setSpecification(new TakeoutAttributeValue(bean.getSpecificationId(), bean.getSpecification(), 0, null));
        }
        // Each checked attribute group becomes one TakeoutGoodsAttributeRequestBean, kept in the
        // same order with its type id, type name and value list. When no group is checked,
        // attributes stay unset.
        if (!NoNullUtils.isEmptyOrNull(bean.getCheckedAttributeList())) {
            List<TakeoutGoodsAttributeRequestBean> attributeList = new ArrayList<>();
            for (TakeoutGoodsAttributeBean item : bean.getCheckedAttributeList()) {
                attributeList.add(new TakeoutGoodsAttributeRequestBean(
                        item.getAttributeTypeId(), item.getAttributeTypeName(), item.getAttributeList()));
            }
            entity.setAttributes(attributeList);
        }
        entity.setNumber(1);
        return entity;
    }


}
