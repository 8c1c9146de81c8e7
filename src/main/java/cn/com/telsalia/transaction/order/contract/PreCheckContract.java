/*
 * Declares the checkout pre-check pair: the presenter loads an address, pre-checks the selected
 * goods against it and creates the order, while the view receives the address, the pre-check or
 * creation output, or a pre-check error message.
 */
package cn.com.telsalia.transaction.order.contract;

import cn.com.jalmevan.bridge.yijinjing.ReceiverAddressBean;
import cn.com.telsalia.rx.IBaseRxView;
import cn.com.telsalia.transaction.model.GoodsCheckBean;
import cn.com.telsalia.transaction.model.GoodsCheckOutputBean;

import java.util.List;

public interface PreCheckContract {
    interface IPresenter{
        void requestPreCheck(boolean isJustJD,ReceiverAddressBean addressBean);

        void requestOrderCreate(List<GoodsCheckBean> goodsList,ReceiverAddressBean mReceiverAddressBean);

        void getReceiverAddress();
    }

    interface IView extends IBaseRxView{
        void receiverAddressResult(ReceiverAddressBean addressBean);

        void preCheckResult(GoodsCheckOutputBean data);

        void orderCreateResult(GoodsCheckOutputBean data);

        void preCheckError(String msg);
    }
}
