/*
 * Models the reply for one order's detail. data holds delivery fields; amount, goods_amount and
 * settle_amount as text; a ready-made status_text; an int pay_way; and a list of goods rows.
 * Jackson builds data and then one TmOrderDetailGoodsBean per array entry through setters named
 * after the JSON keys, skipping keys none match. Compared with TBoxOrderDetailResponseBean it has
 * no cost list or remark, and it carries the status as display text rather than an int.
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
public class TmOrderDetailResponseBean implements Serializable {
    /**
     * Null when the reply omits data; every getter below sits behind it.
     */
    private TmOrderDetailResponseBean.TmOrderDetailBean data;

    public TmOrderDetailResponseBean.TmOrderDetailBean getData() {
        return data;
    }

    public void setData(TmOrderDetailResponseBean.TmOrderDetailBean data) {
        this.data = data;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class TmOrderDetailBean implements Serializable {
        private String address;
        private String addressee;
        /**
         * Three amounts are held as text, and none is derived from another here. Any sum or check
         * between amount, goods_amount and settle_amount must parse them first.
         */
        private String amount;
        private String build_name;
        private String create_time;
        /**
         * Null when the key is absent; an empty array gives an empty list.
         */
        private ArrayList<TmOrderDetailGoodsBean> goods;
        private String goods_amount;
        private String mp;
        private String order_id;
        /**
         * Primitive, so a missing key or a JSON null leaves 0. This class gives no meaning to its
         * values.
         */
        private int pay_way;
        private String school_name;
        private String settle_amount;
        /**
         * Kept exactly as sent. Nothing here maps it to or from a status code.
         */
        private String status_text;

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

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getBuild_name() {
            return build_name;
        }

        public void setBuild_name(String build_name) {
            this.build_name = build_name;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public ArrayList<TmOrderDetailGoodsBean> getGoods() {
            return goods;
        }

        public void setGoods(ArrayList<TmOrderDetailGoodsBean> goods) {
            this.goods = goods;
        }

        public String getGoods_amount() {
            return goods_amount;
        }

        public void setGoods_amount(String goods_amount) {
            this.goods_amount = goods_amount;
        }

        public String getMp() {
            return mp;
        }

        public void setMp(String mp) {
            this.mp = mp;
        }

        public String getOrder_id() {
            return order_id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public int getPay_way() {
            return pay_way;
        }

        public void setPay_way(int pay_way) {
            this.pay_way = pay_way;
        }

        public String getSchool_name() {
            return school_name;
        }

        public void setSchool_name(String school_name) {
            this.school_name = school_name;
        }

        public String getSettle_amount() {
            return settle_amount;
        }

        public void setSettle_amount(String settle_amount) {
            this.settle_amount = settle_amount;
        }

        public String getStatus_text() {
            return status_text;
        }

        public void setStatus_text(String status_text) {
            this.status_text = status_text;
        }

    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class TmOrderDetailGoodsBean implements Serializable {
        private String buy_num;
        private int flag;
        private int goods_id;
        private String goods_name;
        private String image_path;
        private String price;

        public String getBuy_num() {
            return buy_num;
        }

        public void setBuy_num(String buy_num) {
            this.buy_num = buy_num;
        }

        public int getFlag() {
            return flag;
        }

        public void setFlag(int flag) {
            this.flag = flag;
        }

        public int getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(int goods_id) {
            this.goods_id = goods_id;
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

}
