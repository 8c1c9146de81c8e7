/*
 * Pairs a view that displays coin account info with a presenter that fetches it.
 */
package cn.com.jalmevan.usercenter714.coin;

import cn.com.jalmevan.model.pay.CoinAccountOutputVO;

public class MyCoinContract {

    interface IView {
        void showAccountInfo(CoinAccountOutputVO vo);
    }

    interface IPresenter {
        void getAccountInfo();
    }
}
