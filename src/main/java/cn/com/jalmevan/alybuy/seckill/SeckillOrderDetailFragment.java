/*
 * Shows one flash-sale order's details on top of BaseOrderDetailsFragment, which receives the
 * request parameters and bean classes for the order's status and details. Button taps from the
 * base screen are routed to SeckillOrderHelper. Its network results come back through the
 * MarketOrderView methods here: confirmOrder after a confirm or cancel, and pay with the allowed
 * payment ways, which opens the pay dialog. getRequestParem then builds the request for the chosen
 * payment type. A successful payment, a confirmed or cancelled order, or a finished comment sets
 * RESULT_OK on the host activity and closes the screens through finishAll.
 */
package cn.com.jalmevan.alybuy.seckill;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import cn.com.jalmevan.R;
import cn.com.jalmevan.alybuy.marketorder.BaseOrderDetailsFragment;
import cn.com.jalmevan.alybuy.marketorder.order.MarketOrderView;
import cn.com.jalmevan.env.UrlAddress;
import cn.com.jalmevan.eventbus.PayResultMsg;
import cn.com.jalmevan.model.marketorder.MarketOrderDetailsBean;
import cn.com.jalmevan.model.marketorder.MarketOrderStatusBean;
import cn.com.jalmevan.model.user.PayWayBean;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.sell.util.StringUtil;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.MoneyRequestParemUtils;
import cn.com.jalmevan.utils.ReqParamUtils;
import cn.com.jalmevan.utils.RequestParemUtils;
import cn.com.jalmevan.utils.WalletParemUtils;
import cn.com.jalmevan.widget.dialog.DialogUtil;
import cn.com.jalmevan.widget.toast.AlyToast;

import java.math.BigDecimal;
import java.util.List;

public class SeckillOrderDetailFragment extends BaseOrderDetailsFragment implements MarketOrderView {
    /**
     * Created in onCreate; every order action in the click listener goes through it.
     */
    private SeckillOrderHelper seckillOrderHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        seckillOrderHelper = new SeckillOrderHelper(this);
    }

    @Override
    protected RequestParem getReqStatusParam() {
        // The status request uses the flash-sale endpoint while the details request uses the
        // shared market-order one; both are keyed on mOrderId.
        return RequestParemUtils.getSeckillDetailStatus(mOrderId);
    }

    @Override
    protected Class getStatusClass() {
        return MarketOrderStatusBean.class;
    }

    @Override
    protected RequestParem getReqDetailsParam() {
        return ReqParamUtils.getMarketDetails(mOrderId);
    }

    @Override
    protected Class getDetailsClass() {
        return MarketOrderDetailsBean.class;
    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        // When topBanner is null, the toolbar is left as the base class set it up.
        if (topBanner != null) {
            setLeft(R.drawable.icon_back, new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    finishAll();
                }
            });
            topBanner.setCentre(null, "订单详情", null);

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_OK is ignored; only an OK result from the comment page is
        // passed up to the caller before closing.
        if (resultCode != Activity.RESULT_OK) return;
        if (requestCode == JumpUtils.REQUEST_ORDER_COMMENT) {
            getActivity().setResult(Activity.RESULT_OK);
            finishAll();
        }
    }

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {
        super.initSuccessView(savedInstanceState);
        setClickListener(new ClickListener() {
            @Override
            public void confirmOrder() {
                // deliver way "3": confirm directly, otherwise go to the comment page
                if (StringUtil.isEquals(mOrderDetails.getDeliverway(),
                        "3")) {
                    // Empty content and a score of 0 are sent because no comment is collected on
                    // this path.
                    seckillOrderHelper.requestConfirm(mOrderId, "", 0);
                } else
                    JumpUtils.toMarketOrderCommentActivity(getActivity(), mOrderId);
            }

            @Override
            public void cancelOrder() {
                DialogUtil.showAppHintDialog(getActivity(), "确定", "取消",
                        "确定取消订单吗？", "", new DialogUtil.OnDialogCallBackListener() {
                            @Override
                            public void clickSure(Object obj) {
                                // The cancel request is sent only after the dialog's confirm
                                // button; a successful cancel also ends in confirmOrder, so it
                                // closes the screen with RESULT_OK.
                                seckillOrderHelper.requestCancel(mOrderId);
                            }

                            @Override
                            public void cancel() {
                            }
                        });
            }

            @Override
            public void payOrder() {
                // Payment ways are looked up by goods id, so missing details or an empty id show a
                // toast and stop before any request.
                if (mOrderDetails == null || TextUtils.isEmpty(mOrderDetails.getGoodsId())) {
                    AlyToast.show("获取支付方式失败");
                    return;
                }
                seckillOrderHelper.requestPayWay(mOrderDetails.getGoodsId());

            }

            @Override
            public void afterSale() {
            }
        });
    }

    @Override
    protected void onHandlePayMsg(PayResultMsg msg) {
        // A failed payment keeps the screen open and only shows the message carried by msg.
        if (msg.isSuccess()) {
            getActivity().setResult(Activity.RESULT_OK);
            finishAll();
        } else {
            AlyToast.show(msg.getMsg());
        }
    }

    @Override
    public RequestParem getRequestParem(int position) {
        // Called with the type picked in the pay dialog, and mOrderDetails must already be loaded.
        // Each of the four paths sends mOrderId and the settle amount, but the helpers take them
        // in different orders: amount first for Alipay and WeChat, order id first for the wallet
        // and zero-pay. Any other type returns null.
        switch (position) {
            case TYPE_ALI:
                return ReqParamUtils
                        .getAliPay(mOrderDetails.getSettleAmount(), mOrderId);
            case TYPE_WEIXIN:
                return ReqParamUtils.getWeichatPay(mOrderDetails.getSettleAmount(), mOrderId);

            case TYPE_WALLET:
                return WalletParemUtils.getWalletBuyPay(mOrderId, mOrderDetails.getSettleAmount());
            case TYPE_ZERO_PAY:
                return MoneyRequestParemUtils.getPayAyj(UrlAddress.getBuyOrderZeroPay(), mOrderId, mOrderDetails.getSettleAmount());
            default:
                return null;
        }
    }

    @Override
    public void confirmOrder() {
        // Reached from SeckillOrderHelper after a confirm or a cancel succeeds.
        getActivity().setResult(Activity.RESULT_OK);
        finishAll();
    }

    @Override
    public void pay(List<PayWayBean> list) {
        // Called by SeckillOrderHelper.requestPayWay with the payment ways returned for this goods
        // item.
        showPayDialog(mOrderId, list);
    }

    @Override
    public void afterSale() {
    }

    @Override
    public void getCoinBalance(BigDecimal coin) {
    }

    @Override
    protected String getPageName() {
        return "秒杀-订单详情";
    }

    @Override
    public void showPaySuccess() {

    }

    @Override
    public void showPayLoading() {
    }

    @Override
    public void showPayError(ResultMessage message) {
    }
}
