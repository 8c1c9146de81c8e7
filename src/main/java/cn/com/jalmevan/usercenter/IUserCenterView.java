/*
 * View contract with success callbacks that LoginUserCenterAdapter calls after delete and quit
 * requests.
 */
package cn.com.jalmevan.usercenter;

import cn.com.jalmevan.mvp.IBaseView;

public interface IUserCenterView extends IBaseView {

    void onDelSucess(int feedType, String id);

    void onQuiteSucess();
}
