/*
 * Gson-mapped block with jump data, a jump type, titles, tips and a list of goods. The JSON keys
 * here are camelCase, matching the field names one to one.
 */
package cn.com.jalmevan.index.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class HomeTakeoutSchoolMartData {

    @SerializedName("jumpData")
    private String jumpData;
    @SerializedName("jumpType")
    private int jumpType;
    @SerializedName("subTitle")
    private String subTitle;
    @SerializedName("title")
    private String title;
    @SerializedName("tips")
    private String tips;

    @SerializedName("goodsList")
    private List<GoodsBean> goodsList;


    /**
     * Inner, non-static class holding one goods entry from "goodsList".
     */
    public class GoodsBean implements Serializable {

        @SerializedName("gdName")
        private String gdName;
        @SerializedName("gdPicture")
        private String gdPicture;
        /**
         * costPrice and packPrice are ints while salePrice is a double, so only salePrice can take
         * a fractional JSON value.
         */
        @SerializedName("costPrice")
        private int costPrice;
        @SerializedName("salePrice")
        private double salePrice;
        @SerializedName("gdCode")
        private int gdCode;
        @SerializedName("shopCode")
        private String shopCode;
        @SerializedName("packPrice")
        private int packPrice;
    }
}
