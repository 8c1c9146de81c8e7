/*
 * MVP contract for the shop screen. The presenter builds the goods list from a shop's tag tree and
 * handles coupon claims and marking the coupon dialog as read. The view receives the built list,
 * the goods, and a position-to-title key map, plus the coupon-claim results.
 */
package cn.com.jalmevan.takeout.shop;

import cn.com.jalmevan.mvp.IBaseView;
import cn.com.jalmevan.takeout.main.bean.TakeoutShopAndGoodsBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ITakeoutShopContract {
    interface IView extends IBaseView {

        void showShopGoods(List list, ArrayList goodsList, HashMap<Integer, String> mKeys);

        void updateCartData();

        void requestCouponReceived(String couponId);

        boolean isMeta();

        void requestCouponReceivedAll(String couponIds);
    }

    interface IPresenter {

        void factoryData(int shopId, String shopName, List<TakeoutShopAndGoodsBean.TagRootBean> tagRoot);

        void requestCouponReceive(int couponId, String shopId);

        void requestCouponReceiveAll(int couponId, String shopId);

        void requestCouponDialogHasRead(String shopId);
    }

}
