/*
 * Pairs the after-sale apply screen's view, which shows an order's goods and reacts to a
 * successful apply, with the presenter that loads those goods by order id and submits the apply.
 */
package cn.com.jalmevan.alybuy.breakfast.aftersale;

import cn.com.jalmevan.alybuy.breakfast.bean.aftersale.AftersaleApplyBean;
import cn.com.jalmevan.alybuy.breakfast.bean.aftersale.OrderGoodsBean;
import cn.com.jalmevan.mvp.IBaseView;

import java.util.List;

public interface BfApplyAfterSaleContract {


    interface IView extends IBaseView {

        void showOrderGoodsInfo(List<OrderGoodsBean> mDatas);

        void applySuccess();
    }

    interface IPresenter {
        void getInfo(String mOrderId);

        void applyAfterSale(AftersaleApplyBean bean);
    }
}
