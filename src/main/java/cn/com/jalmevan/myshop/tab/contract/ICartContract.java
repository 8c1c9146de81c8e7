/*
 * Sets the cart MVP contract: the presenter issues edit, load and count requests, and the view
 * receives each result through its own callback.
 */
package cn.com.jalmevan.myshop.tab.contract;

import cn.com.jalmevan.myshop.order.bean.PreviewBean;
import cn.com.jalmevan.myshop.tab.mode.PostCartGoodsBean;
import cn.zalbetix.base.middle.mvp.IBaseView;

import java.util.List;

public interface ICartContract {
    interface IView extends IBaseView {
        void editCartSuccess(Object object);
        void myCartSuccess(PreviewBean previewBean);
        /**
         * Called when loading the cart reports the no-data error code, so the view can show an
         * empty cart.
         */
        void myCartEnd(PreviewBean previewBean);
        void getCartNum(int num);
    }

    interface IPresenter {
        void editCart(String loginToken, List<PostCartGoodsBean> goodsOperationList);
        void myCart(String loginToken);
        void myCartCount(String loginToken);
    }
}
