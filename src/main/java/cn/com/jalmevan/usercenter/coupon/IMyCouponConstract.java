/*
 * MVP contract for receiving coupons. The presenter receives platform coupons by id lists or
 * third-party coupons by channel, and the view is told of success, of failure with a code and
 * message, or of a third-party coupon list.
 */
package cn.com.jalmevan.usercenter.coupon;

import cn.com.jalmevan.model.user.CouponThirdBean;
import cn.com.jalmevan.mvp.IBaseView;

import java.util.List;

public interface IMyCouponConstract
{
    public interface IPresenter
    {
        void receiveCoupon(String couponIds, String shopIds, String activityId, String couponType, boolean clearCoupons);

        void receiveCouponThird(String couponChannelId);
    }

    public interface IView extends IBaseView
    {
        void onCouponGetSuccessful();

        void onCouponGetFailed(int code, String message);

        void onCouponThirdList(List<CouponThirdBean> couponThirdBeen);
    }
}
