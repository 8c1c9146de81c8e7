/*
 * Read-only model of the order preview answer, nested as total, shops, goods and SKUs. No class in
 * it has a setter or constructor logic, so its values are set only when the object is built from
 * the answer and are just read afterwards. Prices and reductions stay the strings received, with
 * no parsing here. Each shop carries its own list of BrandCoupon, the Parcelable coupon type.
 */
package cn.com.jalmevan.brand.model;

import java.util.ArrayList;
import java.util.List;

import cn.com.jalmevan.model.brand.BrandDiscountMan;
import cn.com.jalmevan.model.brand.BrandDiscountZheKou;
import cn.com.jalmevan.model.brand.BrandPayWayBean;

/**
 * The server's order preview: the total, the pay ways, and per shop its goods with their SKUs,
 * discounts and the coupons the user may use there.
 */
public class BrandPreCheckResultBean {
    /**
     * The total of the whole preview; each shop also has its own totalPrice.
     */
    private String totalPrice;
    private List<BrandPayWayBean> payTypeList;
    private List<ShopListBean> shopList;

    public String getTotalPrice() {
        return totalPrice;
    }

    public List<BrandPayWayBean> getPayTypeList() {
        return payTypeList;
    }

    public List<ShopListBean> getShopList() {
        return shopList;
    }

    public static class ShopListBean {
        private String shopId;
        private String shopName;
        private String totalPrice;
        private String mjReduce;
        /**
         * Declared as ArrayList rather than List because that concrete type is what
         * Bundle.putParcelableArrayList and Intent.putParcelableArrayListExtra take, so a shop's
         * coupons can be handed to those calls directly.
         */
        private ArrayList<BrandCoupon> couponList;
        private List<GoodsListBean> goodsList;

        public String getShopId() {
            return shopId;
        }

        public String getShopName() {
            return shopName;
        }

        public String getTotalPrice() {
            return totalPrice;
        }

        public String getMjReduce() {
            return mjReduce;
        }

        public ArrayList<BrandCoupon> getCouponList() {
            return couponList;
        }

        public List<GoodsListBean> getGoodsList() {
            return goodsList;
        }

        public static class GoodsListBean {
            private String goodsId;
            /**
             * A primitive int, so a goods whose answer lacks the type reads 0, while the manjian
             * and zhekou objects beside it stay null when absent.
             */
            private int discountType;
            private BrandDiscountMan manjian;
            private BrandDiscountZheKou zhekou;
            private List<SkuListBean> skuList;

            public String getGoodsId() {
                return goodsId;
            }

            public int getDiscountType() {
                return discountType;
            }

            public BrandDiscountMan getManjian() {
                return manjian;
            }

            public BrandDiscountZheKou getZhekou() {
                return zhekou;
            }

            public List<SkuListBean> getSkuList() {
                return skuList;
            }

            /**
             * One SKU of a goods: its name, picture, three prices as strings, two attribute name
             * and value pairs, and the amount.
             */
            public static class SkuListBean {
                private String skuId;
                private String name;
                private String imageUrl;
                private String marketPrice;
                private String realPrice;
                private String afterPrice;
                private String attr1Name;
                private String attr1Value;
                /**
                 * attr2name has a lowercase n, unlike attr1Name and attr2Value; renaming the field
                 * changes the name that name-based mapping of the answer looks for.
                 */
                private String attr2name;
                private String attr2Value;
                /**
                 * Primitive, so an absent amount reads as 0.
                 */
                private int amount;

                public String getSkuId() {
                    return skuId;
                }

                public String getName() {
                    return name;
                }

                public String getImageUrl() {
                    return imageUrl;
                }

                public String getMarketPrice() {
                    return marketPrice;
                }

                public String getRealPrice() {
                    return realPrice;
                }

                public String getAfterPrice() {
                    return afterPrice;
                }

                public String getAttr1Name() {
                    return attr1Name;
                }

                public String getAttr1Value() {
                    return attr1Value;
                }

                public String getAttr2name() {
                    return attr2name;
                }

                public String getAttr2Value() {
                    return attr2Value;
                }

                public int getAmount() {
                    return amount;
                }
            }
        }
    }
}
