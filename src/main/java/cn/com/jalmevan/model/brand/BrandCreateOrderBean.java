/*
 * Holds the data for creating a brand order as a tree. At the top are buyer, school, receiver and
 * address fields and a list of shops; each shop holds its goods, and each goods holds its SKUs
 * with amounts. Every class in the tree is Serializable, and BrandCoupon, held per shop, must be
 * too for the whole tree to serialize. The class only stores what callers set and checks no
 * totals, counts or ids.
 */
package cn.com.jalmevan.model.brand;

import java.io.Serializable;
import java.util.List;

import cn.com.jalmevan.brand.model.BrandCoupon;

/**
 * isFreeDeliver is an int flag, not a boolean, and the values it takes are not defined in this
 * class.
 */
public class BrandCreateOrderBean implements Serializable {
    private int isFreeDeliver;
    private String username;
    private String schoolName;
    private List<ShopListBean> shopList;
    private String receiveUsername;
    private String receiveUserMobile;
    private String receiveAddress;
    /**
     * receiveInfoId and addressId are separate fields; nothing here derives one from the other, so
     * a caller that needs both must set both.
     */
    private String receiveInfoId;
    private String addressId;
    private String buildingNo;

    public int getIsFreeDeliver() {
        return isFreeDeliver;
    }

    public void setIsFreeDeliver(int isFreeDeliver) {
        this.isFreeDeliver = isFreeDeliver;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public List<ShopListBean> getShopList() {
        return shopList;
    }

    public void setShopList(List<ShopListBean> shopList) {
        this.shopList = shopList;
    }

    public String getReceiveUsername() {
        return receiveUsername;
    }

    public void setReceiveUsername(String receiveUsername) {
        this.receiveUsername = receiveUsername;
    }

    public String getReceiveUserMobile() {
        return receiveUserMobile;
    }

    public void setReceiveUserMobile(String receiveUserMobile) {
        this.receiveUserMobile = receiveUserMobile;
    }

    public String getReceiveAddress() {
        return receiveAddress;
    }

    public void setReceiveAddress(String receiveAddress) {
        this.receiveAddress = receiveAddress;
    }

    public String getReceiveInfoId() {
        return receiveInfoId;
    }

    public void setReceiveInfoId(String receiveInfoId) {
        this.receiveInfoId = receiveInfoId;
    }

    public String getAddressId() {
        return addressId;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public String getBuildingNo() {
        return buildingNo;
    }

    public void setBuildingNo(String buildingNo) {
        this.buildingNo = buildingNo;
    }

    /**
     * One shop's part of the order. totalPrice is a String, so it must be parsed before any
     * arithmetic, and it is not checked against the SKUs below.
     */
    public static class ShopListBean implements Serializable {
        private String shopId;
        private String totalPrice;
        /**
         * coupon may be null, and nothing here checks that a coupon belongs to this shop.
         */
        private BrandCoupon coupon;
        private List<GoodsListBean> goodsList;
        private String shippingRemark;
        /**
         * needBill is an Integer rather than an int, so it can stay null where no choice was set,
         * which an int could not tell apart from zero.
         */
        private Integer needBill;

        public String getShippingRemark() {
            return shippingRemark;
        }

        public void setShippingRemark(String shippingRemark) {
            this.shippingRemark = shippingRemark;
        }

        public Integer getNeedBill() {
            return needBill;
        }

        public void setNeedBill(Integer needBill) {
            this.needBill = needBill;
        }


        public String getShopId() {
            return shopId;
        }

        public void setShopId(String shopId) {
            this.shopId = shopId;
        }

        public String getTotalPrice() {
            return totalPrice;
        }

        public void setTotalPrice(String totalPrice) {
            this.totalPrice = totalPrice;
        }

        public BrandCoupon getCoupon() {
            return coupon;
        }

        public void setCoupon(BrandCoupon coupon) {
            this.coupon = coupon;
        }

        public List<GoodsListBean> getGoodsList() {
            return goodsList;
        }

        public void setGoodsList(List<GoodsListBean> goodsList) {
            this.goodsList = goodsList;
        }

        /**
         * Groups SKUs under one goodsId; nothing merges entries, so the same goodsId can appear
         * twice in a shop's list.
         */
        public static class GoodsListBean implements Serializable {
            private String goodsId;
            private List<SkuListBean> skuList;

            public String getGoodsId() {
                return goodsId;
            }

            public void setGoodsId(String goodsId) {
                this.goodsId = goodsId;
            }

            public List<SkuListBean> getSkuList() {
                return skuList;
            }

            public void setSkuList(List<SkuListBean> skuList) {
                this.skuList = skuList;
            }

            public static class SkuListBean implements Serializable {
                private String skuId;
                /**
                 * amount is an int with no range check, so zero or a negative count is stored as
                 * given.
                 */
                private int amount;

                public String getSkuId() {
                    return skuId;
                }

                public void setSkuId(String skuId) {
                    this.skuId = skuId;
                }

                public int getAmount() {
                    return amount;
                }

                public void setAmount(int amount) {
                    this.amount = amount;
                }
            }
        }
    }
}
