/*
 * Callbacks that GrabOrderDetailHelper invokes on its fragment after a request succeeds or a pay
 * option is chosen.
 */
package cn.com.jalmevan.usercenter.graborder;

import cn.com.jalmevan.model.user.GrabOrderDetail;

public interface GrabOrderDetailView {
    void setGrabOrderDetail(GrabOrderDetail grabOrderDetail);

    void sendok(int position);

    void setGrabOrder();

    void setMoneyPay();

    void setWalletPay();

    void getMoney();

    void setCancel();
}
