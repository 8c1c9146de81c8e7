/*
 * Groups two empty package-private view and presenter interfaces for hometown updating.
 */
package cn.com.jalmevan.usercenter.setting.update.hometown;

public class IUpdateHomeTownContract {

    interface IView {

    }

    interface IPresenter {

    }
}
