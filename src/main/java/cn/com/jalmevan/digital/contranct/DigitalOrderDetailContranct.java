/*
 * Declares the contract between one presenter and two views: a detail view that receives a fetched
 * order, and a cancel view that receives the cancel reasons and the result of cancelling an order.
 */
package cn.com.jalmevan.digital.contranct;

import cn.com.jalmevan.digital.bean.DigitalCancleOrderBean;
import cn.com.jalmevan.digital.bean.DigitalOrderDetailBean;
import cn.com.jalmevan.mvp.IBaseView;

import java.util.List;

public interface DigitalOrderDetailContranct {
    interface IDetailView extends IBaseView {
        void ShowOrderDetailInfo(DigitalOrderDetailBean info);
    }

    interface IPresenter {

        void GetOrderDetailInfo(String orderId);

        void GetCanclList();

        void cancleOrder(String orderId, String order, String reason);
    }
    interface ICancleView extends IBaseView{

        void ShowCancleInfo(List<DigitalCancleOrderBean> digitalOrderDetailBeen);

        void cancleOrderSuccess(String s);
    }
}
