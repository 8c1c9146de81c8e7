/*
 * Maps a settlement answer in which "data" holds one PoolSettleOrderBean: a delivery address, two
 * limit values, the goods lines and a total. Each goods line reuses TBoxGoodsBean, so its price,
 * count and xUtils key rules apply here too. Address keys are snake_case while the limit and total
 * keys are camelCase, and Jackson needs each key spelled exactly as its property. All three
 * classes skip unknown keys.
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
public class PoolSettleOrderResponseBean implements Serializable {
    /**
     * Null when the answer has no "data"; the address and list inside it can be null as well.
     */
    private PoolSettleOrderResponseBean.PoolSettleOrderBean data;

    public PoolSettleOrderResponseBean.PoolSettleOrderBean getData() {
        return data;
    }

    public void setData(PoolSettleOrderResponseBean.PoolSettleOrderBean data) {
        this.data = data;
    }

    /**
     * Every field is a String, including address_id, so identifiers are compared as text.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class OrderAddressBean implements Serializable {
        private String address;
        private String address_id;
        private String addressee;
        private String build_name;
        private String gender;
        private String mp;
        private String school_name;

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getAddress_id() {
            return address_id;
        }

        public void setAddress_id(String address_id) {
            this.address_id = address_id;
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

        public String getGender() {
            return gender;
        }

        public void setGender(String gender) {
            this.gender = gender;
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

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class PoolSettleOrderBean implements Serializable {
        /**
         * Nested object; null when the JSON sends no address or sends null.
         */
        private PoolSettleOrderResponseBean.OrderAddressBean address;
        /**
         * limitAmount and limitTotal arrive as text, so checking either against totalAmount first
         * needs parsing to a number.
         */
        private String limitAmount;
        private String limitTotal;
        /**
         * Each element is parsed with TBoxGoodsBean's rules; an empty JSON array gives an empty
         * list and a missing key gives null.
         */
        private ArrayList<TBoxGoodsBean> list;
        /**
         * A float taken from the server. This class never recomputes it from list, so changing the
         * lines leaves it unchanged, and decimals are held approximately.
         */
        private float totalAmount;

        public PoolSettleOrderResponseBean.OrderAddressBean getAddress() {
            return address;
        }

        public void setAddress(PoolSettleOrderResponseBean.OrderAddressBean address) {
            this.address = address;
        }

        public String getLimitAmount() {
            return limitAmount;
        }

        public void setLimitAmount(String limitAmount) {
            this.limitAmount = limitAmount;
        }

        public String getLimitTotal() {
            return limitTotal;
        }

        public void setLimitTotal(String limitTotal) {
            this.limitTotal = limitTotal;
        }

        public ArrayList<TBoxGoodsBean> getList() {
            return list;
        }

        public void setList(ArrayList<TBoxGoodsBean> list) {
            this.list = list;
        }

        public float getTotalAmount() {
            return totalAmount;
        }

        public void setTotalAmount(float totalAmount) {
            this.totalAmount = totalAmount;
        }

    }

}
