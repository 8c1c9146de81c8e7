/*
 * Runs the after-sale requests through AfterSaleDS and turns each listener callback into calls on
 * the view. Both requests carry the tag given at construction. The goods query shows the loading
 * view when it starts, passes the list on success, and at the end shows either the success view or
 * the error view with a toast. The apply request wraps itself in a wait dialog and calls
 * applySuccess when it succeeds.
 */
package cn.com.jalmevan.star.order;

import cn.com.jalmevan.alybuy.breakfast.bean.aftersale.AftersaleApplyBean;
import cn.com.jalmevan.alybuy.breakfast.bean.aftersale.AftersaleGoodsInfoBean;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.widget.toast.AlyToast;

import java.util.List;

public class StarApplyAfterSalePresenter implements StarApplyAfterSaleContract.IPresenter {

    StarApplyAfterSaleContract.IView mView;
    String mTag;

    public StarApplyAfterSalePresenter(StarApplyAfterSaleContract.IView view, String tag) {
        this.mView = view;
        this.mTag = tag;
    }

    @Override
    public void getInfo(String id) {
        AfterSaleDS.getAfterSalesGoodsInfo(id, new RequestListner<AftersaleGoodsInfoBean>(mTag, AftersaleGoodsInfoBean.class) {
            @Override
            public void onStart() {
                super.onStart();
                mView.showLodingView();
            }

            @Override
            public boolean onSuccess(List<AftersaleGoodsInfoBean> orderGoodsBeanList) throws Exception {
                // The list is handed to the view before the base class's onSuccess result is
                // returned.
                mView.showOrderGoodsInfo(orderGoodsBeanList);
                return super.onSuccess(orderGoodsBeanList);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                // A failure shows the error page and also toasts the server message.
                if (resultMessage.isSuccess()) {
                    mView.showSuccessView();
                } else {
                    mView.showOtherErrorView(resultMessage);
                    AlyToast.show(resultMessage.getMessage());
                }
            }
        });
    }

    @Override
    public void applyAfterSale(AftersaleApplyBean aftersaleApplyBean) {
        AfterSaleDS.getStarAfterSaleApply(aftersaleApplyBean, new RequestListner<String>(mTag, String.class) {
            @Override
            public void onStart() {
                super.onStart();
                mView.showWaitDialog("申请中...");
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                // The dialog is dismissed before the branch, so it closes on both success and
                // failure.
                mView.dismissWaitDialog();
                if (resultMessage.isSuccess()) {
                    mView.applySuccess();
                } else {
                    AlyToast.show(resultMessage.getMessage());
                }
            }

            @Override
            public boolean onSuccess(String aSuccessResult) throws Exception {
                return super.onSuccess(aSuccessResult);
            }
        });
    }
}
