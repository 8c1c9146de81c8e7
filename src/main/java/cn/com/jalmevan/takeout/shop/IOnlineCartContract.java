/*
 * MVP contract for the online shopping cart. The presenter side requests cart contents, reorders a
 * past order, adds or removes a single product, and clears the cart, each keyed by the shop's
 * showId. The view side receives the matching success callbacks and a request to refresh its cart
 * data.
 */
package cn.com.jalmevan.takeout.shop;

import cn.com.jalmevan.mvp.IBaseView;
import cn.com.jalmevan.takeout.main.bean.TakeoutGroupParamBean;
import cn.com.jalmevan.takeout.main.bean.TakeoutOnlineCartDataBean;
import cn.com.jalmevan.takeout.main.bean.TakeoutPreviewOrderBean;

import java.math.BigDecimal;

class IOnlineCartContract {
    interface IView extends IBaseView {
        void requestCartInfoSuccess(TakeoutOnlineCartDataBean onlineCartDataBean, boolean isRefreshUI);

        void requestCartBuyAgainSuccess(TakeoutOnlineCartDataBean onlineCartDataBean);

        void requestCartAddOrDelSuccess(TakeoutOnlineCartDataBean onlineCartDataBean, int goodId);

        void requestCartClearAllSuccess();

        void updateCartData();

    }

    interface IPresenter {
        void getRequestCartInfo(int showId, BigDecimal BigDecimal_minimumCharge, TakeoutGroupParamBean groupBean, boolean isRefreshUI);

        void requestCartBuyOrderAgain(int showId, String orderId);

        void requestAddOrDelGoods(int showId, int isLeft, TakeoutPreviewOrderBean.RightGoodsEntity beanEntity);

        void requestClearGoods(int showId);
    }
}
