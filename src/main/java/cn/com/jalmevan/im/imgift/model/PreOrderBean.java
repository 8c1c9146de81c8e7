/*
 * Read-only holder filled by deserialization: there are getters but no setters, and the nested
 * classes are Serializable so the whole graph can be serialized.
 */
package cn.com.jalmevan.im.imgift.model;

import java.io.Serializable;
import java.util.List;

/**
 * The check before exchanging gifts: the gift (giftDetail) or goods (goodsDetail) it exchanges
 * for, prices in cents, and the user's gifts that the exchange uses up (userGiftList).
 */
public class PreOrderBean implements Serializable {
    /**
     * Either this or goodsDetail may be null; the code here does not require one of them.
     */
    private GiftDetailEntity giftDetail;
    private GoodDetailEntity goodsDetail;
    /**
     * May be null as well as empty; callers must check before iterating.
     */
    private List<UserGiftListEntity> userGiftList;

    public GiftDetailEntity getGiftDetail() {
        return giftDetail;
    }

    public GoodDetailEntity getGoodsDetail() {
        return goodsDetail;
    }

    public List<UserGiftListEntity> getUserGiftList() {
        return userGiftList;
    }

    public static class GiftDetailEntity implements Serializable {
        private String code;
        private String name;
        private String description;
        /**
         * The price is text, so it must be parsed before any arithmetic.
         */
        private String price;
        private String createdAt;

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }

        public String getDescription() {
            return description;
        }

        public String getPrice() {
            return price;
        }

        public String getCreatedAt() {
            return createdAt;
        }
    }

    public static class GoodDetailEntity implements Serializable {
        private String code;
        private String name;
        private String description;
        private String cover;
        /**
         * Also text; parse before computing totals.
         */
        private String price;

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }

        public String getDescription() {
            return description;
        }

        public String getCover() {
            return cover;
        }

        public String getPrice() {
            return price;
        }
    }

    /**
     * Only the gift id is kept for each used gift.
     */
    public static class UserGiftListEntity implements Serializable {
        private String id;

        public String getId() {
            return id;
        }
    }
}
