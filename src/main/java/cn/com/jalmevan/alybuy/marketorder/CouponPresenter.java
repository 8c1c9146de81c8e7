/*
 * Holds the coupon view and request tag it is given and declares no behavior.
 */
package cn.com.jalmevan.alybuy.marketorder;

public class CouponPresenter implements CouponContract.IPresenter {
    CouponContract.IView mView;
    String mTag;

    public CouponPresenter(CouponContract.IView view, String tag) {
        mView = view;
        mTag = tag;
    }
}
