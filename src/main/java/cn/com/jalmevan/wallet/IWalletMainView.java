package cn.com.jalmevan.wallet;

import cn.com.jalmevan.model.wallet.UserWalletGetBean;

/**
 * The wallet main screen as WalletMainHelper drives it: the balances, the account state, and the
 * pull refresh.
 */
public interface IWalletMainView {

    void bindWalletView(UserWalletGetBean walletBean);

    /** state: the account state (-1 not fetched, 1..7 as WalletMainFragment.needAuth reads it). */
    void updateState(int state, String stateText);

    /**
     * startRefresh and stopRefresh bracket a pull refresh of the screen.
     */
    void startRefresh();

    void stopRefresh();
}
