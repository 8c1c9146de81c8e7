/*
 * View callbacks for previewing an order of MoonBoxGoodsBean goods. They pass the goods with one
 * gift, the cost lines, the price and pay price strings, and the pay ways. They also pass
 * promotion tips with gifts, the delivery way text, and whether a button is enabled.
 */
package cn.com.jalmevan.alybuy.marketorder;

import cn.com.jalmevan.base.IBaseNetView;
import cn.com.jalmevan.dao.MoonBoxGoodsBean;
import cn.com.jalmevan.model.MarketPromotionList;
import cn.com.jalmevan.model.marketorder.PreviewMoonBoxOrder;

import java.util.List;

public interface IMoomboxOrderPreview extends IBaseNetView {

    public void setPreCheckOrderList(List<MoonBoxGoodsBean> list, MarketPromotionList.GiftBean gif);

    public void setCostBean(List<PreviewMoonBoxOrder.CostBean> costBean);

    public void setPricePreData(String price, String payprice);

    public void setPayWay(List<PreviewMoonBoxOrder.PayWayInfo> payWayList);

    public void setPromotion(List<PreviewMoonBoxOrder.PromotionBean> Tip, List<MarketPromotionList.GiftBean> gifts, MarketPromotionList.GiftBean noGift);

    public void setBtnEnabled(boolean isEnable);

    public void setDeliverWay(String way);
}
