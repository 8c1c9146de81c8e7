/*
 * Pairs a view and presenter for cancelling, confirming receipt of and deleting an order, with
 * view callbacks that receive the affected base order id.
 */
package cn.com.jalmevan.myshop.order.contract;

import cn.com.jalmevan.myshop.order.bean.IBaseMyOrderBean;
import cn.zalbetix.base.middle.mvp.IBaseView;

public interface IOrderContract {
    public interface IPresenter{
        void cancelOrder(IBaseMyOrderBean baseMyOrderBean);
        void confirmReceived(IBaseMyOrderBean baseMyOrderBean);
        void delOrder(IBaseMyOrderBean baseMyOrderBean);
    }

    public interface IView extends IBaseView{
        void cancelOrderSuccess(String baseOrderId);
        void confirmOrderSuccess(String baseOrderId);
        void delOrderSuccess(String baseOrderId);
    }
}
