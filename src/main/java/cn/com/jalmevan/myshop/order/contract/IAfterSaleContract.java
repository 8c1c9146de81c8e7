/*
 * Pairs a view and presenter for applying for after-sale service: the presenter loads data or
 * saves an application, and the view receives the loaded bean or the saved id.
 */
package cn.com.jalmevan.myshop.order.contract;

import cn.com.jalmevan.myshop.order.bean.AfterSaleBean;
import cn.zalbetix.base.middle.mvp.IBaseView;

import java.util.List;

public interface IAfterSaleContract {
    interface IView extends IBaseView{
        void afterSaleSuccess(AfterSaleBean afterSaleBean);
        void afterSaleSaveSuccess(String afterSaleId);
    }

    interface IPresenter{
        void afterSale(String token,String orderId,long skuCode);
        void afterSaleSave(String token,String orderId,long skuCode, int applyType, String applyReason, List<String> applyImageUrl,int applyCount);
    }
}
