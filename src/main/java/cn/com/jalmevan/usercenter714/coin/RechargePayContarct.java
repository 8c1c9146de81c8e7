/*
 * Pairs an IPayViewShow-based view with a presenter that requests a pay order.
 */
package cn.com.jalmevan.usercenter714.coin;

import cn.com.jalmevan.pay.IPayViewShow;

public class RechargePayContarct {
    public interface IView extends IPayViewShow {

    }

    public interface IPresenter {
        void getPayOrder(int goodsId, float packetSize, int payWay);
    }
}
