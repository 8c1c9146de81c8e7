/*
 * Sends coupon-claim requests and a third-party coupon list request and reports each outcome to
 * the view passed to the constructor. The two claim methods share one flow: a wait dialog on
 * start, onCouponGetSuccessful on success, onCouponGetFailed with the error code and message on
 * failure, and the dialog closed at the end. The list request shows no dialog and delivers either
 * a non-empty list or null to onCouponThirdList.
 */
package cn.com.jalmevan.usercenter.coupon;

import cn.com.jalmevan.model.user.CouponThirdListBean;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.ion.IonNetInterface;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.utils.RequestParemUtils;

public class MyCouponPresenter implements IMyCouponConstract.IPresenter {

    /**
     * Every callback goes to this view; it is set once, in the constructor.
     */
    private IMyCouponConstract.IView iView;

    public MyCouponPresenter(IMyCouponConstract.IView view) {
        this.iView = view;
    }

    @Override
    public void receiveCoupon(String couponUserID, String activityNo, String activityNoEnc,
                              String sourceType, boolean isNew) {
        RequestParem param;
        // isNew picks the request form. New sends only couponUserID and activityNoEnc; old also
        // sends activityNo and sourceType.
        if (isNew) {
            //new
            param = RequestParemUtils.getReceiveCoupon(couponUserID, activityNoEnc);
        } else {
            //old
            param = RequestParemUtils.getReceiveCoupon(couponUserID, activityNo, activityNoEnc, sourceType);
        }

        IonNetInterface.get().doRequest(param, new RequestListner<String>(String.class) {
            @Override
            public void onStart() {
                super.onStart();
                iView.showWaitDialog("请求中");
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                // Failure is reported before the wait dialog closes; success is reported from
                // onSuccess.
                if (!resultMessage.isSuccess()) {
                    iView.onCouponGetFailed(resultMessage.getErrorCode(), resultMessage.getMessage());
                }
                iView.dismissWaitDialog();
            }

            @Override
            public boolean onSuccess(String o) throws Exception {
                iView.onCouponGetSuccessful();
                return super.onSuccess(o);
            }
        });
    }

    @Override
    public void receiveCouponThird(String activityNo) {
        // The same request flow as receiveCoupon, built from activityNo alone.
        RequestParem param;
        param = RequestParemUtils.getReceiveCouponThird(activityNo);
        IonNetInterface.get().doRequest(param, new RequestListner<String>(String.class) {
            @Override
            public void onStart() {
                super.onStart();
                iView.showWaitDialog("请求中");
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                if (!resultMessage.isSuccess()) {
                    iView.onCouponGetFailed(resultMessage.getErrorCode(), resultMessage.getMessage());
                }
                iView.dismissWaitDialog();
            }

            @Override
            public boolean onSuccess(String o) throws Exception {
                iView.onCouponGetSuccessful();
                return super.onSuccess(o);
            }
        });
    }

    public void receiveCouponThirdList() {
        RequestParem param;
        param = RequestParemUtils.getToReceiveCouponThirdList();
        IonNetInterface.get().doRequest(param, new RequestListner<CouponThirdListBean>(CouponThirdListBean.class) {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                // A failed request gives the view null, just as a missing or empty list does in
                // onSuccess.
                if (!resultMessage.isSuccess()) {
                    iView.onCouponThirdList(null);
                }
            }

            @Override
            public boolean onSuccess(CouponThirdListBean couponThirdListBean) throws Exception {
                // A null bean or an empty list becomes null, so the view never gets an empty list
                // from here.
                if (couponThirdListBean != null && !NoNullUtils.isEmptyOrNull(couponThirdListBean.getList())) {
                    iView.onCouponThirdList(couponThirdListBean.getList());
                } else {
                    iView.onCouponThirdList(null);
                }
                return super.onSuccess(couponThirdListBean);
            }
        });
    }
}
