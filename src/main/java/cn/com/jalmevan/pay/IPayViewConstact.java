package cn.com.jalmevan.pay;

import java.math.BigDecimal;

import cn.com.jalmevan.model.IPayWayModel;

/**
 * The pay-way list and its presenter: the coin balance, and the bank-card check that the bank's
 * pay ways (15, 16) need before they can be chosen.
 */
public interface IPayViewConstact {

    interface IView {
        /**
         * Receives the balance that the presenter fetched.
         */
        void getCoinBalance(BigDecimal coinBalance);

        /** The card check ended without a card; the pay way stays unchosen. */
        void onPFCheckBack();

        /** The card check passed; the pay way is chosen. */
        void onPFCheckContinue(IPayWayModel model);

        /** The user is sent to bind a card of the provider. */
        void onPFindingCard(int provider);
    }

    interface IPresenter {
        /**
         * provider is one of the bank's pay ways. The outcome comes back through the IView onPF
         * methods.
         */
        void checkHasPFcard(int provider, IPayWayModel payWayModel);

        /**
         * The balance arrives through IView.getCoinBalance.
         */
        void getCoinBalance();
    }
}
