/*
 * Request model of the order preview, nested as shop, goods and SKU with the amount to buy. It is
 * filled only through setters, and apart from the outer getShopList the nested classes have no
 * getters, so code here never reads their values back.
 */
package cn.com.jalmevan.brand.model;

import java.util.List;

/**
 * The cart's goods as the order preview asks for them: per shop, per goods, the SKUs and amounts.
 */
public class BrandOrderPreCheckBean {
    private List<ShopListBean> shopList;

    public void setShopList(List<ShopListBean> shopList) {
        this.shopList = shopList;
    }

    public List<ShopListBean> getShopList() {
        return shopList;
    }

    public static class ShopListBean {
        private String shopId;
        /**
         * A shop whose goodsList is never set keeps it null, not empty.
         */
        private List<GoodsListBean> goodsList;

        public void setShopId(String shopId) {
            this.shopId = shopId;
        }

        public void setGoodsList(List<GoodsListBean> goodsList) {
            this.goodsList = goodsList;
        }

        public static class GoodsListBean {
            private String goodsId;
            private List<SkuListBean> skuList;

            public void setGoodsId(String goodsId) {
                this.goodsId = goodsId;
            }

            public void setSkuList(List<SkuListBean> skuList) {
                this.skuList = skuList;
            }

            public static class SkuListBean {
                private String skuId;
                /**
                 * A boxed Integer, so an amount that is never set stays null instead of becoming
                 * 0.
                 */
                private Integer amount;

                public void setSkuId(String skuId) {
                    this.skuId = skuId;
                }

                public void setAmount(Integer amount) {
                    this.amount = amount;
                }
            }
        }
    }
}
