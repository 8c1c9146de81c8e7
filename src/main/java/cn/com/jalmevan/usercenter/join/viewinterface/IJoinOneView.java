/*
 * Declares the callbacks a join screen's view implements on top of ICommonView: setters that
 * receive MoonBoxStatus, CloundInfoBean and apply-status data, two hint methods, and three methods
 * that open an apply step with an IJoinTwoModel.
 */
package cn.com.jalmevan.usercenter.join.viewinterface;

import cn.com.jalmevan.alybuy.breakfast.viewinterface.ICommonView;
import cn.com.jalmevan.model.IJoinTwoModel;
import cn.com.jalmevan.model.user.ApplyStatus;
import cn.com.jalmevan.model.user.ApplyStatusNew;
import cn.com.jalmevan.model.user.CloundInfoBean;
import cn.com.jalmevan.model.user.MoonBoxStatus;
import cn.com.jalmevan.usercenter.model.auth.AuthData;

public interface IJoinOneView extends ICommonView {
    void setEarthInfo(MoonBoxStatus status);

    void setCloudInfo(CloundInfoBean infoBean);

    /**
     * setApplyStatus is overloaded, and the argument's static type (ApplyStatus or AuthData) picks
     * the method at compile time, so passing a bare null literal needs a cast.
     */
    void setApplyStatus(ApplyStatus applyStatus);

    void setApplyStatus(AuthData authData);

    void setApplyWestManStatus(ApplyStatusNew applyStatusNew);

    void showBfboyHint(String roleApplyStatus);

    void showWestManHint(String errorMsg, int type);

    void toApplyBfboy(IJoinTwoModel flowerNameBean);

    void toApplyWestMan(IJoinTwoModel flowerNameBean);

    void toApplyWestManNew(IJoinTwoModel flowerNameBean);
}
