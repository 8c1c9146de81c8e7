/*
 * Keeps the re-buy view given at construction for reBuy, which receives the order id to act on.
 */
package cn.com.jalmevan.takeout.main.presenter;

public class TakeoutRebuyPresenter implements TakeoutReBuyContract.IPresenter {
    private TakeoutReBuyContract.IView iView;

    public TakeoutRebuyPresenter(TakeoutReBuyContract.IView iView) {
        this.iView = iView;
    }

    @Override
    public void reBuy(String orderId) {
    }
}
