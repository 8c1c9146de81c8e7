/*
 * Asks the server to preview an order for the chosen cart goods, then turns the outcome into one
 * view action. onStart shows the loading view. onSuccess only stores the preview in a field, and
 * onEnd reads that field to pick the action. So onEnd depends on running after onSuccess.
 */
package cn.com.jalmevan.alybuy.marketorder;

import cn.com.jalmevan.dao.GoodsBean;
import cn.com.jalmevan.dao.ShopCartCache;
import cn.com.jalmevan.model.PreviewBuyOrder;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.ion.IonNetInterface;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.utils.ReqParamUtils;

import java.util.List;

public class CreateOrderCheckPresenter implements CreateOrderCheckContract.IPresenter {
    /**
     * Set by onSuccess and kept across calls of processPreCheck; onEnd makes its decisions from
     * it.
     */
    private PreviewBuyOrder previewBuyOrder;
    private CreateOrderCheckContract.IView iView;

    public CreateOrderCheckPresenter(CreateOrderCheckContract.IView iView) {
        this.iView = iView;
    }

    @Override
    public void processPreCheck(final List<GoodsBean> orderList) {
        IonNetInterface ionNetInterface = IonNetInterface.get();
        RequestParem param = ReqParamUtils.getAlyOrderPreview(orderList);
        param.setIntercept(true);
        ionNetInterface.doRequest(param, new RequestListner<PreviewBuyOrder>(iView.getRequestTag(), PreviewBuyOrder.class) {
            @Override
            public void onStart() {
                iView.showLodingView();
            }

            @Override
            public boolean onSuccess(PreviewBuyOrder previewOrder) throws Exception {
                previewBuyOrder = previewOrder;
                return true;
            }

            @Override
            public void onEnd(ResultMessage e) {
                // A non-null failed result stops here, so a failure never clears the cart cache
                // and never jumps.
                if (e != null && !e.isSuccess()) {
                    // error code -10004 is not shown to the user
                    if (e.getErrorCode() != -10004) {
                        iView.showErrorMessage(e.getMessage());
                    }
                    return;
                }
                // With no failure reported, a missing preview shows the no-network view. A preview
                // with null cart goods means the goods could not be selected, so the message is
                // shown and these goods are deleted from the cart cache.
                if (previewBuyOrder == null) {
                    iView.showNoNetView();
                } else if (previewBuyOrder.getCartGoods() == null) {
                    iView.showErrorMessage("库存不足，选择商品失败，已帮您清空库存!");
                    ShopCartCache.getInstance().deleteOrderList(orderList);
                }
                // The jump also needs a non-null successful result, so a null result never jumps,
                // even when a preview with cart goods was stored.
                if (e != null && e.isSuccess() && previewBuyOrder != null && previewBuyOrder.getCartGoods() != null)
                    iView.JumpToMarketOrder();
            }

        });
    }

}
