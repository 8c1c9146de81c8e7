/*
 * Models the reply for one return request's detail. The data member groups the goods line, the
 * order's delivery fields, the return request itself, a list of picture entries and an imgHost
 * text. Jackson fills it top down through setters named after the JSON keys and skips keys no
 * setter matches; any part the reply omits stays null. GoodsInfo and OrderInfo here are separate
 * types from the like-named ones in TmGoodsReturnResponseBean, with different fields and a
 * different buy_num type, so a value of one cannot be passed as the other.
 */
package cn.com.jalmevan.activity.beans;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Server data as the older screens read it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TmGoodsReturnDetailResponseBean implements Serializable {
    /**
     * Null when the reply omits data; a reader must check it before reaching goodsInfo, orderInfo
     * or returnInfo.
     */
    private TmGoodsReturnDetailResponseBean.TmGoodsReturnDetailBean data;

    public TmGoodsReturnDetailResponseBean.TmGoodsReturnDetailBean getData() {
        return data;
    }

    public void setData(TmGoodsReturnDetailResponseBean.TmGoodsReturnDetailBean data) {
        this.data = data;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class ImagesInfo implements Serializable {
        private String path;

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }

    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class TmGoodsReturnDetailBean implements Serializable {
        private GoodsInfo goodsInfo;
        /**
         * Null when the key is absent and an empty list for an empty array, so a loop over it
         * needs a null check first.
         */
        private ArrayList<ImagesInfo> imagesInfo;
        /**
         * Kept apart from each ImagesInfo path. Nothing in this class joins the two, so a caller
         * building a full picture address must combine imgHost with the path itself.
         */
        private String imgHost;
        private OrderInfo orderInfo;
        private ReturnInfo returnInfo;

        public GoodsInfo getGoodsInfo() {
            return goodsInfo;
        }

        public void setGoodsInfo(GoodsInfo goodsInfo) {
            this.goodsInfo = goodsInfo;
        }

        public ArrayList<ImagesInfo> getImagesInfo() {
            return imagesInfo;
        }

        public void setImagesInfo(ArrayList<ImagesInfo> imagesInfo) {
            this.imagesInfo = imagesInfo;
        }

        public String getImgHost() {
            return imgHost;
        }

        public void setImgHost(String imgHost) {
            this.imgHost = imgHost;
        }

        public OrderInfo getOrderInfo() {
            return orderInfo;
        }

        public void setOrderInfo(OrderInfo orderInfo) {
            this.orderInfo = orderInfo;
        }

        public ReturnInfo getReturnInfo() {
            return returnInfo;
        }

        public void setReturnInfo(ReturnInfo returnInfo) {
            this.returnInfo = returnInfo;
        }

        @JsonIgnoreProperties(ignoreUnknown = true)
        public static class GoodsInfo implements Serializable {
            private String buy_num;
            private String goods_name;
            private String image_path;
            private String price;

            public String getBuy_num() {
                return buy_num;
            }

            public void setBuy_num(String buy_num) {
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

        }

        @JsonIgnoreProperties(ignoreUnknown = true)
        public static class ReturnInfo implements Serializable {
            private String apply_num;
            private String create_time;
            private String description;
            private String refuse_reason;

            public String getApply_num() {
                return apply_num;
            }

            public void setApply_num(String apply_num) {
                this.apply_num = apply_num;
            }

            public String getCreate_time() {
                return create_time;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public String getRefuse_reason() {
                return refuse_reason;
            }

            public void setRefuse_reason(String refuse_reason) {
                this.refuse_reason = refuse_reason;
            }

        }

    }

}
