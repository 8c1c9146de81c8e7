/*
 * Models the reply that opens a return request for one ordered item. data carries the goods line
 * and the order's delivery fields. Jackson fills data, then goodsInfo and orderInfo, through
 * setters whose names match the JSON keys, skipping keys none match. Absent parts stay null.
 * Unlike the detail reply, there is no picture list, image host or return record here.
 */
package cn.com.jalmevan.activity.beans;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import java.io.Serializable;

/**
 * Server data as the older screens read it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TmGoodsReturnResponseBean implements Serializable {
    /**
     * Null when the reply omits data; check it before reading goodsInfo or orderInfo.
     */
    private TmGoodsReturnResponseBean.TmGoodsReturnBean data;

    public TmGoodsReturnResponseBean.TmGoodsReturnBean getData() {
        return data;
    }

    public void setData(TmGoodsReturnResponseBean.TmGoodsReturnBean data) {
        this.data = data;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class TmGoodsReturnBean implements Serializable {
        private GoodsInfo goodsInfo;
        private OrderInfo orderInfo;

        public GoodsInfo getGoodsInfo() {
            return goodsInfo;
        }

        public void setGoodsInfo(GoodsInfo goodsInfo) {
            this.goodsInfo = goodsInfo;
        }

        public OrderInfo getOrderInfo() {
            return orderInfo;
        }

        public void setOrderInfo(OrderInfo orderInfo) {
            this.orderInfo = orderInfo;
        }

        @JsonIgnoreProperties(ignoreUnknown = true)
        public static class GoodsInfo implements Serializable {
            /**
             * An int here, so a JSON number such as 2 maps directly and a missing key leaves 0.
             * The like-named field in TmGoodsReturnDetailResponseBean holds text.
             */
            private int buy_num;
            private String goods_name;
            private String image_path;
            /**
             * Stays text beside the int buy_num, so a line total needs the price parsed first.
             * With BigDecimal, 2 times "9.90" gives 19.80.
             */
            private String price;

            public int getBuy_num() {
                return buy_num;
            }

            public void setBuy_num(int buy_num) {
                this.buy_num = buy_num;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public void setGoods_name(String goods_name) {
                this.goods_name = goods_name;
            }

            public String getImage_path() {
                return image_path;
            }

            public void setImage_path(String image_path) {
                this.image_path = image_path;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

        }

        @JsonIgnoreProperties(ignoreUnknown = true)
        public static class OrderInfo implements Serializable {
            private String address;
            private String addressee;
            private String build_name;
            private String mp;
            private String school_name;

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getAddressee() {
                return addressee;
            }

            public void setAddressee(String addressee) {
                this.addressee = addressee;
            }

            public String getBuild_name() {
                return build_name;
            }

            public void setBuild_name(String build_name) {
                this.build_name = build_name;
            }

            public String getMp() {
                return mp;
            }

            public void setMp(String mp) {
                this.mp = mp;
            }

            public String getSchool_name() {
                return school_name;
            }

            public void setSchool_name(String school_name) {
                this.school_name = school_name;
            }

        }

    }

}
