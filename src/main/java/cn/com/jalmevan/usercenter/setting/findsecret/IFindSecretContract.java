/*
 * Groups the find-password view and presenter interfaces and extends IRegisterContract. Its
 * package-private IView adds form getters and setters, toasts, a back action and a request tag on
 * top of IBaseDialogView.
 */
package cn.com.jalmevan.usercenter.setting.findsecret;

import cn.com.jalmevan.mvp.IBaseDialogView;
import cn.com.jalmevan.usercenter.setting.register.IRegisterContract;

public class IFindSecretContract extends IRegisterContract{
    interface IView extends IBaseDialogView {

        String getMobile();

        void setMobile(String m);

        String getCode();

        void setCode(String c);

        String getSecret();

        void showWarningToast(String s);

        void showToast(String s);

        void onBackPress();

        String getRequestTag();
    }

    interface IPresenter {

        void onClickFind();

        void onClickCode();
    }
}
