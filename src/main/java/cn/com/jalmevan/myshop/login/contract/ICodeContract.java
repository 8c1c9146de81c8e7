/*
 * Pairs the SMS-code presenter with a view that starts and stops a countdown as a code request
 * begins or fails.
 */
package cn.com.jalmevan.myshop.login.contract;

import cn.zalbetix.base.middle.mvp.IBaseView;

public interface ICodeContract {

    interface IView extends IBaseView{

        void startCountDown();
        void stopCountDown();
    }

    interface IPresenter{

        void onGetCode(String phoneNum,int codeType);
    }
}
