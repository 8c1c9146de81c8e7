/*
 * Connects a shop-cart view with its presenter. The presenter loads and edits cart goods, then
 * reports back through showShopCartGoods with grouped rows, through showNoGoodsView when nothing
 * is left, and through showIsAllGoodsChecked for the select-all state.
 */
package cn.com.jalmevan.star.shopcart;

import cn.com.jalmevan.dao.GoodsBriefInfoBean;
import cn.com.jalmevan.mvp.IBaseView;
import cn.com.jalmevan.star.shopcart.model.ShopcartBigCategoryBean;

import java.util.List;

public class StarShopCartContract {
    public interface IView extends IBaseView {
        void showShopCartGoods(List<ShopcartBigCategoryBean> res);

        void showNoGoodsView();

        void showIsAllGoodsChecked(boolean isAllChecked);
    }

    public interface IPresenter {
        void getShopCartGoods();

        void changeAllGoodsChecked(boolean isAllChecked);

        /**
         * The presenter matches this string against each bean's small-category name, not against
         * an id field.
         */
        void changeCategoryGoodsChecked(String smallCategoryName, boolean checked);

        void changeGoodsCHecked(GoodsBriefInfoBean goodsBriefInfoBean);

        void delete(GoodsBriefInfoBean bean);

        /**
         * Takes a category id as an int; it is compared with each item's food category.
         */
        void deleteCategory(int bigCategoryId);

        void clearShopCart();

        void update(GoodsBriefInfoBean bean);
    }
}
