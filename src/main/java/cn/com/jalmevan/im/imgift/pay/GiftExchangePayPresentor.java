/*
 * Creates a gift-exchange order, polls the server for its status, and then either starts payment
 * or opens the order details. The dialog's pay choice reaches onPay, which calls createGift.
 * createGift sends the order with the constructor's fields. On success it schedules getTimes()
 * delayed calls to processCheckOrder on a shared Handler. Each check stores its result in
 * checkOrderBean and bumps checkCount. Only the check that brings checkCount up to getTimes()
 * decides the next step, using the last stored result.
 */
package cn.com.jalmevan.im.imgift.pay;

import android.app.Activity;
import android.os.Handler;

import cn.com.jalmevan.im.imgift.model.GiftCreateOrderBean;
import cn.com.jalmevan.im.imgift.model.PreOrderBean;
import cn.com.jalmevan.im.imwidget.gift.ImGiftRQUtils;
import cn.com.jalmevan.model.address.Address;
import cn.com.jalmevan.model.marketorder.OrderCheckResult;
import cn.com.jalmevan.net.NetInterfaceFactory;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.pay.PayHelper;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.LogUtils;
import cn.com.jalmevan.utils.ReqParamUtils;
import cn.com.jalmevan.widget.toast.AlyToast;

import java.util.List;

public class GiftExchangePayPresentor extends GiftPayPresentor {
    /**
     * Built with no Looper argument, so it posts the status checks to the looper of the thread
     * that constructs this presentor.
     */
    private Handler handler = new Handler();
    /**
     * Counts finished status checks of the current order's polls; reset when an order is created.
     */
    private int checkCount = 0;
    private String preview_token;
    private Address address;
    private int deliver_way;
    private List<PreOrderBean.UserGiftListEntity> userGiftList;
    private String remark;

    /**
     * These values are only used by createGift. address must be non-null, since every address
     * field is read when the request is built.
     */
    public GiftExchangePayPresentor(IGiftPayContancts.IGiftPayView view, String preview_token, Address address, int deliver_way, List<PreOrderBean.UserGiftListEntity> userGiftList, String remark) {
        super(view);
        this.preview_token = preview_token;
        this.address = address;
        this.deliver_way = deliver_way;
        this.userGiftList = userGiftList;
        this.remark = remark;
    }

    public GiftCreateOrderBean getCreateOrderBean() {
        return mCreateOrderBean;
    }

    private GiftCreateOrderBean mCreateOrderBean;

    public void createGift(final int pay_way) {
        // The create-gift request carries the preview token, the address fields, the chosen pay
        // way, the delivery way, the gift list and the remark.
        NetInterfaceFactory.getNetInterface().doRequest(ImGiftRQUtils.getCreateGift(preview_token,
                address.getBuildId(), address.getBuildName(), address.getName(), address.getAddress(), address.getMobile(),
                address.getSex(), pay_way, deliver_way, userGiftList, remark), new RequestListner<GiftCreateOrderBean>(iView.getRequestTag(), GiftCreateOrderBean.class) {

            @Override
            public void onStart() {
                super.onStart();
                iView.showWaitDialog("加载中");
            }

            @Override
            public void onEnd(ResultMessage e) {
                super.onEnd(e);
                if (!e.isSuccess()) {
                    AlyToast.show(e.getMessage());
                }
            }

            @Override
            public boolean onSuccess(final GiftCreateOrderBean createOrderBean) throws Exception {
                // Clearing the counter and the last result here makes the final-check test and the
                // pay decision start fresh for this order.
                checkCount = 0;
                checkOrderBean = null;
                mCreateOrderBean = createOrderBean;
                // Each of the getTimes() checks is posted getDelay() seconds after the previous
                // one; getTimes() of 0 posts none and nothing follows.
                for (int i = 0; i < createOrderBean.getTimes(); i++) {

                    // The offset is computed while the loop runs, so each Runnable gets its own
                    // time. For example, getDelay() 2 and getTimes() 3 run the checks 2000, 4000
                    // and 6000 ms after success.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            processCheckOrder(createOrderBean, pay_way);
                        }
                    }, createOrderBean.getDelay() * 1000 * (i + 1));

                }

                return super.onSuccess(createOrderBean);
            }
        });
    }

    /**
     * Holds the latest successful check result. A later check that fails leaves it as it was, so
     * the final decision uses the most recent success.
     */
    private OrderCheckResult checkOrderBean;

    private void processCheckOrder(final GiftCreateOrderBean createOrderBean, final int pay_way) {
        RequestParem createOrder = ReqParamUtils.getOrderCheck(createOrderBean.getOrderId());
        createOrder.setIntercept(true);
        NetInterfaceFactory.getNetInterface().doRequest(createOrder, new RequestListner<OrderCheckResult>(iView.getRequestTag(), OrderCheckResult.class) {

            @Override
            public void onStart() {
                super.onStart();
                iView.showWaitDialog("加载中");
            }

            @Override
            public void onEnd(ResultMessage e) {
                if (e != null && !e.isSuccess()) {
                    LogUtils.e("创建订单失败");
                }
                // The count rises in onEnd whatever result it carries, so failed checks still move
                // polling toward its last round.
                checkCount++;
                //最后一次轮询
                if (checkCount >= mCreateOrderBean.getTimes()) {
                    iView.dismissWaitDialog();
                    // Status 3 with a settle amount other than the string "0" means money is still
                    // owed, so payment starts; any other result goes to the order details. If
                    // every check failed, checkOrderBean is null and the order details open.
                    if (checkOrderBean != null && checkOrderBean.getOrderStatus() == 3 && !"0".equals(createOrderBean.getSettleAmount())) {
                        // PayHelper is created once and reused. It is given this presentor, which
                        // implements IPayViewShow.
                        if (payHelper == null)
                            payHelper = new PayHelper(iView.getFragment(), GiftExchangePayPresentor.this);
                        //进入支付
                        RequestParem requestParem = iView.getRequestParem(pay_way);
                        // A null request from the view ends the flow silently; the wait dialog has
                        // already been dismissed above.
                        if (requestParem == null) {
                            return;
                        }
                        payHelper.pay(pay_way, requestParem);

                    } else {
                        // Marks the fragment's result as OK before finishing it, so the caller
                        // sees success even when no payment step runs.
                        iView.getFragment().setFragmentBackResult(Activity.RESULT_OK);
                        iView.getFragment().finishFragment();
                        JumpUtils.toOrderDetailsActivity(iView.getFragment().getActivity(), mCreateOrderBean.getOrderId(), false);
                    }
                }
            }

            @Override
            public boolean onSuccess(OrderCheckResult createOrderBean) throws Exception {
                checkOrderBean = createOrderBean;
                return super.onSuccess(createOrderBean);
            }
        });

    }

    /**
     * Replaces the base behaviour of paying at once. Here the order is created first, and payment
     * can only follow from the final status check.
     */
    @Override
    public void onPay(int payWay) {
        createGift(payWay);
    }
}
