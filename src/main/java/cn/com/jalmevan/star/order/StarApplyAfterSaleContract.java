/*
 * Defines the contract for the after-sale page: the presenter loads an order's goods and submits
 * an application, and the view receives the goods list or a success signal.
 */
package cn.com.jalmevan.star.order;

import cn.com.jalmevan.alybuy.breakfast.bean.aftersale.AftersaleApplyBean;
import cn.com.jalmevan.alybuy.breakfast.bean.aftersale.AftersaleGoodsInfoBean;
import cn.com.jalmevan.mvp.IBaseView;

import java.util.List;

public interface StarApplyAfterSaleContract {
    interface IPresenter {
        void getInfo(String orderId);

        void applyAfterSale(AftersaleApplyBean aftersaleApplyBean);
    }

    interface IView extends IBaseView {
        void showOrderGoodsInfo(List<AftersaleGoodsInfoBean> orderGoodsBeanList);

        void applySuccess();
    }
}
