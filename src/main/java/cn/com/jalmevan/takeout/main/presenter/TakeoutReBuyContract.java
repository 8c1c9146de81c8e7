/*
 * Pairs a presenter that re-buys an order by id with a view told whether it worked.
 */
package cn.com.jalmevan.takeout.main.presenter;

import cn.com.jalmevan.mvp.IBaseView;

public interface TakeoutReBuyContract {

    interface IView extends IBaseView {

        void reBuyResult(boolean success);

    }

    interface IPresenter {
        public void reBuy(String orderId);
    }
}
