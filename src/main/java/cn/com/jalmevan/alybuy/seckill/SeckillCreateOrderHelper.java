/*
 * Loads everything the seckill order screen needs and turns the user's choices into an order and a
 * payment. requestAll sends the order-detail and pay-way requests without waiting for either and
 * builds the delivery options locally. Both requests report to endRequest, which shows the success
 * view when the second one finishes. makeOrder checks the selections, maps them to request fields
 * and, on success, keeps the returned order id and passes it with the loaded total to proccessPay.
 * robHandle, totalPrice and orderId are filled by earlier responses and read by later steps, so
 * ordering and cancelling depend on the detail request having returned.
 */
package cn.com.jalmevan.alybuy.seckill;

import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.base.BaseHelper;
import cn.com.jalmevan.base.IBaseNetView;
import cn.com.jalmevan.env.UrlAddress;
import cn.com.jalmevan.model.IPayWayModel;
import cn.com.jalmevan.model.PreviewBuyOrder;
import cn.com.jalmevan.model.address.Address;
import cn.com.jalmevan.model.pay.PayType;
import cn.com.jalmevan.model.seckill.RobHandle;
import cn.com.jalmevan.model.seckill.SeckPayBean;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.pay.IPayViewShow;
import cn.com.jalmevan.pay.PayHelper;
import cn.com.jalmevan.utils.AES256Cipher;
import cn.com.jalmevan.utils.EncryptUtil;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.MoneyRequestParemUtils;
import cn.com.jalmevan.utils.ReqParamUtils;
import cn.com.jalmevan.utils.RequestParemUtils;
import cn.com.jalmevan.utils.WalletParemUtils;
import cn.com.jalmevan.widget.toast.AlyToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * T must be both a fragment and the order view, so the helper can issue tagged requests and push
 * results back without casting.
 */
public class SeckillCreateOrderHelper<T extends BaseFragment & ISeckillCreateOrderView> extends BaseHelper implements IPayViewShow {

    private T t;
    private RobHandle robHandle;
    private String totalPrice;
    private String orderId;
    private PayHelper payHelper;
    /**
     * Counts finished loading requests; it reaches MAX_REQUEST once the detail and pay-way
     * requests have both ended.
     */
    private int requestNum;
    private static final int MAX_REQUEST = 2;

    public SeckillCreateOrderHelper(T baseFragment) {
        super(baseFragment);

        t = baseFragment;
    }


    public void requestAll(String id, String goodId) {
        // The counter is reset before the new requests go out, or a reload would pass MAX_REQUEST
        // and never show the success view.
        requestNum = 0;
        requestCreateOrder(id);
        requestPayMent(goodId);
        List<PreviewBuyOrder.DeliverWay> list = createDeliverWay();
        // Delivery options are built locally and given to the view at once, before either network
        // response arrives.
        t.setDelieverWay(list);

    }

    private void requestCreateOrder(String id) {
        request(RequestParemUtils.getSeckillOrder(id), new LodingTagRequestListner<RobHandle>(RobHandle.class, false, false) {
            @Override
            public boolean onSuccess(RobHandle data) throws Exception {
                // Both the goods total and the result key needed by makeOrder and
                // requestCancelOrder come from this response.
                robHandle = data;
                totalPrice = data.getTotalAmount();
                t.setGoodsDetail(data);
                return super.onSuccess(data);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                // onEnd runs on success and on failure alike, so the counter advances either way.
                endRequest();
            }
        });
    }

    private void requestPayMent(String id) {
        request(RequestParemUtils.getSeckillPayMent(id), new TagRequestListner<SeckPayBean>(SeckPayBean.class) {
            @Override
            public boolean onSuccess(List<SeckPayBean> listResult) throws Exception {
                t.setPayWay(listResult);
                return super.onSuccess(listResult);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                endRequest();
            }
        });
    }

    private void endRequest() {

        requestNum++;
        // The success view appears only on the second end and only if the fragment reports loaded
        // data; if either request fails, the counter still reaches 2 but may show nothing.
        if (t.isHaveSuccessData() && requestNum == MAX_REQUEST) {
            t.showSuccessView();
        }
    }

    /**
     * Builds the express option with id 1, then one option per hour from 10 to 22 that starts
     * after the current hour. At 14:xx, startHour is 15, so slots 15:00-16:00 through 22:00-23:00
     * with ids 15 to 22 are added. From 22:00 on only the express option is left.
     */
    private static List<PreviewBuyOrder.DeliverWay> createDeliverWay() {
        List<PreviewBuyOrder.DeliverWay> list = new ArrayList<>();
        PreviewBuyOrder.DeliverWay toHandWay = new PreviewBuyOrder.DeliverWay();
        toHandWay.setDeliverName("极速29分钟送到手");
        toHandWay.setDeliverId(1);

        list.add(toHandWay);

        int hour = 10;
        Calendar calendar = Calendar.getInstance();
        int curHour = calendar.get(Calendar.HOUR_OF_DAY);
        int startHour = curHour + 1;
        while (hour < 23) {

            if (hour >= startHour) {
                PreviewBuyOrder.DeliverWay way = new PreviewBuyOrder.DeliverWay();
                way.setDeliverName(createDeliverWayName(hour));
                way.setDeliverId(hour);
                list.add(way);
            }

            hour++;

        }
        return list;
    }

    private static String createDeliverWayName(int id) {
        // For id 15 this yields "15:00-16:00".
        return id + ":00-" + (id + 1) + ":00";
    }


    public void makeOrder(Address address, String remark, IPayWayModel payWayBean, PreviewBuyOrder.DeliverWay deliverWay) {
        if (!checkOrder(address, payWayBean, deliverWay)) {
            return;
        }
        int payway = payWayBean.getPayType();

        int deliverWay1 = 0;
        int deliverHour = 0;

        Map<String, Object> map = new HashMap<>();
        // Every hourly slot id is at least 10, so it takes the else branch; the express id 1 is
        // sent as deliver_way 1 with deliver_hour 0.
        if (deliverWay.getDeliverId() < 4) {
            deliverWay1 = deliverWay.getDeliverId();
        } else {
            // ids of 4 and up are delivery hours with the scheduled way
            deliverWay1 = 2;
            deliverHour = deliverWay.getDeliverId();
        }

        map.put("build_id", address.getBuildId());
        map.put("build_name", address.getBuildName());
        map.put("name", address.getName());
        map.put("address", address.getAddress());
        map.put("mobile", address.getMobile());
        map.put("address_id", address.getAddressId());
        // Uses robHandle, so ordering assumes the detail request has returned.
        map.put("result_key", EncryptUtil.encrypt(robHandle.getResultKey()));
        map.put("remark", remark);
        map.put("payway", payway);
        map.put("deliver_day", 1);
        map.put("deliver_minute", 0);
        map.put("deliver_hour", deliverHour);
        map.put("deliver_way", deliverWay1);
        // The pay type is passed along so the success handler knows which payment flow to start.
        requestMakeOrder(RequestParemUtils.getSeckillMakeOrder(map), payway);
    }

    private boolean checkOrder(Address address, IPayWayModel payWayBean, PreviewBuyOrder.DeliverWay deliverWay) {
        if (address == null) {
            AlyToast.show("请选择收货地址");
            return false;
        }
        if (deliverWay == null) {
            AlyToast.show("请选择配送方式");
            return false;
        }
        if (payWayBean == null) {
            AlyToast.show("请选择支付方式");
            return false;
        }
        return true;
    }

    private void requestMakeOrder(RequestParem requestParem, final int payway) {
        request(requestParem, new LdingDialogRequestListner<String>(String.class) {
            @Override
            public boolean onSuccess(String data) throws Exception {
                orderId = data;
                // Payment uses the total saved from the detail response, not a value recomputed on
                // this screen.
                proccessPay(payway, orderId, totalPrice);
                return super.onSuccess(data);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
            }
        });
    }

    private void proccessPay(int payway, String orderId, String orderTotal) {

        // Cash on delivery needs no payment step and goes straight to the order detail.
        if (payway == PayType.TYPE_CASH_ON) {
            toOrderDetial();
            return;
        }

        // One PayHelper is created lazily and reused for later payments.
        if (payHelper == null) {
            payHelper = new PayHelper(t, this);
        }

        // A pay type not matched by any branch starts no payment and gives no feedback.
        if (payway == PayType.TYPE_WEIXIN) {
            payHelper.pay(payway, ReqParamUtils.getWeichatPay(orderTotal, orderId));
        } else if (payway == PayType.TYPE_ALI) {
            payHelper.pay(payway, ReqParamUtils.getAliPay(orderTotal, orderId));
        } else if (payway == PayType.TYPE_ZERO_PAY) {
            payHelper.pay(payway, MoneyRequestParemUtils.getPayAyj(UrlAddress.getBuyOrderZeroPay(), orderId, orderTotal));
        } else if (payway == PayType.TYPE_WALLET) {
            payHelper.payWallet(WalletParemUtils.getWalletBuyPay(orderId, orderTotal));
        }
    }

    @Override
    public String getRequestTag() {
        return t.getRequestTag();
    }

    @Override
    public void showPaySuccess() {
        ((IBaseNetView) t).showNetSuccess();
    }

    @Override
    public void showPayError(ResultMessage msg) {
        AlyToast.show(msg.getMessage());
    }

    @Override
    public void showPayLoading() {
        ((IBaseNetView) t).showNetLoading(2, "请稍候...");
    }

    public void toOrderDetial() {
        // Relies on orderId having been set by a successful order request.
        JumpUtils.toSeckillOrderDetail(t.getActivity(),orderId);
        // Finishing every activity in the flow stops back navigation from returning to this order
        // form.
        t.finishAll();
    }

    public void requestCancelOrder() {
        // With no loaded order there is nothing to cancel on the server, so the screen is closed
        // at once.
        if (robHandle == null) {
            t.cancelSuccess();
            return;
        }
        try {
            String resultKey = AES256Cipher.encrypt(robHandle.getResultKey(), "AES_KEY_PLACEHOLDER");
            request(RequestParemUtils.getSeckillCancel(resultKey, robHandle.getId()), new LdingDialogRequestListner<String>(String.class) {
                @Override
                public void onEnd(ResultMessage resultMessage) {
                    super.onEnd(resultMessage);
                    // The screen closes whether or not the cancel succeeded; a positive error code
                    // shows the server's message, and anything else shows a generic retry message.
                    t.cancelSuccess();
                    if (!resultMessage.isSuccess()) {
                        if (resultMessage.getErrorCode() > 0) {
                            AlyToast.show(resultMessage.getMessage());
                        } else {
                            AlyToast.show("取消订单失败，请重新尝试");
                        }
                    }
                }
            });
        } catch (Exception e) {
            // If encryption throws, the request is never sent and cancelSuccess is not called, so
            // the screen stays open.
            e.printStackTrace();
        }

    }
}
