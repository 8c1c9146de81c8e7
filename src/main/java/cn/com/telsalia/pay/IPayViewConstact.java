package cn.com.telsalia.pay;

/**
 * The pay-way view and its presenter, which checks the bank card that some pay ways need.
 */
public interface IPayViewConstact {

    interface IView {
        /**
         * The chosen pay way may be used.
         */
        void onPFCheckContinue(IPayWayModel paywayModel);

        void onPFCheckBack();

        /**
         * A card check has begun for this provider.
         */
        void onPFindingCard(int provider);
    }

    interface IPresenter {
        void checkHasPFcard(int provider, IPayWayModel payWayModel);
    }
}
