/*
 * Maps a server answer whose "data" array lists order records, each mapped into a SendOrderBean.
 * Money amounts and times are kept as Strings exactly as sent, while order_id is an int. A missing
 * id therefore reads as 0, and every other missing field reads as null.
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
public class SendOrderListBean implements Serializable {
    /**
     * Null when "data" is missing; an empty array gives an empty list.
     */
    private ArrayList<SendOrderBean> data;

    public ArrayList<SendOrderBean> getData() {
        return data;
    }

    public void setData(ArrayList<SendOrderBean> data) {
        this.data = data;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class SendOrderBean implements Serializable {
        private String address;
        private String addressee;
        /**
         * amount, back_amount and success_amount are all text, so any sum or comparison between
         * them needs parsing; "10.50" and "10.5" differ as Strings though they are equal as
         * numbers.
         */
        private String amount;
        private String back_amount;
        /**
         * The time is kept as text in whatever format the server sends; no parsing happens here.
         */
        private String create_time;
        /**
         * Int id; a missing key reads as 0, which cannot be told apart from an id of 0.
         */
        private int order_id;
        private String send_time;
        private String success_amount;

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

        public String getBack_amount() {
            return back_amount;
        }

        public void setBack_amount(String back_amount) {
            this.back_amount = back_amount;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public int getOrder_id() {
            return order_id;
        }

        public void setOrder_id(int order_id) {
            this.order_id = order_id;
        }

        public String getSend_time() {
            return send_time;
        }

        public void setSend_time(String send_time) {
            this.send_time = send_time;
        }

        public String getSuccess_amount() {
            return success_amount;
        }

        public void setSuccess_amount(String success_amount) {
            this.success_amount = success_amount;
        }

    }

}
