/*
 * Turns a recharge choice into a payment. The constructor creates one PayHelper from the fragment
 * and view. getPayOrder then picks the Alipay or WeChat recharge order request and pays it through
 * that helper.
 */
package cn.com.jalmevan.usercenter714.coin;

import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.pay.PayHelper;
import cn.com.jalmevan.usercenter714.coin.mode.CoinRequestUtils;

public class RechargePayPresenter implements RechargePayContarct.IPresenter {

    private RechargePayContarct.IView iView;
    private PayHelper payHelper;

    public RechargePayPresenter(RechargePayContarct.IView iView, BaseFragment baseFragment) {
        this.iView = iView;
        if (payHelper == null) {
            payHelper = new PayHelper(baseFragment, iView);
        }
    }

    @Override
    public void getPayOrder(int goodsId, float packetSize, int payWay) {

        // payWay 0 pays with channel code 5 and the Alipay order, and payWay 1 uses code 3 and the
        // WeChat order. Any other value does nothing.
        if (payWay == 0) { //阿里支付
            payHelper.pay(5, CoinRequestUtils.getCoinRechargeAlipayOrder(goodsId, packetSize));
        } else if (payWay == 1) { //微信支付
            payHelper.pay(3, CoinRequestUtils.getCoinRechargeWeChatOrder(goodsId, packetSize));
        }
    }
}
