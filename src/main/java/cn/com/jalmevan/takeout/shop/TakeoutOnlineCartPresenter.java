/*
 * Sends a takeout shop's cart requests and passes the results back through the view contract. Each
 * public method first checks the global login flag, builds its parameters with
 * TakeoutRequestParamUtils and hands a RequestListner to the Ion request client. On success the
 * matching IView callback receives the parsed data, and onEnd shows the server message as a toast
 * when the result failed. The three change requests also wrap the call in the view's wait dialog,
 * shown in onStart and closed in onEnd whatever the outcome.
 */
package cn.com.jalmevan.takeout.shop;

import android.content.Context;

import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.ion.IonNetInterface;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.takeout.main.bean.TakeoutGroupParamBean;
import cn.com.jalmevan.takeout.main.bean.TakeoutOnlineCartDataBean;
import cn.com.jalmevan.takeout.main.bean.TakeoutPreviewOrderBean;
import cn.com.jalmevan.takeout.util.TakeoutRequestParamUtils;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.widget.toast.AlyToast;

import java.math.BigDecimal;

public class TakeoutOnlineCartPresenter implements IOnlineCartContract.IPresenter{

    /**
     * View to call back into. Both fields are held for the presenter's life, and the context is
     * used only to open the login screen.
     */
    private IOnlineCartContract.IView iView;
    private Context context;

    public TakeoutOnlineCartPresenter(IOnlineCartContract.IView iView, Context context) {
        this.iView = iView;
        this.context = context;
    }

    @Override
    public void getRequestCartInfo(int shopId, BigDecimal thresholdAmount, TakeoutGroupParamBean groupParam, boolean isFirstIn) {
        if (!Constant.isLogin) {
            return;
        }
        IonNetInterface.get().doRequest(TakeoutRequestParamUtils.getCartData(shopId, thresholdAmount, groupParam), new RequestListner<TakeoutOnlineCartDataBean>(TakeoutOnlineCartDataBean.class) {
            @Override
            public boolean onSuccess(TakeoutOnlineCartDataBean takeoutGroupdetailBean) throws Exception {
                iView.requestCartInfoSuccess(takeoutGroupdetailBean, isFirstIn);
                return super.onSuccess(takeoutGroupdetailBean);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                // A failure is reported through a toast before the base listener finishes the
                // request.
                if (!resultMessage.isSuccess()){
                    AlyToast.show(resultMessage.getMessage());
                }
                super.onEnd(resultMessage);
            }
        });

    }

    @Override
    public void requestAddOrDelGoods(int shopId, int option, TakeoutPreviewOrderBean.RightGoodsEntity goodsBean) {
        if (!Constant.isLogin) {
            JumpUtils.toLoginActivity(context);
            return;
        }
        IonNetInterface.get().doRequest(TakeoutRequestParamUtils.getCartAddOrDelGoods(shopId, option, goodsBean), new RequestListner<TakeoutOnlineCartDataBean>(TakeoutOnlineCartDataBean.class) {

            @Override
            public void onStart() {
                super.onStart();
                iView.showWaitDialog("");
            }
            @Override
            public boolean onSuccess(TakeoutOnlineCartDataBean groupdetailBean) throws Exception {
                iView.requestCartAddOrDelSuccess(groupdetailBean, option);
                return super.onSuccess(groupdetailBean);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                // Dismissed in onEnd rather than onSuccess so the dialog also closes when the
                // request fails.
                iView.dismissWaitDialog();
                if (!resultMessage.isSuccess()){
                    AlyToast.show(resultMessage.getMessage());
                }
            }
        });

    }

    @Override
    public void requestCartBuyOrderAgain(int shopId, String orderId) {
        if (!Constant.isLogin) {
            JumpUtils.toLoginActivity(context);
            return;
        }
        IonNetInterface.get().doRequest(TakeoutRequestParamUtils.getCartBuyOrderAgain(shopId, orderId), new RequestListner<TakeoutOnlineCartDataBean>(TakeoutOnlineCartDataBean.class) {

            @Override
            public void onStart() {
                super.onStart();
                iView.showWaitDialog("");
            }

            @Override
            public boolean onSuccess(TakeoutOnlineCartDataBean groupdetailBean) throws Exception {
                iView.requestCartBuyAgainSuccess(groupdetailBean);
                return super.onSuccess(groupdetailBean);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                iView.dismissWaitDialog();
                if (!resultMessage.isSuccess()){
                    AlyToast.show(resultMessage.getMessage());
                }
            }
        });

    }

    @Override
    public void requestClearGoods(int shopId) {
        if (!Constant.isLogin) {
            JumpUtils.toLoginActivity(context);
            return;
        }
        // Parsed as a plain String because only success matters here. The view is told to clear
        // the cart and receives no cart data.
        IonNetInterface.get().doRequest(TakeoutRequestParamUtils.getCartClear(shopId), new RequestListner<String>(String.class) {

            @Override
            public void onStart() {
                super.onStart();
                iView.showWaitDialog("");
            }
            @Override
            public boolean onSuccess(String s) throws Exception {
                iView.requestCartClearAllSuccess();
                return super.onSuccess(s);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                iView.dismissWaitDialog();
                if (!resultMessage.isSuccess()){
                    AlyToast.show(resultMessage.getMessage());
                }
            }
        });
    }
}
