/*
 * Pairs a view and presenter for one after-sale record: loading its detail and submitting a
 * handling action, with a view callback for each.
 */
package cn.com.jalmevan.myshop.order.contract;

import cn.com.jalmevan.myshop.order.bean.AfterSaleDetailBean;
import cn.zalbetix.base.middle.mvp.IBaseView;

public interface IAfterSaleDetailContract {
    interface IView extends IBaseView {
        void afterSaleDetailSuccess(AfterSaleDetailBean afterSaleBean);
        void afterSaleHandleSuccess();
    }

    interface IPresenter{
        void afterSaleDetail(String token,long asOperRecordId);
        void afterSaleHandle(String token,long asOperRecordId, int actionType, String delivery,String deliveryName,String deliveryCode);
    }
}
