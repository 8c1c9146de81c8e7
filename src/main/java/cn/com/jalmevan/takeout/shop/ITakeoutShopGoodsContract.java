/*
 * Smaller MVP contract for loading a shop's goods, which reach the view as a list, goods, and a
 * position-to-title key map.
 */
package cn.com.jalmevan.takeout.shop;

import cn.com.jalmevan.mvp.IBaseView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ITakeoutShopGoodsContract {

    interface IPresenter {
        void getShopGoods(int showIdid, String shopName);


    }

    interface IView extends IBaseView {


        void showShopGoods(List list, ArrayList goodsList, HashMap<Integer, String> mKeys);

        void updateCartData();
    }
}
