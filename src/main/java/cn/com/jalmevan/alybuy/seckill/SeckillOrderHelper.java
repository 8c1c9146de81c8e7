/*
 * Sends flash-sale order requests for confirm, payment-way lookup and cancel through
 * IonNetInterface, and reports each success to the owning fragment. That fragment must be both a
 * BaseFragment and a MarketOrderView. Each request uses LdingDialogRequestListner, whose onSuccess
 * calls back into the fragment before handing the result to the base listener.
 */
package cn.com.jalmevan.alybuy.seckill;

import cn.com.jalmevan.alybuy.marketorder.order.MarketOrderView;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.base.BaseHelper;
import cn.com.jalmevan.model.user.OrderCompleteBean;
import cn.com.jalmevan.model.user.PayWayBean;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ion.IonNetInterface;
import cn.com.jalmevan.utils.RequestParemUtils;

import java.util.List;

public class SeckillOrderHelper<T extends BaseFragment & MarketOrderView> extends BaseHelper {
    /**
     * The fragment that results are reported to; the same object is also passed to BaseHelper.
     */
    T t;

    public SeckillOrderHelper(T t) {
        super(t);
        this.t = t;
    }

    public void requestConfirm(String orderId, String content, int score) {
        final RequestParem requestParem = RequestParemUtils
                .getMarketconfirmOrder(orderId, content, score);
        // Only the arrival of the OrderCompleteBean matters here; the bean itself is just passed
        // on to the base listener.
        IonNetInterface.get().doRequest(requestParem, new  LdingDialogRequestListner<OrderCompleteBean>(OrderCompleteBean.class) {
            @Override
            public boolean onSuccess(OrderCompleteBean completeBean) throws Exception {
                t.confirmOrder();
                return super.onSuccess(completeBean);
            }
        });
    }

    public void requestPayWay(String goodsId) {
        final RequestParem requestParem = RequestParemUtils
                .getSeckillPayMent(goodsId);
        IonNetInterface.get()
                .doRequest(requestParem, new LdingDialogRequestListner<PayWayBean>(PayWayBean.class) {
                    @Override
                    public boolean onSuccess(List<PayWayBean> list) throws Exception {
                        // Hands the full list of payment ways to the fragment, which opens its pay
                        // dialog with them.
                        t.pay(list);
                        return super.onSuccess(list);
                    }
                });
    }

    public void requestCancel(String orderId) {
        final RequestParem requestParem = RequestParemUtils
                .getCancelMarketOrder(orderId);
        IonNetInterface.get()
                .doRequest(requestParem, new  LdingDialogRequestListner<String>(String.class) {
                    @Override
                    public boolean onSuccess(String message) throws Exception {
                        // A successful cancel is reported through confirmOrder as well, so the
                        // fragment reacts just as it does to a confirmed order.
                        t.confirmOrder();
                        return super.onSuccess(message);
                    }
                });
    }
}
