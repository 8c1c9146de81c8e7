/*
 * Specialises IOrderGoodsShow to GoodsBriefInfoBean items for the breakfast order goods display.
 */
package cn.com.jalmevan.alybuy.breakfast.bean.order.create;

import cn.com.jalmevan.dao.GoodsBriefInfoBean;

public class BreakfastOrderGoodsShowBean extends IOrderGoodsShow<GoodsBriefInfoBean> {
}
