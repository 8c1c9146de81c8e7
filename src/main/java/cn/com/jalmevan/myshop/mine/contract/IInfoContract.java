/*
 * Declares the view and presenter contract for editing a user's profile or a shop's details. The
 * presenter reports each outcome back through the view's two callbacks.
 */
package cn.com.jalmevan.myshop.mine.contract;

import cn.zalbetix.base.middle.mode.UserInfoBean;
import cn.zalbetix.base.middle.mvp.IBaseView;

/**
 * A plain class used only as a namespace for the two nested interfaces.
 */
public class IInfoContract {

    public interface IView extends IBaseView {
        /**
         * InfoPresenter passes the updated user after a profile edit, and null after a shop edit.
         */
        void modifyInfoSuccess(UserInfoBean userInfoBean);

        /**
         * Called once a request finishes, whether it succeeded or failed, so the view can reset
         * its state.
         */
        void modifyInfoEnd();
    }

    public interface IPresenter {
        void modifyInfo(String token, String avatar, String birth, String country, String province
                , int provinceId, String city, int cityId, String area, int areaId, String gender
                , String nickname);

        void modifyShopInfo(String uid, String token, String shopId, String background, String shop_name, String intro);
    }
}
