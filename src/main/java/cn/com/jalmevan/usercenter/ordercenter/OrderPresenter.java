/*
 * Sends order-related network requests for an IView and passes the results back to it. The
 * requests load payment options (a general variant and a breakfast variant), confirm receipt,
 * remind the merchant, and fetch an old order so it can be bought again. Every request uses a
 * BaseTagRequestLisenter bound to the same view and follows one pattern. onStart shows a wait
 * dialog, and onSuccess hands the parsed data to a view callback. onEnd dismisses the dialog and
 * shows the server message in a toast when the result is not a success. The final view field is
 * the only state, and the callbacks share it.
 */
package cn.com.jalmevan.usercenter.ordercenter;

import cn.com.jalmevan.alybuy.breakfast.bean.PaywayBean;
import cn.com.jalmevan.alybuy.breakfast.utils.BreakfastRequestParamsUtils;
import cn.com.jalmevan.model.user.PayWayBean;
import cn.com.jalmevan.net.NetInterfaceFactory;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.ion.IonNetInterface;
import cn.com.jalmevan.net.request.BaseTagRequestLisenter;
import cn.com.jalmevan.takeout.main.bean.TakeoutOrderDetailBean;
import cn.com.jalmevan.takeout.util.TakeoutRequestParamUtils;
import cn.com.jalmevan.utils.RequestParemUtils;
import cn.com.jalmevan.widget.toast.AlyToast;

import java.util.List;

public class OrderPresenter implements IOrderConstract {
    /**
     * The same view receives results and is also handed to each listener's constructor.
     */
    private final IView view;

    public OrderPresenter(IView view) {
        this.view = view;
    }


    /**
     * Requests the payment options for orderId over IonNetInterface. position is captured
     * unchanged so the view can match the result to the row that asked for it.
     */
    public void buyPayWay(final String orderId, final int position) {
        RequestParem requestParem = RequestParemUtils.getPayWay(orderId);
        IonNetInterface.get().doRequest(requestParem, new BaseTagRequestLisenter<PayWayBean>(view, PayWayBean.class) {
            @Override
            public boolean onSuccess(List<PayWayBean> dataEntity) throws Exception {
                // The view receives the list before the base listener handles it, and the base
                // listener's return value is passed through.
                view.payWaySuccess(position, dataEntity);
                return super.onSuccess(dataEntity);
            }

            @Override
            public void onStart() {
                super.onStart();
                view.showWaitDialog("加载中");
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                // onEnd handles both success and failure, as the isSuccess check shows, so the
                // wait dialog is dismissed on either outcome.
                super.onEnd(resultMessage);
                view.dismissWaitDialog();
                if (!resultMessage.isSuccess()) {
                    AlyToast.show(resultMessage.getMessage());
                }
            }
        });
    }

    /**
     * Same flow as buyPayWay, but it uses the breakfast request parameters and
     * NetInterfaceFactory's interface, parses PaywayBean instead of PayWayBean, and delivers to
     * the same payWaySuccess callback. The parameters come in the reverse order: position first,
     * then orderId.
     */
    public void bfPay(final int position, String orderId) {
        NetInterfaceFactory
                .getNetInterface()
                .doRequest(
                        BreakfastRequestParamsUtils.getPaywayList(orderId),
                        new BaseTagRequestLisenter<PaywayBean>(view, PaywayBean.class) {
                            @Override
                            public void onStart() {
                                super.onStart();
                                view.showWaitDialog("加载中");
                            }

                            @Override
                            public boolean onSuccess(List<PaywayBean> paywayBeen) throws Exception {
                                view.payWaySuccess(position, paywayBeen);
                                return super.onSuccess(paywayBeen);
                            }

                            @Override
                            public void onEnd(ResultMessage resultMessage) {
                                // Unlike the other methods, this one dismisses the dialog and
                                // shows the toast before calling super.onEnd.
                                view.dismissWaitDialog();
                                if (!resultMessage.isSuccess()) {
                                    AlyToast.show(resultMessage.getMessage());
                                }
                                super.onEnd(resultMessage);
                            }
                        });

    }

    /**
     * Confirms that the takeout order mOrderId was received. The response body is parsed as a
     * plain String and is not read.
     */
    public void receiveOrder(String mOrderId) {
        RequestParem requestParem = TakeoutRequestParamUtils.getTakeoutReceiveOrder(mOrderId);
        IonNetInterface.get().doRequest(requestParem, new BaseTagRequestLisenter<String>(view, String.class) {
            @Override
            public void onStart() {
                super.onStart();
                view.showWaitDialog("加载中");
            }

            @Override
            public boolean onSuccess(final String o) throws Exception {
                AlyToast.show("确认收货成功~");
                // Called only on success, after the confirmation toast, so the view can refresh
                // its state.
                view.moonConfirm();
                return super.onSuccess(o);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                view.dismissWaitDialog();
                if (!resultMessage.isSuccess()) {
                    AlyToast.show(resultMessage.getMessage());
                }
            }
        });
    }

    /**
     * Sends a reminder to the merchant for mOrderId. The wait dialog reads "请求中" instead of the
     * "加载中" used elsewhere.
     */
    public void notifyMerchant(String mOrderId) {
        RequestParem param = TakeoutRequestParamUtils.getTakeoutReminderOrder(mOrderId);
        IonNetInterface.get().doRequest(param, new BaseTagRequestLisenter<OrderMsgBean>(view, OrderMsgBean.class) {
            @Override
            public void onStart() {
                super.onStart();
                view.showWaitDialog("请求中");
            }

            @Override
            public boolean onSuccess(final OrderMsgBean o) throws Exception {
                // The toast shows the message text returned by the server rather than a fixed
                // string.
                AlyToast.show(o.getMsg());
                return super.onSuccess(o);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                view.dismissWaitDialog();
                if (!resultMessage.isSuccess()) {
                    AlyToast.show(resultMessage.getMessage());
                }
            }
        });
    }

    /**
     * Fetches the old order's details only to learn its supplier. oldOrderId and sysCode are
     * captured so they can be passed to the view unchanged.
     */
    public void buAgainOrderInfo(final String oldOrderId, final int sysCode) {
        RequestParem  param = TakeoutRequestParamUtils.getTakeOutOrderDetail(oldOrderId);
        IonNetInterface.get().doRequest(param, new BaseTagRequestLisenter<TakeoutOrderDetailBean>(view, TakeoutOrderDetailBean.class) {
            @Override
            public void onStart() {
                super.onStart();
                view.showWaitDialog("加载中");
            }

            @Override
            public boolean onSuccess(final TakeoutOrderDetailBean o) throws Exception {
                // getSupplierId is the only value read from the detail response.
                view.buyAgain(sysCode,oldOrderId,o.getSupplierId());
                return super.onSuccess(o);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                view.dismissWaitDialog();
                if (!resultMessage.isSuccess()) {
                    AlyToast.show(resultMessage.getMessage());
                }
            }
        });
    }



}
