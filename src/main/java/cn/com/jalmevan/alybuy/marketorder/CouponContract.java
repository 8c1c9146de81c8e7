/*
 * Pairs the coupon screen's view and presenter interfaces, neither of which declares any methods.
 */
package cn.com.jalmevan.alybuy.marketorder;

import cn.com.jalmevan.mvp.IBaseView;

public class CouponContract {
    public interface IView extends IBaseView {
    }

    public interface IPresenter  {
    }
}
