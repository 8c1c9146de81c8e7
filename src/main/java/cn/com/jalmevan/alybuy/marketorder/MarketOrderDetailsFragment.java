/*
 * Shows one market order's details and handles the buyer's actions on it. Through four base-class
 * hooks it supplies the status and details requests for mOrderId and the bean classes to parse
 * them into. Button taps go through the ClickListener set in initSuccessView, which forwards them
 * to a MarketOrderHelper. The MarketOrderView callbacks below handle the outcomes, and payment
 * results arrive in onHandlePayMsg. Most exit paths call finishAll, and several also set RESULT_OK
 * so the calling screen can react.
 */
package cn.com.jalmevan.alybuy.marketorder;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.com.jalmevan.R;
import cn.com.jalmevan.alybuy.marketorder.order.MarketOrderHelper;
import cn.com.jalmevan.alybuy.marketorder.order.MarketOrderView;
import cn.com.jalmevan.env.Constant;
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
import cn.com.jalmevan.utils.SharedPreferencesUtils;
import cn.com.jalmevan.utils.WalletParemUtils;
import cn.com.jalmevan.widget.dialog.DialogUtil;
import cn.com.jalmevan.widget.toast.AlyToast;

import java.math.BigDecimal;
import java.util.List;

public class MarketOrderDetailsFragment extends BaseOrderDetailsFragment implements MarketOrderView {
    /**
     * Built in initSuccessView before the click listener that uses it is installed.
     */
    private MarketOrderHelper<MarketOrderDetailsFragment> marketOrderHelper;
    /**
     * Set only after a successful payment; onFragmentBackPressd turns it into the activity result.
     */
    private boolean needUpdate;
    /**
     * 是否是下单后的
     */
    private boolean isCreate;
    /**
     * 是否是扫码进来的
     */
    private boolean isScan;

    /**
     * Reads the two flags from the arguments. With no arguments both stay false, which gives the
     * plain back button in initToolBar.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            isCreate = getArguments().getBoolean("key-boolean");
            isScan = getArguments().getBoolean("key-other");
        }
    }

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

        // The back action depends on the two flags. Created and scanned goes to the main tab;
        // created without a scan goes to the buy main page with a gray label; otherwise the page
        // just closes. Every path stores true under mOrderId with Constant.userId.
        if (topBanner != null) {
            if (isCreate) {
                if (isScan) {
                    topBanner.setLeft(R.drawable.icon_back, "", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Here the screens are finished before the jump, while the next branch
                            // jumps first and then finishes.
                            finishAll();
                            //返回首页
                            JumpUtils.toMainTabFragment(mActivity, 0, 0);
                            SharedPreferencesUtils.setPreferences(mOrderId, Constant.userId, true);
                        }
                    });
                } else {
                    topBanner.getLeftText().setTextColor(getResources().getColor(R.color.gray_666666));
                    topBanner.setLeft(R.drawable.icon_back, "返回俺来买", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            JumpUtils.toBuyMainActivity(mActivity);
                            finishAll();
                            SharedPreferencesUtils.setPreferences(mOrderId, Constant.userId, true);
                        }
                    });
                }


            } else {
                topBanner.setLeft(R.drawable.icon_back, "", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finishAll();
                        SharedPreferencesUtils.setPreferences(mOrderId, Constant.userId, true);
                    }
                });
            }
            topBanner.setCentre(null, "订单详情", null);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other result code, such as the comment screen left with back, is ignored and the
        // page stays open.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // A finished comment completes a confirmation that did not happen directly, so the result
        // is passed up and the page closes.
        if (requestCode == JumpUtils.REQUEST_ORDER_COMMENT) {
            getActivity().setResult(Activity.RESULT_OK);
            finishAll();
        }
    }

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {
        super.initSuccessView(savedInstanceState);
        marketOrderHelper = new MarketOrderHelper<>(this);
        setClickListener(new ClickListener() {
            @Override
            public void confirmOrder() {
                //确认收货
                if (StringUtil.isEquals(mOrderDetails.getDeliverway(), "3")) {
                    marketOrderHelper.requestConfirm(mOrderId, "", 0);
                } else {
                    //尚未收款时不能确认收货
                    if (mOrderDetails.getCollectionWay() == 0 && StringUtil.isEquals("1", mOrderDetails.getpayway())) {
                        AlyToast.show("筋斗云还未收款，付款后才能确认收货哦！");
                        return;
                    }
                    JumpUtils.toMarketOrderCommentActivity(getActivity(), mOrderId);
                }
            }

            @Override
            public void cancelOrder() {
                DialogUtil.showAppHintDialog(getActivity(), "确定", "取消", "确定取消订单吗？", "", new DialogUtil.OnDialogCallBackListener() {
                    @Override
                    public void cancel() {
                    }

                    @Override
                    public void clickSure(Object o) {
                        marketOrderHelper.requestCancel(mOrderId);
                    }
                });
            }

            @Override
            public void payOrder() {
                marketOrderHelper.requestPayWay(mOrderId, mActivity);

            }

            @Override
            public void afterSale() {
                // Unlike cancelOrder, the labels are passed as 取消 then 确定 and the refund request
                // is sent from cancel(). Which button triggers it therefore depends on how
                // DialogUtil maps buttons to callbacks.
                DialogUtil.showAppHintDialog(mActivity, "取消", "确定", "只有商品质量问题\n或漏送、送错可以退款。\n确定要退款吗？", "", new DialogUtil.OnDialogCallBackListener() {
                    @Override
                    public void cancel() {
                        marketOrderHelper.requestAfterSale(mOrderId);
                    }

                    @Override
                    public void clickSure(Object o) {
                    }
                });
            }
        });
    }

    /**
     * Closes the wait dialog, then reports RESULT_OK so the caller can refresh.
     */
    @Override
    public void confirmOrder() {
        //确认收货
        dismissWaitDialog();
        getActivity().setResult(Activity.RESULT_OK);
        finishAll();
    }

    @Override
    public void afterSale() {
        AlyToast.show("售后申请已受理！");
        ((MarketOrderStatusBean) mOrderStatus).setRefundStatus(1);
        mBtn4.setBackgroundResource(R.drawable.market_aftersale_text_bg);
        mBtn4.setTextColor(getResources().getColor(R.color.white));
    }

    @Override
    public void pay(List<PayWayBean> list) {
        showPayDialog(mOrderId, list);
    }

    @Override
    protected void onHandlePayMsg(PayResultMsg msg) {
        // On success, needUpdate and RESULT_OK are set before moving to the pay success page and
        // closing. On failure, only the message is shown and the page stays.
        if (msg.isSuccess()) {
            needUpdate = true;
            getActivity().setResult(Activity.RESULT_OK);
            JumpUtils.toPaySuccessFragment(getActivity(), 10, mOrderId);
            finishAll();
        } else {
            AlyToast.show(msg.getMsg());
        }
    }

    @Override
    public boolean onFragmentBackPressd() {
        // -1 equals Activity.RESULT_OK and 0 equals RESULT_CANCELED, so the caller learns whether
        // a payment succeeded here.
        getActivity().setResult(needUpdate ? -1 : 0);
        finishAll();
        return super.onFragmentBackPressd();
    }

    @Override
    public RequestParem getRequestParem(int i) {
        // Each payment type builds its request from mOrderId and the settlement amount. Both PUFA
        // card types share one builder that receives the type itself and 10, and any other type
        // yields null.
        switch (i) {
            case TYPE_WEIXIN:
                return ReqParamUtils.getWeichatPay(mOrderDetails.getSettleAmount(), mOrderId);
            case TYPE_ALI:
                return ReqParamUtils.getAliPay(mOrderDetails.getSettleAmount(), mOrderId);
            case TYPE_ZERO_PAY:
                return MoneyRequestParemUtils.getPayAyj(UrlAddress.getBuyOrderZeroPay(), mOrderId, mOrderDetails.getSettleAmount());
            case TYPE_WALLET:
                return WalletParemUtils.getWalletBuyPay(mOrderId, mOrderDetails.getSettleAmount());
            case TYPE_PUFA_FUTURE_CARD:
            case TYPE_PUFA_CREDIT_CARD: {
                return RequestParemUtils.getPFBankPay(i, mOrderId, 10);
            }
        }
        return null;
    }

    @Override
    public void getCoinBalance(BigDecimal bigDecimal) {

    }

    @Override
    public void showPayLoading() {
        // Among the methods shown, only confirmOrder dismisses this dialog.
        showWaitDialog("请稍候...");
    }

    /**
     * No action is taken here for pay errors or success; the shown handling of payment outcomes is
     * in onHandlePayMsg.
     */
    @Override
    public void showPayError(ResultMessage resultMessage) {

    }

    @Override
    public void showPaySuccess() {

    }
}
