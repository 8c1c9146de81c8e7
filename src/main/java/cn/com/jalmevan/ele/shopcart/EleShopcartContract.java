/*
 * Defines the two interfaces that link the shopping cart screen to its logic. The view asks the
 * presenter to load, check, delete and price cart goods. The presenter answers with the goods list
 * or with a signal that the cart is empty.
 */
package cn.com.jalmevan.ele.shopcart;

import cn.com.jalmevan.newdb.ele.GoodsBriefInfoBeanListEntity;
import cn.com.jalmevan.rx.IBaseRxView;

import java.util.List;

public class EleShopcartContract {

    /**
     * Check state works at three levels: supplier, offer type within a supplier, and single goods.
     * Each level has its own update and query.
     */
    public interface IPresenter{
        //展示Shopcart
        void loadShopcart();
        //更新商家的选中状态
        void updateSupplierChecked(int supplierId, boolean checked);
        //更新商家下的某一主题的状态
        void updateOfferTypeChecked(int supplierId,int offerType, boolean checked);
        //更新某商品的状态
        void updateGoodsChecked(String goodsId, boolean checked);
        //删除此商家指定主题的商品
        void delSupplierAndOfferType(int supplierId, int offerType);
        //删除此商家的所有食物
        void delSupplier(int supplierId);
        //删除指定Id的 商品
        void delGoods(String goodsId);

        //查询  商家是否被选中
        boolean queryCheckedSupplier(int supplierId);
        //查询 商家下的主题 是否被选中
        boolean queryCheckedOfferType(int supplierId, int offerType);
        //查询 商品是否被选中
        boolean queryCheckedGoods(String goodsId);
        //获取  商家下的 主题的价格
        double querySupplierAndOfferTypePrice(int supplierId, int offerType);


    }

    /**
     * Gets either the loaded goods list or a signal that there is nothing to show.
     */
    public interface IView extends IBaseRxView{
        //显示Shopcart商品
        void showShopcartGoods(List<GoodsBriefInfoBeanListEntity> list);
        //显示没有数据
        void showEmpty();


    }
}
