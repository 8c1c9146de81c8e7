/*
 * Receivers for the sign-in result, sign-in status and point balance that PointListHelper delivers
 * after each request succeeds.
 */
package cn.com.jalmevan.usercenter.pointmall.viewinterface;

import cn.com.jalmevan.model.pointmall.UserCheck;
import cn.com.jalmevan.model.pointmall.UserCheckInfo;
import cn.com.jalmevan.model.pointmall.UserPoint;

public interface PointmallView {
    void setUserCheck(UserCheck userCheck);

    void setUserCheckInfo(UserCheckInfo userCheckInfo);

    void setUserPoint(UserPoint userPoint);
}
