package cn.com.telsalia.purchase.login.contract;

import cn.com.telsalia.rx.IBaseRxView;

/**
 * What the join screen and its presenter exchange.
 */
public interface ApplyJoinContract {

    /**
     * applyJoinResult follows the older join request, registerResult the join that also makes
     * the account.
     */
    interface IView extends IBaseRxView {
        void applyJoinResult();

        void registerResult();
    }

    /**
     * The new form takes no contacts, licence or business id; the phone and code serve for the new
     * account.
     */
    interface IPresenter {
        /**
         * 申请加入
         */
        void doApplyJoin(int joinType, String shopName, String xs_provinceId, String xs_provinceName, String xs_cityId,
                         String xs_cityName, String xs_districtId, String xs_districtName, String address, String contacts,
                         String businessLicence, String phone, String businessId, String code);

        /**
         * 申请加入，同时注册账号
         */
        void doApplyJoinNew(int joinType, String shopName, String xs_provinceId, String xs_provinceName, String xs_cityId,
                            String xs_cityName, String xs_districtId, String xs_districtName, String address, String phone,
                            String code);
    }
}
