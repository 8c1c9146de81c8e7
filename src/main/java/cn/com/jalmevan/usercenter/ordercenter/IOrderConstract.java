/*
 * Declares paired view and presenter contracts for order actions. Several presenter requests take
 * a list position, and view callbacks such as brandConfirmOrderSuccess, brandCommentOrderSuccess
 * and buyCancelSuccess report back with a position too.
 */
package cn.com.jalmevan.usercenter.ordercenter;

import cn.com.jalmevan.model.IPayWayModel;
import cn.com.jalmevan.mvp.IBaseView;

import java.util.List;

public interface IOrderConstract {
    interface IView extends IBaseView {

        /**
         * 半分好吃 确认订单
         */
        void bfConfirmSuccess();

        void buyConfirmSuccess(String orderId);

        void brandCommentOrderSuccess(int position);

        /**
         * The wildcard lets callers pass a list of any IPayWayModel subtype, but it can only be
         * read from here.
         */
        void payWaySuccess(int payWay, List<? extends IPayWayModel> moonData);

        /**
         * 客官 确认送达
         */
        void moonConfirm();

        void brandConfirmOrderSuccess(int position);

        void buyAgain(int position,String orderId, int goodsId);

        void buyCancelSuccess(int position);
    }

    interface IPresenter {
        /**
         * 半分好吃 付款
         */
        void bfPay(int payType, String params);

        /**
         * 请求半分好吃确认接口
         */
        void bfConfirm(String orderId);

        /**
         * goodsId is a String here, while buyAgain reports an int goodsId.
         */
        void buyConfirm(String mOrderId, String goodsId, int count);

        void brandConfirmOrder(int position, String orderId);

        void brandPayWay(int payType, String uid, String params);

        void buyPayWay(String uid, int integrain);

        void brandCancel(int position, String params);

        void moonPayWay(int integrain);

        void moonConfirm(String pid);

        /**
         * Argument order is pid then position, the reverse of brandCancel.
         */
        void buyCancel(String pid, int position);
    }
}
