/*
 * Holds the goods of one flash-sale slot one level deep: the list sits inside the nested Limit
 * object, so readers go through getLimit().getGoods() and check both steps for null.
 */
package cn.com.jalmevan.myshop.promotion.mode;

import cn.com.jalmevan.myshop.tab.mode.GoodsBean;
import java.io.Serializable;
import java.util.List;

/**
 * A flash-sale slot's goods.
 */
public class SeckillListBean implements Serializable {

    private Limit limit;

    public Limit getLimit() {
        return limit;
    }

    public static class Limit implements Serializable {

        private List<GoodsBean> goods;

        public List<GoodsBean> getGoods() {
            return goods;
        }
    }
}
