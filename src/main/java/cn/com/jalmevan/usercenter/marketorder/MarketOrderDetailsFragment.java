/*
 * Shows the details screen for one market order and wires its confirm, cancel and pay buttons. It
 * gives the parent the status and details request parameters and bean classes for mOrderId. Button
 * actions go through a MarketOrderHelper. The fragment passes itself to that helper as the
 * MarketOrderView, and implements confirmOrder, pay and showPayLoading from that interface.
 * Payment runs through pay, which hands the pay-way list to showPayDialog; getRequestParem builds
 * the request for a pay type, and onHandlePayMsg handles the result event. Each success path sets
 * RESULT_OK on the host activity before calling finishAll, and the click handlers read
 * mOrderDetails as the parent filled it.
 */
package cn.com.jalmevan.usercenter.marketorder;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import cn.com.jalmevan.R;
import cn.com.jalmevan.env.UrlAddress;
import cn.com.jalmevan.eventbus.PayResultMsg;
import cn.com.jalmevan.model.marketorder.MarketOrderDetailsBean;
import cn.com.jalmevan.model.marketorder.MarketOrderStatusBean;
import cn.com.jalmevan.model.user.PayWayBean;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.sell.util.StringUtil;
import cn.com.jalmevan.usercenter.marketorder.order.MarketOrderHelper;
import cn.com.jalmevan.usercenter.marketorder.order.MarketOrderView;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.MoneyRequestParemUtils;
import cn.com.jalmevan.utils.ReqParamUtils;
import cn.com.jalmevan.utils.WalletParemUtils;
import cn.com.jalmevan.widget.dialog.DialogUtil;
import cn.com.jalmevan.widget.toast.AlyToast;

import java.util.List;

public class MarketOrderDetailsFragment extends BaseOrderDetailsFragment implements MarketOrderView {
    /**
     * Created in initSuccessView with this fragment as its view; every button handler calls
     * through it, so none of them may run before that point.
     */
    private MarketOrderHelper<MarketOrderDetailsFragment> marketOrderHelper;

    @Override
    protected RequestParem getReqStatusParam() {
        return ReqParamUtils.getMarketOrderStatus(mOrderId);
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
        // The setup is skipped when the parent has no topBanner; the back icon calls finishAll
        // without setting a result, unlike the success paths below.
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
        // Any other result code, or RESULT_OK with a different request code, is ignored.
        if (resultCode == Activity.RESULT_OK) {
            // 206: returning from the market order comment page
            if (requestCode == 206) {
                getActivity().setResult(Activity.RESULT_OK);
                finishAll();
            }
        }
    }

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {
        super.initSuccessView(savedInstanceState);
        marketOrderHelper = new MarketOrderHelper<>(this);

        setClickListener(new ClickListener() {
            @Override
            public void confirmOrder() {
                // Three cases, checked in order. Delivery way "3" confirms at once through the
                // helper with an empty string and 0. Otherwise, collection way 0 with payway "1"
                // only shows a toast saying payment must be collected before receipt can be
                // confirmed. Any other order opens the comment page, whose RESULT_OK return is
                // handled in onActivityResult.
                if (StringUtil.isEquals(mOrderDetails.getDeliverway(), "3")) {
                    marketOrderHelper.requestConfirm(mOrderId, "", 0);
                } else if (mOrderDetails.getCollectionWay() == 0 && StringUtil.isEquals("1", mOrderDetails.getpayway())) {
                    AlyToast.show("筋斗云还未收款，付款后才能确认收货哦！");
                } else {
                    JumpUtils.toMarketOrderCommentActivity(getActivity(), mOrderId);
                }
            }

            @Override
            public void cancelOrder() {
                // Pay way "1" or status 3 lets the user cancel in the app after a confirm dialog;
                // every other order gets a dialog offering to call customer service instead.
                if (StringUtil.isEquals(mOrderDetails.getPayWay(), "1") || mOrderDetails.getStatus() == 3) {
                    DialogUtil.showAppHintDialog(getActivity(), "确定", "取消", "确定取消订单吗？", "",
                            new DialogUtil.OnDialogCallBackListener() {
                                @Override
                                public void clickSure(Object data) {
                                    marketOrderHelper.requestCancel(mOrderId);
                                }

                                @Override
                                public void cancel() {
                                }
                            });
                } else {
                    DialogUtil.showAppHintDialog(getActivity(), "拨打", "取消", "在线付款订单取消需联系客服，", "是否拨打客服400-000-0000", new DialogUtil.OnDialogCallBackListener() {
                        @Override
                        public void clickSure(Object data) {
                            // ACTION_DIAL only opens the dialer with the number filled in, and the
                            // user still places the call.
                            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + "4000000000"));
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }

                        @Override
                        public void cancel() {

                        }
                    });
                }
            }

            @Override
            public void payOrder() {
                // Only the order id and activity are handed over here; the pay request itself is
                // built later by getRequestParem for the chosen type.
                marketOrderHelper.requestPayWay(mOrderId, getActivity());
            }
        });
    }

    /**
     * Completion of a confirm: closes the wait dialog, reports RESULT_OK to the host activity and
     * finishes, the same outcome as returning from the comment page.
     */
    @Override
    public void confirmOrder() {
        dismissWaitDialog();
        getActivity().setResult(Activity.RESULT_OK);
        finishAll();
    }

    @Override
    public void pay(List<PayWayBean> list){
        showPayDialog(mOrderId,list);
    }

    /**
     * A successful payment ends the screen with RESULT_OK like a confirm; a failure keeps the
     * screen open and toasts the message carried by the event.
     */
    @Override
    protected void onHandlePayMsg(PayResultMsg msg) {
        if(msg.isSuccess()){
            getActivity().setResult(Activity.RESULT_OK);
            finishAll();
        }else{
            AlyToast.show(msg.getMsg());
        }
    }

    @Override
    public RequestParem getRequestParem(int payType) {
        RequestParem requestParem = null;
        // Each request is built from mOrderId and the order's settle amount, using getWalletBuyPay
        // for 8, getAliPay for 5, getWeichatPay for 3 and getPayAyj for 6; any other type leaves
        // the result null.
        switch (payType) {
            case 8:
                requestParem = WalletParemUtils.getWalletBuyPay(mOrderId,mOrderDetails.getSettleAmount());
                break;
            case 5:
                requestParem = ReqParamUtils.getAliPay(mOrderDetails.getSettleAmount(), mOrderId);
                break;
            case 3:
                requestParem = ReqParamUtils.getWeichatPay(mOrderDetails.getSettleAmount(), mOrderId);
                break;
            case 6:
                // Unlike the other cases, this one also passes an explicit URL taken from
                // UrlAddress.getBuyOrderZeroPay.
                requestParem = MoneyRequestParemUtils.getPayAyj(UrlAddress.getBuyOrderZeroPay(),mOrderId,mOrderDetails.getSettleAmount());
                break;
        }

        return requestParem;
    }

    @Override
    public void showPaySuccess() {

    }

    @Override
    public void showPayError(ResultMessage resultMessage) {

    }

    /**
     * Opens a wait dialog with a please-wait message; confirmOrder calls dismissWaitDialog on its
     * success path.
     */
    @Override
    public void showPayLoading() {
        showWaitDialog("请稍候...");
    }
}
