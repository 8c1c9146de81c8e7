/*
 * Gson-mapped, serializable holder for a goods search response. It holds a list of Goods entries,
 * each carrying an ID, goods code, goods name and SKU code under the JSON keys shown.
 */
package cn.com.jalmevan.takeout.shop.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class GoodsSearhResultBean implements Serializable {

    /**
     * Stays null when the response lacks the goodsResponses key, since nothing initializes it.
     */
    private List<Goods> goodsResponses;

    public List<Goods> getGoodsResponses() {
        return goodsResponses;
    }

    public void setGoodsResponses(List<Goods> goodsResponses) {
        this.goodsResponses = goodsResponses;
    }


    public class Goods implements Serializable {


        @SerializedName("id")
        private int id;

        @SerializedName("gdCode")
        private String gdCode;

        @SerializedName("gdName")
        private String gdName;

        /**
         * skuCode is held as a long, while gdCode is kept as text.
         */
        @SerializedName("skuCode")
        private long skuCode;

        /**
         * These two accessors read and write the id field.
         */
        public int getString() {
            return id;
        }

        public void setString(int id) {
            this.id = id;
        }

        public String getGdCode() {
            return gdCode;
        }

        public void setGdCode(String gdCode) {
            this.gdCode = gdCode;
        }

        public String getGdName() {
            return gdName;
        }

        public void setGdName(String gdName) {
            this.gdName = gdName;
        }

        public long getSkuCode() {
            return skuCode;
        }

        public void setSkuCode(long skuCode) {
            this.skuCode = skuCode;
        }
    }
}
