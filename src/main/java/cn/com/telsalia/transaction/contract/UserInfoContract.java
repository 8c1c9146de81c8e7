/*
 * Pairs a user info request with view callbacks for the loaded YijinjingUserInfoBean and for
 * failure.
 */
package cn.com.telsalia.transaction.contract;

import cn.com.jalmevan.bridge.yijinjing.YijinjingUserInfoBean;
import cn.com.telsalia.rx.IBaseRxView;

public interface UserInfoContract
{
    interface IPresenter
    {
        void getUserInfo(String token);
    }

    interface IView extends IBaseRxView
    {
        void getInfo(YijinjingUserInfoBean user);

        void onError();
    }
}
