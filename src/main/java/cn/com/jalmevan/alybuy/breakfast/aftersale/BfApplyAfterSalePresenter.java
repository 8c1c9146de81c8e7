/*
 * Drives the after-sale apply screen by calling AfterSaleDS and turning each request's lifecycle
 * into view calls. getInfo shows a loading view, hands the returned goods to the view, and on
 * completion shows either the success view or the error view with a toast. applyAfterSale wraps
 * the submit in a wait dialog, then calls applySuccess on success or toasts the server message on
 * failure. Both requests carry the tag given at construction.
 */
package cn.com.jalmevan.alybuy.breakfast.aftersale;

import cn.com.jalmevan.alybuy.breakfast.bean.aftersale.AfterSaleDS;
import cn.com.jalmevan.alybuy.breakfast.bean.aftersale.AftersaleApplyBean;
import cn.com.jalmevan.alybuy.breakfast.bean.aftersale.OrderGoodsBean;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.widget.toast.AlyToast;

import java.util.List;

public class BfApplyAfterSalePresenter implements BfApplyAfterSaleContract.IPresenter {
    BfApplyAfterSaleContract.IView mView;
    String mTag;

    public BfApplyAfterSalePresenter(BfApplyAfterSaleContract.IView view, String requestTag) {
        mView = view;
        // The tag comes from the fragment's requestTag and is passed to every RequestListner built
        // here.
        mTag = requestTag;
    }

    @Override
    public void getInfo(String mOrderId) {
        AfterSaleDS.getAfterSalesGoodsInfo(mOrderId, new RequestListner<OrderGoodsBean>(mTag, OrderGoodsBean.class) {
            @Override
            public void onStart() {
                super.onStart();
                mView.showLodingView();
            }

            @Override
            public boolean onSuccess(List<OrderGoodsBean> orderGoodsBeanList) throws Exception {
                // The goods are handed over before the super call, so the list is in place when
                // onEnd switches to the success view.
                mView.showOrderGoodsInfo(orderGoodsBeanList);
                return super.onSuccess(orderGoodsBeanList);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                // On failure the error view and a toast both show the server message; no goods
                // reach the view.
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
        AfterSaleDS.getBfAfterSaleApply(aftersaleApplyBean, new RequestListner<String>(mTag, String.class) {
            @Override
            public void onStart() {
                super.onStart();
                mView.showWaitDialog("申请中...");
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                // The wait dialog is closed before either branch, so it never stays open after a
                // failed apply.
                mView.dismissWaitDialog();
                if (resultMessage.isSuccess()) {
                    mView.applySuccess();
                } else {
                    AlyToast.show(resultMessage.getMessage());
                }
            }

            @Override
            public boolean onSuccess(String data) throws Exception {
                return super.onSuccess(data);
            }
        });
    }
}
