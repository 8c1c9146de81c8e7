/*
 * Models the reply for one order's detail. The outer object wraps a single data member holding
 * delivery fields, the creation time and amounts as text, an int order status, a list of cost
 * entries and a list of goods rows. Jackson builds it top down: first data, then each list
 * element, through setters whose names match the JSON keys, ignoring keys no setter matches.
 * Amounts stay strings, so anything that adds or compares them must parse them first. Java
 * serialization of a filled object also needs every CostBean in cost_list to be serializable.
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
public class TBoxOrderDetailResponseBean implements Serializable {
    /**
     * Null until set or when the reply omits data; every other getter in this file sits behind it.
     */
    private TBoxOrderDetailResponseBean.TBoxOrderDetailBean data;

    public TBoxOrderDetailResponseBean.TBoxOrderDetailBean getData() {
        return data;
    }

    public void setData(TBoxOrderDetailResponseBean.TBoxOrderDetailBean data) {
        this.data = data;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class TBoxOrderDetailBean implements Serializable {
        private String address;
        private String addressee;
        private String build_name;
        /**
         * Jackson builds one CostBean per array entry. An empty array gives an empty list, while
         * an absent key leaves the field null.
         */
        private ArrayList<CostBean> cost_list;
        private String create_time;
        private ArrayList<TBoxOrderDetailGoodsBean> goods;
        /**
         * goods_amount and settle_amount are kept as the text the reply sends, for example
         * "18.50", so formatting such as trailing zeros survives for display.
         */
        private String goods_amount;
        private String mp;
        private String order_id;
        /**
         * Primitive, so a missing key or a JSON null leaves 0, which cannot be told apart from a
         * real status of 0.
         */
        private int order_status;
        private String remark;
        private String school_name;
        private String settle_amount;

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

        public ArrayList<CostBean> getCost_list() {
            return cost_list;
        }

        public void setCost_list(ArrayList<CostBean> cost_list) {
            this.cost_list = cost_list;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        /**
         * Returns the stored list itself; changes a caller makes to it are seen by this bean.
         */
        public ArrayList<TBoxOrderDetailGoodsBean> getGoods() {
            return goods;
        }

        public void setGoods(ArrayList<TBoxOrderDetailGoodsBean> goods) {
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

        public int getOrder_status() {
            return order_status;
        }

        public void setOrder_status(int order_status) {
            this.order_status = order_status;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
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

    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class TBoxOrderDetailGoodsBean implements Serializable {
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

}
