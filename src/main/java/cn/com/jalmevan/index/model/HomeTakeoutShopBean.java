package cn.com.jalmevan.index.model;

import cn.com.jalmevan.takeout.main.bean.TakeoutShopBean;

import java.io.Serializable;
import java.util.List;

/**
 * A shop of the home page's shop lists, with its monthly sales and the goods on its card.
 */
public class HomeTakeoutShopBean extends TakeoutShopBean {
    /**
     * sales is an int and reads 0 when never set.
     */
    private int sales;
    private List<GoodsBean> saleGoods;

    public int getSales() {
        return sales;
    }

    public void setSales(int sales) {
        this.sales = sales;
    }

    public List<GoodsBean> getSaleGoods() {
        return saleGoods;
    }

    public void setSaleGoods(List<GoodsBean> saleGoods) {
        this.saleGoods = saleGoods;
    }

    /** A goods on the shop's card. */
    public static class GoodsBean implements Serializable {
        /**
         * GoodsBean has getters only, so its fields are filled only by direct field access. A name
         * or price left unfilled stays null.
         */
        private String gdName;
        private String thumbnail;
        private String salePrice;

        public String getGdName() {
            return gdName;
        }

        public String getThumbnail() {
            return thumbnail;
        }

        public String getSalePrice() {
            return salePrice;
        }
    }
}
