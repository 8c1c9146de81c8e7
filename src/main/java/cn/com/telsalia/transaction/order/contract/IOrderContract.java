/*
 * Declares the view and presenter pair for order actions. The presenter gets an order bean for
 * each user action, or a list of cart entities for buy-again. The view is told which order id was
 * cancelled or confirmed.
 */
package cn.com.telsalia.transaction.order.contract;

import cn.com.telsalia.rx.IBaseRxView;
import cn.com.telsalia.transaction.model.IBaseOrderBean;
import cn.com.telsalia.transaction.shoppingcart.db.dao.GoodsDetailBeanEntity;

import java.util.List;

public interface IOrderContract {
    interface IView extends IBaseRxView {

        void cancelOrderSuccess(String orderId);
        void ConfirmOrderSuccess(String orderId);
    }

    interface IPresenter{

        void cancelOrder(IBaseOrderBean baseOrderBean);

        void ConfrimReceived(IBaseOrderBean baseOrderBean);

        void payOrder(IBaseOrderBean baseOrderBean);

        void buyAgain(List<GoodsDetailBeanEntity> list);

        void getService(IBaseOrderBean baseOrderBean);

        void viewExpress(IBaseOrderBean baseOrderBean);
    }
}
