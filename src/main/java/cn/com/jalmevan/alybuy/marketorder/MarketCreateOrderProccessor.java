/*
 * Runs a market checkout: it previews the cart order, loads promotions, places the order,
 * optionally polls the server to confirm it, then starts payment. processPreCheck leads to
 * processGetPromotion only when the preview holds cart goods, and both feed
 * onProcessAfterPromotionCheck, which pushes pay ways, delivery options, goods, prices and
 * promotions to the IMarketOrderPreview view and writes server quantities back into the local cart
 * store. The previewToken from the first preview is reused by delivery and onMakeOrder, so those
 * need a completed preview. previewBuyOrder and marketPromotionList are replaced by each response
 * and shared by every rendering and payment step. Payment outcomes return through the IPayViewShow
 * callbacks.
 */
package cn.com.jalmevan.alybuy.marketorder;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;

import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.dao.GoodsBean;
import cn.com.jalmevan.dao.ShopCartCache;
import cn.com.jalmevan.env.UrlAddress;
import cn.com.jalmevan.model.IPayWayModel;
import cn.com.jalmevan.model.MarketPromotionList;
import cn.com.jalmevan.model.PreviewBuyOrder;
import cn.com.jalmevan.model.address.Address;
import cn.com.jalmevan.model.marketorder.BuyCreateOrderResult;
import cn.com.jalmevan.model.marketorder.OrderCheckResult;
import cn.com.jalmevan.model.pay.PayType;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.ion.IonNetInterface;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.newdb.ele.db.NewShopcartManagerFactory;
import cn.com.jalmevan.pay.IPayViewShow;
import cn.com.jalmevan.pay.PayHelper;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.LogUtils;
import cn.com.jalmevan.utils.MoneyRequestParemUtils;
import cn.com.jalmevan.utils.ReqParamUtils;
import cn.com.jalmevan.utils.RequestParemUtils;
import cn.com.jalmevan.utils.WalletParemUtils;
import cn.com.jalmevan.widget.toast.AlyToast;

import java.util.HashMap;
import java.util.List;

public class MarketCreateOrderProccessor implements IPayViewShow {
    private Activity activity;
    private IMarketOrderPreview iPreview;
    private BaseFragment fragment;
    private IonNetInterface net;
    /**
     * Created on the constructing thread; it runs the delayed close and the order-check retries,
     * and onDestroy removes everything pending on it.
     */
    private Handler handler = new Handler();
    private PayHelper payHelper;
    /**
     * Set only by a successful processPreCheck; sent with the delivery and onMakeOrder requests.
     */
    private String previewToken;
    /**
     * Replaced by the preview, promotion and delivery responses and by coupon or activity results;
     * while null, price and view updates return early.
     */
    private PreviewBuyOrder previewBuyOrder;
    private MarketPromotionList marketPromotionList;
    private List<GoodsBean> orderList;
    private boolean isScan;
    private String totalPrice;

    /**
     * Set by onMakeOrder and used by proccessPay to pick the payment branch; the separate paytype
     * field below is what getPayType returns.
     */
    private int payType;
    private String orderId;
    /**
     * Delivery time chosen at order time or through changeDeliverway; a self-pickup (isZITI)
     * choice can remove shipping from the shown and paid total.
     */
    private PreviewBuyOrder.DeliverTime mDeliverWay;
    /**
     * Polling state for processCheckOrder, filled from BuyCreateOrderResult; the delay is in
     * seconds.
     */
    private int checkCount;
    private int checkDelay;
    private int checkTimes;
    private int sendType;

    public MarketCreateOrderProccessor(BaseFragment fragment, IMarketOrderPreview preview, List<GoodsBean> orderList, boolean isScan) {
        // Fragment.getActivity returns null when the fragment is not attached, which is why later
        // steps null-check activity.
        activity = fragment.getActivity();
        this.fragment = fragment;
        net = IonNetInterface.get();
        iPreview = preview;
        this.orderList = orderList;
        this.isScan = isScan;
    }


    //预览购物车订单
    public void processPreCheck() {
        RequestParem requestParem = ReqParamUtils.getAlyOrderPreview(orderList);
        requestParem.setIntercept(true);
        net.doRequest(requestParem, new RequestListner<PreviewBuyOrder>(iPreview.getRequestTag(), PreviewBuyOrder.class) {
            @Override
            public void onStart() {
                iPreview.showNetLoading(1, "请稍候....");
            }

            @Override
            public boolean onSuccess(final PreviewBuyOrder data) throws Exception {
                // Stored even when null so onErrProccessPreviewCheck can detect the missing
                // preview and close the screen.
                previewBuyOrder = data;
                if (data != null) {
                    previewToken = data.getPreviewToken();
                }
                return true;
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                // A failed preview shows the server message, closes the flow after 500 ms on the
                // handler, and returns so no promotion request is made.
                if (resultMessage != null && !resultMessage.isSuccess()) {
                    AlyToast.show(resultMessage.getMessage());
                    if (fragment != null && handler != null)
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                fragment.finishAll();
                            }
                        }, 500);
                    return;
                }
                // Continues only with a non-null preview that has cart goods, preselecting the pay
                // type PayHelper last remembered.
                if (onErrProccessPreviewCheck())
                    processGetPromotion(PayHelper.getLastPayType());
            }
        });
    }

    //实际优惠
    public void processGetPromotion(final int payway) {
        // The promotion response carries its own preview, which replaces previewBuyOrder; the view
        // is rebuilt with full options only when that preview is present.
        RequestParem requestParem = ReqParamUtils.getPromotionParam(payway);
        requestParem.setIntercept(true);
        net.doRequest(requestParem, new RequestListner<MarketPromotionList>(iPreview.getRequestTag(), MarketPromotionList.class) {
            @Override
            public boolean onSuccess(final MarketPromotionList data) throws Exception {
                marketPromotionList = data;
                if (data.getPreview() != null) {
                    previewBuyOrder = data.getPreview();
                    onProcessAfterPromotionCheck(true, payway);
                    return true;
                }
                return false;
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                // Loading is hidden for every outcome; a failure shows a toast and closes the
                // whole flow.
                iPreview.showNetSuccess();
                if (resultMessage != null && !resultMessage.isSuccess()) {
                    AlyToast.show("下单失败！");
                    if (fragment != null)
                        fragment.finishAll();
                }
            }
        });
    }

    /**
     * load is true only for the first promotion load, which also sets the pay-way selection and
     * the delivery and send options; coupon, activity and delivery refreshes pass false and only
     * redraw goods, prices and promotions, then resync the cart.
     */
    private void onProcessAfterPromotionCheck(boolean load, int payway) {
        if (previewBuyOrder == null)
            return;
        if (load) {
            // Marks each pay way whose type equals payway and clears the rest; for example, with
            // types [a, b, c] and payway b, only the second entry ends up selected.
            for (int i = 0; i < previewBuyOrder.getPayWay().size(); i++) {
                if (previewBuyOrder.getPayWay().get(i).getPayType() == payway) {
                    previewBuyOrder.getPayWay().get(i).setSelect(true);
                } else {
                    previewBuyOrder.getPayWay().get(i).setSelect(false);
                }
            }
            iPreview.setPayWay(previewBuyOrder.getPayWay());
        }

        if (load) {
            iPreview.setDelieverWay(previewBuyOrder.getDeliverTimeOptions());
            iPreview.setSendWay(previewBuyOrder.getDeliverWay());
        }
        // Gift details are passed only once a promotion list has been loaded.
        if (marketPromotionList != null)
            iPreview.setGoodsDetails(previewBuyOrder.getCatGoodsList(), marketPromotionList.selectedGift, marketPromotionList.getGiftList());
        else
            iPreview.setGoodsDetails(previewBuyOrder.getCatGoodsList(), null, null);
        setPriceListInfo();
        iPreview.setPromotion(marketPromotionList);
        iPreview.setOtherPriceView(getSelectGiftBean(), getDiscountBean(), getMarketCouponBean());
        onProcceFilterCartGoods(previewBuyOrder);
    }

    /**
     * Reconciles the local cart with the goods the server accepted. An empty server list zeroes
     * every count, clears the store and closes the activity. Otherwise the over-limit toast takes
     * priority over the over-stock one, so at most one is shown.
     */
    private void onProcceFilterCartGoods(PreviewBuyOrder previewBuyOrder) {
        if (previewBuyOrder == null || previewBuyOrder.getCartGoods() == null)
            return;
        HashMap overLimit = previewBuyOrder.getRemoveGoods().getOverLimit();
        HashMap overStock = previewBuyOrder.getRemoveGoods().getOverStock();
        List<PreviewBuyOrder.CartGoods> catGoodsList = previewBuyOrder.getCatGoodsList();
        if (catGoodsList == null || catGoodsList.isEmpty()) {
            AlyToast.show("库存不足，选择商品失败，已帮您清空库存!");
            clearOrderList();
            if (activity != null)
                activity.finish();
        } else if (overLimit != null && !overLimit.isEmpty()) {
            AlyToast.show("部分商品超出限购已为你自动清空!");
        } else if (overStock != null && !overStock.isEmpty()) {
            AlyToast.show("部分商品缺少库存已为你自动清空!");
        }
        if (catGoodsList != null)
            for (PreviewBuyOrder.CartGoods cartGoods : catGoodsList) {
                // Copies the server quantity onto every local bean with the same goods id; goods
                // missing from the server list keep their current count.
                for (int i = 0; i < orderList.size(); i++) {
                    if (cartGoods != null && cartGoods.getGoodId().equals(orderList.get(i).getGoodsId())) {
                        orderList.get(i).setCstBuyCount(cartGoods.getNum());
                    }
                }
            }
        // Also runs after the empty case, so the zeroed counts are written back too; scan mode
        // updates each bean in the scan store, otherwise ShopCartCache updates the list in one
        // call.
        if (isScan) {
            for (GoodsBean goodsBean : orderList) {
                NewShopcartManagerFactory.getScanRealmManager().update(goodsBean);
            }
        } else {
            ShopCartCache.getInstance().updateOrderList(orderList);
        }
    }

    /**
     * Zeroes the in-memory counts before clearing the store, so the beans and the store agree.
     */
    private void clearOrderList() {
        for (int i = 0; i < orderList.size(); i++) {
            orderList.get(i).setCstBuyCount(0);
        }
        clearCache();
    }

    /**
     * In scan mode every goods item in the scan store is deleted, not only those in orderList;
     * otherwise only the orderList items are removed from ShopCartCache.
     */
    private void clearCache() {
        if (isScan) {
            NewShopcartManagerFactory.getScanRealmManager().delAllGoods();
        } else {
            ShopCartCache.getInstance().deleteOrderList(orderList);
        }
    }

    /**
     * Returns true only when a preview exists and has cart goods; both failure paths close the
     * activity, and the missing-goods path also clears the cart store.
     */
    private boolean onErrProccessPreviewCheck() {
        if (previewBuyOrder == null) {
            iPreview.showNetError(null);
            if (activity != null)
                activity.finish();
            return false;
        }
        if (previewBuyOrder.getCartGoods() == null) {
            AlyToast.show("库存不足，选择商品失败，已帮您清空库存!");
            clearCache();
            if (activity != null)
                activity.finish();
            return false;
        }
        return true;
    }

    /**
     * Applies a gift or activity choice: copies the new preview and selected gift into the loaded
     * promotion list, then redraws without reloading pay or delivery options.
     */
    public void onProccessActivity(MarketPromotionList promotionList, PreviewBuyOrder.DeliverTime deliverTime) {
        if (promotionList != null) {
            marketPromotionList.setPreview(promotionList.getPreview());
            marketPromotionList.setSelectedGift(promotionList.getSelectedGift());
            previewBuyOrder = marketPromotionList.getPreview();
            onProcessAfterPromotionCheck(false, PayHelper.getLastPayType());
        }
    }

    /**
     * Same as onProccessActivity, but carries over the selected coupon instead of the gift.
     */
    public void onProccessCunpon(MarketPromotionList promotionList, PreviewBuyOrder.DeliverTime deliverTime) {
        if (promotionList != null) {
            marketPromotionList.setPreview(promotionList.getPreview());
            marketPromotionList.setSelectedCoupon(promotionList.getSelectedCoupon());
            previewBuyOrder = marketPromotionList.getPreview();
            onProcessAfterPromotionCheck(false, PayHelper.getLastPayType());
        }
    }

    //下单
    public void onMakeOrder(Address address, int ds, String remark, IPayWayModel type, PreviewBuyOrder.DeliverTime deliverTime) {
        // Checks run in order (address when ds is 1, delivery time unless ds is 3, pay type); the
        // first failure shows a toast and returns before any request.
        if (ds == 1 && address == null) {
            AlyToast.show("请选择收货地址");
            return;
        }
        if (ds != 3 && deliverTime == null) {
            AlyToast.show("当前下单楼栋无筋斗云配送");
            return;
        }
        // Stays 0 when no delivery time was chosen, which passes validation only when ds is 3.
        int deliverTimeId = 0;
        if (deliverTime != null)
            deliverTimeId = deliverTime.getId();
        if (type == null) {
            AlyToast.show("请选择支付方式");
            return;
        }
        // Saved before the request because proccessPay and the order check read these fields
        // later.
        sendType = ds;
        payType = type.getPayType();
        mDeliverWay = deliverTime;
        RequestParem requestParem = ReqParamUtils.getMakeOrder(previewToken, address, remark, type.getPayType() + "", ds, deliverTimeId);
        net.doRequest(requestParem, new RequestListner<BuyCreateOrderResult>(iPreview.getRequestTag(), BuyCreateOrderResult.class) {
            @Override
            public void onStart() {
                super.onStart();
                iPreview.showNetLoading(2, "请稍候...");
            }

            @Override
            public boolean onSuccess(final BuyCreateOrderResult data) throws Exception {
                // Success needs a non-null order id; the server decides whether to poll first or
                // pay at once.
                if (data != null && data.getOrderId() != null) {
                    orderId = data.getOrderId();
                    if (data.isNeedCheck()) {
                        checkDelay = data.getDelay();
                        checkTimes = data.getTimes();
                        checkCount = 0;
                        processCheckOrder();
                    } else {
                        proccessPay();
                    }
                    // Runs right after the check or payment request has only been started, so the
                    // cart is cleared before the payment outcome is known.
                    clearCache();
                    iPreview.createSuccess();
                    return true;
                }
                return false;
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                if (resultMessage != null && !resultMessage.isSuccess()) {
                    AlyToast.show(resultMessage.getMessage());
                    iPreview.showNetSuccess();
                }
            }
        });
    }

    //判断是否真的下单成功
    private void processCheckOrder() {
        RequestParem requestParem = ReqParamUtils.getOrderCheck(orderId);
        requestParem.setIntercept(true);
        net.doRequest(requestParem, new RequestListner<OrderCheckResult>(iPreview.getRequestTag(), OrderCheckResult.class) {
            @Override
            public boolean onSuccess(final OrderCheckResult data) throws Exception {
                if (data != null) {
                    // A confirmed order goes straight to payment.
                    if (data.isOrderSuccess()) {
                        iPreview.showNetSuccess();
                        proccessPay();
                    } else {
                        // checkCount is only incremented in onEnd after a successful response. For
                        // example, with times = 3 and delay = 2, up to three retries are spaced
                        // 2000 ms apart. A failed response ends the polling in onEnd.
                        if (checkCount < checkTimes) {
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    processCheckOrder();
                                }
                            }, checkDelay * 1000);
                        } else {
                            // Retries are exhausted: the cart is cleared and order details open
                            // without starting payment.
                            iPreview.showNetSuccess();
                            clearCache();
                            toOrderDetial();
                        }
                    }
                    return true;
                }
                return false;
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                // Any failed check response ends polling and opens order details.
                if (resultMessage != null && !resultMessage.isSuccess()) {
                    LogUtils.e("创建订单失败");
                    iPreview.showNetSuccess();
                    toOrderDetial();
                } else {
                    checkCount++;
                }
            }
        });
    }

    /**
     * Records only WeChat or Alipay choices made in proccessPay and stays -1 for every other pay
     * type.
     */
    int paytype = -1;

    /**
     * Computes totalPrice, then dispatches on payType. It starts from the server settle amount; a
     * self-pickup with isNoShipDiscount pays settle minus shipping to two decimals, for example
     * 25.50 − 5.00 gives "20.50". With no preview, totalPrice keeps its previous value.
     */
    public void proccessPay() {

        if (previewBuyOrder != null) {
            totalPrice = previewBuyOrder.getSettleAmount();
            if (mDeliverWay != null && mDeliverWay.isZITI()) {

                double settleAmoutPrice = previewBuyOrder.getSettleAmoutPrice();
                double shipAmoutPrice = previewBuyOrder.getShipAmoutPrice();
                if (previewBuyOrder.isNoShipDiscount()) {
                    totalPrice = String.format("%.2f", (settleAmoutPrice - shipAmoutPrice));
                }
            }
        }

        // Cash on delivery needs no online payment and goes straight to order details.
        if (payType == PayType.TYPE_CASH_ON) {
            toOrderDetial();
            return;
        }
        // Created once and reused, with this object as its view callback.
        if (payHelper == null) {
            payHelper = new PayHelper(fragment, this);
        }
        if (payType == PayType.TYPE_WEIXIN) {
            paytype = PayType.TYPE_WEIXIN;
            payHelper.pay(PayType.TYPE_WEIXIN, ReqParamUtils.getWeichatPay(totalPrice, orderId));//微信
        } else if (payType == PayType.TYPE_ALI) {
            paytype = PayType.TYPE_ALI;
            payHelper.pay(PayType.TYPE_ALI, ReqParamUtils.getAliPay(totalPrice, orderId));//支付宝
        } else if (payType == PayType.TYPE_ZERO_PAY) {

            payHelper.pay(PayType.TYPE_ZERO_PAY, MoneyRequestParemUtils.getPayAyj(UrlAddress.getBuyOrderZeroPay(), orderId, totalPrice));
        } else if (payType == PayType.TYPE_WALLET) {//钱包
            payHelper.payWallet(WalletParemUtils.getWalletBuyPay(orderId, totalPrice));
        } else if (payType == PayType.TYPE_PUFA_FUTURE_CARD || payType == PayType.TYPE_PUFA_CREDIT_CARD) {//浦发银行
            payHelper.payPufaCreditCard(RequestParemUtils.getPFBankPay(payType, orderId, 10));
        }

    }

    /**
     * Re-previews the order for another delivery way using the existing token; the response
     * replaces previewBuyOrder and only prices, goods and promotions are redrawn.
     */
    public void delivery(final int deliverWay) {
        RequestParem requestParem = ReqParamUtils.getMakeOrder(deliverWay, previewToken);
        requestParem.setIntercept(true);
        net.doRequest(requestParem, new RequestListner<PreviewBuyOrder>(iPreview.getRequestTag(), PreviewBuyOrder.class) {
            @Override
            public void onStart() {
                iPreview.showNetLoading(1, "请稍候....");
            }

            @Override
            public boolean onSuccess(final PreviewBuyOrder data) throws Exception {
                previewBuyOrder = data;
                onProcessAfterPromotionCheck(false, PayHelper.getLastPayType());
                return true;
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                iPreview.showNetSuccess();
                if (resultMessage != null && !resultMessage.isSuccess()) {
                    AlyToast.show(resultMessage.getMessage());
                }
            }
        });
    }

    /**
     * Opens order details for the current orderId and finishes the fragment's flow; it is used
     * after cash-on orders, exhausted polling and failed checks.
     */
    public void toOrderDetial() {
        JumpUtils.toOrderDetailsActivity(activity, orderId, true, isScan);
        if (fragment != null) {
            fragment.finishAll();
        }
    }

    /**
     * Opens the pay-success screen for the current order, then finishes the fragment's flow.
     */
    public void toPaySuccess() {
        JumpUtils.toPaySuccessFragment(activity, 10, orderId, isScan);
        if (fragment != null)
            fragment.finishAll();
    }

    /**
     * Removes the pending delayed close and check retries so nothing runs after the screen is
     * gone; the owner must call it on destroy.
     */
    public void onDestroy() {
        if (handler != null)
            handler.removeCallbacksAndMessages(null);
    }

    /**
     * Payment success only hides the loading view here.
     */
    @Override
    public void showPaySuccess() {
        iPreview.showNetSuccess();
    }

    @Override
    public void showPayError(ResultMessage message) {
        if (!TextUtils.isEmpty(message.getMessage()))
            AlyToast.show(message.getMessage());
        JumpUtils.toOrderDetailsActivity(activity, orderId, true, isScan);
    }

    @Override
    public void showPayLoading() {
        iPreview.showNetLoading(2, "请稍候...");
    }

    @Override
    public String getRequestTag() {
        return iPreview.getRequestTag();
    }

    /**
     * Marks the coupon whose id matches the selection and clears the others, or clears all when
     * none is selected, then opens the coupon picker; onProccessCunpon applies a coupon result.
     */
    public void toSelectedCoupon() {
        if (marketPromotionList == null)
            return;
        if (!TextUtils.isEmpty(marketPromotionList.getSelectedCoupon())) {
            for (MarketPromotionList.MarketCouponBean couponBean : marketPromotionList.getCouponList()) {
                if (couponBean.getCouponId().equals(marketPromotionList.getSelectedCoupon())) {
                    couponBean.setSeleted(true);
                } else {
                    couponBean.setSeleted(false);
                }
            }
        } else {
            for (MarketPromotionList.MarketCouponBean couponBean : marketPromotionList.getCouponList()) {
                couponBean.setSeleted(false);
            }
        }
        JumpUtils.toSelectedCuponActivity(activity,
                marketPromotionList, marketPromotionList.getSelectedCoupon());

    }

    /**
     * Gift flags are updated only for a non-empty gift list, yet the picker opens whenever a
     * promotion list is loaded.
     */
    public void toSelectedGift() {
        if (marketPromotionList != null && marketPromotionList.getGiftList() != null && !marketPromotionList.getGiftList().isEmpty()) {
            if (!TextUtils.isEmpty(marketPromotionList.getSelectedGift())) {
                for (MarketPromotionList.GiftBean giftBean : marketPromotionList.getGiftList()) {
                    if (giftBean.getGoodsId().equals(marketPromotionList.getSelectedGift())) {
                        giftBean.setSelected(true);
                    } else {
                        giftBean.setSelected(false);
                    }
                }
            } else {
                for (MarketPromotionList.GiftBean giftBean : marketPromotionList.getGiftList()) {
                    giftBean.setSelected(false);
                }
            }
        }
        if (marketPromotionList != null)
            JumpUtils.toSelectedActsActivity(activity, marketPromotionList.getGiftList(), previewToken,
                    marketPromotionList.getSelectedGift());
    }

    /**
     * This and the two lookups below do a linear search by the selected id and return null when
     * nothing is selected or nothing matches; their results feed setOtherPriceView.
     */
    private MarketPromotionList.GiftBean getSelectGiftBean() {
        if (marketPromotionList != null && !TextUtils.isEmpty(marketPromotionList.getSelectedGift())) {
            String selectGiftId = marketPromotionList.getSelectedGift();
            for (MarketPromotionList.GiftBean giftBean : marketPromotionList.getGiftList()) {
                if (selectGiftId.equals(giftBean.getGoodsId())) {
                    return giftBean;
                }
            }
        }
        return null;
    }

    private MarketPromotionList.DiscountBean getDiscountBean() {
        if (marketPromotionList != null && !TextUtils.isEmpty(marketPromotionList.getSelectedDiscount())) {
            String selectDiscount = marketPromotionList.getSelectedDiscount();
            for (MarketPromotionList.DiscountBean discountBean : marketPromotionList.getDiscountBeanList()) {
                if (selectDiscount.equals(discountBean.getPromotion_id())) {
                    return discountBean;
                }
            }
        }
        return null;
    }

    private MarketPromotionList.MarketCouponBean getMarketCouponBean() {
        if (marketPromotionList != null && !TextUtils.isEmpty(marketPromotionList.getSelectedCoupon())) {
            String selectCoupon = marketPromotionList.getSelectedCoupon();
            for (MarketPromotionList.MarketCouponBean couponBean : marketPromotionList.getCouponList()) {
                if (selectCoupon.equals(couponBean.getCouponId())) {
                    return couponBean;
                }
            }
        }
        return null;
    }

    /**
     * A null choice is ignored; otherwise only the price is recomputed locally, so a self-pickup
     * discount shows without a server call.
     */
    public void changeDeliverway(PreviewBuyOrder.DeliverTime mCheckTime) {
        if (mCheckTime == null)
            return;
        mDeliverWay = mCheckTime;
        setPriceListInfo();
    }

    public void setPriceListInfo() {
        if (previewBuyOrder == null)
            return;

        // The view gets the settle amount to two decimals, less shipping for self-pickup orders
        // flagged isNoShipDiscount as in payment, and "0.0" as its third argument.
        double settleAmoutPrice = previewBuyOrder.getSettleAmoutPrice();
        double shipAmoutPrice = previewBuyOrder.getShipAmoutPrice();
        if (mDeliverWay != null && mDeliverWay.isZITI() && previewBuyOrder.isNoShipDiscount())
            settleAmoutPrice = settleAmoutPrice - shipAmoutPrice;

        if (iPreview != null) {
            iPreview.setPriceView(previewBuyOrder, String.format("%.2f", settleAmoutPrice), "0.0");
        }
    }

    /**
     * Returns paytype, not payType, so it is -1 unless WeChat or Alipay payment was started.
     */
    public int getPayType() {
        return paytype;
    }
}
