/*
 * Callbacks that fill a market order preview screen with data. They cover the goods with their
 * total and gifts, the price breakdown, and the lists of pay ways, delivery ways and delivery
 * times. They also pass the promotion data, the chosen gift, discount and coupon, and a signal
 * that the order was created.
 */
package cn.com.jalmevan.alybuy.marketorder;

import cn.com.jalmevan.base.IBaseNetView;
import cn.com.jalmevan.model.MarketPromotionList;
import cn.com.jalmevan.model.PayWayBean;
import cn.com.jalmevan.model.PreviewBuyOrder;

import java.util.ArrayList;
import java.util.List;

public interface IMarketOrderPreview extends IBaseNetView {

    public void setGoodsDetails(ArrayList<PreviewBuyOrder.CartGoods> goodsList, String price, List<MarketPromotionList.GiftBean> gift);

    /**
     * Receives the whole preview plus two price strings passed separately.
     */
    public void setPriceView(PreviewBuyOrder priceBean, String cost_price,String pay_price);

    public void setPayWay(List<PayWayBean> payWayList);

    public void setSendWay(List<PreviewBuyOrder.DeliverWay> sendWayList);

    public void setDelieverWay(List<PreviewBuyOrder.DeliverTime> deliverTimes);

    public void createSuccess();

    public void setPromotion(MarketPromotionList promotion);

    public void setOtherPriceView(MarketPromotionList.GiftBean gift,
                                               MarketPromotionList.DiscountBean discount,
                                               MarketPromotionList.MarketCouponBean coupon);

}
