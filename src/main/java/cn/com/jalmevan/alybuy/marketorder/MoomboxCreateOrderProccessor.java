/*
 * Runs the month-box checkout. preView sends the chosen goods and the user's earth id for a server
 * preview, trims out-of-stock quantities from the local list and the cart cache, and then pushes
 * goods, promotions, pay ways, costs and totals to the IMoomboxOrderPreview view. makeOrder
 * creates the order from an address and a pay way, removes the ordered goods from the cart, and
 * hands payment to a lazily built PayHelper, which reports back through the IPayViewShow methods
 * here. preView must run first, because it stores the preview that renderView, toSelectMoonboxActs
 * and onProccessActivity read, and the earth id that makeOrder sends. A failed request shows its
 * message and closes the flow through the fragment 800 ms later.
 */
package cn.com.jalmevan.alybuy.marketorder;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;

import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.dao.MoonBoxGoodsBean;
import cn.com.jalmevan.dao.ShopCartCache;
import cn.com.jalmevan.env.UrlAddress;
import cn.com.jalmevan.model.IPayWayModel;
import cn.com.jalmevan.model.MarketPromotionList;
import cn.com.jalmevan.model.address.Address;
import cn.com.jalmevan.model.marketorder.MoonboxCreateOrderResult;
import cn.com.jalmevan.model.marketorder.PreviewMoonBoxOrder;
import cn.com.jalmevan.model.pay.PayType;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.ion.IonNetInterface;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.pay.IPayViewShow;
import cn.com.jalmevan.pay.PayHelper;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.MoneyRequestParemUtils;
import cn.com.jalmevan.utils.ReqParamUtils;
import cn.com.jalmevan.utils.UserInfoSettingUtils;
import cn.com.jalmevan.utils.WalletParemUtils;
import cn.com.jalmevan.widget.toast.AlyToast;

import java.util.ArrayList;
import java.util.List;

/**
 * 月盒点单
 */
public class MoomboxCreateOrderProccessor implements IPayViewShow {

    /**
     * View that receives every preview result, loading state and button state; it also supplies
     * the request tag returned by getRequestTag.
     */
    private IMoomboxOrderPreview iPreview;
    /**
     * Goods the user picked. Quantities are adjusted in place when the preview reports missing
     * stock, and the same list is deleted from the cart once an order is created.
     */
    private List<MoonBoxGoodsBean> orderList;
    /**
     * Latest server preview; it stays null until preView succeeds with a non-null result.
     */
    private PreviewMoonBoxOrder previewMoonBoxOrder;
    /**
     * Read in preView and reused by makeOrder, so it is still null if makeOrder runs before
     * preView.
     */
    private String eathId;
    private PayHelper payHelper;
    /**
     * 创建订单成功后，保存的订单id
     */
    private String orderId = "";
    /**
     * Settle amount of the created order. It is kept with orderId for the detail screen and for
     * the zero-price and wallet payment requests.
     */
    private String totalPrice = "";
    /**
     * Created on the thread that builds this object; it runs the delayed finishAll after a failed
     * request.
     */
    private Handler handler = new Handler();
    /**
     * Stays -1 until a WeChat or Alipay payment starts, when it becomes 3; getPayType exposes it.
     */
    int paytpye = -1;
    private Activity activity;
    private BaseFragment fragment;

    public MoomboxCreateOrderProccessor(BaseFragment fragment, IMoomboxOrderPreview iPreview,
                                        List<MoonBoxGoodsBean> orderList) {
        // Taken once at construction. getActivity returns null for a fragment that is not
        // attached, which toDetails and toSelectMoonboxActs check for.
        this.activity = fragment.getActivity();
        this.fragment = fragment;
        this.iPreview = iPreview;
        this.orderList = orderList;
    }

    public void preView() {
        eathId = UserInfoSettingUtils.getEarthId();
        RequestParem requestParem = ReqParamUtils.getMoomboxOrderPreview(orderList, eathId);
        requestParem.setIntercept(true);
        IonNetInterface.get().doRequest(requestParem, new RequestListner<PreviewMoonBoxOrder>(PreviewMoonBoxOrder.class) {
            @Override
            public boolean onSuccess(PreviewMoonBoxOrder previewMoonBoxOrder) throws Exception {
                // Only a non-null preview is stored and checked; otherwise the callback returns
                // false.
                if (previewMoonBoxOrder != null) {
                    MoomboxCreateOrderProccessor.this.previewMoonBoxOrder = previewMoonBoxOrder;
                    proccessPreviewOrderCheck();
                    return true;
                }
                return false;
            }

            @Override
            public void onStart() {
                iPreview.showNetLoading(1, null);
            }

            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                // On a failed preview the message is toasted, and 800 ms later the fragment's
                // finishAll closes the flow.
                if (resultMessage != null && !resultMessage.isSuccess()) {
                    AlyToast.show(resultMessage.getMessage());
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (fragment != null) {
                                fragment.finishAll();
                            }
                        }
                    }, 800);
                }
                // Runs on success and on failure alike, ending the loading state opened in
                // onStart.
                iPreview.showNetSuccess();
            }
        });
    }

    /**
     * 预下单检查，返回内容是否有库存不足的商品
     * 如果没有或者为空，直接渲染到View
     * 如果有将移除的数据同步ShopCarCache
     */
    private void proccessPreviewOrderCheck() {
        List<PreviewMoonBoxOrder.RemoveGoods> removeGoods = previewMoonBoxOrder.getRemoveGoods();
        if (previewMoonBoxOrder.getRemoveGoods() != null && !removeGoods.isEmpty()) {
            //后台返回库存不足信息
            AlyToast.show(previewMoonBoxOrder.getStockTips());
            //删除车中缺少库存的商品
            for (PreviewMoonBoxOrder.RemoveGoods bean : removeGoods) {
                // Every entry whose goods id equals the removed item's category id is reduced. A
                // count of 5 with 2 removed gives a buy count of 3; a count of 2 with 3 removed
                // clamps to 0.
                for (int index = 0; index < orderList.size(); index++) {
                    if (orderList.get(index).getGoodsId().equals(bean.getCategoryId())) {
                        if (orderList.get(index).getCnt() > bean.getNum()) {
                            orderList.get(index).setCstBuyCount(orderList.get(index).getCnt() - bean.getNum());
                        } else {
                            orderList.get(index).setCstBuyCount(0);
                        }
                    }
                }
            }
            // The whole adjusted list is written back, so the cart cache holds the reduced
            // quantities.
            ShopCartCache.getInstance().updateOrderList(orderList);
        }
        // An empty goods list means nothing is left to order, so the flow closes at once and
        // nothing is rendered.
        if (previewMoonBoxOrder.getGoodsList() == null || previewMoonBoxOrder.getGoodsList().isEmpty()) {
            //商品都为空
            AlyToast.show("库存不足，选择商品失败，已帮您清空库存!");
            if (fragment != null) {
                fragment.finishAll();
            }
        } else {
            //一部分有库存的商品
            if (previewMoonBoxOrder.getRemoveGoods() != null &&
                    !previewMoonBoxOrder.getRemoveGoods().isEmpty()) {
                AlyToast.show("部分商品缺少库存已为你自动清空!");
            }
            // This is the only call that passes true, so the pay way list is set from the first
            // preview.
            renderView(true);
        }
    }

    /**
     * Pushes the stored preview to the view. Passing false, as onProccessActivity does, leaves the
     * pay way list as it was.
     */
    public void renderView(boolean isFromPreview) {
        iPreview.setPreCheckOrderList(previewMoonBoxOrder.getGoodsList(), previewMoonBoxOrder.getSelectedGiftBean());
        iPreview.setPromotion(previewMoonBoxOrder.getPromotionList(), previewMoonBoxOrder.getGiftList(),
                previewMoonBoxOrder.getSelectedGiftBean());
        if (isFromPreview) {
            iPreview.setPayWay(previewMoonBoxOrder.getPayList());
        }
        iPreview.setCostBean(previewMoonBoxOrder.getCostList());
        iPreview.setDeliverWay("极速8分钟到手");
        int totalNum =0;
        for (MoonBoxGoodsBean bean:orderList){
            totalNum +=bean.getCnt();
        }
        // 以服务端返回的总数为准
        totalNum = previewMoonBoxOrder.getTotalNum();
        MarketPromotionList.GiftBean selectedGiftBean = previewMoonBoxOrder.getSelectedGiftBean();
        // The selected gift's count is added on top: a server total of 4 plus a gift count of 1
        // shows "5".
        if(selectedGiftBean !=null){
            totalNum+=selectedGiftBean.getGoodSNum();
        }
        iPreview.setPricePreData(previewMoonBoxOrder.getTotalAmount(),totalNum+"");
    }

    /**
     * Only ends the loading state; no navigation happens here.
     */
    @Override
    public void showPaySuccess() {
        iPreview.showNetSuccess();
    }

    @Override
    public void showPayError(ResultMessage e) {
        // After a failed payment the order already exists, so the user is sent to its detail
        // screen with the id and amount saved in onProccessAfterMakeOrder.
        AlyToast.show(e.getMessage());
        JumpUtils.toMoonOrderDetailActivity(activity, orderId, totalPrice, true);
    }

    @Override
    public void showPayLoading() {
        // Loading mode 2 with a wait message, the same mode that order creation uses.
        iPreview.showNetLoading(2, "请稍候");
    }


    @Override
    public String getRequestTag() {
        return iPreview.getRequestTag();
    }


    public void makeOrder(Address address, final IPayWayModel payWayBean,
                          String reMark) {
        // Address and pay way are checked before the submit button is disabled, so a missing value
        // only shows a toast.
        if (address == null) {
            AlyToast.show("收货地址不能为空！");
            return;
        }
        if (payWayBean == null) {
            AlyToast.show("请选择支付方式");
            return;
        }
        iPreview.setBtnEnabled(false);

        // Contact and building fields come from the address; eathId is the value stored by
        // preView.
        RequestParem requestParem = ReqParamUtils.getMoonBoxCreateOrder(address.getSex(), reMark, address.getAddress(),
                address.getName(), address.getMobile(),
                payWayBean.getPayType(), eathId, address.getBuildId(),
                address.getFloorId(), address.getFloorName());
        IonNetInterface.get().doRequest(requestParem, new RequestListner<MoonboxCreateOrderResult>(MoonboxCreateOrderResult.class) {
            @Override
            public boolean onSuccess(MoonboxCreateOrderResult moonboxCreateOrderResult) throws Exception {
                if (moonboxCreateOrderResult != null) {
                    // The pay type comes from the bean passed in, which must be final to be used
                    // inside this listener.
                    onProccessAfterMakeOrder(moonboxCreateOrderResult, payWayBean.getPayType());
                    return true;
                }
                return false;
            }

            @Override
            public void onStart() {
                iPreview.showNetLoading(2, "请稍候...");
            }

            public void onEnd(ResultMessage result) {
                // Same failure handling as preView: a toast, then finishAll after 800 ms.
                // showNetSuccess runs either way.
                if (result != null && !result.isSuccess()) {
                    AlyToast.show(result.getMessage());
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (fragment != null) {
                                fragment.finishAll();
                            }
                        }
                    }, 800);
                }
                iPreview.showNetSuccess();
            }
        });
    }

    private void onProccessAfterMakeOrder(MoonboxCreateOrderResult result, int payType) {
        // These are saved first because the pay error callback, toDetails and the zero-price and
        // wallet requests all read them.
        orderId = result.getOrderId();
        totalPrice = result.getSettleAmount();
        // Ordered goods leave the cart as soon as the order exists, before any payment result.
        ShopCartCache.getInstance().deleteList(orderList);
        AlyToast.show("创建订单成功!");

        //创建支付帮助类。
        if (payHelper == null) {
            // Built once and reused for later orders, with this object as its callback.
            payHelper = new PayHelper(fragment, this);
        }

        // WeChat and Alipay build requests from the result's amount and id and set paytpye to 3.
        // Cash on delivery opens the detail screen directly. Zero-price and wallet payments use
        // the saved fields. Any other type does nothing after the toast.
        if (payType == PayType.TYPE_WEIXIN) {//微信支付
            paytpye = 3;
            payHelper.pay(payType, ReqParamUtils.getMoonWeichatPay(result.getSettleAmount(), result.getOrderId()));
        } else if (payType == PayType.TYPE_ALI) {//支付宝
            paytpye = 3;
            payHelper.pay(payType, ReqParamUtils.getMoonAliPay(result.getSettleAmount(), result.getOrderId()));
        } else if (payType == PayType.TYPE_CASH_ON) {
            toDetails();


        } else if (payType == PayType.TYPE_ZERO_PAY) {//零元购
            payHelper.pay(payType, MoneyRequestParemUtils.getPayAyj(UrlAddress.getMoonOrderZeroPay(), orderId, totalPrice));
        } else if (payType == PayType.TYPE_WALLET) {
            payHelper.payWallet(WalletParemUtils.getWalletMoonPay(orderId, totalPrice));
        }

    }


    public void toDetails() {
        // Opens the order detail and closes the host activity; it does nothing when the fragment
        // had no activity at construction.
        if (activity != null) {
            JumpUtils.toMoonOrderDetailActivity(activity, orderId, totalPrice, true);
            activity.finish();
        }
    }

    public void toSelectMoonboxActs(){
        if(previewMoonBoxOrder!=null){
            // The cast only succeeds when the preview returns an ArrayList, which is the type the
            // jump helper takes.
            ArrayList<MarketPromotionList.GiftBean> giftBeanList=  (ArrayList<MarketPromotionList.GiftBean>)
                    previewMoonBoxOrder.getSetSeletedGiftBeanList();
            if(giftBeanList!=null){
                PreviewMoonBoxOrder currentPreview=previewMoonBoxOrder;
                if(currentPreview!=null&&activity!=null){
                    JumpUtils.toSelectedMoonBoxActsActivity(activity,giftBeanList,currentPreview.getSeletcedGift());
                }
            }
        }
    }

    public void onProccessActivity(String selctedGift){
        // An empty selection, or a preview without an earth promotion list, is ignored.
        // previewMoonBoxOrder must already be set, since it is read here without a check.
        if(!TextUtils.isEmpty(selctedGift)&&previewMoonBoxOrder.getEarthPormotionList()!=null){
            previewMoonBoxOrder.getEarthPormotionList().setSelectedGift(selctedGift);
            // Passes false, so goods, promotions, costs and totals refresh while the pay way list
            // stays as it is.
            renderView(false);
        }
    }

    public int getPayType() {
        return paytpye;
    }
}
