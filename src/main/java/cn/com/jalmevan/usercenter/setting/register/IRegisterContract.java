/*
 * Declares the registration screen's view, which exposes the input fields and feedback, and its
 * presenter, which takes the four click actions; both interfaces are package-private.
 */
package cn.com.jalmevan.usercenter.setting.register;

import cn.com.jalmevan.mvp.IBaseDialogView;

@SuppressWarnings("all")
public class IRegisterContract {

    interface IView extends IBaseDialogView{

        void setMobile(String mobile);

        void showWarningToast(String code);

        void showToast(String code);

        void registerSucess();

        String getSecret();

        String getCode();

        String getMobile();

        void setCode(String code);

        String getRequestTag();
    }

    interface IPresenter{

        void onClickCode();

        void onClickProtocol();

        void onClickPrivacy();

        void onClickRegister();
    }
}
