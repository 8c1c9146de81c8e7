package cn.com.jalmevan.index.model;

import cn.com.jalmevan.takeout.main.bean.TakeoutShopBean;

import java.io.Serializable;
import java.util.List;

/**
 * A shop of the sliding shop block of the home page, with the goods shown on its card.
 */
public class HomeSlideMerchantBean extends TakeoutShopBean {
    private List<GoodsBean> goods;

    public List<GoodsBean> getGoods() {
        return goods;
    }

    public void setGoods(List<GoodsBean> goods) {
        this.goods = goods;
    }

    /** A goods on the shop's card; a tap opens the shop at it. */
    public static class GoodsBean implements Serializable {
        /**
         * GoodsBean has no setters or constructor, so its fields are filled only by direct field
         * access, as in field-based deserialization. Unfilled, they stay null and shopCode stays
         * 0. shopCode is an int while gdCode is a string.
         */
        private int shopCode;
        private String gdCode;
        private String gdName;
        private String thumbnail;
        private String salePrice;

        public int getShopCode() {
            return shopCode;
        }

        public String getGdCode() {
            return gdCode;
        }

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
