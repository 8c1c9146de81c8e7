package cn.com.telsalia.transaction.shoppingcart.contract;

import cn.com.telsalia.rx.IBaseRxView;
import cn.com.telsalia.transaction.mine.GoodsCheckSimpleBean;
import cn.com.telsalia.transaction.model.DBGoodsCheckBean;
import cn.com.telsalia.transaction.shoppingcart.db.dao.GoodsDetailBeanEntity;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Contract between the shopping cart screen and its presenter; the presenter edits the local cart
 * and pushes results back through IView.
 */
public interface ShoppingCartContract {
    interface IPresenter {

        /**
         * 全选或全不选
         *
         * @param checked
         */
        void checkAll(boolean checked);

        /**
         * 父商品点击List
         *
         * @param companyId
         * @param checked
         */
        void checkCompany(int companyId, boolean checked);

        /**
         * 子商品点击 List
         *
         * @param companyId
         * @param shopId
         * @param goodsId
         * @param checked
         */
        void checkGoods(int companyId, int shopId, String goodsId,
                        boolean checked);

        /**
         * 子商品 + 加号
         *
         * @param companyId
         * @param shopId
         * @param goodsId
         */
        void plusGoods(int companyId, int shopId, String goodsId);

        /**
         * 子商品 - 减号
         *
         * @param companyId
         * @param shopId
         * @param goodsId
         */
        void minusGoods(int companyId, int shopId, String goodsId);

        /**
         * 子商品输入 buyNum
         *
         * @param companyId
         * @param shopId
         * @param goodsId
         * @param buyNum
         */
        void setBuyNum(int companyId, int shopId, String goodsId, int buyNum);

        /**
         * 子商品删除
         *
         * @param companyId
         * @param shopId
         * @param goodsId
         */
        void removeGoods(int companyId, int shopId, String goodsId);

        /**
         * 删除失效商品
         *
         * @param companyId
         */
        void removeInvalid(int companyId);

        /**
         * 删除选中的商品
         */
        void removeChecked();

        /**
         * 计算总价等
         */
        void calculatePrice();

        /**
         * 查询本地选中商品 和 全量商品
         */
        void queryAndReplaceAllGoods();

        /**
         * Sends the chosen goods for checking; startTime is passed through as given.
         */
        void requestCheckGoods(String startTime, ArrayList<GoodsCheckSimpleBean> simpleBeans);
    }

    /**
     * Screen side of the cart; every method here is driven by the presenter.
     */
    interface IView extends IBaseRxView {
        void showDeleteStatus(boolean isDeleteSatus);

        void notifyData(List<DBGoodsCheckBean> data);

        /**
         * Gives the view both the checked goods and the full local cart list in one call, so they
         * can be shown together.
         */
        void queryAndReplaceAllGoods(List<DBGoodsCheckBean> checkGoodsList, List<GoodsDetailBeanEntity> allGoodsList);

        /**
         * 显示全选的选中状态
         *
         * @param isChecked
         */
        void showCheckAll(boolean isChecked);

        /**
         * 显示合计金额 和 结算数量等
         *
         * @param count
         * @param price
         */
        void showCountPrice(String count, BigDecimal price);

        /**
         * Called when there is nothing to list in the cart.
         */
        void showNoData();

    }
}
